/*
 * Shows a paged, pull-to-refresh list of course packages from getMyCourseStudyListData. Each row
 * can hold a nested list of class cards. getData creates the loader and adapter and fetches page
 * 1. onRefresh and onLoadmore move the shared page field and call getMyCourseData, and onFinish
 * swaps between the list and the empty panel. When a row's package name is present, its bind
 * builds a new inner adapter through setItemAdapter. That adapter fills one card per package
 * course with campus, hours, teachers, status and up to two lessons, and each card's status label
 * starts an intent when clicked.
 */
package com.telbevan.college.view.my.fragment;

import android.content.Intent;
import android.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseLazyFrag;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.MyCourseStudyListBean;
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
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;

import java.util.List;

import butterknife.BindView;

public class ClassCourselistFragment extends BaseLazyFrag implements OnLoadmoreListener, OnRefreshListener {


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
     * Outer adapter of package rows. Inside setItemAdapter a local adapter of the same name
     * shadows this field, so code there that means the outer list must use this.adapter.
     */
    private BaseRecyclerAdapter adapter;
    private MyLoader loader;
    /**
     * 1-based page sent with each request. onRefresh resets it to 1, onLoadmore adds one first,
     * and a failed load more takes it back: from page 2, a failed request for 3 returns it to 2,
     * so the next load more asks for 3 again.
     */
    int page = 1;
    /**
     * Passed unchanged to the loader with every request; nothing in this class changes it from 1.
     */
    int type = 1;

    public static Fragment getInstance(String title) {
        return new ClassCourselistFragment();
    }

    @Override
    protected void initView(View view) {
        // Sets the empty-state message, uses the classic header and footer, and makes the
        // empty-state button open CommonActivity through IntentUtils.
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
        // loader and adapter must exist before getMyCourseData runs, and onRefresh and onLoadmore
        // call it too, so neither may fire before this method has run.
        loader = new MyLoader(getActivity());
        initAdapter();
        // The loading view shown here is dismissed in onFinish.
        showLoading();
        getMyCourseData();
    }

    private void initAdapter() {
        // Built without an initial list; rows arrive through addAll or addPage in onSuccess.
        adapter = new BaseRecyclerAdapter<MyCourseStudyListBean>(context, null) {

            private ImageButton ib_retract_open;
            private TextView tv_card_bottom_bottom;

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_layout_my_class_facetoface;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, MyCourseStudyListBean item) {

                // A row with a non-empty package name shows the top section, a title that prefixes
                // the name with a fixed label, and a nested card list. A row without a name only
                // hides that section.
                if (!TextUtils.isEmpty(item.getPackage_name())) {
                    holder.getView(R.id.all_item_top).setVisibility(View.VISIBLE);
                    TextView tv_title_top = holder.getTextView(R.id.tv_title_top);
                    RecyclerView rv_facetoface = holder.getView(R.id.rv_faccetoface_class);
                    tv_title_top.setText("所属课程:" + item.getPackage_name());
                    // The nested RecyclerView gets a freshly built adapter on every bind, so a
                    // reused holder shows the current row's courses, set id and image rather than
                    // those of an earlier row.
                    setItemAdapter(rv_facetoface, item.getPackage_course(), item.getSet_id(), item.getCourse_img());
                } else {
                    holder.getView(R.id.all_item_top).setVisibility(View.GONE);
                }


            }
        };
        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
        rvItem.setAdapter(adapter);
        rvItem.addItemDecoration(new DividerItemDecoration(context, Color.parseColor("#f4f4f4"), 10, 10, 2));
    }

    private void getMyCourseData() {
        loader.getMyCourseStudyListData(type, page).subscribe(new MySubscriber<BaseBean<List<MyCourseStudyListBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<MyCourseStudyListBean>> datas) {
                // A code other than 1 leaves the rows as they are.
                if (datas.getCode() == 1) {
                    List<MyCourseStudyListBean> data = datas.getData();
                    if (data.size() > 0) {
                        // Only page 1 replaces the rows; later pages append.
                        if (page == 1) {
                            if (adapter.getData().size() > 0) {
                                adapter.getData().clear();
                            }
                        }
                        adapter.addAll(data);
                    } else {
                        // An empty page turns off load more until the next refresh. An empty
                        // first page empties the list.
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
                stopLoading();
                // swipe is checked for null because unbind clears the bound view fields, and a
                // request can still finish after that.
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
     * the list. While the panel shows, the list cannot be pulled to refresh.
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

    /**
     * 移动端面授卡片
     */

    private void setItemAdapter(RecyclerView rv, List<MyCourseStudyListBean.PackageCourseBean> packageCourseBeans, final String setid, String image) {
        // Builds the card list for one outer row. setid and image come from that row and go into
        // every card's click extras; each card reads everything else from its own course bean.
        BaseRecyclerAdapter<MyCourseStudyListBean.PackageCourseBean> adapter = new BaseRecyclerAdapter<MyCourseStudyListBean.PackageCourseBean>(context, packageCourseBeans) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.layout_facetoface_card;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, final MyCourseStudyListBean.PackageCourseBean item) {
                // Holders are reused, so each bind resets the white background and hides the top
                // label and the upper divider before filling the card.
                holder.getView(R.id.all_card).setBackgroundColor(Color.WHITE);
                //初始化
                holder.getTextView(R.id.tv_card_top).setVisibility(View.GONE);
                holder.getView(R.id.line).setVisibility(View.GONE);
                // line1 separates a card from the one above it, so only the first card hides it;
                // with three cards, positions 1 and 2 show it.
                if (position == 0) {
                    holder.getView(R.id.line1).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.line1).setVisibility(View.VISIBLE);
                }
                View all_item = holder.getView(R.id.all_item);
                TextView tv_card_bottom_left = holder.getTextView(R.id.tv_card_bottom_left);
                LinearLayout ll_facetoface = holder.getView(R.id.ll_facetoface);


                //初始化数据
                TextView tv_top = holder.getTextView(R.id.tv_top);
                TextView tv_campus = holder.getTextView(R.id.tv_campus);
                TextView tv_course_lessonCount = holder.getTextView(R.id.tv_course_lessonCount);
                TextView tv_class_type = holder.getTextView(R.id.tv_classmate_type);
                TextView tv_center_adviser = holder.getTextView(R.id.tv_center_adviser);
                TextView tv_center_class_teacher = holder.getTextView(R.id.tv_center_class_teacher);
                LinearLayout ll_is_classopen = holder.getLinearLayout(R.id.ll_is_classopen);
                TextView tv_open_no_class = holder.getTextView(R.id.tv_open_no_class);
                TextView tv_stu_time = holder.getTextView(R.id.tv_stu_time);
                TextView tv_techer_name = holder.getTextView(R.id.tv_techer_name);
                TextView tv_card_data = holder.getTextView(R.id.tv_card_data);
                TextView tv_card_bottom_time = holder.getTextView(R.id.tv_card_bottom_time);
                TextView tv_title_name = holder.getTextView(R.id.tv_title_name);
                TextView tv_card_datas = holder.getTextView(R.id.tv_card_datas);
                TextView tv_card_bottom_times = holder.getTextView(R.id.tv_card_bottom_times);
                TextView tv_title_names = holder.getTextView(R.id.tv_title_names);
                TextView tv_card_bottom_bottom = holder.getTextView(R.id.tv_card_bottom_bottom);
                tv_top.setText(item.getCourse_title());
                tv_campus.setText("校区: " + item.getClass_campus());
                tv_course_lessonCount.setText("学时: " + item.getCourse_lessonCount());
                tv_class_type.setText("班型: " + item.getClass_type());
                tv_center_adviser.setText("班主任: " + item.getTeaching_teacher());
                tv_center_class_teacher.setText("授课教师: " + item.getClass_teacher());
                tv_stu_time.setText("总学时 : " + item.getCourse_lessonCount());
                tv_techer_name.setText("" + item.getTeaching_teacher());
                // course_status and is_live must be non-null because equals is called on them. A
                // course_status of "1" gives the opened label and any other value gives the
                // waiting label. An is_live of "1" then overwrites that text with the study-now
                // label and makes the view visible.
                if (item.getCourse_status().equals("1")) {
                    tv_open_no_class.setText("已开班");
                } else {
                    tv_open_no_class.setText("待开班");
                }
                if (item.getIs_live().equals("1")) {
                    tv_open_no_class.setText("立即学习");
                    tv_open_no_class.setVisibility(View.VISIBLE);
                }

                // The click packs the class id, the outer row's setid and image, and the course
                // title, hours, teacher and class time as intent extras, each read from the bean
                // at click time.
                tv_open_no_class.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Log.e("Tag", "直播入口");
                        Intent intent = new Intent();
                        intent.putExtra("classid", item.getClass_id());
                        intent.putExtra("setid", setid);
                        intent.putExtra("title_img", image);

                        intent.putExtra("spectatortitle", item.getCourse_title());
                        intent.putExtra("spectatortime", item.getCourse_lessonCount());
                        intent.putExtra("teaching_teacher", item.getTeaching_teacher());
                        intent.putExtra("class_time",item.getClass_time());
                        startActivity(intent);
                    }
                });

                // Only the first two lessons are shown, and getClass_lesson must be non-null. Two
                // or more lessons fill both sets of date, time and name; exactly one fills the
                // first set. An empty list sets none of the six views.
                if (item.getClass_lesson().size() > 1) {
                    tv_card_data.setText(item.getClass_lesson().get(0).getLesson_date());
                    tv_card_bottom_time.setText(item.getClass_lesson().get(0).getLesson_time());
                    tv_title_name.setText(item.getClass_lesson().get(0).getLesson_name());
                    tv_card_datas.setText(item.getClass_lesson().get(1).getLesson_date());
                    tv_card_bottom_times.setText(item.getClass_lesson().get(1).getLesson_time());
                    tv_title_names.setText(item.getClass_lesson().get(1).getLesson_name());
                } else if (item.getClass_lesson().size() > 0) {
                    tv_card_data.setText(item.getClass_lesson().get(0).getLesson_date());
                    tv_card_bottom_time.setText(item.getClass_lesson().get(0).getLesson_time());
                    tv_title_name.setText(item.getClass_lesson().get(0).getLesson_name());
                }
            }
        };
        rv.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
        rv.setAdapter(adapter);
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
