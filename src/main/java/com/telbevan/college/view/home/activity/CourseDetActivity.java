/*
 * Shows one course's detail: its cover image, the detail HTML drawn in a WebView, and a consult
 * link. initData reads vid, coverimg, detimg and vname from the starting Intent, which
 * CourseListActivity fills from a tapped item. Tapping the cover starts PlayActivity with that
 * video id and name. The consult text opens WebViewActivity on a fixed customer-service page and
 * logs the action under code "437". initWebview configures the WebView and loads detimg wrapped in
 * a minimal HTML page.
 */
package com.telbevan.college.view.home.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.view.my.activity.WebViewActivity;
import com.lanretor.video.ImageUtils;

public class CourseDetActivity extends BaseAct {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_coverimg)
    ImageView iv_coverimg;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_coursedet_xcx)
    TextView tv_coursedet_xcx;
    private MyLoader loader;
    /**
     * Set in initData from the Intent extras of the same names. They are read again later by the
     * click listeners.
     */
    private String vid;
    private String coverimg;
    private String detimg;
    private String vname;

    @Override
    protected void initView() {
        // The back arrow and title come from the shared layout and are made visible here. The
        // arrow just finishes this activity.
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("课程详情");

    }

    @Override
    protected void initData() {
        loader = new MyLoader(this);

        Intent intent = getIntent();
        vid = intent.getStringExtra("vid");
        coverimg = intent.getStringExtra("coverimg");
        detimg = intent.getStringExtra("detimg");
        vname = intent.getStringExtra("vname");
        ImageUtils.setImage(mContext, iv_coverimg, coverimg, R.mipmap.list_loading);
        // Starts playback of this course's video and passes 0 for both classid and lessid.
        iv_coverimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("vid", vid);
                intent.putExtra("classid", 0);
                intent.putExtra("lessid", 0);
                intent.putExtra("vname", vname);
                intent.setClass(mContext, PlayActivity.class);
                startActivity(intent);
            }
        });

        // Opens the in-app web page and also records the click through LoginUtils.act_log with
        // code "437".
        tv_coursedet_xcx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "课程详情咨询:：：437");
                Intent intent = new Intent();
                intent.putExtra("path", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1");
                intent.putExtra("title", "客服");
                intent.setClass(mContext, WebViewActivity.class);
                startActivity(intent);
                LoginUtils.act_log(CourseDetActivity.this, "437", "课程详情咨询");
            }
        });

        // A plain WebViewClient keeps any page navigation inside this WebView instead of handing
        // it to an external browser.
        webview.setWebViewClient(new WebViewClient());
        initWebview(detimg);
    }

    private void initWebview(String detimg) {
        WebSettings webSettings = webview.getSettings();
        // The settings below must be applied before the content is loaded at the end of this
        // method.
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //js生效
        webSettings.setJavaScriptEnabled(true);

        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //二者都是为了图片适应webview

        // 扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //html5  app缓存模式
        webSettings.setAppCacheEnabled(true);
        //DOM存储
        webSettings.setDomStorageEnabled(true);
        // SINGLE_COLUMN layout, together with the image style in getHtmlData, keeps wide content
        // within the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Remote debugging of the WebView is turned on only when the app is built debuggable
            // (FLAG_DEBUGGABLE set).
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        String url = "";
        // detimg must not be null, because toString() is called on it.
        url += getHtmlData(detimg.toString());
        // The detail is an HTML fragment passed as a string, so it loads with no base URL and as
        // UTF-8.
        webview.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        Log.e("url", "url::" + url);
    }

    /**
     * Wraps a body fragment in a full page whose viewport fits the device width and whose images
     * scale to at most 100% of the width. For example, "<p>x</p>" becomes
     * "<html><head>…</head><body><p>x</p></body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_det;
    }
}
