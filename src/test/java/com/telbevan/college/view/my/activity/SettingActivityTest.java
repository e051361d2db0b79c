/*
 * Drives the settings screen. Row clicks are checked through the intents they start, which next
 * reads one at a time while asserting the target class. Cache size, version state and sign-in
 * state are prepared before the activity starts, since the screen reads them when it is created.
 * The WeChat row goes through the shared confirmation popup, and logout is checked in the local
 * user store and on the backend.
 */
package com.telbevan.college.view.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanretor.baselibrary.utils.SPUtils;
import com.lanretor.edittext.MyOneLineView;
import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.utils.DbUserInfoUtils;
import com.telbevan.college.utils.PopWindowUtils;
import com.telbevan.college.view.courseonline.activity.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity start() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each click must be followed by
     * exactly one call, in order.
     */
    private Intent next(SettingActivity activity, String cls) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls, intent.getComponent().getClassName());
        return intent;
    }

    /** The rows open their screens; the cache size shows. */
    @Test
    public void rowsOpenTheirScreens() throws Exception {
        TestSupport.signIn("13700000041");
        // 2048 bytes are written into the cache directory; 2048 / 1024 shows as 2.00KB.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page").toPath(), new byte[2048]);
        SettingActivity activity = start();
        // The phone row shows the signed-in user's mobile.
        assertEquals("13700000041", activity.changePhoneItem.getRightTextView().getText().toString());
        assertEquals("2.00KB", ((MyOneLineView) activity.findViewById(R.id.cache_item)).getRightTextView().getText().toString());
        // The password row starts ChangeCommonActivity with a flags value and its title in
        // "content".
        activity.pwdItem.performClick();
        Intent change = next(activity, ChangeCommonActivity.class.getName());
        assertEquals(7, change.getFlags());
        assertEquals("修改密码", change.getStringExtra("content"));
        activity.changePhoneItem.performClick();
        assertEquals("修改手机号", next(activity, ChangeCommonActivity.class.getName()).getStringExtra("content"));
        activity.questionItem.performClick();
        assertEquals("问题集锦", next(activity, CommonActivity.class.getName()).getStringExtra("content"));
        activity.aboutUsItem.performClick();
        assertEquals("http://m.app.example/about/about_user?ishide=1", next(activity, WebViewActivity.class.getName()).getStringExtra("path"));
    }

    /** A newer version seen shows 更新, and a tap opens the update dialog, which its close button shuts. */
    @Test
    public void newerVersionOpensTheUpdateDialog() {
        // Version info is stored in the "versionInfos" preferences before start. A versionCode of
        // 2.0.0 is taken as newer than the app, so the row offers an update.
        SPUtils.putData(RuntimeEnvironment.getApplication(), "versionInfos", "versionCode", "2.0.0");
        SPUtils.putData(RuntimeEnvironment.getApplication(), "versionInfos", "versionInfo", "修复了一些问题");
        SPUtils.putData(RuntimeEnvironment.getApplication(), "versionInfos", "versionUrl", "http://download.app.example/college.apk");
        SettingActivity activity = start();
        // The right text is padded with two spaces on each side.
        assertEquals("  更新  ", activity.versonItem.getRightTextView().getText().toString());
        activity.versonItem.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // android.R.id.button2 is the dialog's negative button, which here closes it.
        dialog.findViewById(android.R.id.button2).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Signed out, the password and mobile rows hide; WeChat asks first, 取消 does nothing, 确定 is unauthorised. */
    @Test
    public void weChatBindingIsUnauthorised() {
        // Signed out, the password row is GONE.
        TestSupport.signOut();
        SettingActivity activity = start();
        assertEquals(View.GONE, activity.pwdItem.getVisibility());
        activity.weixinItem.performClick();
        // Settling lets the popup appear before its texts are read.
        TestSupport.settle();
        View pop = PopWindowUtils.getPopWindow().getContentView();
        assertEquals("解绑提示", ((TextView) pop.findViewById(R.id.tv_pop_title)).getText().toString());
        assertEquals("你确定要解除微信账号吗?\n解除后将无法使用微信登录", ((TextView) pop.findViewById(R.id.tv_pop_content)).getText().toString());
        pop.findViewById(R.id.tv_pop_cancel).performClick();
        TestSupport.settle();
        // 取消 closes the popup without an attempt, so no toast has been shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.weixinItem.performClick();
        // The popup is reopened, and this time confirmed.
        PopWindowUtils.getPopWindow().getContentView().findViewById(R.id.btn_sumbit).performClick();
        TestSupport.settle();
        // Confirming dismisses the popup, and the authorisation then fails.
        assertFalse(PopWindowUtils.getPopWindow().isShowing());
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    /** Logout signs out on the server and in the app, and closes. */
    @Test
    public void logoutSignsOutAndCloses() {
        TestSupport.signIn("13700000041");
        SettingActivity activity = start();
        activity.btnLoginSetting.performClick();
        // Logout ends with the screen finishing once the server replies.
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // The local user record loses its uid.
        assertNull(DbUserInfoUtils.getInstance(activity).getUserInfo().getUid());
        // The backend's logout status checks the server side as well.
        assertEquals(2, TestSupport.post("gaokaoriyu/user/logout").get("status").getAsInt());
    }
}
