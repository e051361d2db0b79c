/*
 * Calls WXPayEntryActivity.onResp directly with a PayResp carrying only an error code, never going
 * through WeChat. Code 0 must start OrderResultActivity with 微信 and finish both itself and an open
 * OrderPayActivity. Code -2 must only show a toast.
 */
package com.telbevan.college.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.telbevan.college.model.bean.OrderBean;
import com.telbevan.college.view.courseonline.activity.OrderPayActivity;
import com.telbevan.college.view.courseonline.activity.OrderResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Each call sets up a new entry activity, so the tests share no response state.
     */
    private WXPayEntryActivity answer(int errCode) {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        activity.onResp(resp);
        return activity;
    }

    /** A successful WeChat payment opens the result with 微信 and closes the pay page. */
    @Test
    public void successOpensTheResult() {
        // The pay page is started first so the success path has an open OrderPayActivity to
        // finish; an empty OrderBean is enough for its setup.
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, new Intent()
                .putExtra("data", new OrderBean())).setup().get();
        WXPayEntryActivity activity = answer(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("微信", next.getStringExtra("content"));
        assertTrue(pay.isFinishing());
        assertTrue(activity.isFinishing());
    }

    /** Any other answer only tells why. */
    @Test
    public void failureShowsItsToast() {
        WXPayEntryActivity activity = answer(-2);
        assertEquals("支付取消！", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when nothing was started, which proves the failure
        // path opens no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
