/*
 * Fills a course detail screen from a ClassDetailBean passed in the fragment arguments. getData
 * reads the "classTag" argument and, for the class, course or video course tags, hands the bean to
 * setData. setData sets the title, the prices, the class type and campus line, and the value-added
 * services, then builds a RecyclerView whose rows are chosen by position: four text sections, a
 * paged teacher list, a campus image banner and an expandable question list. The teacher pages
 * come from setVpdata, which uses initDots and the shared dotsList and isShowDots so that the
 * indicator dots are built once. classTag is read again while rows bind, so getData must run
 * first, and the view fields must already be bound by the ViewBinding class.
 */
package com.telbevan.college.view.courseonline.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseLazyFrag;
import com.telbevan.college.model.adapter.MyVpPagerAdapter;
import com.telbevan.college.model.bean.CampusEnvironmentBean;
import com.telbevan.college.model.bean.ClassDetailBean;
import com.telbevan.college.model.bean.CommonProblemBean;
import com.telbevan.college.model.bean.TeacherListBean;
import com.telbevan.college.utils.GsonUtils;
import com.telbevan.college.utils.ListSplitUtils;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.utils.PopWindowUtils;
import com.telbevan.college.view.home.activity.MapWebViewActivity;
import com.telbevan.college.view.home.fragment.VpTabFragment;
import com.telbevan.college.widget.GlideImageLoader;
import com.telbevan.college.widget.RadiusBackgroundSpan;
import com.telbevan.college.widget.ZoomOutPageTransformer;
import com.lanretor.baselibrary.utils.DensityHelper;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;
import com.lanretor.video.player.util.PolyvScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 */
public class CourseDetailFragment extends BaseLazyFrag {
    /**
     * These view fields are package-private so CourseDetailFragment_ViewBinding can assign them on
     * bind and null them on unbind.
     */
    TextView tvCourseTitle;
    RelativeLayout all1vs1;
    TextView tvStudyMaterial;
    TextView tvSelectTimeAndAdress;
    TextView tvCourseNowPrice;
    TextView tvCourseOldPrice;
    /**
     * Indicator dots for the teacher pager; stays null when there is only one page, and the page
     * listener then skips the dot updates.
     */
    private ArrayList<ImageView> dotsList;
    /**
     * Set by initDots so that a second bind of the teacher row does not add another row of dots.
     */
    boolean isShowDots;
    TextView tvPackage;
    RecyclerView rvItem;
    TextView tvCourseActiveTitle;
    TextView tvCourseActiveTime;
    /**
     * Copied from the arguments in getData and consulted later by setData and by the adapter while
     * rows bind.
     */
    private String classTag;
    LinearLayout allCourseActive;

    @Override
    protected int setContentView() {
        return R.layout.fragment_course_detail;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void getData() {
        // Any tag other than "班级", "课程" or "视频课程", or a null bean, skips setData, and the views
        // keep their layout defaults.
        Bundle arguments = getArguments();
        classTag = arguments.getString("classTag");
        Log.e("coursedet", "classTag:" + classTag);
        if (classTag.equals("班级") || classTag.equals("课程")||classTag.equals("视频课程")) {
            ClassDetailBean classDetailBean = (ClassDetailBean) arguments.getSerializable("classDetailData");
            if (classDetailBean != null) {
                setData(classDetailBean);
            }
        }
    }

    private void setData(ClassDetailBean data) {
        tvCourseTitle.setText(data.getCourse_title());
        // The current-price view is filled from getCourse_originalPrice with a "¥" prefix.
        tvCourseNowPrice.setText("¥" + data.getCourse_originalPrice());
        //文字中间添加一根横线
        CharSequence charSequence = tvCourseOldPrice.getText();
        SpannableString spannableString = new SpannableString(charSequence);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, 0, charSequence.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCourseOldPrice.setText(spannableString);

        //对颜色进行变化
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
        // Only the "班级" tag keeps this line visible: "课程" hides it here, and "视频课程" builds it and
        // then hides it below.
        if (!classTag.equals("课程")) {
            String class_type = "  " + data.getClass_type();
            String class_campus = "  " + data.getClass_campus();
            String class_time = "  " + data.getClass_time();
            tvSelectTimeAndAdress.setText("选择班型:" + class_type + "\n" + "选择校区:" + class_campus + "      开课时间:" + class_time);
            CharSequence charSequence1 = tvSelectTimeAndAdress.getText();
            SpannableString spannableString1 = new SpannableString(charSequence1);
            // Characters 0 to 5 are the five-character label "选择班型:".
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The offsets count back from the end of the text, past the time part, "开课时间:" and six
            // spaces. With a six-character campus name the range 24 to 19 characters before
            // class_time lands exactly on the label "选择校区:".
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), charSequence1.length() - class_time.length() - 24, charSequence1.length() - class_time.length() - 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The five characters just before class_time are "开课时间:".
            spannableString1.setSpan(colorSpan, charSequence1.length() - class_time.length() - 5, charSequence1.length() - class_time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSelectTimeAndAdress.setText(spannableString1);
        } else {
            tvSelectTimeAndAdress.setVisibility(View.GONE);
        }

        if (classTag.equals("视频课程")) {
            tvSelectTimeAndAdress.setVisibility(View.GONE);
        }

        // The popup receives the full service list, while the text shows at most four entries. For
        // example, six services display the first four, and a click opens all six.
        List<String> courseService = data.getCourse_service();
        if (courseService.size() < 1) {
            tvStudyMaterial.setVisibility(View.GONE);
        } else {
            tvStudyMaterial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopWindowUtils.showCourseService(getActivity(), courseService);
                }
            });
            if (courseService.size() > 4) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < 4; i++) {
                    stringBuffer.append("  " + courseService.get(i));
                }
                tvStudyMaterial.setText("增值服务: " + stringBuffer);
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < courseService.size(); i++) {
                    stringBuffer.append("  " + courseService.get(i));
                }
                tvStudyMaterial.setText("增值服务: " + stringBuffer);
            }
            CharSequence charSequence1 = tvStudyMaterial.getText();
            SpannableString spannableString1 = new SpannableString(charSequence1);
            // Characters 0 to 5 cover the label "增值服务:". The space after it stays uncoloured.
            spannableString1.setSpan(colorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvStudyMaterial.setText(spannableString1);
        }

        rvItem.setBackgroundColor(Color.WHITE);
        rvItem.setNestedScrollingEnabled(false);
        // The adapter starts with an empty list. Each row takes its content from the captured data
        // and its position, not from item.
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(context, new ArrayList<>()) {
            @Override
            protected int isHaveHeadNum() {
                // Returns 5 for video courses and 7 otherwise. Seven is the count of section
                // titles bound below, positions 0 to 6.
                if (classTag.equals("视频课程")) {
                    return 5;
                } else {
                    return 7;
                }
            }

            @Override
            protected boolean isHaveHead() {
                return true;
            }

            @Override
            public int getItemViewType(int position) {
                // Positions 0 to 3 share the text layout, 4 is the teacher pager, 5 is the campus
                // banner, and every other position uses the question list layout.
                if (position < 4) {
                    return 1;
                } else if (position == 4) {
                    return 2;
                } else if (position == 5) {
                    return 3;
                }
                return 0;
            }

            @Override
            public int getItemLayoutId(int viewType) {
                if (viewType == 1) {
                    return R.layout.item_layout_class_detail_rv_top;
                } else if (viewType == 2) {
                    return R.layout.item_layout_other_teacher;
                } else if (viewType == 3) {
                    return R.layout.item_layout_schoolmap_vp;
                } else {
                    return R.layout.item_class_detail_quesion;
                }
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                // Every row layout must contain tv_title_tag, because it is looked up before the
                // position branches.
                TextView tv_title_tag = holder.getTextView(R.id.tv_title_tag);
                if (position == 0) {
                    tv_title_tag.setText("招生对象");
                } else if (position == 1) {
                    tv_title_tag.setText("授课内容");
                } else if (position == 2) {
                    tv_title_tag.setText("课程特色");
                } else if (position == 3) {
                    tv_title_tag.setText("学习目标");
                } else if (position == 4) {
                    tv_title_tag.setText("名师团队");
                } else if (position == 5) {
                    tv_title_tag.setText("校区环境");
                } else if (position == 6) {
                    tv_title_tag.setText("常见问题");
                }
                if (position < 4) {
                    View allItem = holder.getView(R.id.all_item);
                    ImageView iv_person_detail = holder.getImageView(R.id.iv_person_detail);
                    View view_line = holder.getView(R.id.view_line);
                    TextView tv_text = holder.getTextView(R.id.tv_text);
                    ImageView iv_course_det = holder.getImageView(R.id.iv_course_det);
                    // Odd positions 1 and 3 get the tinted drawable and even ones white, so the
                    // four text sections alternate.
                    if (position % 2 == 1) {
                        allItem.setBackground(getResources().getDrawable(R.drawable.bg_e6f2ff));
                    } else {
                        allItem.setBackgroundColor(Color.WHITE);
                    }

                    // Only the first section shows the person icon and the separator line.
                    if (position == 0) {
                        iv_person_detail.setVisibility(View.VISIBLE);
                        view_line.setVisibility(View.VISIBLE);
                    } else {
                        iv_person_detail.setVisibility(View.GONE);
                        view_line.setVisibility(View.GONE);
                    }
                    switch (position) {
                        case 0:
                            tv_text.setText(data.getCourse_object());
                            break;
                        case 1:
                            tv_text.setText(data.getCourse_content());
                            break;
                        case 2:
                            // Course features normally show only the image. For video courses the
                            // text is shown and the image hidden, though Glide still loads the URL
                            // into the hidden view.
                            tv_text.setVisibility(View.GONE);
                            if (classTag.equals("视频课程")) {
                                tv_text.setVisibility(View.VISIBLE);
                                iv_course_det.setVisibility(View.GONE);
                            }
                            tv_text.setText(data.getCourse_characteristic());
                            Glide.with(context).load(data.getCourse_characteristic_url()).into(iv_course_det);
                            break;
                        case 3:
                            tv_text.setText(data.getCourse_target());
                            break;
                        default:
                            break;
                    }
                } else if (position == 4) {
                    // The pager layout holds an all_tag and an all_other block. This row shows the
                    // first and hides the second.
                    holder.getView(R.id.all_tag).setVisibility(View.VISIBLE);
                    holder.getView(R.id.all_other).setVisibility(View.GONE);
                    ViewPager vp_item = holder.getView(R.id.vp_item);
                    LinearLayout ll_dots = holder.getView(R.id.ll_dots);
                    setVpdata(vp_item, ll_dots, data.getCourse_teachers());

                } else if (position == 5) {
                    Banner vp_item = holder.getView(R.id.vp_item);
                    TextView tv_school = holder.getTextView(R.id.tv_school);
                    ArrayList<String> imglist = new ArrayList<>();
                    // The campus names and click targets index into environment by the banner
                    // position, so imglist and environment keep the same order.
                    List<CampusEnvironmentBean> environment = data.getCampus_environment();
                    for (CampusEnvironmentBean campus : environment) {
                        imglist.add(campus.getCampus_img());
                    }
                    int[] realWH = PolyvScreenUtils.getRealWH(getActivity());
                    // The negative page margin makes the neighbouring images peek in. For example,
                    // a width of 1080 gives quarterWidth = 270 and a margin of -250. Keeping 3 pages
                    // offscreen keeps those neighbours built.
                    int quarterWidth = realWH[0] / 4;
                    vp_item.setPageMargin(-(quarterWidth - 20));//关键代码
                    vp_item.setOffscreenPageLimit(3);//关键代码
                    vp_item.setBannerStyle(BannerConfig.NOT_INDICATOR);
                    Log.e("adadad", "图片地址:" + imglist.toString());
                    vp_item.setImages(imglist)
                            .setImageLoader(new GlideImageLoader())
                            .start();
                    //自定义相应的transformer
                    vp_item.setPageTransformer(true, new ZoomOutPageTransformer());
                    // The first campus name is shown before any page change, so this row needs at
                    // least one campus entry.
                    tv_school.setText(environment.get(0).getCampus_name());
                    vp_item.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Keeps the caption in step with the selected image, using the same
                            // index into environment.
                            tv_school.setText(environment.get(position).getCampus_name());

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    vp_item.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Opens MapWebViewActivity with the tapped campus bean; a null entry
                            // is ignored.
                            CampusEnvironmentBean bean = environment.get(position);
                            if (bean != null) {
                                IntentUtils.startActivity(context, MapWebViewActivity.class, bean);
                            }
                        }
                    });
                } else if (position == 6) {
                    // The question list is a nested vertical RecyclerView inside this row. Its
                    // adapter starts empty, and addAll fills it after the adapter is attached.
                    RecyclerView rv_item = holder.getView(R.id.rv_item);
                    rv_item.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
                    List<CommonProblemBean> common_problem = data.getCommon_problem();
                    BaseRecyclerAdapter<CommonProblemBean> recyclerAdapter = new BaseRecyclerAdapter<CommonProblemBean>(context, null) {
                        @Override
                        public int getItemLayoutId(int viewType) {
                            return R.layout.item_detail_quesiton_item;
                        }

                        @Override
                        public void bindData(RecyclerViewHolder holder, int position, CommonProblemBean item) {
                            View all_title_top = holder.getView(R.id.all_title_top);
                            View line = holder.getView(R.id.line);
                            View all_title_bottom = holder.getView(R.id.all_title_bottom);
                            TextView tv_title_top = holder.getTextView(R.id.tv_title_top);
                            TextView tv_title_bottom = holder.getTextView(R.id.tv_title_bottom);
                            tv_title_top.setText(item.getProblem());
                            tv_title_bottom.setText(item.getAnswer());
                            Drawable drawable_down = getResources().getDrawable(R.mipmap.down_icon_all_gray);
                            Drawable drawable_top = getResources().getDrawable(R.mipmap.up_icon_all_gray);
                            // Odd questions get a light grey header and even ones white.
                            if (position % 2 == 1) {
                                all_title_top.setBackgroundColor(Color.parseColor("#f7f7f7"));
                            } else {
                                all_title_top.setBackgroundColor(Color.WHITE);
                            }
                            // Tapping a question toggles its answer and separator line together,
                            // and swaps the arrow to up when open and down when closed. The open
                            // or closed state is read from the answer's visibility, not kept in a
                            // field.
                            all_title_top.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (all_title_bottom.getVisibility() == View.VISIBLE) {
                                        all_title_bottom.setVisibility(View.GONE);
                                        line.setVisibility(View.GONE);
                                        tv_title_top.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null);
                                    } else {
                                        all_title_bottom.setVisibility(View.VISIBLE);
                                        line.setVisibility(View.VISIBLE);
                                        tv_title_top.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_top, null);
                                    }
                                }
                            });
                        }
                    };
                    rv_item.setAdapter(recyclerAdapter);
                    recyclerAdapter.addAll(common_problem);
                }
            }

        };
        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
        rvItem.setAdapter(adapter);

        // Rounded boxes go on characters 0–2, 3–5 and 6–8 of the text already in the view, leaving
        // indices 2 and 5 bare. For a text such as 12:34:56 the boxes surround 12, 34 and 56.
        CharSequence charSequence_time = tvCourseActiveTime.getText();
        SpannableString spannableString_time = new SpannableString(charSequence_time);
        spannableString_time.setSpan(new RadiusBackgroundSpan(Color.BLACK, (int) DensityHelper.dp2px(context, 3), Color.WHITE, tvCourseActiveTime.getTextSize()), 0, 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString_time.setSpan(new RadiusBackgroundSpan(Color.BLACK, (int) DensityHelper.dp2px(context, 3), Color.WHITE, tvCourseActiveTime.getTextSize()), 3, 5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString_time.setSpan(new RadiusBackgroundSpan(Color.BLACK, (int) DensityHelper.dp2px(context, 3), Color.WHITE, tvCourseActiveTime.getTextSize()), 6, 8,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCourseActiveTime.setText(spannableString_time);
    }

    /**
     * Turns the teacher list into pager pages. Each sublist from ListSplitUtils.splitList (called
     * with 2) becomes one VpTabFragment that receives its teachers as JSON under "teacherData".
     */
    private void setVpdata(ViewPager vp_item, LinearLayout ll_dots, List<TeacherListBean> course_teachers) {
        // 初始化 Fragment
        List<Fragment> fragmentLists = new ArrayList<Fragment>();
        final List<List<TeacherListBean>> lists = ListSplitUtils.splitList(course_teachers, 2);
        // Dots are added only when there is more than one page and none were added before.
        if (!isShowDots && lists.size() > 1) { //判断需不需要添加轮播图的点
            initDots(ll_dots, lists.size());
        }
        for (List<TeacherListBean> data : lists) {
            Bundle bundle = new Bundle();
            bundle.putString("key", "teacher");
            bundle.putString("classTag", "班级详情");
            VpTabFragment otherTeacherFragment = new VpTabFragment();
            bundle.putString("teacherData", GsonUtils.toJson(data));
            otherTeacherFragment.setArguments(bundle);
            fragmentLists.add(otherTeacherFragment);
        }

        // The child fragment manager is used because these page fragments live inside this
        // fragment.
        MyVpPagerAdapter myVpPagerAdapter = new MyVpPagerAdapter(getChildFragmentManager(), fragmentLists);
        vp_item.setAdapter(myVpPagerAdapter);
        vp_item.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The dot at position modulo the page count gets the focused drawable and every
                // other dot the normal one. For example, with 3 pages and position 4, dot 1 is
                // focused. The isAdded checks skip drawable lookups while the fragment is
                // detached.
                if (dotsList != null) {
                    for (int i = 0; i < lists.size(); i++) {
                        if (i == position % lists.size()) {
                            if (isAdded()) {
                                dotsList.get(i).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dots_focuse));
                            }
                        } else {
                            if (isAdded()) {
                                dotsList.get(i).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dots_nomal));
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds size dots, each 7dp square with 5dp margins on the left and right, with the first dot
     * focused. If the fragment is not added, the drawables stay null and the dots are blank.
     */
    private void initDots(LinearLayout llDots, int size) {
        // Flagged before the loop, so setVpdata will not call this again for this fragment.
        isShowDots = true;
        dotsList = new ArrayList<>(); //存放点的集合
        // 设置轮播图底部的点
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            Drawable drawable = null;
            if (i == 0) {
                if (isAdded()) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.dots_focuse);
                }
            } else {
                if (isAdded()) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.dots_nomal);
                }
            }
            imageView.setImageDrawable(drawable);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) DensityHelper.dp2px(context, 7f), (int) DensityHelper.dp2px(context, 7f));
            layoutParams.setMargins((int) DensityHelper.dp2px(context, 5f), 0, (int) DensityHelper.dp2px(context, 5f), 0);
            llDots.addView(imageView, layoutParams);
            dotsList.add(imageView);
        }
    }

    /**
     * The 1-on-1 popup opens only when LoginUtils.isLogin reports a logged-in user.
     */
    void vs1Click() {
        if (LoginUtils.isLogin(context, getIsLogin())) {
            PopWindowUtils.show1vs1(getActivity());
        }
    }

    /**
     * Unlike vs1Click, the package popup is shown without a login check.
     */
    void packageClick() {
        PopWindowUtils.showPackage(getActivity());
    }

}
