/*
 * Binds and clears CourseAllTypeActivity's single rv_course_list field. The constructor requires a
 * RecyclerView with that id under source, which is the decor view by default. unbind nulls the
 * field and throws IllegalStateException if called a second time.
 */
package com.telbevan.college.view.courseonline.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class CourseAllTypeActivity_ViewBinding implements Unbinder {
    private CourseAllTypeActivity target;

    public CourseAllTypeActivity_ViewBinding(CourseAllTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseAllTypeActivity_ViewBinding(CourseAllTypeActivity target, View source) {
        this.target = target;

        target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseAllTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_course_list = null;
    }
}
