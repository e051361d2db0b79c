/*
 * Shows one teacher's details in a single RecyclerView, filled once the lazy load runs: initView
 * reads the title and teacher id from the arguments, then getData requests the teacher detail
 * through HomePageLoader and passes the result to setAdapter. The title picks either a profile
 * list (a header, four labelled info rows and a pager of other teachers) or a course list that
 * ends in the same other-teacher pager. Both lists build that pager through setVpdata. setVpdata
 * turns the other teachers into VpTabFragment pages and, through initDots and the isShowDots and
 * dotsList fields, keeps a row of page dots in step with scrolling.
 */
package com.telbevan.college.view.home.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseLazyFrag;
import com.telbevan.college.model.adapter.MyVpPagerAdapter;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.ClassBean;
import com.telbevan.college.model.bean.TeacherListBean;
import com.telbevan.college.net.HomePageLoader;
import com.telbevan.college.utils.GsonUtils;
import com.telbevan.college.utils.ListSplitUtils;
import com.telbevan.college.widget.CommonDividerItem;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.DensityHelper;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;
import com.lanretor.video.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  教师详情，教师介绍，课程安排
 */

public class TeacherInfoFragment extends BaseLazyFrag {

    /**
     * Assigned by TeacherInfoFragment_ViewBinding from R.id.rv_item in the item_rv layout; all
     * content of this fragment goes into this one list.
     */
    @BindView(R.id.rv_item)
    RecyclerView rvItem;

    /**
     * Read from the arguments in initView and compared with "教师介绍" in setAdapter, so it must be
     * set before the detail data arrives.
     */
    private String title;
    /**
     * Set by initDots and never cleared, so later binds of a pager row add no further dots to
     * llDots.
     */
    boolean isShowDots;
    /**
     * One ImageView per pager page, in page order; it stays null until initDots runs, and the
     * scroll listener checks for that before repainting.
     */
    private ArrayList<ImageView> dotsList;
    private String teacherId;
    /**
     * Created anew on each getData call; it issues the teacher detail request.
     */
    private HomePageLoader homePageLoader;

    /**
     * The title picks the content: "教师介绍" shows the profile list, and any other value shows the
     * course list. The title must not be null, because setAdapter calls title.equals on it. Both
     * go in the arguments, so a fragment that the system recreates keeps them.
     */
    public static Fragment getInstance(String title, String teacherId) {
        TeacherInfoFragment fragment = new TeacherInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("teacherId", teacherId);
        fragment.setArguments(bundle);
        return fragment;
    }

     /**
      * 设置数据
     * */
    private void setVpdata(ViewPager viewPager, LinearLayout llDots, List<TeacherListBean> otherTeacherData) {
        // Groups the other teachers with ListSplitUtils using size 2; each group becomes one pager
        // page, so teacherList.size() is the page count.
        List teacherList = ListSplitUtils.splitList(otherTeacherData, 2);
        List<Fragment> fragmentList = new ArrayList<>();
        // Dots are added only on the first call and only when there are two or more pages, so a
        // single page shows no dots.
        if (!isShowDots&&teacherList.size()>1){
            initDots(llDots,teacherList.size());
        }

        // Each page gets its group as JSON under "teacherData", along with fixed "key" and
        // "classTag" values, all passed to VpTabFragment through its arguments.
        for (List teacherListBeans : (List<List>) teacherList) {
            Bundle bundle = new Bundle();
            bundle.putString("key", "teacher");
            bundle.putString("classTag", "教师详情");
            VpTabFragment fragment = new VpTabFragment();
            bundle.putString("teacherData", GsonUtils.toJson(teacherListBeans));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // Uses the child fragment manager because the pages are fragments nested inside this
        // fragment.
        viewPager.setAdapter(new MyVpPagerAdapter(getChildFragmentManager(), fragmentList));
        // A rebound row drops the listener of its last bind.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (dotsList != null) {
                    // Paints the dot for the current page as focused and every other dot as
                    // normal; e.g. with three pages and position 2, dot 2 gets dots_focuse and
                    // dots 0 and 1 get dots_nomal.
                    for (int j = 0; j < teacherList.size(); j++) {
                        if (j == position % teacherList.size()) {
                            // The repaint happens only while the fragment is added to its host.
                            if (isAdded()) {
                                dotsList.get(j).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dots_focuse));
                            }
                        } else {
                            if (isAdded()) {
                                dotsList.get(j).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dots_nomal));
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
     * This adds one dot per page to llDots and records each dot in dotsList so the scroll listener
     * can repaint it.
     */
    private void initDots(LinearLayout llDots,int size) {
        // Set first so that setVpdata does not call this method again on a later bind.
        isShowDots = true;
        dotsList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ImageView image = new ImageView(context);

            Drawable drawable = null;
            // The first dot starts focused to match page 0, which the pager shows first.
            if (i == 0) {
                // If the fragment is not added, the drawable stays null and the dot is added
                // without an image.
                if (isAdded()) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.dots_focuse);
                }

            } else {
                if (isAdded()) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.dots_nomal);
                }
            }
            image.setImageDrawable(drawable);

            // Each dot is a 7dp square with a 5dp margin on each side, converted to pixels for the
            // screen density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) DensityHelper.dp2px(context, 7), (int) DensityHelper.dp2px(context, 7));
            layoutParams.setMargins((int) DensityHelper.dp2px(context, 5), 0, (int) DensityHelper.dp2px(context, 5), 0);
            llDots.addView(image, layoutParams);
            dotsList.add(image);

        }
    }


    @Override
    protected void initView(View view) {
        // Precondition: the fragment was created through getInstance, which puts both arguments in
        // place.
        title = getArguments().getString("title");
        teacherId = getArguments().getString("teacherId");
    }

    @Override
    protected void getData() {
        homePageLoader = new HomePageLoader(getActivity());
        // The layout manager is set before the request, so setAdapter only has to attach an
        // adapter.
        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
        // Paired with stopLoading in the subscriber's onFinish override, which hides the indicator
        // once the request ends.
        showLoading();
        homePageLoader.teacherDetail(teacherId).subscribe(new SxlSubscriber<BaseBean<TeacherListBean>>() {
            @Override
            public void onSuccess(BaseBean<TeacherListBean> bean) {
                // The detail object from bean.getData() feeds every row of both lists.
                setAdapter(bean.getData());
            }

            @Override
            protected void onFinish() {
                stopLoading();
            }
        });



    }

    @Override
    protected int setContentView() {
        return R.layout.item_rv;
    }

    private void setAdapter(TeacherListBean teacherDetailBean) {
        // Only an exact match of "教师介绍" selects the profile list; any other title gets the course
        // list from setClassData.
        if (title.equals("教师介绍")) {
            // No item list is passed; the row roles here come from isHaveHeadNum returning 6 and
            // the position checks below: 0 is the header, 1 to 4 are labelled info rows and 5 is
            // the other-teacher pager.
            BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<String>(getActivity(), null) {


                @Override
                protected boolean isHaveHead() {
                    return title.equals("教师介绍");
                }

                @Override
                protected int isHaveHeadNum() {
                    if (title.equals("教师介绍")) {
                        return 6;
                    }
                    return 0;
                }

                @Override
                public int getItemViewType(int position) {
                    // Returning the position gives each row its own view type, so getItemLayoutId
                    // can choose a layout per position and rows at different positions never share
                    // a recycled view.
                    return position;
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    if (viewType == 0) {
                        return R.layout.item_layout_teacher_top;
                    }
                    if (viewType == 5) {
                        return R.layout.item_layout_other_teacher;
                    }
                    return R.layout.item_layout_teacher_info;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, String item) {

                    // Positions 1 to 4 share item_layout_teacher_info; position 5 and above take
                    // the pager branch.
                    if (position > 0) {
                        if (position < 5) {

                            TextView teacherTitle = holder.getTextView(R.id.tv_item_title);

                            TextView tvTag = holder.getTextView(R.id.tv_item_info);
                            RecyclerView rvSchoolTag = holder.getView(R.id.rv_school_tag);
                            // Only the campus row shows a horizontal tag list instead of text; the
                            // other info rows hide that list and show tvTag.
                            if (position == 1) {
                                rvSchoolTag.setVisibility(View.VISIBLE);
                                tvTag.setVisibility(View.GONE);

                                List<String> teacher_campus = teacherDetailBean.getTeacher_campus();
                                // The inner adapter draws one tag per campus string from
                                // getTeacher_campus.
                                BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<String>(context, teacher_campus) {
                                    @Override
                                    public void bindData(RecyclerViewHolder holder, int position, String item) {
                                        holder.setText(R.id.tv_school_tag, item);
                                    }

                                    @Override
                                    public int getItemLayoutId(int viewType) {
                                        return R.layout.item_teacher_school_tag;
                                    }
                                };

                                rvSchoolTag.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.HORIZONTAL));
                                // The 18dp white divider spaces the campus tags apart; a rebound row
                                // keeps the one it has.
                                if (rvSchoolTag.getItemDecorationCount() == 0) {
                                    rvSchoolTag.addItemDecoration(new CommonDividerItem(context, RecyclerView.HORIZONTAL, (int) DensityHelper.dp2px(context, 18), R.color.white));
                                }

                                rvSchoolTag.setAdapter(adapter);


                            } else {
                                rvSchoolTag.setVisibility(View.GONE);
                                tvTag.setVisibility(View.VISIBLE);
                            }


                            // Case 1 sets only the label, because the tag list above carries that
                            // row's content.
                            switch (position) {
                                case 1:
                                    teacherTitle.setText("常驻校区");

                                    break;
                                case 2:
                                    teacherTitle.setText("授课特点");
                                    tvTag.setText(teacherDetailBean.getTeacher_character());
                                    break;
                                case 3:
                                    teacherTitle.setText("学生评价");
                                    tvTag.setText(teacherDetailBean.getTeacher_judge());
                                    break;
                                case 4:
                                    teacherTitle.setText("格言名句");
                                    tvTag.setText(teacherDetailBean.getTeacher_sendword());
                                    break;
                            }
                        } else {
                            ViewPager vpItem = holder.getView(R.id.vp_item);
                            LinearLayout llDots = holder.getView(R.id.ll_dots);
                            // With no other teachers, the whole all_other_teacher block is hidden
                            // rather than showing an empty pager.
                            if (teacherDetailBean.getOtherTeacher().size()>0) {
                                setVpdata(vpItem, llDots, teacherDetailBean.getOtherTeacher());
                            } else {
                                holder.getView(R.id.all_other_teacher).setVisibility(View.GONE);
                            }
                        }

                    } else {

                        // Position 0 is the header: the photo (with list_loading as placeholder),
                        // the name and the introduction.
                        ImageUtils.setImage(context, holder.getImageView(R.id.iv_item_teacher_logo),
                                teacherDetailBean.getTeacher_img(), R.mipmap.list_loading);

                        holder.setText(R.id.tv_item_title, teacherDetailBean.getTeacher_name());
                        holder.setText(R.id.tv_introduction, teacherDetailBean.getTeacher_introduce());
                    }

                }


            };
            rvItem.setAdapter(adapter);
        } else {
            setClassData(teacherDetailBean);

        }

    }

    private void setClassData(TeacherListBean teacherDetailBean) {
        // Rows are the courses from getTeacher_courseset plus one footer that holds the
        // other-teacher pager.
        BaseRecyclerAdapter<ClassBean> adapter = new BaseRecyclerAdapter<ClassBean>(getActivity(), teacherDetailBean.getTeacher_courseset()) {

            @Override
            protected int isHaveFootNum() {
                return 1;
            }


            @Override
            protected boolean isHaveFoot() {
                return true;
            }

            @Override
            public int getItemViewType(int position) {
                // The footer sits right after the last course: with three courses, positions 0 to
                // 2 are type 1 (course) and position 3 is type 0 (pager).
                if (position == teacherDetailBean.getTeacher_courseset().size()) {
                    return 0;
                }
                return 1;
            }

            @Override
            public int getItemLayoutId(int viewType) {
                if (viewType == 0) {
                    return R.layout.item_layout_other_teacher;
                }
                return R.layout.layout_item_course;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, ClassBean item) {

                // The same type check decides what to bind; item is read only on course rows.
                if (getItemViewType(position) == 1) {

                    // Course rows reuse the general course layout but hide its bottom area, course
                    // center, count text and special price, so only the image, title, optional tag
                    // and original price show.
                    holder.getView(R.id.all_bottom).setVisibility(View.GONE);

                    ImageUtils.setImage(context, holder.getImageView(R.id.iv_logo_item), item.getCourse_img(), R.mipmap.list_loading);

                    TextView titleItem = holder.getTextView(R.id.tv_title_item);

                    TextView sumItem = holder.getTextView(R.id.tv_sum_item);
                    holder.getTextView(R.id.tv_course_center).setVisibility(View.GONE);

                    TextView tvCouponTag = holder.getTextView(R.id.tv_coupon_tag);

                    // The coupon tag shows only when the special title is non-empty; the else
                    // branch hides it again on a recycled course view.
                    if (!TextUtils.isEmpty(item.getSpecial_title())) {
                        tvCouponTag.setVisibility(View.VISIBLE);
                        tvCouponTag.setText(item.getSpecial_title());
                    } else {
                        tvCouponTag.setVisibility(View.GONE);
                    }

                    sumItem.setVisibility(View.GONE);
                    titleItem.setText(item.getCourse_title());

                    holder.getView(R.id.all_center_price).setVisibility(View.VISIBLE);
                    TextView tvCenterPrice = holder.getTextView(R.id.tv_center_price);
                    TextView tvCenterSpecialPrice = holder.getTextView(R.id.tv_center_special_price);
                    tvCenterSpecialPrice.setVisibility(View.GONE);
                    // The leading space puts the currency sign at index 1: for a price of 199 the
                    // text is " ¥ 199", and the span from 1 to 2 draws only "¥" at 90% size.
                    tvCenterPrice.setText(" ¥ " + item.getCourse_originalPrice());
                    CharSequence text = tvCenterPrice.getText();
                    SpannableString spannableString = new SpannableString(text);
                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.9f);
                    spannableString.setSpan(sizeSpan, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCenterPrice.setText(spannableString);


                } else {
                    ViewPager vpItem = holder.getView(R.id.vp_item);
                    LinearLayout llDots = holder.getView(R.id.ll_dots);
                    // Same other-teacher handling as row 5 of the profile list.
                    if (teacherDetailBean.getOtherTeacher().size()>0) {
                        setVpdata(vpItem, llDots, teacherDetailBean.getOtherTeacher());
                    } else {
                        holder.getView(R.id.all_other_teacher).setVisibility(View.GONE);
                    }
                }
            }
        };
        rvItem.setAdapter(adapter);
    }
}
