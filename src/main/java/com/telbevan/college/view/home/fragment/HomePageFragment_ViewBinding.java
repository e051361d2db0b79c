/*
 * Looks up the views of HomePageFragment's layout by id and stores them in the fragment's fields,
 * then clears those fields again on unbind. The constructor resolves every id under the given root
 * view through ButterKnife's Utils, which fails at once if a view is absent or has the wrong type.
 * unbind nulls the same fields and forgets the fragment, so it must be called only once per
 * binding.
 */
package com.telbevan.college.view.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards, which is how a second unbind is detected.
     */
    private HomePageFragment target;

    /**
     * source must be the inflated layout root containing every id listed below; one missing id
     * makes construction throw, so layout changes and field changes have to stay in step.
     */
    public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
        this.target = target;

        // Each field is cast to the class named in the call, so the declared field type in
        // HomePageFragment must match the view class in the layout.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_title_user_logo = Utils.findRequiredViewAsType(source, R.id.tv_title_user_logo, "field 'tv_title_user_logo'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
        target.rv_gk_gl = Utils.findRequiredViewAsType(source, R.id.rv_gk_gl, "field 'rv_gk_gl'", RecyclerView.class);
        target.rv_gk_bf = Utils.findRequiredViewAsType(source, R.id.rv_gk_bf, "field 'rv_gk_bf'", RecyclerView.class);
        target.rv_gk_wd = Utils.findRequiredViewAsType(source, R.id.rv_gk_wd, "field 'rv_gk_wd'", RecyclerView.class);
        target.rv_gk_jd = Utils.findRequiredViewAsType(source, R.id.rv_gk_jd, "field 'rv_gk_jd'", RecyclerView.class);
        target.rv_gk_al = Utils.findRequiredViewAsType(source, R.id.rv_gk_al, "field 'rv_gk_al'", RecyclerView.class);
        target.ll_teaching_material = Utils.findRequiredViewAsType(source, R.id.ll_teaching_material, "field 'll_teaching_material'", LinearLayout.class);
        target.rv_home_jd_course = Utils.findRequiredViewAsType(source, R.id.rv_home_jd_course, "field 'rv_home_jd_course'", RecyclerView.class);
        target.ll_home_jd = Utils.findRequiredViewAsType(source, R.id.ll_home_jd, "field 'll_home_jd'", LinearLayout.class);
        target.tv_home_jd = Utils.findRequiredViewAsType(source, R.id.tv_home_jd, "field 'tv_home_jd'", TextView.class);
        // The three v_home_* views are looked up without a class argument, so their fields receive
        // a plain View and no cast is checked.
        target.v_home_jd = Utils.findRequiredView(source, R.id.v_home_jd, "field 'v_home_jd'");
        target.ll_home_gl = Utils.findRequiredViewAsType(source, R.id.ll_home_gl, "field 'll_home_gl'", LinearLayout.class);
        target.tv_home_gl = Utils.findRequiredViewAsType(source, R.id.tv_home_gl, "field 'tv_home_gl'", TextView.class);
        target.v_home_gl = Utils.findRequiredView(source, R.id.v_home_gl, "field 'v_home_gl'");
        target.ll_home_jq = Utils.findRequiredViewAsType(source, R.id.ll_home_jq, "field 'll_home_jq'", LinearLayout.class);
        target.tv_home_jq = Utils.findRequiredViewAsType(source, R.id.tv_home_jq, "field 'tv_home_jq'", TextView.class);
        target.v_home_jq = Utils.findRequiredView(source, R.id.v_home_jq, "field 'v_home_jq'");
        target.tv_msjd_next = Utils.findRequiredViewAsType(source, R.id.tv_msjd_next, "field 'tv_msjd_next'", TextView.class);
        target.iv_home_jh1 = Utils.findRequiredViewAsType(source, R.id.iv_home_jh1, "field 'iv_home_jh1'", ImageView.class);
        target.iv_home_jh2 = Utils.findRequiredViewAsType(source, R.id.iv_home_jh2, "field 'iv_home_jh2'", ImageView.class);
        target.tv_gl_gd = Utils.findRequiredViewAsType(source, R.id.tv_gl_gd, "field 'tv_gl_gd'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before the views are released, so a repeated
        // call reaches the null check and throws instead of clearing twice.
        HomePageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here; a binding added above needs a
        // matching line here, or the fragment keeps a reference to a view after unbind.
        target.iv_back = null;
        target.tv_title = null;
        target.tv_title_user_logo = null;
        target.banner = null;
        target.rv_video = null;
        target.rv_gk_gl = null;
        target.rv_gk_bf = null;
        target.rv_gk_wd = null;
        target.rv_gk_jd = null;
        target.rv_gk_al = null;
        target.ll_teaching_material = null;
        target.rv_home_jd_course = null;
        target.ll_home_jd = null;
        target.tv_home_jd = null;
        target.v_home_jd = null;
        target.ll_home_gl = null;
        target.tv_home_gl = null;
        target.v_home_gl = null;
        target.ll_home_jq = null;
        target.tv_home_jq = null;
        target.v_home_jq = null;
        target.tv_msjd_next = null;
        target.iv_home_jh1 = null;
        target.iv_home_jh2 = null;
        target.tv_gl_gd = null;
    }
}
