/*
 * Shows one of four lists in a single RecyclerView, chosen by the "title" argument: deduction
 * records (抵扣记录), courses (课程列表), coupons (优惠券 or 领券中心) or teachers (名师风采). initView hooks
 * pull-to-refresh and load-more on the SmartRefreshLayout, and initData builds the chosen list.
 * Both pull callbacks change page and then run initData again. Only the teacher list reads page,
 * fetching that page through homeLoader and adding it to a shared adapter. The other three build a
 * fixed local list on the first call and leave it in place on later calls.
 */
package com.telbevan.college.view.courseonline.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.TeacherListBean;
import com.telbevan.college.net.HomePageLoader;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanretor.baselibrary.http.ExceptionHandle;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;
import com.lanretor.video.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs a "title" string in its arguments, which initView reads before initData runs. The fragment
 * is its own refresh and load-more listener.
 */
public class CommonListFragment extends BaseFrag implements OnLoadmoreListener, OnRefreshListener {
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
    /**
     * Compared by exact string in initData and in the coupon adapter's footer methods, so any
     * other text builds no list.
     */
    String title;
    private HomePageLoader homeLoader;
    private MyLoader myLoader;
    /**
     * Only the teacher list keeps its adapter here. The other lists test rvItem.getAdapter()
     * instead, so for them this field stays null.
     */
    private BaseRecyclerAdapter adapter;
    /**
     * 1-based page of the teacher list. onRefresh sets it to 1, onLoadmore adds one before the
     * request, and a failed load-more steps it back by one.
     */
    private int page = 1;

    @Override
    public void initView(View rootView) {
        // Each pull gesture ends in initData, so every list must stop the refresh and load-more
        // indicators itself or through the teacher request.
        swipe.setOnRefreshListener(this);
        swipe.setOnLoadmoreListener(this);
        swipe.setRefreshHeader(new ClassicsHeader(context));
        swipe.setRefreshFooter(new ClassicsFooter(context));
        title = getArguments().getString("title");
        // Set for every list, although only the teacher list's success callback changes the
        // visibility of layoutEmpty.
        tvEmpty.setText("暂无抵扣记录哦！");
        btnEmpty.setVisibility(View.GONE);

        // homeLoader serves setTeacherData.
        homeLoader = new HomePageLoader(getActivity());
        myLoader = new MyLoader(getActivity());

    }

    @Override
    public void initData() {

        // An empty or unmatched title builds nothing here and only stops the indicators at the end
        // of this method.
        if (!TextUtils.isEmpty(title) && title.equals("抵扣记录")) {
            setDeductionRecord();
        } else if (!TextUtils.isEmpty(title) && title.equals("课程列表")) {
            setCourseList();
        } else if (!TextUtils.isEmpty(title) && (title.equals("优惠券") || title.equals("领券中心"))) {
            setCouponData();
        } else if (!TextUtils.isEmpty(title) && title.equals("名师风采")) {
            // Built on the first call only. Refresh and load-more skip straight to setTeacherData
            // and reuse this adapter, so rows are never laid out twice.
            if (adapter == null) {
                rvItem.setLayoutManager(RvManagerUtils.GridLayoutManager(context, 2));
                // Starts with null data, so the grid is empty until addPage in setTeacherData
                // fills it.
                adapter = new BaseRecyclerAdapter<TeacherListBean>(context, null) {
                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.layout_item_home_teacher;
                    }

                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, TeacherListBean item) {
                        ImageUtils.setImage(context, holder.getImageView(R.id.iv_item_teacher_logo), item.getTeacher_img(), R.mipmap.list_loading);
                        holder.getTextView(R.id.tv_item_teacher_name).setText(item.getTeacher_name());
                        // There are three tag slots. Slot k shows tagList[k] when that entry
                        // exists and is non-empty; otherwise it goes INVISIBLE, so the card keeps
                        // its height. For example, tags ["A", ""] show slot 1 and hide slots 2 and
                        // 3, and an empty list hides the whole all_tag group.
                        List<String> tagList = item.getTeacher_tag();
                        if (tagList.size() > 0) {
                            holder.getView(R.id.all_tag).setVisibility(View.VISIBLE);
                            if (tagList.size() >= 1) {
                                if (!TextUtils.isEmpty(tagList.get(0))) {
                                    holder.getTextView(R.id.tv_item_teacher_name_ping_1).setVisibility(View.VISIBLE);
                                    holder.getTextView(R.id.tv_item_teacher_name_ping_1).setText(tagList.get(0));
                                } else
                                    holder.getTextView(R.id.tv_item_teacher_name_ping_1).setVisibility(View.INVISIBLE);
                            }
                            if (tagList.size() >= 2) {
                                if (!TextUtils.isEmpty(tagList.get(1))) {
                                    holder.getTextView(R.id.tv_item_teacher_name_ping_2).setVisibility(View.VISIBLE);
                                    holder.getTextView(R.id.tv_item_teacher_name_ping_2).setText(tagList.get(1));
                                } else
                                    holder.getTextView(R.id.tv_item_teacher_name_ping_2).setVisibility(View.INVISIBLE);
                            } else
                                holder.getTextView(R.id.tv_item_teacher_name_ping_2).setVisibility(View.INVISIBLE);
                            if (tagList.size() >= 3) {
                                if (!TextUtils.isEmpty(tagList.get(2))) {
                                    holder.getTextView(R.id.tv_item_teacher_name_ping_3).setVisibility(View.VISIBLE);
                                    holder.getTextView(R.id.tv_item_teacher_name_ping_3).setText(tagList.get(2));
                                } else
                                    holder.getTextView(R.id.tv_item_teacher_name_ping_3).setVisibility(View.INVISIBLE);
                            } else
                                holder.getTextView(R.id.tv_item_teacher_name_ping_3).setVisibility(View.INVISIBLE);


                        } else
                            holder.getView(R.id.all_tag).setVisibility(View.INVISIBLE);

                    }

                };

                rvItem.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {


                    }
                });
            }
            // Called on the first load, on refresh and on load-more, with page already adjusted by
            // the caller.
            setTeacherData();

        }
        // Only the teacher list is loaded; the other lists are complete at once.
        if (!"名师风采".equals(title)) {
            swipe.finishRefresh();
            swipe.finishLoadmore();
        }
    }

    /**
     * 名师风采: the teachers of the current page. Page 1 replaces the list; an empty page ends
     * load-more.
     */
    private void setTeacherData() {
        // The request carries page as it is at call time, so the callbacks below compare against
        // the page that was asked for.
        homeLoader.teacherLists(page).subscribe(new MySubscriber<BaseBean<List<TeacherListBean>>>() {
            @Override
            protected void onFinish() {
                // Stops the indicators that initData leaves running for this list, so the spinner
                // lasts until the request returns.
                swipe.finishRefresh();
                swipe.finishLoadmore();
            }

            @Override
            public void onSuccess(BaseBean<List<TeacherListBean>> bean) {
                // Once switched off, load-more stays off until onRefresh clears the flag.
                if (!adapter.addPage(page, bean.getData())) {
                    swipe.setLoadmoreFinished(true);
                }
                // Tested on the adapter's whole list, so an empty later page keeps the empty view
                // hidden while earlier teachers remain.
                layoutEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                // A failed load more asks for the same page again next time.
                if (page > 1) page--;
            }
        });
    }

    /**
     * Builds the coupon list used for both 优惠券 and 领券中心; the footer methods below tell the two
     * apart.
     */
    private void setCouponData() {
        // Built once: a refresh or load-more keeps the list where it is, with its one divider.
        if (rvItem.getAdapter() != null) {
            return;
        }
        // Three entries, "0" to "2". bindData never reads the item text, so only the count
        // matters.
        final List couponList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            couponList.add("" + i);
        }
        BaseRecyclerAdapter couponAdapter = new BaseRecyclerAdapter<String>(context, couponList) {

            @Override
            public int getItemViewType(int position) {
                // A position equal to the list size lies just past the coupons. With three
                // entries, positions 0 to 2 are coupons, type 0, and position 3 gets type 2 and
                // the item_tv_nouse_youhui layout.
                if (position == couponList.size()) {
                    return 2;
                }

                return 0;
            }


            @Override
            public int getItemLayoutId(int viewType) {
                if (viewType == 2) {
                    return R.layout.item_tv_nouse_youhui;
                }
                return R.layout.item_layout_coupon_youhui;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                // Coupon rows show the use-for label and hide the share group. The type-2 row
                // keeps its layout as inflated.
                if (getItemViewType(position) != 2) {
                    View allCoupon = holder.getView(R.id.all_item_coupon);
                    View ll_left = holder.getView(R.id.all_coupon_item_left);
                    TextView tv_coupon_price = holder.getTextView(R.id.tv_coupon_price);
                    TextView tv_coupon_tag = holder.getTextView(R.id.tv_coupon_tag);
                    TextView tv_use = holder.getTextView(R.id.tv_use);
                    TextView tv_end = holder.getTextView(R.id.tv_end);
                    View all_use = holder.getView(R.id.all_use);
                    TextView tv_use_detail_top = holder.getTextView(R.id.tv_use_detail_top);
                    TextView tv_use_detail_bottom = holder.getTextView(R.id.tv_use_detail_bottom);
                    TextView tv_user_for = holder.getTextView(R.id.tv_use_for_object);
                    tv_user_for.setVisibility(View.VISIBLE);
                    View view_line = holder.getView(R.id.v_line_top);
                    View all_share = holder.getView(R.id.all_item_coupon_share);
                    all_share.setVisibility(View.GONE);
                    ImageView iv_coupon_new = holder.getImageView(R.id.iv_right_coupon);
                    TextView tv_new_coupon = holder.getTextView(R.id.tv_now_get_coupon);
                    ImageView iv_get_old = holder.getImageView(R.id.iv_get_old);
                    final CheckBox checkBox = holder.getView(R.id.iv_select);
                    TextView tv_income = holder.getTextView(R.id.tv_coupon_nouse);

                }
            }

            @Override
            protected boolean isHaveFoot() {
                // Only 优惠券 reports a footer; 领券中心 has none.
                if (title.equals("优惠券")) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            protected int isHaveFootNum() {
                // One footer row for 优惠券 and none otherwise, matching isHaveFoot above.
                if (title.equals("优惠券")) {
                    return 1;
                } else {
                    return 0;
                }
            }

        };

        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
        rvItem.setAdapter(couponAdapter);
        rvItem.addItemDecoration(new DividerItemDecoration(context, context.getResources().getColor(R.color.color_f4), 10.0f, 10.0f, 0));
    }

    /**
     * Ten course cards, each with the same price text. The item strings only set the row count.
     */
    private void setCourseList() {
        // Built once: a refresh or load-more keeps the list where it is, with its one divider.
        if (rvItem.getAdapter() != null) {
            return;
        }
        List CourseList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CourseList.add("" + i);
        }
        BaseRecyclerAdapter CourseAdapter = new BaseRecyclerAdapter<String>(context, CourseList) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.layout_item_course;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                ImageView iv_logo = holder.getImageView(R.id.iv_logo_item);
                TextView tv_title = holder.getTextView(R.id.tv_title_item);
                TextView tv_sum = holder.getTextView(R.id.tv_sum_item);
                TextView tv_course_center_item = holder.getTextView(R.id.tv_course_center);
                TextView tv_course_tag = holder.getTextView(R.id.tv_coupon_tag);
                TextView tv_num_person = holder.getTextView(R.id.tv_num_person);
                TextView tv_now_price = holder.getTextView(R.id.tv_now_price_item);
                TextView tv_old_price = holder.getTextView(R.id.tv_old_price_item);

                //新课程 标识显示
                tv_course_tag.setVisibility(View.VISIBLE);
                // The separate old-price view is hidden, and the struck-through price is drawn
                // inside tv_num_person instead.
                tv_course_center_item.setVisibility(View.VISIBLE);
                tv_old_price.setVisibility(View.GONE);

                tv_title.setTypeface(Typeface.DEFAULT_BOLD);

                // The text is set first and read back, so the span indices below refer to exactly
                // the string on screen.
                tv_num_person.setText("课程价格： ¥1780 ");
                tv_num_person.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
                tv_num_person.setTextColor(getResources().getColor(R.color.color_666));

                CharSequence numPersonText = tv_num_person.getText();
                SpannableString spannableNumPerson = new SpannableString(numPersonText);

                // "课程价格： ¥1780 " has length 12, and index 5 is the space after the full-width
                // colon. Indices 5 to 12 therefore cover " ¥1780 ", which is enlarged 1.12 times,
                // coloured and struck through.
                spannableNumPerson.setSpan(new RelativeSizeSpan(1.12f), 5, numPersonText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableNumPerson.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6029")), 5, numPersonText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableNumPerson.setSpan(new StrikethroughSpan(), 5, numPersonText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tv_num_person.setText(spannableNumPerson);

                tv_now_price.setBackgroundColor(getResources().getColor(R.color.transparent));
                tv_now_price.setText("¥1780");
                tv_now_price.setTextColor(getResources().getColor(R.color.color_ff6029));
                tv_now_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);


                CharSequence nowPriceText = tv_now_price.getText();
                SpannableString spannableNowPrice = new SpannableString(nowPriceText);

                // In "¥1780", indices 1 to 5 are the digits, enlarged 1.18 times while the ¥ sign
                // stays normal size. This spanned copy is shown in tv_sum.
                spannableNowPrice.setSpan(new RelativeSizeSpan(1.18f), 1, nowPriceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_sum.setText(spannableNowPrice);


            }
        };
        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
        rvItem.setAdapter(CourseAdapter);
        rvItem.addItemDecoration(new DividerItemDecoration(context, context.getResources().getColor(R.color.color_f4),
                7.0f, 7.0f));
    }


    /**
     * Ten rows where each item string, "0" to "9", fills all three text fields of its row.
     */
    private void setDeductionRecord() {
        // Built once: a refresh or load-more keeps the list where it is, with its one divider.
        if (rvItem.getAdapter() != null) {
            return;
        }
        List DeductionRecordList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            DeductionRecordList.add("" + i);
        }
        BaseRecyclerAdapter deductionAdapter = new BaseRecyclerAdapter<String>(context, DeductionRecordList) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_deduction_record;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                holder.setText(R.id.tv_deduction_price, item);
                holder.setText(R.id.tv_deduction_code, item);
                holder.setText(R.id.tv_deduction_time, item);

            }
        };
        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
        rvItem.setAdapter(deductionAdapter);
        rvItem.addItemDecoration(new DividerItemDecoration(context, context.getResources().getColor(R.color.color_f4), 10.0f, 10.0f));


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Returns to the first page and turns load-more back on, since setTeacherData may have
        // switched it off.
        page = 1;
        // CommonListFragment_ViewBinding.unbind sets swipe to null, hence the check.
        if (swipe != null) {
            swipe.setLoadmoreFinished(false);
        }

        initData();

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Every list gets the increment, but only setTeacherData reads page. For the other lists,
        // initData just stops the indicators.
        page++;
        initData();

    }


}
