/*
 * Binds ChangeCommonActivity's two field groups, both password inputs, the phone and code inputs
 * and the get-code label. It also sends clicks on btn_sure to the activity's sure method. The
 * button is not stored in the activity: the binding keeps it in btnSureView only so unbind can
 * detach its listener after nulling the seven fields.
 */
package com.telbevan.college.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class ChangeCommonActivity_ViewBinding implements Unbinder {
  private ChangeCommonActivity target;

  private View btnSureView;

  public ChangeCommonActivity_ViewBinding(ChangeCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listener can call target.sure.
   */
  public ChangeCommonActivity_ViewBinding(final ChangeCommonActivity target, View source) {
    this.target = target;

    View view;
    target.allChangePwd = Utils.findRequiredViewAsType(source, R.id.all_change_pwd, "field 'allChangePwd'", LinearLayout.class);
    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'editOldPwd'", EditText.class);
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'editNewPwd'", EditText.class);
    target.allChangeMobile = Utils.findRequiredViewAsType(source, R.id.all_change_mobile, "field 'allChangeMobile'", LinearLayout.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    // The lookup's description names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'sure'");
    btnSureView = view;
    // A fast second tap is dropped by the debouncing listener, so one double tap does not run sure
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allChangePwd = null;
    target.editOldPwd = null;
    target.editNewPwd = null;
    target.allChangeMobile = null;
    target.editPhone = null;
    target.editCode = null;
    target.tvGetCode = null;

    // Clearing the listener drops the inner class, and with it the inner class's reference to the
    // activity.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
