/*
 * Looks up the tab strip and the two pagers in a view tree by id, using ButterKnife's Utils, and
 * stores them in the activity's fields. unbind clears those fields again.
 */
package com.telbevan.college.view.my.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.telbevan.college.R;
import com.telbevan.college.widget.CustomScrollViewPager;

public class MyCourseVideoActivity_ViewBinding implements Unbinder {
  private MyCourseVideoActivity target;

  public MyCourseVideoActivity_ViewBinding(MyCourseVideoActivity target) {
    // The one-argument form searches the whole window decor view of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseVideoActivity_ViewBinding(MyCourseVideoActivity target, View source) {
    this.target = target;

    target.tablyout_order = Utils.findRequiredViewAsType(source, R.id.tablayout_order, "field 'tablyout_order'", SlidingTabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_item, "field 'vpOrder'", ViewPager.class);
    target.vpCollect = Utils.findRequiredViewAsType(source, R.id.vp_collect, "field 'vpCollect'", CustomScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyCourseVideoActivity target = this.target;
    // unbind may run only once: target is set to null first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablyout_order = null;
    target.vpOrder = null;
    target.vpCollect = null;
  }
}
