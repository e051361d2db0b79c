/*
 * Checks that CommonActivity picks its fragment and title from the content extra, and exercises
 * two of its pages. start builds the activity with that extra, and shown returns the fragment in
 * its container. The messages test signs in, waits for the backend's two messages, and uses the
 * top-right action's popup to mark them read and then delete them.
 */
package com.telbevan.college.view.courseonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.utils.PopWindowUtils;
import com.telbevan.college.view.courseonline.fragment.ClassListFragment;
import com.telbevan.college.view.courseonline.fragment.CommonListFragment;
import com.telbevan.college.view.my.fragment.CommonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {

    private ActivityController<CommonActivity> start(String content) {
        // The content extra alone decides which page is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("content", content);
        return Robolectric.buildActivity(CommonActivity.class, intent).setup();
    }

    private static Fragment shown(CommonActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_common);
    }

    /** The content picks the fragment and is the title. */
    @Test
    public void contentPicksTheFragment() {
        // The backend is started because the fragments shown here may request data when created.
        TestSupport.startBackend();
        // Each row pairs a content value with the fragment class expected for it.
        Object[][] cases = {{"优惠券", CommonListFragment.class}, {"全部课程", ClassListFragment.class}, {"我的下载", CommonFragment.class}};
        for (Object[] c : cases) {
            ActivityController<CommonActivity> controller = start((String) c[0]);
            assertEquals(c[1], shown(controller.get()).getClass());
            assertEquals(c[0], controller.get().getTitleView().getText().toString());
            // Each activity is torn down before the next case starts.
            controller.pause().stop().destroy();
        }
    }

    /** 我的下载: the top-right action flips between 编辑 and 完成; nothing is downloaded here. */
    @Test
    public void downloadsEditAndDone() {
        TestSupport.startBackend();
        ActivityController<CommonActivity> controller = start("我的下载");
        TextView action = controller.get().getTvUserLogo();
        action.performClick();
        assertEquals("完成", action.getText().toString());
        action.performClick();
        assertEquals("编辑", action.getText().toString());
        // Without downloads, the fragment shows its empty text.
        TextView empty = shown(controller.get()).getView().findViewById(R.id.tv_empty);
        assertEquals("暂无下载", empty.getText().toString());
        controller.pause().stop().destroy();
    }

    /** 我的消息: the popup's 一键已读 marks all read, its delete closes it and empties the list. */
    @Test
    public void messagesReadAllAndDelete() {
        // Signs in first so that the messages for this user are loaded.
        TestSupport.signIn("13800000101");
        ActivityController<CommonActivity> controller = start("我的消息");
        View root = shown(controller.get()).getView();
        RecyclerView list = root.findViewById(R.id.rv_item);
        // The list fills only after the reply arrives; this user is expected to have two messages.
        TestSupport.waitUntil(() -> list.getChildCount() == 2);
        // The first message starts unread, with its marker visible.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.v_unread).getVisibility());

        controller.get().getTvUserLogo().performClick();
        // The popup opened by the action is reached through PopWindowUtils.
        View pop = PopWindowUtils.getPopWindow().getContentView();
        pop.findViewById(R.id.btn_msg_read).performClick();
        // Read-all keeps both rows but hides both unread markers once the reply is applied.
        TestSupport.waitUntil(() -> list.getChildCount() == 2
                && list.getChildAt(0).findViewById(R.id.v_unread).getVisibility() == View.GONE
                && list.getChildAt(1).findViewById(R.id.v_unread).getVisibility() == View.GONE);
        // The popup stays open after read-all.
        assertTrue(PopWindowUtils.getPopWindow().isShowing());

        pop.findViewById(R.id.btn_msg_delete).performClick();
        // Delete closes the popup immediately, before any reply arrives.
        assertFalse(PopWindowUtils.getPopWindow().isShowing());
        TextView empty = root.findViewById(R.id.tv_empty);
        // The list empties and the empty text appears only after the reply.
        TestSupport.waitUntil(() -> list.getChildCount() == 0 && empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无消息", empty.getText().toString());
        controller.pause().stop().destroy();
    }
}
