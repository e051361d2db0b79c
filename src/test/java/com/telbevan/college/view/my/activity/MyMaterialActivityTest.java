/*
 * Tests the study materials list and its two filter popups against the server. text reads one
 * field of a row through CatalogueAndVideoListTest.item. choose clicks a row of the popup's
 * ListView held by PopWindowUtils. Every filter choice sends a new request, so the test polls for
 * the new count or first title before it checks.
 */
package com.telbevan.college.view.my.activity;

import static com.telbevan.college.view.home.fragment.CatalogueAndVideoListTest.item;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.utils.PopWindowUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyMaterialActivityTest {

    private static String text(MyMaterialActivity activity, int row, int id) {
        return ((TextView) item(activity.rvItem, row).findViewById(id)).getText().toString();
    }

    private static void choose(int position) {
        ListView list = PopWindowUtils.getPopWindow().getContentView().findViewById(R.id.lv_screen);
        // performItemClick needs a row view, so the adapter builds one with no recycled view. The
        // position is passed as the id as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** 学习资料 lists the course materials, 免费 or Vip专享; each filter popup narrows the list by its type. */
    @Test
    public void materialsFilteredByCourseAndExamType() {
        TestSupport.startBackend();
        MyMaterialActivity activity = Robolectric.buildActivity(MyMaterialActivity.class).setup().get();
        // The adapter is null until the first response arrives, so it is checked before its count.
        TestSupport.waitUntil(() -> activity.rvItem.getAdapter() != null && activity.rvItem.getAdapter().getItemCount() == 3);
        assertEquals("高考日语语法手册", text(activity, 0, R.id.tv_title_item));
        assertEquals("免费", text(activity, 0, R.id.tv_course_center));
        assertEquals("3520人在学", text(activity, 0, R.id.tv_sum_item));
        assertEquals("Vip专享", text(activity, 1, R.id.tv_course_center));

        activity.tvTagTwo.performClick();
        // Row 1 of the second popup is 模拟试卷. The list narrows to the one matching item.
        choose(1);
        TestSupport.waitUntil(() -> activity.rvItem.getAdapter().getItemCount() == 1);
        assertEquals("高考日语模拟卷（一）", text(activity, 0, R.id.tv_title_item));
        assertEquals("模拟试卷", activity.tvTagTwo.getText().toString());

        activity.tvTagOne.performClick();
        choose(1);
        // The test polls on the first title because the new list is recognised by its content.
        // Choosing a course type also resets the second filter to its default label 考试资料.
        TestSupport.waitUntil(() -> "高考核心词汇3000".equals(text(activity, 0, R.id.tv_title_item)));
        assertEquals("词汇", activity.tvTagOne.getText().toString());
        assertEquals("考试资料", activity.tvTagTwo.getText().toString());
    }
}
