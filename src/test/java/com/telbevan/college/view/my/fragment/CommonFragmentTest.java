package com.telbevan.college.view.my.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.event.EventPlayPath;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonFragmentTest {

    private View host(String title) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonFragment fragment = CommonFragment.getInstance(title, "");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** 问题集锦 lists the backend's common questions with their answers. */
    @Test
    public void questionsAreListed() {
        TestSupport.startBackend();
        JsonArray problems = TestSupport.post("facetf/user/problems").getAsJsonArray("data");
        RecyclerView list = host("问题集锦").findViewById(R.id.rv_item);
        TestSupport.waitUntil(() -> list.getChildCount() == problems.size());
        assertEquals(problems.get(0).getAsJsonObject().get("answer").getAsString(),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_answer)).getText().toString());
    }

    /** 我的消息: 一键已读 marks every message read, then delete (完成) empties the list. */
    @Test
    public void messagesReadAllThenDelete() {
        TestSupport.signIn("13800000461");
        View root = host("我的消息");
        RecyclerView list = root.findViewById(R.id.rv_item);
        TestSupport.waitUntil(() -> list.getChildCount() == 2);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.v_unread).getVisibility());

        EventBus.getDefault().post(new EventPlayPath("一键已读"));
        TestSupport.waitUntil(() -> list.getChildCount() == 2
                && list.getChildAt(0).findViewById(R.id.v_unread).getVisibility() == View.GONE
                && list.getChildAt(1).findViewById(R.id.v_unread).getVisibility() == View.GONE);

        EventBus.getDefault().post(new EventPlayPath("完成"));
        TextView empty = root.findViewById(R.id.tv_empty);
        TestSupport.waitUntil(() -> list.getChildCount() == 0 && empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无消息", empty.getText().toString());
    }
}
