/*
 * Robolectric tests of the teacher detail screen: TabFragment with its two tabs, and the
 * TeacherInfoFragment pages that load from the server TestSupport starts. Each test puts a
 * fragment into a bare FragmentActivity. Loading is asynchronous, so each test polls the shown
 * text with waitUntil until the server data is bound. texts flattens the view tree into
 * newline-separated strings, so one contains check can match several rows that sit next to each
 * other in order.
 */
package com.telbevan.college.view.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telbevan.college.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TeacherTabsTest {

    /**
     * The server is started before the activity is built, so the fragment's first request has
     * something to answer it. commitNow attaches the fragment synchronously, so its view exists
     * when this returns.
     */
    private static FragmentActivity host(Fragment fragment) {
        TestSupport.startBackend();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the tasks queued on the paused main looper during attach, such as adding the child
        // pages, before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts shown under the view, one a line. */
    private static String texts(View view) {
        // A hidden or gone view adds nothing for itself or its subtree, so text in an invisible
        // layout never matches.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Every text ends with a newline. For example, the rows 常驻校区 and 北大校区 come out as
        // "常驻校区\n北大校区\n", so an assertion can check both adjacency and order.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            // The walk is depth-first in child order, so the output follows the order of children
            // in the layout.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** 教师详情 has the tabs 教师介绍 and 担当课程; the first shows the teacher's profile rows from the server. */
    @Test
    public void tabsShowTheTeachersProfile() {
        Bundle args = new Bundle();
        args.putString("title", "教师详情");
        args.putString("teacherId", "1");
        TabFragment fragment = new TabFragment();
        fragment.setArguments(args);
        host(fragment);
        assertEquals("教师介绍", fragment.tablayoutTab.getTitleView(0).getText().toString());
        assertEquals("担当课程", fragment.tablayoutTab.getTitleView(1).getText().toString());
        // The first child fragment is the 教师介绍 page. Its view is captured once and polled below.
        View page = fragment.getChildFragmentManager().getFragments().get(0).getView();
        // The teacher's name shows that the server response has been bound, so the rows can be
        // checked.
        TestSupport.waitUntil(() -> texts(page).contains("李晓雯"));
        // One contains call over the newline-joined text proves that the three label and value
        // pairs appear next to each other in this order.
        assertTrue(texts(page).contains("常驻校区\n北大校区\n授课特点\n幽默风趣\n学生评价\n讲课条理清晰，难点讲得很透"));
    }

    /** A page that the system recreates, as after a rotation, keeps its tab and teacher. */
    @Test
    public void recreatedPageKeepsItsTabAndTeacher() {
        // The server is started here because host is not used.
        TestSupport.startBackend();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TeacherInfoFragment.getInstance("担当课程", "5")).commitNow();
        // recreate destroys the activity and builds a new one, and the fragment manager restores
        // the page from saved state without the test adding it again.
        controller.recreate();
        // The restored page is a new instance, so it is looked up in the new activity's manager.
        Fragment page = controller.get().getSupportFragmentManager().getFragments().get(0);
        // getView is called on each poll, so it reads the restored page's current view.
        TestSupport.waitUntil(() -> texts(page.getView()).contains("高考日语百日冲刺面授班"));
    }

    /** 担当课程 lists the teacher's courses with their prices, then the other teachers two a page. */
    @Test
    public void coursesTabListsTheTeachersCourses() {
        // getInstance is not declared with this type, so a cast is needed to reach the fragment's
        // own view.
        TeacherInfoFragment fragment = (TeacherInfoFragment) TeacherInfoFragment.getInstance("担当课程", "5");
        host(fragment);
        // The other teachers come last, so waiting for that heading means the whole page has been
        // bound.
        TestSupport.waitUntil(() -> texts(fragment.getView()).contains("其他老师"));
        String shown = texts(fragment.getView());
        // The price sits on the line after the title as a space, the yen sign and two decimals.
        assertTrue(shown.contains("高考日语百日冲刺面授班\n ¥ 5800.00"));
        assertTrue(shown.contains("高考日语直播精品课"));
        assertTrue(shown.contains("李晓雯"));
        // Each dot in ll_dots marks one page of the other-teachers strip, so two dots mean the
        // other teachers fill two pages at two a page.
        assertEquals(2, ((ViewGroup) fragment.getView().findViewById(com.telbevan.college.R.id.ll_dots)).getChildCount());
    }
}
