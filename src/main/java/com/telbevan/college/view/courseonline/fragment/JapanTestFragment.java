/*
 * Shows one exam question and lets the user pick an option and play the question's audio. initView
 * reads the arguments, fills in the title, and builds an option list whose selected row follows
 * answer. It also wires play/pause and stop to the shared AudioPlayer. playState mirrors the
 * player through onPLayState and decides what the play button does next, while onCurrentPosition
 * moves the progress bar and the time label.
 */
package com.telbevan.college.view.courseonline.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.easefun.polyv.mediasdk.player.IjkMediaPlayer;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.model.bean.JapanPaperBean;
import com.telbevan.college.model.event.EventTestVp;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.video.audio.player.AudioPlayer;
import com.lanretor.video.audio.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * One question of a Japanese exam paper: its passage (reading), its stem, its options (A, B,
 * C ...) and, for a listening question, an audio bar. Its arguments are data (the ExamBean), pos (its index) and
 * answer (the letter chosen before, or none). A tap on an option chooses it and posts an
 * EventTestVp to the test screen.
 */
public class JapanTestFragment extends BaseFrag implements AudioPlayer.OnCurrentPositionListener, AudioPlayer.OnPLayStateListener {
    @BindView(R.id.test_fragment_tv_title)
    TextView test_fragment_tv_title;
    @BindView(R.id.rv_test_item)
    RecyclerView rv_test_item;
    @BindView(R.id.rl_audio)
    RelativeLayout rl_audio;
    @BindView(R.id.tv_min_video_time)
    TextView tv_min_video_time;
    @BindView(R.id.iv_paly)
    ImageView iv_paly;
    @BindView(R.id.iv_stop)
    ImageView iv_stop;
    @BindView(R.id.mediaprogressbar)
    ProgressBar mediaprogressbar;

    private JapanPaperBean.ExamBean exam;
    private String answer;
    /**
     * Starts as STATE_STOP and changes only through onPLayState, so it holds whatever the player
     * last reported.
     */
    private int playState = AudioPlayer.STATE_STOP;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_japan_test;
    }

    @Override
    protected void initView(View view) {
        exam = (JapanPaperBean.ExamBean) getArguments().getSerializable("data");
        answer = getArguments().getString("answer");
        // A passage, when present, sits above the numbered stem with a blank line between them;
        // pos 0 is shown as 1.
        String material = TextUtils.isEmpty(exam.getMaterial()) ? "" : exam.getMaterial() + "\n\n";
        test_fragment_tv_title.setText(material + (getArguments().getInt("pos") + 1) + "." + exam.getTitle());

        rv_test_item.setLayoutManager(new LinearLayoutManager(context));
        final BaseRecyclerAdapter<JapanPaperBean.ExamBean.OptionsBean> adapter = new BaseRecyclerAdapter<JapanPaperBean.ExamBean.OptionsBean>(context, exam.getOptions()) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.japan_option_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, JapanPaperBean.ExamBean.OptionsBean item) {
                TextView tv_option = holder.getTextView(R.id.tv_option);
                tv_option.setText(item.getOption_id() + ". " + item.getContent());
                // equals(answer) is false for a null answer, so no option is selected until one is
                // chosen or restored.
                tv_option.setSelected(item.getOption_id().equals(answer));
            }
        };
        rv_test_item.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // The choice is kept locally and the list is redrawn so only the tapped row is
                // selected; then the activity is told the question id, the row index and the
                // letter.
                answer = exam.getOptions().get(pos).getOption_id();
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new EventTestVp(exam.getQuestion_id(), pos, answer));
            }
        });

        // A null or empty audio URL hides the audio bar.
        rl_audio.setVisibility(TextUtils.isEmpty(exam.getAudio()) ? View.GONE : View.VISIBLE);
        iv_paly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayer audioPlayer = AudioPlayer.getAudioPlayer();
                // Playing pauses and paused resumes; any other state starts from scratch, with
                // this fragment as the player's listener and exam's audio URL loaded.
                if (playState == AudioPlayer.STATE_PLAYING) {
                    audioPlayer.pause();
                } else if (playState == AudioPlayer.STATE_PAUSE) {
                    audioPlayer.start();
                } else {
                    // The player is one shared instance, so these calls point its progress and
                    // state callbacks at this question.
                    audioPlayer.setOnCurrentPositionListener(JapanTestFragment.this);
                    audioPlayer.setOnPLayStateListener(JapanTestFragment.this);
                    audioPlayer.playWithUrl(exam.getAudio());
                }
            }
        });
        iv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopAudio();
            }
        });
    }

    private void stopAudio() {
        // stop is sent only when the player is not already stopped; the bar and the time label
        // reset to zero either way.
        if (playState != AudioPlayer.STATE_STOP) {
            AudioPlayer.getAudioPlayer().stop();
        }
        mediaprogressbar.setProgress(0);
        tv_min_video_time.setText(TimeUtils.getTime(0));
    }

    @Override
    public void onCurrentPosition(long currentPosition) {
        IjkMediaPlayer mediaPlayer = AudioPlayer.getAudioPlayer().getMediaPlayer();
        // Duration must be positive to avoid dividing by zero; for example, 30,000 ms into a
        // 120,000 ms clip gives progress 25.
        if (mediaPlayer != null && mediaPlayer.getDuration() > 0) {
            mediaprogressbar.setProgress((int) (currentPosition * 100 / mediaPlayer.getDuration()));
        }
        // The time label gets whole seconds, so 30,500 ms is passed as 30.
        tv_min_video_time.setText(TimeUtils.getTime((int) (currentPosition / 1000)));
    }

    @Override
    public void onPLayState(int state) {
        playState = state;
        // The button shows pause while playing and play in every other state.
        iv_paly.setImageResource(state == AudioPlayer.STATE_PLAYING ? R.mipmap.icon_audio_pause : R.mipmap.icon_audio_play);
    }

    /** Leaving the question stops its audio. */
    @Override
    public void onPause() {
        super.onPause();
        // Pausing runs stopAudio, which resets the bar and the time label as well as stopping
        // playback.
        stopAudio();
    }
}
