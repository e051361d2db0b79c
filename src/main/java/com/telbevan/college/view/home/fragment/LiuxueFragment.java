/*
 * Shows two image banners of ads, a scaling pager of schools and a WebView with the selected
 * school's detail HTML. initView wires the click and page listeners and configures the WebView,
 * and initData starts three network requests through MyLoader. Ad responses are routed by their
 * sign to banner or banner2, while the school response fills xbanner and loads the first school's
 * details. Each later page selection loads that school's details into the same WebView. The
 * adslist and school fields are written by response callbacks and read by the listeners, so the
 * listeners index lists that must already have arrived.
 */
package com.telbevan.college.view.home.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.model.bean.AdslistBean;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.DetBean;
import com.telbevan.college.model.bean.SchoolBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.view.my.activity.WebViewActivity;
import com.telbevan.college.widget.GlideImageLoader;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class LiuxueFragment extends BaseFrag {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner2)
    Banner banner2;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.tv_liuxue_kf)
    TextView tv_liuxue_kf;

    /**
     * Filled in getAdsList; entry i pairs with picture i in images, so a banner position indexes
     * it directly.
     */
    private List<AdslistBean> adslist;
    private List<AdslistBean> adslist2;
    /**
     * Picture URLs handed to each banner; getAdsList only appends to these lists.
     */
    private List<String> images = new ArrayList<>();
    private List<String> images2 = new ArrayList<>();

    private GlideImageLoader imageLoader;
    private GlideImageLoader imageLoader2;
    /**
     * Set from the school response before the pager gets its data, and read by the page listener
     * to find which school was selected.
     */
    private List<SchoolBean> school;

    @Override
    protected int getLayoutId() {
        return R.layout.liuxue_fragment;
    }

    @Override
    public void initView(View view) {
        //轮播图
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //点击跳转
                Intent intent = new Intent();
                // position indexes adslist, the list whose pictures were handed to this banner in
                // getAdsList.
                intent.putExtra("path", adslist.get(position).getLink_url()
                );
                // Every ad in the first banner opens with the same fixed title, whatever its link.
                intent.putExtra("title", "高考日语");
                intent.setClass(context, WebViewActivity.class);
                startActivity(intent);
            }
        });
        // The position is ignored here: every page of banner2 opens the same customer-service page
        // and logs activity code 440.
        banner2.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.e(TAG, "留学顾问在线答疑:：：440");
                Intent intent = new Intent();
                intent.putExtra("path", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1");
                intent.putExtra("title", "客服");
                intent.setClass(context, WebViewActivity.class);
                startActivity(intent);
                LoginUtils.act_log(getActivity(),"440","留学顾问在线答疑");
            }
        });
        // Opens the same page as banner2 but logs activity code 441, so the two entry points can
        // be told apart.
        tv_liuxue_kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("path", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1");
                intent.putExtra("title", "客服");
                intent.setClass(context, WebViewActivity.class);
                startActivity(intent);
                LoginUtils.act_log(getActivity(),"441","了解日本直升名校");
            }
        });

        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        // No outline provider is set for this banner, so it clips to the view's default outline
        // rather than the rounded one used for banner2.
        banner.setClipToOutline(true);

        banner2.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner2.setClipToOutline(true);

        banner2.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rectangle is taken from the view's current size, so the 35-pixel corner
                // radius follows any resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 35f);
            }
        });

        xbanner.setIsClipChildrenMode(true);
        xbanner.setPageTransformer(Transformer.Scale);
        xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes school. school is assigned before setBannerData, so the list and the
                // pages have the same length.
                Log.e("url", "滑动到" + school.get(position).getId() + "图片");
                Log.e("url", "position--" + position);
                // The id is turned into a string by concatenation with an empty string, the form
                // getDet expects.
                getDet("" + school.get(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The WebView is configured here, before initData starts the request whose result it will
        // show.
        initWebview();
    }

    @Override
    public void initData() {
        // Both requests run independently; the sign travels into onSuccess and decides which
        // banner each response fills.
        getAdsList("gaokao_school");
        getAdsList("gaokao_liuxue");

        getJapan_school();
    }

    //初始化webview
    private void initWebview() {
        WebSettings settings = webView.getSettings();
        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Text is scaled to 70 percent of normal on top of the single-column layout.
        settings.setTextZoom(70);

        // Enables JavaScript inside the detail HTML fetched from the server.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
    }

    //请求详情
    private void getDet(String schoolId) {
        new MyLoader(getActivity()).det(schoolId).subscribe(new SxlSubscriber<BaseBean<DetBean>>() {
            @Override
            protected void onFinish() {

            }

            @Override
            public void onSuccess(BaseBean<DetBean> bean) {
                // Each response replaces the page, so after several quick swipes the response that
                // arrives last is what stays shown.
                webView.loadDataWithBaseURL(null, bean.getData().getContent(), "text/html", "utf-8", null);
            }
        });
    }

    //请求广告栏数据
    private void getAdsList(final String sign) {
        new MyLoader(getActivity()).ads_list(sign).subscribe(new SxlSubscriber<BaseBean<List<AdslistBean>>>() {
            @Override
            protected void onFinish() {
                // Runs when the request finishes, whichever of the two ad requests ends first.
                stopLoading();
            }

            @Override
            public void onSuccess(BaseBean<List<AdslistBean>> bean) {
                // "gaokao_liuxue" fills banner2; any other sign, here "gaokao_school", fills
                // banner.
                if (sign.equals("gaokao_liuxue")) {

                    adslist2 = bean.getData();
                    imageLoader2 = new GlideImageLoader();
                    // Pictures are added in response order, which keeps banner positions aligned
                    // with adslist2 indices.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        images2.add(bean.getData().get(i).getPicture());
                    }
                    banner2.setImages(images2).setImageLoader(imageLoader2).start();
                } else {
                    adslist = bean.getData();
                    imageLoader = new GlideImageLoader();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        images.add(bean.getData().get(i).getPicture());
                    }
                    banner.setImages(images).setImageLoader(imageLoader).start();
                }
            }
        });
    }

    //名校直升广告栏
    private void getJapan_school() {
        new MyLoader(getActivity()).japan_school().subscribe(new SxlSubscriber<BaseBean<List<SchoolBean>>>() {
            @Override
            protected void onFinish() {
                stopLoading();
            }

            @Override
            public void onSuccess(BaseBean<List<SchoolBean>> bean) {
                // Assigned before setBannerData so the page listener never reads a school list
                // shorter than the pages.
                school = bean.getData();
                xbanner.setBannerData(bean.getData());
                xbanner.loadImage(new XBanner.XBannerAdapter() {

                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        // model is one SchoolBean from the list given to setBannerData; its cover
                        // URL is loaded into the page's ImageView.
                        Glide.with(context).load(((SchoolBean) model).getCover()).into((ImageView) view);
                    }

                });
                // Loads the first school's details so the WebView has content before any swipe;
                // skipped for a null or empty list, where get(0) would fail.
                if (school != null && !school.isEmpty()) {
                    getDet(school.get(0).getId() + "");
                }
            }
        });
    }
}
