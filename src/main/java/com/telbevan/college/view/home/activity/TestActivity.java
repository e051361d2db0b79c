/*
 * Runs a timed placement quiz. initData fetches the question set into testBean, and the start
 * button, after a login check, swaps the intro panel for a pager holding one VpTabFragment per
 * question. Answers arrive as EventTestVp events over EventBus; onEvent stores each answer in
 * selectData by question id and unlocks the forward button. Page changes update pos, the numbered
 * title and which buttons show. Submitting from the last page, or the 30-minute timer running out,
 * sends selectData as JSON through getResult, and the returned level is shown in a dialog that
 * closes the screen.
 */
package com.telbevan.college.view.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.adapter.MyVpPagerStateAdapter;
import com.telbevan.college.model.bean.AddBean;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.LevelTestQuestionsBean;
import com.telbevan.college.model.bean.TestLevelBean;
import com.telbevan.college.model.event.EventTestVp;
import com.telbevan.college.net.HomePageLoader;
import com.telbevan.college.utils.CountDownMSTimerUtils;
import com.telbevan.college.utils.GsonUtils;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.utils.PopWindowUtils;
import com.telbevan.college.view.courseonline.activity.CommonActivity;
import com.telbevan.college.view.dialog.CommonDialog;
import com.telbevan.college.view.home.fragment.VpTabFragment;
import com.telbevan.college.widget.CustomScrollViewPager;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.video.player.util.PolyvScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能:水平测试
 */
public class TestActivity extends BaseAct implements View.OnClickListener {
    @BindView(R.id.tv_test_time)
    TextView tvTestTime;
    @BindView(R.id.tv_test_sum)
    TextView tvTestSum;
    @BindView(R.id.btn_login)
    Button btnBegin;
    @BindView(R.id.all_select_class)
    LinearLayout allSelectClass;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.tv_test_title)
    TextView tvTestTitle;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn)
    CheckBox btn;
    @BindView(R.id.vp_test)
    CustomScrollViewPager vpTest;
    @BindView(R.id.ll_select)
    RelativeLayout llSelect;

    /**
     * pos is the pager index of the current question; isSelect says whether that question has an
     * answer and gates the forward button in onClick.
     */
    int pos = 0;
    int isSelectPos = -1;
    boolean isSelect = false;

    List<Fragment> fragmentLists = new ArrayList<>();
    /**
     * Answers are appended in page order, so index i stands for page i only while pages are
     * answered in sequence.
     */
    List<EventTestVp> eventTestVpList = new ArrayList<>();
    /**
     * Question id mapped to chosen answer; this map is what getResult serializes and sends.
     */
    HashMap<Integer, String> selectData = new HashMap<>();

    private HomePageLoader homePageLoader;
    private CountDownMSTimerUtils timerUtils;
    /**
     * Stays null until levelTest succeeds; while it is null, setVpData returns at once and the
     * start button does nothing.
     */
    private TestLevelBean testBean;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_test;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bottom navigation bar is hidden again on every resume, not only at creation.
        PolyvScreenUtils.hideBottomUIMenu(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration here pairs with the unregister in onDestroy; onEvent receives answers only
        // while registered.
        EventBus.getDefault().register(this);

        getTitleView().setText("水平测试");
        btnBegin.setText("开始测试");

        llHome.setVisibility(View.VISIBLE);
        // The intro panel starts visible and the quiz panel hidden; the back handlers read llHome
        // being GONE as "a test is running".
        llSelect.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        PolyvScreenUtils.hideStatusBar(this);
        getIvRight().setOnClickListener(this);
        getTvUserLogo().setOnClickListener(this);
        getIvBack().setOnClickListener(this);

        btnBegin.setOnClickListener(this);
        btn.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        allSelectClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startActivity(
                        mContext,
                        CommonActivity.class,
                        "全部课程"
                );
            }
        });
        // 30 minutes for the test, shown counting down in tv_test_time.
        timerUtils = new CountDownMSTimerUtils(tvTestTime, 30 * 60 * 1000L, 1000);
        // The loading indicator is cleared in onFinish rather than onSuccess.
        homePageLoader = new HomePageLoader(this);
        showLoading();
        homePageLoader.levelTest().subscribe(new SxlSubscriber<BaseBean<TestLevelBean>>() {
            @Override
            public void onSuccess(BaseBean<TestLevelBean> bean) {
                testBean = bean.getData();
            }

            @Override
            protected void onFinish() {
                stopLoading();
            }
        });
    }


    private void setVpData() {
        if (testBean == null) {
            return;
        }

        // The timeout path submits with type 2, while the submit button uses type 1.
        timerUtils.start();
        timerUtils.setTimeIsFinsh(new CountDownMSTimerUtils.TimeIsFinsh() {
            @Override
            public void timeIsFinshListener() {
                getResult(2);
            }
        });

        // Each start resets to the first page with no answer selected, and hides the back-step
        // button because there is no earlier page.
        pos = 0;
        isSelect = false;

        btn.setText("下一步");
        btn.setSelected(isSelect);
        btnNext.setVisibility(View.INVISIBLE);
        vpTest.removeAllViewsInLayout();
        fragmentLists.clear();
        llHome.setVisibility(View.GONE);
        llSelect.setVisibility(View.VISIBLE);
        getIvRight().setVisibility(View.VISIBLE);
        getIvRight().setImageResource(R.mipmap.icon_again);

        final List<LevelTestQuestionsBean> levelTest_questions = testBean.getLevelTest_questions();
        // Reads get(0), so at least one question is needed. The total shown is fixed at 25; for
        // pos 0 the title reads "1/25." followed by the stem.
        tvTestTitle.setText(pos + 1 + "/" + 25 + "." + levelTest_questions.get(0).getQuestion_stem());
        setTextColor();

        for (int i = 0; i < levelTest_questions.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("key", "test");
            // Each fragment receives its own question as a Serializable under "testData", plus the
            // marker "key" = "test".
            bundle.putSerializable("testData", levelTest_questions.get(i));
            VpTabFragment questionFragment = new VpTabFragment();
            questionFragment.setArguments(bundle);
            fragmentLists.add(questionFragment);
        }

        MyVpPagerStateAdapter myVpPagerAdapter = new MyVpPagerStateAdapter(getSupportFragmentManager(), fragmentLists);
        vpTest.setAdapter(myVpPagerAdapter);
        vpTest.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 选中页
                pos = position;
                // Same title format as in setVpData; for example, selecting page 4 gives "5/25."
                // followed by that question's stem.
                tvTestTitle.setText(pos + 1 + "/" + 25 + "." + levelTest_questions.get(pos).getQuestion_stem());
                setTextColor();

                if (pos == 0) {
                    btnNext.setVisibility(View.INVISIBLE);
                } else {
                    btnNext.setVisibility(View.VISIBLE);
                }

                // The forward button's label doubles as the mode flag: getToVp compares it with
                // "下一步" to choose between advancing and submitting.
                if (pos == fragmentLists.size() - 1) {
                    btn.setText("提交");
                } else {
                    btn.setText("下一步");
                }


                // A page counts as answered only if eventTestVpList already has an entry at its
                // index; pages past the end of the list count as unanswered.
                if (eventTestVpList.size() > 0 && eventTestVpList.size() > pos) {
                    isSelect = eventTestVpList.get(pos) == null ? false : true;
                } else {
                    isSelect = false;
                }
                btn.setSelected(isSelect);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Colors the leading question number blue. The span length is the digit count of pos + 1, so
     * pos 9 colors "10", which is characters 0 to 2. The method reads the current title, so it
     * must run after the title text is set.
     */
    private void setTextColor() {
        CharSequence text = tvTestTitle.getText();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0086e6")), 0, ("" + (pos + 1)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTestTitle.setText(spannableString);
    }


    // 下一步
    private void getToVp() {
        // Moving to pos + 1 fires onPageSelected, which recomputes pos, the labels and isSelect
        // for the new page.
        if (btn.getText().equals("下一步")) {
            vpTest.setCurrentItem(pos + 1);
            btnNext.setVisibility(View.VISIBLE);
        } else {
            getResult(1);
        }
    }

    // 提交测试
    private void getResult(int type) {
        // Keys are integer question ids; only questions answered through onEvent appear.
        String json = GsonUtils.toJson(selectData);
        Log.i("url", "getResult: " + json);
        // The timer is cancelled first, so the timeout cannot trigger a second submission after a
        // manual one.
        timerUtils.cancel();
        homePageLoader.levelResult(type, json).subscribe(new SxlSubscriber<BaseBean<AddBean>>() {
            @Override
            public void onSuccess(BaseBean<AddBean> bean) {
                // The dialog has a single button; confirming dismisses it and closes the activity.
                final CommonDialog dialog = new CommonDialog(mContext);
                dialog.setTitle("测试结果")
                        .setMessage(bean.getData().getCurrent_level() + "\n" + bean.getData().getCurrent_remark())
                        .setPositive("确定")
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

    // 上一步
    private void getToVpPrevious() {
        vpTest.setCurrentItem(pos - 1);
        // Forced to true because the earlier page could only have been left forward after it was
        // answered.
        isSelect = true;
    }


    @Override
    public void onClick(View view) {
        // The status bar is hidden again on every click.
        PolyvScreenUtils.hideStatusBar(this);
        switch (view.getId()) {
            case R.id.btn_next: // 上一步
                getToVpPrevious();
                break;
            case R.id.btn: // 下一步
                // 进入题目提交
                if (isSelect) {
                    getToVp();
                }
                break;
            case R.id.btn_login: // 开始测试
                // 进入题目
                if (LoginUtils.isLogin(mContext, getIsLogin())) {
                    // If the login check fails, the activity closes instead of starting the quiz.
                    setVpData();
                } else {
                    finish();
                }
                break;
            case R.id.base_iv_back: // 返回键
                // During a test, back asks for confirmation; on the intro panel it closes
                // directly.
                if (llHome.getVisibility() == View.GONE) {
                    exitPop();
                } else {
                    finish();
                }
                break;
            case R.id.base_iv_right: // 重新测试图标
                View popView = PopWindowUtils.showTestAgain(this, 1);
                // The popup's confirm button is routed back into this onClick, where the
                // btn_sumbit case restarts the test.
                popView.findViewById(R.id.btn_sumbit).setOnClickListener(this);
                break;
            case R.id.btn_sumbit:
                testAgain();
                break;
        }
    }

    // 重新测试
    private void testAgain() {
        // A restart launches a new TestActivity and finishes this one, so every field and the
        // pager start from scratch.
        PopWindowUtils.dismissPopupWindow();
        IntentUtils.startActivity(
                mContext,
                TestActivity.class
        );
        finish();
    }

    // 退出弹框
    private void exitPop() {
        // Reuses the restart popup with exit text; here its confirm button only closes the
        // activity.
        View popView = PopWindowUtils.showTestAgain(this, 1);
        TextView tvPopContent = popView.findViewById(R.id.tv_pop_content);
        tvPopContent.setText("您正在进行水平测试,确定要退出吗?");
        popView.findViewById(R.id.btn_sumbit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowUtils.dismissPopupWindow();
                finish();
            }
        });
    }

    @Subscribe
    public void onEvent(EventTestVp testVp) {
        // Only the first answer for a page is kept. On pos 2 with two stored entries, the event is
        // appended as the third entry; any later event on that page finds size 3 > 2 and is
        // ignored.
        if (eventTestVpList.size() <= pos) {
            eventTestVpList.add(testVp);
            selectData.put(testVp.getQuestion_id(),testVp.getAswer());
            isSelect = true;
            isSelectPos = testVp.getCheckPos();
            btn.setSelected(isSelect);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != timerUtils) {
            // Clearing the finish listener stops a late timer expiry from calling getResult after
            // the activity is gone.
            timerUtils.setTimeIsFinsh(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back icon in onClick.
        if (llHome.getVisibility() == View.GONE) {
            exitPop();
        } else {
            finish();
        }
    }
}
