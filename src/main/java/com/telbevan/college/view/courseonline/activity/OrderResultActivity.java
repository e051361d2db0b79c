/*
 * Shows the result screen after a payment type was chosen. It reads the chosen type from the
 * launching intent, sets a title and a detail message for that type, and sets listeners on the two
 * buttons. The share button reloads the last stored order from shared preferences as JSON and
 * passes its title, image and set id to the share helper. The order button gets its listener
 * according to the payment type.
 */
package com.telbevan.college.view.courseonline.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.CampusEnvironmentBean;
import com.telbevan.college.model.bean.OrderBean;
import com.telbevan.college.utils.CommonUtils;
import com.telbevan.college.utils.GsonUtils;
import com.lanretor.baselibrary.utils.SPUtils;

public class OrderResultActivity extends BaseAct {

    @BindView(R.id.btn_go_back)
    Button btnShareCourse;
    @BindView(R.id.btn_my_order)
    Button btnMyOrder;
    @BindView(R.id.tv_pay_type_title)
    TextView tvPayTypeTitle;
    @BindView(R.id.tv_pay_type_detail)
    TextView tvPayTypeDetail;

    /**
     * Used as the detail text for both the "支付宝" and the "微信" results.
     */
    String textalipy = "恭喜您,购买课程成功,请等待课程顾问的联系~";
    String textBank = "课程为您保存下来啦!请您在24小时进行付款,为\n了维护您的权益,请保存好付款记录哦~";
    String textPinTuan1 = "还差1人即可拼单成功,分享给好友一起拼单吧";
    String textPintuan2 = "你已成功发起拼单,还差1人,赶快邀请好友\n一起拼单吧";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_result;
    }


    @Override
    protected void initData() {
        super.initData();

        getTitleView().setText("支付结果");


        setPayResult();
        btnShareCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is read at click time, so the share uses whatever order was last stored
                // under "orderData", not the order stored when the screen opened.
                String course_data = (String) SPUtils.getData(mContext, "orderData", "");
                OrderBean orderBean = GsonUtils.fromJson(course_data, new TypeToken<OrderBean>() {
                }.getType());
                // Sharing is skipped without any message when no order bean comes back from the
                // stored text.
                if (orderBean != null) {
                    CommonUtils.showShare(OrderResultActivity.this,
                            orderBean.getCourse_title(),
                            orderBean.getCourse_img(),
                            orderBean.getSet_id());
                }
            }
        });


    }

    private void setPayResult() {
        // The "content" extra carries the payment label. Three cases leave both text views as the
        // layout defines them and set no listener on btnMyOrder: the extra is null, it is empty,
        // or it matches none of the four labels below.
        String type = getIntent().getStringExtra("content");

        if (!TextUtils.isEmpty(type)) {
            if (type.equals("支付宝") || type.equals("微信")) {
                tvPayTypeTitle.setText("支付成功");
                tvPayTypeDetail.setText(textalipy);
                clickButton(1);
            } else if (type.equals("银行转账")) {
                tvPayTypeTitle.setText("你已成功选择【银行转账】");
                tvPayTypeDetail.setText(textBank);
                clickButton(0);
            } else if (type.equals("线下付款")) {
                tvPayTypeTitle.setText("你已成功选择【线下付款】");
                // Only the offline branch reads the "data" extra. For a campus named A at address
                // B, the detail says A was chosen, asks for payment at A within 24 hours, then
                // ends with the address B.
                CampusEnvironmentBean data = (CampusEnvironmentBean) getIntent().getSerializableExtra("data");
                if (data != null) {
                    tvPayTypeDetail.setText(" 你已选择" + data.getCampus_name() +
                            "的课程!请您在24小时内到" +
                            data.getCampus_name() + "\n进行付款哦!" +
                            "付款地址:" + data.getCampus_address());

                } else {
                    // With no campus data there is nothing to fill in, so the detail line is
                    // hidden.
                    tvPayTypeDetail.setVisibility(View.GONE);
                }
                clickButton(0);

            }

        }
    }


    /**
     * Called with 1 for the two online payment labels and 0 for bank transfer and offline payment.
     * Each call replaces any listener btnMyOrder already had.
     */
    private void clickButton(int type) {
        if (type == 1) {
            btnMyOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            btnMyOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
