/*
 * Binds MainActivity's bottom bar, pager and two buttons, and sends clicks on bt_button to the
 * activity's click method. The clicked view is also kept in btButtonView, so unbind can detach the
 * listener as well as null the fields. That stops the listener, whose inner class holds target,
 * from keeping the activity reachable.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.roughike.bottombar.BottomBar;
import com.telbevan.college.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btButtonView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", BottomBar.class);
    target.vpStart = Utils.findRequiredViewAsType(source, R.id.vp_start, "field 'vpStart'", ViewPager.class);
    target.bt_button2 = Utils.findRequiredViewAsType(source, R.id.bt_button2, "field 'bt_button2'", Button.class);
    // The plain lookup returns a View for the listener, and castView then checks that it is a
    // Button before it is stored in the field.
    view = Utils.findRequiredView(source, R.id.bt_button, "field 'bt_button' and method 'click'");
    target.bt_button = Utils.castView(view, R.id.bt_button, "field 'bt_button'", Button.class);
    btButtonView = view;
    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled on
    // the main thread, so a double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
    target.vpStart = null;
    target.bt_button2 = null;
    target.bt_button = null;

    btButtonView.setOnClickListener(null);
    btButtonView = null;
  }
}
