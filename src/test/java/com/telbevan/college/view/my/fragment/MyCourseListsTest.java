/*
 * Exercises the course lists. MyCourseVideoActivity is opened with intent flags 5 or 9 to pick its
 * first tab, and ClassCourseFragment and ClassCourseVideoFragment are made by getInstance with a
 * title and hosted on their own. Paging is exercised too. The paging tests shrink the backend's
 * my.page_size to 2 and put it back to 10 in finally, so a failure never leaves later tests paging
 * by two.
 */
package com.telbevan.college.view.my.fragment;

import static com.telbevan.college.view.home.fragment.CatalogueAndVideoListTest.host;
import static com.telbevan.college.view.home.fragment.CatalogueAndVideoListTest.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.view.courseonline.activity.CommonActivity;
import com.telbevan.college.view.my.activity.MyCourseVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyCourseListsTest {

    /**
     * setFlags replaces all intent flags with the given value, which is the only input used to
     * select the opening tab: 5 gives 面授课 and 9 gives 视频课.
     */
    private static MyCourseVideoActivity myCourses(int flags) {
        TestSupport.signIn("13800138001");
        return Robolectric.buildActivity(MyCourseVideoActivity.class, new Intent().setFlags(flags)).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F page(MyCourseVideoActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** 5 opens 面授课: the classes by package, each card with its campus, teachers and next two lessons. */
    @Test
    public void faceToFaceClassesByPackage() {
        MyCourseVideoActivity activity = myCourses(5);
        SlidingTabLayout tabs = activity.findViewById(R.id.tablayout_order);
        assertEquals("面授课", tabs.getTitleView(0).getText().toString());
        assertEquals("视频课", tabs.getTitleView(1).getText().toString());
        assertEquals(0, tabs.getCurrentTab());
        ClassCourselistFragment list = page(activity, ClassCourselistFragment.class);
        // Three package rows are expected for this user, each a group holding its own nested list
        // of class cards.
        TestSupport.waitUntil(() -> list.rvItem.getAdapter().getItemCount() == 3);

        View first = item(list.rvItem, 0);
        assertEquals("所属课程:高考日语全程面授班", text(first, R.id.tv_title_top));
        // Each package row contains its own RecyclerView, rv_faccetoface_class, and item is
        // applied to that inner list to reach the first class card.
        View card = item(first.findViewById(R.id.rv_faccetoface_class), 0);
        assertEquals("高考日语全程面授班·周末班", text(card, R.id.tv_top));
        assertEquals("校区: 北大校区", text(card, R.id.tv_campus));
        assertEquals("班主任: 李晓雯", text(card, R.id.tv_center_adviser));
        assertEquals("授课教师: 王磊、佐藤健一", text(card, R.id.tv_center_class_teacher));
        assertEquals("五十音与发音", text(card, R.id.tv_title_name));
        assertEquals("名词句", text(card, R.id.tv_title_names));
        assertEquals("立即学习", text(card, R.id.tv_open_no_class));
    }

    /** 9 opens 视频课: the courses being watched and the expired one. */
    @Test
    public void videoCoursesWatchingAndExpired() {
        MyCourseVideoActivity activity = myCourses(9);
        assertEquals(1, ((SlidingTabLayout) activity.findViewById(R.id.tablayout_order)).getCurrentTab());
        ClassCourseVideoFragment list = page(activity, ClassCourseVideoFragment.class);
        TestSupport.waitUntil(() -> list.rvItem.getAdapter().getItemCount() == 4);
        assertEquals("高考日语零基础全程班", text(item(list.rvItem, 0), R.id.tv_title_item));
        // The expected labels keep their surrounding spaces, so a trimmed label would fail the
        // comparison.
        assertEquals(" 观看课程 ", text(item(list.rvItem, 0), R.id.tv_sum_item));
        assertEquals(View.VISIBLE, item(list.rvItem, 0).findViewById(R.id.iv_live).getVisibility());
        assertEquals(View.GONE, item(list.rvItem, 1).findViewById(R.id.iv_live).getVisibility());
        assertEquals("高考日语听力专项", text(item(list.rvItem, 3), R.id.tv_title_item));
        assertEquals(" 已过期 ", text(item(list.rvItem, 3), R.id.tv_sum_item));
    }

    /** Pages of two: a refresh reloads page 1, load more appends, an empty page ends the list. */
    @Test
    public void refreshThenLoadMoreThenTheEnd() {
        TestSupport.startBackend();
        // With pages of two, the three packages split into page 1 with 2 rows, page 2 with 1 row
        // and an empty page 3, which the refresh, load-more and end checks below rely on.
        TestSupport.post("_backend/set?key=my.page_size&value=2");
        try {
            ClassCourselistFragment list = page(myCourses(5), ClassCourselistFragment.class);
            RecyclerView rows = list.rvItem;
            TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
            // The swipe layout's children are taken by index: 0 is held as the refresh header and
            // 2 as the load-more footer, with the list between them.
            View header = list.swipe.getChildAt(0);
            TestSupport.drag(list.swipe, 300);
            // The header shows right after the downward drag and hides when the refresh completes.
            // The count staying at 2 shows that page 1 replaced the rows instead of being
            // appended.
            assertEquals(View.VISIBLE, header.getVisibility());
            TestSupport.waitUntil(() -> header.getVisibility() == View.GONE);
            assertEquals(2, rows.getAdapter().getItemCount());

            View footer = list.swipe.getChildAt(2);
            // Each upward drag is preceded by scrolling far past the end, so the list sits at its
            // bottom when the load more is asked for.
            rows.scrollBy(0, 10_000);
            TestSupport.drag(list.swipe, -300);
            TestSupport.waitUntil(() -> footer.getVisibility() == View.GONE);
            // Page 2 adds the one remaining package, so 2 + 1 = 3 rows, the third being the
            // one-to-one course.
            assertEquals(3, rows.getAdapter().getItemCount());
            assertEquals("所属课程:高考日语一对一定制课", text(item(rows, 2), R.id.tv_title_top));

            rows.scrollBy(0, 10_000);
            TestSupport.drag(list.swipe, -300);
            // The footer shows while page 3 is fetched. That page is empty, so the next drag
            // leaves the footer hidden at once and the count stays at 3.
            assertEquals(View.VISIBLE, footer.getVisibility());
            TestSupport.waitUntil(() -> footer.getVisibility() == View.GONE);
            rows.scrollBy(0, 10_000);
            TestSupport.drag(list.swipe, -300);
            assertEquals(View.GONE, footer.getVisibility());
            assertEquals(3, rows.getAdapter().getItemCount());
        } finally {
            TestSupport.post("_backend/set?key=my.page_size&value=10");
        }
    }

    /** The one-fragment form: 面授课 lists each package over its courses, any other title the videos. */
    @Test
    public void oneFragmentFormByTitle() {
        TestSupport.signIn("13800138001");
        ClassCourseFragment face = host((ClassCourseFragment) ClassCourseFragment.getInstance("面授课"));
        // The one-fragment 面授课 form flattens packages and their courses into one list of 6 rows: a
        // package header at 0, its course at 1 and the next package at 2.
        TestSupport.waitUntil(() -> face.rvItem.getAdapter().getItemCount() == 6);
        assertEquals("所属课程:高考日语全程面授班", text(item(face.rvItem, 0), R.id.tv_title_top));
        assertEquals(View.VISIBLE, item(face.rvItem, 1).findViewById(R.id.all_content).getVisibility());
        assertEquals("所属课程:高考日语百日冲刺面授班", text(item(face.rvItem, 2), R.id.tv_title_top));

        ClassCourseFragment videos = host((ClassCourseFragment) ClassCourseFragment.getInstance("我的视频课"));
        TestSupport.waitUntil(() -> videos.rvItem.getAdapter().getItemCount() == 4);
        assertEquals(" 观看课程 ", text(item(videos.rvItem, 2), R.id.tv_sum_item));
    }

    /** A student without courses sees the empty state, which opens the full course list. */
    @Test
    public void noCoursesOfferAllCourses() {
        TestSupport.signIn("13800138002");
        ClassCourseVideoFragment list = host((ClassCourseVideoFragment) ClassCourseVideoFragment.getInstance("视频课"));
        TestSupport.waitUntil(() -> list.layoutEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.swipe.getVisibility());
        list.btnEmpty.performClick();
        Intent intent = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("全部课程", intent.getStringExtra("content"));
    }

    /** In the one-fragment form a course row under its package shows the course and its hours. */
    @Test
    public void oneFragmentFormCourseRows() {
        TestSupport.signIn("13800138001");
        ClassCourseFragment face = host((ClassCourseFragment) ClassCourseFragment.getInstance("面授课"));
        TestSupport.waitUntil(() -> face.rvItem.getAdapter().getItemCount() == 6);
        assertEquals("高考日语全程面授班·周末班", text(item(face.rvItem, 1), R.id.tv_top));
        assertEquals("学时: 120", text(item(face.rvItem, 1), R.id.tv_course_lessonCount));
    }

    /** Recreated by the system (a rotation), the one-fragment form keeps its title and list. */
    @Test
    public void oneFragmentFormRecreated() {
        TestSupport.signIn("13800138001");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, ClassCourseFragment.getInstance("面授课")).commitNow();
        host.recreate();
        // recreate replaces the fragment instance, so it is looked up again by container id; the
        // reference from before the rotation would point at a detached view.
        ClassCourseFragment face = (ClassCourseFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        TestSupport.waitUntil(() -> face.rvItem.getAdapter().getItemCount() == 6);
        assertEquals("所属课程:高考日语全程面授班", text(item(face.rvItem, 0), R.id.tv_title_top));
    }

    /** A load more that fails (an error code, then a server error) is asked for again, no page skipped. */
    @Test
    public void failedLoadMoreIsAskedForAgain() {
        TestSupport.startBackend();
        TestSupport.signIn("13800138001");
        TestSupport.post("_backend/set?key=my.page_size&value=2");
        try {
            ClassCourseVideoFragment list = host((ClassCourseVideoFragment) ClassCourseVideoFragment.getInstance("视频课"));
            RecyclerView rows = list.rvItem;
            TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
            View footer = list.swipe.getChildAt(2);
            // The first two sizes make the load more fail, and 2 finally succeeds. Page 1 already
            // gave 2 rows. If each failure moved the page on, the third pass would ask for page 4,
            // which is empty for 4 courses, and leave 2 rows. Asking for page 2 again gives the
            // expected 4.
            for (String size : new String[]{"0", "x", "2"}) {
                TestSupport.post("_backend/set?key=my.page_size&value=" + size);
                rows.scrollBy(0, 10_000);
                TestSupport.drag(list.swipe, -300);
                TestSupport.waitUntil(() -> footer.getVisibility() == View.GONE);
            }
            assertEquals(4, rows.getAdapter().getItemCount());
            assertEquals("高考日语听力专项", text(item(rows, 3), R.id.tv_title_item));
        } finally {
            TestSupport.post("_backend/set?key=my.page_size&value=10");
        }
    }
}
