/*
 * Binds the views of the payment-selection layout to the fields of PaySelectFragment and routes
 * taps on its one button to the fragment's onClick. The constructor looks up each required view by
 * id under the source view, casts it to the field's type and stores it on the target. unbind
 * reverses this: it nulls every field, detaches the click listener and drops the target. The
 * object can be unbound only once.
 */
package com.telbevan.college.view.courseonline.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.lanretor.edittext.MyOneLineView;

/*
* PaySelectFragment的ViewBinding
* */
public class PaySelectFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind. It is null after unbind, which is how a second
   * unbind call is detected.
   */
  private PaySelectFragment target;

  /**
   * Kept apart from target.btnItem so that unbind can still detach the listener after it has
   * nulled the fragment's fields.
   */
  private View btnItemView;

  public PaySelectFragment_ViewBinding(final PaySelectFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used by ButterKnife in the exception it throws when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_item, "field 'btnItem' and method 'onClick'");
    target.btnItem = Utils.castView(view, R.id.btn_item, "field 'btnItem'", Button.class);
    btnItemView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling doClick, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          //执行点击事件
        target.onClick();
      }
    });
    target.tvOrderSelectBottom = Utils.findRequiredViewAsType(source, R.id.tv_order_select_bottom, "field 'tvOrderSelectBottom'", TextView.class);
    target.allBank = Utils.findRequiredViewAsType(source, R.id.all_bank, "field 'allBank'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvSchoolAdress = Utils.findRequiredViewAsType(source, R.id.tv_school_adress, "field 'tvSchoolAdress'", TextView.class);
    target.itemAdress = Utils.findRequiredViewAsType(source, R.id.item_adress, "field 'itemAdress'", MyOneLineView.class);
    target.itemTel1 = Utils.findRequiredViewAsType(source, R.id.item_tel_1, "field 'itemTel1'", MyOneLineView.class);
    target.itemTel2 = Utils.findRequiredViewAsType(source, R.id.item_tel_2, "field 'itemTel2'", MyOneLineView.class);
    target.itemTel3 = Utils.findRequiredViewAsType(source, R.id.item_tel_3, "field 'itemTel3'", MyOneLineView.class);
    target.allOutline = Utils.findRequiredViewAsType(source, R.id.all_outline, "field 'allOutline'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PaySelectFragment target = this.target;
    // The binding is single-use. The field is cleared right after this check, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnItem = null;
    target.tvOrderSelectBottom = null;
    target.allBank = null;
    target.ivBg = null;
    target.tvSchoolAdress = null;
    target.itemAdress = null;
    target.itemTel1 = null;
    target.itemTel2 = null;
    target.itemTel3 = null;
    target.allOutline = null;

    // Detaching the listener releases the anonymous class, which keeps a reference to the
    // fragment.
    btnItemView.setOnClickListener(null);
    btnItemView = null;
  }
}
