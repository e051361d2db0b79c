/*
 * ButterKnife binder for JapaneseTestActivity. It resolves ten views from the source view, among
 * them a ViewPager, a RecyclerView, a clock TextView and several layouts, and assigns each one to
 * its field on the activity. unbind detaches the target and sets all ten fields back to null.
 */
package com.telbevan.college.view.courseonline.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class JapaneseTestActivity_ViewBinding implements Unbinder {
  private JapaneseTestActivity target;

  public JapaneseTestActivity_ViewBinding(JapaneseTestActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public JapaneseTestActivity_ViewBinding(JapaneseTestActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a mismatched view class stops the binding with an
    // exception that names the field, such as 'test_vp'.
    target.rl_contral = Utils.findRequiredViewAsType(source, R.id.rl_contral, "field 'rl_contral'", RelativeLayout.class);
    target.test_vp = Utils.findRequiredViewAsType(source, R.id.test_vp, "field 'test_vp'", ViewPager.class);
    target.test_ll_topic = Utils.findRequiredViewAsType(source, R.id.test_ll_topic, "field 'test_ll_topic'", LinearLayout.class);
    target.test_ll_next = Utils.findRequiredViewAsType(source, R.id.test_ll_next, "field 'test_ll_next'", LinearLayout.class);
    target.test_ll_sheet = Utils.findRequiredViewAsType(source, R.id.test_ll_sheet, "field 'test_ll_sheet'", LinearLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.test_rv_sheet = Utils.findRequiredViewAsType(source, R.id.test_rv_sheet, "field 'test_rv_sheet'", RecyclerView.class);
    target.rl_btoom_select_vp = Utils.findRequiredViewAsType(source, R.id.rl_btoom_select_vp, "field 'rl_btoom_select_vp'", RelativeLayout.class);
    target.test_ll_time = Utils.findRequiredViewAsType(source, R.id.test_ll_time, "field 'test_ll_time'", LinearLayout.class);
    target.tv_clock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'tv_clock'", TextView.class);
  }

  @Override
  public void unbind() {
    JapaneseTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes any later unbind call fail the null
    // check above with IllegalStateException.
    this.target = null;

    target.rl_contral = null;
    target.test_vp = null;
    target.test_ll_topic = null;
    target.test_ll_next = null;
    target.test_ll_sheet = null;
    target.ll_view = null;
    target.test_rv_sheet = null;
    target.rl_btoom_select_vp = null;
    target.test_ll_time = null;
    target.tv_clock = null;
  }
}
