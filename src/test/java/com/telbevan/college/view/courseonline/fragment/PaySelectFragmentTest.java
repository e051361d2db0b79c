/*
 * Opens CommonActivity with a "content" extra that chooses the payment page, plus optional
 * OrderPayBean data, and finds the PaySelectFragment it adds by tag. The bank transfer test checks
 * that a tap dials the service number. The offline test builds campus data from JSON, then checks
 * the phone rows, the map intent and the result intent. It also checks that the button finishes
 * both the order pay screen and the CommonActivity.
 */
package com.telbevan.college.view.courseonline.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.telbevan.college.model.bean.CampusEnvironmentBean;
import com.telbevan.college.model.bean.OrderBean;
import com.telbevan.college.model.bean.OrderPayBean;
import com.telbevan.college.view.courseonline.activity.CommonActivity;
import com.telbevan.college.view.courseonline.activity.OrderPayActivity;
import com.telbevan.college.view.courseonline.activity.OrderResultActivity;
import com.telbevan.college.view.home.activity.MapWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PaySelectFragmentTest {

    /**
     * With null data no "data" extra is set, which is the bank transfer case.
     */
    private CommonActivity start(String content, OrderPayBean data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("content", content);
        if (data != null) {
            intent.putExtra("data", data);
        }
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
    }

    private PaySelectFragment fragment(CommonActivity activity) {
        // Returns null when the activity added no fragment under "paySelectFragment", so the calls
        // that follow would throw.
        return (PaySelectFragment) activity.getSupportFragmentManager().findFragmentByTag("paySelectFragment");
    }

    /** 银行转账: a tap on the line below the account dials the service number. */
    @Test
    public void bankTransferCallsTheNumber() {
        CommonActivity activity = start("银行转账", null);
        PaySelectFragment fragment = fragment(activity);
        assertEquals(View.VISIBLE, fragment.allBank.getVisibility());
        fragment.tvOrderSelectBottom.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-1234-567", dial.getDataString());
    }

    /**
     * 线下付款: the campus with one row per phone; a phone row dials it, the address opens the map,
     * and the button closes the pay page and opens the result with the campus.
     */
    @Test
    public void offlineCampusPhonesMapAndResult() {
        // An OrderPayActivity is started first with an empty OrderBean so the test can later check
        // that the button closes it too.
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, new Intent()
                .putExtra("data", new OrderBean())).setup().get();
        // Gson builds the bean from JSON with two campus phones, so the phone rows fill two and
        // the third stays gone.
        OrderPayBean data = new Gson().fromJson("{\"campus_name\":\"北大校区\",\"campus_address\":\"北京市海淀区示例路1号\","
                + "\"campus_phones\":[\"010-6000-0001\",\"010-6000-0002\"]}", OrderPayBean.class);
        CommonActivity activity = start("线下付款", data);
        PaySelectFragment fragment = fragment(activity);
        assertEquals("北大校区", fragment.tvSchoolAdress.getText().toString());
        assertEquals(View.GONE, fragment.itemTel3.getVisibility());

        // The second phone row must dial the second phone in the list.
        fragment.itemTel2.performClick();
        assertEquals("tel:010-6000-0002", shadowOf(activity).getNextStartedActivity().getDataString());
        fragment.itemAdress.performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapWebViewActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("北京市海淀区示例路1号", ((CampusEnvironmentBean) map.getSerializableExtra("data")).getCampus_address());

        // The button must start OrderResultActivity with the same content and the campus, and
        // finish both screens.
        fragment.btnItem.performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debounce take clicks again
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("线下付款", result.getStringExtra("content"));
        assertEquals("北大校区", ((CampusEnvironmentBean) result.getSerializableExtra("data")).getCampus_name());
        assertTrue(pay.isFinishing());
        assertTrue(activity.isFinishing());
    }
}
