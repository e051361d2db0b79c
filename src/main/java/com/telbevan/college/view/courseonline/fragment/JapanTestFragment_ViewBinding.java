/*
 * Connects JapanTestFragment's seven view fields to views looked up by id in the given source
 * view: the title, the item list, the audio panel with its time label, the play and stop icons,
 * and the progress bar. Every lookup is required and typed, so a missing id or a view of another
 * class throws while binding. unbind drops the target reference first and then clears each field;
 * calling it again throws IllegalStateException.
 */
package com.telbevan.college.view.courseonline.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbevan.college.R;

public class JapanTestFragment_ViewBinding implements Unbinder {

    private JapanTestFragment target;

    /**
     * source must contain all seven ids, usually as the root of the fragment's inflated layout.
     */
    public JapanTestFragment_ViewBinding(JapanTestFragment target, View source) {
        this.target = target;

        target.test_fragment_tv_title = Utils.findRequiredViewAsType(source, R.id.test_fragment_tv_title, "field 'test_fragment_tv_title'", TextView.class);
        target.rv_test_item = Utils.findRequiredViewAsType(source, R.id.rv_test_item, "field 'rv_test_item'", RecyclerView.class);
        target.rl_audio = Utils.findRequiredViewAsType(source, R.id.rl_audio, "field 'rl_audio'", RelativeLayout.class);
        target.tv_min_video_time = Utils.findRequiredViewAsType(source, R.id.tv_min_video_time, "field 'tv_min_video_time'", TextView.class);
        target.iv_paly = Utils.findRequiredViewAsType(source, R.id.iv_paly, "field 'iv_paly'", ImageView.class);
        target.iv_stop = Utils.findRequiredViewAsType(source, R.id.iv_stop, "field 'iv_stop'", ImageView.class);
        target.mediaprogressbar = Utils.findRequiredViewAsType(source, R.id.mediaprogressbar, "field 'mediaprogressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        JapanTestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.test_fragment_tv_title = null;
        target.rv_test_item = null;
        target.rl_audio = null;
        target.tv_min_video_time = null;
        target.iv_paly = null;
        target.iv_stop = null;
        target.mediaprogressbar = null;
    }
}
