/*
 * Tests account cancellation end to end. A signed-in user taps cancel and confirms in an
 * AlertDialog. The server then deletes the account, the app clears its stored user, opens the
 * login screen and shows a toast. The test uses its own phone number because the account it
 * deletes is gone for any later use.
 */
package com.telbevan.college.view.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.utils.DbUserInfoUtils;
import com.telbevan.college.view.loging.activity.LogingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CancellationActivityTest {

    /** Once confirmed, the account is deleted on the server, the user signed out and the login screen opened. */
    @Test
    public void confirmedCancellationDeletesTheAccountAndOpensLogin() {
        TestSupport.signIn("13900000033");
        CancellationActivity activity = Robolectric.buildActivity(CancellationActivity.class).setup().get();
        // The tap only opens the confirmation dialog. Nothing is sent until the positive button is
        // pressed.
        activity.findViewById(R.id.tv_cancellation).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmed request is asynchronous, so the test waits for the login screen to be
        // started.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LogingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A null uid shows the local user record was cleared, not just the server account.
        assertNull(DbUserInfoUtils.getInstance(activity).getUserInfo().getUid());
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
    }
}
