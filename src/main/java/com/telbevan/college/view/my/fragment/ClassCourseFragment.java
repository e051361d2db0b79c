/*
 * Shows one paged list of the user's courses, either face-to-face or video, with pull-to-refresh
 * and load-more. The title passed to getInstance sets type: "面授课" gives 1 and any other title
 * gives 2. type picks both the request sent through MyLoader and the row layout. getData runs the
 * first load, onRefresh resets page to 1, and onLoadmore increments it. Each non-empty response
 * appends rows to the shared adapter, and page 1 replaces them. For type 1, each server package is
 * flattened into a header row followed by one row per course.
 */
package com.telbevan.college.view.my.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseLazyFrag;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.ClassBean;
import com.telbevan.college.model.bean.MyCourseBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.view.courseonline.activity.CommonActivity;
import com.telbevan.college.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanretor.baselibrary.http.ExceptionHandle;
import com.lanretor.baselibrary.utils.DensityHelper;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;
import com.lanretor.video.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程——面授课/视频课
 * 列表
 */
public class ClassCourseFragment extends BaseLazyFrag implements OnLoadmoreListener, OnRefreshListener {

    RecyclerView rvItem;
    TextView tvEmpty;
    Button btnEmpty;
    RelativeLayout layoutEmpty;
    SmartRefreshLayout swipe;
    /**
     * The 1-based page of the latest request, shared by refresh, load-more and the response
     * handler.
     */
    int page = 1;
    private BaseRecyclerAdapter adapter;
    private MyLoader loader;
    /**
     * 1 for face-to-face and 2 for video. It is set from title in getData before the adapter is
     * built, and read each time a row is bound.
     */
    int type = 1;
    String title;

    /**
     * title is kept in a field rather than in arguments, which is why onSaveInstanceState and
     * onCreate carry it across recreation.
     */
    public static Fragment getInstance(String title) {
        ClassCourseFragment fragment = new ClassCourseFragment();
        fragment.title = title;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets its title back from the saved state.
        if (savedInstanceState != null) title = savedInstanceState.getString("title");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
    }

    @Override
    protected void initView(View view) {
        tvEmpty.setText("暂无任何课程哦~");
        swipe.setOnRefreshListener(this);
        swipe.setOnLoadmoreListener(this);
        swipe.setRefreshHeader(new ClassicsHeader(context));
        swipe.setRefreshFooter(new ClassicsFooter(context));
        // The empty-state button opens CommonActivity with the label "全部课程" through IntentUtils.
        btnEmpty.setOnClickListener(v -> {
            IntentUtils.startActivity(context, CommonActivity.class, "全部课程");
        });
    }

    /**
     * Shows either the empty layout or the refresh list, never both at once.
     */
    private void setEmptyLayout(boolean isShow) {
        if (isShow) {
            layoutEmpty.setVisibility(View.VISIBLE);
            swipe.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            swipe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void getData() {
        loader = new MyLoader(getActivity());
        // Any title other than "面授课", including a null or empty one, falls through to type 2.
        if (!TextUtils.isEmpty(title) && title.equals("面授课")) {
            type = 1;
        } else {
            type = 2;
        }
        // The adapter must exist before getMyCourseData runs, since the response handler reads
        // adapter.getData().
        initAdapter();
        showLoading();
        getMyCourseData();
    }

    private void initAdapter() {

        // The adapter is built with null data; rows arrive only through addAll or addPage in the
        // response handler.
        adapter = new BaseRecyclerAdapter<MyCourseBean>(context, null) {
            @Override
            public int getItemLayoutId(int viewType) {
                // The layout depends only on type, not on viewType, so every row in one fragment
                // uses the same layout. Type 1 header rows and course rows are told apart in
                // bindData.
                if (type == 1) {
                    return R.layout.item_layout_my_class_facetoface;
                }
                return R.layout.layout_item_course;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, MyCourseBean item) {
                Log.e("rrr", "item:" + item);
                if (type == 1) {
                    // A non-empty package_name marks a header row made by getClassData, which
                    // shows only its top strip. A course row has no package_name and shows only
                    // the content block.
                    if (!TextUtils.isEmpty(item.getPackage_name())) {
                        holder.getView(R.id.all_item_top).setVisibility(View.VISIBLE);
                        holder.getView(R.id.all_content).setVisibility(View.GONE);
                        TextView tv_title_top = holder.getTextView(R.id.tv_title_top);
                        tv_title_top.setText("所属课程:" + item.getPackage_name());
                        CharSequence tv_title_topText = tv_title_top.getText();
                        SpannableString tv_title_topContent = new SpannableString(tv_title_topText);
                        // The span starts at index 5, the length of the prefix "所属课程:", so only
                        // the package name is coloured. For a name of 3 characters, the span
                        // covers indices 5 to 8.
                        tv_title_topContent.setSpan(new ForegroundColorSpan(Color.parseColor("#008df2")), 5, tv_title_topText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_title_top.setText(tv_title_topContent);
                    } else {
                        holder.getView(R.id.all_item_top).setVisibility(View.GONE);
                        holder.getView(R.id.all_content).setVisibility(View.VISIBLE);
                        View all_card=holder.getView(R.id.all_card);
                        all_card.setBackgroundColor(getResources().getColor(R.color.white));
                        holder.getTextView(R.id.tv_top).setText(item.getCourse_title());
                        holder.getTextView(R.id.tv_course_lessonCount).setText("学时: " + item.getCourse_lessonCount());
                    }
                } else {
                    // Video rows reuse a general course item layout. The coupon, centre and price
                    // labels and the bottom block are hidden, and tvSumItem is restyled as a small
                    // status button.
                    ImageView iv_live = holder.getImageView(R.id.iv_live);
                    ImageView ivLogoItem = holder.getImageView(R.id.iv_logo_item);
                    ImageUtils.setImage(context, ivLogoItem, item.getCourse_img(), R.mipmap.list_loading);
                    TextView tvTitleItem = holder.getTextView(R.id.tv_title_item);
                    tvTitleItem.setText(item.getCourse_title());

                    TextView tvSumItem = holder.getTextView(R.id.tv_sum_item);
                    TextView tvCourseCenter = holder.getTextView(R.id.tv_course_center);
                    TextView tvCouponTag = holder.getTextView(R.id.tv_coupon_tag);
                    tvCouponTag.setVisibility(View.GONE);
                    tvCourseCenter.setVisibility(View.GONE);

                    TextView tv_now_price_item = holder.getTextView(R.id.tv_now_price_item);
                    tv_now_price_item.setVisibility(View.GONE);

                    TextView tv_old_price_item = holder.getTextView(R.id.tv_old_price_item);
                    tv_old_price_item.setVisibility(View.GONE);

                    tvSumItem.setGravity(Gravity.CENTER);
                    tvSumItem.setTextSize(14);
                    // Padding is 5dp left and right and 2dp top and bottom, converted to pixels
                    // for the screen density.
                    tvSumItem.setPadding((int) DensityHelper.dp2px(context, 5),
                            (int) DensityHelper.dp2px(context, 2),
                            (int) DensityHelper.dp2px(context, 5),
                            (int) DensityHelper.dp2px(context, 2));
                    // An is_show_tag of "0" hides the live badge; every other value shows it.
                    if (item.getIs_show_tag().equals("0")) {
                        iv_live.setVisibility(View.GONE);
                    } else {
                        iv_live.setVisibility(View.VISIBLE);
                    }

                    // Any is_time other than "0" gets the expired styling, unknown values
                    // included.
                    if (item.getIs_time().equals("0")) {//进行中
                        tvSumItem.setText(" 观看课程 ");
                        tvSumItem.setTextColor(Color.parseColor("#ffffff"));
                        tvSumItem.setBackgroundResource(R.drawable.bg_ff6029_c5);
                    } else {//已过期
                        tvSumItem.setText(" 已过期 ");
                        tvSumItem.setTextColor(Color.parseColor("#999999"));
                        tvSumItem.setBackgroundResource(R.drawable.bg_ccc_c5);
                    }
                    View all_bottom = holder.getView(R.id.all_bottom);
                    all_bottom.setVisibility(View.GONE);
                }

            }
        };

        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
        rvItem.setAdapter(adapter);
        rvItem.addItemDecoration(new DividerItemDecoration(context, Color.parseColor("#f4f4f4"), 10, 10, 2));

    }

    private void getMyCourseData() {
        loader.getMyCourseData(type, page)
                .subscribe(new MySubscriber<BaseBean<List<MyCourseBean>>>(){

                    @Override
                    public void onSuccess(BaseBean<List<MyCourseBean>> datas) {
                        if (datas.getCode() == 1) {
                            List<MyCourseBean> data = datas.getData();
                            // A non-empty page is appended. On page 1 the old rows are cleared
                            // first, so a refresh replaces the list while load-more extends it.
                            if (data.size() > 0) {
                                if (page == 1&&adapter.getData().size()>0) {
                                    adapter.getData().clear();
                                }
                                if (type == 1) {
                                    // Face-to-face data arrives as packages and is flattened
                                    // before adding. For example, two packages holding three
                                    // courses and one course become 2 headers plus 4 course rows,
                                    // 6 rows in all.
                                    data = getClassData(data);
                                }
                                adapter.addAll(data);
                            } else {
                                // An empty page switches off load-more until the next refresh
                                // turns it back on; an empty first page also empties the list.
                                if (page == 1) adapter.addPage(page, data);
                                swipe.setLoadmoreFinished(true);
                            }
                        } else if (page > 1) {
                            // A failed load more asks for the same page again next time.
                            page--;
                        }
                    }

                    @Override
                    public void onFail(ExceptionHandle.ResponeThrowable e) {
                        // A failed request rolls back a load-more page the same way a response
                        // code other than 1 does.
                        if (page > 1) page--;
                    }

                    @Override
                    protected void onFinish() {
                        // Stops the loading indicator and both refresh animations, then decides
                        // the empty state from what the adapter now holds. swipe is null-checked
                        // because unbind clears it.
                        stopLoading();
                        if (swipe != null) {
                            swipe.finishRefresh();
                            swipe.finishLoadmore();
                        }
                        if (adapter.getData().size() > 0) {
                            setEmptyLayout(false);
                        }else {
                            setEmptyLayout(true);
                        }
                    }
                });

    }

    /**
     * Builds a header bean carrying only package_name, then one bean per course with title, id and
     * lesson count but no package_name. bindData relies on that difference to choose how to draw
     * each row.
     */
    private List<MyCourseBean> getClassData(List<MyCourseBean> data) {
        List<MyCourseBean> list = new ArrayList<>();
        for (MyCourseBean packageBean : data) {
            MyCourseBean headerBean = new MyCourseBean();
            headerBean.setPackage_name(packageBean.getPackage_name());
            list.add(headerBean);
            List<ClassBean> package_course = packageBean.getPackage_course();
            for (ClassBean course : package_course) {
                MyCourseBean bean = new MyCourseBean();
                bean.setCourse_title(course.getCourse_title());
                bean.setCourse_id(course.getCourse_id());
                bean.setCourse_lessonCount(course.getCourse_lessonCount());
                list.add(bean);
            }
        }

        return list;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the next page; the response handler decides whether the rows are appended or
        // paging ends.
        page++;
        getMyCourseData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        swipe.setLoadmoreFinished(false);
        // With page back at 1, the next non-empty response clears the old rows before adding new
        // ones.
        page = 1;
        getMyCourseData();
    }
}
