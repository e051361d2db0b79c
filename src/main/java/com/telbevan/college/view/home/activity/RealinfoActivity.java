/*
 * initView has to run before initData, because it finds the WebView and turns on JavaScript.
 * Whatever initData then loads, a fetched HTML string or a URL, runs with scripts enabled.
 */
package com.telbevan.college.view.home.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import com.lanretor.baselibrary.http.SxlSubscriber;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.DetBean;
import com.telbevan.college.net.MyLoader;

/**
 * 资料详情: the document of extra "id" (its content from the server), or else the page of extra
 * "path" under the title of extra "title".
 */
public class RealinfoActivity extends BaseAct {
    private WebView wvRealinfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realinfo;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        // A null or empty "title" extra falls back to the default heading.
        getTitleView().setText(TextUtils.isEmpty(title) ? "资料详情" : title);
        wvRealinfo = findViewById(R.id.wv_realinfo);
        wvRealinfo.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initData() {
        String id = getIntent().getStringExtra("id");
        // A null id and an empty id both take this branch, and no request is sent.
        if (TextUtils.isEmpty(id)) {
            wvRealinfo.loadUrl(getIntent().getStringExtra("path"));
            return;
        }
        new MyLoader(this).det(id).subscribe(new SxlSubscriber<BaseBean<DetBean>>() {
            @Override
            public void onSuccess(BaseBean<DetBean> bean) {
                // The fetched HTML is loaded with a null base URL and a null history URL, and its
                // encoding is given as utf-8.
                wvRealinfo.loadDataWithBaseURL(null, bean.getData().getContent(), "text/html", "utf-8", null);
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
