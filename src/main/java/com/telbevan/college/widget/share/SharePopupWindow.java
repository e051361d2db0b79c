/*
 * Shows a bottom share menu with four targets and sends a prepared web link to the chosen one
 * through ShareSDK. The caller creates the window with a context and an optional header title,
 * calls initShareParams with the link data, and may set a PlatformActionListener before calling
 * showShareWindow with the host activity. showShareWindow inflates the layout, fills the grid,
 * dims the activity and wires up the cancel, pop_miss and grid taps. A grid tap maps its position
 * to a platform method, which copies the fields that platform uses from the stored parameters into
 * new ShareParams and shares them.
 */
package com.telbevan.college.widget.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.telbevan.college.R;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    /**
     * Set by initShareParams. The platform methods read it without a null check, so it must be set
     * before a grid item is tapped.
     */
    private Platform.ShareParams shareParams;
    /**
     * Set by showShareWindow and used later by every close path to restore the window alpha.
     */
    private Activity activity;
    private String contentTitle;
    /**
     * Handed to each platform just before sharing. It may be null if the caller never set one.
     */
    private PlatformActionListener platformActionListener;

    public SharePopupWindow(Context context) {
        // With no title, showShareWindow hides the header view.
        this.context = context;
    }

    public SharePopupWindow(Context context, String contentTitle) {
        this.context = context;
        this.contentTitle = contentTitle;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /**
     * 显示分享菜单
     */
    public void showShareWindow(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.share_layout, null);
        GridView gridView = view.findViewById(R.id.share_gridview);
        // Parallel arrays whose index is the grid position that share() dispatches on. For
        // example, tapping "QQ" delivers position 2.
        String[] title = new String[]{"微信好友", "朋友圈", "QQ", "QQ空间"};
        int[] drawId = new int[]{R.mipmap.icon_share_wechat, R.mipmap.icon_share_moments,
                R.mipmap.icon_share_qq, R.mipmap.icon_share_qqzone};
        ShareAdapter adapter = new ShareAdapter(context, title, drawId);
        gridView.setAdapter(adapter);

        // Dims the host activity to 40% while the menu is open. The dismiss listener set below
        // undoes this however the menu closes.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.4f;
        activity.getWindow().setAttributes(layoutParams);

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        // The pop_miss view and the cancel button are both handled by onClick, and either one
        // closes the menu.
        View miss = view.findViewById(R.id.pop_miss);

        btnCancel.setOnClickListener(this);
        miss.setOnClickListener(this);

        TextView tvTitle = view.findViewById(R.id.share_title);
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the header.
        if (TextUtils.isEmpty(contentTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(contentTitle);
        }
        // 设置弹出窗口的内容
        this.setContentView(view);
        // 设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // The back key and an outside touch close the menu too; each close restores full opacity.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // 为分享列表设置点击事件
        gridView.setOnItemClickListener(new ShareItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
            case R.id.pop_miss:
                dismiss();
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                activity.getWindow().setAttributes(layoutParams);
                break;
            default:
                break;
        }
    }

    /**
     * Positions 0 to 3 map to WeChat friends, Moments, QQ and QZone. Any other position does
     * nothing, although the window is still dismissed by the caller.
     */
    private void share(int position) {
        if (position == 1) {
            wechatMoments();
        } else if (position == 2) {
            qq();
        } else if (position == 3) {
            qzone();
        } else if (position == 0) {
            weiChat();
        }
    }

    /**
     * 分享到微信朋友圈
     */
    private void wechatMoments() {
        // The API is created with a null app id and then registered. If WeChat is not installed,
        // the method shows a toast and returns, and the action listener is never called.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.ToastMessage(context, "未安装微信，无法进行分享~");
            return;
        }
        // Moments receives the title, image and link but not the text.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareParams.getTitle());
        sp.setImageUrl(shareParams.getImageUrl());
        sp.setUrl(shareParams.getUrl());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(getPlatformActionListener());
        wechat.share(sp);
    }

    /**
     * 分享到微信
     */
    private void weiChat() {
        // Uses the same installation check as Moments and stops before building parameters when
        // WeChat is missing.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.ToastMessage(context, "未安装微信，无法进行分享~");
            return;
        }
        // Unlike Moments, friend shares also carry the text.
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareParams.getTitle());
        params.setText(shareParams.getText());
        params.setUrl(shareParams.getUrl());
        params.setImageUrl(shareParams.getImageUrl());
        params.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(getPlatformActionListener());
        wechat.share(params);
    }

    /**
     * 微博分享
     */
    private void weibo() {
        // Weibo receives only the link and the text.
        Platform.ShareParams params = new Platform.ShareParams();
        params.setUrl(shareParams.getUrl());
        params.setText(shareParams.getText());
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.removeAccount(true);
        weibo.setPlatformActionListener(getPlatformActionListener());
        weibo.share(params);
    }

    /**
     * 初始化分享参数
     */
    public void initShareParams(ShareModel shareModel) {
        // A null model leaves any previously stored parameters unchanged.
        if (shareModel != null) {
            Platform.ShareParams params = new Platform.ShareParams();
            //分享类型设置
            params.setShareType(Platform.SHARE_WEBPAGE);
            params.setTitle(shareModel.getTitle());
            params.setText(shareModel.getText());
            //分享链接
            params.setUrl(shareModel.getUrl());
            // The link is stored as both the url and the title url. The QQ and QZone methods read
            // it back through getUrl.
            params.setTitleUrl(shareModel.getUrl());
            params.setImageUrl(shareModel.getImageUrl());
            this.shareParams = params;
        }
    }

    /**
     * QZone分享
     */
    private void qzone() {
        // QZone also receives the title as the site name and the link as the site URL.
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareParams.getTitle());
        params.setTitleUrl(shareParams.getUrl());
        params.setText(shareParams.getText());
        params.setImageUrl(shareParams.getImageUrl());
        params.setSite(shareParams.getTitle());
        params.setSiteUrl(shareParams.getUrl());
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.removeAccount(true);
        qzone.setPlatformActionListener(getPlatformActionListener());
        qzone.share(params);
    }


    /**
     * QQ receives the same fields as QZone minus the site fields, and no app-installed check is
     * made first.
     */
    private void qq() {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareParams.getTitle());
        params.setTitleUrl(shareParams.getUrl());
        params.setText(shareParams.getText());
        params.setImageUrl(shareParams.getImageUrl());
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.removeAccount(true);
        qq.setPlatformActionListener(getPlatformActionListener());
        qq.share(params);
    }

    /**
     * 分享菜单列表点击事件
     */
    private class ShareItemClickListener implements AdapterView.OnItemClickListener {
        private PopupWindow pop;

        public ShareItemClickListener(PopupWindow pop) {
            this.pop = pop;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The share starts before the menu closes. Dismissing also runs the dismiss listener,
            // and the alpha is reset again here.
            share(position);
            pop.dismiss();
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.alpha = 1f;
            activity.getWindow().setAttributes(layoutParams);
        }
    }


}
