/*
 * Builds the page's rows in initView, inflating one item layout per entry into the single
 * LinearLayout bound as allVpTeacher. The "key" argument picks which builder runs. For "test",
 * each option row gets a click listener that re-marks the selection across every child of that
 * same container and then posts the event. Because of this, the container's children and the
 * option indices must stay in step.
 */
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
import com.telbevan.college.model.bean.LevelTestQuestionsBean;
import com.telbevan.college.model.bean.TeacherListBean;
import com.telbevan.college.model.event.EventTestVp;
import com.lanretor.video.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One page of a pager, in the form that its "key" argument names: "teacher" shows the teachers
 * of the "teacherData" argument (a JSON list, two a page) side by side; "test" shows the options
 * of the "testData" question (a LevelTestQuestionsBean), and a tap on one marks it and posts an
 * EventTestVp to the test screen.
 */
public class VpTabFragment extends BaseFrag {
    /**
     * Holds every row that either builder adds; nothing else is added to it in this class.
     */
    @BindView(R.id.all_vp_teacher)
    LinearLayout allVpTeacher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vp_tab;
    }

    @Override
    protected void initView(View view) {
        // getArguments must be non-null here. A key other than "teacher" or "test", including
        // null, adds no rows, and the page stays empty.
        Bundle arguments = getArguments();
        String key = arguments.getString("key");
        if ("teacher".equals(key)) {
            // The TypeToken keeps the element type, so Gson builds TeacherListBean items instead
            // of untyped maps.
            List<TeacherListBean> teachers = new Gson().fromJson(arguments.getString("teacherData"),
                    new TypeToken<List<TeacherListBean>>() {
                    }.getType());
            setTeacherData(teachers);
        } else if ("test".equals(key)) {
            setTestData((LevelTestQuestionsBean) arguments.getSerializable("testData"));
        }
    }

    private void setTestData(final LevelTestQuestionsBean question) {
        // Options stack from top to bottom, whatever orientation the layout declares.
        allVpTeacher.setOrientation(LinearLayout.VERTICAL);
        final List<LevelTestQuestionsBean.QuestionOptionBean> options = question.getQuestion_option();
        for (int i = 0; i < options.size(); i++) {
            // pos copies the loop index so that each listener keeps its own option number.
            final int pos = i;
            // Each row's label is 'A' + i: index 0 shows A and index 2 shows C.
            View item = LayoutInflater.from(context).inflate(R.layout.item_layout_test, allVpTeacher, false);
            ((TextView) item.findViewById(R.id.tv_tag_number)).setText(String.valueOf((char) ('A' + i)));
            ((TextView) item.findViewById(R.id.tv_item_title)).setText(options.get(i).getOption());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping option 1 of three sets selected on child 1 and clears it on children
                    // 0 and 2, so only one row shows as chosen.
                    for (int j = 0; j < allVpTeacher.getChildCount(); j++) {
                        allVpTeacher.getChildAt(j).findViewById(R.id.all_item_view).setSelected(j == pos);
                    }
                    // The event carries the question id, the zero-based option index and that
                    // option's text.
                    EventBus.getDefault().post(new EventTestVp(question.getQuestion_id(), pos, options.get(pos).getOption()));
                }
            });
            allVpTeacher.addView(item);
        }
    }

    private void setTeacherData(List<TeacherListBean> teachers) {
        // An empty list adds no rows. A null list, which Gson returns when "teacherData" is
        // missing, fails here.
        for (TeacherListBean teacher : teachers) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_vp_teacher, allVpTeacher, false);
            ImageUtils.setImage(context, (ImageView) item.findViewById(R.id.iv_teacher_img), teacher.getTeacher_img(), R.mipmap.list_loading);
            ((TextView) item.findViewById(R.id.tv_teacher_name)).setText(teacher.getTeacher_name());
            ((TextView) item.findViewById(R.id.tv_teacher_introduce)).setText(teacher.getTeacher_introduce());
            allVpTeacher.addView(item);
        }
    }
}
