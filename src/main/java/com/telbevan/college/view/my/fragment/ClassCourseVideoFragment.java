/*
 * Shows a paged, pull-to-refresh list of video courses fetched through getMyVideoStudyListData,
 * with an empty-state panel. initView registers this fragment for refresh and load more and wires
 * the empty button. getData then creates the loader and adapter and fetches page 1. Refresh and
 * load more both go through getMyCourseData, which reads the shared page field; that counter moves
 * before each request and steps back when a load-more request fails. onFinish stops the spinners
 * and shows either the list or the empty panel, depending on how many rows the adapter holds.
 */
package com.telbevan.college.view.my.fragment;

import android.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseLazyFrag;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.VideoCourseBean;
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

import java.util.List;

import butterknife.BindView;

public class ClassCourseVideoFragment extends BaseLazyFrag implements OnLoadmoreListener, OnRefreshListener {


    @BindView(R.id.rv_item_swipe)
    RecyclerView rvItem;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.swipe)
    SmartRefreshLayout swipe;


    private BaseRecyclerAdapter adapter;
    private MyLoader loader;
    /**
     * 1-based page sent with each request. onRefresh resets it to 1 and onLoadmore adds one before
     * asking. A failed load more takes that one back: from page 3, a failed request for 4 leaves
     * it at 3, and the next load more asks for 4 again.
     */
    int page = 1;
    /**
     * Passed unchanged to the loader with every request; getData sets it to 2 again before the
     * first load.
     */
    int type = 2;

    public static Fragment getInstance(String title) {
        return new ClassCourseVideoFragment();
    }

    /**
     * Sets the empty-state message, uses the classic header and footer for the two gestures, and
     * makes the empty-state button open CommonActivity with the label passed through IntentUtils.
     */
    @Override
    protected void initView(View view) {
        tvEmpty.setText("暂无任何课程哦~");
        //刷新
        swipe.setOnRefreshListener(this);
        swipe.setOnLoadmoreListener(this);
        swipe.setRefreshHeader(new ClassicsHeader(context));
        swipe.setRefreshFooter(new ClassicsFooter(context));

        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, CommonActivity.class, "全部课程");
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void getData() {
        // The loader and adapter must exist before getMyCourseData runs. onRefresh and onLoadmore
        // call it too, so neither may fire before this method has run.
        loader = new MyLoader(getActivity());
        type = 2;
        initAdapter();
        // The loading view shown here is dismissed in onFinish.
        showLoading();
        getMyCourseData();
    }

    private void initAdapter() {

        // Built without an initial list; every row arrives through addAll or addPage in onSuccess.
        adapter = new BaseRecyclerAdapter<VideoCourseBean>(context, null) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.layout_item_course;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, VideoCourseBean item) {
                ImageView iv_live = holder.getImageView(R.id.iv_live);
                ImageView ivLogoItem = holder.getImageView(R.id.iv_logo_item);
                ImageUtils.setImage(context, ivLogoItem, item.getCourse_img(), R.mipmap.list_loading);
                TextView tvTitleItem = holder.getTextView(R.id.tv_title_item);
                tvTitleItem.setText(item.getCourse_title());
                TextView tvSumItem = holder.getTextView(R.id.tv_sum_item);
                TextView tvCourseCenter = holder.getTextView(R.id.tv_course_center);
                // Coupon tag, course-center label, both prices and the bottom bar are hidden on
                // every row. Only the image, title, live badge and status label remain.
                holder.getTextView(R.id.tv_coupon_tag).setVisibility(View.GONE);
                tvCourseCenter.setVisibility(View.GONE);
                TextView tv_now_price_item = holder.getTextView(R.id.tv_now_price_item);
                tv_now_price_item.setVisibility(View.GONE);
                TextView tv_old_price_item = holder.getTextView(R.id.tv_old_price_item);
                tv_old_price_item.setVisibility(View.GONE);

                tvSumItem.setGravity(Gravity.CENTER);
                tvSumItem.setTextSize(14);
                // Padding is given in dp and converted to pixels on each bind: 5 left and right, 2
                // top and bottom.
                tvSumItem.setPadding((int) DensityHelper.dp2px(context, 5), (int) DensityHelper.dp2px(context, 2), (int) DensityHelper.dp2px(context, 5), (int) DensityHelper.dp2px(context, 2));

                // equals is called on the bean's own string, so is_show_tag and is_time must both
                // be non-null. An is_show_tag of "1" shows the live badge; any other value hides
                // it.
                if (!item.getIs_show_tag().equals("1")) {
                    iv_live.setVisibility(View.GONE);
                } else {
                    iv_live.setVisibility(View.VISIBLE);
                }
                // An is_time of "0" gives the orange watch-course label; any other value gives the
                // grey expired label.
                if (item.getIs_time().equals("0")) {
                    tvSumItem.setText(" 观看课程 ");
                    tvSumItem.setTextColor(Color.parseColor("#ffffff"));
                    tvSumItem.setBackgroundResource(R.drawable.bg_ff6029_c5);
                } else {
                    tvSumItem.setText(" 已过期 ");
                    tvSumItem.setTextColor(Color.parseColor("#999999"));
                    tvSumItem.setBackgroundResource(R.drawable.bg_ccc_c5);
                }

                holder.getView(R.id.all_bottom).setVisibility(View.GONE);
            }
        };
        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
        rvItem.setAdapter(adapter);
        rvItem.addItemDecoration(new DividerItemDecoration(context, Color.parseColor("#f4f4f4"), 10, 10, 2));
    }

    private void getMyCourseData() {
        loader.getMyVideoStudyListData(type, page).subscribe(new MySubscriber<BaseBean<List<VideoCourseBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<VideoCourseBean>> datas) {
                // A code other than 1 leaves the rows as they are.
                if (datas.getCode() == 1) {
                    List<VideoCourseBean> data = datas.getData();
                    if (data.size() > 0) {
                        // Only page 1 replaces the rows; later pages append.
                        if (page == 1) {
                            if (adapter.getData().size() > 0) {
                                adapter.getData().clear();
                            }
                        }
                        adapter.addAll(data);
                    } else {
                        // An empty page means there is no more data. Load more stays off until
                        // onRefresh turns it back on. An empty first page empties the list.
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
                if (page > 1) page--;
            }

            @Override
            protected void onFinish() {
                // swipe is checked for null because unbind clears the bound view fields, and a
                // request can still finish after that.
                stopLoading();
                if (swipe != null) {
                    swipe.finishRefresh();
                    swipe.finishLoadmore();
                }
                // The choice rests on the adapter's rows, not on this response, so a failed load
                // more over a filled list keeps the list visible.
                if (adapter.getData().size() > 0) {
                    setEmptyLayout(false);
                } else {
                    setEmptyLayout(true);
                }
            }
        });
    }

    /**
     * Shows exactly one of the two: the empty panel with its button, or the refresh layout holding
     * the list. While the panel shows, the refresh layout is gone and cannot be pulled.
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
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Increments first so the counter already names the page being requested; onSuccess and
        // onFail undo it when that request fails.
        ++page;
        getMyCourseData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Re-enables the load more that an earlier empty page turned off, then restarts from page
        // 1.
        swipe.setLoadmoreFinished(false);
        page = 1;
        getMyCourseData();
    }
}
