/*
 * Tests the login screen: the agreement checkbox that gates the code request, the country code
 * picker and the two agreement links. The first test goes through the server. After the tap a code
 * is sent, and the started intent carries the phone and a token, which is checked against the
 * server together with the SMS code TestSupport reads back. The second test changes the static
 * Constants.COUNTRYNUMBER, which the whole process shares, so it restores the default in finally.
 */
package com.telbevan.college.view.loging.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanretor.baselibrary.selectcountry.Constants;
import com.lanretor.baselibrary.selectcountry.CountryActivity;
import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.view.my.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogingActivityTest {

    /** Unticked, 获取验证码 only asks for the agreement; ticked, it sends the code and opens the code screen. */
    @Test
    public void getCodeNeedsTheAgreementThenOpensTheCodeScreen() {
        TestSupport.startBackend();
        LogingActivity activity = Robolectric.buildActivity(LogingActivity.class).setup().get();
        activity.edit_phone.setText("13900000021");
        activity.tv_get_code.performClick();
        // With the agreement unticked, the tap only toasts and sends no request.
        assertEquals("请阅读隐私协议并同意", ShadowToast.getTextOfLatestToast());

        // Tapping iv_ck_bg ticks the agreement, so the next tap sends the request.
        activity.iv_ck_bg.performClick();
        activity.tv_get_code.performClick();
        // The request is asynchronous. peek does not consume the intent, so getNextStartedActivity
        // can still take it afterwards.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000021", next.getStringExtra("phone"));
        String token = next.getStringExtra("securityCode");
        // checkcode returns code 1 for this token and this phone's SMS code, which proves the
        // token passed on is the one the server issued for this send.
        assertEquals(1, TestSupport.post("gaokaoriyu/user/checkcode?val=" + token + "&code="
                + TestSupport.smsCode("13900000021")).get("code").getAsInt());
    }

    /** The picked country's code is the one shown; the two agreement links open their pages. */
    @Test
    public void countryPickSetsTheCodeAndTheLinksOpenTheirPages() {
        ActivityController<LogingActivity> controller = Robolectric.buildActivity(LogingActivity.class).setup();
        LogingActivity activity = controller.get();
        try {
            activity.tv_country_code.performClick();
            // The picker is built from the intent the login screen started, so it gets the same
            // extras.
            CountryActivity picker = Robolectric.buildActivity(CountryActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            RecyclerView list = picker.findViewById(R.id.rv_country);
            // Only rows that have been laid out are children of the RecyclerView, so 日本 must be
            // among the visible rows for the click to happen.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (((TextView) row.findViewById(R.id.tv_country_name)).getText().toString().equals("日本")) {
                    row.performClick();
                }
            }
            assertTrue(picker.isFinishing());
            // The pick comes back through the static field, not through an activity result.
            assertEquals("+81", Constants.COUNTRYNUMBER);
            // The label changes only after pause and resume, which shows the login screen reads
            // the static field when it resumes.
            controller.pause().resume();
            assertEquals("+81", activity.tv_country_code.getText().toString());
        } finally {
            // Resets the code to "+86" so later tests in the same process start from the default
            // country.
            Constants.COUNTRYNUMBER = "+86";
        }

        activity.tv_xy.performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("用户服务隐私协议", terms.getStringExtra("title"));
        activity.tv_ys.performClick();
        assertEquals("隐私政策", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        // Exactly the two link launches were queued, because the picker's launch was already taken
        // above.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
