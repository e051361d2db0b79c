/*
 * Signs in through the backend and checks that the stored user reads back with its mobile and that
 * no login screen is started. It then calls exitLogin and checks that the uid is cleared, that
 * isLogin reports false, and that the login activity is started from the activity passed in.
 */
package com.telbevan.college.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.lanretor.video.UserInfo;
import com.telbevan.college.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginUtilsTest {

    @Test
    public void aSignedInUserIsStoredAndReadBackUntilLogout() {
        // Built before signing in, because its shadow records the activities started from it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestSupport.signIn("13900000002");

        UserInfo user = DbUserInfoUtils.getInstance(activity).getUserInfo();
        assertEquals("13900000002", user.getMobile());
        // The second argument passed here is whether a uid is stored.
        assertTrue(LoginUtils.isLogin(activity, user.getUid() != null));
        // While signed in, isLogin starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        LoginUtils.exitLogin(activity);
        assertNull(DbUserInfoUtils.getInstance(activity).getUserInfo().getUid());
        assertFalse(LoginUtils.isLogin(activity, false));
        // After exitLogin, the login screen is started, and the check matches it by class name.
        assertEquals("com.telbevan.college.view.loging.activity.LogingActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
