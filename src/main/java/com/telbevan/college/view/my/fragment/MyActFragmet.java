/*
 * Lists the user's signed-up activities in pages with pull-to-refresh and load-more, reusing the
 * search layout with its search bar hidden. page is the shared cursor: onRefresh sets it to 1,
 * onLoadmore raises it, setMyActData requests it and passes the result to adapter.addPage, and a
 * failure steps it back. An empty state offers a button to the full activity list, and tapping a
 * row opens its detail with the bean as the "data" extra.
 */
package com.telbevan.college.view.my.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.model.bean.ActDetBean;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.view.home.activity.ActiveDetailActivity;
import com.telbevan.college.view.home.activity.HotActiveActivity;
import com.telbevan.college.widget.RadiusBackgroundSpan;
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

/**
 * 我的报名
 */

public class MyActFragmet extends BaseFrag implements OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.swipe)
    SmartRefreshLayout swipe;
    @BindView(R.id.tv_search_hot)
    TextView tvTop;
    @BindView(R.id.rv_item_swipe)
    RecyclerView rvItem;

    private MyLoader myLoader;
    /**
     * Starts at 1, so the first load and every refresh request page 1.
     */
    private int page = 1;
    /**
     * Raw adapter type, so the click listener has to cast items back to ActDetBean.
     */
    private BaseRecyclerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }


    @Override
    public void initView(View view) {
        swipe.setOnRefreshListener(MyActFragmet.this);
        swipe.setOnLoadmoreListener(MyActFragmet.this);
        swipe.setRefreshHeader(new ClassicsHeader(context));
        swipe.setRefreshFooter(new ClassicsFooter(context));
        tvEmpty.setText("你还没有报名活动哦~");
        btnEmpty.setText("查看所有活动");
        // The top text view is hidden and stripped of its drawables and tint because this screen
        // does not use it.
        tvTop.setVisibility(View.GONE);
        tvTop.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvTop.setBackgroundColor(Color.WHITE);
        // fragment_search is also the course tab's layout: the list is over its content.
        view.findViewById(R.id.all_search_and_class_active).setVisibility(View.VISIBLE);
        view.findViewById(R.id.all_search).setVisibility(View.GONE);
        view.findViewById(R.id.line).setVisibility(View.GONE);
        view.findViewById(R.id.iv_item).setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, HotActiveActivity.class);
                // The host activity is finished after opening the full list, so going back from
                // there does not return here.
                getActivity().finish();
            }
        });
        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
        // Starts with no data; rows only arrive through addPage.
        adapter = new BaseRecyclerAdapter<ActDetBean>(context, null) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, ActDetBean item) {
                ImageUtils.setImage(mContext, holder.getImageView(R.id.iv_hot_active_logo), item.getActivity_img(), R.mipmap.list_loading);
                holder.setText(R.id.tv_hot_active_time, item.getActivity_time());

                TextView tvAddress = holder.getTextView(R.id.tv_hot_active_adress);
                String address = item.getActivity_address();
                // A missing address uses INVISIBLE, so every row keeps the same height.
                if (TextUtils.isEmpty(address)) {
                    tvAddress.setVisibility(View.INVISIBLE);
                } else {
                    tvAddress.setText(address);
                    tvAddress.setVisibility(View.VISIBLE);
                }

                TextView textView = holder.getTextView(R.id.tv_hot_active_title);
                // Placeholder text with the raw status code; statuses "1", "2" and "3" overwrite
                // it below.
                textView.setText(item.getActivity_status() + "  " + item.getActivity_name());
                SpannableString spannableString = null;

                // Switching on a String throws NullPointerException when the status is null. Each
                // case puts a three-character label before two spaces and the name, and the span
                // over characters 0 to 3 draws the rounded coloured badge exactly behind that
                // label.
                switch (item.getActivity_status()) {
                    case "1": {
                        textView.setText("待开始" + "  " + item.getActivity_name());
                        spannableString = new SpannableString(textView.getText());
                        spannableString.setSpan(new RadiusBackgroundSpan(Color.parseColor("#ff6029"),
                                (int) DensityHelper.dp2px(mContext, 10), Color.WHITE, DensityHelper.dp2px(mContext, 10)), 0, 3,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    }
                    case "2": {
                        textView.setText("进行中" + "  " + item.getActivity_name());
                        spannableString = new SpannableString(textView.getText());
                        spannableString.setSpan(new RadiusBackgroundSpan(Color.parseColor("#2eb95c"),
                                (int) DensityHelper.dp2px(mContext, 10), Color.WHITE, DensityHelper.dp2px(mContext, 10)), 0, 3,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;

                    }
                    case "3": {
                        textView.setText("已结束" + "  " + item.getActivity_name());
                        spannableString = new SpannableString(textView.getText());
                        spannableString.setSpan(new RadiusBackgroundSpan(Color.parseColor("#999999"),
                                (int) DensityHelper.dp2px(mContext, 10), Color.WHITE, DensityHelper.dp2px(mContext, 10)), 0, 3,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    }
                }

                // Replaces the plain text set in the case with the styled copy.
                textView.setText(spannableString);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_layout_search_active;
            }
        };
        rvItem.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, ActiveDetailActivity.class);
                intent.putExtra("data", (ActDetBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        // The loading view shown here is hidden again in onFinish.
        showLoading();
        myLoader = new MyLoader(getActivity());
        setMyActData();
    }


    private void setMyActData() {
        myLoader.myActLists(page).subscribe(new MySubscriber<BaseBean<List<ActDetBean>>>() {
            @Override
            protected void onFinish() {
                stopLoading();
                swipe.finishRefresh();
                swipe.finishLoadmore();
            }

            @Override
            public void onSuccess(BaseBean<List<ActDetBean>> bean) {
                // When addPage reports false, load-more is disabled until onRefresh turns it back
                // on. The empty layout then shows only if the adapter holds no items at all.
                if (!adapter.addPage(page, bean.getData())) {
                    swipe.setLoadmoreFinished(true);
                }
                layoutEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                // A failed load more asks for the same page again next time.
                if (page > 1) page--;
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request so setMyActData sends the new page; onFail steps it back.
        page++;
        setMyActData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh restarts at page 1 and re-enables load-more that an earlier addPage result may
        // have turned off.
        page = 1;
        if (swipe != null) {
            swipe.setLoadmoreFinished(false);
        }
        setMyActData();
    }
}
