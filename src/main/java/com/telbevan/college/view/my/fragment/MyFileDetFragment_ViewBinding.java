/*
 * Connects a MyFileDetFragment to its inflated views. The constructor looks up each required view
 * by id, stores it in the matching fragment field, and attaches click listeners that call
 * catalog() and content(). unbind() reverses this by clearing the fields and detaching both
 * listeners, and it may run only once.
 */
package com.telbevan.college.view.my.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class MyFileDetFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind is detected.
   */
  private MyFileDetFragment target;

  /**
   * Kept only so unbind can remove the listener from this view; allContentView serves the same
   * role for the content tab.
   */
  private View allCatalogView;

  private View allContentView;

  public MyFileDetFragment_ViewBinding(final MyFileDetFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup fail, with the quoted field
    // description in the message.
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.tvCatalog = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'tvCatalog'", TextView.class);
    target.vLineCatalog = Utils.findRequiredView(source, R.id.v_line_catalog, "field 'vLineCatalog'");
    // One lookup serves both the allCatalog field and the catalog() click binding, and castView
    // then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.all_catalog, "field 'allCatalog' and method 'catalog'");
    target.allCatalog = Utils.castView(view, R.id.all_catalog, "field 'allCatalog'", RelativeLayout.class);
    allCatalogView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps on the
    // tab run catalog() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.catalog();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.vLineContent = Utils.findRequiredView(source, R.id.v_line_content, "field 'vLineContent'");
    view = Utils.findRequiredView(source, R.id.all_content, "field 'allContent' and method 'content'");
    target.allContent = Utils.castView(view, R.id.all_content, "field 'allContent'", RelativeLayout.class);
    allContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.content();
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'tvBottomContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFileDetFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
    target.tvCatalog = null;
    target.vLineCatalog = null;
    target.allCatalog = null;
    target.tvContent = null;
    target.vLineContent = null;
    target.allContent = null;
    target.line = null;
    target.tvBottomContent = null;

    // Removing the listeners stops the views from holding the fragment through the captured target
    // after the fields are cleared.
    allCatalogView.setOnClickListener(null);
    allCatalogView = null;
    allContentView.setOnClickListener(null);
    allContentView = null;
  }
}
