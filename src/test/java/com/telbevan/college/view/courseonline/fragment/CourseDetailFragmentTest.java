/*
 * Checks that CourseDetailFragment, given one class detail fetched from the test backend, shows
 * its price, service line, teacher pager, campus banner and question rows, and that its taps open
 * the right popups and the map screen. The bean is loaded first through CourseOnlineLoader and
 * handed over as a fragment argument, so the fragment is never built before the data exists. Each
 * popup check reads PopWindowUtils.getPopWindow() right after its click, so it only sees the
 * newest popup. The text helper flattens a view tree into one string, which lets the checks ignore
 * the exact layout.
 */
package com.telbevan.college.view.courseonline.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.CampusEnvironmentBean;
import com.telbevan.college.model.bean.ClassDetailBean;
import com.telbevan.college.net.CourseOnlineLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.PopWindowUtils;
import com.telbevan.college.view.home.activity.MapWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A class's detail from the course centre: price, services, teachers, campuses, questions and the popups. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailFragmentTest {

    @Test
    public void classDetailShowsItsPartsAndOpensTheMap() {
        TestSupport.signIn("13700007009");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the anonymous subscriber store its result from inside the
        // callback, where a plain local could not be assigned.
        ClassDetailBean[] detail = new ClassDetailBean[1];
        new CourseOnlineLoader(activity).classDetail("11", "1101").subscribe(new MySubscriber<BaseBean<ClassDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<ClassDetailBean> bean) {
                detail[0] = bean.getData();
            }

            // Left empty because the test only needs the data handed to onSuccess.
            @Override
            protected void onFinish() {
            }
        });
        // Polls until onSuccess has run; without this wait, a null bean would be put into the
        // fragment's arguments.
        TestSupport.waitUntil(() -> detail[0] != null);
        CourseDetailFragment fragment = new CourseDetailFragment();
        Bundle args = new Bundle();
        // The class tag and the detail bean go in as arguments before the fragment is attached, so
        // they are there when the fragment creates its views.
        args.putString("classTag", "班级");
        args.putSerializable("classDetailData", detail[0]);
        fragment.setArguments(args);
        // commitNow attaches the fragment at once, and idling the main looper runs the work it
        // posted, so its views are filled before the checks.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        assertEquals("¥12800.00", fragment.tvCourseNowPrice.getText().toString());
        assertEquals("增值服务:   教材包  在线答疑  模考测评  学习报告", fragment.tvStudyMaterial.getText().toString());
        fragment.tvStudyMaterial.performClick();
        assertTrue(text(PopWindowUtils.getPopWindow().getContentView()).contains("班主任督学"));

        RecyclerView rows = fragment.rvItem;
        // The later checks find rows by child index (teachers at 4, campus at 5, questions at 6),
        // which works only while all seven rows are laid out at once.
        assertEquals(7, rows.getChildCount());
        ViewPager teachers = rows.getChildAt(4).findViewById(R.id.vp_item);
        assertEquals(2, teachers.getAdapter().getCount());
        assertTrue(text(teachers).contains(detail[0].getCourse_teachers().get(0).getTeacher_name()));

        View faq = rows.getChildAt(6);
        // A tap on a question's top line must make its hidden answer part visible.
        faq.findViewById(R.id.all_title_top).performClick();
        assertEquals(View.VISIBLE, faq.findViewById(R.id.all_title_bottom).getVisibility());

        CampusEnvironmentBean campus = detail[0].getCampus_environment().get(0);
        View banner = rows.getChildAt(5);
        assertEquals(campus.getCampus_name(), ((TextView) banner.findViewById(R.id.tv_school)).getText().toString());
        // The banner's vp_item is a container whose first child is the ViewPager; a tap on its
        // first page starts the map screen for that campus.
        ViewPager pages = (ViewPager) ((ViewGroup) banner.findViewById(R.id.vp_item)).getChildAt(0);
        pages.getChildAt(0).performClick();
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // read only once.
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapWebViewActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(campus.getCampus_address(), ((CampusEnvironmentBean) map.getSerializableExtra("data")).getCampus_address());

        fragment.all1vs1.performClick();
        // Idling after each click runs the posted work, so the popup's content is in place before
        // its text is read.
        ShadowLooper.idleMainLooper();
        assertTrue(text(PopWindowUtils.getPopWindow().getContentView()).contains("1对1"));
        fragment.tvPackage.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(text(PopWindowUtils.getPopWindow().getContentView()).contains("套餐"));
    }

    /** The texts of the views shown in a view tree. */
    private static String text(View view) {
        // A TextView is a leaf, so its own text is the whole result.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // A view that is neither a TextView nor a group gives an empty string; each child's text
        // ends in a newline, so texts from neighbouring views never run together.
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return out.toString();
    }
}
