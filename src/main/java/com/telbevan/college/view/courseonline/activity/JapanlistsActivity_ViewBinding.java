/*
 * Binds the RecyclerView with id full_recycler_time into the activity's field and clears it again
 * on unbind.
 */
package com.telbevan.college.view.courseonline.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class JapanlistsActivity_ViewBinding implements Unbinder {
  private JapanlistsActivity target;

  public JapanlistsActivity_ViewBinding(JapanlistsActivity target) {
    // Without an explicit source view, the lookup runs against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public JapanlistsActivity_ViewBinding(JapanlistsActivity target, View source) {
    this.target = target;

    target.full_recycler_time = Utils.findRequiredViewAsType(source, R.id.full_recycler_time, "field 'full_recycler_time'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JapanlistsActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.full_recycler_time = null;
  }
}
