/*
 * Shows one web page whose URL and title come in as Intent extras. A progress bar follows the
 * chrome client's progress, and page scripts can change the toolbar title. getData sets up the
 * chrome client, the settings, the "control" JavaScript bridge and a WebViewClient that keeps tel:
 * links, routed schemes and a few app schemes out of the WebView. A tel: link stores its number in
 * mobile and passes control to WebViewActivityPermissionsDispatcher, which calls back onNeed,
 * onShow, onDeni or onNever depending on the CALL_PHONE permission state. Back, from the toolbar
 * or the key, first walks the WebView history and finishes only when there is none left.
 */
package com.telbevan.college.view.my.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.utils.SchemeRouter;
import com.telbevan.college.utils.WxinUtils;
import com.lanretor.baselibrary.utils.ToastUtils;

import permissions.dispatcher.PermissionRequest;

/**
 * webView使用activity
 */

public class WebViewActivity extends BaseAct {


    /**
     * Set by WebViewActivity_ViewBinding, and set back to null by its unbind, so both views are
     * null outside that window.
     */
    @BindView(R.id.pb_base)
    ProgressBar pbBase;
    @BindView(R.id.base_webview)
    WebView baseWebview;

    private WebSettings settings;
    /**
     * Holds the title extra; both back handlers compare it with three fixed titles to put it back
     * once the history is used up.
     */
    private String title;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        // INVISIBLE rather than GONE, so the hidden icon and logo still take up their space in the
        // toolbar.
        getIvRight().setVisibility(View.INVISIBLE);
        getTvUserLogo().setVisibility(View.INVISIBLE);
        getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canGoBack is asked again right after goBack. When it turns false, the original
                // title is restored over any title a page set through postMessage, but only for
                // the three listed titles.
                if (baseWebview.canGoBack()){
                    baseWebview.goBack();
                    if (!baseWebview.canGoBack()){
                        if (title != null && (title.equals("支付方式") || title.equals("常见问题") || title.equals("学员须知"))){
                            getTitleView().setText(title);
                        }
                    }
                }else{
                    finish();
                }

            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Number taken from the last tel: link; onNeed reads it, possibly only after a permission
     * dialog, so it must stay set until the dispatcher calls back.
     */
    private String mobile;

    private void getData() {
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        title = intent.getStringExtra("title");
        // A missing or empty title extra falls back to the app name.
        if (!TextUtils.isEmpty(title)) {
            getTitleView().setText(title);
        } else {
            getTitleView().setText(getResources().getString(R.string.app_name));
        }
        baseWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Every progress tick shows the bar and tick 100 hides it, so each new navigation
                // makes it appear again.
                pbBase.setVisibility(View.VISIBLE);
                pbBase.setProgress(newProgress);
                if (newProgress == 100) {
                    pbBase.setVisibility(View.GONE);
                }
            }
        });
        // Settings are applied before loadUrl so the first page already loads with JavaScript and
        // DOM storage on.
        initWebSetting();
        baseWebview.loadUrl(path);
        // Page scripts reach JavaScriptInterFance through the global object named "control".
        baseWebview.addJavascriptInterface(new JavaScriptInterFance(), "control");
        baseWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Uses contains, not startsWith, so "tel:" anywhere in the URL counts; the number
                // is everything after the last colon, e.g. "tel:123" gives "123". Returning true
                // keeps the WebView from loading the link.
                if (url.contains("tel:")) {
                    mobile = url.substring(url.lastIndexOf(":") + 1);
                    WebViewActivityPermissionsDispatcher.onNeedWithPermissionCheck(WebViewActivity.this);
                    return true;
                }else if(SchemeRouter.handle(WebViewActivity.this, url)){
                    return true;
                }else if(url.startsWith("intent") || url.startsWith("youku") || url.startsWith("bilibili")){
                    return true;
                }else{
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });


    }

    /**
     * Called by the dispatcher once CALL_PHONE is held or has just been granted. It checks again
     * and silently returns without the permission; with it, it opens the dialer prefilled with
     * mobile, which does not place the call itself.
     */
    void onNeed() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Uri data = Uri.parse("tel:" + mobile);
        Intent intent = new Intent(Intent.ACTION_DIAL, data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result on to the dispatcher is the only path by which a grant or denial
        // reaches onNeed, onNever or onDeni.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WebViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Rationale dialog: the positive button makes the request ask the system for the permission,
     * and the negative button cancels it, which ends in onDeni.
     */
    void onShow(final PermissionRequest request) {
        new AlertDialog.Builder(this).setMessage("该功能需要电话权限,请允许!")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    /**
     * Only shows a toast; reached after a denial while the rationale can still be shown, or after
     * cancelling the rationale dialog.
     */
    void onDeni() {
        ToastUtils.ToastMessage(mContext, "未允许电话权限,该功能无法使用!");

    }

    /**
     * Used when the request was denied and the system will no longer show a rationale. The
     * negative button only closes the dialog, and the positive one opens the app settings through
     * ToastUtils.openSetting.
     */
    void onNever() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("请允许电话权限,以免影响您的使用");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.openSetting(mContext);
            }
        });
        dialog.create().show();
    }

    private void initWebSetting() {
        // Kept in a field so onDestroy can tell whether the settings were ever applied.
        settings = baseWebview.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        // Wide viewport together with overview mode fits the page to the screen width; zoom
        // gestures stay on while the on-screen zoom buttons are hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // setMixedContentMode exists only from Lollipop on, hence the check; NEVER_ALLOW blocks
        // http resources on https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    class JavaScriptInterFance {

        @JavascriptInterface
        public void postMessage(final String title) {
            // An empty title is ignored, so a page cannot blank the toolbar title.
            if (!TextUtils.isEmpty(title)) {
                // JS回调不在主线程，切回主线程更新标题
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getTitleView().setText(title);
                    }
                });
            }
        }

        /**
         * The WeChat bridges pass the activity as context and hand the page's arguments to
         * WxinUtils as given.
         */
        @JavascriptInterface
        public void openWeChat(){
            WxinUtils.openWeChat(WebViewActivity.this);
        }
        @JavascriptInterface
        public void copyWxAndOpen(String id){
            WxinUtils.copyWxIdAndOpen(WebViewActivity.this,id);
        }

        @JavascriptInterface
        public void launchMiniProgram(String originId,String path){
            WxinUtils.WXLaunch(WebViewActivity.this,originId,path);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 网页可后退时先后退，否则关闭页面
            // Returns true in both branches, so the back key never reaches the default handling;
            // the title is restored the same way as in the toolbar back button.
            if (baseWebview != null && baseWebview.canGoBack()) {
                baseWebview.goBack();
                if (!baseWebview.canGoBack()){
                    if (title != null && (title.equals("支付方式") || title.equals("常见问题") || title.equals("学员须知"))){
                        getTitleView().setText(title);
                    }
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 页面不可见时暂停WebView
     **/
    @Override
    protected void onPause() {
        super.onPause();
        if (baseWebview != null) {
            baseWebview.onPause();
        }
    }

    /**
     * 恢复被暂停的WebView
     **/

    @Override
    protected void onResume() {
        super.onResume();
        if (baseWebview != null) {
            baseWebview.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (settings != null) {
            // Zoom controls are turned off again, and loading is stopped, before the WebView is
            // destroyed; super.onDestroy runs last.
            baseWebview.getSettings().setBuiltInZoomControls(false);
        }
        if (baseWebview != null) {
            baseWebview.stopLoading();
        }
        if (baseWebview != null) {
            baseWebview.destroy();
        }
        super.onDestroy();
    }
}
