/*
 * Checks the order pay page for a newly created order and what each payment choice leads to. Each
 * test signs in its own user and creates an order on the backend through `start`, which also keeps
 * the backend's order JSON in `order` for comparison. WeChat and Alipay only show toasts here and
 * start nothing. Bank transfer starts its page at once, while offline payment starts its page only
 * after the campus has come back.
 */
package com.telbevan.college.view.courseonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanretor.baselibrary.utils.SPUtils;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.OrderBean;
import com.telbevan.college.model.bean.OrderPayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {
    /**
     * The backend's reply for the order made by the latest `start`, read by the checks.
     */
    private JsonObject order;

    /** A new unpaid order of the signed-in user, shown on the pay page. */
    private OrderPayActivity start(String mobile) {
        TestSupport.signIn(mobile);
        // Set 11, class 1101; the reply is passed to the page as an OrderBean.
        order = TestSupport.post("facetf/order/add?set_id=11&class_id=1101").getAsJsonObject("data");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("data", new Gson().fromJson(order, OrderBean.class));
        return Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
    }

    /** Alipay answers unpaid: its toast shows and no result page opens. The order is kept for the result page. */
    @Test
    public void alipayStaysUnpaid() {
        OrderPayActivity activity = start("13800000511");
        // The order number is shown after a label, hence only the ending is compared.
        assertTrue(activity.tvOrderNumber.getText().toString().endsWith(order.get("order_number").getAsString()));
        // The page saves the order as JSON under "orderData" on opening, before any payment
        // choice.
        assertEquals(order.get("order_number").getAsString(), new Gson().fromJson(
                (String) SPUtils.getData(activity, "orderData", ""), OrderBean.class).getOrder_number());

        activity.orderPayItemAlipay.performClick();
        TestSupport.waitUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is started and the page stays open, so the user can choose again.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** WeChat: the pay request finds no WeChat app, so the payment does not complete. */
    @Test
    public void wechatIsNotCompleted() {
        OrderPayActivity activity = start("13800000512");
        activity.orderPayItemWeixin.performClick();
        TestSupport.waitUntil(() -> "您还没有安装微信...".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Bank transfer opens its page at once; offline payment opens its page with the backend's campus. */
    @Test
    public void bankTransferAndOffline() {
        OrderPayActivity activity = start("13800000513");
        activity.orderPayItemBank.performClick();
        // Read at once, with no wait: the bank page starts straight from the click.
        Intent bank = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("银行转账", bank.getStringExtra("content"));

        activity.orderPayItemOutLine.performClick();
        // A one-slot array lets the lambda store the intent it found, since locals used in lambdas
        // must be effectively final.
        Intent[] offline = new Intent[1];
        TestSupport.waitUntil(() -> (offline[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("线下付款", offline[0].getStringExtra("content"));
        OrderPayBean campus = (OrderPayBean) offline[0].getSerializableExtra("data");
        // The campus passed on is the one the backend gave for the order.
        assertEquals(order.get("class_campus").getAsString(), campus.getCampus_name());
    }
}
