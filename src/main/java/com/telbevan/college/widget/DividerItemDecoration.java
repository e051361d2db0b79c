/*
 * The constructor turns the dp sizes into pixels once; after that, getItemOffsets reserves the
 * room and onDraw paints it. Both check the layout manager on every call, so a list that switches
 * to or from a grid picks up or drops the column gap without a new decoration.
 */
package com.telbevan.college.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of one colour between a list's rows (height dp below each row) and, in a grid, between
 * its columns (width dp right of each cell).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    /**
     * In pixels: 0.5 dp at density 3 rounds to 2 px, and a value that rounds to 0 leaves no line.
     */
    private final int height;
    private final int width;

    /**
     * color is a colour value, not a resource id, because it goes straight to paint.setColor.
     */
    public DividerItemDecoration(Context context, int color, float height, float width) {
        this(context, color, height, width, 0);
    }

    public DividerItemDecoration(Context context, int color, float height, float width, int type) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setColor(color);
        this.height = Math.round(height * density);
        this.width = Math.round(width * density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Room is reserved on every item, including the last row and the last column.
        outRect.set(0, 0, parent.getLayoutManager() instanceof GridLayoutManager ? width : 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean grid = parent.getLayoutManager() instanceof GridLayoutManager;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // In a grid the row line runs past the cell into its column gap, so the horizontal and
            // vertical lines meet at the corners.
            int right = child.getRight() + (grid ? width : 0);
            c.drawRect(child.getLeft(), child.getBottom(), right, child.getBottom() + height, paint);
            if (grid) {
                // Column line: from the cell's right edge to the end of its gap, over the cell's
                // full height.
                c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
            }
        }
    }
}
