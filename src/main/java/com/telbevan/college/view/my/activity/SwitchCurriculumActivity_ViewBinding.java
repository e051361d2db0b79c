/*
 * Connects SwitchCurriculumActivity's list and close button to the views found by id, and throws
 * if either is missing or of another type. unbind sets both fields and the target to null, and a
 * second call throws.
 */
package com.telbevan.college.view.my.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class SwitchCurriculumActivity_ViewBinding implements Unbinder {
  private SwitchCurriculumActivity target;

  public SwitchCurriculumActivity_ViewBinding(SwitchCurriculumActivity target) {
    // Without an explicit root, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SwitchCurriculumActivity_ViewBinding(SwitchCurriculumActivity target, View source) {
    this.target = target;

    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
  }

  @Override
  public void unbind() {
    SwitchCurriculumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
    target.ivFinish = null;
  }
}
