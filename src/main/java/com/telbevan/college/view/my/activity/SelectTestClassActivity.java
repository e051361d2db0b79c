/*
 * Shows a test set's course classes as a list and passes the chosen class on. initView builds the
 * adapter and its click handling, and initData then reads the set id and the serialized class list
 * from the Intent, fills the adapter and attaches it, so it depends on initView having run first.
 * The click handler looks up the class id in the same list object that the adapter was filled
 * from.
 */
package com.telbevan.college.view.my.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.TestsetlistBean;
import com.telbevan.college.widget.DividerItemDecoration;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;

import java.util.List;

/**
 * Lists the course classes of a test set passed in as "data". Picking one starts
 * MyStageTestActivity with "setid" and the chosen "classid", then closes this screen.
 */
public class SelectTestClassActivity extends BaseAct {
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    private String mSetid;

    private BaseRecyclerAdapter adapter;
    private List<TestsetlistBean.CourseClassBean> TestClassList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_test_class;
    }

    @Override
    protected void initView() {
        super.initView();
        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(this, RecyclerView.VERTICAL));
        rvItem.addItemDecoration(new DividerItemDecoration(mContext, mContext.getResources().getColor(R.color.color_f4), 20, 20, 3));
        // Must run before the click listener is set, because it creates the adapter that the
        // listener is attached to.
        switchAdaple();
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            private String mClassid;

            @Override
            public void onItemClick(View view, int position) {
                Log.e("qqq", "pos: "+position);
                // Runs before the new MyStageTestActivity is started. position indexes
                // TestClassList, which is the same list given to the adapter.
                MyStageTestActivity.finishActivity();
                // Example: tapping the third row gives position 2, and that entry's class_id is
                // sent on together with the stored set id.
                mClassid = TestClassList.get(position).getClass_id();
                Intent intent = new Intent();
                intent.putExtra("setid",mSetid);
                intent.putExtra("classid",mClassid);
                intent.setClass(mContext, MyStageTestActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mSetid = getIntent().getStringExtra("setid");
        // The same list object goes to the adapter and stays here for the click lookups, so the
        // row positions and the list indexes match.
        TestClassList = (List<TestsetlistBean.CourseClassBean>) getIntent().getSerializableExtra("data");
        adapter.addAll(TestClassList);
        // The adapter is attached only after it has been filled.
        rvItem.setAdapter(adapter);
    }

    private void switchAdaple() {
        // Starts with no list; its rows come only from addAll in initData.
        adapter = new BaseRecyclerAdapter<TestsetlistBean.CourseClassBean>(this, null) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, TestsetlistBean.CourseClassBean item) {

                // Each row reuses the shared test item layout, with its number tag hidden and the
                // title centered at size 15.
                holder.getView(R.id.all_item_view).setBackgroundResource(R.drawable.input_bg_no);
                holder.getView(R.id.tv_tag_number).setVisibility(View.GONE);
                TextView tv_item_title = holder.getTextView(R.id.tv_item_title);
                tv_item_title.setText(item.getClass_title());
                tv_item_title.setGravity(Gravity.CENTER);
                tv_item_title.setTextSize(15);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_layout_test;
            }
        };
    }


}
