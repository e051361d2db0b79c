/*
 * Binds an OpenClassDetActivity's view fields to views found by resource id under a root view, and
 * clears them again in unbind. Each lookup uses Butter Knife's Utils.findRequiredViewAsType, which
 * throws if the id is absent or the view is not of the expected class, and names the field in the
 * error text. A binding can be unbound only once, because the first unbind clears target and the
 * next call sees null.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.telbevan.college.R;
import com.lanretor.video.player.PolyvPlayerLightView;
import com.lanretor.video.player.PolyvPlayerMediaController;
import com.lanretor.video.player.PolyvPlayerProgressView;
import com.lanretor.video.player.PolyvPlayerVolumeView;
import com.lanretor.video.video.player.PolyvPlayerPreviewView;

public class OpenClassDetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, and that null is what marks the
   * binding as already cleared.
   */
  private OpenClassDetActivity target;

  /**
   * Searches the whole window by using the activity's decor view as the root, so the content view
   * must already be set when this runs.
   */
  public OpenClassDetActivity_ViewBinding(OpenClassDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the fields in order; if one lookup throws, the fields assigned before it keep their
   * views.
   */
  public OpenClassDetActivity_ViewBinding(OpenClassDetActivity target, View source) {
    this.target = target;

    // Each call passes the root to search, the id, a description used only in the error message,
    // and the class the view must have.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'videoView'", PolyvVideoView.class);
    target.lightView = Utils.findRequiredViewAsType(source, R.id.polyv_player_light_view, "field 'lightView'", PolyvPlayerLightView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.polyv_player_volume_view, "field 'volumeView'", PolyvPlayerVolumeView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.polyv_player_progress_view, "field 'progressView'", PolyvPlayerProgressView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.polyv_marquee_view, "field 'marqueeView'", PolyvMarqueeView.class);
    target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'polyvPlayerMediaController'", PolyvPlayerMediaController.class);
    target.viewLayoutParent = Utils.findRequiredViewAsType(source, R.id.view_layout_parent, "field 'viewLayoutParent'", RelativeLayout.class);
    target.allTop = Utils.findRequiredViewAsType(source, R.id.all_top, "field 'allTop'", RelativeLayout.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.allNoWifi = Utils.findRequiredViewAsType(source, R.id.all_no_wifi, "field 'allNoWifi'", RelativeLayout.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", Button.class);
    target.polyvPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.polyv_player_first_start_view, "field 'polyvPlayerFirstStartView'", PolyvPlayerPreviewView.class);
    target.tv_sign_up = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'tv_sign_up'", TextView.class);
    target.class_web = Utils.findRequiredViewAsType(source, R.id.class_web, "field 'class_web'", WebView.class);
    target.tv_det_html = Utils.findRequiredViewAsType(source, R.id.tv_det_html, "field 'tv_det_html'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenClassDetActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear an activity that no longer
    // belongs to this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference to the activity before its fields are cleared.
    this.target = null;

    // Nulls every bound field, so the activity holds no references to its views once unbound.
    target.videoView = null;
    target.lightView = null;
    target.volumeView = null;
    target.progressView = null;
    target.marqueeView = null;
    target.polyvPlayerMediaController = null;
    target.viewLayoutParent = null;
    target.allTop = null;
    target.loadingProgress = null;
    target.allNoWifi = null;
    target.btnPlay = null;
    target.polyvPlayerFirstStartView = null;
    target.tv_sign_up = null;
    target.class_web = null;
    target.tv_det_html = null;
  }
}
