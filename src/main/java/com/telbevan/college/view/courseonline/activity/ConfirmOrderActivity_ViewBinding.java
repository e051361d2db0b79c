/*
 * Binds ConfirmOrderActivity's view fields to views in its layout and clears them again, in the
 * Butter Knife Unbinder style. The constructor looks up each field's view by id under source and
 * stores it in the target. unbind nulls those same fields and drops the target. The two lists must
 * name the same fields, or a field keeps its view after unbinding.
 */
package com.telbevan.college.view.courseonline.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.lanretor.edittext.MyOneLineView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind uses null to detect a second call.
     */
    private ConfirmOrderActivity target;

    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // The window's decor view is the lookup root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
        this.target = target;

        // A missing id, or a view of the wrong type, makes Butter Knife's Utils throw with the
        // quoted field description. A layout change to any of these ids therefore fails at bind
        // time.
        target.ivLogoItem = Utils.findRequiredViewAsType(source, R.id.iv_logo_item, "field 'ivLogoItem'", ImageView.class);
        target.tvTitleItem = Utils.findRequiredViewAsType(source, R.id.tv_title_item, "field 'tvTitleItem'", TextView.class);
        target.tvSumItem = Utils.findRequiredViewAsType(source, R.id.tv_sum_item, "field 'tvSumItem'", TextView.class);
        target.tvCourseCenter = Utils.findRequiredViewAsType(source, R.id.tv_course_center, "field 'tvCourseCenter'", TextView.class);
        target.allBottom = Utils.findRequiredViewAsType(source, R.id.all_bottom, "field 'allBottom'", RelativeLayout.class);
        // allLine is taken as a plain View, so a view of any type with that id is accepted.
        target.allLine = Utils.findRequiredView(source, R.id.all_line, "field 'allLine'");
        target.allDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.all_discount_coupon, "field 'allDiscountCoupon'", MyOneLineView.class);
        target.allGiftCard = Utils.findRequiredViewAsType(source, R.id.all_gift_card, "field 'allGiftCard'", MyOneLineView.class);
        target.allDeductionCode = Utils.findRequiredViewAsType(source, R.id.all_deduction_code, "field 'allDeductionCode'", MyOneLineView.class);
        target.tvDeductionRecord = Utils.findRequiredViewAsType(source, R.id.tv_deduction_record, "field 'tvDeductionRecord'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.btnSumbitOrder = Utils.findRequiredViewAsType(source, R.id.btn_sumbit_order, "field 'btnSumbitOrder'", Button.class);
        target.tvNumPerson = Utils.findRequiredViewAsType(source, R.id.tv_num_person, "field 'tvNumPerson'", TextView.class);
        target.tvNowPriceItem = Utils.findRequiredViewAsType(source, R.id.tv_now_price_item, "field 'tvNowPriceItem'", TextView.class);
        target.tvOldPriceItem = Utils.findRequiredViewAsType(source, R.id.tv_old_price_item, "field 'tvOldPriceItem'", TextView.class);
        target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
        // Each of these ids is required like the ones above; none is optional.
        target.all_bottom_jiu = Utils.findRequiredViewAsType(source, R.id.all_bottom_jiu, "field 'all_bottom_jiu'", RelativeLayout.class);
        target.tv_num_person_jiu = Utils.findRequiredViewAsType(source, R.id.tv_num_person_jiu, "field 'tv_num_person_jiu'", TextView.class);
        target.tv_now_price_item_jiu = Utils.findRequiredViewAsType(source, R.id.tv_now_price_item_jiu, "field 'tv_now_price_item_jiu'", TextView.class);
        target.all_bottom_quan = Utils.findRequiredViewAsType(source, R.id.all_bottom_quan, "field 'all_bottom_quan'", RelativeLayout.class);
        target.tv_quan_course = Utils.findRequiredViewAsType(source, R.id.tv_quan_course, "field 'tv_quan_course'", TextView.class);
        target.tv_old_price_item_quan = Utils.findRequiredViewAsType(source, R.id.tv_old_price_item_quan, "field 'tv_old_price_item_quan'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // A second unbind throws IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity holds no views after unbinding.
        target.ivLogoItem = null;
        target.tvTitleItem = null;
        target.tvSumItem = null;
        target.tvCourseCenter = null;
        target.allBottom = null;
        target.allLine = null;
        target.allDiscountCoupon = null;
        target.allGiftCard = null;
        target.allDeductionCode = null;
        target.tvDeductionRecord = null;
        target.tvPrice = null;
        target.btnSumbitOrder = null;
        target.tvNumPerson = null;
        target.tvNowPriceItem = null;
        target.tvOldPriceItem = null;
        target.editRemark = null;
        target.all_bottom_jiu = null;
        target.tv_num_person_jiu = null;
        target.tv_now_price_item_jiu = null;
        target.all_bottom_quan = null;
        target.tv_quan_course = null;
        target.tv_old_price_item_quan = null;
    }
}
