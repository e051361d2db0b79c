/*
 * Binds the single LinearLayout that VpTabFragment fills with rows, taking it from a root the
 * caller passes, and nulls it on unbind.
 */
package com.telbevan.college.view.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class VpTabFragment_ViewBinding implements Unbinder {
  private VpTabFragment target;

  public VpTabFragment_ViewBinding(VpTabFragment target, View source) {
    this.target = target;

    // Fails with an exception naming allVpTeacher if the id is missing or the view is not a
    // LinearLayout.
    target.allVpTeacher = Utils.findRequiredViewAsType(source, R.id.all_vp_teacher, "field 'allVpTeacher'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VpTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allVpTeacher = null;
  }
}
