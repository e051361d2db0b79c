/*
 * Exercises the web screen through Robolectric's WebView shadow; start loads the page named by the
 * "path" extra under the "title" extra. The WebViewClient the activity installed is called
 * directly with tel:, app and web links to check which ones it takes over. The permission flow is
 * completed by granting the permission and then handing the result back to the activity. The
 * JavaScript bridge registered as "control" is called directly, the way page script would call it.
 */
package com.telbevan.college.view.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity start() {
        return Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("path", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1").putExtra("title", "客服")).setup().get();
    }

    /** The page of "path" loads under the title of "title". */
    @Test
    public void loadsThePageUnderItsTitle() {
        WebViewActivity activity = start();
        // The shadow records the last URL given to loadUrl, which must be the path extra
        // unchanged.
        assertEquals("https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1", shadowOf(activity.baseWebview).getLastLoadedUrl());
        assertEquals("客服", activity.getTitleView().getText().toString());
    }

    /** A tel: link asks for the phone permission, then opens the dialler with the number: no call without the user. */
    @Test
    public void telLinkAsksForThePermissionThenDials() {
        WebViewActivity activity = start();
        WebViewClient client = shadowOf(activity.baseWebview).getWebViewClient();
        // Returning true keeps the WebView from loading the tel: link; the activity asks for
        // CALL_PHONE instead of dialling at once.
        assertTrue(client.shouldOverrideUrlLoading(activity.baseWebview, "tel:4001234567"));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity).grantPermissions(Manifest.permission.CALL_PHONE);
        // The result is passed back with the same request code the activity used, as the system
        // would.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL only fills in the number; the user still places the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }

    /** A secure page's plain-http resources are not loaded. */
    @Test
    public void mixedContentIsBlocked() {
        // MIXED_CONTENT_NEVER_ALLOW refuses http resources on an https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, start().baseWebview.getSettings().getMixedContentMode());
    }

    /** Volume keys are left to the system; back closes the page. */
    @Test
    public void onlyTheBackKeyIsTaken() {
        WebViewActivity activity = start();
        // Returning false hands the volume key back to the system, and the page stays open.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    /** An app link goes to its app through SchemeRouter; a web link stays in the page. */
    @Test
    public void appLinksGoThroughTheRouter() {
        WebViewActivity activity = start();
        WebViewClient client = shadowOf(activity.baseWebview).getWebViewClient();
        // The weixin: link is taken over and handed to the system as ACTION_VIEW with the same
        // data.
        assertTrue(client.shouldOverrideUrlLoading(activity.baseWebview, "weixin://dl/business"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("weixin://dl/business", view.getDataString());

        // An https link returns false, so the WebView loads it itself and no activity starts.
        assertFalse(client.shouldOverrideUrlLoading(activity.baseWebview, "https://www.example/page"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** The page's "control" bridge sets the title, and copies a WeChat id before opening WeChat. */
    @Test
    public void bridgeSetsTheTitleAndCopiesTheWeChatId() {
        WebViewActivity activity = start();
        // The bridge object is fetched by the name the page script uses.
        WebViewActivity.JavaScriptInterFance control = (WebViewActivity.JavaScriptInterFance)
                shadowOf(activity.baseWebview).getJavascriptInterface("control");
        control.postMessage("常见问题");
        // The title change runs on the main thread, so the looper must run first.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("常见问题", activity.getTitleView().getText().toString());

        control.copyWxAndOpen("wx_college");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The id reaches the clipboard even though WeChat is absent, in which case the toast asks
        // the user to install it.
        assertEquals("wx_college", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("您还没有安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
