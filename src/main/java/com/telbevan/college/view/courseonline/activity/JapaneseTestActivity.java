/*
 * Runs the exam screen. initView builds one question fragment per ExamBean in a ViewPager, plus an
 * answer-sheet grid, navigation buttons and a countdown. Fragments report each choice through
 * EventBus to onEvent, which records it in answers and refreshes the sheet. The hand-in button and
 * the end of the countdown both call submit, which stops the timer, sends the elapsed seconds and
 * the answers, and shows the score in a dialog whose button closes the screen. The EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.telbevan.college.view.courseonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.adapter.MyVpPagerAdapter;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.DotestAddBean;
import com.telbevan.college.model.bean.JapanPaperBean;
import com.telbevan.college.model.event.EventTestVp;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.utils.CountDownMSTimerUtils;
import com.telbevan.college.utils.GsonUtils;
import com.telbevan.college.view.courseonline.fragment.JapanTestFragment;
import com.telbevan.college.view.dialog.CommonDialog;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes a Japanese exam paper page by page, one JapanTestFragment a question, against the
 * countdown. Started by JapanlistsActivity with data (the questions), title, paperid, type (做题
 * or 练习), countdown (seconds) and, to continue an earlier attempt, examlog (its answers).
 * 交卷, or the end of the countdown, sends the answers (dotest/add) and shows the score.
 */
public class JapaneseTestActivity extends BaseAct {
    @BindView(R.id.rl_contral)
    RelativeLayout rl_contral;
    @BindView(R.id.test_vp)
    ViewPager test_vp;
    @BindView(R.id.test_ll_topic)
    LinearLayout test_ll_topic;
    @BindView(R.id.test_ll_next)
    LinearLayout test_ll_next;
    @BindView(R.id.test_ll_sheet)
    LinearLayout test_ll_sheet;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.test_rv_sheet)
    RecyclerView test_rv_sheet;
    @BindView(R.id.rl_btoom_select_vp)
    RelativeLayout rl_btoom_select_vp;
    @BindView(R.id.test_ll_time)
    LinearLayout test_ll_time;
    @BindView(R.id.tv_clock)
    TextView tv_clock;

    private String paperid;
    /** question_id to the option letter chosen, sent as JSON on submit. */
    private final Map<Integer, String> answers = new HashMap<>();
    private BaseRecyclerAdapter<JapanPaperBean.ExamBean> sheetAdapter;
    private CountDownMSTimerUtils timer;
    private long startTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_japanese_test;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        // Registration happens before any fragment is created, so the first answer event already
        // reaches onEvent.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        List<JapanPaperBean.ExamBean> exam = (List<JapanPaperBean.ExamBean>) intent.getSerializableExtra("data");
        List<JapanPaperBean.ExamLogBean> examlog = (List<JapanPaperBean.ExamLogBean>) intent.getSerializableExtra("examlog");
        paperid = intent.getStringExtra("paperid");
        // The title and the type are joined as title（type）.
        getTitleView().setText(intent.getStringExtra("title") + "（" + intent.getStringExtra("type") + "）");
        // Earlier answers fill answers first, so the fragments' preselected options, the sheet's
        // marks and the starting page all reflect them.
        if (examlog != null) {
            for (JapanPaperBean.ExamLogBean log : examlog) {
                answers.put(log.getQuestion_id(), log.getMy_answer());
            }
        }

        // A continued attempt opens on its first unanswered question.
        List<Fragment> fragments = new ArrayList<>();
        int first = -1;
        for (int i = 0; i < exam.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", exam.get(i));
            bundle.putInt("pos", i);
            // answers.get yields null for an unanswered question, and the fragment reads that as
            // no selection.
            bundle.putString("answer", answers.get(exam.get(i).getQuestion_id()));
            JapanTestFragment fragment = new JapanTestFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            if (first < 0 && !answers.containsKey(exam.get(i).getQuestion_id())) {
                first = i;
            }
        }
        test_vp.setAdapter(new MyVpPagerAdapter(getSupportFragmentManager(), fragments));
        // first stays -1 when every question is answered or there are none, so Math.max falls back
        // to page 0; with questions 0 and 1 answered out of three, it opens page 2.
        test_vp.setCurrentItem(Math.max(first, 0));

        // The sheet shows five numbers per row, counted from 1, each selected when its question id
        // has an answer.
        test_rv_sheet.setLayoutManager(new GridLayoutManager(mContext, 5));
        sheetAdapter = new BaseRecyclerAdapter<JapanPaperBean.ExamBean>(mContext, exam) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.japan_sheet_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, JapanPaperBean.ExamBean item) {
                TextView tv_sheet_num = holder.getTextView(R.id.tv_sheet_num);
                tv_sheet_num.setText((position + 1) + "");
                tv_sheet_num.setSelected(answers.containsKey(item.getQuestion_id()));
            }
        };
        test_rv_sheet.setAdapter(sheetAdapter);
        sheetAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Jumping from the sheet also closes the sheet panel.
                ll_view.setVisibility(View.GONE);
                test_vp.setCurrentItem(pos);
            }
        });

        test_ll_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps the index, so previous on the first page and next on the last
                // page leave the page unchanged.
                test_vp.setCurrentItem(test_vp.getCurrentItem() - 1);
            }
        });
        test_ll_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test_vp.setCurrentItem(test_vp.getCurrentItem() + 1);
            }
        });
        test_ll_sheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_view.setVisibility(ll_view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        getBtRight().setVisibility(View.VISIBLE);
        getBtRight().setText("交卷");
        getBtRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit("2");
            }
        });

        // countdown arrives in seconds and is scaled to milliseconds, so 3600 becomes 3,600,000; a
        // missing extra gives 0.
        timer = new CountDownMSTimerUtils(tv_clock, intent.getIntExtra("countdown", 0) * 1000L, 1000);
        timer.setTimeIsFinsh(new CountDownMSTimerUtils.TimeIsFinsh() {
            @Override
            public void timeIsFinshListener() {
                submit("1");
            }
        });
        // Taken just before the timer starts, from elapsedRealtime, which ignores wall-clock
        // changes, so answertime measures from the start of the countdown.
        startTime = SystemClock.elapsedRealtime();
        timer.start();
    }

    @Subscribe
    public void onEvent(EventTestVp eventTestVp) {
        // put replaces any earlier choice for the same question, so changing an option keeps one
        // answer per id; the whole sheet is redrawn to mark it.
        answers.put(eventTestVp.getQuestion_id(), eventTestVp.getAswer());
        sheetAdapter.notifyDataSetChanged();
    }

    /**
     * type 1: the countdown ended; 2: the user handed the paper in.
     */
    private void submit(String type) {
        // Cancelling first stops the countdown once the paper is on its way.
        timer.cancel();
        // Elapsed time is sent in whole seconds, truncated: 95,400 ms since the start gives "95".
        String answertime = (SystemClock.elapsedRealtime() - startTime) / 1000 + "";
        // answers goes as JSON keyed by question id; unanswered questions are simply absent from
        // it.
        new MyLoader(this).setAdd(type, answertime, paperid, GsonUtils.toJson(answers), null)
                .subscribe(new SxlSubscriber<BaseBean<DotestAddBean>>() {
                    @Override
                    public void onSuccess(BaseBean<DotestAddBean> bean) {
                        final CommonDialog dialog = new CommonDialog(mContext);
                        // The dialog has only its positive button; tapping it dismisses the dialog
                        // and finishes the activity.
                        dialog.setMessage("本次得分：" + bean.getData().getScore() + "分")
                                .setPositive("确定")
                                .setTitle("考试结束")
                                .setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onNegtiveClick() {
                            }
                        }).show();
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initView, so EventBus keeps no reference
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
        // Clearing the finish listener before cancelling means a countdown end can no longer reach
        // submit after destruction.
        timer.setTimeIsFinsh(null);
        timer.cancel();
    }
}
