/*
 * Runs an open-class detail screen: a Polyv video player sits above a WebView that shows the
 * course page, with a sign-up button beside them. initView sets up the player controller, its
 * gesture listeners and portrait mode. initData then reads the vid, path and coursetype extras,
 * shows the cover with a start callback, wires sign-up to a course request and loads the path into
 * the WebView. Playback starts only when the cover's start is tapped and LoginUtils.isLogin
 * passes; play then drops any earlier playback and either starts on Wi-Fi or waits behind an
 * overlay button. The swipe gestures share fastForwardPos as a pending seek target, and onDestroy
 * tears the player down.
 */
package com.telbevan.college.view.home.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.google.android.material.appbar.AppBarLayout;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.utils.ClickUtils;
import com.telbevan.college.utils.DbUserInfoUtils;
import com.telbevan.college.utils.DialogUtils;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.utils.SchemeRouter;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.NetWorkUtils;
import com.lanretor.video.player.PlayMode;
import com.lanretor.video.player.PolyvPlayerLightView;
import com.lanretor.video.player.PolyvPlayerMediaController;
import com.lanretor.video.player.PolyvPlayerProgressView;
import com.lanretor.video.player.PolyvPlayerVolumeView;
import com.lanretor.video.player.util.PolyvErrorMessageUtils;
import com.lanretor.video.player.util.PolyvScreenUtils;
import com.lanretor.video.video.player.PolyvPlayerPreviewView;

public class OpenClassDetActivity extends BaseAct {

    @BindView(R.id.polyv_marquee_view)
    PolyvMarqueeView marqueeView;
    @BindView(R.id.polyv_video_view)
    PolyvVideoView videoView;
    @BindView(R.id.polyv_player_first_start_view)
    PolyvPlayerPreviewView polyvPlayerFirstStartView;
    @BindView(R.id.polyv_player_media_controller)
    PolyvPlayerMediaController polyvPlayerMediaController;
    @BindView(R.id.polyv_player_progress_view)
    PolyvPlayerProgressView progressView;
    @BindView(R.id.polyv_player_volume_view)
    PolyvPlayerVolumeView volumeView;
    @BindView(R.id.polyv_player_light_view)
    PolyvPlayerLightView lightView;
    @BindView(R.id.all_top)
    RelativeLayout allTop;
    @BindView(R.id.view_layout_parent)
    RelativeLayout viewLayoutParent;
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.all_no_wifi)
    RelativeLayout allNoWifi;
    @BindView(R.id.btn_play)
    Button btnPlay;
    @BindView(R.id.tv_det_html)
    TextView tv_det_html;
    @BindView(R.id.tv_sign_up)
    TextView tv_sign_up;
    @BindView(R.id.class_web)
    WebView class_web;
    /**
     * Pending seek target in milliseconds for the swipe gestures; 0 means no swipe is in progress,
     * so the next swipe callback reads the current position first.
     */
    private int fastForwardPos = 0;

    private String url;
    private WebSettings settings;

    /**
     * Chooses the video source in play: "1" and any value other than "2" go through setVid, and
     * "2" treats the vid as a URI. initView sets it to "9", so play uses the final setVid branch.
     */
    private String activityFlage = "9";

    /**
     * Bitrate passed to every setVid call, taken from PolyvBitRate.ziDong.
     */
    int bitrate = PolyvBitRate.ziDong.getNum();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_class_det;
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleView().setText("课程详情页");
        //初始化视频播放器
        initPlayerView();
        //加载播放视频的宽高
        PolyvScreenUtils.generateHeight16_9(this);
        //播放器横竖屏模式
        int playModel = PlayMode.portrait.getCode();
        // Must be set before play runs, because play reads it to choose between setVid and
        // setVideoURI.
        activityFlage = "9";
        // Maps the code back to a PlayMode; a null result falls back to portrait, so the switch
        // always gets a usable mode.
        PlayMode playMode = PlayMode.getPlayMode(playModel);
        if (playMode == null)
            playMode = PlayMode.portrait;
        // Lays out the controller to match the chosen mode; with the fixed portrait code above,
        // changeToPortrait is the branch taken.
        switch (playMode) {
            case landScape: // 横屏
                polyvPlayerMediaController.changeToLandscape();
                break;
            case portrait: // 竖屏
                polyvPlayerMediaController.changeToPortrait();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // vid feeds the cover's start callback, path is loaded into the WebView and coursetype
        // picks the cover image; detinfo calls equals on coursetype, so that extra must be
        // present.
        String vid = getIntent().getStringExtra("vid");
        String path = getIntent().getStringExtra("path");
        String coursetype = getIntent().getStringExtra("coursetype");
        detinfo(vid, coursetype);
        tv_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when ClickUtils.isFastClick returns true, which limits
                // repeated taps to one request per accepted click.
                if (ClickUtils.isFastClick()) {
                    Long uid = DbUserInfoUtils.getInstance(mContext).getUserInfo().getUid();
                    String mobile = DbUserInfoUtils.getInstance(mContext).getUserInfo().getMobile();
                    String nickname = DbUserInfoUtils.getInstance(mContext).getUserInfo().getNickname();
                    Log.e("url", "uid" + uid + "mobile:" + mobile + "name:" + nickname);
                    // The uid is turned into a string by concatenation, and the stored mobile and
                    // nickname go with the fixed type and course arguments; a success result opens
                    // the course dialog in getCourse.
                    getCourse(uid + "", "1", mobile, nickname, "免费试听", "448");
                }
            }
        });
        // Runs after detinfo, so the cover and start callback are in place before the page begins
        // loading.
        setWebView(path);
    }

    private void setWebView(final String mUrl) {
        // 显示网络图片
        class_web.getSettings().setBlockNetworkImage(false);
        // 兼容5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http resources inside https pages on API 21 and above, as the WebView does
            // by default.
            class_web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Links clicked in the page go to SchemeRouter first; if it handles the URL, loading stops
        // there. Otherwise the URL is loaded in this same WebView, and returning true in both
        // cases keeps navigation from leaving the screen.
        class_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (SchemeRouter.handle(OpenClassDetActivity.this, url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });

        // SINGLE_COLUMN with overview mode fits the page content to the WebView width, and the
        // zoom settings let the user enlarge it again.
        class_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置可以支持缩放
        class_web.getSettings().setLoadWithOverviewMode(true);  //根据内容的大小来定大小
        class_web.getSettings().setSupportZoom(true);   //支持缩放
        class_web.getSettings().setBuiltInZoomControls(true);   //设置出现缩放工具
        //让webView支持javascript
        class_web.getSettings().setJavaScriptEnabled(true);
        // The network-image setting is applied again just before loadUrl, so images still load
        // whatever the settings calls above did.
        class_web.getSettings().setBlockNetworkImage(false);
        class_web.loadUrl(mUrl);


    }

    private void initPlayerView() {
        // The controller is given the player's parent layout first, and the listeners and views
        // below are hooked to it afterwards.
        polyvPlayerMediaController.initConfig(viewLayoutParent);
        polyvPlayerMediaController.setOnScreenClickListenerr(new PolyvPlayerMediaController.OnScreenClickListener() {
            @Override
            public void onScreenListener(boolean isFullScreen) {
                // When isFullScreen is true the activity's top bar is hidden and the player's own
                // finish button takes over closing the screen; when false the two swap back.
                if (isFullScreen) {
                    if (allTop != null)
                        allTop.setVisibility(View.GONE);
                    polyvPlayerMediaController.getIvFinish().setVisibility(View.VISIBLE);
                } else {
                    if (allTop != null)
                        allTop.setVisibility(View.VISIBLE);
                    polyvPlayerMediaController.getIvFinish().setVisibility(View.GONE);
                }
            }
        });
        // Attaching the controller lets the video view drive it, for example preparedView in
        // onPrepared and show/hide on tap.
        videoView.setMediaController(polyvPlayerMediaController);
        //设置缓冲视图
        videoView.setPlayerBufferingIndicator(loadingProgress);
        // The player's own finish button closes the activity; onScreenListener shows it only in
        // full screen, where the top bar is hidden.
        polyvPlayerMediaController.getIvFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        polyvPlayerMediaController.getTvCatalog().setVisibility(View.GONE);
        // Turns on the SDK's optional features (ads, teaser, questions, subtitles, preload,
        // marquee, auto-continue and gestures) before any vid is set in play.
        videoView.setOpenAd(true);
        videoView.setOpenTeaser(true);
        videoView.setOpenQuestion(true);
        videoView.setOpenSRT(true);
        videoView.setOpenPreload(true, 2); //开启预加载
        videoView.setOpenMarquee(true); //开启跑马灯
        videoView.setAutoContinue(true); //设置自动续播
        videoView.setNeedGestureDetector(true); //设置开启手势
        //设置视频准备成功的监听器
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                //视频准备完成后发出的回调
                polyvPlayerMediaController.preparedView();
                // The duration is known only once the video is prepared, so the progress view's
                // maximum is set here; play clears it with resetMaxValue before each new video.
                progressView.setViewMaxValue(videoView.getDuration());
            }
        });
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // A status below 60 shows a toast with the raw status; any other status is only
                // logged.
                if (status < 60) {
                    Toast.makeText(mContext, "状态错误 " + status, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d(TAG, String.format("状态正常 %d", status));
                }
            }
        });
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int what) {
                //视频播放失败的回调
                String message = PolyvErrorMessageUtils.getPlayErrorMessage(what)
                        + "(error code " + what + ")";
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("错误");
                builder.setMessage(message);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The dialog is shown only while the video view is attached to a window, since
                // showing an AlertDialog without a window token throws.
                if (videoView.getWindowToken() != null) {
                    builder.show();
                }
                return true;
            }
        });
        //设置视频播放完成的监听器
        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
            }
        });
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // Each left-side upward gesture event adds 5 to brightness and caps it at 100, so
                // 97 becomes 100; the light view shows the value and uses end to know when the
                // gesture finishes.
                Log.d(TAG, String.format("LeftUp %b %b brightness %d", start, end, videoView.getBrightness(OpenClassDetActivity.this)));
                //手势调整屏幕亮度增加操作

                int brightness = videoView.getBrightness(OpenClassDetActivity.this) + 5;
                if (brightness > 100)
                    brightness = 100;
                videoView.setBrightness(OpenClassDetActivity.this, brightness);
                lightView.setViewLightValue(brightness, end);
            }
        });
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // Each downward event removes 5 and floors at 0, so 3 becomes 0.
                Log.d(TAG, String.format("LeftDown %b %b brightness %d", start, end, videoView.getBrightness(OpenClassDetActivity.this)));
                //手势调整屏幕亮度减少操作

                int brightness = videoView.getBrightness(OpenClassDetActivity.this) - 5;
                brightness = brightness < 0 ? 0 : brightness;
                videoView.setBrightness(OpenClassDetActivity.this, brightness);
                lightView.setViewLightValue(brightness, end);
            }
        });

        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // Volume moves in steps of 10 capped at 100, so 95 becomes 100; the volume view
                // shows the new value for this event.
                Log.d(TAG, String.format("RightUp %b %b volume %d", start, end, videoView.getVolume()));

                //手势调整音量增加操作
                int curVolume = videoView.getVolume() + 10;
                if (curVolume > 100)
                    curVolume = 100;
                videoView.setVolume(curVolume);
                volumeView.setViewVolumeValue(curVolume, end);
            }
        });
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // Volume drops by 10 and floors at 0, so 4 becomes 0.
                Log.d(TAG, String.format("RightDown %b %b volume %d", start, end, videoView.getVolume()));

                //手势调整音量减少操作
                int curVolume = videoView.getVolume() - 10;
                curVolume = curVolume < 0 ? 0 : curVolume;
                videoView.setVolume(curVolume);
                volumeView.setViewVolumeValue(curVolume, end);
            }
        });

        //左滑手势快退操作
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(TAG, String.format("SwipeLeft %b %b", start, end));
                // Swipe callbacks come repeatedly during one gesture, so the current position is
                // read only when no target is pending (fastForwardPos is 0).
                if (fastForwardPos == 0) //由于连续多次调用onGestureSwipe方法，防止每次将最初的时间都更新
                    fastForwardPos = videoView.getCurrentPosition();
                // When end is true the accumulated target is committed by a seek and the
                // sentinel is reset to 0. Otherwise the target only moves by 10 s and the progress
                // view previews it.
                if (end) {
                    if (fastForwardPos < 0)
                        fastForwardPos = 0;
                    videoView.seekTo(fastForwardPos);
                    if (videoView.isCompletedState())
                        videoView.start();
                    fastForwardPos = 0;
                } else {
                    // Going below zero stores -1 instead of 0, because 0 would make the next
                    // callback read the current position again. Example: at 25000 three moves give
                    // 15000, 5000, then -1; on end, -1 is raised to 0 and the seek goes to 0.
                    fastForwardPos -= 10000; //每次回退10秒
                    if (fastForwardPos <= 0) {
                        fastForwardPos = -1;
                    }
                }
                // The progress view previews the target during the swipe and gets end so it can
                // finish the preview; the false/true last argument tells a backward swipe from a
                // forward one.
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), end, false);
            }
        });
        //右滑手势快进操作
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(TAG, String.format("SwipeRight %b %b", start, end));
                // Same sentinel rule as the left swipe: the start position is read once per
                // gesture.
                if (fastForwardPos == 0) { //由于连续多次调用onGestureSwipe方法，防止每次将最初的时间都更新
                    fastForwardPos = videoView.getCurrentPosition();
                }
                // On end the target is clamped to the duration. A video that has not completed
                // just seeks; a completed one seeks and restarts only if the target is short of
                // the end, so a swipe to the very end after completion does nothing. The target is
                // then reset to 0.
                if (end) {
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                    if (!videoView.isCompletedState()) {
                        videoView.seekTo(fastForwardPos);
                    } else if (videoView.isCompletedState() && fastForwardPos != videoView.getDuration()) {
                        videoView.seekTo(fastForwardPos);
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    // Example with duration 60000 and position 45000: one move gives 55000, the
                    // next 65000, which is clamped to 60000.
                    fastForwardPos += 10000;//每次快进10秒
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), end, true);
            }
        });
        //videoView的单击事件
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // Taps toggle the controller only while the video is in a playback state or has
                // ended on an exception with a controller present; other taps are ignored.
                if (videoView.isInPlaybackState() || (videoView.isExceptionCompleted() && polyvPlayerMediaController != null)) {
                    if (polyvPlayerMediaController.isShowing())
                        polyvPlayerMediaController.hide();
                    else
                        polyvPlayerMediaController.show();
                }
            }
        });

    }

    /**
     * Returns at once on an empty vid. Otherwise it shows the player, pins its layout, releases
     * the previous playback, hides the controller and the buffering spinner and clears the
     * progress maximum before loading the new vid.
     */
    public void play(String vid, boolean isMustFromLocal) {
        //判断id是否为空
        if (TextUtils.isEmpty(vid)) {
            return;
        }

        //展示视频
        if (viewLayoutParent.getVisibility() == View.GONE) {
            viewLayoutParent.setVisibility(View.VISIBLE);
        }
        //禁止滚动
        setNoScroll();
        //释放当前播放
        videoView.release();
        polyvPlayerMediaController.hide();
        loadingProgress.setVisibility(View.GONE);
        progressView.resetMaxValue();

        // 这里做网络判断
        if (NetWorkUtils.isWifiConnected(mContext)) {
            //设置videoView的vid
            if (activityFlage != null && activityFlage.equals("1"))
                videoView.setVid(vid, bitrate, isMustFromLocal);
            else if (activityFlage != null && activityFlage.equals("2"))
                videoView.setVideoURI((Uri.parse(vid)));
            else
                videoView.setVid(vid, bitrate, isMustFromLocal);
            Log.e("videopath", "2--->" + vid);
        } else {
            allNoWifi.setVisibility(View.VISIBLE);
            btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allNoWifi.setVisibility(View.GONE);
                    videoView.setVid(vid, bitrate, isMustFromLocal);
                }
            });
        }
    }

    /**
     * The cast requires the preview view to sit in an AppBarLayout, or it throws
     * ClassCastException. The flags are cleared only if some are set, so repeat calls change
     * nothing; the preview also takes the player parent's height when they are cleared.
     */
    public void setNoScroll() {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) polyvPlayerFirstStartView.getLayoutParams();
        if (layoutParams.getScrollFlags() != 0) {
            layoutParams.setScrollFlags(0);
            layoutParams.height = viewLayoutParent.getLayoutParams().height;
            polyvPlayerFirstStartView.setLayoutParams(layoutParams);
        }
    }

    /**
     * An empty vid leaves the cover without a play button or callback, so playback can never start
     * from it.
     */
    private void setTopPlayVideo(final String vid) {
        if (!TextUtils.isEmpty(vid)) {
            polyvPlayerFirstStartView.showPlayBtn();
            polyvPlayerFirstStartView.setCallback(new PolyvPlayerPreviewView.Callback() {
                @Override
                public void onClickStart() {
                    //播放视频
                    if (LoginUtils.isLogin(mContext, getIsLogin()))
                        play(vid, false);
                }
            });
        }
    }

    private void detinfo(String vId, String coursetype) {
        //根据课程类型设置封面
        if (coursetype.equals("1"))
            polyvPlayerFirstStartView.show("", R.mipmap.course_1, R.mipmap.oursedetails_play);
        else if (coursetype.equals("2"))
            polyvPlayerFirstStartView.show("", R.mipmap.course_2, R.mipmap.oursedetails_play);
        else
            polyvPlayerFirstStartView.show("", R.mipmap.course_3, R.mipmap.oursedetails_play);
        // Pins the cover in place before the start callback is attached.
        setNoScroll();

        //视频播放id
        setTopPlayVideo(vId);
    }

    private void getCourse(String id, String type, String mobile, String name, String courseName, String courseId) {
        // mContext is cast to FragmentActivity, so it must be one for the request to be built.
        new MyLoader(((FragmentActivity) mContext))
                .insclue(id, type, mobile, name, courseName, courseId).subscribe(new SxlSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Only a successful result opens the course dialog; onFinish does nothing extra.
                DialogUtils.showGetCourseDialog(mContext);
            }

            @Override
            protected void onFinish() {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // After the base teardown the player is destroyed and the cover and controller are
        // switched off.
        super.onDestroy();
        // 释放播放器资源
        videoView.destroy();
        polyvPlayerFirstStartView.hide();
        polyvPlayerMediaController.disable();
    }
}
