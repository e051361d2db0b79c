/*
 * Lets the user pick one of up to five level tests. It loads a category list and gives each of
 * five buttons a click listener only if the list has a non-null entry at that button's position.
 * The activity itself is the listener, and a click starts LevelTestActivity with the numeric id of
 * the matching entry. classifyList is filled in the same success callback that sets the listeners,
 * so any click that reaches onClick finds it already set.
 */
package com.telbevan.college.view.home.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.ClassifyBean;
import com.telbevan.college.net.MyLoader;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.IntentUtils;

import java.util.List;

/**
 * Function：水平测试类型页面
 */

public class LevelTypeActivity extends BaseAct implements View.OnClickListener {


    @BindView(R.id.iv_testback)
    ImageView iv_testback;
    @BindView(R.id.iv_adsimg)
    ImageView iv_adsimg;
    @BindView(R.id.tv_test_0)
    TextView tv_test_0;
    @BindView(R.id.tv_test_1)
    TextView tv_test_1;
    @BindView(R.id.tv_test_2)
    TextView tv_test_2;
    @BindView(R.id.tv_test_3)
    TextView tv_test_3;
    @BindView(R.id.tv_test_4)
    TextView tv_test_4;
    /**
     * Stays null until the category request succeeds. A button gets a listener only when its entry
     * exists and is non-null, so onClick only reads indexes that are present.
     */
    private List<ClassifyBean.DataBean> classifyList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level_type;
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
    }

    @Override
    protected void initData() {
        super.initData();
        Classify(this);
    }

    //获取分类列表
    public void Classify(FragmentActivity activity) {
        // MyLoader is given the activity passed in; initData passes this screen.
        MyLoader loader = new MyLoader(activity);
        loader.Classify()
                .subscribe(new SxlSubscriber<BaseBean<ClassifyBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ClassifyBean> classifyBean) {
                        Log.e("asasasd", "onSuccess");
                        //记录分类列表信息
                        classifyList = classifyBean.getData().getData();

                        // Only indexes 0 to 4 have a button. Entries past the fifth stay in
                        // classifyList without a button, and a three-entry list leaves tv_test_3
                        // and tv_test_4 without listeners.
                        for (int i = 0; i < classifyBean.getData().getData().size(); i++) {
                            if (i == 0 && classifyBean.getData().getData().get(i) != null) {
                                Log.e("asasasd", "入门测试1");
                                tv_test_0.setOnClickListener(LevelTypeActivity.this);
                            } else if (i == 1 && classifyBean.getData().getData().get(i) != null) {
                                tv_test_1.setOnClickListener(LevelTypeActivity.this);
                            } else if (i == 2 && classifyBean.getData().getData().get(i) != null) {
                                tv_test_2.setOnClickListener(LevelTypeActivity.this);
                            } else if (i == 3 && classifyBean.getData().getData().get(i) != null) {
                                tv_test_3.setOnClickListener(LevelTypeActivity.this);
                            } else if (i == 4 && classifyBean.getData().getData().get(i) != null) {
                                tv_test_4.setOnClickListener(LevelTypeActivity.this);
                            }
                        }
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Button n maps to entry n. Integer.parseInt throws NumberFormatException if that entry's
        // id is not a decimal integer. The parsed id goes to IntentUtils as an int, while
        // LevelTestActivity reads its paper id from getIntent().getFlags().
        switch (v.getId()) {
            case R.id.tv_test_0:
                Log.e("asasasd", "入门测试");
                IntentUtils.startActivity(mContext, LevelTestActivity.class, Integer.parseInt(classifyList.get(0).getId()));
                break;
            case R.id.tv_test_1:
                IntentUtils.startActivity(mContext, LevelTestActivity.class, Integer.parseInt(classifyList.get(1).getId()));
                break;
            case R.id.tv_test_2:
                IntentUtils.startActivity(mContext, LevelTestActivity.class, Integer.parseInt(classifyList.get(2).getId()));
                break;
            case R.id.tv_test_3:
                IntentUtils.startActivity(mContext, LevelTestActivity.class, Integer.parseInt(classifyList.get(3).getId()));
                break;
            case R.id.tv_test_4:
                IntentUtils.startActivity(mContext, LevelTestActivity.class, Integer.parseInt(classifyList.get(4).getId()));
                break;
            default:
                break;
        }
    }
}
