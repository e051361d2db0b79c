/*
 * Lists four exam-analysis entries and a back icon. Tapping an entry opens RealinfoActivity with a
 * title and the path of an HTML page bundled in the app's assets, and the back icon closes the
 * screen. initView registers this activity as the click listener of all five views, and onClick
 * tells them apart by view id.
 */
package com.telbevan.college.view.courseonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.view.home.activity.RealinfoActivity;

public class TestjiexiActivity extends BaseAct implements View.OnClickListener {
   @BindView(R.id.iv_testback)
   ImageView iv_testback;
    @BindView(R.id.ll_analysis2018)
    LinearLayout ll_analysis2018;
    @BindView(R.id.ll_analysis2019)
    LinearLayout ll_analysis2019;
    @BindView(R.id.ll_analysis2020)
    LinearLayout ll_analysis2020;
    @BindView(R.id.ll_analysis2021)
    LinearLayout ll_analysis2021;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_testjiexi;
    }

    @Override
    protected void initView() {
        super.initView();
        iv_testback.setOnClickListener(this);
        ll_analysis2018.setOnClickListener(this);
        ll_analysis2019.setOnClickListener(this);
        ll_analysis2020.setOnClickListener(this);
        ll_analysis2021.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Adds nothing beyond the base behaviour; all listener setup happens in initView.
        super.initData();
    }

    @Override
    public void onClick(View v) {
        // An id matching no case falls through the switch with no effect.
        switch (v.getId()) {
            case R.id.iv_testback:
                finish();
                break;
            case R.id.ll_analysis2018:
                Intent intent=new Intent();
                intent.putExtra("title","2018年高考日语考试真题解析");
                intent.putExtra("path", "file:///android_asset/2018真题解析.html");
                intent.setClass(mContext, RealinfoActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_analysis2019:
                Intent intent2=new Intent();
                intent2.putExtra("title","2019年高考日语考试真题解析");
                intent2.putExtra("path", "file:///android_asset/2019真题解析.html");
                intent2.setClass(mContext, RealinfoActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_analysis2020:
                Intent intent3=new Intent();
                intent3.putExtra("title","2020年高考日语考试真题解析");
                intent3.putExtra("path", "file:///android_asset/2020年高考日语试题和答案解析.html");
                intent3.setClass(mContext, RealinfoActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_analysis2021:
                Intent intent4=new Intent();
                intent4.putExtra("title","2021年高考日语考试真题解析");
                // The 2021 page uses a short asset file name, unlike the three cases above, so a
                // renamed asset needs its path here changed to match.
                intent4.putExtra("path", "file:///android_asset/2021.html");
                intent4.setClass(mContext, RealinfoActivity.class);
                startActivity(intent4);
                break;
        }
    }
}
