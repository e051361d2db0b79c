/*
 * Tests the SMS code screen against the server. codeScreen does what the login screen does before
 * opening it: it requests a code with a signed timestamp, then opens the screen with the phone and
 * the returned token in the intent. Each test uses its own phone number so codes and accounts
 * never cross between tests. Tests that sign in also sign out, because the stored user is shared
 * with later tests. Setting the text of psw_input is enough to start the check, with no button
 * tap.
 */
package com.telbevan.college.view.loging.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telbevan.college.TestSupport;
import com.telbevan.college.utils.DbUserInfoUtils;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.view.home.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerificationCodeActivityTest {

    /** The code screen as the login screen opens it: the code has been sent, its token is in "securityCode". */
    private static VerificationCodeActivity codeScreen(String mobile) {
        // Signing out first means a user stored by an earlier test cannot make the sign-in
        // assertions pass.
        TestSupport.signOut();
        // The same timestamp is sent as timestr and included in authstr, the MD5 of mobile, salt
        // and time. nationcode is "+86" URL-encoded.
        long time = LoginUtils.getTimestamp();
        String token = TestSupport.post("gaokaoriyu/user/mobilecode?mobile=" + mobile + "&nationcode=%2B86&timestr=" + time
                + "&authstr=" + LoginUtils.getMd5Value(mobile + "YOUR_SMS_SIGN_SALT" + time)).get("data").getAsString();
        return Robolectric.buildActivity(VerificationCodeActivity.class,
                new Intent().putExtra("phone", mobile).putExtra("securityCode", token)).setup().get();
    }

    /** The SMS code signs the user in, stores them and opens the main screen. */
    @Test
    public void theRightCodeSignsInAndOpensMain() {
        VerificationCodeActivity activity = codeScreen("13900000022");
        // The text change alone makes the activity verify the code.
        activity.psw_input.setText(TestSupport.smsCode("13900000022"));
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored user record now holds this mobile.
        assertEquals("13900000022", DbUserInfoUtils.getInstance(activity).getUserInfo().getMobile());
        assertTrue(activity.isFinishing());
        // Signs out so that later tests start with no stored user.
        TestSupport.signOut();
    }

    /** A wrong code shows the server's message and signs nobody in. */
    @Test
    public void aWrongCodeShowsTheServersMessage() {
        VerificationCodeActivity activity = codeScreen("13900000023");
        activity.psw_input.setText("0000");
        // Any toast ends the wait, because the server's answer arrives asynchronously.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A null uid means no user record was stored.
        assertNull(DbUserInfoUtils.getInstance(activity).getUserInfo().getUid());
    }

    /** Resend takes no tap during the 60 s countdown; after it, a tap sends a new code. */
    @Test
    public void resendIsAllowedAfterTheCountdown() {
        VerificationCodeActivity activity = codeScreen("13900000024");
        // idleFor moves the paused main looper's clock forward 59 s and runs the countdown ticks
        // due by then. At 59 s the countdown is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(activity.tv_login_security_code.isClickable());
        // One more second reaches 60 s, so the countdown ends and the button takes taps and shows
        // the resend text again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.tv_login_security_code.isClickable());
        assertEquals("重新获取验证码", activity.tv_login_security_code.getText().toString());

        activity.tv_login_security_code.performClick();
        TestSupport.waitUntil(() -> "验证码已发送...".equals(ShadowToast.getTextOfLatestToast()));
        // The resend starts a new countdown, so the button stops taking taps again.
        assertFalse(activity.tv_login_security_code.isClickable());
    }

    /** After a resend, the new SMS code signs the user in. */
    @Test
    public void theResentCodeSignsIn() {
        VerificationCodeActivity activity = codeScreen("13900000025");
        // Advancing 60 s in one step runs the whole countdown at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        activity.tv_login_security_code.performClick();
        TestSupport.waitUntil(() -> "验证码已发送...".equals(ShadowToast.getTextOfLatestToast()));
        activity.psw_input.setText(TestSupport.smsCode("13900000025"));
        // Either a started activity or the wrong-code toast ends the wait. The mobile assertion
        // then shows which one happened, so the resent code must be the one the server accepts.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null || "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900000025", DbUserInfoUtils.getInstance(activity).getUserInfo().getMobile());
        TestSupport.signOut();
    }
}
