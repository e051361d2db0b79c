/*
 * Checks MainActivity's tab host and its start-up version check against the test backend. The
 * first test switches tabs by a tap and by an EventTab posted on the default EventBus, then
 * presses back once. The second changes the version the backend serves, answers the permission
 * request by hand, and expects an update dialog carrying the served description. shown() finds the
 * single visible fragment after the main looper idles, which is how each tab switch is observed.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.event.EventTab;
import com.telbevan.college.view.courseonline.fragment.CourseOnlineFragment;
import com.telbevan.college.view.home.fragment.HomePageFragment;
import com.telbevan.college.view.my.fragment.MyFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Home shows first; a tap on a tab and an EventTab switch the tab; one back press asks for a second. */
    @Test
    public void tabsSwitchByTapAndByEventAndBackAsksTwice() {
        TestSupport.startBackend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof HomePageFragment);

        activity.findViewById(R.id.tab_my).performClick();
        assertTrue(shown(activity) instanceof MyFragment);
        // EventTab(2) is expected to show CourseOnlineFragment and to select tab_special as well.
        EventBus.getDefault().post(new EventTab(2));
        assertTrue(shown(activity) instanceof CourseOnlineFragment);
        assertTrue(activity.findViewById(R.id.tab_special).isSelected());

        // After the first press the activity must still be open.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** A served version other than the app's shows the update once storage is allowed; the same shows nothing. */
    @Test
    public void aChangedVersionShowsTheUpdateDialogTheSameVersionNothing() {
        TestSupport.startBackend();
        Robolectric.buildActivity(MainActivity.class).setup();
        // With the backend's own version the activity is left to settle, and no dialog may exist
        // at all.
        TestSupport.settle();
        assertEquals(null, ShadowDialog.getLatestDialog());

        // The served version is saved first, so the finally block can put it back even when an
        // assertion fails and later tests see the backend as it was.
        String served = TestSupport.post("gaokaoriyu/index/getversion").getAsJsonObject("data").get("version").getAsString();
        TestSupport.post("_backend/set?key=version.version&value=1.0.9");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The dialog waits on the permission answer: once the request appears there is still
            // no dialog.
            TestSupport.waitUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
            assertEquals(null, ShadowDialog.getLatestDialog());
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // The grant is made on the application's shadow and then reported to the activity by
            // hand, with two PERMISSION_GRANTED results.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            String description = TestSupport.post("gaokaoriyu/index/getversion").getAsJsonObject("data").get("description").getAsString();
            // The update text is read from the dialog's android.R.id.message view and must equal
            // the description the backend serves.
            assertEquals(description, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        } finally {
            TestSupport.post("_backend/set?key=version.version&value=" + served);
        }
    }

    private static Fragment shown(MainActivity activity) {
        // Idles the main looper first, so pending fragment transactions are applied before
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                // Fails if two fragments are visible at once, so a tab switch must hide the
                // previous one; returns null when none is visible.
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }
}
