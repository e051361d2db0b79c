/*
 * Binds the six view fields of MyCourseActivity by resource id and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any root it is given. Each lookup is required and cast to the field's type. unbind nulls the
 * fields and throws IllegalStateException if it is called a second time.
 */
package com.telbevan.college.view.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.telbevan.college.R;

public class MyCourseActivity_ViewBinding implements Unbinder {
  private MyCourseActivity target;

  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    // The decor view covers the whole window content, so this lookup must run after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseActivity_ViewBinding(MyCourseActivity target, View source) {
    this.target = target;

    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.tvCalendarview = Utils.findRequiredViewAsType(source, R.id.tv_calendarview, "field 'tvCalendarview'", TextView.class);
    target.allCalendarview = Utils.findRequiredViewAsType(source, R.id.all_calendarview, "field 'allCalendarview'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyCourseActivity target = this.target;
    // target is cleared just after this check, so a second unbind becomes an error rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.tvCalendarview = null;
    target.allCalendarview = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
    target.layoutEmpty = null;
  }
}
