/*
 * Shows one event, taken from the launching intent, as a single-row list and offers actions on it.
 * The audition button sends a request built from the stored user's id, mobile number and nickname,
 * and sign-up posts the event id; both open the course dialog on success. The remaining buttons
 * toggle the collect label, place a call to the configured number, or open the customer-service
 * chat in WebViewActivity.
 */
package com.telbevan.college.view.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanretor.baselibrary.utils.ToastUtils;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;
import com.lanretor.video.ImageUtils;
import com.lanretor.video.UserInfo;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.ActDetBean;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.CommonUtils;
import com.telbevan.college.utils.DbUserInfoUtils;
import com.telbevan.college.utils.DialogUtils;
import com.telbevan.college.view.my.activity.WebViewActivity;

import java.util.Collections;

/**
 * 活动详情: the activity of the "data" extra (an ActDetBean), with collect, sign up, audition,
 * call and online advice.
 */
public class ActiveDetailActivity extends BaseAct {
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.tv_collect)
    CheckBox cbCollect;
    @BindView(R.id.btn_common)
    Button btnCommon;
    @BindView(R.id.btn_audition)
    Button btn_audition;

    private ActDetBean data;
    /**
     * One loader serves both the audition and the sign-up requests.
     */
    private MyLoader myLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleView().setText("活动详情");
        // data must be present, because both the list row and sign-up read it.
        data = (ActDetBean) getIntent().getSerializableExtra("data");
        myLoader = new MyLoader(this);
        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(this, RecyclerView.VERTICAL));
        // A singleton list reuses the search-result row layout to show this one event.
        rvItem.setAdapter(new BaseRecyclerAdapter<ActDetBean>(this, Collections.singletonList(data)) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_layout_search_active;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, ActDetBean item) {
                ImageUtils.setImage(mContext, holder.getImageView(R.id.iv_hot_active_logo), item.getActivity_img(), R.mipmap.list_loading);
                holder.setText(R.id.tv_hot_active_title, item.getActivity_name());
                holder.setText(R.id.tv_hot_active_time, item.getActivity_time());
                holder.setText(R.id.tv_hot_active_adress, item.getActivity_address());
            }
        });
        btn_audition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read from the local database at click time, so the request carries
                // whoever is logged in at that moment.
                UserInfo user = DbUserInfoUtils.getInstance(mContext).getUserInfo();
                // uid is turned into a string by concatenation; the other arguments are fixed
                // values passed as they are.
                myLoader.insclue(user.getUid() + "", "1", user.getMobile(), user.getNickname(), "免费试听", "448")
                        .subscribe(new MySubscriber<BaseBean>() {
                            @Override
                            protected void onFinish() {
                            }

                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                // Any success response opens the course dialog; unlike sign-up,
                                // the response code is not checked here.
                                DialogUtils.showGetCourseDialog(mContext);
                            }
                        });
            }
        });
    }

    @OnClick({R.id.tv_collect, R.id.btn_common, R.id.tv_tel, R.id.tv_online_advisory})
    void click(View view) {
        // One handler covers the four views bound through @OnClick; the audition button is wired
        // separately in initView.
        switch (view.getId()) {
            case R.id.tv_collect:
                // A CheckBox toggles before its click listener runs, so isChecked() here is
                // already the new state; only the label changes.
                cbCollect.setText(cbCollect.isChecked() ? "已收藏" : "收藏");
                break;
            case R.id.btn_common:
                myLoader.actSignup(data.getActivity_id()).subscribe(new MySubscriber<BaseBean>() {
                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Code 1 counts as signed up; any other code shows the server's msg as a
                        // toast.
                        if (bean.getCode() == 1) {
                            DialogUtils.showGetCourseDialog(mContext);
                        } else {
                            ToastUtils.ToastMessage(mContext, bean.getMsg());
                        }
                    }
                });
                break;
            case R.id.tv_tel:
                CommonUtils.setTel(this, getResources().getString(R.string.tel_number));
                break;
            case R.id.tv_online_advisory:
                // WebViewActivity receives the chat page as path and 客服 as its title.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("path", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1");
                intent.putExtra("title", "客服");
                startActivity(intent);
                break;
        }
    }
}
