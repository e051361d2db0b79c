/*
 * Follows the path from the test-set list to a class's stage test, feeding the intent each screen
 * starts into the next. The set list must show two sets. The first set opens the class picker with
 * setid and the serialized class list. Picking the second class starts MyStageTestActivity with
 * setid and classid. A stage-test screen opened beforehand must then be finishing, together with
 * the class picker, so only the new test stays.
 */
package com.telbevan.college.view.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.TestsetlistBean;

import java.io.Serializable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageTestSetsTest {

    /**
     * Reads the title text of row i. The row must already be laid out, or getChildAt returns null.
     */
    private static String row(androidx.recyclerview.widget.RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_item_title)).getText().toString();
    }

    /** The test sets are listed; a set opens its classes, and a class replaces the open stage test with its own. */
    @SuppressWarnings("unchecked")
    @Test
    public void aSetsClassOpensItsStageTest() {
        // Only the backend is started; no user is signed in for these screens.
        TestSupport.startBackend();
        SwitchCurriculumActivity sets = Robolectric.buildActivity(SwitchCurriculumActivity.class).setup().get();
        TestSupport.waitUntil(() -> sets.rvItem.getChildCount() == 2);
        assertEquals("高考日语全程面授班", row(sets.rvItem, 0));
        sets.rvItem.getChildAt(0).performClick();
        Intent classes = shadowOf(sets).getNextStartedActivity();
        assertEquals(SelectTestClassActivity.class.getName(), classes.getComponent().getClassName());
        assertEquals("11", classes.getStringExtra("setid"));
        // The class list travels as a Serializable extra, hence the unchecked cast; two classes
        // belong to set 11.
        assertEquals(2, ((List<TestsetlistBean.CourseClassBean>) classes.getSerializableExtra("data")).size());

        // An open stage test is created first so its finishing can be checked once a class is
        // picked.
        MyStageTestActivity old = Robolectric.buildActivity(MyStageTestActivity.class).setup().get();
        // Starting from the captured intent gives the picker the same setid and class list.
        SelectTestClassActivity select = Robolectric.buildActivity(SelectTestClassActivity.class, classes).setup().get();
        // Idling lays out the class rows before row 1 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("望京校区 晚班", row(select.rvItem, 1));
        select.rvItem.getChildAt(1).performClick();
        Intent test = shadowOf(select).getNextStartedActivity();
        assertEquals(MyStageTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("11", test.getStringExtra("setid"));
        // The second class of set 11 has id 1102.
        assertEquals("1102", test.getStringExtra("classid"));
        assertTrue(old.isFinishing());
        assertTrue(select.isFinishing());
    }
}
