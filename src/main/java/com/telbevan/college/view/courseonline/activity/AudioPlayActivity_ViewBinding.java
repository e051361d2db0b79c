/*
 * Binds AudioPlayActivity's views to its fields by resource id, and clears those fields again on
 * unbind.
 */
package com.telbevan.college.view.courseonline.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class AudioPlayActivity_ViewBinding implements Unbinder {
  private AudioPlayActivity target;

  public AudioPlayActivity_ViewBinding(AudioPlayActivity target) {
    // With no source view given, the window's decor view is the root, so the ids are searched
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AudioPlayActivity_ViewBinding(AudioPlayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view is of another type, and the
    // quoted field name appears in that error.
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tvS'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvE = Utils.findRequiredViewAsType(source, R.id.tv_e, "field 'tvE'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tvD'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioPlayActivity target = this.target;
    // unbind works once: it drops target first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvS = null;
    target.seekBar = null;
    target.tvE = null;
    target.tv = null;
    target.tvD = null;
    target.tv1 = null;
  }
}
