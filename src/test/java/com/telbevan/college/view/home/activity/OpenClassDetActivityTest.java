/*
 * Checks OpenClassDetActivity, the open-class screen with a video player above a web page, under
 * different sign-in and network states. start() sets the active network on the ConnectivityManager
 * shadow before the activity is built, so the screen sees that network from its start. tapPlay
 * clicks the player's cover and idles the main looper so posted work runs. The tests cover playing
 * on wifi, routing app links out of the page, the login screen when signed out, the warning off
 * wifi, the sign-up dialog and the mixed content mode.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.telbevan.college.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class OpenClassDetActivityTest {

    /** As the home page opens its first open class; the network is wifi or mobile. */
    private OpenClassDetActivity start(int network) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // ShadowNetworkInfo.newInstance takes the detailed state, the network type (TYPE_WIFI or
        // TYPE_MOBILE), a subtype of 0, availability and the state; only the type differs between
        // tests.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                network, 0, true, NetworkInfo.State.CONNECTED));
        // vid names the video, path is loaded into class_web, and coursetype is "1".
        return Robolectric.buildActivity(OpenClassDetActivity.class, new Intent()
                .putExtra("vid", "39e5fe689dddc85d46e61799ce98d9c4_3").putExtra("path", "file:///android_asset/课程介绍1.html")
                .putExtra("coursetype", "1")).setup().get();
    }

    private static void tapPlay(OpenClassDetActivity activity) {
        activity.polyvPlayerFirstStartView.performClick();
        // Idles the main looper so the click's posted work, such as starting playback or another
        // screen, has run before the assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A signed-in user on wifi plays from the cover; the page of "path" is below, its app links routed. */
    @Test
    public void signedInUserPlaysFromTheCover() {
        TestSupport.signIn("13800138001");
        OpenClassDetActivity activity = start(ConnectivityManager.TYPE_WIFI);
        assertEquals("file:///android_asset/课程介绍1.html", shadowOf(activity.class_web).getLastLoadedUrl());
        WebViewClient client = shadowOf(activity.class_web).getWebViewClient();
        // The client takes over the weixin: link by returning true and sends it out as an activity
        // intent whose data is the same URI.
        assertTrue(client.shouldOverrideUrlLoading(activity.class_web, "weixin://dl/business"));
        assertEquals("weixin://dl/business", shadowOf(activity).getNextStartedActivity().getDataString());

        tapPlay(activity);
        assertEquals(View.VISIBLE, activity.viewLayoutParent.getVisibility());
        assertTrue(activity.videoView.isPlaying());
    }

    /** The course page takes no plain-http content into a secure page. */
    @Test
    public void pageTakesNoMixedContent() {
        TestSupport.startBackend();
        OpenClassDetActivity activity = start(ConnectivityManager.TYPE_WIFI);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.class_web.getSettings().getMixedContentMode());
    }

    /** Without a signed-in user the login screen opens and nothing plays. */
    @Test
    public void playWithoutASignedInUserOpensLogin() {
        TestSupport.signOut();
        OpenClassDetActivity activity = start(ConnectivityManager.TYPE_WIFI);
        tapPlay(activity);
        assertEquals("com.telbevan.college.view.loging.activity.LogingActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // viewLayoutParent stays GONE, so the player is never revealed before login.
        assertEquals(View.GONE, activity.viewLayoutParent.getVisibility());
        assertFalse(activity.videoView.isPlaying());
    }

    /** Off wifi a warning comes first; the video plays once the user goes on. */
    @Test
    public void offWifiWarnsBeforePlaying() {
        TestSupport.signIn("13800138001");
        OpenClassDetActivity activity = start(ConnectivityManager.TYPE_MOBILE);
        tapPlay(activity);
        // On mobile the tap shows allNoWifi instead of playing; btnPlay then hides it and starts
        // the video.
        assertEquals(View.VISIBLE, activity.allNoWifi.getVisibility());
        assertFalse(activity.videoView.isPlaying());

        activity.btnPlay.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.allNoWifi.getVisibility());
        assertTrue(activity.videoView.isPlaying());
    }

    /** 报名 sends the signed-in user's sign-up and then tells that it went through. */
    @Test
    public void signUpShowsTheDialog() throws InterruptedException {
        TestSupport.signIn("13800138001");
        OpenClassDetActivity activity = start(ConnectivityManager.TYPE_WIFI);
        // This is a real Thread.sleep, so the test takes at least a second.
        Thread.sleep(1000); // ClickUtils lets one tap a second through
        activity.tv_sign_up.performClick();
        // The sign-up goes through the backend, so the dialog appears only after the reply; its
        // title must be "报名成功".
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("报名成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
