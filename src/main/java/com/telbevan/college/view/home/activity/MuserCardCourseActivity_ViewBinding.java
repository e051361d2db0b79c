/*
 * Binds MuserCardCourseActivity's SmartRefreshLayout and RecyclerView from its layout, either from
 * the window's decor view or from a given root. unbind clears both fields and the binding's own
 * target reference.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MuserCardCourseActivity_ViewBinding implements Unbinder {
  private MuserCardCourseActivity target;

  public MuserCardCourseActivity_ViewBinding(MuserCardCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MuserCardCourseActivity_ViewBinding(MuserCardCourseActivity target, View source) {
    this.target = target;

    // Both views must exist under source with these ids and types, or construction fails with an
    // exception naming the missing field.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SmartRefreshLayout.class);
    target.rv_muser_card_item = Utils.findRequiredViewAsType(source, R.id.rv_muser_card_item, "field 'rv_muser_card_item'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MuserCardCourseActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.rv_muser_card_item = null;
  }
}
