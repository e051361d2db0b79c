/*
 * Wires MyMaterialActivity to its layout: the constructors look up each bound view by id in the
 * given root, or in the window's decor view by default, store it in the activity's fields, and
 * attach click listeners that call tagOne and tagTwo. unbind reverses this by clearing the fields
 * and removing both click listeners, so it may run only once per binding.
 */
package com.telbevan.college.view.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class MyMaterialActivity_ViewBinding implements Unbinder {
  private MyMaterialActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on, after the
   * activity's field has already been nulled.
   */
  private View tvTagOneView;
  private View tvTagTwoView;

  public MyMaterialActivity_ViewBinding(MyMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMaterialActivity_ViewBinding(final MyMaterialActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once, cast for the field and reused for the listener; if the id is
    // missing, the lookup fails and the error names this field and method.
    view = Utils.findRequiredView(source, R.id.tv_tag_one, "field 'tvTagOne' and method 'tagOne'");
    target.tvTagOne = Utils.castView(view, R.id.tv_tag_one, "field 'tvTagOne'", TextView.class);
    tvTagOneView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tagOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_two, "field 'tvTagTwo' and method 'tagTwo'");
    target.tvTagTwo = Utils.castView(view, R.id.tv_tag_two, "field 'tvTagTwo'", TextView.class);
    tvTagTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tagTwo();
      }
    });
    target.allTagThree = Utils.findRequiredViewAsType(source, R.id.all_tag_three, "field 'allTagThree'", RelativeLayout.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.btn_empty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btn_empty'", Button.class);
  }

  @Override
  public void unbind() {
    MyMaterialActivity target = this.target;
    // Because target is nulled right after this check, any later unbind fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagOne = null;
    target.tvTagTwo = null;
    target.allTagThree = null;
    target.rvItem = null;
    target.layout_empty = null;
    target.tv_empty = null;
    target.btn_empty = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through their
    // captured target.
    tvTagOneView.setOnClickListener(null);
    tvTagOneView = null;
    tvTagTwoView.setOnClickListener(null);
    tvTagTwoView = null;
  }
}
