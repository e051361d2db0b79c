/*
 * Compound view built in code: a vertical LinearLayout holding a top divider, a horizontal row and
 * a bottom divider. The row holds a left icon, a text that takes the spare width, a right text and
 * the arrow. initMine fills the row, and setOnRootClickListener sets the tag and the click. The
 * getters hand out the right text, the arrow and the dividers so callers can restyle or hide them.
 */
package com.lanretor.edittext;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevan.college.R;

/**
 * A row of a settings-like list, between two divider lines: left icon, text, right text and an
 * arrow. A tap calls its OnRootClickListener with the row, whose tag is the number it was given.
 */
public class MyOneLineView extends LinearLayout {
    private final View dividerTop;
    private final View dividerBottom;
    private final ImageView ivLeftIcon;
    private final TextView tvText;
    private final TextView tvRightText;
    private final ImageView ivRightIcon;

    public interface OnRootClickListener {
        void onRootClick(View view);
    }

    public MyOneLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // One dp is rounded to whole pixels, and every size below is a multiple of it: at density
        // 2.75 it is 3, so the 48 dp minimum height becomes 144 px, not 132.
        int dp = Math.round(getResources().getDisplayMetrics().density);
        dividerTop = new View(context);
        dividerTop.setBackgroundColor(Color.parseColor("#E7E7E7"));
        // Each divider is one dp tall and full width.
        addView(dividerTop, new LayoutParams(LayoutParams.MATCH_PARENT, dp));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(48 * dp);
        row.setPadding(16 * dp, 0, 16 * dp, 0);
        ivLeftIcon = new ImageView(context);
        row.addView(ivLeftIcon, new LayoutParams(20 * dp, 20 * dp));
        tvText = new TextView(context);
        tvText.setTextColor(Color.parseColor("#333333"));
        // setTextSize takes sp, so the text follows the user's font scale, unlike the dp sizes.
        tvText.setTextSize(15);
        tvText.setPadding(10 * dp, 0, 10 * dp, 0);
        // Width 0 with weight 1 makes the text take the space left by the icons and the right
        // text, which pushes those to the edges.
        row.addView(tvText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tvRightText = new TextView(context);
        tvRightText.setTextColor(Color.parseColor("#999999"));
        tvRightText.setTextSize(14);
        // No params are passed, so LinearLayout's defaults apply and the right text wraps its
        // content.
        row.addView(tvRightText);
        ivRightIcon = new ImageView(context);
        // The arrow image is set only here; initMine only shows or hides it.
        ivRightIcon.setImageResource(R.mipmap.icon_arrow_right);
        row.addView(ivRightIcon, new LayoutParams(16 * dp, 16 * dp));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dividerBottom = new View(context);
        dividerBottom.setBackgroundColor(Color.parseColor("#E7E7E7"));
        addView(dividerBottom, new LayoutParams(LayoutParams.MATCH_PARENT, dp));
    }

    /** icon 0 shows no left icon; showArrow shows the arrow at the right. */
    public void initMine(int icon, String text, String rightText, boolean showArrow) {
        showLeftIcon(icon != 0);
        if (icon != 0) {
            ivLeftIcon.setImageResource(icon);
        }
        tvText.setText(text);
        tvRightText.setText(rightText);
        // GONE frees the arrow's space, so the right text moves to the edge.
        ivRightIcon.setVisibility(showArrow ? VISIBLE : GONE);
    }

    public void setOnRootClickListener(final OnRootClickListener listener, int tag) {
        // The int is boxed as an Integer tag, so listeners that share one callback can tell rows
        // apart with getTag().
        setTag(tag);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is this row, the view the listener was set on.
                listener.onRootClick(v);
            }
        });
    }

    public void showLeftIcon(boolean show) {
        ivLeftIcon.setVisibility(show ? VISIBLE : GONE);
    }

    public TextView getRightTextView() {
        return tvRightText;
    }

    public ImageView getIvRightIconView() {
        return ivRightIcon;
    }

    public View getDividerTop() {
        return dividerTop;
    }

    public View getDividerBottom() {
        return dividerBottom;
    }
}
