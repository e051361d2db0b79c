/*
 * Receives WeChat payment results. initView registers the app with the WeChat API and passes it
 * the launching intent, onNewIntent does the same for intents delivered to an existing instance,
 * and the API calls back onResp. A payment response shows a toast for its outcome and finishes
 * this screen. A success also opens OrderResultActivity and closes OrderPayActivity.
 */
package com.telbevan.college.wxapi;

import android.content.Intent;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.view.courseonline.activity.OrderPayActivity;
import com.telbevan.college.view.courseonline.activity.OrderResultActivity;
import com.lanretor.baselibrary.utils.AppManager;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseAct implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    protected void initView() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type leave this activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Error code 0 means success, -1 means error and -2 means cancellation. Any other code
            // shows the unknown-error toast.
            if (resp.errCode == 0) {
                ToastUtils.ToastMessage(mContext, "支付成功");
                // Passes "微信" to the result screen before OrderPayActivity is closed through
                // AppManager.
                IntentUtils.startActivity(mContext, OrderResultActivity.class, "微信");
                AppManager.getAppManager().finishActivity(OrderPayActivity.class);
                finish();
            } else if (resp.errCode == -1) {
                ToastUtils.ToastMessage(this, "支付发生错误！");
            } else if (resp.errCode == -2) {
                ToastUtils.ToastMessage(this, "支付取消！");
            } else {
                ToastUtils.ToastMessage(this, "未知错误！");
            }
            finish();
        }
    }
}
