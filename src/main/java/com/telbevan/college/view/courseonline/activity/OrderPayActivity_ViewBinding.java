/*
 * Binds the six views that OrderPayActivity uses onto the activity's fields and clears them again
 * in unbind. The six views are the order price text, the order number text and four
 * OrderPayItemView payment rows. The constructor does every lookup at once. unbind can succeed
 * once, after which the binder holds no reference to the activity.
 */
package com.telbevan.college.view.courseonline.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.telbevan.college.widget.OrderPayItemView;

public class OrderPayActivity_ViewBinding implements Unbinder {
    private OrderPayActivity target;

    public OrderPayActivity_ViewBinding(OrderPayActivity target) {
        // Uses the window's decor view as the search root, so the activity's content layout has to
        // be in place for these lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is absent from the
        // layout or the view has another type.
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.orderPayItemAlipay = Utils.findRequiredViewAsType(source, R.id.order_pay_item_alipay, "field 'orderPayItemAlipay'", OrderPayItemView.class);
        target.orderPayItemWeixin = Utils.findRequiredViewAsType(source, R.id.order_pay_item_weixin, "field 'orderPayItemWeixin'", OrderPayItemView.class);
        target.orderPayItemBank = Utils.findRequiredViewAsType(source, R.id.order_pay_item_bank, "field 'orderPayItemBank'", OrderPayItemView.class);
        target.orderPayItemOutLine = Utils.findRequiredViewAsType(source, R.id.order_pay_item_out_line, "field 'orderPayItemOutLine'", OrderPayItemView.class);
    }

    @Override
    public void unbind() {
        OrderPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes a second unbind call fail at the check
        // above.
        this.target = null;

        target.tvOrderPrice = null;
        target.tvOrderNumber = null;
        target.orderPayItemAlipay = null;
        target.orderPayItemWeixin = null;
        target.orderPayItemBank = null;
        target.orderPayItemOutLine = null;
    }
}
