/*
 * Drives the shared AudioPlayer singleton from one screen. One label works as a
 * play/pause/resume/stop button, another starts a fixed remote track, and a seek bar both shows
 * and sets the position. The activity registers itself for position and play-state callbacks.
 * Position callbacks are posted through handler to refresh the elapsed and total time labels, the
 * bar's progress and, through a buffering listener, its secondary progress from bProgress. The
 * seek listener scales a drag by duration, which only those posted updates write, so before the
 * first update a drag seeks to 0.
 */
package com.telbevan.college.view.courseonline.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.easefun.polyv.mediasdk.player.IMediaPlayer;
import com.easefun.polyv.mediasdk.player.IjkMediaPlayer;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.utils.CountDownMSTimerUtils;
import com.lanretor.video.Constants;
import com.lanretor.video.audio.player.AudioPlayer;
import com.lanretor.video.audio.utils.FileUtils;
import com.lanretor.video.audio.utils.TimeUtils;

public class AudioPlayActivity extends BaseAct implements AudioPlayer.OnCurrentPositionListener, AudioPlayer.OnPLayStateListener {

    @BindView(R.id.tv_s)
    TextView tvS;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_e)
    TextView tvE;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_d)
    TextView tvD;
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * View work from position callbacks is posted to the thread that built the activity. onDestroy
     * sets this to null so later updates stop posting.
     */
    Handler handler = new Handler();
    private IjkMediaPlayer timeAndSeek;
    /**
     * Track length in milliseconds, read from the player in each posted position update. It stays
     * 0 until the first one.
     */
    long duration;
    /**
     * Buffered percentage shown as the bar's secondary progress. It is reset to 0 before
     * streaming, set to 100 for a local file, and afterwards only raised by the buffering
     * listener.
     */
    int bProgress;
    private CountDownMSTimerUtils Time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_play;
    }

    @Override
    protected void initView() {
        super.initView();
        // The countdown has its own label, tvD; tvE shows only the track duration, from
        // onCurrentPosition. onDestroy cancels it.
        Time = new CountDownMSTimerUtils(tvD, 16_100_000L, 1000L);
        Time.start();

        // The player is a process-wide singleton, so it may already be playing when the screen
        // opens. The label is set from its current state and left as laid out when there is no
        // media player yet.
        AudioPlayer audioPlayer = AudioPlayer.getAudioPlayer();
        audioPlayer.setOnCurrentPositionListener(this);
        audioPlayer.setOnPLayStateListener(this);

        Log.i("aaa", "run: " + audioPlayer);
        if (audioPlayer.getMediaPlayer() != null) {
            if (audioPlayer.getMediaPlayer().isPlaying()) {
                tv.setText("暂停");
            } else {
                tv.setText("播放");
            }
        }

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Streaming starts with nothing counted as buffered.
                bProgress = 0;
                audioPlayer.playWithUrl("http://audio-cdn.example/riyu/yiqiyihui/d2j.mp3");

            }
        });


        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the state: play starts a track, pause pauses, the resume label
                // restarts the paused player, and any other text stops it.
                if (tv.getText().equals("播放")) {
                    // A downloaded copy under AUDIO_PATH is played locally and counted as fully
                    // buffered (100). Otherwise the remote file is streamed, starting from 0.
                    if (FileUtils.isExists(Constants.AUDIO_PATH + "d1j")) {
                        bProgress = 100;
                        audioPlayer.playWithFilePath(Constants.AUDIO_PATH + "d1j");


                    } else {
                        bProgress = 0;
                        audioPlayer.playWithUrl("http://audio-cdn.example/riyu/yiqiyihui/d1j.mp3");
                    }

                } else if (tv.getText().equals("暂停")) {
                    audioPlayer.pause();
                } else if (tv.getText().equals("再次播放")) {
                    audioPlayer.start();
                } else {
                    audioPlayer.stop();
                }
            }
        });


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last progress reported during the drag, read when the drag ends.
            int pro;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                pro = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                IjkMediaPlayer mediaplayer = AudioPlayer.getAudioPlayer().getMediaPlayer();
                if (mediaplayer != null) {
                    // The seek is applied only while playing. A drag on a paused or stopped player
                    // does not reach the player.
                    if (mediaplayer.isPlaying()) {
                        // Scales bar progress back to milliseconds in long arithmetic. Progress 50
                        // of max 100 on a 120000 ms track seeks to 60000.
                        long seekPos = pro * duration / bar.getMax();
                        Log.i("aaa", "onProgressChanged: " + seekPos);
                        mediaplayer.seekTo(seekPos);
                    }
                }
            }
        });


    }


    //当前时间回调
    @Override
    public void onCurrentPosition(long currentPosition) {

        Log.i("aaa", "run: " + currentPosition);
        // Position 0 is skipped, and so is any call when the views are not bound.
        if (currentPosition == 0) {
            return;
        } else if (tvS == null) {
            return;
        }
        // View updates run on handler's thread. After onDestroy handler is null and nothing is
        // posted.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    // Read inside the runnable, so duration reflects the player when the update
                    // runs, not when the callback arrived.
                    duration = (int) AudioPlayer.getAudioPlayer().getMediaPlayer().getDuration();
                    Log.i("aaa", "duration: " + duration);

                    tvS.setText(TimeUtils.getTime((int) (currentPosition / 1000)));
                    // A duration still unknown (0) leaves the bar at 0. For example, max 100,
                    // position 30000 and duration 120000 give 25.
                    long pos = duration > 0 ? seekBar.getMax() * currentPosition / duration : 0;
                    Log.i("aaa", "pos: " + pos);
                    seekBar.setProgress((int) pos);

                    // A played position beyond the buffered percentage is only logged.
                    if ((int) pos > bProgress) {
                        Log.i("aaa", "提示缓存中... " + pos);
                    }
                    tvE.setText(TimeUtils.getTime((int) (duration / 1000)));
                    // Max is fixed at 100 so progress and the buffering percent share one scale.
                    seekBar.setMax(100);
                    // The buffering listener is set again on every posted update, on whatever
                    // media player the singleton holds at that moment.
                    AudioPlayer.getAudioPlayer().getMediaPlayer().setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
                            Log.i("aaa", "提示缓存进度... " + percent);
                            Log.i("aaa", "提示缓存进度1... " + bProgress);

                            // bProgress never falls and stops changing at 100. From 40, a report
                            // of 30 keeps 40 and a report of 60 gives 60. A local file that
                            // started at 100 stays at 100.
                            if (percent >= bProgress) {
                                if (bProgress < 100) {

                                    bProgress = percent;
                                }
                            }
                            seekBar.setSecondaryProgress(bProgress);
                        }
                    });

                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing handler makes position callbacks that arrive after destruction return without
        // touching views.
        if (handler != null) {
            handler = null;
        }
        Time.cancel();
    }

    //播放状态回调
    @Override
    public void onPLayState(int state) {
        Log.i(TAG, "OnPLayState: " + state);
        // Playing shows the pause label and paused the resume label. Other states leave the label
        // as it is.
        if (state == AudioPlayer.STATE_PLAYING) {
            tv.setText("暂停");
        } else if (state == AudioPlayer.STATE_PAUSE) {
            tv.setText("再次播放");
        }

    }


}
