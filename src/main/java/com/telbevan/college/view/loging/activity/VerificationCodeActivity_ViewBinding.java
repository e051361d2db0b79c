/*
 * Binds VerificationCodeActivity's back icon, phone label, PswInputView and code TextView, from
 * the window's decor view or from a given root. unbind nulls those four fields. The binding holds
 * only target, so after unbind it keeps no reference to the activity.
 */
package com.telbevan.college.view.loging.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.telbevan.college.widget.PswInputView;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // PswInputView is an app widget; the lookup still checks that the view found is of that class
    // before assigning it.
    target.psw_input = Utils.findRequiredViewAsType(source, R.id.psw_input, "field 'psw_input'", PswInputView.class);
    target.tv_login_security_code = Utils.findRequiredViewAsType(source, R.id.tv_login_security_code, "field 'tv_login_security_code'", TextView.class);
  }

  @Override
  public void unbind() {
    VerificationCodeActivity target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_phone = null;
    target.psw_input = null;
    target.tv_login_security_code = null;
  }
}
