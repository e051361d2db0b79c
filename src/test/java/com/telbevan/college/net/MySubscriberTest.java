/*
 * Checks the path of a reply for a session the server has already ended. The user is signed in and
 * then logged out on the backend only, so the app still holds it. An order request is then
 * subscribed, and the test waits until the stored uid is cleared. Finally it checks that onFail
 * received code 2 and that a re-login toast was shown.
 */
package com.telbevan.college.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import com.lanretor.baselibrary.http.ExceptionHandle;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.MyOrderBean;
import com.telbevan.college.utils.DbUserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MySubscriberTest {

    /** The app still holds a user whose session the server has ended: the reply signs it out. */
    @Test
    public void anExpiredSessionReachesTheSubscriberAsCode2AndSignsOut() {
        TestSupport.signIn("13900000001");
        // Ends the session on the server but not in the app, which is the state under test.
        TestSupport.post("gaokaoriyu/user/logout");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An array so the anonymous subscriber can write the code it receives.
        int[] code = {0};

        new MyLoader(activity).getOrderData().subscribe(new MySubscriber<BaseBean<MyOrderBean>>() {
            @Override
            public void onSuccess(BaseBean<MyOrderBean> bean) {
            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                code[0] = e.code;
            }

            @Override
            protected void onFinish() {
            }
        });
        // The sign-out is the last visible effect, so by the time the uid is null, the failure has
        // already been delivered.
        TestSupport.waitUntil(() -> DbUserInfoUtils.getInstance(activity).getUserInfo().getUid() == null);

        assertEquals(2, code[0]);
        assertEquals("请重新登录!", ShadowToast.getTextOfLatestToast());
    }
}
