// A replacement of roughike BottomBar (com.roughike.bottombar), which is not served here: a row of
// tabs, which are its child views in the layout, their ids the tab ids. A tap selects a tab.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private OnTabSelectListener onTabSelectListener;
    private int currentPosition = -1;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTabAtPosition(position);
                }
            });
        }
        selectTabAtPosition(0);
    }

    /** The listener hears at once of the tab that is selected, then of each new one. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (currentPosition >= 0) {
            listener.onTabSelected(getChildAt(currentPosition).getId());
        }
    }

    public void selectTabAtPosition(int position) {
        // Here a tap on the tab that is already selected returns at once and reaches no listener,
        // while the library reports such a tap to its tab-reselect listener.
        if (position == currentPosition) {
            return;
        }
        currentPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(getChildAt(position).getId());
        }
    }
}
