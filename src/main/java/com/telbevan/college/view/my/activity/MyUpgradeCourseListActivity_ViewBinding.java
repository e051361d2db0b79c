/*
 * Binds MyUpgradeCourseListActivity's recycler list to its field by id and throws if the view is
 * missing or of another type. unbind clears the field and rejects a second call.
 */
package com.telbevan.college.view.my.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class MyUpgradeCourseListActivity_ViewBinding implements Unbinder {
  private MyUpgradeCourseListActivity target;

  public MyUpgradeCourseListActivity_ViewBinding(MyUpgradeCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyUpgradeCourseListActivity_ViewBinding(MyUpgradeCourseListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_upgrade, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyUpgradeCourseListActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
