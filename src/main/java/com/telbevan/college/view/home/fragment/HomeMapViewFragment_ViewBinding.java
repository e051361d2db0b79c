/*
 * Binds the home map fragment's views with ButterKnife. The constructor looks up each required
 * view in the source view and stores it in a field of the target fragment. ButterKnife's `Utils`
 * helpers throw if an id is missing or the view has the wrong type. The look-map button is wired
 * to `target.setBtnLookMap()` through a debouncing listener. `unbind()` reverses all of this and
 * may succeed only once per binding.
 */
package com.telbevan.college.view.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class HomeMapViewFragment_ViewBinding implements Unbinder {
  private HomeMapViewFragment target;

  /**
   * Holds the button view on its own so `unbind()` can still detach its listener after
   * `target.btnLookMap` has been nulled.
   */
  private View btnLookMapView;

  public HomeMapViewFragment_ViewBinding(final HomeMapViewFragment target, View source) {
    this.target = target;

    target.ivItemMapLogo = Utils.findRequiredViewAsType(source, R.id.iv_item_map_logo, "field 'ivItemMapLogo'", ImageView.class);
    target.tvItemMapTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_map_title, "field 'tvItemMapTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_look_map, "field 'btnLookMap' and method 'setBtnLookMap'");
    target.btnLookMap = Utils.castView(view, R.id.btn_look_map, "field 'btnLookMap'", Button.class);
    btnLookMapView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a quick double tap calls
    // `setBtnLookMap()` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnLookMap();
      }
    });
    target.tvMapAdress = Utils.findRequiredViewAsType(source, R.id.tv_map_adress, "field 'tvMapAdress'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", LinearLayout.class);
    target.tvMapTel = Utils.findRequiredViewAsType(source, R.id.tv_map_tel, "field 'tvMapTel'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeMapViewFragment target = this.target;
    // `this.target` is cleared on the first call, so a second `unbind()` stops here rather than
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemMapLogo = null;
    target.tvItemMapTitle = null;
    target.btnLookMap = null;
    target.tvMapAdress = null;
    target.all = null;
    target.tvMapTel = null;

    // Removing the listener releases the anonymous class, which captures the fragment, so the view
    // no longer keeps the fragment reachable.
    btnLookMapView.setOnClickListener(null);
    btnLookMapView = null;
  }
}
