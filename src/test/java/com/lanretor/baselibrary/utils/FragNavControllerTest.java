/*
 * Robolectric test of FragNavController switching between three root fragments, starting on index
 * 0. After switching to 2, back to 0 and to 2 again, it checks the fragment manager. The current
 * tab must be added and visible, the previous one hidden, and the tab never chosen not added at
 * all.
 */
package com.lanretor.baselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragNavControllerTest {

    @Test
    public void showsOneRootAtATime() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container needs an id so fragments can be placed in it; the controller is given that
        // id.
        container.setId(0x7f0a9999);
        activity.setContentView(container);
        List<Fragment> roots = new ArrayList<>(Arrays.asList(new Fragment(), new Fragment(), new Fragment()));

        FragNavController controller = new FragNavController(null, activity.getSupportFragmentManager(), container.getId(), roots, 0);
        controller.switchTab(2);
        controller.switchTab(0);
        controller.switchTab(2);
        // Fragment transactions run asynchronously; running the pending ones now lets the
        // assertions see the final state.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertTrue(roots.get(2).isAdded() && !roots.get(2).isHidden());
        assertTrue(roots.get(0).isHidden());
        assertFalse(roots.get(1).isAdded());
        // Exactly two fragments: switching to tab 2 a second time does not add it again.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
    }
}
