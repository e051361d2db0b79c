/*
 * onAttach keeps the host context, onCreateView inflates the subclass layout, and onViewCreated
 * binds ButterKnife views, then calls initView and initData in that order. getIsLogin uses the
 * stored uid. The loading helpers forward to the host activity only when it is a BaseActivity.
 */
package com.telbevan.college.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanretor.baselibrary.base.BaseActivity;
import com.telbevan.college.utils.DbUserInfoUtils;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds its views, then calls
 * initView(view) and initData().
 */
public abstract class BaseFrag extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected Context context;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so bound fields are set when initView and initData run.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
    }

    protected void initView(View view) {
    }

    protected void initData() {
    }

    public boolean getIsLogin() {
        return DbUserInfoUtils.getInstance(context).getUserInfo().getUid() != null;
    }

    public void showLoading() {
        // With any other host activity, no loading indicator is shown.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void stopLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).stopLoading();
        }
    }
}
