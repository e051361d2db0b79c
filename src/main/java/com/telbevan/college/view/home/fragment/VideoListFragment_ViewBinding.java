/*
 * Binds the fragment's view fields by resource id and connects the two tab rows to catalog and
 * content. The constructor looks up each required view in source and casts it where the field has
 * a narrower type. It keeps allCatalog and allContent so that unbind can remove their listeners.
 * unbind clears the fields and listeners once; a second call throws IllegalStateException.
 */
package com.telbevan.college.view.home.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class VideoListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the marker that makes a repeated unbind fail.
   */
  private VideoListFragment target;

  private View allCatalogView;

  private View allContentView;

  public VideoListFragment_ViewBinding(final VideoListFragment target, View source) {
    this.target = target;

    View view;
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.tvCatalog = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'tvCatalog'", TextView.class);
    target.vLineCatalog = Utils.findRequiredView(source, R.id.v_line_catalog, "field 'vLineCatalog'");
    // The same view fills the allCatalog field and also gets the click listener. The description
    // names both uses, so a failed lookup reports either one.
    view = Utils.findRequiredView(source, R.id.all_catalog, "field 'allCatalog' and method 'catalog'");
    target.allCatalog = Utils.castView(view, R.id.all_catalog, "field 'allCatalog'", RelativeLayout.class);
    allCatalogView = view;
    // The Butterknife debouncing listener drops clicks that arrive before it re-enables itself, so
    // a quick double tap calls catalog only once.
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
    VideoListFragment target = this.target;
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

    // Listeners are removed before the references are dropped, so a later click cannot call into
    // the fragment.
    allCatalogView.setOnClickListener(null);
    allCatalogView = null;
    allContentView.setOnClickListener(null);
    allContentView = null;
  }
}
