/*
 * Collects user feedback. A radio group sets a numeric category, a text watcher shows the
 * character count, and the button sends the category and the trimmed text to the server. On
 * success the input is cleared and a shared popup is shown, which onDestroy dismisses if it is
 * still showing.
 */
package com.telbevan.college.view.my.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.InputCheckUtils;
import com.telbevan.college.utils.PopWindowUtils;
import com.lanretor.baselibrary.http.BaseResponseBean;

public class SuggestionActivity extends BaseAct {
    /**
     * Category sent with the feedback, following the radio ids: 1 product, 2 class, 3 apply, 4
     * other. It stays 1 until another button is checked.
     */
    int type = 1;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.tv_show_num)
    TextView tvShowNum;
    @BindView(R.id.rg)
    RadioGroup rg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initData() {
        super.initData();
        getTitleView().setText("意见反馈");
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: after typing 12 characters the label reads 12/1000; the count covers
                // the raw text, before trimming.
                tvShowNum.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_product:
                        type = 1;
                        break;
                    case R.id.rb_class:
                        type = 2;
                        break;
                    case R.id.rb_apply:
                        type = 3;
                        break;
                    case R.id.rb_other:
                        type = 4;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.btn)
    void btn() {
        // When checkInput returns true, nothing is sent; the text is trimmed only when the request
        // is built.
        if (new InputCheckUtils().checkInput(mContext, input, "请输入你的反馈"))
            return;
        MyLoader loader = new MyLoader(this);
        loader.feedBack(type, input.getText().toString().trim()).subscribe(new MySubscriber<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean response) {
                input.setText("");
                // Variant 2 is the popup shown after a send, unlike variant 1, which the settings
                // screen uses for its unbind prompt.
                PopWindowUtils.showTestAgain(SuggestionActivity.this, 2);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is held by PopWindowUtils rather than by this activity, so it is checked for
        // null and for showing before it is dismissed as the screen closes.
        if (PopWindowUtils.getPopWindow() != null && PopWindowUtils.getPopWindow().isShowing()) {
            PopWindowUtils.dismissPopupWindow();
        }
    }
}
