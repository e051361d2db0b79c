/*
 * Shows a course detail screen: a video player at the top, a course title, an intro image, a web
 * page with the course introduction, and buttons for requesting a free trial and opening a support
 * chat. initView first sets up the player's controller, gesture listeners and portrait layout.
 * initData then reads the CourseBean extra, fills the views and sets up the preview so that a tap
 * starts play for a logged-in user. play resets the player and picks a source by activityFlage and
 * network type. fastForwardPos is state shared by the two horizontal swipe listeners, and
 * onDestroy tears down the video view, preview and controller.
 */
package com.telbevan.college.view.my.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
import com.telbevan.college.model.bean.CourseBean;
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

import java.io.File;

/**
 * 功能描述:我的课程详情
 */
public class MyCourseDetailActivity extends BaseAct {
    /** 视频控件 */
    @BindView(R.id.polyv_video_view)
    PolyvVideoView videoView;
    /** 播放前预览视图 */
    @BindView(R.id.polyv_player_first_start_view)
    PolyvPlayerPreviewView polyvPlayerFirstStartView;
    /** 媒体控制器 */
    @BindView(R.id.polyv_player_media_controller)
    PolyvPlayerMediaController polyvPlayerMediaController;
    /** 跑马灯 */
    @BindView(R.id.polyv_marquee_view)
    PolyvMarqueeView marqueeView;
    /** 亮度控制器 */
    @BindView(R.id.polyv_player_light_view)
    PolyvPlayerLightView lightView;
    /** 调整进度 */
    @BindView(R.id.polyv_player_progress_view)
    PolyvPlayerProgressView progressView;
    /** 音量控制器 */
    @BindView(R.id.polyv_player_volume_view)
    PolyvPlayerVolumeView volumeView;
    /**
     * Shown on the no-Wi-Fi overlay; play gives it a click listener that hides the overlay and
     * loads the video by vid.
     */
    @BindView(R.id.btn_play)
    Button btnPlay;
    @BindView(R.id.tv_det_html)
    TextView tv_det_html;
    /** 非wifi提示界面 */
    @BindView(R.id.all_no_wifi)
    RelativeLayout allNoWifi;
    /**
     * Hosts the course introduction page; setWebView configures it and sends each navigation
     * through the scheme router first.
     */
    @BindView(R.id.class_web)
    WebView class_web;
    /** 加载框 */
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    /** 顶部标题 */
    @BindView(R.id.all_top)
    RelativeLayout allTop;
    /** 视频播放容器 */
    @BindView(R.id.view_layout_parent)
    RelativeLayout viewLayoutParent;
    /** 立即报名 */
    @BindView(R.id.bt_course_promptly_sign)
    Button bt_course_promptly_sign;
    /** 在线客服 */
    @BindView(R.id.ll_consulting)
    LinearLayout ll_consulting;
    /** 课程名 */
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    /** 图片 */
    @BindView(R.id.iv_jstu)
    ImageView iv_jstu;
    /**
     * Pending seek target shared by both horizontal swipe listeners, in the units of
     * getCurrentPosition and stepped by 10000 per callback. 0 means no gesture is in progress, so
     * the next swipe reloads the current position. -1 marks a target clamped at the start.
     */
    private int fastForwardPos = 0;
    private WebSettings settings;
    /**
     * Source selector read by play: "2" treats the string as a URI, and every other value loads it
     * by vid through the SDK. initView sets it to "9".
     */
    private String activityFlage = "9";
    private String url;
    /**
     * Bitrate passed to each setVid call; it starts at the SDK's automatic level.
     */
    int bitrate = PolyvBitRate.ziDong.getNum();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleView().setText("课程详情页");
        initPlayerView();
        PolyvScreenUtils.generateHeight16_9(this);
        //竖屏
        int code = PlayMode.portrait.getCode();
        activityFlage = "9";
        // The null check falls back to portrait if the code maps to no play mode, so the switch
        // always has a mode to act on.
        PlayMode playMode = PlayMode.getPlayMode(code);
        if (playMode == null)
            playMode = PlayMode.portrait;
        switch (playMode) {
            case landScape:
                polyvPlayerMediaController.changeToLandscape();
                break;
            case portrait:
                polyvPlayerMediaController.changeToPortrait();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Requires a serializable CourseBean under the "data" key; without it the next line throws
        // NullPointerException.
        CourseBean data = (CourseBean) getIntent().getSerializableExtra("data");
        // The introduction field is used as an address twice: Glide downloads it as a file for the
        // image view, and setWebView loads it into the web view.
        String introduction = data.getIntroduction();
        // downloadOnly fetches the resource to a local File, and setImageURI then decodes it from
        // that file URI on the image view itself.
        Glide.with(mContext).load(introduction).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                Uri imageUri = Uri.fromFile(resource);
                iv_jstu.setImageURI(imageUri);
            }
        });
        tv_course_title.setText(data.getCourse_title());
        // Shows the cover picture with a play button and wires the preview so that tapping it
        // plays this course's video.
        detinfo(data.getVideo(), data.getCourse_pic());
        //课程详情跳转立即试听
        bt_course_promptly_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ddddddd", "试听");
                // The request is sent only when ClickUtils.isFastClick returns true.
                if (ClickUtils.isFastClick()) {
                    // The stored user is read three times. The uid is concatenated into a string,
                    // so a null Long is sent as the text "null".
                    Long uid = DbUserInfoUtils.getInstance(mContext).getUserInfo().getUid();
                    String mobile = DbUserInfoUtils.getInstance(mContext).getUserInfo().getMobile();
                    String name = DbUserInfoUtils.getInstance(mContext).getUserInfo().getNickname();
                    Log.e("url", "uid" + uid + "mobile:" + mobile + "name:" + name);
                    // Type "1", content "免费试听" and course id "448" are fixed and do not depend on
                    // the CourseBean shown.
                    getCourse(uid + "", "1", mobile, name, "免费试听", "448");
                }
            }
        });
        //在线客服
        ll_consulting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ddddddd", "客服");
                // Opens the support chat in WebViewActivity, passing the page address as "path"
                // and the screen title as "title".
                Intent intent = new Intent();
                intent.putExtra("path", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1");
                intent.putExtra("title", "客服");
                intent.setClass(mContext, WebViewActivity.class);
                startActivity(intent);
            }
        });
        // Loaded after the click listeners are set, using the same introduction address as the
        // image.
        setWebView(introduction);
    }

    /**
     * 展示web内容
     */
    private void setWebView(String url) {
        class_web.getSettings().setBlockNetworkImage(false);
        // The mixed-content setting exists only from API 21 on; here HTTP subresources on HTTPS
        // pages are refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            class_web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        class_web.setWebViewClient(new WebViewClient() {
            // The router gets the first chance at each URL. Anything it does not handle is loaded
            // in this same view, and returning true in both branches keeps navigation out of an
            // external app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //优先交给路由处理。如果不能处理，再自行处理url
                if (SchemeRouter.handle(MyCourseDetailActivity.this, url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        // A single-column layout with overview mode fits the page to the screen width, and the
        // built-in zoom controls let the user enlarge it.
        class_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        class_web.getSettings().setLoadWithOverviewMode(true);
        class_web.getSettings().setSupportZoom(true);
        class_web.getSettings().setBuiltInZoomControls(true);
        class_web.getSettings().setJavaScriptEnabled(true);
        class_web.getSettings().setBlockNetworkImage(false);
        class_web.loadUrl(url);
    }

    private void initPlayerView() {
        polyvPlayerMediaController.initConfig(viewLayoutParent);
        polyvPlayerMediaController.setOnScreenClickListenerr(new PolyvPlayerMediaController.OnScreenClickListener() {
            @Override
            public void onScreenListener(boolean isFullScreen) {
                // Full screen hides the activity's top title bar and shows the controller's own
                // finish button; leaving full screen reverses both.
                if (isFullScreen) {
                    if (allTop != null) {
                        allTop.setVisibility(View.GONE);
                    }
                    polyvPlayerMediaController.getIvFinish().setVisibility(View.VISIBLE);
                } else {
                    if (allTop != null) {
                        allTop.setVisibility(View.VISIBLE);
                    }
                    polyvPlayerMediaController.getIvFinish().setVisibility(View.GONE);
                }
            }
        });
        videoView.setMediaController(polyvPlayerMediaController);
        // The SDK drives loadingProgress while buffering; play hides it again at the start of each
        // new load.
        videoView.setPlayerBufferingIndicator(loadingProgress);
        polyvPlayerMediaController.getIvFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // The catalog control is hidden on this screen.
        polyvPlayerMediaController.getTvCatalog().setVisibility(View.GONE);
        videoView.setOpenAd(true);
        videoView.setOpenTeaser(true);
        videoView.setOpenQuestion(true);
        videoView.setOpenSRT(true);
        videoView.setOpenPreload(true, 2);
        videoView.setOpenMarquee(true);
        videoView.setAutoContinue(true);
        videoView.setNeedGestureDetector(true);
        /**
         * 设置Prepared监听器
         */
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {

                polyvPlayerMediaController.preparedView();
                // The progress view's maximum is set from the duration only here, because a
                // duration is not available until the video is prepared.
                progressView.setViewMaxValue(videoView.getDuration());
            }
        });
        /**
         * 设置视频状态监听器
         */
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {

                // Statuses below 60 are shown to the user as a toast, and the rest are only
                // logged.
                if (status < 60) {
                    Toast.makeText(mContext, "状态错误 " + status, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d(TAG, String.format("状态正常 %d", status));
                }
            }
        });
        /**
         * 设置视频加载错误监听器
         */
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int what) {

                // The dialog text is the readable message followed by the numeric reason, so the
                // user and support can both see the code.
                String msg = PolyvErrorMessageUtils.getPlayErrorMessage(what);
                final String s = msg + "(error code " + what + ")";
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("错误");
                builder.setMessage(s);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The dialog is shown only while the video view is attached to a window. Showing
                // it without a window token would throw, for example after the activity has
                // finished.
                if (videoView.getWindowToken() != null) {
                    builder.show();
                }
                return true;
            }
        });
        /**
         * 设置视频播放完成监听器
         */
        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {

            }
        });
        /**
         * 设置向左上滑手势监听器
         */
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean begin, boolean isFullScreen) {
                Log.d(TAG, String.format("LeftUp %b %b brightness %d", begin, isFullScreen, videoView.getBrightness(MyCourseDetailActivity.this)));
                // Each left-up callback raises brightness by 5, capped at 100. For example, 97
                // becomes 100, not 102, and the light view shows the clamped value.
                int brightness = videoView.getBrightness(MyCourseDetailActivity.this) + 5;
                if (brightness > 100) {
                    brightness = 100;
                }
                videoView.setBrightness(MyCourseDetailActivity.this, brightness);
                lightView.setViewLightValue(brightness, isFullScreen);
            }
        });
        /**
         * 设置向左下滑手势监听器
         */
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean begin, boolean isFullScreen) {
                Log.d(TAG, String.format("LeftDown %b %b brightness %d", begin, isFullScreen, videoView.getBrightness(MyCourseDetailActivity.this)));
                // Each left-down callback lowers brightness by 5, floored at 0. For example, 3
                // becomes 0, not -2.
                int brightness = videoView.getBrightness(MyCourseDetailActivity.this) - 5;
                if (brightness < 0) {
                    brightness = 0;
                }
                videoView.setBrightness(MyCourseDetailActivity.this, brightness);
                lightView.setViewLightValue(brightness, isFullScreen);
            }
        });
        /**
         * 设置向右上滑手势监听器
         */
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean begin, boolean isFullScreen) {
                Log.d(TAG, String.format("RightUp %b %b volume %d", begin, isFullScreen, videoView.getVolume()));
                // Each right-up callback raises the volume by 10, capped at 100. For example, 95
                // becomes 100.
                int volume = videoView.getVolume() + 10;
                if (volume > 100) {
                    volume = 100;
                }
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, isFullScreen);
            }
        });
        /**
         * 设置向右下滑手势监听器
         * 降低播放音量
         * 设置音量操作视图相应的值
         */
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean begin, boolean isFullScreen) {
                Log.d(TAG, String.format("RightDown %b %b volume %d", begin, isFullScreen, videoView.getVolume()));
                // Each right-down callback lowers the volume by 10, floored at 0. For example, 5
                // becomes 0, and the volume view shows 0.
                int volume = videoView.getVolume() - 10;
                if (volume < 0) {
                    volume = 0;
                }
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, isFullScreen);
            }
        });
        /**
         * 设置向左滑动的手势监听
         */
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean begin, boolean isFullScreen) {
                Log.d(TAG, String.format("SwipeLeft %b %b", begin, isFullScreen));
                // A zero target means a new gesture, so it starts from the current playback
                // position.
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (isFullScreen) {
                    // The full-screen branch commits the seek. A target left at -1 is clamped to
                    // 0, a completed video is restarted from there, and the target returns to 0
                    // for the next gesture.
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }
                    videoView.seekTo(fastForwardPos);
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    // Each other callback moves the target back by 10000. For example, from 25000
                    // it goes to 15000, then 5000, and then -5000 becomes -1. Using -1 instead of
                    // 0 stops the next callback from re-reading the current position.
                    fastForwardPos -= 10000;
                    if (fastForwardPos <= 0) {
                        fastForwardPos = -1;
                    }
                }
                // The last argument is false for a backward move; the right swipe passes true.
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isFullScreen, false);
            }
        });
        /**
         * 设置向右滑动的手势监听
         */
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean begin, boolean isFullScreen) {
                Log.d(TAG, String.format("SwipeRight %b %b", begin, isFullScreen));
                // Same start rule as the left swipe: a zero target begins from the current
                // position.
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (isFullScreen) {
                    // The target is clamped to the duration before committing. If playback had
                    // completed and the target equals the duration, there is neither a seek nor a
                    // start, so the video is not replayed from its end.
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
                    // Each other callback moves the target forward by 10000, capped at the
                    // duration. For example, with duration 60000 and position 55000, the target
                    // becomes 60000.
                    fastForwardPos += 10000;
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isFullScreen, true);
            }
        });
        /**
         * 设置点击屏幕的手势监听
         */
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean begin, boolean isFullScreen) {

                // Taps toggle the controller only during playback or after an exception-completed
                // state; at other times taps are ignored.
                if (videoView.isInPlaybackState() || (videoView.isExceptionCompleted() && polyvPlayerMediaController != null)) {
                    if (polyvPlayerMediaController.isShowing()) {
                        polyvPlayerMediaController.hide();
                    } else {
                        polyvPlayerMediaController.show();
                    }
                }
            }
        });
    }

    public void play(final String vid, final boolean isMustFromLocal) {
        // An empty or null vid is ignored, and the player is left untouched.
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        if (viewLayoutParent.getVisibility() == View.GONE) {
            viewLayoutParent.setVisibility(View.VISIBLE);
        }
        // Pins the preview view before playback so the app bar no longer scrolls it out of view.
        setNoScroll();
        // release drops any previous video before a new source is set. The progress maximum is
        // reset until onPrepared sets it from the new duration.
        videoView.release();
        polyvPlayerMediaController.hide();
        loadingProgress.setVisibility(View.GONE);
        progressView.resetMaxValue();
        // On Wi-Fi the video loads at once. Otherwise the no-Wi-Fi overlay appears, and btnPlay
        // loads the video by vid when tapped, whatever activityFlage holds.
        if (NetWorkUtils.isWifiConnected(mContext)) {
            // With activityFlage "9" from initView, neither "1" nor "2" matches, so the else
            // branch loads by vid; only "2" treats vid as a URI.
            if (activityFlage != null && activityFlage.equals("1")) {

                videoView.setVid(vid, bitrate, isMustFromLocal);
            } else if (activityFlage != null && activityFlage.equals("2")) {

                videoView.setVideoURI(Uri.parse(vid));
            } else {

                videoView.setVid(vid, bitrate, isMustFromLocal);
            }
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
     * 设置播放容器不能滚动
     */
    public void setNoScroll() {

        // The cast requires the preview view's parent to give it AppBarLayout.LayoutParams, so the
        // view must sit directly in an AppBarLayout.
        AppBarLayout.LayoutParams param = (AppBarLayout.LayoutParams) polyvPlayerFirstStartView.getLayoutParams();
        if (param.getScrollFlags() != 0) {//不等于0的情况设置一次就行了
            //当前是可以滚动的
            param.setScrollFlags(0);
            // The preview takes the player container's height so the two match. Because the flags
            // are now 0, later calls skip this block.
            param.height = viewLayoutParent.getLayoutParams().height;
            polyvPlayerFirstStartView.setLayoutParams(param);
        }
    }

    private void setTopPlayVideo(final String video) {
        // Without a video there is no play button or callback, and the preview only shows the
        // cover picture.
        if (TextUtils.isEmpty(video)) {

            return;
        } else {
            polyvPlayerFirstStartView.showPlayBtn();
            polyvPlayerFirstStartView.setCallback(new PolyvPlayerPreviewView.Callback() {
                @Override
                public void onClickStart() {
                    // Playback starts only when LoginUtils.isLogin accepts the base activity's
                    // login flag. play is called with isMustFromLocal false, so the video may come
                    // from the network.
                    if (LoginUtils.isLogin(mContext, getIsLogin())) {
                        play(video, false);
                    }
                }
            });
        }
    }

    private void detinfo(final String video, String pic) {

        // The preview shows the cover picture with this screen's play icon, and setNoScroll pins
        // it before the play callback is wired.
        polyvPlayerFirstStartView.show(pic, 0, R.mipmap.oursedetails_play);
        setNoScroll();
        setTopPlayVideo(video);
    }

    /**
     * 提交试听申请
     */
    private void getCourse(String uid, String type, String tel, String name, String content, String course_id) {
        // mContext is cast to FragmentActivity, so this needs the activity context. On success a
        // confirmation dialog is shown, and onFinish does nothing.
        new MyLoader(((FragmentActivity) mContext)).insclue(uid, type, tel, name, content, course_id).subscribe(new SxlSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                DialogUtils.showGetCourseDialog(mContext);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The video view is destroyed after the base cleanup, and then the preview is hidden and
        // the controller disabled so neither acts on the destroyed player.
        videoView.destroy();
        polyvPlayerFirstStartView.hide();
        polyvPlayerMediaController.disable();
    }
}
