/*
 * Shows an order's price and number from the "data" extra and offers payment methods, and
 * onRootClick picks a route from the tapped item's tag. Alipay, WeChat and offline payment first
 * call selpay with that code. The Alipay route runs PayTask on a background thread and posts the
 * result to mHandler, the WeChat route sends a PayReq through the WeChat SDK, and offline payment
 * opens CommonActivity. initData saves the order to SPUtils as JSON, and onResume reads it back
 * once a WeChat payment has been started.
 */
package com.telbevan.college.view.courseonline.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.telbevan.college.R;
import com.telbevan.college.alipay.PayResult;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.OrderBean;
import com.telbevan.college.model.bean.OrderPayBean;
import com.telbevan.college.net.CourseOnlineLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.GsonUtils;
import com.telbevan.college.utils.PopWindowUtils;
import com.telbevan.college.widget.OrderPayItemView;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.SPUtils;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class OrderPayActivity extends BaseAct implements OrderPayItemView.OnRootClickListener {
    @BindView(R.id.order_pay_item_weixin)
    OrderPayItemView orderPayItemWeixin;

    @BindView(R.id.order_pay_item_alipay)
    OrderPayItemView orderPayItemAlipay;

    @BindView(R.id.order_pay_item_bank)
    OrderPayItemView orderPayItemBank;

    @BindView(R.id.order_pay_item_out_line)
    OrderPayItemView orderPayItemOutLine;

    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    /**
     * Set only in wchatPay and checked in onResume.
     */
    private boolean isClickPay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initView() {
        super.initView();

        getTitleView().setText("支付订单");
        orderPayItemAlipay.initMine(R.mipmap.alipay_order, "支付宝支付", "推荐有支付宝账号的用户使用", false);
        // onRootClick switches on the view tag using the same numbers 1 to 4 given in these calls.
        orderPayItemAlipay.setOnRootClickListener(this, 1);
        orderPayItemWeixin.initMine(R.mipmap.weixin_order, "微信支付", "推荐有微信账号的用户使用", false);
        orderPayItemWeixin.setOnRootClickListener(this, 2);
        String isway = getIntent().getStringExtra("isWay");
        Log.e("isway","isway: "+isway);
       // The bank transfer and offline items are set up only when "isWay" is absent or not "1".
       if (isway == null || !isway.equals("1")) {
           orderPayItemBank.initMine(R.mipmap.yin_order, "银行转账", "转账到卡", true);
           orderPayItemBank.setOnRootClickListener(this, 3);
           orderPayItemOutLine.initMine(R.mipmap.out_line, "线下支付", "到示例学院交易", true);
           orderPayItemOutLine.setOnRootClickListener(this, 4);
       }
        // The back icon and the back key both show the exit popup instead of closing directly.
        getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.showExitOrderPayActivity(OrderPayActivity.this);
            }
        });
    }

    private OrderBean orderData;

    @Override
    protected void initData() {
        super.initData();
        orderData = (OrderBean) getIntent().getSerializableExtra("data");
        tvOrderPrice.setText("应付价格：¥" + orderData.getCourse_price());
        CharSequence txt = tvOrderPrice.getText();
        SpannableString builderOrderPrice = new SpannableString(txt);
        // The prefix "应付价格：¥" is 6 characters, so range 0–5 greys "应付价格：" and range 5 to the end
        // colours and enlarges both "¥" and the price.
        builderOrderPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderOrderPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6029")), 5, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderOrderPrice.setSpan(new RelativeSizeSpan(1.4f), 5, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderPrice.setText(builderOrderPrice);
        // Saved so onResume can read the order back after the app returns from WeChat.
        SPUtils.putData(mContext, "orderData", GsonUtils.toJson(orderData));
        tvOrderNumber.setText("订单编号 : " + orderData.getOrder_number());
        txt = tvOrderNumber.getText();
        SpannableString builderOrderNumber = new SpannableString(txt);
        // "订单编号 : " is 7 characters, so range 0–6 greys up to the colon and the dark colour starts
        // at the following space.
        builderOrderNumber.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderOrderNumber.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 6, tvOrderNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderNumber.setText(builderOrderNumber);
    }

    private void goPay(int payment) {
        showLoading();
        // The tag value goes to the server unchanged. On success, 1 leads to Alipay, 2 to WeChat,
        // and every other code (here only 4) opens CommonActivity with the returned OrderPayBean.
        new CourseOnlineLoader(OrderPayActivity.this).selpay(orderData.getOrder_number(), payment).subscribe(new MySubscriber<BaseBean<OrderPayBean>>() {
            @Override
            protected void onFinish() {
                stopLoading();
            }

            @Override
            public void onSuccess(BaseBean<OrderPayBean> bean) {
                if (payment == 1) {
                    alipay(bean.getData().getInfo());
                } else if (payment == 2) {
                    wchatPay(bean.getData());
                } else {
                    Intent intent = new Intent(mContext, CommonActivity.class);
                    intent.putExtra("content", "线下付款");
                    intent.putExtra("data", bean.getData());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRootClick(View view) {
        // Case 3 makes no request and only opens the bank transfer page.
        int payment = (int) view.getTag();
        switch (payment) {
            case 1:
                goPay(payment);
                break;
            case 2:
                goPay(2);
                break;
            case 3:
                IntentUtils.startActivity(mContext, CommonActivity.class, "银行转账");
                break;
            case 4:
                goPay(4);
                break;
        }
    }

    private void wchatPay(OrderPayBean orderPayBean) {
        // The flag is set before the install check, so it is true even when WeChat is missing and
        // the method returns early.
        isClickPay = true;
        String wxAppid = "WECHAT_APP_ID_PLACEHOLDER";
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(wxAppid);
        if (!api.isWXAppInstalled()) {
            ToastUtils.ToastMessage(this, "您还没有安装微信...");
            return;
        }
        PayReq req = new PayReq();
        req.appId = wxAppid;
        req.partnerId = "WECHAT_PARTNER_ID_PLACEHOLDER";
        req.prepayId = orderPayBean.getPrepayid();
        req.nonceStr = orderPayBean.getNonceStr();
        // The SDK fields are strings, so the numeric timestamp is converted; packageValue is the
        // fixed "Sign=WXPay".
        req.timeStamp = orderPayBean.getTimeStamp() + "";
        req.packageValue = "Sign=WXPay";
        req.sign = orderPayBean.getSign();
        api.sendReq(req);
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created while the activity is being constructed, so the callback runs on the main thread.
     * Every message is read as an Alipay result map whatever its what value.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.ToastMessage(mContext, "支付成功");
                IntentUtils.startActivity(mContext, OrderResultActivity.class, "支付宝");
                finish();
            } else {
                // The failure codes only produce a toast, and the activity stays open so the user
                // can choose again.
                if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.ToastMessage(mContext, "支付结果确认中...");
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtils.ToastMessage(mContext, "支付取消");
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    ToastUtils.ToastMessage(mContext, "网络异常");
                } else if (TextUtils.equals(resultStatus, "5000")) {
                    ToastUtils.ToastMessage(mContext, "重复请求");
                } else {
                    ToastUtils.ToastMessage(mContext, "支付失败！");
                }

            }
            return false;
        }
    });

    private void alipay(final String orderinfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its
                // result map travels to mHandler as msg.obj.
                PayTask alipay = new PayTask(OrderPayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onBackPressed() {
        PopWindowUtils.showExitOrderPayActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a WeChat payment was started, and reads the saved order back from
        // preferences.
        if (isClickPay) {
            String s = (String) SPUtils.getData(mContext, "orderData", "");
            OrderBean data = GsonUtils.fromJson(s, new TypeToken<OrderBean>() {
            }.getType());
            data.getOrder_number();
            new CourseOnlineLoader(this);
        }
    }
}
