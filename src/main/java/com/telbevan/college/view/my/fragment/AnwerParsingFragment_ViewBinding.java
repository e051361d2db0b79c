/*
 * Finds the six views of AnwerParsingFragment's layout by id under the given root and stores each
 * in the fragment field of the same name. unbind nulls them again, so the fragment holds no view
 * once its view is gone. No constructor takes only the target, so the caller must pass the
 * inflated root.
 */
package com.telbevan.college.view.my.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class AnwerParsingFragment_ViewBinding implements Unbinder {
  private AnwerParsingFragment target;

  public AnwerParsingFragment_ViewBinding(AnwerParsingFragment target, View source) {
    this.target = target;

    target.allParsing = Utils.findRequiredViewAsType(source, R.id.all_parsing, "field 'allParsing'", RelativeLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvResultTrue = Utils.findRequiredViewAsType(source, R.id.tv_result_true, "field 'tvResultTrue'", TextView.class);
    target.tvParsingContent = Utils.findRequiredViewAsType(source, R.id.tv_parsing_content, "field 'tvParsingContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AnwerParsingFragment target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allParsing = null;
    target.rvContent = null;
    target.tvResult = null;
    target.tvResultTrue = null;
    target.tvParsingContent = null;
    target.tvTitle = null;
  }
}
