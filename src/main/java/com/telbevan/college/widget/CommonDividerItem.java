/*
 * RecyclerView decoration that reserves room after each item and fills it with one colour.
 * getItemOffsets makes the room, on the right for horizontal lists and at the bottom otherwise.
 * onDraw paints a rectangle of the same size there, so both depend on the same orientation and
 * size.
 */
package com.telbevan.college.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given size (px) after each item, along the list's orientation, painted in the
 * given colour resource.
 */
public class CommonDividerItem extends RecyclerView.ItemDecoration {
    /**
     * Compared with RecyclerView.HORIZONTAL; any other value is treated as vertical.
     */
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public CommonDividerItem(Context context, int orientation, int size, int colorRes) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the trailing edge gets room, so the last item has a gap after it too.
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children, the ones currently laid out, get a strip.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.HORIZONTAL) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            } else {
                // With size 2 and a child whose bottom is at 100, the strip covers y 100 to 102
                // across the child's width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }
}
