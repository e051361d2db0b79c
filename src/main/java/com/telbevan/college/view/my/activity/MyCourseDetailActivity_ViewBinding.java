/*
 * Fills eighteen view fields of MyCourseDetailActivity from its layout. They are a PolyvVideoView
 * with its preview, media-controller, marquee, light, progress and volume views, plus buttons,
 * text views, a WebView, a progress bar and layouts. Every lookup is required, so the layout must
 * contain all eighteen ids with matching types, or construction throws at the first one that
 * fails. unbind nulls the same eighteen fields and drops the binding's reference to the activity.
 * No listeners are set, so there is nothing else to release.
 */
package com.telbevan.college.view.my.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MyCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here means the fields are already cleared.
   */
  private MyCourseDetailActivity target;

  public MyCourseDetailActivity_ViewBinding(MyCourseDetailActivity target) {
    // The one-argument form searches the whole window, from the decor view down.
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseDetailActivity_ViewBinding(MyCourseDetailActivity target, View source) {
    this.target = target;

    // The player views come from two packages: PolyvVideoView and PolyvMarqueeView from
    // com.easefun.polyvsdk, and the other player views from com.lanretor.video.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'videoView'", PolyvVideoView.class);
    // Field names and ids differ: videoView comes from polyv_video_view, for example. A renamed id
    // must therefore be changed in the R.id reference here, and is not matched by the field name.
    target.polyvPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.polyv_player_first_start_view, "field 'polyvPlayerFirstStartView'", PolyvPlayerPreviewView.class);
    target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'polyvPlayerMediaController'", PolyvPlayerMediaController.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.polyv_marquee_view, "field 'marqueeView'", PolyvMarqueeView.class);
    target.lightView = Utils.findRequiredViewAsType(source, R.id.polyv_player_light_view, "field 'lightView'", PolyvPlayerLightView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.polyv_player_progress_view, "field 'progressView'", PolyvPlayerProgressView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.polyv_player_volume_view, "field 'volumeView'", PolyvPlayerVolumeView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", Button.class);
    target.tv_det_html = Utils.findRequiredViewAsType(source, R.id.tv_det_html, "field 'tv_det_html'", TextView.class);
    // allNoWifi, allTop and viewLayoutParent are typed as RelativeLayout and ll_consulting as
    // LinearLayout, so a layout that changes these containers' classes fails the type check.
    target.allNoWifi = Utils.findRequiredViewAsType(source, R.id.all_no_wifi, "field 'allNoWifi'", RelativeLayout.class);
    target.class_web = Utils.findRequiredViewAsType(source, R.id.class_web, "field 'class_web'", WebView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.allTop = Utils.findRequiredViewAsType(source, R.id.all_top, "field 'allTop'", RelativeLayout.class);
    target.viewLayoutParent = Utils.findRequiredViewAsType(source, R.id.view_layout_parent, "field 'viewLayoutParent'", RelativeLayout.class);
    // bt_course_promptly_sign and btnPlay are both Buttons but are only stored; no click handler
    // is attached in this class.
    target.bt_course_promptly_sign = Utils.findRequiredViewAsType(source, R.id.bt_course_promptly_sign, "field 'bt_course_promptly_sign'", Button.class);
    target.ll_consulting = Utils.findRequiredViewAsType(source, R.id.ll_consulting, "field 'll_consulting'", LinearLayout.class);
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    target.iv_jstu = Utils.findRequiredViewAsType(source, R.id.iv_jstu, "field 'iv_jstu'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCourseDetailActivity target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.polyvPlayerFirstStartView = null;
    target.polyvPlayerMediaController = null;
    target.marqueeView = null;
    target.lightView = null;
    target.progressView = null;
    target.volumeView = null;
    target.btnPlay = null;
    target.tv_det_html = null;
    target.allNoWifi = null;
    target.class_web = null;
    target.loadingProgress = null;
    target.allTop = null;
    target.viewLayoutParent = null;
    target.bt_course_promptly_sign = null;
    target.ll_consulting = null;
    target.tv_course_title = null;
    target.iv_jstu = null;
  }
}
