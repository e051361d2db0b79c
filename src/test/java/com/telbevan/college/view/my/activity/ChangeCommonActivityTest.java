/*
 * Tests ChangeCommonActivity in its password and mobile modes. start always passes flags 7 and
 * puts the mode's title in the "content" extra, so the title alone decides which form is shown.
 * The tests call sure, the confirm action, directly. They poll the toast or isFinishing because
 * the server answers asynchronously.
 */
package com.telbevan.college.view.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telbevan.college.TestSupport;
import com.telbevan.college.utils.DbUserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeCommonActivityTest {

    private ChangeCommonActivity start(String title) {
        return Robolectric.buildActivity(ChangeCommonActivity.class, new Intent().setFlags(7).putExtra("content", title)).setup().get();
    }

    /** A wrong old password is refused; the right one lets the new one be set. */
    @Test
    public void changePasswordChecksTheOldOneFirst() {
        TestSupport.signIn("13700000051");
        // forgetpass sets the account's password to a known value, so the old password is known no
        // matter what earlier runs left.
        TestSupport.post("facetf/user/forgetpass?mobile=13700000051&password=oldpass1");
        ChangeCommonActivity activity = start("修改密码");
        assertEquals("修改密码", activity.getTitleView().getText().toString());
        activity.editOldPwd.setText("wrongpass");
        activity.editNewPwd.setText("newpass2");
        activity.sure();
        TestSupport.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused old password keeps the screen open so the user can try again.
        assertFalse(activity.isFinishing());

        activity.editOldPwd.setText("oldpass1");
        activity.sure();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password returns code 1, which proves the server changed it.
        assertEquals(1, TestSupport.post("facetf/user/login?username=13700000051&password=newpass2").get("code").getAsInt());
    }

    /** A new mobile with the code sent to it becomes the user's mobile. */
    @Test
    public void changeMobileTakesTheNewMobileWithItsCode() {
        TestSupport.signIn("13700000052");
        // nanoTime % 9000 lies in 0 to 8999, so the suffix is 1000 to 9999 and the number has 11
        // digits. For example, a remainder of 234 gives 13700001234. A new mobile on each run
        // avoids one already bound by an earlier run.
        String mobile = "1370000" + (1000 + System.nanoTime() % 9000);
        ChangeCommonActivity activity = start("修改手机号");
        // In mobile mode the password fields are hidden.
        assertFalse(activity.allChangePwd.isShown());
        activity.editPhone.setText(mobile);
        activity.tvGetCode.performClick();
        // tvGetCode is disabled once the code has been sent, which marks when smsCode can read it.
        TestSupport.waitUntil(() -> !activity.tvGetCode.isEnabled());
        activity.editCode.setText(TestSupport.smsCode(mobile));
        activity.sure();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, DbUserInfoUtils.getInstance(activity).getUserInfo().getMobile());
        // status 1 from forgetpass shows the server now has an account under the new mobile.
        assertTrue(TestSupport.post("facetf/user/forgetpass?mobile=" + mobile + "&password=x").get("status").getAsInt() == 1);
    }
}
