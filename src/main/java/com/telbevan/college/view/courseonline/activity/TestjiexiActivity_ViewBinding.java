/*
 * Looks up the back icon and the four analysis rows of TestjiexiActivity in the given root view
 * and stores them in its fields. unbind clears them and drops the activity reference.
 * TestjiexiActivity's initView attaches click listeners to these fields, so they need to be set by
 * then.
 */
package com.telbevan.college.view.courseonline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class TestjiexiActivity_ViewBinding implements Unbinder {
    private TestjiexiActivity target;

    public TestjiexiActivity_ViewBinding(TestjiexiActivity target) {
        // The decor view covers the whole window, so the ids are searched across the activity's
        // full layout.
        this(target, target.getWindow().getDecorView());
    }

    public TestjiexiActivity_ViewBinding(TestjiexiActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes this throw with the quoted field name.
        target.iv_testback = Utils.findRequiredViewAsType(source, R.id.iv_testback, "field 'iv_testback'", ImageView.class);
        target.ll_analysis2018 = Utils.findRequiredViewAsType(source, R.id.ll_analysis2018, "field 'll_analysis2018'", LinearLayout.class);
        target.ll_analysis2019 = Utils.findRequiredViewAsType(source, R.id.ll_analysis2019, "field 'll_analysis2019'", LinearLayout.class);
        target.ll_analysis2020 = Utils.findRequiredViewAsType(source, R.id.ll_analysis2020, "field 'll_analysis2020'", LinearLayout.class);
        target.ll_analysis2021 = Utils.findRequiredViewAsType(source, R.id.ll_analysis2021, "field 'll_analysis2021'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TestjiexiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call throw at the check above.
        this.target = null;

        target.iv_testback = null;
        target.ll_analysis2018 = null;
        target.ll_analysis2019 = null;
        target.ll_analysis2020 = null;
        target.ll_analysis2021 = null;
    }
}
