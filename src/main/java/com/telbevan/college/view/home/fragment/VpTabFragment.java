package com.telbevan.college.view.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.model.bean.TeacherListBean;
import com.lanretor.video.ImageUtils;

import java.util.List;

/**
 * One page of a pager, in the form that its "key" argument names: "teacher" shows the teachers
 * of the "teacherData" argument (a JSON list, two a page) side by side.
 */
public class VpTabFragment extends BaseFrag {
    @BindView(R.id.all_vp_teacher)
    LinearLayout allVpTeacher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vp_tab;
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        String key = arguments.getString("key");
        if ("teacher".equals(key)) {
            List<TeacherListBean> teachers = new Gson().fromJson(arguments.getString("teacherData"),
                    new TypeToken<List<TeacherListBean>>() {
                    }.getType());
            setTeacherData(teachers);
        }
    }

    private void setTeacherData(List<TeacherListBean> teachers) {
        for (TeacherListBean teacher : teachers) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_vp_teacher, allVpTeacher, false);
            ImageUtils.setImage(context, (ImageView) item.findViewById(R.id.iv_teacher_img), teacher.getTeacher_img(), R.mipmap.list_loading);
            ((TextView) item.findViewById(R.id.tv_teacher_name)).setText(teacher.getTeacher_name());
            ((TextView) item.findViewById(R.id.tv_teacher_introduce)).setText(teacher.getTeacher_introduce());
            allVpTeacher.addView(item);
        }
    }
}
