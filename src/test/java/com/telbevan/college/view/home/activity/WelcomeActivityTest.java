/*
 * Covers the splash screen's three paths, chosen by the stored isagree flag and the sign-in state.
 * On a first run AgreementDialog shows, and its positive button stores isagree = 1 and starts the
 * login screen a second later. A later run skips the dialog and starts the main screen after two
 * seconds. Pressing back during that delay finishes the activity, and nothing starts afterwards.
 * All delays are checked on the main looper's virtual clock.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.lanretor.baselibrary.utils.SPUtils;
import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.view.dialog.AgreementDialog;
import com.telbevan.college.view.loging.activity.LogingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** The first run asks for consent; 同意 stores it and a second later opens the login screen. */
    @Test
    public void firstRunShowsTheAgreementAndAgreeingOpensLogin() {
        TestSupport.signOut();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());

        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, SPUtils.getData(activity, "isagree", 0));
        // One second of virtual time covers the delay between agreeing and the login screen
        // starting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LogingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** A later run shows no agreement and, after two seconds, opens the main screen for a signed-in user. */
    @Test
    public void laterRunSkipsTheAgreementAndOpensMainForASignedInUser() {
        TestSupport.signIn("13900000011");
        SPUtils.putData(RuntimeEnvironment.getApplication(), "isagree", 1);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // 1900 ms and then 100 ms bracket the two-second delay: nothing has started just before
        // it, and the main screen starts at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Signing out at the end keeps this signed-in state out of the tests that follow.
        TestSupport.signOut();
    }

    /** Back during the two seconds leaves for good: no screen opens afterwards. */
    @Test
    public void backDuringTheDelayOpensNothingLater() {
        TestSupport.signOut();
        SPUtils.putData(RuntimeEnvironment.getApplication(), "isagree", 1);
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // The lifecycle is driven to destroy before the clock moves, and three seconds outlasts
        // the two-second delay, so any start still queued would have shown up as an intent.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
