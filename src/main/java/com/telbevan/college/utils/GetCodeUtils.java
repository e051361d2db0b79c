/*
 * Wires a phone field, a code field and the get-code text together. It returns the countdown so
 * the caller holds the timer and can cancel it.
 */
package com.telbevan.college.utils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanretor.baselibrary.selectcountry.Constants;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;

/**
 * The SMS code of the account forms: a tap on the get-code text checks the mobile, has the
 * server send a code to it (facetf/user/mobilecode), then counts a minute down on the text before
 * another code may be asked for.
 */
public class GetCodeUtils {

    public static CountDownMSTimerUtils setCodeAndPhone(final EditText editCode, final EditText editPhone,
                                                        final Context context, final TextView tvGetCode) {
        // The countdown is built before the click listener is set, so whether it treats tvGetCode
        // as a button depends on the view's clickable state here.
        final CountDownMSTimerUtils countDown = new CountDownMSTimerUtils(tvGetCode, 60 * 1000, 1000);
        countDown.setTimeIsFinsh(new CountDownMSTimerUtils.TimeIsFinsh() {
            @Override
            public void timeIsFinshListener() {
                // This runs after onFinish has set its own text, so "重新获取" is what finally shows.
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkInputPhone returns true on a problem it has already toasted, so no request
                // is made; a hidden phone field passes unchecked.
                if (new InputCheckUtils().checkInputPhone(context, editPhone))
                    return;
                // context must be a FragmentActivity, or this cast fails when the text is tapped.
                new MyLoader((FragmentActivity) context).getCode(editPhone.getText().toString(), Constants.COUNTRYNUMBER)
                        .subscribe(new MySubscriber<BaseBean<String>>() {
                            @Override
                            public void onSuccess(BaseBean<String> data) {
                                ToastUtils.ToastMessage(context, data.getMsg());
                                // Only code 1 starts the countdown and disables the text; any
                                // other reply leaves it tappable after its message is shown.
                                if (data.getCode() == 1) {
                                    tvGetCode.setEnabled(false);
                                    countDown.start();
                                    editCode.requestFocus();
                                }
                            }

                            @Override
                            protected void onFinish() {
                            }
                        });
            }
        });
        return countDown;
    }
}
