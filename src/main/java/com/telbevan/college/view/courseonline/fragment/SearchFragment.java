/*
 * Runs a course search screen. At start it shows hot-search tags in a three-column grid in the
 * plain list rv. Tapping a tag, or the search text at the top right, switches to a list inside a
 * pull-to-refresh layout that loads results page by page. The field rvItem always points at
 * whichever list is current. The fields search, page and adapter carry the query, the page number
 * and the result list between toSearch, getSearchData, onRefresh and onLoadmore. The refresh and
 * load-more listeners are attached only in toSearch, so paging cannot start before the first
 * search.
 */
package com.telbevan.college.view.courseonline.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.ClassBean;
import com.telbevan.college.net.CourseOnlineLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.InputCheckUtils;
import com.telbevan.college.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanretor.baselibrary.http.ExceptionHandle;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;
import com.lanretor.video.ImageUtils;

import java.util.HashMap;
import java.util.List;

/*
* 搜索页面碎片
* */
public class SearchFragment extends BaseFrag implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {

    /**
     * Hidden by initSearchView together with the top-right icon.
     */
    @BindView(R.id.tv_title_user_logo)
    TextView tvTitleUserLogo;
    /**
    * 右上角图标
    * */
    @BindView(R.id.iv_title_user_logo)
    ImageView ivTitleUserLogo;
    /**
    * 返回
    * */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 搜索文字
     * */
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
    * 右上角搜索文字
    * */
    @BindView(R.id.tv_search_right)
    TextView tvSearchRight;
    /**
     * 搜索框
     * */
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * 搜索框所在布局
     * */
    @BindView(R.id.all_search_and_class_active)
    RelativeLayout allSearchAndClassActive;
    /**
    * 搜索框布局
    * */
    @BindView(R.id.all_search)
    RelativeLayout allSearch;
    /**
    * 筛选开班布局
    * */
    @BindView(R.id.all_screen)
    LinearLayout allScreen;
    /**
    * 原始的RecyclerView
    * */
    @BindView(R.id.rv_item)
    RecyclerView rv;
    /**
     * 当前使用的列表
     * */
    RecyclerView rvItem;
    /**
     * 下拉刷新控件包含的RecyclerView
     * */
    @BindView(R.id.rv_item_swipe)
    RecyclerView rvItemSwipe;
    /**
    * 下拉刷新布局
    * */
    @BindView(R.id.swipe)
    SmartRefreshLayout swipe;
    /**
     * 图标按钮
     * */
    @BindView(R.id.iv_item)
    ImageView ivItem;
    /**
    * 整个热门搜索的布局
    * */
    @BindView(R.id.all_search_hot)
    LinearLayout allSearchHot;
    /**
     * 热门搜索文字
     * */
    @BindView(R.id.tv_search_hot)
    TextView tvSearchHot;


    /**
     * 列表适配器
     * */
    private BaseRecyclerAdapter adapter;
    /**
     * 网络请求类
     * */
    private CourseOnlineLoader loader;
    /**
     * 传入的参数
     * */
    private Bundle bundle;
    /**
     * 上一次搜索的内容，用于检测是否为新搜索
     * */
    String search;
    /**
     * Page number sent with each search request, starting at 1. It is reset to 1 on refresh or a
     * new search, raised before a load more, and lowered again if that load fails.
     */
    private int page = 1;
    /**
     * 热门搜索tag列表的分割线样式
     * */
    DividerItemDecoration decorationHotTag;
    /**
     * 课程表的分割线样式
     * */
    DividerItemDecoration decorationCourse;
    /**
     * 页面标题
     * */
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Creates the loader and both dividers. getHotTagData and setRvDecoration use them later, so
     * this must run before initData and any search.
     */
    @Override
    public void initView(View view) {
        //创建网络请求类
        loader = new CourseOnlineLoader(getActivity());
        //接收传入的参数
        bundle = getArguments();
        //设置分割线样式
        decorationCourse = new DividerItemDecoration(context, getResources().getColor(R.color.color_f4), 8, 8,
                1);
        // Uses a different colour from decorationCourse and different numeric arguments.
        // setRvDecoration keeps only one of the two on the list at a time.
        decorationHotTag = new DividerItemDecoration(context, getResources().getColor(R.color.color_e7), 1, 1,
                2);
    }

    /**
     * 初始化热门搜索的数据
     * */
    private void setHotTagData(final List<String> data) {
        // The three columns here match the position % 3 test in bindData below.
        rvItem.setLayoutManager(RvManagerUtils.GridLayoutManager(context, 3));
        //setAdapter
        BaseRecyclerAdapter hotTagAdapter = new BaseRecyclerAdapter<String>(context, data) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                View line_left = holder.getView(R.id.line_left);
                View line_right = holder.getView(R.id.line_right);
                // Index 1 within each row of three is the middle cell. For example positions 1, 4
                // and 7 show both side lines, so the lines separate it from its neighbours. Cells
                // in the outer columns hide theirs.
                if (position % 3 == 1) {
                    line_left.setVisibility(View.VISIBLE);
                    line_right.setVisibility(View.VISIBLE);
                } else {
                    line_left.setVisibility(View.GONE);
                    line_right.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_tag, item);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_search_hot_rv;
            }
        };
        // This adapter is only local and is not stored in the adapter field. Because of that, the
        // first search still finds adapter null and builds the course list.
        rvItem.setAdapter(hotTagAdapter);
        //设置分隔线
        setRvDecoration(decorationHotTag);
        //点击热门搜索即搜索它
        hotTagAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // The tag is put into the input box first, because toSearch reads the query from
                // etSearch rather than taking a parameter.
                etSearch.setText(data.get(pos));
                toSearch();
            }
        });
    }

    /**
     * 热门搜索
     * */
    private void getHotTagData() {
        // onFinish does nothing because no loading indicator is shown for tags. If the data is
        // null, the grid is simply not filled.
        loader.getHotTags().subscribe(new MySubscriber<BaseBean<List<String>>>() {
            @Override
            protected void onFinish() {
            }

            @Override
            public void onSuccess(BaseBean<List<String>> bean) {
                if (bean.getData() != null) {
                    setHotTagData(bean.getData());
                }
            }
        });
    }

    /**
     * 搜索课程，第page页
     * */
    private void getSearchData() {
        HashMap<String, Object> params = new HashMap<>();
        // The request sends the last accepted query, not the box's current text. Refresh and load
        // more therefore repeat the same search even if the user has edited the box.
        params.put("keyword", search);
        params.put("page", page);
        loader.courseList(params).subscribe(new MySubscriber<BaseBean<List<ClassBean>>>() {
            @Override
            protected void onFinish() {
                // Both the refresh and the load-more animations are stopped on every finish,
                // whichever gesture started the request.
                stopLoading();
                swipe.finishRefresh();
                swipe.finishLoadmore();
            }

            @Override
            public void onSuccess(BaseBean<List<ClassBean>> bean) {
                // The adapter is null on the first search and after toSearch resets it for a new
                // query. A fresh adapter then replaces the old list, and the divider switches from
                // the tag style to the course style.
                if (adapter == null) {
                    adapter = new BaseRecyclerAdapter<ClassBean>(context, null) {
                        @Override
                        public int getItemLayoutId(int viewType) {
                            return R.layout.layout_item_course;
                        }

                        @Override
                        public void bindData(RecyclerViewHolder holder, int position, ClassBean item) {
                            ImageUtils.setImage(context, holder.getImageView(R.id.iv_logo_item), item.getCourse_img(), R.mipmap.list_loading);
                            holder.setText(R.id.tv_title_item, item.getCourse_title());
                            holder.setText(R.id.tv_sum_item, item.getSpecial_title());
                            // Lesson count is followed by the "课时" suffix, and the price is
                            // prefixed with "¥". A value of 12 shows as "12课时".
                            holder.setText(R.id.tv_num_person, item.getCourse_lessonCount() + "课时");
                            holder.setText(R.id.tv_now_price_item, "¥" + item.getCourse_originalPrice());
                        }
                    };
                    rvItem.setAdapter(adapter);
                    setRvDecoration(decorationCourse);
                }
                // Whatever addPage returns is inverted. A false result marks loading as finished,
                // so the layout stops offering further load-more.
                swipe.setLoadmoreFinished(!adapter.addPage(page, bean.getData()));
            }

            // On a failed first page, page stays at 1. Only a failed load more steps the counter
            // back.
            @Override
            public void onFail(ExceptionHandle.ResponeThrowable e) {
                // A failed load more asks for the same page again next time.
                if (page > 1) page--;
            }
        });
    }


    @Override
    public void initData() {
        //拿到传入的数据（标题）
        if (TextUtils.isEmpty(title)){
            // The title is read from the arguments only when it is still empty, so a value that is
            // already set is kept.
            title= bundle.getString("title");
        }

        //搜索页面
        initSearchView();
        //热门搜索显示在原始的列表中
        rvItem = rv;
        getHotTagData();
    }

    /**
     * 搜索页面
     * */
    private void initSearchView() {
        //还原顶部搜索框设置
        tvTitleUserLogo.setVisibility(View.INVISIBLE);
        ivTitleUserLogo.setVisibility(View.INVISIBLE);
        tvSearch.setVisibility(View.GONE);
        //显示搜索框
        allSearchAndClassActive.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvSearchRight.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivItem.setVisibility(View.GONE);
        tvSearchHot.setVisibility(View.GONE);

        //延迟让搜索框获取焦点并隐藏输入法
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearch.requestFocus();
                InputCheckUtils.hideKeyboard(etSearch);
            }
        }, 100);

    }

    @Override
    public void onClick(View v) {
        // Only the back icon and the right-hand search text register this listener, so other ids
        // never reach here.
        switch (v.getId()) {
                //返回
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_search_right:
                //搜索
                toSearch();
                break;

        }
    }

    /**
     * 执行搜索
     * */
    private void toSearch() {
        //默认搜索第一页的数据
        if (!TextUtils.isEmpty(search)) {
            page = 1;
            adapter = null;
        }
        //获取搜索的内容
        String search = etSearch.getText().toString();
        if (TextUtils.isEmpty(search)) {
            ToastUtils.ToastMessageCenter(context,"请输入搜索内容！",Toast.LENGTH_SHORT);
            return;
        }
        this.search = search;
        //显示加载
        showLoading();
        //隐藏筛选布局
        allScreen.setVisibility(View.GONE);
        //隐藏热门搜索文字
        tvSearchHot.setVisibility(View.GONE);
        ivItem.setVisibility(View.GONE);
        swipe.setVisibility(View.VISIBLE);
        // The plain tag list is hidden and the refreshable list shown. From here on, rvItem points
        // to rvItemSwipe, so the adapter and divider set later land on this list.
        rv.setVisibility(View.GONE);
        //切换到下拉刷新控件中的列表
        rvItem = rvItemSwipe;
        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
        // Registering the listeners here means refresh and load more can run only once a query
        // exists. Calling this again just replaces the same listeners.
        swipe.setOnRefreshListener(this);
        swipe.setOnLoadmoreListener(this);
        //加载 ClassicsHeader(刷新头)
        swipe.setRefreshHeader(new ClassicsHeader(context));
        //标准的加载底部
        swipe.setRefreshFooter(new ClassicsFooter(context));
        getSearchData();
    }

    /**
     * 设置分割线样式
     *
     * @param decoration 样式
     * */
    private void setRvDecoration(DividerItemDecoration decoration) {
        // Removing both dividers before adding one keeps exactly one on the list. Switching
        // between the grid and the course list, or repeating a search, never stacks dividers.
        rvItem.removeItemDecoration(decorationCourse);
        rvItem.removeItemDecoration(decorationHotTag);
        rvItem.addItemDecoration(decoration);
    }

    //上拉加载事件
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request. If the request fails, onFail steps it back, so
        // the same page is asked for on the next try.
        page++;
        getSearchData();
    }

    //刷新事件
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh reloads page 1 of the current query and keeps the existing adapter, so addPage
        // receives page 1.
        page = 1;
        getSearchData();
    }
}
