/*
 * Tests WebViewKfActivity, the customer chat web screen, through Robolectric's shadow WebView,
 * which records loaded URLs and the installed clients without rendering anything. The tests act as
 * the web engine by calling the WebViewClient and WebChromeClient callbacks directly, and act as
 * page script by calling the object registered as the "Android" JavaScript interface. No server is
 * started.
 */
package com.telbevan.college.view.home.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewKfActivityTest {

    /** The chat page loads with its progress dialog, and its file input picks an image. */
    @Test
    public void loadsTheChatWithProgressAndPicksAnImage() {
        WebViewKfActivity activity = Robolectric.buildActivity(WebViewKfActivity.class).setup().get();
        // The chat address must be the first URL loaded when the activity is created.
        assertEquals("https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1", shadowOf(activity.webViewkf).getLastLoadedUrl());

        WebViewClient client = shadowOf(activity.webViewkf).getWebViewClient();
        // The shadow WebView fires no page callbacks itself, so start and finish are driven by
        // hand. The dialog shown on start must be dismissed on finish.
        client.onPageStarted(activity.webViewkf, "https://tb.53kf.com/", null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        client.onPageFinished(activity.webViewkf, "https://tb.53kf.com/");
        assertFalse(progress.isShowing());

        WebChromeClient chrome = shadowOf(activity.webViewkf).getWebChromeClient();
        // A one-element array holds the picked URIs because the lambda can only capture
        // effectively final locals.
        Uri[][] picked = new Uri[1][];
        // The FileChooserParams argument is null, so the activity's handler must build its picker
        // intent without reading it.
        chrome.onShowFileChooser(activity.webViewkf, value -> picked[0] = value, null);
        // The started intent is a chooser, and the content request it wraps is carried in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        // receiveResult delivers the result to the activity for the request that started this
        // chooser. The activity must pass the result's data URI to the stored callback as the
        // first element of the array.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals(Uri.parse("content://media/1"), picked[0][0]);
    }

    /** A link to another site opens in the browser, away from the bridge; the chat site's own pages load here. */
    @Test
    public void otherSitesOpenInTheBrowser() {
        WebViewKfActivity activity = Robolectric.buildActivity(WebViewKfActivity.class).setup().get();
        WebViewClient client = shadowOf(activity.webViewkf).getWebViewClient();
        // false lets the WebView load a page of the chat site itself. true means the activity
        // handled the URL by starting an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(activity.webViewkf, "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/2"));
        assertTrue(client.shouldOverrideUrlLoading(activity.webViewkf, "https://www.example.com/news.html"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/news.html", browser.getDataString());
        // Mixed content is refused, so an https chat page cannot pull in http resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webViewkf.getSettings().getMixedContentMode());
    }

    /** The page's "Android" bridge keeps what it writes, gives it back, and closes the page. */
    @Test
    public void bridgeKeepsDataAndCloses() {
        WebViewKfActivity activity = Robolectric.buildActivity(WebViewKfActivity.class).setup().get();
        // The object registered under the name "Android" is the one the page's script calls.
        WebViewKfActivity.JSAndroid bridge = (WebViewKfActivity.JSAndroid) shadowOf(activity.webViewkf).getJavascriptInterface("Android");
        bridge.writeData("{\"visitor\":\"138\"}");
        // giveInformation returns what writeData stored, whatever its argument. Here the argument
        // is empty.
        assertEquals("{\"visitor\":\"138\"}", bridge.giveInformation(""));
        bridge.openAndroid("");
        assertTrue(activity.isFinishing());
    }
}
