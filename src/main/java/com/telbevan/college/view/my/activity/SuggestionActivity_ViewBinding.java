/*
 * Wires SuggestionActivity's views into its fields and routes its button's click to btn(), then
 * undoes both on unbind. The one-argument constructor searches the window's decor view, so it must
 * run after the activity's content view is set. unbind may run only once; a second call throws.
 */
package com.telbevan.college.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnView;

  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.tvShowNum = Utils.findRequiredViewAsType(source, R.id.tv_show_num, "field 'tvShowNum'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'btn'");
    btnView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one has been handled, so a
    // quick double tap calls btn() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn();
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.tvShowNum = null;
    target.rg = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
