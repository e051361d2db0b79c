/*
 * Shows one course, chosen by the "setid" intent extra: a cover image, a title, an HTML
 * introduction in a WebView and a two-level list of lesson groups and their lessons. initData
 * starts getCourseDet, whose success fills the header views, loads the introduction through
 * initWebview and chains getCourselesson with the first course entry's id. That second reply
 * builds the outer adapter, and each outer row builds its own inner adapter in lessonAdapler. The
 * type field and tv_type_set switch between the introduction pane and the lesson list, while
 * lesson taps either start PlayActivity or reveal an animated image beside the consultation
 * button.
 */
package com.telbevan.college.view.courseonline.activity;

import android.content.Context;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.FreeLessonBean;
import com.telbevan.college.model.bean.freedetailBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.view.home.activity.PlayActivity;
import com.telbevan.college.view.my.activity.WebViewActivity;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;

import java.util.List;

public class FreeCourseDetActivity extends BaseAct {
    @BindView(R.id.iv_freedet_pic)
    ImageView iv_freedet_pic;
    @BindView(R.id.tv_freedet_title)
    TextView tv_freedet_title;
    @BindView(R.id.rv_freedet_list)
    RecyclerView rv_freedet_list;
    @BindView(R.id.tv_type_set)
    TextView tv_type_set;
    @BindView(R.id.nest_group)
     NestedScrollView nest_group;
    @BindView(R.id.webview)
     WebView webview;
    @BindView(R.id.tv_freedet_xcx)
    TextView tv_freedet_xcx;
    @BindView(R.id.iv_freedet_xcx)
    ImageView iv_freedet_xcx;

    /**
     * Toggle state read by tv_type_set. At 1 a tap shows nest_group, hides the lesson list and
     * moves to 2; at 2 it does the reverse and moves back to 1. Starting from 1, the first tap
     * shows the introduction and the second shows the lessons again.
     */
    private  int type=1;

    @Override
    protected void initView() {
        getTitleView().setText("课程详情");
        getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FreeCourseDetActivity.this.finish();
            }
        });
        rv_freedet_list.setLayoutManager(new LinearLayoutManager(mContext));

        tv_type_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type==1){
                    type=2;
                    nest_group.setVisibility(View.VISIBLE);
                    rv_freedet_list.setVisibility(View.GONE);
                }else {
                    type=1;
                    nest_group.setVisibility(View.GONE);
                    rv_freedet_list.setVisibility(View.VISIBLE);
                }
            }
        });
        // A plain WebViewClient keeps pages that are navigated to inside this WebView instead of
        // handing them to another app.
        webview.setWebViewClient(new WebViewClient());
        tv_freedet_xcx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG,"课程详情咨询:：："+ "437");
                Intent intent = new Intent();
                intent.putExtra("path", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1");
                intent.putExtra("title", "客服");
                intent.setClass(mContext, WebViewActivity.class);
                startActivity(intent);
                // The consultation event is recorded after the page is started, with the same code
                // string that the log line above prints.
                LoginUtils.act_log(FreeCourseDetActivity.this,"437","课程详情咨询");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_course_det;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the caller supplied no "setid", and that value is
        // passed to freedetail as it is.
        String setid = getIntent().getStringExtra("setid");
        getCourseDet(setid);
    }


    private void getCourseDet(String ids) {
        new MyLoader(this).freedetail(ids)
                .subscribe(new SxlSubscriber<BaseBean<freedetailBean>>() {
                    @Override
                    protected void onFinish() {
                        // This request and the chained lesson request each call stopLoading when
                        // they finish.
                        stopLoading();
                    }
                    @Override
                    public void onSuccess(BaseBean<freedetailBean> bean) {
                        Log.e(TAG,"freedetailBean:"+bean.toString());
                        Glide.with(mContext).load(bean.getData().getPicture()).into(iv_freedet_pic);
                        // Only the first course_info entry is used, both for the title and for the
                        // lesson request, so the reply must hold at least one entry.
                        tv_freedet_title.setText(bean.getData().getCourse_info().get(0).getCourse_title());
                        // Concatenating with "" turns the numeric course id into the String that
                        // courselesson takes; for example, 42 becomes "42".
                        getCourselesson(bean.getData().getCourse_info().get(0).getCourseid()+"");
                        initWebview(bean.getData().getIntroduction());
                    }
                });
    }

    private void initWebview(String introduction) {
        WebSettings settings = webview.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        settings.setJavaScriptEnabled(true);// 支持JS
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);// 开启 Application Caches 功能
        settings.setDomStorageEnabled(true);// 开启 DOM storage 功能
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        // setWebContentsDebuggingEnabled exists only from API 19, so older devices skip the call.
        // Remote debugging is on only in a debuggable build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // The builder holds only the wrapped page, and that same string is both loaded and logged.
        StringBuilder sb = new StringBuilder();
        // The introduction must be non-null here, because toString is called on it before it is
        // wrapped.
        sb.append(getHtmlData(introduction.toString()));
        // The page is loaded as UTF-8 HTML data with a null base URL and no history URL.
        webview.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
        Log.e("url", "url::"+sb.toString());
    }

    /**
     * 将html标签拼接好，用于webview显示
     */
    private String getHtmlData(String bodyHTML) {
        // The meta tag fixes the viewport to the device width with user zoom off, and the style
        // caps images at the page width. A 1200-pixel image on a 360-pixel-wide viewport is drawn
        // 360 pixels wide, with its height scaled to keep the ratio.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        // The body HTML is inserted unchanged between head and end, so a fragment such as
        // <p>Hi</p> becomes a complete document.
        return head + bodyHTML + end;
    }

    private void getCourselesson(String ids) {
        new MyLoader(this).courselesson(ids)
                .subscribe(new SxlSubscriber<BaseBean<FreeLessonBean>>() {
                    @Override
                    protected void onFinish() {
                        stopLoading();
                    }
                    @Override
                    public void onSuccess(BaseBean<FreeLessonBean> bean) {
                        // The outer list is the lesson groups from getLesson_list, and each group
                        // carries its own lessons.
                        freedetlessonAdaple(bean.getData().getLesson_list());
                    }
                });
    }

    private void freedetlessonAdaple(List<FreeLessonBean.LessonListDTO> lessonlist) {
        // Each outer row shows a group title and holds a nested RecyclerView that lessonAdapler
        // fills.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<FreeLessonBean.LessonListDTO>(mContext, lessonlist) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, FreeLessonBean.LessonListDTO item) {
                TextView tv_lesson_title = holder.getTextView(R.id.tv_lesson_title);
                RecyclerView rv_lesson_list = holder.getView(R.id.rv_lesson_list);
                tv_lesson_title.setText(item.getTitle());
                // Each bind of an outer row sets a new layout manager and adapter on that row's
                // inner RecyclerView, so a recycled row has its inner list replaced with the new
                // group's lessons.
                lessonAdapler(rv_lesson_list,item.getLesson());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.lesson_type_item;
            }
        };
        rv_freedet_list.setAdapter(adapter);
    }



    /**
     * Fills one group's nested list with its lessons, marks the free ones and routes each tap by
     * the same free flag.
     */
    private void lessonAdapler(RecyclerView rv_lesson_list, List<FreeLessonBean.LessonListDTO.LessonDTO> lesson) {
        rv_lesson_list.setLayoutManager(new LinearLayoutManager(mContext));
        BaseRecyclerAdapter<FreeLessonBean.LessonListDTO.LessonDTO> adapter = new BaseRecyclerAdapter<FreeLessonBean.LessonListDTO.LessonDTO>(mContext, lesson) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, FreeLessonBean.LessonListDTO.LessonDTO item) {
                TextView tv_lesson_title = holder.getTextView(R.id.tv_lesson_title);
                ImageView iv_st_flg = holder.getImageView(R.id.iv_st_flg);
                tv_lesson_title.setText(item.getTitle());
                // A lesson_free value of 1 shows the iv_st_flg marker, and any other value hides
                // it. Both branches set the visibility because recycled rows would otherwise keep
                // the marker state of the previous item.
                if (item.getLesson_free()==1){
                    iv_st_flg.setVisibility(View.VISIBLE);
                }else {
                    iv_st_flg.setVisibility(View.GONE);
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.lesson_item;
            }
        };
        rv_lesson_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The item is read back from adapter.getData() at the clicked position, and the
                // same lesson_free == 1 test as in bindData decides between playing the lesson and
                // prompting.
                if (adapter.getData().get(position).getLesson_free()==1) {
                    Intent intent = new Intent();
                    // PlayActivity receives the media id as "vid", the lesson title as "vname",
                    // and 0 for both "classid" and "lessid".
                    intent.putExtra("vid", adapter.getData().get(position).getMedia_id());
                    intent.putExtra("classid",0);
                    intent.putExtra("lessid",0 );
                    intent.putExtra("vname", adapter.getData().get(position).getTitle());
                    intent.setClass(mContext, PlayActivity.class);
                    startActivity(intent);
                }else {
                    // For a non-free lesson, the consultation button's background is removed and
                    // the R.mipmap.ss GIF is shown in iv_freedet_xcx; nothing in this class
                    // restores either one afterwards.
                    tv_freedet_xcx.setBackgroundResource(0);
                    Glide.with(mContext).asGif().load(R.mipmap.ss).into(iv_freedet_xcx);
                    iv_freedet_xcx.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
