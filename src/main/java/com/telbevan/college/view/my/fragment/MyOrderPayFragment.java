/*
 * Shows one list of the user's course orders, either the unpaid ones when the title is "待完成" or
 * the paid ones otherwise. The base fragment's lazy getData builds the adapter and starts a single
 * load, and getOrderData fills the adapter from whichever list the title picks. The title is
 * shared state that every step reads: it picks the empty-state text, the list to load and how each
 * row is bound. Unpaid rows may start a countdown on their pay button, and these timers are kept
 * in countDownMap until onDestroy cancels them.
 */
package com.telbevan.college.view.my.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseLazyFrag;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.MyOrderBean;
import com.telbevan.college.model.bean.OrderBean;
import com.telbevan.college.net.HomePageLoader;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.CountDownMSTimerUtils;
import com.telbevan.college.view.courseonline.activity.CommonActivity;
import com.telbevan.college.view.courseonline.activity.OrderPayActivity;
import com.telbevan.college.view.my.activity.MyUpgradeCourseListActivity;
import com.telbevan.college.widget.DividerItemDecoration;
import com.telbevan.college.widget.VerticalAlignTextSpan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;
import com.lanretor.video.ImageUtils;

public class MyOrderPayFragment extends BaseLazyFrag {
    TextView tvEmpty;
    Button btnEmpty;
    RelativeLayout layoutEmpty;
    SmartRefreshLayout swipe;
    RecyclerView rvOrder;
    private BaseRecyclerAdapter adapter;
    private String title;
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * The title is set straight on the field, not put in the arguments, so it only survives
     * recreation through onSaveInstanceState and onCreate.
     */
    public static Fragment getInstance(String title) {
        MyOrderPayFragment fragment = new MyOrderPayFragment();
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
    protected void initView(View rootView) {
        // The layout manager built here is not used; the one the RecyclerView actually gets is set
        // in getData.
        RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL);
        btnEmpty.setText("去选课");
        if (!TextUtils.isEmpty(title) && title.equals("待完成")) {
            tvEmpty.setText("暂无待完成订单哦~");
        } else {
            tvEmpty.setText("暂无已完成订单哦~");
        }
        // Opens the course list and closes the host activity, so the back button does not return
        // to this empty order screen.
        btnEmpty.setOnClickListener((v) -> {
            IntentUtils.startActivity(context, CommonActivity.class, "全部课程");
            getActivity().finish();
        });
        // The list area is shown until a load finishes; the onFinish callback of getOrderData then
        // decides whether the empty layout appears.
        setEmptyLayout(false);
        // Pull-to-refresh is off, so the orders are loaded only once, from getData.
        swipe.setEnableRefresh(false);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_common_list;
    }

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
    protected void getData() {
        // Starts with no data; rows arrive through addAll in getOrderData.
        adapter = new BaseRecyclerAdapter<OrderBean>(context, null) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.layout_my_order_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, OrderBean item) {
                ImageView iv_live = holder.getImageView(R.id.iv_live);
                TextView tv_isupgrade = holder.getTextView(R.id.tv_isupgrade);
                TextView tvOrderNumber = holder.getTextView(R.id.tv_item_order_number);
                ImageView ivLogoItem = holder.getImageView(R.id.iv_logo_item);
                TextView tvTitleItem = holder.getTextView(R.id.tv_title_item);
                TextView tvMyOrderType = holder.getTextView(R.id.tv_sum_item);
                TextView tvMyOrderCenter = holder.getTextView(R.id.tv_course_center);
                TextView tvSong = holder.getTextView(R.id.tv_song);
                holder.getView(R.id.all_bottom).setVisibility(View.GONE);
                ImageUtils.setImage(context, ivLogoItem, item.getCourse_img(), R.mipmap.list_loading);
                tvOrderNumber.setText(item.getCreate_time() + "     订单号 : " + item.getOrder_number());
                tvTitleItem.setText(item.getCourse_title());
                tvMyOrderType.setText(item.getClass_campus() + "  " + item.getClass_time());
                tvMyOrderCenter.setText(item.getClass_type());
                //计成原价  组合购买
                TextView tvCardPrice = holder.getTextView(R.id.tv_item_card_price);
                TextView tvCouponPrice = holder.getTextView(R.id.tv_item_coupon_price);
                TextView tvCard = holder.getTextView(R.id.tv_item_card);
                TextView tvCoupon = holder.getTextView(R.id.tv_item_coupon);
                View allCard = holder.getView(R.id.all_item_card);
                View allCoupon = holder.getView(R.id.all_item_coupon);
                View allPintuan = holder.getView(R.id.all_pintuan);

                holder.getTextView(R.id.tv_item_my_order_center_left);
                View allBottom = holder.getView(R.id.all_bottom_order);
                TextView tvMyOrderBottomLeft = holder.getTextView(R.id.tv_item_my_order_bottom_left);
                Button btnMyOrderBottomRight = holder.getView(R.id.btn_item_my_order_bottom_right);
                // Is_show_tag must be non-null; only "1" shows the live icon.
                if (!item.getIs_show_tag().equals("1"))
                    iv_live.setVisibility(View.GONE);
                else
                    iv_live.setVisibility(View.VISIBLE);
                //判断是订单的类型
                if (!TextUtils.isEmpty(title) && title.equals("待完成")) {
                    // Unpaid rows show the bottom pay bar with the price and the pay button, and
                    // only the coupon line of the card rows.
                    holder.getView(R.id.line_order).setVisibility(View.GONE);

                    //样式调整
                    tvSong.setVisibility(View.GONE);
                    allPintuan.setVisibility(View.GONE);
                    allCard.setVisibility(View.VISIBLE);
                    allCoupon.setVisibility(View.GONE);
                    tvCard.setText("优惠券:");
                    // Tapping pay first fetches the full order detail, and only then opens the
                    // payment screen.
                    btnMyOrderBottomRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectCardtype(item);
                        }
                    });
                    //待付款
                    if (holder.countDownTimer != null) holder.countDownTimer.cancel();
                    // Status "0" counts down on the pay button, and status "3" greys it out as
                    // expired. Any other status leaves the button as it was bound.
                    if (item.getOrder_status().equals("0")) {
                        String order_outTime = item.getOrder_outTime();
                        if (!TextUtils.isEmpty(order_outTime)) {
                            // order_outTime is read as seconds and turned into milliseconds, for
                            // example "120" becomes 120000. A value that is not a number throws
                            // NumberFormatException.
                            long endTime = Long.parseLong(order_outTime) * 1000;
                            holder.countDownTimer = new CountDownMSTimerUtils(btnMyOrderBottomRight, endTime, 1000, "付款 ", 1);
                            holder.countDownTimer.start();
                            // The map exists here because getOrderData creates it before it adds
                            // the unpaid rows. Keying by position lets cancelAllTimers reach each
                            // started timer.
                            if (countDownMap != null) {
                                countDownMap.put(position, holder.countDownTimer);
                            }
                        }
                        //订单失效
                    } else if (item.getOrder_status().equals("3")) {
                        btnMyOrderBottomRight.setText("订单已失效");
                        btnMyOrderBottomRight.setTextColor(Color.parseColor("#999999"));
                        btnMyOrderBottomRight.setBackgroundResource(R.drawable.bg_ccc_c5);
                        btnMyOrderBottomRight.setClickable(false);
                    }
                    //价格 优惠券
                    tvMyOrderBottomLeft.setText("价  格：¥" + item.getCourse_price() + " ");
                    tvMyOrderBottomLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    tvMyOrderBottomLeft.setTextColor(getResources().getColor(R.color.color_333));
                    // A quota of "0" hides the coupon row. Any other value is shown as a discount,
                    // for example "20" shows "-¥20".
                    if (item.getCard_quota().equals("0")) {
                        tvCardPrice.setText("");
                        tvCardPrice.setTextSize(17);
                        allCard.setVisibility(View.GONE);
                    } else {
                        tvCardPrice.setText("-¥" + item.getCard_quota());
                        tvCardPrice.setTextSize(17);
                        allCard.setVisibility(View.VISIBLE);
                    }

                    // The first five characters are the label "价  格：", counting both spaces. It
                    // gets the vertical-align span and the rest is coloured orange. For example,
                    // price "99" gives "价  格：¥99 ", where 0 to 5 is the label and 5 to 9 is "¥99
                    // ".
                    CharSequence ss = tvMyOrderBottomLeft.getText();
                    SpannableString spannableString = new SpannableString(ss);
                    VerticalAlignTextSpan txtVerticalsSpan = new VerticalAlignTextSpan(0.65f);
                    spannableString.setSpan(txtVerticalsSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6029")), 5, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvMyOrderBottomLeft.setText(spannableString);
                } else {
                    //布局调整
                    allBottom.setVisibility(View.GONE);
                    tvSong.setVisibility(View.GONE);
                    allPintuan.setVisibility(View.GONE);
                    tvCard.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvCard.setText("原价:");
                    tvCoupon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvCoupon.setText("实付:");
                    tvCardPrice.setText("¥" + item.getCourse_originalPrice());
                    tvCardPrice.setTextSize(17);
                    tvCardPrice.setTextColor(Color.parseColor("#333333"));
                    tvCouponPrice.setText("¥" + item.getCourse_price());
                    tvCouponPrice.setTextSize(17);
                    // The upgrade label only appears when Is_up_gradeable is "1". Its click
                    // handler below is set for every row.
                    if (item.getIs_up_gradeable().equals("1")) {
                        tv_isupgrade.setVisibility(View.VISIBLE);
                    } else {
                        tv_isupgrade.setVisibility(View.GONE);
                    }
                }
                tv_isupgrade.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.startActivity(mContext, MyUpgradeCourseListActivity.class, item.getOrder_id());
                    }
                });
            }
        };
        rvOrder.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
        rvOrder.setAdapter(adapter);
        // A divider in color_f4 is drawn between order cards.
        rvOrder.addItemDecoration(new DividerItemDecoration(context, context.getResources().getColor(R.color.color_f4), 7, 7));
        getOrderData();

    }

    private void selectCardtype(OrderBean item) {
        // The loading indicator shown here is hidden in onFinish.
        showLoading();
        HomePageLoader loader = new HomePageLoader(getActivity());
        loader.orderDetail(item.getOrder_id()).subscribe(new MySubscriber<BaseBean<OrderBean>>() {
            @Override
            public void onSuccess(BaseBean<OrderBean> bean) {
                // The fetched OrderBean is passed to the payment screen. The list row's own item
                // is used only for its order id.
                IntentUtils.startActivity(context, OrderPayActivity.class, bean.getData());
            }

            @Override
            protected void onFinish() {
                stopLoading();
            }
        });
    }

    private void getOrderData() {
        // Matched by stopLoading in onFinish.
        showLoading();
        MyLoader loader = new MyLoader(getActivity());
        loader.getOrderData().subscribe(new MySubscriber<BaseBean<MyOrderBean>>() {
            @Override
            public void onSuccess(BaseBean<MyOrderBean> data) {
                MyOrderBean myOrderBean = data.getData();
                // For unpaid orders a fresh timer map is made, and the adapter is cleared before
                // the unpaid list is added. The paid branch only appends.
                if (!TextUtils.isEmpty(title) && title.equals("待完成")) {
                    initCutDownFuc();
                    if (adapter.getData().size() > 0) adapter.getData().clear();
                    adapter.addAll(myOrderBean.getUnpaid());

                } else {
                    adapter.addAll(myOrderBean.getPaid());
                }
            }

            @Override
            protected void onFinish() {
                stopLoading();
                // adapter is checked because onFinish can run on its own; any row at all hides the
                // empty layout.
                if (adapter != null) {
                    if (adapter.getData().size() > 0) {
                        setEmptyLayout(false);
                    } else {
                        setEmptyLayout(true);
                    }
                }
            }
        });

    }

    /*******************************倒计时********************************/

    private void initCutDownFuc() {

        // Replaces the map itself; timers held by the old map are not cancelled here.
        countDownMap = new SparseArray<CountDownTimer>();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every pay-button countdown, so no timer keeps running after the fragment is gone.
        cancelAllTimers();
    }

    /**
     * 取消所有定时器
     */
    public void cancelAllTimers() {

        // The map is null when no unpaid list was ever loaded, for example on the paid tab.
        if (countDownMap == null) {
            return;
        }
        // Walks the map by index and looks each timer up by its position key; an empty slot is
        // skipped.
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

}
