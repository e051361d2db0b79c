/*
 * Checks the order result page: how it words offline and online payments, and the share menu. The
 * page reads the course to share from the "orderData" setting, so each test stores it first. The
 * share menu is taken as the application's latest popup. One test checks that sharing reports
 * failure and closes the menu. Another checks that the back key closes it and restores the
 * window's dimming.
 */
package com.telbevan.college.view.courseonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.lanretor.baselibrary.utils.SPUtils;
import com.telbevan.college.R;
import com.telbevan.college.model.bean.CampusEnvironmentBean;
import com.telbevan.college.widget.share.SharePopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderResultActivityTest {

    /** 线下付款 says where to pay; 分享课程 opens the share menu, where no platform is authorised. */
    @Test
    public void offlineResultAndShare() {
        // The stored order gives the course the share menu offers.
        SPUtils.putData(RuntimeEnvironment.getApplication(), "orderData",
                "{\"course_title\":\"高考日语全程面授班\",\"course_img\":\"http://img.example/set/11.jpg\",\"set_id\":\"11\"}");
        CampusEnvironmentBean campus = new CampusEnvironmentBean();
        campus.setCampus_name("北大校区");
        campus.setCampus_address("北京市海淀区示例路1号");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderResultActivity.class)
                .putExtra("content", "线下付款").putExtra("data", campus);
        OrderResultActivity activity = Robolectric.buildActivity(OrderResultActivity.class, intent).setup().get();
        assertEquals("你已成功选择【线下付款】", activity.tvPayTypeTitle.getText().toString());
        assertTrue(activity.tvPayTypeDetail.getText().toString().contains("付款地址:北京市海淀区示例路1号"));

        activity.btnShareCourse.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof SharePopupWindow && popup.isShowing());
        GridView grid = popup.getContentView().findViewById(R.id.share_gridview);
        // Item 2 of the share grid is chosen; the failure toast is shown only after the main
        // looper runs.
        grid.performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // Failing closes the menu as well.
        assertTrue(!popup.isShowing());
    }

    /** The back key closes the share menu and takes its dimming off the screen. */
    @Test
    public void backClosesTheShareMenuAndUndims() {
        SPUtils.putData(RuntimeEnvironment.getApplication(), "orderData", "{\"course_title\":\"高考日语全程面授班\",\"set_id\":\"11\"}");
        // No extras at all: the page still opens and can share from the stored order.
        OrderResultActivity activity = Robolectric.buildActivity(OrderResultActivity.class).setup().get();
        activity.btnShareCourse.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Opening the menu dims the window to alpha 0.4.
        assertEquals(0.4f, activity.getWindow().getAttributes().alpha, 0f);
        // Idled first so the popup is fully shown before keys are sent to it.
        ShadowLooper.idleMainLooper();
        View decor = popup.getContentView().getRootView();
        // Both key down and key up are sent to the popup's root view, which is what closes it.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(!popup.isShowing());
        // Closing brings the window's alpha back to 1.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }

    /** A WeChat or Alipay payment shows the success. */
    @Test
    public void onlinePaymentSucceeded() {
        // Any "content" other than offline payment, here 微信, is shown as a success.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderResultActivity.class).putExtra("content", "微信");
        OrderResultActivity activity = Robolectric.buildActivity(OrderResultActivity.class, intent).setup().get();
        assertEquals("支付成功", activity.tvPayTypeTitle.getText().toString());
    }
}
