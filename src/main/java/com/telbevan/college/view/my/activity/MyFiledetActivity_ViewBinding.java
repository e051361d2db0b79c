/*
 * Connects MyFiledetActivity to its layout: the constructors look up the title and content
 * TextViews by id in the given root, or in the window's decor view by default, and store them in
 * the activity's fields; unbind clears them again.
 */
package com.telbevan.college.view.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class MyFiledetActivity_ViewBinding implements Unbinder {
  private MyFiledetActivity target;

  public MyFiledetActivity_ViewBinding(MyFiledetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFiledetActivity_ViewBinding(MyFiledetActivity target, View source) {
    this.target = target;

    target.tv_file_det_title = Utils.findRequiredViewAsType(source, R.id.tv_file_det_title, "field 'tv_file_det_title'", TextView.class);
    target.tv_con_det = Utils.findRequiredViewAsType(source, R.id.tv_con_det, "field 'tv_con_det'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFiledetActivity target = this.target;
    // Because the first unbind nulls target, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_file_det_title = null;
    target.tv_con_det = null;
  }
}
