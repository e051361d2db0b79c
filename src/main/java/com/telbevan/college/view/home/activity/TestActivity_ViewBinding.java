/*
 * Looks up each view field of TestActivity by id in a root view and assigns it, failing with a
 * message that names the field if a view is missing or has the wrong type. unbind nulls those same
 * fields and may run only once per binding.
 */
package com.telbevan.college.view.home.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.telbevan.college.widget.CustomScrollViewPager;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Without an explicit root, lookups search the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Every lookup is required. btn_login binds to btnBegin and btn binds to a CheckBox, so the
    // layout types must match these classes.
    target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tvTestTime'", TextView.class);
    target.tvTestSum = Utils.findRequiredViewAsType(source, R.id.tv_test_sum, "field 'tvTestSum'", TextView.class);
    target.btnBegin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnBegin'", Button.class);
    target.allSelectClass = Utils.findRequiredViewAsType(source, R.id.all_select_class, "field 'allSelectClass'", LinearLayout.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.tvTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'tvTestTitle'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", CheckBox.class);
    target.vpTest = Utils.findRequiredViewAsType(source, R.id.vp_test, "field 'vpTest'", CustomScrollViewPager.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTestTime = null;
    target.tvTestSum = null;
    target.btnBegin = null;
    target.allSelectClass = null;
    target.llHome = null;
    target.tvTestTitle = null;
    target.btnNext = null;
    target.btn = null;
    target.vpTest = null;
    target.llSelect = null;
  }
}
