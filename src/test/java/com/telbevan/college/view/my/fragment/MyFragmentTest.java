/*
 * Hosts MyFragment in a bare FragmentActivity through host(), which also keeps that activity in a
 * field so opened() can read the intents it starts. One test checks the signed-in nickname and
 * that each row starts its screen, replaying the About intent to read the version. The other
 * checks logout both in the app and on the backend.
 */
package com.telbevan.college.view.my.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.utils.DbUserInfoUtils;
import com.telbevan.college.view.loging.activity.LogingActivity;
import com.telbevan.college.view.my.activity.AboutusActivity;
import com.telbevan.college.view.my.activity.CancellationActivity;
import com.telbevan.college.view.my.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /**
     * Set by host() and read by opened() and the logout checks, so host() must run first in every
     * test.
     */
    private FragmentActivity activity;

    private MyFragment host() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment my = new MyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        return my;
    }

    /** Signed in, the user's nickname shows; the rows open About (name and version), the two pages and cancellation. */
    @Test
    public void showsTheUserAndTheRowsOpenTheirScreens() {
        TestSupport.signIn("13900000031");
        MyFragment my = host();
        assertEquals("学员0031", my.tvMyLogin.getText().toString());

        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class, opened(my.me_aboutus, AboutusActivity.class)).setup().get();
        assertEquals("版本 1.0.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        assertEquals("隐私协议", opened(my.me_xy, WebViewActivity.class).getStringExtra("title"));
        assertEquals("ICP/IP备案管理系统", opened(my.tv_beian, WebViewActivity.class).getStringExtra("title"));
        opened(my.me_zx, CancellationActivity.class);
        TestSupport.signOut();
    }

    /** Logout signs out on the server and in the app, and opens the login screen. */
    @Test
    public void logoutSignsOutAndOpensLogin() {
        TestSupport.signIn("13900000032");
        MyFragment my = host();
        my.out_loging.performClick();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity below
        // still returns it.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LogingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(DbUserInfoUtils.getInstance(activity).getUserInfo().getUid());
        assertTrue(activity.isFinishing());
        // A second logout sent straight to the backend must answer status 2, so the server side is
        // checked as well as the local user row.
        assertEquals(2, TestSupport.post("gaokaoriyu/user/logout").get("status").getAsInt());
    }

    /**
     * Clicks the view, asserts that the next started intent targets the given class and returns
     * that intent; each call takes one intent off the shadow's queue, so calls must match clicks
     * one for one.
     */
    private Intent opened(View view, Class<?> screen) {
        view.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
