/*
 * Builds a course-browsing screen. initView sets up four recycler lists and a rounded banner with
 * no indicator, and initData starts five separate network requests through MyLoader. Each
 * request's success callback builds a new BaseRecyclerAdapter over the returned list and attaches
 * it to its own RecyclerView, so a list stays empty until its own response arrives. The banner is
 * filled from the ad request, whose onFinish is the only one that calls stopLoading. Taps on items
 * and headers open other activities, passing the tapped item's id or title, or a web page given by
 * a path and a title.
 */
package com.telbevan.college.view.courseonline.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.telbevan.college.model.bean.CourseBean;
import com.telbevan.college.model.bean.CoursesListBean;
import com.telbevan.college.model.bean.ModulelistsBean;
import com.telbevan.college.model.bean.TeacherBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.utils.ClickUtils;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.view.courseonline.activity.CourseAllTypeActivity;
import com.telbevan.college.view.courseonline.activity.CoursekjpTypeActivity;
import com.telbevan.college.view.courseonline.activity.FreeCourseDetActivity;
import com.telbevan.college.view.courseonline.activity.JapanlistsActivity;
import com.telbevan.college.view.home.activity.LevelTypeActivity;
import com.telbevan.college.view.home.activity.RealinfoActivity;
import com.telbevan.college.view.my.activity.WebViewActivity;
import com.telbevan.college.widget.GlideImageLoader;
import com.telbevan.college.widget.GlideRoundTransform;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.SPUtils;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.video.ImageUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the two header views itself through onClick, while the banner and each list
 * register their own listeners.
 */
public class ClassListFragment extends BaseFrag implements View.OnClickListener {

    @BindView(R.id.tv_mfcourse_next)
    TextView tv_mfcourse_next;
    @BindView(R.id.tv_jpcourse_next)
    TextView tv_jpcourse_next;
    @BindView(R.id.rv_mf_course)
    RecyclerView rv_mf_course;
    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;
    @BindView(R.id.rv_tetcher)
    RecyclerView rv_tetcher;
    @BindView(R.id.rv_test_exam)
    RecyclerView rv_test_exam;
    @BindView(R.id.banner)
    Banner banner;
    private List<CourseBean> courseBeans = new ArrayList<>();
    private GlideImageLoader imageLoader;
    /**
     * Picture URLs handed to the banner; the list is created in initData before the ad request
     * starts, so the success callback can append to it.
     */
    private List<String> images;
    private List<AdslistBean> adslist;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        // The layout must hold every view bound in ClassListFragment_ViewBinding, because each of
        // those lookups is required and fails if its id is missing.
        return R.layout.fragment_search;
    }

    @Override
    public void initView(View view) {
        tv_mfcourse_next.setOnClickListener(this);
        tv_jpcourse_next.setOnClickListener(this);
        // The free and featured course lists use two-column grids, while the teacher and test-exam
        // rows scroll horizontally.
        rv_mf_course.setLayoutManager(new GridLayoutManager(context, 2));
        rv_course_list.setLayoutManager(new GridLayoutManager(context, 2));
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tetcher.setLayoutManager(manager);
        // A second manager is needed because a RecyclerView layout manager can be attached to only
        // one RecyclerView at a time.
        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_test_exam.setLayoutManager(manager1);
        //轮播图点击
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        // The position is ignored, so every slide opens the same LevelTypeActivity.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                IntentUtils.startActivity(context, LevelTypeActivity.class);
            }
        });
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //圆角
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Rounds all four corners with a radius of 35 pixels over the banner's current
                // width and height.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 35);
            }
        });
        // Without clipping, the outline shapes only the shadow; clipping makes the banner's images
        // show the rounded corners.
        banner.setClipToOutline(true);

    }

    @Override
    public void initData() {
        // The loader and the images list must exist before ApiManner starts the ad request, whose
        // callback uses both.
        imageLoader = new GlideImageLoader();
        images = new ArrayList<>();
        ApiManner();
    }

    /**
     * Starts the five loads one after another; each callback fills only its own view, so no load
     * depends on another's result.
     */
    private void ApiManner() {
        FreeCourse();
        getGkTecher();
        getTestExam();
        GoodsCourse();
        // The type key picks which set of ads the server returns for the banner.
        getAdsList("gaokao_learn");
    }


    private void getAdsList(String type) {
        new MyLoader(getActivity()).ads_list(type)
                .subscribe(new SxlSubscriber<BaseBean<List<AdslistBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<AdslistBean>> bean) {
                        //解析轮播图
                        adslist = bean.getData();
                        // Replaces the loader made in initData with a new one before the banner is
                        // configured.
                        imageLoader = new GlideImageLoader();
                        // Appends each ad's picture URL in response order without clearing images
                        // first, so URLs from an earlier response would stay at the front.
                        for (int i = 0; i < bean.getData().size(); i++) {
                            images.add(bean.getData().get(i).getPicture());
                        }
                        // start is called last because it builds the slides from the images and
                        // loader set just before it.
                        banner.setImages(images).setImageLoader(imageLoader).start();

                    }

                    @Override
                    protected void onFinish() {
                        // Ends the loading state for the whole screen once the ad request
                        // finishes.
                        stopLoading();
                    }
                });

    }

    private void getTestExam() {
        //专项真题
        new MyLoader(getActivity()).modulelists("6", "0").subscribe(new SxlSubscriber<BaseBean<List<ModulelistsBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<ModulelistsBean>> bean) {
                TestExamAdaple(bean.getData());
            }

            @Override
            protected void onFinish() {
            }
        });

    }

    private void getGkTecher() {
        //名师课程
        new MyLoader(getActivity()).teacher("4").subscribe(new SxlSubscriber<BaseBean<List<TeacherBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<TeacherBean>> bean) {
                setTecherAdaple(bean.getData());
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    private void GoodsCourse() {
        //精选栏目课程
        new MyLoader(getActivity()).courses("1", "4", "goods").subscribe(new SxlSubscriber<BaseBean<CoursesListBean>>() {
            @Override
            public void onSuccess(BaseBean<CoursesListBean> bean) {
                CourseAdaple(bean.getData().getData());
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    private void FreeCourse() {
        // Same endpoint as GoodsCourse but with the free filter and a different second argument;
        // the result fills the two-column free-course grid.
        new MyLoader(getActivity()).courses("1", "2", "free").subscribe(new SxlSubscriber<BaseBean<CoursesListBean>>() {
            @Override
            public void onSuccess(BaseBean<CoursesListBean> bean) {
                MfCourseAdaple(bean.getData().getData());
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    //专项真题
    private void TestExamAdaple(List<ModulelistsBean> list) {
        // The adapter is a raw type, so the click handler must cast
        // adapter.getData().get(position) back to ModulelistsBean.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<ModulelistsBean>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, ModulelistsBean modulelists) {
                TextView tvYear = holder.getTextView(R.id.home_year);
                tvYear.setText(modulelists.getTitle());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.real_questionsbean_item;
            }
        };
        rv_test_exam.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The screen opens only when ClickUtils.isFastClick returns true.
                if (ClickUtils.isFastClick()) {
                    String japan_type = (String) SPUtils.getData(context, "japantype", "JLPT");
                    // Passes 6 and the tapped module's title to JapanlistsActivity.
                    IntentUtils.startActivity(getActivity(), JapanlistsActivity.class, 6, ((ModulelistsBean) adapter.getData().get(position)).getTitle());
                }
            }
        });
    }

    private void setTecherAdaple(List<TeacherBean> list) {
        BaseRecyclerAdapter<TeacherBean> adapter = new BaseRecyclerAdapter<TeacherBean>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, TeacherBean teacherBean) {
                ImageView teach_info = holder.getImageView(R.id.iv_techer_info);
                holder.getTextView(R.id.tv_js).setText(teacherBean.getIntroduction());
                //图片加载
                RequestOptions options = new RequestOptions();
                // The same image serves as the placeholder while loading and as the fallback when
                // the picture fails to load.
                options.error(R.mipmap.techer_1);
                options.placeholder(R.mipmap.techer_1);
                Glide.with(mContext).load(teacherBean.getPicture()).apply(options).into(teach_info);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.home_techer_item;
            }
        };
        rv_tetcher.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e(TAG, "名师在线咨询:：：439");
                Intent intent = new Intent();
                // Opens a customer-service web page in WebViewActivity, which reads the page
                // address from the path extra and the heading from title.
                intent.putExtra("path", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1");
                intent.putExtra("title", "客服");
                intent.setClass(context, WebViewActivity.class);
                startActivity(intent);
                // Records action 439 only after the page has been started.
                LoginUtils.act_log(getActivity(),"439","名师在线咨询");
            }
        });

    }

    private void MfCourseAdaple(List<CoursesListBean.DataDTO> list) {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<CoursesListBean.DataDTO>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, CoursesListBean.DataDTO dataDTO) {
                ImageView ivPic = holder.getImageView(R.id.iv_cover_pic);
                // Hides the title, so each free-course cell shows only its cover picture.
                holder.getTextView(R.id.tv_home_jd_title).setVisibility(View.GONE);
                // Shows list_loading as the default image for the cover.
                ImageUtils.setImage(context, ivPic, dataDTO.getPicture(), R.mipmap.list_loading);

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.home_jd_course_item;
            }
        };
        rv_mf_course.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Passes the tapped course's setid to FreeCourseDetActivity; the cast is needed
                // because the adapter is a raw type.
                intent.putExtra("setid", ((CoursesListBean.DataDTO) adapter.getData().get(position)).getSetid());
                intent.setClass(context, FreeCourseDetActivity.class);
                startActivity(intent);

            }
        });
    }

    private void CourseAdaple(List<CoursesListBean.DataDTO> list) {
        BaseRecyclerAdapter<CoursesListBean.DataDTO> adapter = new BaseRecyclerAdapter<CoursesListBean.DataDTO>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, CoursesListBean.DataDTO courseBean) {
                ImageView ivPic = holder.getImageView(R.id.iv_tj_pic);
                holder.getTextView(R.id.tv_tj_title).setText(courseBean.getSet_title());
                // GlideRoundTransform rounds the corners of each course cover before it is drawn.
                RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundTransform());
                Glide.with(context)
                        .load(courseBean.getPicture())
                        .apply(options)
                        .into(ivPic);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.course_item;
            }
        };
        rv_course_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            // Opens the same customer-service page as the teacher row, but unlike that handler it
            // records no act_log entry.
            @Override
            public void onItemClick(View view, int position) {
                Log.e(TAG, "课程详情咨询:：：437");
                Intent intent = new Intent();
                intent.putExtra("path", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1");
                intent.putExtra("title", "客服");
                intent.setClass(context, WebViewActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; initView registers this listener on the two header
        // views.
        switch (v.getId()) {
            // Each analysis case opens a bundled HTML file from the app's assets in
            // RealinfoActivity, passing the file path and a heading.
            case R.id.ll_analysis2020:
                Intent intent = new Intent();
                intent.putExtra("title", "2020年高考日语考试真题解析");
                intent.putExtra("path", "file:///android_asset/2020年高考日语试题和答案解析.html");
                intent.setClass(context, RealinfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_analysis2021:
                Intent intent2 = new Intent();
                intent2.putExtra("title", "2021年高考日语考试真题解析");
                intent2.putExtra("path", "file:///android_asset/2021.html");
                intent2.setClass(context, RealinfoActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_jpcourse_next:
                IntentUtils.startActivity(context,CoursekjpTypeActivity.class);
                break;
            case R.id.tv_mfcourse_next:
                IntentUtils.startActivity(context,CourseAllTypeActivity.class);
                break;
        }
    }

}
