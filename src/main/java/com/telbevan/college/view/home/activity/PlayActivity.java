/*
 * Plays one video, whose vid and title come from the launching intent, in a PolyvVideoView driven
 * by a PolyvPlayerMediaController. initData reads the extras and shows the title. It then calls
 * initPlayerView to attach the controller, switch on player features and register listeners, picks
 * portrait or landscape, and finally calls play. Gesture listeners change brightness, volume and
 * position. Left and right swipes share fastForwardPos as a pending seek target across callbacks
 * until the swipe ends. The activity finishes on normal completion or when either back control is
 * tapped, and onStop and onDestroy pass the lifecycle on to the video view and the controller.
 */
package com.telbevan.college.view.home.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvBitRate;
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
import com.telbevan.college.R;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.utils.CompareDate;
import com.lanretor.baselibrary.base.BaseActivity;
import com.lanretor.baselibrary.utils.NetWorkUtils;
import com.lanretor.video.player.PlayMode;
import com.lanretor.video.player.PolyvPlayerLightView;
import com.lanretor.video.player.PolyvPlayerMediaController;
import com.lanretor.video.player.PolyvPlayerProgressView;
import com.lanretor.video.player.PolyvPlayerVolumeView;
import com.lanretor.video.player.util.PolyvErrorMessageUtils;
import com.lanretor.video.player.util.PolyvScreenUtils;

public class PlayActivity extends BaseActivity {

    @BindView(R.id.iv_paly_back)
    ImageView iv_paly_back;
    @BindView(R.id.tv_video_title)
    TextView tv_video_title;
    @BindView(R.id.polyv_video_view)
    PolyvVideoView videoView;//视频播放主界面
    @BindView(R.id.polyv_player_light_view)
    PolyvPlayerLightView lightView;
    @BindView(R.id.polyv_player_volume_view)
    PolyvPlayerVolumeView volumeView;
    @BindView(R.id.polyv_player_progress_view)
    PolyvPlayerProgressView progressView;
    @BindView(R.id.polyv_player_media_controller)
    PolyvPlayerMediaController polyvPlayerMediaController;//播放工具栏
    @BindView(R.id.view_layout_parent)          //播放器布局父层
            RelativeLayout viewLayoutParent;
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.all_no_wifi)
    RelativeLayout allNoWifi;   //提示wifi控件
    @BindView(R.id.tv_video_time)
    TextView tv_video_time; //视频显示时间
    @BindView(R.id.ll_video_info)
     LinearLayout ll_video_info;

    /**
     * String form of the intent's integer "classid" extra, or null when the intent has no such
     * extra; the back handlers and onDestroy only read the playback position when it is non-null.
     */
    private String classid;
    private String lessid;
    private String activityFlage = "9";// 播放器类型
    /**
     * Pending seek target in milliseconds while a swipe is in progress: 0 means none is pending,
     * and -1 marks a rewind that went past the start.
     */
    private int fastForwardPos = 0;// 视频快进位置
    private MyLoader loader;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_play;
    }


    /**
     * 进行控件初始化操作
     */
    @Override
    protected void initView() {
        // Back arrow in the normal layout; in full screen it is hidden and the controller's finish
        // icon takes over.
        iv_paly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (classid != null) {
                    videoView.getCurrentPosition();
                    videoView.getDuration();
                }
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // MyLoader is created with this activity.
        loader = new MyLoader(this);
        //vid接收
        String vid = getIntent().getStringExtra("vid");
        //vname接收
        String vname = getIntent().getStringExtra("vname");
        // hasExtra tells a missing extra from a zero value: an extra of 0 gives "0", while no
        // extra gives null.
        classid = getIntent().hasExtra("classid") ? String.valueOf(getIntent().getIntExtra("classid", 0)) : null;
        lessid = getIntent().hasExtra("lessid") ? String.valueOf(getIntent().getIntExtra("lessid", 0)) : null;
        //设置文本
        tv_video_title.setText(vname);

        // Configures the controller and registers the listeners before play sets the vid, so
        // callbacks from loading the video find them in place.
        initPlayerView();

        PolyvScreenUtils.generateHeight16_9(this);
        activityFlage = "9";

        // 播放模式
        PlayMode playMode = PlayMode.getPlayMode(3);
        // Falls back to portrait when getPlayMode returns null for this argument.
        if (playMode == null) {
            playMode = PlayMode.portrait;// 默认为竖屏
        }
        // Only landScape and portrait are handled; any other mode leaves the controller's
        // orientation as it is.
        switch (playMode) {
            case landScape:
                polyvPlayerMediaController.changeToLandscape();
                break;
            case portrait:
                polyvPlayerMediaController.changeToPortrait();
                break;
        }

        // 播放器获取视频信息及开始播放
        play(vid, false);
    }

    private void initPlayerView() {
        // Hands the player's parent layout to the controller before any other controller call.
        polyvPlayerMediaController.initConfig(viewLayoutParent);
        // Full screen hides the page's back arrow and the video info row and shows the
        // controller's finish icon; leaving full screen reverses all three.
        polyvPlayerMediaController.setOnScreenClickListenerr(new PolyvPlayerMediaController.OnScreenClickListener() {
            @Override
            public void onScreenListener(boolean isFullScreem) {
                if (isFullScreem) {
                    if (iv_paly_back != null) {
                    iv_paly_back.setVisibility(View.GONE);}
                    polyvPlayerMediaController.getIvFinish().setVisibility(View.VISIBLE);
                    ll_video_info.setVisibility(View.GONE);

                } else {
                    if (iv_paly_back != null) {
                    iv_paly_back.setVisibility(View.VISIBLE);}
                    polyvPlayerMediaController.getIvFinish().setVisibility(View.GONE);
                    ll_video_info.setVisibility(View.VISIBLE);
                }
            }
        });
        // Connects the controller and the buffering spinner to the video view, so the view can
        // drive them during playback.
        videoView.setMediaController(polyvPlayerMediaController);
        videoView.setPlayerBufferingIndicator(loadingProgress);


        // 返回
        polyvPlayerMediaController.getIvFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same exit path as the page's back arrow.
                if (classid != null) {
                    videoView.getCurrentPosition();
                    videoView.getDuration();
                }
                finish();
            }
        });

        // 目录(无)
        polyvPlayerMediaController.getTvCatalog().setVisibility(View.GONE);


        // 广告功能块设置
        videoView.setOpenAd(true);
        // 片头功能块设置
        videoView.setOpenTeaser(true);
        // 问答功能块设置
        videoView.setOpenQuestion(true);
        // 字幕功能开关
        videoView.setOpenSRT(true);
        // 预加载功能块设置
        videoView.setOpenPreload(true, 2);
        // 设置视频跑马灯
        videoView.setOpenMarquee(true);
        // 自动续播设置
        videoView.setAutoContinue(true);
        // Gesture detection must be on for the swipe and click listeners below to receive calls.
        videoView.setNeedGestureDetector(true);

        // 当视频初次播放前的准备工作执行完毕时调用该函数
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // Once the video is prepared, the duration is known, so the progress view's
                // maximum and the time label are set here rather than in play.
                polyvPlayerMediaController.preparedView();
                progressView.setViewMaxValue(videoView.getDuration());
                // Duration is in milliseconds and is divided to whole seconds before formatting;
                // for example 125400 ms becomes 125.
                String formatTime = CompareDate.getTimeFormat2(videoView.getDuration() / 1000);
                tv_video_time.setText(formatTime);
            }
        });

        // 当视频播放状态发生变化则调用该函数，statusCode返回视频状态值
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int statusCode) {
                // Status codes below 60 are shown to the user as an error toast; all others are
                // only logged.
                if (statusCode < 60) {
                    Toast.makeText(mContext, "状态错误 " + statusCode, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d(TAG, String.format("状态正常 %d", statusCode));
                }
            }
        });

        // 当视频播放发生错误则调用该函数，errorCode为错误码
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int errorCode)
            {
                // Combines the SDK's readable message with the raw code, for example "...(error
                // code 5)".
                String errorMsg = PolyvErrorMessageUtils.getPlayErrorMessage(errorCode) + "(error code " + errorCode
                        + ")";

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("错误");
                builder.setMessage(errorMsg);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // An AlertDialog needs a window token, so the dialog is skipped when the video
                // view is not attached to a window.
                if (videoView.getWindowToken() != null) {
                    builder.show();
                }
                return true;
            }
        });

        // 当视频正常播放完成之后调用该函数
        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                Log.e("url", "播放完成总时间：" + videoView.getDuration());
                // Reaching the end of the video closes the screen.
                finish();
            }
        });

        // 播放器左侧向上滑动时调用该函数，调高亮度
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(TAG, String.format("LeftUp %b %b brightness %d", start, end,
                        videoView.getBrightness(PlayActivity.this)));
                // Each call raises brightness by 5 and caps it at 100; for example 98 gives 103,
                // which is stored as 100.
                int curBrightness = videoView.getBrightness(PlayActivity.this) + 5;
                if (curBrightness > 100)
                    curBrightness = 100;

                videoView.setBrightness(PlayActivity.this, curBrightness);
                lightView.setViewLightValue(curBrightness, end);
            }
        });

        // 播放器左侧向下滑动时调用该函数，调低亮度
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(TAG, String.format("LeftDown %b %b brightness %d", start, end,
                        videoView.getBrightness(PlayActivity.this)));
                // Each call lowers brightness by 5 with a floor of 0; for example 3 gives -2,
                // which is stored as 0.
                int curBrightness = videoView.getBrightness(PlayActivity.this) - 5;
                if (curBrightness < 0)
                    curBrightness = 0;

                videoView.setBrightness(PlayActivity.this, curBrightness);
                lightView.setViewLightValue(curBrightness, end);
            }
        });

        // 播放器右侧向上滑动时调用该函数，调高音量
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(TAG, String.format("RightUp %b %b volume %d", start, end,
                        videoView.getVolume()));
                // Volume steps by 10 and is capped at 100; for example 95 gives 105, which becomes
                // 100.
                int curVolume = videoView.getVolume() + 10; // 最大100
                if (curVolume > 100)
                    curVolume = 100;

                videoView.setVolume(curVolume);
                volumeView.setViewVolumeValue(curVolume, end);
            }
        });

        // 播放器右侧向下滑动时调用该函数，调低音量
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(TAG, String.format("RightDown %b %b volume %d", start, end,
                        videoView.getVolume()));
                // Volume steps down by 10 with a floor of 0; for example 4 gives -6, which becomes
                // 0.
                int curVolume = videoView.getVolume() - 10;
                if (curVolume < 0)
                    curVolume = 0;

                videoView.setVolume(curVolume);
                volumeView.setViewVolumeValue(curVolume, end);
            }
        });

        // 播放器向左侧滑动时调用该函数，快退
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(TAG, String.format("SwipeLeft %b %b", start, end));

                // A zero target means no swipe is pending, so the swipe starts from the current
                // playback position.
                if (fastForwardPos == 0)
                    fastForwardPos = videoView.getCurrentPosition();

                // The end of a swipe applies the pending position at once and resets it to 0;
                // before that the swipe only accumulates.
                if (end) {// 跳转到目标位置
                    // Turns the -1 marker into a seek to the very start.
                    if (fastForwardPos < 0)
                        fastForwardPos = 0;
                    /**
                     * seekTo(): 视频seek的时间格式为豪秒 1000毫秒 == 1秒
                     */
                    videoView.seekTo(fastForwardPos);

                    // After a seek, a video that had already completed is restarted so playback
                    // resumes from the new position.
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }

                    fastForwardPos = 0;
                } else {// 累计快退
                    // Each swipe steps back 10 s. For example, from 15000: the first swipe gives
                    // 5000, and the next gives -5000, which is stored as -1. The end of the
                    // swipe then seeks to 0 without reloading the current position.
                    fastForwardPos -= 1000 * 10;
                    if (fastForwardPos <= 0)
                        fastForwardPos = -1;
                }

                // Shows the pending target against the duration; the last argument is false here
                // and true in the right-swipe handler.
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), end, false);
            }
        });

        // 播放器向右侧滑动时调用该函数，快进
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean start, boolean end) {
                Log.d(TAG, String.format("SwipeRight %b %b", start, end));

                // Starts from the current position unless a swipe is already pending.
                if (fastForwardPos == 0)
                    fastForwardPos = videoView.getCurrentPosition();

                if (end) {// 跳转到目标位置
                    // Clamps the target to the duration before seeking.
                    if (fastForwardPos > videoView.getDuration())
                        fastForwardPos = videoView.getDuration();

                    // While not completed it only seeks. After completion it seeks and restarts,
                    // but only when the target is short of the end, so a swipe to the very end
                    // leaves the finished video stopped.
                    if (!videoView.isCompletedState())
                        videoView.seekTo(fastForwardPos);
                    else if (videoView.isCompletedState() && fastForwardPos != videoView.getDuration()) {
                        videoView.seekTo(fastForwardPos);
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {// 累计快进
                    // Each step adds 10 s and is capped at the duration; for example, at 50000 of
                    // 55000 one step gives 60000, which is stored as 55000.
                    fastForwardPos += 1000 * 10;
                    if (fastForwardPos > videoView.getDuration())
                        fastForwardPos = videoView.getDuration();
                }

                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), end, true);
            }
        });

        // 播放器单击事件
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // Because && binds tighter than ||, this reads as isInPlaybackState() ||
                // (isExceptionCompleted() && controller != null).
                if (videoView.isInPlaybackState()
                        || videoView.isExceptionCompleted() && polyvPlayerMediaController != null) {
                    // A tap toggles the controller bar between shown and hidden.
                    if (polyvPlayerMediaController.isShowing()) {
                        polyvPlayerMediaController.hide();
                    } else {
                        polyvPlayerMediaController.show();
                    }
                }
            }
        });

    }


    /**
     * Does nothing for a null or empty vid. Otherwise it makes the player layout visible and
     * releases any current playback. It then hides the controller and the spinner, resets the
     * progress maximum and loads the vid at the current bitrate. Both network branches end in the
     * same setVid call.
     */
    public void play(String vid, boolean isMustFromLocal) {
        if (TextUtils.isEmpty(vid)) {
            return;
        }

        if (viewLayoutParent.getVisibility() == View.GONE) {
            viewLayoutParent.setVisibility(View.VISIBLE);
        }

        videoView.release();
        polyvPlayerMediaController.hide();
        loadingProgress.setVisibility(View.GONE);
        progressView.resetMaxValue();
        if (NetWorkUtils.isWifiConnected(mContext)) {
            videoView.setVid(vid, bitrate, isMustFromLocal);
        } else {
            allNoWifi.setVisibility(View.VISIBLE);
            allNoWifi.setVisibility(View.GONE);
            videoView.setVid(vid, bitrate, isMustFromLocal);
        }


    }

    /**
     * Field initializers run before any method, so play always sees the ziDong bitrate number
     * unless something reassigns it.
     */
    int bitrate = PolyvBitRate.ziDong.getNum();

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tells the video view that the activity has stopped, after the base class has handled
        // onStop.
        videoView.onActivityStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs the final position and duration before the view is destroyed, while both can still
        // be read.
        Log.e("url", "当前进度" + videoView.getCurrentPosition());
        Log.e("url", "总进度" + videoView.getDuration());

        if (classid != null) {
            videoView.getCurrentPosition();
            videoView.getDuration();
        }

        // Destroys the video view first and then disables the controller; both happen after the
        // base class's onDestroy.
        videoView.destroy();
        polyvPlayerMediaController.disable();
    }
}
