/*
 * Each load asks CommonFragmentPresenter for one kind of data, and the presenter answers through
 * one of the CommonFragmentView callbacks below, each of which sets the list's adapter and the
 * empty text. initData has to read the title and attach the presenter before it registers for
 * events and loads. onDestroyView undoes the registration and the attach. msgData is shared
 * between onShow, which fills it, and onEvent, which reads the ids to delete.
 */
package com.telbevan.college.view.my.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.impl.CommonFragmentView;
import com.telbevan.college.model.bean.CommonProblemBean;
import com.telbevan.college.model.bean.MsgBean;
import com.telbevan.college.model.event.EventPlayPath;
import com.telbevan.college.presenter.CommonFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of CommonActivity's 我的下载, 下载内容, 我的消息 and 问题集锦, chosen by the "title"
 * argument. The top-right actions of CommonActivity arrive as EventPlayPath: 编辑/完成 on the
 * download lists, 一键已读 and delete (完成) on the messages. Nothing on the device holds
 * downloads, so the download lists show their empty text.
 */
public class CommonFragment extends BaseFrag implements CommonFragmentView {
    /**
     * Set in initData; load and onEvent compare it to the four exact titles, and any other title
     * loads nothing.
     */
    private String title;
    private RecyclerView rvItem;
    private TextView tvEmpty;
    private CommonFragmentPresenter presenter;
    /**
     * The message adapter is built on this same list, so it is cleared and refilled in place
     * rather than replaced.
     */
    private final List<MsgBean> msgData = new ArrayList<>();

    /**
     * The values travel in the arguments Bundle, so they survive the system recreating the
     * fragment.
     */
    public static CommonFragment getInstance(String title, String arg) {
        CommonFragment fragment = new CommonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("arg", arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common;
    }

    @Override
    protected void initView(View view) {
        rvItem = view.findViewById(R.id.rv_item);
        tvEmpty = view.findViewById(R.id.tv_empty);
        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
    }

    @Override
    protected void initData() {
        // getArguments() is non-null only when the fragment was made through getInstance.
        title = getArguments().getString("title");
        presenter = new CommonFragmentPresenter(getActivity(), false);
        presenter.attachView(this);
        // onDestroyView unregisters; EventBus throws if the same object registers twice without
        // unregistering in between.
        EventBus.getDefault().register(this);
        load();
    }

    private void load() {
        // Switching on a null String throws; an unknown title matches no case and leaves the list
        // as it was.
        switch (title) {
            case "我的下载":
                presenter.getMyDownloadData();
                break;
            case "下载内容":
                presenter.getDownloadDetailData();
                break;
            case "我的消息":
                presenter.getMsgData();
                break;
            case "问题集锦":
                presenter.getProblemData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPlayPath event) {
        String action = event.getPlayPath();
        // Every list except the messages reloads on any action, whatever its text; for example 编辑
        // on 我的下载 just asks for the download data again.
        if (!"我的消息".equals(title)) {
            load();
        } else if ("一键已读".equals(action)) {
            presenter.readAllMsg();
        } else if ("完成".equals(action)) {
            for (MsgBean msg : msgData) {
                presenter.delMsg(msg.getId());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before detaching keeps events from reaching a presenter that has no view.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Only the empty text's visibility changes; rvItem stays visible either way.
     */
    private void showEmpty(boolean empty, String text) {
        tvEmpty.setText(text);
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShow(List<MsgBean> data) {
        // Copying into msgData turns a null result into an empty list, and later deletes use the
        // ids of what is on screen.
        msgData.clear();
        if (data != null) {
            msgData.addAll(data);
        }
        rvItem.setAdapter(new BaseRecyclerAdapter<MsgBean>(context, msgData) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_msg;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, MsgBean item) {
                // is_read of 0 counts as unread; any other value draws the title plain and hides
                // the dot.
                boolean unread = item.getIs_read() == 0;
                holder.setText(R.id.tv_msg_title, item.getMsg_title());
                holder.getTextView(R.id.tv_msg_title).setTypeface(unread ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                holder.setText(R.id.tv_msg_content, item.getMsg_content());
                holder.setText(R.id.tv_msg_time, item.getMsg_time());
                holder.getView(R.id.v_unread).setVisibility(unread ? View.VISIBLE : View.GONE);
            }
        });
        showEmpty(msgData.isEmpty(), "暂无消息");
    }

    @Override
    public void onDownloadSuccess() {
        // Clearing the adapter removes rows left by an earlier load; these lists always end up
        // showing their empty text.
        rvItem.setAdapter(null);
        showEmpty(true, "暂无下载");
    }

    @Override
    public void onDownloadDetailSuccess() {
        rvItem.setAdapter(null);
        showEmpty(true, "暂无下载内容");
    }

    /**
     * Required by CommonFragmentView; this fragment shows neither coupons nor catalogue details,
     * so these do nothing.
     */
    @Override
    public void onCouponSuccess() {
    }

    @Override
    public void onClassCatalogDetailSuccess() {
    }

    @Override
    public void onProblemSuccess(List<CommonProblemBean> data) {
        rvItem.setAdapter(new BaseRecyclerAdapter<CommonProblemBean>(context, data) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_common_problem;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, CommonProblemBean item) {
                holder.setText(R.id.tv_problem, item.getProblem());
                holder.setText(R.id.tv_answer, item.getAnswer());
            }
        });
        // A null list and an empty list both show the empty text.
        showEmpty(data == null || data.isEmpty(), "暂无问题");
    }
}
