/*
 * Lists the courses an order can be upgraded to and sends the user to order confirmation for the
 * one chosen. initView sets a vertical layout manager. initData reads the order id from the
 * "content" extra, starts the upgradeCourse request and builds the row adapter. When the response
 * arrives, setData fills the adapter and attaches it to the list. Each row shows the course image,
 * title and original price. Its button starts ConfirmOrderActivity with the course id, order id
 * and the tag "upgrade".
 */
package com.telbevan.college.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.UpgradecourseBean;
import com.telbevan.college.net.HomePageLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.view.courseonline.activity.ConfirmOrderActivity;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;

import java.util.List;

/**
 * 功能:可升级课程列表
 */
public class MyUpgradeCourseListActivity extends BaseAct {

    @BindView(R.id.rv_upgrade)
    RecyclerView recyclerView;

    private HomePageLoader loader;
    private BaseRecyclerAdapter<UpgradecourseBean> adapter;
    private String orderid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_upgrade_course_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // This is the order whose upgrade options are requested; it is passed as the extra
        // "content".
        orderid = getIntent().getStringExtra("content");

        /** 获取可升级课程列表*/
        getCataloglist(orderid);

        // The adapter is created right after the request is started and is attached to the list
        // only in setData.
        adapter = new BaseRecyclerAdapter<UpgradecourseBean>(mContext, null) {
            @Override
            public void bindData(final RecyclerViewHolder holder, int position, final UpgradecourseBean item) {
                ImageView iv = holder.getImageView(R.id.iv_upgrade_item);
                TextView tv_title = holder.getTextView(R.id.tv_upgrade_title_item);
                TextView tv_money = holder.getTextView(R.id.tv_upgrade_sum_item);
                Button btn_price = holder.getButton(R.id.bt_upgrade_price_item);
                ImageView iv_hot = holder.getImageView(R.id.iv_upgrade_hot);
                // Only rows 0 and 1 show the hot badge; a recycled row hides it again.
                if(position==0||position==1){
                    iv_hot.setVisibility(View.VISIBLE);
                }else{
                    iv_hot.setVisibility(View.GONE);
                }
                Glide.with(mContext).load(item.getCourse_img()).into(iv);
                tv_title.setText(item.getCourse_title());
                // Shows the original price after a currency sign; a value of 199 reads "¥ 199".
                tv_money.setText("¥ "+item.getCourse_originalPrice());
                // 跳转确认订单页升级课程
                btn_price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ids come from the row's own item, so every button opens the upgrade
                        // for the course it is shown beside.
                        Intent intent = new Intent();
                        intent.putExtra("course_id", item.getCourse_id());
                        intent.putExtra("order_id", item.getOrder_id());
                        intent.putExtra("tag", "upgrade");
                        intent.setClass(MyUpgradeCourseListActivity.this, ConfirmOrderActivity.class);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.recycler_upgrade_item_view;
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleView().setText("可升级课程列表");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void getCataloglist(String orderId) {
        /**获取可升级课程列表*/
        loader = new HomePageLoader(MyUpgradeCourseListActivity.this);
        // No response code is checked, so whatever data comes back is passed straight to setData.
        loader.upgradeCourse(orderId).subscribe(new MySubscriber<BaseBean<List<UpgradecourseBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<UpgradecourseBean>> bean) {
                setData(bean.getData());
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * Replaces the old rows rather than appending, so a repeated load does not duplicate courses.
     */
    private void setData(List<UpgradecourseBean> data){
        if (adapter.getData().size() > 0) {
            adapter.getData().clear();
        }
        adapter.addAll(data);
        // The adapter is attached here rather than in initView, so the list stays empty until the
        // first response.
        recyclerView.setAdapter(adapter);
    }
}
