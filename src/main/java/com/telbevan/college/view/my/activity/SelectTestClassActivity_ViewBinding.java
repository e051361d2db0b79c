/*
 * Binds SelectTestClassActivity's list and close-button fields by id, from the window's decor view
 * or from a given root, and clears them on unbind; a second unbind throws IllegalStateException
 * because the target is cleared first.
 */
package com.telbevan.college.view.my.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class SelectTestClassActivity_ViewBinding implements Unbinder {
  private SelectTestClassActivity target;

  public SelectTestClassActivity_ViewBinding(SelectTestClassActivity target) {
    // Looks up views in the activity's window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTestClassActivity_ViewBinding(SelectTestClassActivity target, View source) {
    this.target = target;

    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectTestClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
    target.ivFinish = null;
  }
}
