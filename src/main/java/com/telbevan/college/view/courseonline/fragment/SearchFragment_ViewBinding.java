/*
 * Binds each view of the search layout, by id, to the SearchFragment field of the same role, and
 * clears them all again in unbind. Every lookup is required and typed: a missing id or a view of
 * the wrong class makes ButterKnife throw while the fragment's views are being bound. No click
 * listeners are attached here; the fragment registers its own in initSearchView and toSearch. The
 * binding is meant to be used once: unbind throws if it is called again.
 */
package com.telbevan.college.view.courseonline.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. The null value afterwards is the marker that the
   * binding is already released.
   */
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.tvTitleUserLogo = Utils.findRequiredViewAsType(source, R.id.tv_title_user_logo, "field 'tvTitleUserLogo'", TextView.class);
    target.ivTitleUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_title_user_logo, "field 'ivTitleUserLogo'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvSearchRight = Utils.findRequiredViewAsType(source, R.id.tv_search_right, "field 'tvSearchRight'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.allSearchAndClassActive = Utils.findRequiredViewAsType(source, R.id.all_search_and_class_active, "field 'allSearchAndClassActive'", RelativeLayout.class);
    target.allSearch = Utils.findRequiredViewAsType(source, R.id.all_search, "field 'allSearch'", RelativeLayout.class);
    target.allScreen = Utils.findRequiredViewAsType(source, R.id.all_screen, "field 'allScreen'", LinearLayout.class);
    // Both lists are bound here, but the fragment's rvItem is not. The fragment assigns rvItem
    // itself, first to rv and later to rvItemSwipe.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv'", RecyclerView.class);
    target.rvItemSwipe = Utils.findRequiredViewAsType(source, R.id.rv_item_swipe, "field 'rvItemSwipe'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SmartRefreshLayout.class);
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.allSearchHot = Utils.findRequiredViewAsType(source, R.id.all_search_hot, "field 'allSearchHot'", LinearLayout.class);
    target.tvSearchHot = Utils.findRequiredViewAsType(source, R.id.tv_search_hot, "field 'tvSearchHot'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Fails fast on a second unbind instead of writing nulls into a fragment that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the old views once they are no
    // longer in use.
    target.tvTitleUserLogo = null;
    target.ivTitleUserLogo = null;
    target.ivBack = null;
    target.tvSearch = null;
    target.tvSearchRight = null;
    target.etSearch = null;
    target.allSearchAndClassActive = null;
    target.allSearch = null;
    target.allScreen = null;
    target.rv = null;
    target.rvItemSwipe = null;
    target.swipe = null;
    target.ivItem = null;
    target.allSearchHot = null;
    target.tvSearchHot = null;
  }
}
