/*
 * Binds the stage test screen's views to its annotated fields. The one-argument constructor
 * searches the window's decor view. The two-argument one looks up the title, the previous-question
 * button, the next/submit checkbox and the pager by id, and fails with the field name when an id
 * is missing or has another type. unbind nulls all four fields.
 */
package com.telbevan.college.view.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.telbevan.college.widget.CustomScrollViewPager;

public class MyStageTestActivity_ViewBinding implements Unbinder {
  private MyStageTestActivity target;

  public MyStageTestActivity_ViewBinding(MyStageTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyStageTestActivity_ViewBinding(MyStageTestActivity target, View source) {
    this.target = target;

    target.tvTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'tvTestTitle'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", CheckBox.class);
    target.vpTest = Utils.findRequiredViewAsType(source, R.id.vp_test, "field 'vpTest'", CustomScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyStageTestActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTestTitle = null;
    target.btnNext = null;
    target.btn = null;
    target.vpTest = null;
  }
}
