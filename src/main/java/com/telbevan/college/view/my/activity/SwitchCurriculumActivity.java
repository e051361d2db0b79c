/*
 * Lists test sets fetched from the server and opens SelectTestClassActivity for the one tapped.
 * initView creates the adapter with no data and attaches its click listener. initData requests the
 * list, and setData keeps it, fills the adapter and only then attaches the adapter to the
 * RecyclerView. Clicks read the kept list by position and pass the set id and its course classes
 * on.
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
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.TestsetlistBean;
import com.telbevan.college.net.HomePageLoader;
import com.telbevan.college.widget.DividerItemDecoration;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class SwitchCurriculumActivity extends BaseAct {

    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    /**
     * Created by switchAdaple with null data; it must exist before initView sets its click
     * listener.
     */
    private BaseRecyclerAdapter<TestsetlistBean> adapter;
    private String uid;
    /**
     * The same list that is handed to the adapter, so adapter positions index into it directly.
     */
    private ArrayList<TestsetlistBean> datalist;

    @Override
    protected int getLayoutId() {
        return   R.layout.activity_switch_curriculum;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before adapter.setOnItemClickListener below, which would otherwise reach a null
        // adapter.
        switchAdaple();
        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(this, RecyclerView.VERTICAL));
        rvItem.addItemDecoration(new DividerItemDecoration(mContext, mContext.getResources().getColor(R.color.color_f4), 20f, 20f, 3));
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("qqq", "pos: " + position);
                Intent intent = new Intent();
                intent.setClass(mContext, SelectTestClassActivity.class);
                // datalist is set before the adapter is attached, so any row tap finds it
                // non-null. Course classes travel as a Serializable extra, so the list must be
                // serializable at runtime.
                intent.putExtra("setid", datalist.get(position).getSet_id());
                intent.putExtra("data", (Serializable) datalist.get(position).getCourse_class());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        switchTestsetlist();
    }

    private void switchTestsetlist() {
        new HomePageLoader(this).testsetlist().subscribe(new SxlSubscriber<BaseBean<ArrayList<TestsetlistBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<TestsetlistBean>> bean) {
                // Passes bean.getData() straight to setData, with no null or empty check.
                setData(bean.getData());
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * Each call appends through addAll and attaches the adapter again, while datalist is replaced
     * by the newest list.
     */
    private void setData(ArrayList<TestsetlistBean> testsetlist) {
        this.datalist = testsetlist;
        adapter.addAll(testsetlist);
        rvItem.setAdapter(adapter);
    }

    private void switchAdaple() {
        adapter = new BaseRecyclerAdapter<TestsetlistBean>(this, null) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, TestsetlistBean item) {
                // Every row gets the same plain background, hides its number tag, and shows the
                // course title centred at size 15.
                holder.getView(R.id.all_item_view).setBackgroundResource(R.drawable.input_bg_no);
                holder.getView(R.id.tv_tag_number).setVisibility(View.GONE);
                TextView itemTitle = holder.getTextView(R.id.tv_item_title);
                itemTitle.setText(item.getCourse_title());
                itemTitle.setGravity(Gravity.CENTER);
                itemTitle.setTextSize(15);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_layout_test;
            }
        };
    }

}
