/*
 * Shows one text entry: it reads the "menuid" extra from the launching intent, asks
 * HomePageLoader.filetext for that entry, and writes the reply's title and content into two bound
 * TextViews. The views must already be bound when the success callback runs, since it writes to
 * them directly.
 */
package com.telbevan.college.view.my.activity;

import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.MyFileDetTextBean;
import com.telbevan.college.net.HomePageLoader;
import com.telbevan.college.net.MySubscriber;

public class MyFiledetActivity extends BaseAct {
    @BindView(R.id.tv_file_det_title)
    TextView tv_file_det_title;
    @BindView(R.id.tv_con_det)
    TextView tv_con_det;

   /**
    * Holds the last successful reply and stays null until a response with code 1 arrives.
    */
   private MyFileDetTextBean data;
    @Override
    protected void initView() {
        super.initView();
        getTitleView().setText("详情");
        // Lets the plain TextView scroll long content within its own bounds, without a surrounding
        // ScrollView.
        tv_con_det.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        super.initData();
        setFileDettext(getIntent().getStringExtra("menuid"));
    }

    private void setFileDettext(String menuid) {
        Log.e("qqq","文本目录id");
        HomePageLoader loader = new HomePageLoader(MyFiledetActivity.this);
        loader.filetext(menuid).subscribe(new MySubscriber<BaseBean<MyFileDetTextBean>>() {
            @Override
            public void onSuccess(BaseBean<MyFileDetTextBean> datas) {
                // Only code 1 counts as success; any other code leaves the views and data
                // unchanged.
                if (datas.getCode() == 1) {
                    data = datas.getData();
                    tv_file_det_title.setText(data.getMenu_title());
                    tv_con_det.setText(data.getMenu_content());
                }
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_filedet;
    }
}
