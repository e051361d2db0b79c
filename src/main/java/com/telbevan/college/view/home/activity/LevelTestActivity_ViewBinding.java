/*
 * Connects the test screen's six view fields to their views by id and releases them again, using
 * ButterKnife's Unbinder contract. The one-argument constructor searches the activity's decor
 * view, and a missing id or a wrong view class fails at bind time. unbind clears the target and
 * every bound field, and a second call throws IllegalStateException.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class LevelTestActivity_ViewBinding implements Unbinder {
  private LevelTestActivity target;

  public LevelTestActivity_ViewBinding(LevelTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LevelTestActivity_ViewBinding(LevelTestActivity target, View source) {
    this.target = target;

    target.iv_testback = Utils.findRequiredViewAsType(source, R.id.iv_testback, "field 'iv_testback'", ImageView.class);
    // The view must be a RecyclerView, because the activity sets a layout manager and an adapter
    // on it.
    target.rv_detitem = Utils.findRequiredViewAsType(source, R.id.rv_detitem, "field 'rv_detitem'", RecyclerView.class);
    target.tv_paper_size = Utils.findRequiredViewAsType(source, R.id.tv_paper_size, "field 'tv_paper_size'", TextView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tv_question_names = Utils.findRequiredViewAsType(source, R.id.tv_question_names, "field 'tv_question_names'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  public void unbind() {
    LevelTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_testback = null;
    target.rv_detitem = null;
    target.tv_paper_size = null;
    target.tv_index = null;
    target.tv_question_names = null;
    target.tv_next = null;
  }
}
