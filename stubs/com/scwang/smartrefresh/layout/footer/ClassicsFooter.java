/* A replacement of SmartRefreshLayout 1.0.x (not served here): the line shown while loading more. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        // Fixed text; the library's follows pull state.
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
    }
}
