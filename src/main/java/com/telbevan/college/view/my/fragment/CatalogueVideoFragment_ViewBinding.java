/*
 * Finds the catalogue RecyclerView in a fragment's view by id and assigns it to the fragment's
 * cat_Recycler field. unbind sets that field back to null.
 */
package com.telbevan.college.view.my.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class CatalogueVideoFragment_ViewBinding implements Unbinder {
  private CatalogueVideoFragment target;

  public CatalogueVideoFragment_ViewBinding(CatalogueVideoFragment target, View source) {
    this.target = target;

    target.cat_Recycler = Utils.findRequiredViewAsType(source, R.id.cat_video_recycler, "field 'cat_Recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CatalogueVideoFragment target = this.target;
    // target is cleared first, so any later unbind call throws instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cat_Recycler = null;
  }
}
