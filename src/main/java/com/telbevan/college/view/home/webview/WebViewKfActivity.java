/*
 * Shows a remote customer-service chat page in a WebView and bridges it to the app. initData
 * configures the WebView, loads path, and installs two clients. One routes navigations and ties a
 * progress dialog to page start and finish; the other answers page file inputs with a system image
 * picker. The picked result returns through onActivityResult to whichever of the two pending
 * callback fields was set, and that field is then cleared. Page scripts can also call the
 * JSAndroid methods to close the screen or to store and read one string.
 */
package com.telbevan.college.view.home.webview;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.utils.SchemeRouter;
import com.lanretor.baselibrary.base.BaseActivity;
import com.lanretor.video.UserInfo;

public class WebViewKfActivity extends BaseActivity {
    @BindView(R.id.kf_web_view)
    WebView webViewkf;

    private String path;//跳转路径

    private String nickname;//用户昵称
    private String mobile;//用户手机号
    private String token;//用户token
    private UserInfo userInfo;//用户个人信息
    /**
     * Request code that ties onActivityResult back to the picker started by
     * openImageChooserActivity; results with any other request code are ignored there.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Pending single-Uri callback set by the older openFileChooser forms; kept until a picker
     * result arrives, then cleared.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback set by onShowFileChooser; when set, it takes precedence over uploadMessage
     * in onActivityResult.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    protected void initView() {
        // The page loaded at start; its host is also what shouldOverrideUrlLoading compares
        // against to decide which links stay inside this WebView.
        path = "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1";
    }

    @Override
    protected void initData() {
        WebSettings settings = webViewkf.getSettings();
        webViewkf.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webViewkf.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webViewkf.getSettings().setBlockNetworkImage(false);

        webViewkf.loadUrl(path);
        // Exposes JSAndroid to page scripts under the global name Android, so a script calls for
        // example Android.openAndroid(...).
        webViewkf.addJavascriptInterface(new JSAndroid(this), "Android");

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview使用缓存
        settings.setDomStorageEnabled(true);     //开启dom5 存储功能
        settings.setDatabaseEnabled(true);      //开启database存储功能
        settings.setAppCacheEnabled(true);      //开启缓存功能
        settings.setAllowFileAccess(true);// 允许访问文件
        settings.setSavePassword(true);// 保存密码
        settings.setSupportZoom(true);//能使用缩放手势
        settings.setBuiltInZoomControls(true);// 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);

        webViewkf.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links claimed by SchemeRouter are consumed here and never loaded in the WebView.
                if (SchemeRouter.handle(WebViewKfActivity.this, url)) {
                    return true;
                }
                // Only the chat site's pages load here, next to the Android bridge; any other
                // web page opens in the browser.
                if (url.startsWith("http") && !Uri.parse(path).getHost().equals(Uri.parse(url).getHost())) {
                    // The host comparison is exact, so any host other than that of path, including
                    // a different subdomain, goes to an external ACTION_VIEW activity; links not
                    // starting with "http" and not handled above fall through to the default
                    // behaviour.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown on every page start, including redirects, and hidden in onPageFinished;
                // since it is not cancelable, only onPageFinished or onStop removes it.
                showProgress("页面加载中");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                removeProgress();

            }
        });

        //打开文件
        webViewkf.setWebChromeClient(new WebChromeClient() {

            // For Android < 3.0
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // These openFileChooser overloads carry no @Override because they are not public
                // WebChromeClient API; older WebView builds look them up by name, so their
                // signatures must stay exactly as written.
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            // For Android 3.0+
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
                Log.e("手机版本", " >= 3.0");
            }

            // For Android 4.1
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
                Log.e("手机版本", ">= 4.1");
            }

            // For Android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app owns the request, so filePathCallback
                // must get exactly one onReceiveValue call, which onActivityResultAboveL makes,
                // even on cancel.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                Log.e("手机版本", ">= 5.0");
                return true;
            }
        });
    }

    /**
     * Created lazily by showProgress and reused for every page load.
     */
    ProgressDialog progressDialog = null;

    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, 0);
            // Not cancelable, so the back key cannot dismiss it while a page is loading.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void removeProgress() {
        if (progressDialog == null)
            return;
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void openImageChooserActivity() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images are offered, whatever accept type the page asked for.
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"),
                FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A result with neither callback pending, for instance after one was already answered,
            // is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // A cancelled pick or missing data gives null, which the WebView treats as no file
            // chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            // The newer callback is served first when both are set.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        // Any result other than RESULT_OK leaves results null, which cancels the file input.
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multi-select pickers return their items in ClipData; for example, two picked
                // images give a two-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any ClipData array with a one-element array, so
                // a picker that fills both yields one file.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared so a later result cannot answer the same request twice.
        uploadMessageAboveL = null;
    }

    @Override
    protected void onStop() {
        // Hides the dialog when the screen leaves the foreground, since onPageFinished may not
        // arrive before then.
        removeProgress();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webViewkf != null) {
            // The WebView is detached from its parent before destroy(), and the field is then
            // nulled so a second pass skips this block.
            webViewkf.clearHistory();
            ((ViewGroup) this.webViewkf.getParent()).removeView(this.webViewkf);
            webViewkf.setVisibility(View.GONE);
            webViewkf.destroy();
            webViewkf = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_kf;
    }

    public class JSAndroid {

        private Context context;
        private ConfigerManagner configerManagner;

        public JSAndroid(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openAndroid(String s) {
            // Closes this activity whatever string the page passes.
            finish();// 关闭webView
        }

        @JavascriptInterface
        public void writeData(String data) {
            configerManagner = ConfigerManagner.getInstance(context);
            // Stores the page's string under key "js"; each call overwrites the previous value.
            configerManagner.setString("js", data);
        }

        @JavascriptInterface
        public String giveInformation(String s) {
            configerManagner = ConfigerManagner.getInstance(context);
            // Returns whatever ConfigerManagner holds under key "js", which writeData sets.
            return configerManagner.getString("js");
        }
    }
}
