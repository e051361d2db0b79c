/*
 * Checks that BaseRecyclerAdapter puts head and foot rows around its data. An anonymous subclass
 * declares two head rows and one foot row over three strings. Every position is then created and
 * bound in turn, and each item that reaches bindData is recorded in order.
 */
package com.lanretor.baselibrary.utils.recycler;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    /** Two head rows, the data, then one foot row; bindData gets the data item only for data rows. */
    @Test
    public void headAndFootRowsFrameTheData() {
        // Filled by bindData in binding order, so index i holds what position i received.
        List<String> bound = new ArrayList<>();
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList("a", "b", "c"))) {
            @Override
            public int getItemLayoutId(int viewType) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                bound.add(item);
            }

            @Override
            protected boolean isHaveHead() {
                return true;
            }

            @Override
            protected int isHaveHeadNum() {
                return 2;
            }

            @Override
            protected boolean isHaveFoot() {
                return true;
            }

            @Override
            protected int isHaveFootNum() {
                return 1;
            }
        };

        // Expected count: 2 head rows + 3 data rows + 1 foot row = 6.
        assertEquals(6, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // View type 0 is passed for every row, which works here because getItemLayoutId
            // returns the same layout whatever the type.
            adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 0), position);
        }
        // Positions 0 and 1 are head rows and get null; positions 2 to 4 map to data index
        // position − 2, giving a, b, c; position 5 is the foot row and gets null.
        assertEquals(Arrays.asList(null, null, "a", "b", "c", null), bound);
    }
}
