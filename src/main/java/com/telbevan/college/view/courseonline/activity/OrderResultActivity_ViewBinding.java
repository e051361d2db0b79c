/*
 * Binds the two buttons and the two payment-result text views of OrderResultActivity to its
 * fields, and nulls them in unbind.
 */
package com.telbevan.college.view.courseonline.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class OrderResultActivity_ViewBinding implements Unbinder {
    private OrderResultActivity target;

    public OrderResultActivity_ViewBinding(OrderResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderResultActivity_ViewBinding(OrderResultActivity target, View source) {
        this.target = target;

        // btnShareCourse is looked up by R.id.btn_go_back. The quoted field name appears in the
        // exception thrown when that id is missing or is not a Button.
        target.btnShareCourse = Utils.findRequiredViewAsType(source, R.id.btn_go_back, "field 'btnShareCourse'", Button.class);
        target.btnMyOrder = Utils.findRequiredViewAsType(source, R.id.btn_my_order, "field 'btnMyOrder'", Button.class);
        target.tvPayTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_title, "field 'tvPayTypeTitle'", TextView.class);
        target.tvPayTypeDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_detail, "field 'tvPayTypeDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderResultActivity target = this.target;
        // After the first unbind has cleared target, any further call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnShareCourse = null;
        target.btnMyOrder = null;
        target.tvPayTypeTitle = null;
        target.tvPayTypeDetail = null;
    }
}
