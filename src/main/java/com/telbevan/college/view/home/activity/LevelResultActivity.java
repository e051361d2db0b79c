/*
 * Shows the result of a level test. initData reads a result object from the launching intent,
 * highlights the one level band whose label matches the result's level text, and fills in the
 * level name and remark. initView reads the paper id and wires up the back, retake and share
 * buttons. Retake starts a new test for the same paper and closes this screen, so backing out of
 * the new test does not return here.
 */
package com.telbevan.college.view.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.AddBean;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.ToastUtils;

public class LevelResultActivity extends BaseAct {

    @BindView(R.id.iv_testback)
    ImageView iv_testback;
    @BindView(R.id.tv_current_remark)
    TextView tv_current_remark;
    /**
     * Each band on the level scale is a marker view paired with a text label, and initData matches
     * six such pairs against the result.
     */
    @BindView(R.id.v_current_level_0)
    View v_current_level_0;
    @BindView(R.id.tv_0)
    TextView tv_0;

    @BindView(R.id.v_current_level_n5)
    View v_current_level_n5;
    @BindView(R.id.tv_n5)
    TextView tv_n5;

    @BindView(R.id.v_current_level_n4)
    View v_current_level_n4;
    @BindView(R.id.tv_n4)
    TextView tv_n4;

    @BindView(R.id.v_current_level_n3)
    View v_current_level_n3;
    @BindView(R.id.tv_n3)
    TextView tv_n3;

    @BindView(R.id.v_current_level_n2)
    View v_current_level_n2;
    @BindView(R.id.tv_n2)
    TextView tv_n2;

    @BindView(R.id.v_current_level_n1)
    View v_current_level_n1;
    @BindView(R.id.tv_n1)
    TextView tv_n1;

    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_repeat)
    TextView tv_repeat;
    @BindView(R.id.tv_share)
    TextView tv_share;

    /**
     * Kept as the raw string from the intent extra and parsed to an int only when the retake
     * button is pressed.
     */
    private String paper_id;
    private AddBean resultinfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level_result;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The caller must put a non-null AddBean under "data" whose current level is non-null,
        // because every branch below calls equals on that level.
        resultinfo = (AddBean) intent.getSerializableExtra("data");

        // At most one band is highlighted, and only when the level text exactly equals one of the
        // six labels. Any other text highlights nothing, but it is still shown in tv_level.
        if (resultinfo.getCurrent_level().equals("入门水平")){
            v_current_level_0.setBackgroundResource(R.drawable.level_bg_27a);
            tv_0.setTextColor(getResources().getColor(R.color.text_27A));
        }else if (resultinfo.getCurrent_level().equals("0-N5级水平")){
            v_current_level_n5.setBackgroundResource(R.drawable.level_bg_27a);
            tv_n5.setTextColor(getResources().getColor(R.color.text_27A));
        }else if (resultinfo.getCurrent_level().equals("N5-N4级水平")){
            v_current_level_n4.setBackgroundResource(R.drawable.level_bg_27a);
            tv_n4.setTextColor(getResources().getColor(R.color.text_27A));
        }else if (resultinfo.getCurrent_level().equals("N4-N3级水平")){
            v_current_level_n3.setBackgroundResource(R.drawable.level_bg_27a);
            tv_n3.setTextColor(getResources().getColor(R.color.text_27A));
        }else if (resultinfo.getCurrent_level().equals("N3-N2级水平")){
            v_current_level_n2.setBackgroundResource(R.drawable.level_bg_27a);
            tv_n2.setTextColor(getResources().getColor(R.color.text_27A));
        }else if (resultinfo.getCurrent_level().equals("N2-N1级水平")){
            v_current_level_n1.setBackgroundResource(R.drawable.level_bg_27a);
            tv_n1.setTextColor(getResources().getColor(R.color.text_27A));
        }
        tv_level.setText(resultinfo.getCurrent_level());

        tv_current_remark.setText(resultinfo.getCurrent_remark());
    }

    @Override
    protected void initView() {
        super.initView();
        iv_testback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This is null if the launcher omitted the "paper_id" extra. In that case, and for any
        // non-numeric text, Integer.parseInt in the retake handler throws NumberFormatException.
        paper_id = getIntent().getStringExtra("paper_id");

        //重新评测按钮
        tv_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转测评页面
                IntentUtils.startActivity(mContext,LevelTestActivity.class,Integer.parseInt(paper_id));
                // Finishing after starting the new test keeps a single result screen on the stack.
                // LevelTestActivity takes its paper id from getIntent().getFlags(), so the int
                // passed above reaches it only if IntentUtils stores that int in the flags.
                finish();
            }
        });

        //分享按钮
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only shows a toast, and nothing else happens.
                ToastUtils.ToastMessage(mContext,"暂未开放");
            }
        });
    }
}
