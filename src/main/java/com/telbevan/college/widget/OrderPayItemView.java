/*
 * Builds its row entirely in code, with no layout file: an icon, a column of title and detail text
 * that takes the free width, and an arrow. Callers fill it with initMine and then attach a handler
 * with setOnRootClickListener. The tag lets one listener tell several rows apart.
 */
package com.telbevan.college.widget;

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
 * A way to pay in the order's pay list: icon, name, a line below it and, for the ways that open
 * another page, an arrow. A tap calls its OnRootClickListener with the view, whose tag is the
 * number it was given.
 */
public class OrderPayItemView extends LinearLayout {
    private final ImageView ivIcon;
    private final TextView tvTitle;
    private final TextView tvDetail;
    private final ImageView ivArrow;

    public interface OnRootClickListener {
        void onRootClick(View view);
    }

    public OrderPayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp is the density rounded to a whole number, so at density 1.5 it is 2 and every size
        // below comes out larger than its dp value; at 2.75 it is 3.
        int dp = Math.round(getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(64 * dp);
        setPadding(16 * dp, 8 * dp, 16 * dp, 8 * dp);
        setBackgroundColor(Color.WHITE);
        ivIcon = new ImageView(context);
        // These LayoutParams are LinearLayout's, because this class extends LinearLayout.
        addView(ivIcon, new LayoutParams(32 * dp, 32 * dp));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(12 * dp, 0, 0, 0);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        // One-argument setTextSize takes sp.
        tvTitle.setTextSize(16);
        texts.addView(tvTitle);
        tvDetail = new TextView(context);
        tvDetail.setTextColor(Color.parseColor("#999999"));
        tvDetail.setTextSize(12);
        texts.addView(tvDetail);
        // Width 0 with weight 1 gives the text column all the space left after the icon and the
        // arrow, which pushes the arrow to the right edge.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ivArrow = new ImageView(context);
        ivArrow.setImageResource(R.mipmap.icon_arrow_right);
        addView(ivArrow, new LayoutParams(16 * dp, 16 * dp));
    }

    public void initMine(int icon, String title, String detail, boolean showArrow) {
        ivIcon.setImageResource(icon);
        tvTitle.setText(title);
        tvDetail.setText(detail);
        // GONE rather than INVISIBLE, so a row without an arrow lets the text use that space.
        ivArrow.setVisibility(showArrow ? VISIBLE : GONE);
    }

    public void setOnRootClickListener(final OnRootClickListener listener, int tag) {
        // The int is boxed into an Integer tag that the listener can read back with getTag.
        setTag(tag);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is this row, so v.getTag() returns the number passed to
                // setOnRootClickListener.
                listener.onRootClick(v);
            }
        });
    }
}
