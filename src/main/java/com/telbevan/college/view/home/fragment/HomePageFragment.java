/*
 * Builds the home screen. `initView` hides the title bar's back and user items, gives every
 * RecyclerView a layout manager and routes taps on the tab headers, "more" links and promo images
 * to `onClick`. `initData` sets up the banner, fills the three fixed course cards and starts the
 * network calls. The ad response fills `adslist` and `images` and then starts the banner. The
 * index response is stored in `indexlists` and bound to three lists by position. The marketing
 * response fills the two-column teacher grid. Later tab taps in `onClick` rebind the shared
 * `rv_gk_gl` from other entries of the stored `indexlists`, and item taps open detail activities
 * with intent extras.
 */
package com.telbevan.college.view.home.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.model.bean.AdslistBean;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.IndexDataBean;
import com.telbevan.college.model.bean.IndexlistsBean;
import com.telbevan.college.model.bean.MarketingBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.utils.ClickUtils;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.view.home.activity.CourseDetActivity;
import com.telbevan.college.view.home.activity.CourseListActivity;
import com.telbevan.college.view.home.activity.GlGdActivity;
import com.telbevan.college.view.home.activity.OpenClassDetActivity;
import com.telbevan.college.view.home.activity.RealinfoActivity;
import com.telbevan.college.view.my.activity.WebViewActivity;
import com.telbevan.college.widget.GlideImageLoader;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.video.ImageUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomePageFragment extends BaseFrag implements View.OnClickListener {
    @BindView(R.id.rv_gk_bf)
    RecyclerView rv_gk_bf;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.ll_teaching_material)
    LinearLayout ll_teaching_material;
    /**
     * Two-column grid that `CourseAdaple` fills from the marketing response.
     */
    @BindView(R.id.rv_home_jd_course)
    RecyclerView rv_home_jd_course;
    /**
     * The three tab headers share one visual rule in `onClick`: the selected tab's text is set to
     * size 15 and its underline view is shown, while the other two get size 13 and their underline
     * views are gone.
     */
    @BindView(R.id.ll_home_jd)
    LinearLayout ll_home_jd;
    @BindView(R.id.ll_home_gl)
    LinearLayout ll_home_gl;
    @BindView(R.id.ll_home_jq)
    LinearLayout ll_home_jq;

    @BindView(R.id.tv_home_jd)
    TextView tv_home_jd;
    @BindView(R.id.tv_home_gl)
    TextView tv_home_gl;
    @BindView(R.id.tv_home_jq)
    TextView tv_home_jq;

    @BindView(R.id.v_home_jd)
    View v_home_jd;
    @BindView(R.id.v_home_gl)
    View v_home_gl;
    @BindView(R.id.v_home_jq)
    View v_home_jq;

    /**
     * Shared by all three tabs; each tab tap replaces this view's adapter with a new one built
     * from a different `indexlists` entry.
     */
    @BindView(R.id.rv_gk_gl)
    RecyclerView rv_gk_gl;
    @BindView(R.id.tv_gl_gd)
    TextView tv_gl_gd;
    @BindView(R.id.tv_title_user_logo)
    TextView tv_title_user_logo;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_gk_jd)
    RecyclerView rv_gk_jd;
    /**
     * Bound once to `indexlists` entry 2 in `setData`.
     */
    @BindView(R.id.rv_gk_wd)
    RecyclerView rv_gk_wd;
    //常见问题
    @BindView(R.id.rv_gk_al)
    RecyclerView rv_gk_al;

    @BindView(R.id.tv_msjd_next)
    TextView tv_msjd_next;

    //贴片广告
    @BindView(R.id.iv_home_jh1)
    ImageView iv_home_jh1;

    @BindView(R.id.iv_home_jh2)
    ImageView iv_home_jh2;

    /**
     * Used positionally: `setData` reads entries 0 to 2, and the `gl` and `jq` tabs read entries 4
     * and 3, so tab taps need at least five entries.
     */
    List<IndexlistsBean> indexlists;
    /**
     * Filled in the same order as `adslist`, so banner position i maps to `adslist.get(i)` in the
     * click handler.
     */
    List<String> images;
    private GlideImageLoader imageLoader;
    private List<AdslistBean> adslist;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void initView(View view) {
        tv_title_user_logo.setVisibility(View.GONE);
        iv_back.setVisibility(View.GONE);
        tv_title.setText("首页");
        // Horizontal strip holding the three fixed course cards built by `setCourseAdaple`.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_video.setLayoutManager(layoutManager);
        rv_home_jd_course.setLayoutManager(new GridLayoutManager(context, 2));
        rv_gk_gl.setLayoutManager(new LinearLayoutManager(context));
        rv_gk_bf.setLayoutManager(new LinearLayoutManager(context));
        rv_gk_wd.setLayoutManager(new LinearLayoutManager(context));
        rv_gk_jd.setLayoutManager(new LinearLayoutManager(context));
        rv_gk_al.setLayoutManager(new LinearLayoutManager(context));

        ll_teaching_material.setOnClickListener(this);
        ll_home_jd.setOnClickListener(this);
        ll_home_gl.setOnClickListener(this);
        ll_home_jq.setOnClickListener(this);
        tv_gl_gd.setOnClickListener(this);
        tv_msjd_next.setOnClickListener(this);
        iv_home_jh1.setOnClickListener(this);
        iv_home_jh2.setOnClickListener(this);
    }

    /**
     * Order matters: the banner style and listener are set before `getAdsList()` can start the
     * banner, and the static cards are shown before any request returns.
     */
    @Override
    public void initData() {
        imageLoader = new GlideImageLoader();
        // Must exist before getAdsList() runs, because its success callback appends banner
        // picture URLs to this list.
        images = new ArrayList<>();
        //设置banner样式
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            // The position is used directly as an index into `adslist`, which works because
            // `images` was built from `adslist` item by item. The ad's link opens in
            // `WebViewActivity`, and the visit is then recorded through `LoginUtils.act_log`.
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("path", adslist.get(position).getLink_url());
                intent.putExtra("title", "高考日语");
                intent.setClass(context, WebViewActivity.class);
                startActivity(intent);
                LoginUtils.act_log(getActivity(),"435","浏览广告详情");
            }
        });
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        // Rounds the banner corners with a 35-pixel radius on the view's current size;
        // `setClipToOutline(true)` below is what makes the content actually clip to this shape.
        banner.setOutlineProvider(new ViewOutlineProvider() {// 设置圆角
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 35);
            }
        });
        banner.setClipToOutline(true);// 是否裁剪
        setCourseAdaple();
        getAdsList("gaokao_index");
        index_lists();

    }

    /*
     * 获取广告列表
     * */
    private void getAdsList(String sign) {
        MyLoader loader = new MyLoader(getActivity());
        loader.ads_list(sign).subscribe(new SxlSubscriber<BaseBean<List<AdslistBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<AdslistBean>> result) {
                adslist = result.getData();
                imageLoader = new GlideImageLoader();
                // URLs are appended in response order, so a response with ads A, B, C gives banner
                // pages 0, 1, 2 that open A, B and C when tapped.
                for (int i = 0; i < result.getData().size(); i++) {
                    images.add(result.getData().get(i).getPicture());
                }
                // The banner is started only after both the image list and the loader are set, so
                // the first page shows real pictures.
                banner.setImages(images).setImageLoader(imageLoader).start();
            }

            @Override
            protected void onFinish() {
                stopLoading();
            }

        });
    }

    /**
     * Sends two independent requests without chaining them; either may answer first, and each
     * fills different views, so their order does not matter.
     */
    private void index_lists() {
        MyLoader loader = new MyLoader((FragmentActivity) context);
        loader.index_lists().subscribe(new SxlSubscriber<BaseBean<List<IndexlistsBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<IndexlistsBean>> result) {
                setData(result.getData());
            }

            @Override
            protected void onFinish() {
            }
        });
        loader.marketing("1", "20").subscribe(new SxlSubscriber<BaseBean<MarketingBean>>() {
            @Override
            public void onSuccess(BaseBean<MarketingBean> result) {
                CourseAdaple(result.getData());
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * Binds by fixed position: entry 0 goes to `rv_gk_gl`, which matches the `jd` tab selected by
     * default in `onClick`, entry 2 goes to `rv_gk_wd` and entry 1 goes to the FAQ list
     * `rv_gk_al`. Fewer than three entries makes `get` throw an `IndexOutOfBoundsException`.
     */
    private void setData(List<IndexlistsBean> indexlists) {
        this.indexlists = indexlists;
        gkAdaple(rv_gk_gl, indexlists.get(0).getData());
        gkAdaple(rv_gk_wd, indexlists.get(2).getData());
        AnliAdapler(rv_gk_al, indexlists.get(1).getData());

    }

    /*
     *名师解读列表
     * */
    private void CourseAdaple(MarketingBean data) {
        // Binds each entry of the marketing response's inner list as a card with its title and
        // cover picture, showing `list_loading` while the picture loads.
        BaseRecyclerAdapter<MarketingBean.DataDTO> adapter = new BaseRecyclerAdapter<MarketingBean.DataDTO>(context, data.getData()) {

            @Override
            public void bindData(RecyclerViewHolder holder, int position, MarketingBean.DataDTO item) {
                ImageView iv_cover_pic = holder.getImageView(R.id.iv_cover_pic);
                TextView tv_home_jd_title = holder.getTextView(R.id.tv_home_jd_title);
                tv_home_jd_title.setText(item.getTitle());
                ImageUtils.setImage(HomePageFragment.this.context, iv_cover_pic, item.getCover_pic(), R.mipmap.list_loading);

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.home_jd_course_item;
            }

        };
        rv_home_jd_course.setAdapter(adapter);
        // Reads the tapped item from the adapter's own data and passes its cover video, cover
        // picture, detail and title to `CourseDetActivity`. It then logs the item id, turned into
        // a string, through `LoginUtils.act_log`.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent();
                intent.putExtra("vid", adapter.getData().get(position).getCover_video());
                intent.putExtra("coverimg", adapter.getData().get(position).getCover_pic());
                intent.putExtra("detimg", adapter.getData().get(position).getDetail());
                intent.putExtra("vname", adapter.getData().get(position).getTitle());
                intent.setClass(context, CourseDetActivity.class);
                startActivity(intent);
                LoginUtils.act_log(getActivity(),adapter.getData().get(position).getId()+"","浏览名师解读");
            }
        });

    }

    /*
     *高考知识列表
     * */
    private void gkAdaple(RecyclerView view, List<IndexDataBean> list) {
        BaseRecyclerAdapter<IndexDataBean> adapter = new BaseRecyclerAdapter<IndexDataBean>(context, list) {

            @Override
            public void bindData(RecyclerViewHolder holder, int position, IndexDataBean item) {
                ImageView iv_index_cover = holder.getImageView(R.id.iv_index_cover);
                TextView tv_index_title = holder.getTextView(R.id.tv_index_title);
                TextView tv_index_description = holder.getTextView(R.id.tv_index_description);
                Log.e("url", "getCover:" + item.getCover());
                ImageUtils.setImage(HomePageFragment.this.context, iv_index_cover, item.getCover(), R.mipmap.list_loading);
                tv_index_title.setText(item.getTitle());
                tv_index_description.setText(item.getDescription());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.gk_gl_item;
            }

        };
        view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent();
                // The id is turned into a string before it is sent, so an item with id 12 arrives
                // in `RealinfoActivity` as "12".
                intent.putExtra("id", "" + adapter.getData().get(position).getId());
                intent.setClass(context, RealinfoActivity.class);
                startActivity(intent);
            }
        });


    }

    /*
     *
     * 高考常见问题
     *
     *
     * */
    private void AnliAdapler(RecyclerView view, List<IndexDataBean> list) {
        BaseRecyclerAdapter<IndexDataBean> adapter = new BaseRecyclerAdapter<IndexDataBean>(context, list) {

            @Override
            public void bindData(RecyclerViewHolder holder, int position, IndexDataBean item) {

                ImageView iv_index_cover = holder.getImageView(R.id.iv_index_cover);
                TextView tv_index_title = holder.getTextView(R.id.tv_index_title);
                TextView tv_index_description = holder.getTextView(R.id.tv_index_description);
                ImageUtils.setImage(HomePageFragment.this.context, iv_index_cover, item.getCover(), R.mipmap.list_loading);
                tv_index_title.setText(item.getTitle());
                tv_index_description.setText(item.getDescription());

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.gk_al_item;
            }


        };
        view.setAdapter(adapter);

    }

    /**
     * The three strings are placeholders for item count only; `bindData` and the click handler
     * both branch on position, not on the item value.
     */
    private void setCourseAdaple() {
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");

        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(context, list) {

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                ImageView iv_cover = holder.getImageView(R.id.iv_cousser_cover);
                RequestOptions options = new RequestOptions();
                // Picks one local picture per card and uses it as both the placeholder and the
                // error image; positions above 2 would get neither.
                if (position == 0) {
                    options.error(R.mipmap.course_1);
                    options.placeholder(R.mipmap.course_1);
                } else if(position==1){
                    options.error(R.mipmap.course_2);
                    options.placeholder(R.mipmap.course_2);
                }else if (position==2){
                    options.error(R.mipmap.course_3);
                    options.placeholder(R.mipmap.course_3);
                }
                Glide.with(this.mContext)
                        .load("")
                        .apply(options)
                        .into(iv_cover);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.home_course_item;
            }
        };
        rv_video.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // A tap opens a course only when `ClickUtils.isFastClick()` returns true.
                if (ClickUtils.isFastClick()) {
                    // Each card sends a fixed video id, a bundled HTML page and a course type
                    // ("1", "2" or "3") to `OpenClassDetActivity`.
                    if(position==0){
                        Intent intent = new Intent();
                        intent.putExtra("vid", "39e5fe689dddc85d46e61799ce98d9c4_3");
                        intent.putExtra("path", "file:///android_asset/课程介绍1.html");
                        intent.putExtra("coursetype", "1");
                        intent.setClass(context, OpenClassDetActivity.class);
                        startActivity(intent);
                    }
                    else if(position==1){
                        Intent intent = new Intent();
                        intent.putExtra("vid", "39e5fe689d0b995684ee06ec140700d2_3");
                        intent.putExtra("path", "file:///android_asset/课程介绍2.html");
                        intent.putExtra("coursetype", "2");
                        intent.setClass(context, OpenClassDetActivity.class);
                        startActivity(intent);
                    }else if(position==2){
                        Intent intent = new Intent();
                        intent.putExtra("vid", "39e5fe689d17b9c06f716775bf3a6fc4_3");
                        intent.putExtra("path", "file:///android_asset/课程介绍3.html");
                        intent.putExtra("coursetype", "3");
                        intent.setClass(context, OpenClassDetActivity.class);
                        startActivity(intent);
                    }



                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // indexlists is only set once index_lists() succeeds, so the tab cases do nothing and
        // tv_gl_gd passes null until then.
        switch (v.getId()) {
            // Opens a bundled HTML page in `RealinfoActivity` using the title and path extras,
            // unlike the list rows, which send an id extra to the same activity.
            case R.id.ll_teaching_material://高考日语经典教材
                Intent materialIntent = new Intent();
                materialIntent.putExtra("title", "高考日语经典教材");
                materialIntent.putExtra("path", "file:///android_asset/高考日语经典教材.html");
                materialIntent.setClass(context, RealinfoActivity.class);
                startActivity(materialIntent);
                break;
                // Tab mapping: `jd` shows entry 0, `gl` shows entry 4 and `jq` shows entry 3; for
                // example, tapping `gl` sets `tv_home_gl` to size 15, shows `v_home_gl` and
                // rebinds `rv_gk_gl` from `indexlists.get(4)`.
                case R.id.ll_home_jd:
                if (indexlists == null) break;
                tv_home_jd.setTextSize(15);
                v_home_jd.setVisibility(View.VISIBLE);
                tv_home_gl.setTextSize(13);
                v_home_gl.setVisibility(View.GONE);
                tv_home_jq.setTextSize(13);
                v_home_jq.setVisibility(View.GONE);
                gkAdaple(rv_gk_gl, indexlists.get(0).getData());
                break;
            case R.id.ll_home_gl:
                if (indexlists == null) break;
                tv_home_jd.setTextSize(13);
                v_home_jd.setVisibility(View.GONE);
                tv_home_gl.setTextSize(15);
                v_home_gl.setVisibility(View.VISIBLE);
                tv_home_jq.setTextSize(13);
                v_home_jq.setVisibility(View.GONE);
                gkAdaple(rv_gk_gl, indexlists.get(4).getData());

                break;
            case R.id.ll_home_jq:

                if (indexlists == null) break;
                tv_home_jd.setTextSize(13);
                v_home_jd.setVisibility(View.GONE);
                tv_home_gl.setTextSize(13);
                v_home_gl.setVisibility(View.GONE);
                tv_home_jq.setTextSize(15);
                v_home_jq.setVisibility(View.VISIBLE);
                gkAdaple(rv_gk_gl, indexlists.get(3).getData());
                break;
            case R.id.tv_gl_gd:

                Intent intent = new Intent();
                // The cast throws a `ClassCastException` if the response list's runtime class does
                // not implement `Serializable`; the whole list goes to `GlGdActivity` under the
                // "indexlists" key.
                intent.putExtra("indexlists", (Serializable) indexlists);
                intent.setClass(context, GlGdActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_msjd_next://名师解读-下一条
                // Opens the full course list with no extras.
                IntentUtils.startActivity(context, CourseListActivity.class);
                break;

            // Opens the consultation page in `WebViewActivity`, titled "客服", and then records the
            // visit through `LoginUtils.act_log`.
            case R.id.iv_home_jh1://高考日语专家咨询
                Log.e(TAG, "高考日语专家咨询:：：436");
                Intent consultIntent = new Intent();
                consultIntent.putExtra("path", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1");
                consultIntent.putExtra("title", "客服");
                consultIntent.setClass(context, WebViewActivity.class);
                startActivity(consultIntent);
                LoginUtils.act_log(getActivity(),"436","高考日语专家咨询");


                break;
            // Opens the guide page in `WebViewActivity`; unlike the other promo image, this tap is
            // not logged.
            case R.id.iv_home_jh2:
                Intent guideIntent = new Intent();
                guideIntent.putExtra("path", "https://www.school.example/index.php/qtapp/guide.html");
                guideIntent.putExtra("title", "高考日语");
                guideIntent.setClass(context, WebViewActivity.class);
                startActivity(guideIntent);
                break;


        }
    }

}
