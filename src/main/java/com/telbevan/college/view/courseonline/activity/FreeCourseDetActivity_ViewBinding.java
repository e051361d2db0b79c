/*
 * ButterKnife binder for FreeCourseDetActivity. Constructing it looks up eight views by id in the
 * source view and assigns them to the activity's fields, and unbind sets the same eight fields
 * back to null. The one-argument constructor uses the window's decor view as the source.
 */
package com.telbevan.college.view.courseonline.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class FreeCourseDetActivity_ViewBinding implements Unbinder {
  private FreeCourseDetActivity target;

  /**
   * Binding against getWindow().getDecorView() requires the activity's content view to be set
   * already, or the required lookups below will not find their ids.
   */
  public FreeCourseDetActivity_ViewBinding(FreeCourseDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeCourseDetActivity_ViewBinding(FreeCourseDetActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type stops the binding with an
    // exception that names the field, for example 'webview'.
    target.iv_freedet_pic = Utils.findRequiredViewAsType(source, R.id.iv_freedet_pic, "field 'iv_freedet_pic'", ImageView.class);
    target.tv_freedet_title = Utils.findRequiredViewAsType(source, R.id.tv_freedet_title, "field 'tv_freedet_title'", TextView.class);
    target.rv_freedet_list = Utils.findRequiredViewAsType(source, R.id.rv_freedet_list, "field 'rv_freedet_list'", RecyclerView.class);
    target.tv_type_set = Utils.findRequiredViewAsType(source, R.id.tv_type_set, "field 'tv_type_set'", TextView.class);
    target.nest_group = Utils.findRequiredViewAsType(source, R.id.nest_group, "field 'nest_group'", NestedScrollView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tv_freedet_xcx = Utils.findRequiredViewAsType(source, R.id.tv_freedet_xcx, "field 'tv_freedet_xcx'", TextView.class);
    target.iv_freedet_xcx = Utils.findRequiredViewAsType(source, R.id.iv_freedet_xcx, "field 'iv_freedet_xcx'", ImageView.class);
  }

  @Override
  public void unbind() {
    FreeCourseDetActivity target = this.target;
    // Because target is set to null on the first unbind, a second call throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_freedet_pic = null;
    target.tv_freedet_title = null;
    target.rv_freedet_list = null;
    target.tv_type_set = null;
    target.nest_group = null;
    target.webview = null;
    target.tv_freedet_xcx = null;
    target.iv_freedet_xcx = null;
  }
}
