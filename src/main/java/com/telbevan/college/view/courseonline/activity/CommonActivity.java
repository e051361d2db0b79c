/*
 * Hosts a single fragment chosen by the "content" intent extra, which also becomes the screen
 * title and the fragment's "title" argument. initData matches content against fixed titles and
 * builds the matching fragment with its arguments. For some titles it also hides the top bar or
 * turns the user-logo view into a message-menu or edit/done button, and it adds everything in one
 * transaction. Those buttons do not call the fragment: they post EventPlayPath events on the
 * default EventBus.
 */
package com.telbevan.college.view.courseonline.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.event.EventPlayPath;
import com.telbevan.college.utils.PopWindowUtils;
import com.telbevan.college.view.courseonline.fragment.ClassListFragment;
import com.telbevan.college.view.courseonline.fragment.CommonListFragment;
import com.telbevan.college.view.courseonline.fragment.PaySelectFragment;
import com.telbevan.college.view.courseonline.fragment.SearchFragment;
import com.telbevan.college.view.my.fragment.CommonFragment;
import com.telbevan.college.view.my.fragment.MyActFragmet;

import org.greenrobot.eventbus.EventBus;

public class CommonActivity extends BaseAct {
    String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry "content". Every branch calls content.equals, which throws
        // NullPointerException on null.
        content = getIntent().getStringExtra("content");
        getTitleView().setText(content);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("title", content);
        // Four list titles share CommonListFragment, which receives only the title.
        if (content.equals("名师风采") || content.equals("抵扣记录") || content.equals("优惠券") || content.equals("领券中心")) {
            CommonListFragment commonListFragment = new CommonListFragment();
            commonListFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fragment_container_common, commonListFragment, "commonListFragment");

        } else if (content.equals("银行转账") || content.equals("线下付款")) {
            PaySelectFragment paySelectFragment = new PaySelectFragment();
            bundle.putString("title", content);
            bundle.putSerializable("data", getIntent().getSerializableExtra("data"));
            paySelectFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fragment_container_common, paySelectFragment, "paySelectFragment");
        } else if (content.equals("搜索界面") || content.equals("全部课程")) {
            String searchTag = getIntent().getStringExtra("searchTag");
            if (!TextUtils.isEmpty(searchTag)) {
                bundle.putString("searchTag", searchTag);
            }
            getAllTopBar().setVisibility(View.GONE);
            bundle.putString("title", content);
            if (content.equals("搜索界面")) {
                SearchFragment searchFragment = new SearchFragment();
                searchFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.fragment_container_common, searchFragment, "searchFragment");
            } else {
                ClassListFragment classListFragment = new ClassListFragment();
                classListFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.fragment_container_common, classListFragment, "classListFragment");
            }
        } else if (content.equals("我的活动")) {
            MyActFragmet myActFragmet = new MyActFragmet();
            fragmentTransaction.add(R.id.fragment_container_common, myActFragmet, "actFragmet");
        } else if (content.equals("我的下载") || content.equals("下载内容") || content.equals("我的消息") || content.equals("问题集锦")) {
            // The user-logo view becomes a per-screen action button. loginStauteShow is cleared
            // for these four titles and set back only for the question-collection title.
            loginStauteShow = false;
            getTvUserLogo().setVisibility(View.VISIBLE);
            if (content.equals("我的消息")) {
                getTvUserLogo().setText("");
                getTvUserLogo().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_msg_more), null, null, null);
                getTvUserLogo().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read-all posts "一键已读" and leaves the popup open. Delete posts "完成" and
                        // then dismisses the popup.
                        View viewPop = PopWindowUtils.showMsgPop(CommonActivity.this, getTvUserLogo());
                        Button btn_msg_delete = viewPop.findViewById(R.id.btn_msg_delete);
                        View btn_msg_read = viewPop.findViewById(R.id.btn_msg_read);
                        btn_msg_read.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new EventPlayPath("一键已读"));
                            }
                        });
                        btn_msg_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new EventPlayPath("完成"));
                                PopWindowUtils.dismissPopupWindow();
                            }
                        });
                    }
                });
            } else if (content.equals("问题集锦")) {
                loginStauteShow = true;
            } else {
                getTvUserLogo().setText("编辑");
                getTvUserLogo().setTextSize(15);
                getTvUserLogo().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                getTvUserLogo().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Toggles between edit and done, then posts the new label, so listeners
                        // receive the state being entered.
                        if (getTvUserLogo().getText().equals("编辑")) {
                            getTvUserLogo().setText("完成");
                        } else {
                            getTvUserLogo().setText("编辑");
                        }
                        EventBus.getDefault().post(new EventPlayPath(getTvUserLogo().getText().toString()));
                    }
                });
            }
            // All four titles share a CommonFragment built from the title. The header wiring above
            // only adds behaviour around it.
            fragmentTransaction.add(R.id.fragment_container_common, CommonFragment.getInstance(content, ""), "couponFragment");
        }

        // The transaction is committed once at the end. A content matching no branch commits an
        // empty transaction, and the screen shows only the title.
        fragmentTransaction.commit();
    }
}
