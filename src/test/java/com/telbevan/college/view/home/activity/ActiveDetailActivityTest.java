/*
 * Opens ActiveDetailActivity for the first activity from the backend's list, as a signed-in user,
 * and checks its buttons in order. The first sign-up must show a success dialog and the second a
 * toast, so the two taps depend on each other. Then it checks collect, call and online advice,
 * idling the main looper between taps.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.ActDetBean;
import com.telbevan.college.view.my.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActiveDetailActivityTest {

    /** The activity is shown; sign up works once, collect marks it, and call and online advice open. */
    @Test
    public void signUpCollectCallAndAdvice() {
        TestSupport.signIn("13800001101");
        // The first list item is turned into an ActDetBean and passed as the "data" extra, as the
        // list screen would.
        ActDetBean act = new Gson().fromJson(TestSupport.post("facetf/activity/lists?page=1")
                .getAsJsonArray("data").get(0), ActDetBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveDetailActivity.class).putExtra("data", act);
        ActiveDetailActivity activity = Robolectric.buildActivity(ActiveDetailActivity.class, intent).setup().get();
        assertEquals(act.getActivity_name(), ((TextView) activity.rvItem.getChildAt(0)
                .findViewById(R.id.tv_hot_active_title)).getText().toString());

        activity.btnCommon.performClick();
        // The sign-up reply comes back asynchronously, so the test waits for the dialog.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("报名成功", shadowOf(dialog).getTitle());
        // Dismissed so the second tap runs with no dialog open.
        dialog.dismiss();
        activity.btnCommon.performClick();
        // A second sign-up for the same activity must give this toast instead of the dialog.
        TestSupport.waitUntil(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));

        activity.cbCollect.performClick();
        // The checkbox text changes to the collected label at once.
        assertEquals("已收藏", activity.cbCollect.getText().toString());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_tel).performClick();
        assertEquals("tel:400-1234-567", shadowOf(activity).getNextStartedActivity().getDataString());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_online_advisory).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debounce take clicks again
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
