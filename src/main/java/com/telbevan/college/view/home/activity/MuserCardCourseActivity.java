/*
 * Lists, page by page, the courses a chosen coupon card can be used on, with pull-to-refresh and
 * load-more on a SmartRefreshLayout. initData reads card_id from the launching intent and requests
 * page 1. onRefresh resets page to 1 and onLoadmore advances it before requesting again, and a
 * failed request steps a later page back. setData replaces the list for page 1 and appends
 * otherwise, and an empty first page shows one placeholder row titled 无数据 with refresh and
 * load-more switched off.
 */
package com.telbevan.college.view.home.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.ClassBean;
import com.telbevan.college.net.CourseOnlineLoader;
import com.telbevan.college.net.MySubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanretor.baselibrary.http.ExceptionHandle;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;

import java.util.HashMap;
import java.util.List;

public class MuserCardCourseActivity extends BaseAct implements OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.swipe)
    SmartRefreshLayout swipe;

    @BindView(R.id.rv_muser_card_item)
    RecyclerView rv_muser_card_item;
    private BaseRecyclerAdapter<ClassBean> adapter;
    /**
     * One-based number of the page most recently requested; it is shared by the request, its
     * callbacks and setData.
     */
    private int page = 1;
    /**
     * Comes from the card_id extra; it stays null if the intent lacks that extra, and is sent as
     * is.
     */
    private String card_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_muser_card_course;
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleView().setText("全部课程");
        swipe.setVisibility(View.VISIBLE);
        //添加进来刷新控件
        swipe.setOnRefreshListener(this);
        //上拉加载事件
        swipe.setOnLoadmoreListener(this);

        swipe.setRefreshHeader(new ClassicsHeader(mContext));
        swipe.setRefreshFooter(new ClassicsFooter(mContext));



        rv_muser_card_item.setLayoutManager(new LinearLayoutManager(mContext));
        // Attached once below; later loads only change its data list.
        adapter = new BaseRecyclerAdapter<ClassBean>(mContext, null) {
                    @Override
                    public void bindData(RecyclerViewHolder holder, final int position, final ClassBean item) {
                        final ImageView iv_logo = holder.getImageView(R.id.iv_logo_item);
                        TextView tv_title = holder.getTextView(R.id.tv_title_item);
                        final TextView tv_sum = holder.getTextView(R.id.tv_sum_item);
                        TextView tv_num_person = holder.getTextView(R.id.tv_num_person);
                        final TextView tv_now_price = holder.getTextView(R.id.tv_now_price_item);
                        // Glide loads the course image into the row's logo view.
                        Glide.with(mContext).load(item.getCourse_img()).into(iv_logo);
                        tv_title.setText(item.getCourse_title());
                        tv_sum.setText(item.getCourse_lessonCount()+" 课时");
                        tv_num_person.setText("已有" + item.getSet_popularity() + "人学习");
                        tv_num_person.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                        tv_num_person.setTextColor(getResources().getColor(R.color.color_999));
                        Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_two_person);
                        tv_num_person.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null); // 设置左图标
                        // The spans read back the text just set. For popularity 120 the text is
                        // 已有120人学习, length 8, so start 2 skips 已有, endSum is 8 - 3 = 5, and
                        // characters 2 to 5, the digits 120, turn orange.
                        CharSequence person = tv_num_person.getText();
                        int start = 2;
                        int endSum = person.length() - "人学习".length();
                        SpannableString spPerson = new SpannableString(person);
                        spPerson.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6029")), start, endSum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_num_person.setText(spPerson);

                        tv_now_price.setBackgroundColor(getResources().getColor(R.color.transparent));
                        tv_now_price.setText("¥"+item.getCourse_originalPrice());
                        tv_now_price.setTextColor(getResources().getColor(R.color.color_ff6029));
                        tv_now_price.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        CharSequence price = tv_now_price.getText();
                        // Index 1 skips the ¥ sign: for price 99 the text ¥99 has length 3, so
                        // characters 1 to 3 are drawn 1.18 times larger.
                        int priceStart = 1;
                        int priceEndSum = price.length();
                        SpannableString spPrice = new SpannableString(price);
                        spPrice.setSpan(new RelativeSizeSpan((float) 1.18), priceStart, priceEndSum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tv_now_price.setText(spPrice);
                    }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.layout_item_course;
                    }
                };


        rv_muser_card_item.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        card_id = getIntent().getStringExtra("card_id");
        getCourseList();
    }

    private void getCourseList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("card_id", card_id);
        // page is sent with its current value, so callers must set it before calling.
        params.put("page", page);
        new CourseOnlineLoader(this).courseList(params).subscribe(new MySubscriber<BaseBean<List<ClassBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<ClassBean>> bean) {
                // Page 1 replaces the list; any later page is appended.
                setData(page == 1, bean.getData());
            }

            @Override
            protected void onFinish() {
                // Both indicators are stopped because either gesture may have started this
                // request.
                swipe.finishRefresh();
                swipe.finishLoadmore();
            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                // A failed load more asks for the same page again next time.
                if (page > 1) page--;
            }
        });
    }


    /**
     * clear is true only for page 1, so clearing and scrolling to the top happen together.
     */
    private void setData(boolean clear, List<ClassBean> records) {
        if (clear) {
            if (adapter != null) {
                if (!adapter.getData().isEmpty()) {
                    adapter.getData().clear();
                }
            }
        }
        // A first page turns refresh and load-more back on and resets the no-more-data flag,
        // undoing what an earlier empty result switched off.
        if (swipe != null && page == 1) {
            swipe.setLoadmoreFinished(false);
            swipe.setEnableLoadmore(true);
            swipe.setEnableRefresh(true);
        }
        if (records.size() > 0) {
            adapter.addAll(records);
        } else {
            if (page == 1) {
                // The placeholder is a bare ClassBean with only a title, and the same row code
                // that shows real courses binds it.
                ClassBean data = new ClassBean();
                data.setCourse_title("无数据");
                adapter.add(data);

                if (swipe != null) {
                    swipe.setEnableRefresh(false);
                    swipe.setEnableLoadmore(false);
                }
            } else {
                if (swipe != null) {
                    // An empty later page marks the end, so further load-more is refused; page
                    // keeps its incremented value.
                    swipe.setLoadmoreFinished(true);
                }
            }
        }
        if (clear) {
            // After a replace, the list returns to its first row.
            rv_muser_card_item.scrollToPosition(0);
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advances before requesting; onFail steps back, so page goes 2 → 3, and a failure returns
        // it to 2.
        page++;
        getCourseList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts from page 1, which makes setData replace the list.
        page = 1;
        getCourseList();
    }
}
