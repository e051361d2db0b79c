/*
 * Connects the view fields of GlGdActivity to views found by id, and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches the given root and fills the ten fields in turn. Each lookup fails if its id is missing
 * or, for a typed field, if the view has the wrong type. unbind nulls those same fields and may
 * run only once.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class GlGdActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind is called; a null value afterwards marks the bindings
     * as cleared.
     */
    private GlGdActivity target;

    public GlGdActivity_ViewBinding(GlGdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GlGdActivity_ViewBinding(GlGdActivity target, View source) {
        this.target = target;

        target.ll_home_jd = Utils.findRequiredViewAsType(source, R.id.ll_home_jd, "field 'll_home_jd'", LinearLayout.class);
        target.tv_home_jd = Utils.findRequiredViewAsType(source, R.id.tv_home_jd, "field 'tv_home_jd'", TextView.class);
        // v_home_jd is declared as a plain View, so it is found without a type check; the other
        // two indicators are handled the same way.
        target.v_home_jd = Utils.findRequiredView(source, R.id.v_home_jd, "field 'v_home_jd'");
        target.ll_home_gl = Utils.findRequiredViewAsType(source, R.id.ll_home_gl, "field 'll_home_gl'", LinearLayout.class);
        target.tv_home_gl = Utils.findRequiredViewAsType(source, R.id.tv_home_gl, "field 'tv_home_gl'", TextView.class);
        target.v_home_gl = Utils.findRequiredView(source, R.id.v_home_gl, "field 'v_home_gl'");
        target.ll_home_jq = Utils.findRequiredViewAsType(source, R.id.ll_home_jq, "field 'll_home_jq'", LinearLayout.class);
        target.tv_home_jq = Utils.findRequiredViewAsType(source, R.id.tv_home_jq, "field 'tv_home_jq'", TextView.class);
        target.v_home_jq = Utils.findRequiredView(source, R.id.v_home_jq, "field 'v_home_jq'");
        target.rv_gk_gl = Utils.findRequiredViewAsType(source, R.id.rv_gk_gl, "field 'rv_gk_gl'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GlGdActivity target = this.target;
        // A second call to unbind throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so the check above catches any later call.
        this.target = null;

        target.ll_home_jd = null;
        target.tv_home_jd = null;
        target.v_home_jd = null;
        target.ll_home_gl = null;
        target.tv_home_gl = null;
        target.v_home_gl = null;
        target.ll_home_jq = null;
        target.tv_home_jq = null;
        target.v_home_jq = null;
        target.rv_gk_gl = null;
    }
}
