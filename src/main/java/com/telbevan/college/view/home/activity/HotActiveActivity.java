/*
 * Shows a paged two-column grid of activities, filtered by a type chosen from a server list, an
 * optional row of subtype tabs, and a status filter. initData creates the HomePageLoader and
 * requests the types. Only when that list is non-empty does initScreen build the filter choices,
 * and initScreenData then sets both filters to their first entry and loads page 1. The fields
 * onePos, way, threePos and page together form the query that setActData sends. initLoad resets
 * the page and the list before every new filter, while onLoadmore adds one page at a time.
 * setNoPowScreen keeps each filter's label, arrow state and stored position in step, and choosing
 * a type rebuilds the subtype tabs through setShareLayout.
 */
package com.telbevan.college.view.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.ActDetBean;
import com.telbevan.college.model.bean.ActTypeBean;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.net.HomePageLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.PopWindowUtils;
import com.telbevan.college.widget.RadiusBackgroundSpan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanretor.baselibrary.http.ExceptionHandle;
import com.lanretor.baselibrary.utils.DensityHelper;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;
import com.lanretor.video.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HotActiveActivity extends BaseAct implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.hot_tablayout)
    SegmentTabLayout mHotTablayout;
    @BindView(R.id.rv_item_swipe)
    RecyclerView rvItem;

    @BindView(R.id.tv_tag_one)
    TextView tvTagOne;

    @BindView(R.id.all_tag_two)
    View all_tag_two;

    @BindView(R.id.tv_tag_three)
    TextView tvTagThree;

    @BindView(R.id.all_screen)
    LinearLayout allScreen;

    @BindView(R.id.swipe)
    SmartRefreshLayout swipe;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;

    /**
     * These are the right-hand arrow icons of the filter labels: blue up while a popup is open,
     * blue down once a choice is made, and gray down when unselected, as applied by setTagState.
     */
    Drawable drawableBlueDown;
    Drawable drawableBlueUp;
    Drawable drawableGrayDown;
    int selectColor, noSelectColor;
    private HomePageLoader loader;

    private BaseRecyclerAdapter<ActDetBean> adapter;

    /**
     * Holds the activity types from the server; it stays null until getActType succeeds with a
     * non-empty list.
     */
    private List<ActTypeBean> typeData;
    /**
     * Holds one label per entry of typeData, in the same order, so an index into listOne is also
     * an index into typeData.
     */
    List<String> listOne;
    /**
     * Holds the fixed status choices; index 0 is the "all" entry, and threePos is an index into
     * this list.
     */
    List<String> listThree;
    /**
     * These are the selected indices into typeData and listThree; both stay -1 until
     * initScreenData sets them to 0.
     */
    int onePos = -1, threePos = -1;
    /**
     * page is the 1-based page last requested. way is the subtype tab number, 1 for the first tab,
     * or 0 when the chosen type has no subtypes.
     */
    int page = 1, way = 0;

    @Override
    protected void initView() {
        super.initView();
        // The second filter is hidden, so only the type and status filters are shown.
        all_tag_two.setVisibility(View.GONE);
        getTitleView().setText("热门活动");
        swipe.setOnRefreshListener(this);
        swipe.setOnLoadmoreListener(this);
        tvEmpty.setText("暂无相关活动哦~");
        btnEmpty.setText("查看其他活动");
        // The empty-state button resets every filter to its first choice and reloads the list.
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initScreenData();
            }
        });
        //刷新，加载
        swipe.setRefreshHeader(new ClassicsHeader(mContext));
        swipe.setRefreshFooter(new ClassicsFooter(mContext));
        selectColor = getResources().getColor(R.color.color_blue);
        noSelectColor = getResources().getColor(R.color.color_4d);

        drawableBlueDown = getResources().getDrawable(R.mipmap.down_icon_all_blue);
        drawableBlueUp = getResources().getDrawable(R.mipmap.up_icon_all_blue);
        drawableGrayDown = getResources().getDrawable(R.mipmap.down_icon_all_gray);

        tvTagOne.setOnClickListener(this);
        tvTagThree.setOnClickListener(this);

        rvItem.setLayoutManager(RvManagerUtils.GridLayoutManager(mContext, 2));
        adapter = new BaseRecyclerAdapter<ActDetBean>(mContext, null) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, ActDetBean object) {
                ImageView iv_hot_active_logo = holder.getImageView(R.id.iv_hot_active_logo);
                ImageUtils.setImage(mContext, iv_hot_active_logo, object.getActivity_img(), R.mipmap.list_loading);
                holder.setText(R.id.tv_hot_active_time, object.getActivity_time());
                TextView tv_hot_active_adress = holder.getTextView(R.id.tv_hot_active_adress);
                String address = object.getActivity_address();
                // An empty address hides the text with INVISIBLE, not GONE, so the row keeps its
                // space.
                if (TextUtils.isEmpty(address)) {
                    tv_hot_active_adress.setVisibility(View.INVISIBLE);
                } else {
                    tv_hot_active_adress.setText(address);
                    tv_hot_active_adress.setVisibility(View.VISIBLE);
                }

                TextView tv_hot_active_title = holder.getTextView(R.id.tv_hot_active_title);
                SpannableString spannableContnet = null;
                // The status label plus two spaces is put in front of the name, and the span from
                // 0 to 3 covers exactly the three label characters. Example: status "2" gives "进行中
                // " followed by the name, and only "进行中" gets the rounded background.
                switch (object.getActivity_status()) {
                    case "1":
                        tv_hot_active_title.setText("待开始" + "  " + object.getActivity_name());
                        spannableContnet = new SpannableString(tv_hot_active_title.getText());
                        spannableContnet.setSpan(new RadiusBackgroundSpan(Color.parseColor("#ff6029"), (int) DensityHelper.dp2px(mContext, 10), Color.WHITE, DensityHelper.dp2px(mContext, 11)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "2":
                        tv_hot_active_title.setText("进行中" + "  " + object.getActivity_name());
                        spannableContnet = new SpannableString(tv_hot_active_title.getText());
                        spannableContnet.setSpan(new RadiusBackgroundSpan(Color.parseColor("#2eb95c"), (int) DensityHelper.dp2px(mContext, 10), Color.WHITE, DensityHelper.dp2px(mContext, 11)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "3":
                        tv_hot_active_title.setText("已结束" + "  " + object.getActivity_name());
                        spannableContnet = new SpannableString(tv_hot_active_title.getText());
                        spannableContnet.setSpan(new RadiusBackgroundSpan(Color.parseColor("#999999"), (int) DensityHelper.dp2px(mContext, 10), Color.WHITE, DensityHelper.dp2px(mContext, 11)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                }
                // For any status other than "1", "2" or "3", the span stays null and the title is
                // set to null, which a TextView shows as empty.
                tv_hot_active_title.setText(spannableContnet);

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_layout_hot_active;
            }
        };
        rvItem.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, ActiveDetailActivity.class);
                // The whole ActDetBean is passed as the "data" extra, which requires it to be
                // Serializable or Parcelable.
                intent.putExtra("data", adapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Called once the types are loaded, and again from the empty-state button. It hides the tab
     * row first; then setNoPowScreen for the type calls setShareLayout, which shows the row again
     * only if the first type has subtypes. Both labels get state 0 (gray) before page 1 is loaded.
     */
    private void initScreenData() {
        mHotTablayout.setVisibility(View.GONE);
        onePos = 0;
        threePos = 0;
        setNoPowScreen(1, onePos, 0);
        setNoPowScreen(2, threePos, 0);

        showLoading();
        initLoad();

    }

    @Override
    protected void initData() {
        super.initData();
        loader = new HomePageLoader(this);
        // No activities are requested here; the first load happens only after the types arrive,
        // through initScreen.
        getActType();
    }

    //活动类型，即第一个筛选
    private void getActType() {
        loader.actTypes().subscribe(new MySubscriber<BaseBean<List<ActTypeBean>>>() {
            @Override
            protected void onFinish() {
            }

            @Override
            public void onSuccess(BaseBean<List<ActTypeBean>> bean) {
                // If the type list is missing or empty, typeData stays null, so the filters remain
                // inactive and no activities are requested.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    typeData = bean.getData();
                    initScreen();
                }
            }
        });
    }

    //当前筛选下第page页的活动
    private void setActData() {
        // The query is read from the four shared fields when this call runs, so callers must set
        // onePos, way, threePos and page first.
        loader.actLists(onePos, way, threePos, page).subscribe(new MySubscriber<BaseBean<List<ActDetBean>>>() {
            @Override
            protected void onFinish() {
                stopLoading();
                swipe.finishRefresh();
                swipe.finishLoadmore();
            }

            @Override
            public void onSuccess(BaseBean<List<ActDetBean>> bean) {
                // An empty page is taken as the end of the list, so load more is turned off until
                // initLoad enables it again; rows from earlier pages stay.
                if (bean.getData() == null || bean.getData().isEmpty()) {
                    swipe.setLoadmoreFinished(true);
                } else {
                    adapter.getData().addAll(bean.getData());
                }
                adapter.notifyDataSetChanged();
                // The empty layout appears only when no rows are loaded at all, not when just the
                // latest page came back empty.
                layoutEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                // A failed load more asks for the same page again next time.
                if (page > 1) page--;
            }
        });
    }

    //初始化筛选数据
    private void initScreen() {
        listOne = new ArrayList<>();
        for (ActTypeBean actTypeBean : typeData) {
            listOne.add(actTypeBean.getActivity_type());
        }
        listThree = new ArrayList<>();
        listThree.add("全 部");
        listThree.add("待开始");
        listThree.add("进行中");
        listThree.add("已结束");

        initScreenData();


    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before the types are ignored, because setNoPowScreen reads from
        // typeData.
        if (typeData != null)
            switch (v.getId()) {
                case R.id.tv_tag_one://第一个筛选
                    setScreenData(listOne, 1);
                    break;
                case R.id.tv_tag_three://第三个筛选
                    setScreenData(listThree, 2);
                    break;
            }
    }

    /**
     * Opens the choice popup for one filter, where type 1 is the activity type and 2 is the
     * status, starting at its current position. The label shows state 1 while the popup is open.
     * Dismissing it restores state 2 with the stored position, so closing without choosing keeps
     * the old filter.
     */
    private void setScreenData(List<String> list, final int type) {
        int pos;
        if (type == 1)
            pos = onePos;
        else
            pos = threePos;
        setNoPowScreen(type, pos, 1);
        ListView listView = PopWindowUtils.showScreenPop(this, allScreen, list, pos);
        PopWindowUtils.getPopWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (type == 1)
                    setNoPowScreen(1, onePos, 2);
                else
                    setNoPowScreen(2, threePos, 2);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The picked position is stored before initLoad so that the new request uses it.
                // For the type filter, this also rebuilds the subtype tabs and resets way.
                setNoPowScreen(type, pos, 2);
                showLoading();
                initLoad();
                PopWindowUtils.dismissPopupWindow();
            }
        });
    }

    /**
     * Updates one filter's stored position, label text and arrow state together. For type 1 it
     * also calls setShareLayout, because the subtypes depend on the selected type; the status
     * filter has no such link.
     */
    private void setNoPowScreen(int type, int pos, int state) {
        //state 1 点击状态，2 点击完成，0 没选中状态
        if (type == 1) {
            onePos = pos;
            // onePos indexes typeData directly, so it must be within that list's range.
            tvTagOne.setText(typeData.get(onePos).getActivity_type());
            setTagState(tvTagOne, state);
            setShareLayout();
        } else {
            threePos = pos;
            tvTagThree.setText(listThree.get(pos));
            setTagState(tvTagThree, state);
        }
    }

    private void setTagState(TextView textView, int state) {

        if (state == 1) {
            textView.setTextColor(selectColor);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBlueUp, null);
        } else if (state == 2) {
            textView.setTextColor(selectColor);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBlueDown, null);
        } else {
            textView.setTextColor(noSelectColor);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableGrayDown, null);
        }
    }

    /**
     * Shows the subtypes of the selected type as tabs and selects the first one by setting way to
     * 1; with no subtypes, the row is hidden and way becomes 0. It runs on every type change, and
     * each run sets a new tab listener.
     */
    public void setShareLayout() {
        if (typeData != null) {
            List<String> type = typeData.get(onePos).getType();
            if (type != null && type.size() > 0) {
                mHotTablayout.setVisibility(View.VISIBLE);
                String[] mTitles = type.toArray(new String[0]);
                mHotTablayout.setTabData(mTitles);
                way = 1;

                mHotTablayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // Switching to another subtype resets the status filter to its first
                        // entry.
                        threePos = 0;
                        setNoPowScreen(1, onePos, 2);
                        setNoPowScreen(2, threePos, 0);
                        // way is set after setNoPowScreen because that call runs setShareLayout
                        // again, which resets way to 1. Example: picking the third tab (position
                        // 2) ends with way = 3.
                        way = position + 1;
                        initLoad();
                        showLoading();
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
            } else {
                mHotTablayout.setVisibility(View.GONE);
                way = 0;
            }
        }
    }

    /**
     * Starts a fresh query from page 1: it clears the rows and re-enables load more, which an
     * earlier empty page may have turned off.
     */
    private void initLoad() {
        page = 1;
        adapter.getData().clear();
        if (swipe != null)
            swipe.setLoadmoreFinished(false);
        setActData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        initLoad();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is advanced before setActData reads it, so this request asks for the next page.
        page++;
        setActData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_active;
    }
}
