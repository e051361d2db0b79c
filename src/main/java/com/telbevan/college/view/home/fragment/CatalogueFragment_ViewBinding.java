/*
 * Finds the catalogue RecyclerView in the fragment's view and assigns it to cat_Recycler; unbind()
 * clears it and may be called only once.
 */
package com.telbevan.college.view.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class CatalogueFragment_ViewBinding implements Unbinder {
  private CatalogueFragment target;

  public CatalogueFragment_ViewBinding(CatalogueFragment target, View source) {
    this.target = target;

    target.cat_Recycler = Utils.findRequiredViewAsType(source, R.id.cat_recyclerview, "field 'cat_Recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CatalogueFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cat_Recycler = null;
  }
}
