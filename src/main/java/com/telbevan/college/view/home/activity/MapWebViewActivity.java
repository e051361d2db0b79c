/*
 * Shows a campus's map page in a WebView and offers a route page and a jump back to the course
 * tab. initView sets up the WebView clients and settings, reads a CampusEnvironmentBean from the
 * intent, and loads a map page chosen by the campus name. The route button replaces that page with
 * a navigation page for the same campus. The course link finishes every activity except
 * MainActivity and posts an EventTab, which MainActivity handles by switching tabs. Back first
 * steps through the WebView history, and lifecycle calls are forwarded to the WebView.
 */
package com.telbevan.college.view.home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.CampusEnvironmentBean;
import com.telbevan.college.model.event.EventTab;
import com.lanretor.baselibrary.utils.AppManager;

import org.greenrobot.eventbus.EventBus;

public class MapWebViewActivity extends BaseAct {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_look_course)
    TextView tvLookCourse;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.base_webview)
    WebView webView;

    private String path;
    private String content;

    @Override
    protected void initView() {
        super.initView();
        loginStauteShow = false;

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A null URL returns false, so the WebView handles it. Other URLs fall through to
                // the default behaviour.
                if(url == null) return false;
                    return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // 隐藏地图页面的顶部、底部等栏
                view.loadUrl("javascript:(function() {" +
                        "document.getElementsByClassName(\"common_top J_common_top\")[0].style.display='none';" +
                        "})()");
                view.loadUrl("javascript:(function() {" +
                        "document.getElementsByClassName(\"common_bottom\")[0].style.display='none';" +
                        "})()");
                view.loadUrl("javascript:(function() {" +
                        "document.getElementsByClassName(\"common_beforefooter\")[0].style.display='none';" +
                        "})()");

                super.onPageFinished(view, url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

                super.doUpdateVisitedHistory(view, url, isReload);
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

                // Only the map site's own secure pages get the location.
                Uri page = Uri.parse(origin);
                // The last argument, false, means the choice is not retained, so each new prompt
                // is decided again.
                callback.invoke(origin, "https".equals(page.getScheme()) && "m.amap.com".equals(page.getHost()), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if(newProgress == 100){
                    // This is the activity's loading indicator started by showLoading in initView,
                    // not the WebView's stopLoading; it is dismissed when progress reaches 100.
                    stopLoading();
                }
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);// 设置与Js交互的权限
        settings.setSupportZoom(true);// 设置支持缩放
        settings.setBuiltInZoomControls(true);//设置放大缩小
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, HTTP resources inside HTTPS pages are never loaded.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//不加载混合内容
        }
        settings.setDatabaseEnabled(true);

        // Geolocation permission data is kept in an app-private "database" directory.
        String dir =getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dir);
        settings.setDomStorageEnabled(true);

        getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title back icon steps back in WebView history first, and closes the activity
                // only when there is none.
                if(webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }
            }
        });
        getTitleView().setText("地图详情");
        getTvUserLogo().setVisibility(View.VISIBLE);
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_map);
        getTvUserLogo().setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);
        getTvUserLogo().setText("路线");
        getTvUserLogo().setTextSize(13);

        // Expects the caller to put a CampusEnvironmentBean under "data"; its name sets the title
        // and picks the map page below.
        CampusEnvironmentBean campus = (CampusEnvironmentBean) getIntent().getSerializableExtra("data");
        content = campus.getCampus_name();
        tvTitleTop.setText("晨星外语学院("+content+")");
        tvContent.setText(campus.getCampus_address());
        showLoading();
        // Only four campus names map to a page; any other name leaves path null, and the isEmpty
        // check then loads nothing.
        if(content.equals("北大校区")){

            path = "https://m.amap.com/search/mapview/poiid=B000A9QJ87";
        }else if(content.equals("中关村校区")){
            path = "https://m.amap.com/search/mapview/poiid=B0FFK4XPPQ";
        }else if(content.equals("望京校区")){
            Log.e("ssssssssss","望京校区1");
            path = "https://m.amap.com/search/mapview/poiid=B0FFLMRRB6";
        }else if(content.equals("国贸校区")){
            path = "https://m.amap.com/search/mapview/poiid=B000A9QIQG";
        }

        if (!TextUtils.isEmpty(path)) {
            webView.loadUrl(path);
        }

        getTvUserLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The route button swaps path for the navigation page of the same campus, using
                // the content captured in initView.
                if(content.equals("北大校区")){
                    path = "https://m.amap.com/navigation/index/daddr=116.313638%2C39.986673%2C晨星外语学院北大校区";
                }else if(content.equals("中关村校区")){
                    path = "https://m.amap.com/navigation/index/daddr=116.319462%2C39.975666%2C晨星外语学院中关村校区";
                }else if(content.equals("望京校区")){
                    Log.e("ssssssssss","望京校区2");
                    path = "https://m.amap.com/navigation/index/daddr=116.46829%2C40.002366%2C晨星外语培训学院(望京校区)";
                }else if(content.equals("国贸校区")){
                    path = "https://m.amap.com/navigation/index/daddr=116.453047%2C39.904689%2C晨星外语学院(国贸校区)";
                }

                if (!TextUtils.isEmpty(path)) {
                    webView.loadUrl(path);
                }
            }
        });
    }



    @OnClick(R.id.tv_look_course)
    void setTvLookCourse(){
        // Finishing every activity except MainActivity brings it forward, and the EventTab with 2
        // makes its onEvent select tab position 1.
        AppManager.getAppManager().finishAllExtActivity(MainActivity.class);
        EventBus.getDefault().post(new EventTab(2,content));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history before closing, like the title back icon.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(webView.canGoBack())
                webView.goBack();
            else
                finish();
        }
        // Back is always reported as handled; other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_web_view;
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (webView !=null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
    @Override
    protected void onDestroy() {
        // Loading is stopped and the WebView destroyed before super.onDestroy, so it is released
        // while the activity is torn down.
        if (webView != null) {
            webView.stopLoading();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

}
