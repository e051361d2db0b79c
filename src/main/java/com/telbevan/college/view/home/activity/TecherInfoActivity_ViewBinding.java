/*
 * Connects a TecherInfoActivity to its layout. The constructor finds nine views by id under a
 * source view and stores each one in the activity's matching field, and unbind sets those nine
 * fields to null. Unbind may run only once per binding, since it first drops the target and throws
 * if the target is already gone.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class TecherInfoActivity_ViewBinding implements Unbinder {
  private TecherInfoActivity target;

  public TecherInfoActivity_ViewBinding(TecherInfoActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set for
    // the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public TecherInfoActivity_ViewBinding(TecherInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is missing
    // or the view has another class.
    target.iv_techet_det_return = Utils.findRequiredViewAsType(source, R.id.iv_techet_det_return, "field 'iv_techet_det_return'", ImageView.class);
    target.ll_consulting = Utils.findRequiredViewAsType(source, R.id.ll_consulting, "field 'll_consulting'", LinearLayout.class);
    target.bt_course_promptly_sign = Utils.findRequiredViewAsType(source, R.id.bt_course_promptly_sign, "field 'bt_course_promptly_sign'", Button.class);
    target.iv_techer_pic = Utils.findRequiredViewAsType(source, R.id.iv_techer_pic, "field 'iv_techer_pic'", ImageView.class);
    target.tv_techer_name = Utils.findRequiredViewAsType(source, R.id.tv_techer_name, "field 'tv_techer_name'", TextView.class);
    target.tv_teacher_tags = Utils.findRequiredViewAsType(source, R.id.tv_teacher_tags, "field 'tv_teacher_tags'", TextView.class);
    target.tv_feature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tv_feature'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.tv_send_world = Utils.findRequiredViewAsType(source, R.id.tv_send_world, "field 'tv_send_world'", TextView.class);
  }

  @Override
  public void unbind() {
    TecherInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call fail at the check above.
    this.target = null;

    target.iv_techet_det_return = null;
    target.ll_consulting = null;
    target.bt_course_promptly_sign = null;
    target.iv_techer_pic = null;
    target.tv_techer_name = null;
    target.tv_teacher_tags = null;
    target.tv_feature = null;
    target.tv_introduction = null;
    target.tv_send_world = null;
  }
}
