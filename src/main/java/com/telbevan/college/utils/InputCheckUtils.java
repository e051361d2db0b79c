/*
 * Validates form fields and then verifies the SMS code with the server. The instance checks save
 * what later steps need: checkInputPhone keeps the mobile, checkInputCode keeps the trimmed code
 * and the context, and setOnClickListener sends them. The phone and code checks must therefore
 * pass on the same instance before it runs.
 */
package com.telbevan.college.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.lanretor.baselibrary.http.BaseResponseBean;
import com.lanretor.baselibrary.selectcountry.Constants;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;

/**
 * Helpers of the input fields.
 */
public class InputCheckUtils {

    /** Closes the soft keyboard that the view's window shows. */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private Context context;
    private String mobile;
    private String code;

    /**
     * The checks of the forms: each returns true, after showing its message, when the field is on
     * screen and its input is empty or malformed. Fields off screen are not checked.
     */
    public boolean checkInputPhone(Context context, EditText editPhone) {
        String phone = editPhone.getText().toString();
        // A hidden phone field also leaves mobile as it was, which is null if it was never set.
        if (!editPhone.isShown()) {
            return false;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.ToastMessage(context, "请输入手机号");
            return true;
        } else if (!phone.matches("+86".equals(Constants.COUNTRYNUMBER) ? "1\\d{10}" : "\\d{5,15}")) {
            ToastUtils.ToastMessage(context, "请输入正确的手机号");
            return true;
        }
        // mobile is kept only after every check passes, for the later code check.
        mobile = phone;
        return false;
    }

    public boolean checkInput(Context context, EditText editText, String message) {
        if (editText.isShown() && TextUtils.isEmpty(editText.getText().toString().trim())) {
            ToastUtils.ToastMessage(context, message);
            return true;
        }
        return false;
    }

    public boolean checkInputPwd(Context context, EditText editPwd) {
        // Length is measured after trimming, so spaces at the ends do not count toward 6–16;
        // "abc12" has 5 and is rejected.
        int length = editPwd.getText().toString().trim().length();
        if (checkInput(context, editPwd, "请输入密码")) {
            return true;
        } else if (editPwd.isShown() && (length < 6 || length > 16)) {
            ToastUtils.ToastMessage(context, "请输入6-16位密码");
            return true;
        }
        return false;
    }

    public boolean checkInputCode(Context context, EditText editCode) {
        if (checkInput(context, editCode, "请输入验证码")) {
            return true;
        }
        // Only a shown field stores code and context; the context kept here is what
        // setOnClickListener later casts to FragmentActivity.
        if (editCode.isShown()) {
            this.context = context;
            code = editCode.getText().toString().trim();
        }
        return false;
    }

    /**
     * Checks the code that checkInputCode took against the mobile that checkInputPhone took
     * (facetf/user/checkcode) and tells the listener whether it is right; with no code taken
     * there is nothing to check, and the listener hears true at once.
     */
    public void setOnClickListener(final OnClickListener listener) {
        if (code == null) {
            listener.onItemClick(true);
            return;
        }
        new MyLoader((FragmentActivity) context).checkCode(mobile, code).subscribe(new MySubscriber<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean response) {
                // Status 1 means the code matched; any other status shows the server's message and
                // reports false.
                if (response.getStatus() != 1) {
                    ToastUtils.ToastMessage(context, response.getMsg());
                }
                listener.onItemClick(response.getStatus() == 1);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    public interface OnClickListener {
        void onItemClick(boolean flag);
    }
}
