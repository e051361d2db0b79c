/*
 * Connects a PlayActivity to the views of its layout. The constructor looks up twelve views by id
 * under a source view and stores each one in a field of the activity, and unbind later sets those
 * same twelve fields back to null. The activity's fields are written directly, so they must be
 * reachable from this package. A binding holds its target from construction until unbind, and
 * unbind may run only once per binding; a second call throws.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.telbevan.college.R;
import com.lanretor.video.player.PolyvPlayerLightView;
import com.lanretor.video.player.PolyvPlayerMediaController;
import com.lanretor.video.player.PolyvPlayerProgressView;
import com.lanretor.video.player.PolyvPlayerVolumeView;

public class PlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It is non-null until unbind runs, and its null
   * value is how a repeated unbind is detected.
   */
  private PlayActivity target;

  public PlayActivity_ViewBinding(PlayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs, or the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public PlayActivity_ViewBinding(PlayActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent
    // under source or the view is not of the given class. Fields before the failing one stay
    // assigned and the ones after it stay unassigned.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'videoView'", PolyvVideoView.class);
    target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'polyvPlayerMediaController'", PolyvPlayerMediaController.class);
    target.viewLayoutParent = Utils.findRequiredViewAsType(source, R.id.view_layout_parent, "field 'viewLayoutParent'", RelativeLayout.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.polyv_player_progress_view, "field 'progressView'", PolyvPlayerProgressView.class);
    target.lightView = Utils.findRequiredViewAsType(source, R.id.polyv_player_light_view, "field 'lightView'", PolyvPlayerLightView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.polyv_player_volume_view, "field 'volumeView'", PolyvPlayerVolumeView.class);
    target.allNoWifi = Utils.findRequiredViewAsType(source, R.id.all_no_wifi, "field 'allNoWifi'", RelativeLayout.class);
    target.iv_paly_back = Utils.findRequiredViewAsType(source, R.id.iv_paly_back, "field 'iv_paly_back'", ImageView.class);
    target.ll_video_info = Utils.findRequiredViewAsType(source, R.id.ll_video_info, "field 'll_video_info'", LinearLayout.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails at the check above
    // instead of clearing again.
    this.target = null;

    // Dropping these references lets the views be collected even if the activity object itself is
    // still referenced.
    target.videoView = null;
    target.polyvPlayerMediaController = null;
    target.viewLayoutParent = null;
    target.loadingProgress = null;
    target.progressView = null;
    target.lightView = null;
    target.volumeView = null;
    target.allNoWifi = null;
    target.iv_paly_back = null;
    target.ll_video_info = null;
    target.tv_video_title = null;
    target.tv_video_time = null;
  }
}
