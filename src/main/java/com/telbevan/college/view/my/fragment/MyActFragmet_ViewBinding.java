/*
 * Fills MyActFragmet's six view fields from the given root: the empty-state text, button and
 * container, the refresh layout, a top text and the list. unbind nulls them all and may run only
 * once.
 */
package com.telbevan.college.view.my.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyActFragmet_ViewBinding implements Unbinder {
  private MyActFragmet target;

  public MyActFragmet_ViewBinding(MyActFragmet target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SmartRefreshLayout.class);
    // tvTop is found by the id tv_search_hot, and rvItem below by rv_item_swipe; renaming either
    // id in the layout means changing it here too.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_search_hot, "field 'tvTop'", TextView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item_swipe, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyActFragmet target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.btnEmpty = null;
    target.layoutEmpty = null;
    target.swipe = null;
    target.tvTop = null;
    target.rvItem = null;
  }
}
