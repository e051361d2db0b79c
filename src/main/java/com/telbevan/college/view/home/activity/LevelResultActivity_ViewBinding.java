/*
 * Connects the result screen's view fields to the views in its layout and releases them again,
 * using ButterKnife's Unbinder contract. The constructor finds each field's view by id inside a
 * source view and assigns it to the activity. unbind sets every one of those fields back to null.
 * Each binding object is single-use: unbind drops the target reference, so a second call throws.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class LevelResultActivity_ViewBinding implements Unbinder {
  private LevelResultActivity target;

  /**
   * Searches the whole window, so the content view must already be set and every id must exist
   * somewhere in it.
   */
  public LevelResultActivity_ViewBinding(LevelResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LevelResultActivity_ViewBinding(LevelResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view is not of the given class. A layout mismatch therefore fails at bind time instead of
    // leaving a null field for later.
    target.iv_testback = Utils.findRequiredViewAsType(source, R.id.iv_testback, "field 'iv_testback'", ImageView.class);
    target.tv_current_remark = Utils.findRequiredViewAsType(source, R.id.tv_current_remark, "field 'tv_current_remark'", TextView.class);

    // The level markers are bound as plain Views with findRequiredView because the activity only
    // changes their background.
    target.v_current_level_0 = Utils.findRequiredView(source, R.id.v_current_level_0, "field 'v_current_level_0'");
    target.tv_0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv_0'", TextView.class);

    target.v_current_level_n5 = Utils.findRequiredView(source, R.id.v_current_level_n5, "field 'v_current_level_n5'");
    target.tv_n5 = Utils.findRequiredViewAsType(source, R.id.tv_n5, "field 'tv_n5'", TextView.class);

    target.v_current_level_n4 = Utils.findRequiredView(source, R.id.v_current_level_n4, "field 'v_current_level_n4'");
    target.tv_n4 = Utils.findRequiredViewAsType(source, R.id.tv_n4, "field 'tv_n4'", TextView.class);

    target.v_current_level_n3 = Utils.findRequiredView(source, R.id.v_current_level_n3, "field 'v_current_level_n3'");
    target.tv_n3 = Utils.findRequiredViewAsType(source, R.id.tv_n3, "field 'tv_n3'", TextView.class);

    target.v_current_level_n2 = Utils.findRequiredView(source, R.id.v_current_level_n2, "field 'v_current_level_n2'");
    target.tv_n2 = Utils.findRequiredViewAsType(source, R.id.tv_n2, "field 'tv_n2'", TextView.class);

    target.v_current_level_n1 = Utils.findRequiredView(source, R.id.v_current_level_n1, "field 'v_current_level_n1'");
    target.tv_n1 = Utils.findRequiredViewAsType(source, R.id.tv_n1, "field 'tv_n1'", TextView.class);

    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_repeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
  }

  @Override
  public void unbind() {
    LevelResultActivity target = this.target;
    // target is read and cleared before the fields are touched, so a repeated unbind reaches this
    // check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the seventeen fields assigned in the constructor is nulled here, so the activity
    // keeps no view references after unbinding.
    target.iv_testback = null;
    target.tv_current_remark = null;

    target.v_current_level_0 = null;
    target.tv_0 = null;

    target.v_current_level_n5 = null;
    target.tv_n5 = null;

    target.v_current_level_n4 = null;
    target.tv_n4 = null;

    target.v_current_level_n3 = null;
    target.tv_n3 = null;

    target.v_current_level_n2 = null;
    target.tv_n2 = null;

    target.v_current_level_n1 = null;
    target.tv_n1 = null;

    target.tv_level = null;
    target.tv_repeat = null;
    target.tv_share = null;
  }
}
