/*
 * Binds ActiveDetailActivity's views from a root view into the activity's fields and sends clicks
 * on four of those views to the activity's single click(View) method. The constructor looks up
 * each view by id, casts it where a typed field needs it, and attaches a debouncing listener. It
 * also keeps each clicked view in a field of its own. unbind() later uses those references to
 * detach the listeners and clear every field it set, and it may run only once.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class ActiveDetailActivity_ViewBinding implements Unbinder {
  private ActiveDetailActivity target;

  /**
   * Kept only so that unbind() can remove the listener. The same holds for the other three View
   * fields, two of which (tv_tel, tv_online_advisory) have no field on the activity.
   */
  private View tvCollectView;

  private View btnCommonView;

  private View tvTelView;

  private View tvOnlineAdvisoryView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public ActiveDetailActivity_ViewBinding(ActiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActiveDetailActivity_ViewBinding(final ActiveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    // The R.id.tv_collect view serves as both the cbCollect field and a click source, so the
    // castView call fails unless that view is a CheckBox.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'cbCollect' and method 'click'");
    target.cbCollect = Utils.castView(view, R.id.tv_collect, "field 'cbCollect'", CheckBox.class);
    tvCollectView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
    // click() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_common, "field 'btnCommon' and method 'click'");
    target.btnCommon = Utils.castView(view, R.id.btn_common, "field 'btnCommon'", Button.class);
    btnCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_audition is only bound as a field and gets no listener here.
    target.btn_audition = Utils.findRequiredViewAsType(source, R.id.btn_audition, "field 'btn_audition'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_tel, "method 'click'");
    tvTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_advisory, "method 'click'");
    tvOnlineAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveDetailActivity target = this.target;
    // Clearing target first is what makes a second unbind() call hit this exception instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
    target.cbCollect = null;
    target.btnCommon = null;
    target.btn_audition = null;

    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    btnCommonView.setOnClickListener(null);
    btnCommonView = null;
    tvTelView.setOnClickListener(null);
    tvTelView = null;
    tvOnlineAdvisoryView.setOnClickListener(null);
    tvOnlineAdvisoryView = null;
  }
}
