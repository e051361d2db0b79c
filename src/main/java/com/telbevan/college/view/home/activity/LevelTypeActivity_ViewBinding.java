/*
 * Binds seven views of a LevelTypeActivity layout to the activity's fields, and later clears them.
 * The constructor looks up each view by ID in the given root and casts it to ImageView or
 * TextView. It fails at once if any of these required views is missing. unbind sets every field
 * back to null and may run only once per instance.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class LevelTypeActivity_ViewBinding implements Unbinder {
  private LevelTypeActivity target;

  /**
   * With only an activity, the window's decor view becomes the root searched for every ID.
   */
  public LevelTypeActivity_ViewBinding(LevelTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LevelTypeActivity_ViewBinding(LevelTypeActivity target, View source) {
    this.target = target;

    target.iv_testback = Utils.findRequiredViewAsType(source, R.id.iv_testback, "field 'iv_testback'", ImageView.class);
    target.tv_test_4 = Utils.findRequiredViewAsType(source, R.id.tv_test_4, "field 'tv_test_4'", TextView.class);
    target.tv_test_3 = Utils.findRequiredViewAsType(source, R.id.tv_test_3, "field 'tv_test_3'", TextView.class);
    target.tv_test_2 = Utils.findRequiredViewAsType(source, R.id.tv_test_2, "field 'tv_test_2'", TextView.class);
    target.tv_test_1 = Utils.findRequiredViewAsType(source, R.id.tv_test_1, "field 'tv_test_1'", TextView.class);
    target.tv_test_0 = Utils.findRequiredViewAsType(source, R.id.tv_test_0, "field 'tv_test_0'", TextView.class);
    target.iv_adsimg = Utils.findRequiredViewAsType(source, R.id.iv_adsimg, "field 'iv_adsimg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying the target and nulling the field first means a second unbind call hits the null
    // check and throws, rather than clearing fields twice.
    LevelTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_testback = null;
    target.tv_test_4 = null;
    target.tv_test_3 = null;
    target.tv_test_2 = null;
    target.tv_test_1 = null;
    target.tv_test_0 = null;
    target.iv_adsimg = null;
  }
}
