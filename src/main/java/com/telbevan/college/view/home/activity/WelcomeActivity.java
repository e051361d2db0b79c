/*
 * Shows the launch screen and then opens either the main screen or the login screen. setNavigation
 * reads the stored "isagree" value. If it is 0, a consent dialog appears: agreeing stores 1,
 * starts the SDKs and moves on after 1 s, while refusing ends the process. Any other value moves
 * on after 2 s. Every delayed step runs through the handler's message codes, and jumpMainActivity
 * is the single exit that starts the next screen and finishes this one. The same handler can also
 * build a four-page guide pager or run a skippable advertising countdown.
 */
package com.telbevan.college.view.home.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.adapter.NavigationVpAdapter;
import com.telbevan.college.model.bean.BannerBean;
import com.telbevan.college.utils.CommonUtils;
import com.telbevan.college.utils.CountDownMSTimerUtils;
import com.telbevan.college.utils.SDKinitUtils;
import com.telbevan.college.view.dialog.AgreementDialog;
import com.telbevan.college.view.loging.activity.LogingActivity;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次磁启动欢迎页面
 */
public class WelcomeActivity extends BaseAct {
    /**
     * Message codes dispatched by the handler below; each value picks one launch path.
     */
    public static final int WHAT_FIRST_CLICK = 2;
    private static final int WHAT_ADVERTISING = 4;
    private static final int WHAT_FIRST = 1;
    private static final int WHAT_NO_FIRST = 3;
    /**
     * Opened in setNavigation, so click() depends on initData having run first.
     */
    private SharedPreferences preference;
    /**
     * Set by the first guide-button tap so that later taps neither rewrite the flag nor start a
     * second screen.
     */
    private boolean isClick;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.vp_start)
    ViewPager vpStart;
    @BindView(R.id.iv_button)
    ImageView ivButton;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    /**
     * When null, the advertising step skips the countdown and leaves immediately.
     */
    private BannerBean bannerBean;
    /**
     * Set to null by a tap on the banner image, so the countdown's finish callback then does
     * nothing.
     */
    private CountDownMSTimerUtils timerUtils;

    /**
     * Created with no Looper argument while the activity is being built, so messages run on the UI
     * thread and may touch views. The callback returns false, which lets the Handler's own
     * handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case WHAT_FIRST:
                    ivStart.setVisibility(View.GONE);
                    vpStart.setVisibility(View.VISIBLE);
                    final List<Integer> imglist = new ArrayList<>();
                    imglist.add(R.mipmap.start1);
                    imglist.add(R.mipmap.start2);
                    imglist.add(R.mipmap.start3);
                    imglist.add(R.mipmap.start4);
                    // A limit of 4 keeps all four guide pages alive, so swiping back never
                    // reinflates them.
                    vpStart.setOffscreenPageLimit(4);
                    vpStart.setAdapter(new NavigationVpAdapter(mContext, imglist));
                    vpStart.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // With four images this is page index 3. The button slides up from one
                            // own-height below its resting place into position over 200 ms, after
                            // a 100 ms delay.
                            if (position == imglist.size() - 1) {
                                final TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                                ctrlAnimation.setDuration(200);
                                ivButton.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ivButton.setVisibility(View.VISIBLE);
                                        ivButton.startAnimation(ctrlAnimation);
                                    }
                                }, 100);
                            } else {
                                // On leaving the last page, the button slides down by its own
                                // height and is hidden, but only if it is currently shown.
                                if (ivButton.getVisibility() == View.VISIBLE) {
                                    final TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
                                    ctrlAnimation.setDuration(200);
                                    ivButton.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivButton.setVisibility(View.GONE);
                                            ivButton.startAnimation(ctrlAnimation);
                                        }
                                    }, 100);
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    break;
                case WHAT_NO_FIRST:
                    jumpMainActivity();
                    break;
                case WHAT_ADVERTISING:
                    if (bannerBean != null) {
                        tvTimeStart.setVisibility(View.VISIBLE);
                        // The countdown lasts 4 * 1500 = 6000 ms and ticks every 1000 ms in
                        // tvTimeStart; when it finishes, the listener below leaves the screen.
                        timerUtils = new CountDownMSTimerUtils(tvTimeStart, 4 * 1500, 1000,
                                "跳过", 1);
                        timerUtils.start();
                        timerUtils.setTimeIsFinsh(new CountDownMSTimerUtils.TimeIsFinsh() {
                            @Override
                            public void timeIsFinshListener() {
                                if (timerUtils != null) {
                                    jumpMainActivity();
                                    Log.e("跳转", "jumpMainActivity1");
                                }
                            }
                        });
                        ivStart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clears the finish listener and forces onFinish, so the timer
                                // cannot trigger a second jump. The screen then leaves and the
                                // banner's target is opened as well.
                                if (timerUtils != null) {
                                    timerUtils.setTimeIsFinsh(null);
                                    timerUtils.setIsFinshWithListener(false);
                                    timerUtils.onFinish();
                                    timerUtils = null;
                                }
                                jumpMainActivity();
                                Log.e("跳转", "jumpMainActivity2");
                                CommonUtils.intentCommon(mContext, bannerBean);
                            }
                        });
                        tvTimeStart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Disables the banner tap so that it cannot also open the banner
                                // target after skipping.
                                ivStart.setClickable(false);
                                if (timerUtils != null) {
                                    timerUtils.setTimeIsFinsh(null);
                                    timerUtils.setIsFinshWithListener(false);
                                    timerUtils.onFinish();
                                }
                                jumpMainActivity();
                                Log.e("跳转", "jumpMainActivity3");
                            }
                        });

                    } else {
                        jumpMainActivity();
                        Log.e("跳转", "jumpMainActivity4");
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 未同意隐私政策时弹出协议对话框,否则停留两秒后跳转
     */
    private void setNavigation() {
        preference = getSharedPreferences("navigationConfig", Context.MODE_PRIVATE);
        boolean flag = preference.getBoolean("navigationFlag", false);
        int isagree = (int) SPUtils.getData(mContext, "isagree",0);
        if (isagree == 0){
            agreeDialog();
        }else {
            handler.sendEmptyMessageDelayed(WHAT_NO_FIRST, 2000);
        }
    }

    /**
     * Builds the consent dialog. SDK start-up happens only inside the agree branch, after the
     * consent value has been saved, so the next launch goes straight to the delayed jump.
     */
    private void agreeDialog() {
        Log.e("url","welcomeactivity");
        final AgreementDialog dialog = new AgreementDialog(mContext);
        dialog.setTitle("隐私政策及服务条款概要")
                .setMessage("欢迎您使用高考日语，我们将通过《用户隐私保护政策》帮助您了解我们收集、使用、存储、和共享个人信息的情况，特别是我们所采集的个人信息类型及其用途以及我们为了保护好您的个人信息安全所采取的相关策略。如您同意，可以点击“同意”开始接受我们的服务。")
                .setSingle(false).setOnClickBottomListener(new AgreementDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                SPUtils.putData(mContext, "isagree", 1);
                SDKinitUtils.initSdk(WelcomeActivity.this.getApplication());
                handler.sendEmptyMessageDelayed(WHAT_NO_FIRST, 1000);
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
                // Refusing consent ends the whole process rather than just this screen.
                System.exit(0);
            }
        }).show();
    }

    @Override
    protected void initData() {
        super.initData();
        setNavigation();
    }

    /**
     * The guide's final-page button. It saves "navigationFlag" as true through apply(), which
     * writes asynchronously, and then leaves.
     */
    @OnClick(R.id.iv_button)
    void click() {
        if (!isClick) {
            isClick = true;
            SharedPreferences.Editor editor = preference.edit();
            editor.putBoolean("navigationFlag", isClick);
            editor.apply();
            jumpMainActivity();
        }
    }

    /**
     * getIsLogin() decides between MainActivity and LogingActivity. finish() removes the welcome
     * screen, so Back from the next screen does not return here.
     */
    private void jumpMainActivity() {
        if (getIsLogin()) {
            IntentUtils.startActivity(WelcomeActivity.this, MainActivity.class);
        } else {
            IntentUtils.startActivity(WelcomeActivity.this, LogingActivity.class);
        }
        finish();
    }

    /**
     * Drops the steps still pending, so leaving during the delay opens no screen afterwards.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

}
