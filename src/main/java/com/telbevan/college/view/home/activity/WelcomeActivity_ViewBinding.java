/*
 * Finds the welcome layout's four views and assigns them to the activity's fields, routing
 * iv_button taps to click(). unbind() reverses this, clearing the fields and the listener, and may
 * be called only once.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View ivButtonView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.vpStart = Utils.findRequiredViewAsType(source, R.id.vp_start, "field 'vpStart'", ViewPager.class);
    // A required lookup throws an exception naming the field when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_button, "field 'ivButton' and method 'click'");
    target.ivButton = Utils.castView(view, R.id.iv_button, "field 'ivButton'", ImageView.class);
    // Kept so that unbind can detach the click listener.
    ivButtonView = view;
    // The debouncing listener drops taps that arrive in quick succession, so rapid taps do not
    // call click() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStart = null;
    target.vpStart = null;
    target.ivButton = null;
    target.tvTimeStart = null;

    ivButtonView.setOnClickListener(null);
    ivButtonView = null;
  }
}
