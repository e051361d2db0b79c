/*
 * Holds the signed-in state in DbUserInfoUtils and one static reference to the open login screen.
 * The login screen registers itself through Login; setUserData saves the user and then finishes
 * that screen, and exitLogin clears the stored user. The remaining helpers make server calls
 * through MyLoader, hash text, and load the avatar with a cache key tied to the last login.
 */
package com.telbevan.college.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lanretor.video.UserInfo;
import com.telbevan.college.R;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.UserBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.view.loging.activity.LogingActivity;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signing in and out, and the calls that go with the signed-in user.
 */
public class LoginUtils {
    /** The login screen that is open, closed once the user has signed in. */
    private static Activity loginActivity;

    /**
     * Called by the login screen when it opens.
     */
    public static void Login(Activity activity) {
        loginActivity = activity;
    }

    /**
     * True when signed in; otherwise opens the login screen and returns false.
     */
    public static boolean isLogin(Context context, boolean isLogin) {
        if (!isLogin) {
            Intent intent = new Intent(context, LogingActivity.class);
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context needs the new-task flag, or
                // Android refuses it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        // The flag is returned unchanged, so callers can write if (isLogin(...)) to gate an
        // action.
        return isLogin;
    }

    /**
     * Stores the user who has signed in. type 1 is a login by mobile, where account is the
     * mobile number; 2 is a login by account name.
     */
    public static void setUserData(Context context, UserBean bean, int type, String account) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(bean.getUid());
        userInfo.setNickname(bean.getNickname());
        userInfo.setHeadimg(bean.getHeadimg());
        // A mobile login whose reply lacks a mobile falls back to the number typed in;
        // account-name logins take whatever the server sent.
        userInfo.setMobile(type == 1 && TextUtils.isEmpty(bean.getMobile()) ? account : bean.getMobile());
        // This stamp becomes the avatar's Glide signature, so each login forces the image to load
        // again instead of coming from cache.
        userInfo.setHeadUpdateTime(System.currentTimeMillis());
        DbUserInfoUtils.getInstance(context).saveUserInfo(userInfo);
        if (loginActivity != null) {
            // Finishing and clearing the reference together stops a later login from finishing a
            // screen that is already gone.
            loginActivity.finish();
            loginActivity = null;
        }
    }

    public static void exitLogin(Context context) {
        DbUserInfoUtils.getInstance(context).clear();
    }

    /**
     * Records an action of the user (act_log) on the server.
     */
    public static void act_log(FragmentActivity activity, String actid, String target) {
        // Results and errors are both ignored by the empty callbacks.
        new MyLoader(activity).act_log(actid, target).subscribe(new MySubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /** Seconds since the epoch. */
    public static long getTimestamp() {
        // Integer division drops the milliseconds, so 12,345 ms gives 12.
        return System.currentTimeMillis() / 1000;
    }

    /** The MD5 of the text, as 32 lower-case hex digits. */
    public static String getMd5Value(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, …) reads the digest as positive, and %032x pads leading zeros, so a
            // digest starting with a zero byte still yields 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shows the signed-in user's avatar, round, or the default one.
     */
    public static void setUserIcon(Context context, ImageView imageView) {
        UserInfo userInfo = DbUserInfoUtils.getInstance(context).getUserInfo();
        Glide.with(context).load(userInfo.getHeadimg())
                .apply(RequestOptions.circleCropTransform()
                        .signature(new ObjectKey(userInfo.getHeadUpdateTime()))
                        .placeholder(R.mipmap.icon_my_avator)
                        .error(R.mipmap.icon_my_avator))
                .into(imageView);
    }
}
