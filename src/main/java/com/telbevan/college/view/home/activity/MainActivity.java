/*
 * Hosts the app's four main tabs and, on first launch, a two-page swipe guide laid over them.
 * initBefore builds a FragNavController with the four root fragments. BottomBar taps and EventBus
 * EventTab posts both pick a tab by index through that controller. initData asks the presenter for
 * the server version, and onSuccessVersion may then start an update. The update runs through the
 * generated permission dispatcher, which calls back doAdvertisingActivity, onShowRatWant or
 * onNeverAsk. Back must be pressed twice within two seconds to exit the process.
 */
package com.telbevan.college.view.home.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseMvpActivity;
import com.telbevan.college.impl.MainView;
import com.telbevan.college.model.adapter.NavigationVpAdapter;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.MshowUpadBean;
import com.telbevan.college.model.bean.VersionBean;
import com.telbevan.college.model.event.EventTab;
import com.telbevan.college.presenter.MainPresenter;
import com.telbevan.college.view.courseonline.fragment.CourseOnlineFragment;
import com.telbevan.college.view.home.fragment.HomePageFragment;
import com.telbevan.college.view.home.fragment.LiuxueFragment;
import com.telbevan.college.view.my.fragment.MyFragment;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.lanretor.baselibrary.http.ExceptionHandle;
import com.lanretor.baselibrary.utils.AppManager;
import com.lanretor.baselibrary.utils.FragNavController;
import com.lanretor.baselibrary.utils.NetWorkUtils;
import com.lanretor.baselibrary.utils.SPUtils;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.lanretor.sunupdate.CheckVersion;
import com.lanretor.sunupdate.Config;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.PermissionRequest;

/**
 * The presenter is created by initPresenter and delivers its results through the MainView
 * callbacks below.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainView, OnTabSelectListener {

    @BindView(R.id.bottom_bar)
    BottomBar bottomBar;
    @BindView(R.id.vp_start)
    ViewPager vpStart;
    @BindView(R.id.bt_button2)
    Button bt_button2;
    @BindView(R.id.bt_button)
    Button bt_button;
    /**
     * Filled by onSuccessVersion and read later by doAdvertisingActivity, so the update dialog
     * needs a version response first.
     */
    private VersionBean versionBean;
    private CheckVersion checkVersion;
    /**
     * Becomes true on the first guide-close click, so the preference write and hiding run at most
     * once.
     */
    private boolean isClick;
    /**
     * Assigned in setNavigation and written by click when the guide is closed.
     */
    private SharedPreferences preference;
    FragNavController controller;

    /**
     * fragment 切换管理
     */
    @Override
    public void initBefore(Bundle savedInstanceState) {
        super.initBefore(savedInstanceState);
        // Insertion order fixes the tab indices 0 to 3 used by onTabSelected and onEvent; the last
        // constructor argument opens index 0 (home) first.
        List<Fragment> rootFragments = new ArrayList<>();
        rootFragments.add(new HomePageFragment());
        rootFragments.add(new CourseOnlineFragment());
        rootFragments.add(new LiuxueFragment());
        rootFragments.add(new MyFragment());
        controller = new FragNavController(savedInstanceState, getSupportFragmentManager(), R.id.fragment_container, rootFragments, 0);
    }

    /**
     * 设置app首次安装打开的引导页
     */
    private void setNavigation() {

        preference = getSharedPreferences("navigationConfig", MODE_PRIVATE);
        // A missing key reads as false, so a fresh install shows the guide until click stores
        // true.
        boolean flag = preference.getBoolean("navigationFlag", false);

        if (flag) {
            Log.e("appppp", "111");

        } else {
            Log.e("appppp", "222");
            vpStart.setVisibility(View.VISIBLE);
            bt_button2.setVisibility(View.VISIBLE);
            final List<Integer> imglist = new ArrayList<>();
            imglist.add(R.mipmap.gn_ts1);
            imglist.add(R.mipmap.gn_ts2);
            // A limit of 4 exceeds the two guide pages, so both stay created while swiping.
            vpStart.setOffscreenPageLimit(4);
            vpStart.setAdapter(new NavigationVpAdapter(mContext, imglist));

            vpStart.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int state) {

                }

                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                public void onPageSelected(int position) {
                    // With two images the last page is index 1; reaching it swaps the skip button
                    // for the close button.
                    if (position == imglist.size() - 1) {
                        bt_button2.setVisibility(View.GONE);
                        // Y moves from 1.0 to 0.0 of the button's own height, so over 200 ms the
                        // button slides up from one height below into place.
                        final TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f);
                        ctrlAnimation.setDuration(200);

                        // The 100 ms delay shows and animates the button after the page change is
                        // handled.
                        bt_button.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bt_button.setVisibility(View.VISIBLE);
                                bt_button.startAnimation(ctrlAnimation);
                            }
                        }, 100);
                    } else {
                        bt_button2.setVisibility(View.VISIBLE);

                        if (bt_button.getVisibility() == View.VISIBLE) {
                            // Zero offset and zero duration make this a no-op animation, so
                            // leaving the last page simply hides the close button.
                            final TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f);
                            ctrlAnimation.setDuration(0);
                            bt_button.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bt_button.setVisibility(View.GONE);
                                    bt_button.startAnimation(ctrlAnimation);
                                }
                            }, 0);

                        }

                    }

                }
            });

        }
    }

    /**
     * 关闭引导页并记录已显示过
     */
    @OnClick(R.id.bt_button)
    void click() {
        if (!isClick) {
            isClick = true;
            // Stores true under the same key setNavigation reads, so later launches skip the
            // guide.
            SharedPreferences.Editor editor = preference.edit();
            editor.putBoolean("navigationFlag", isClick);
            editor.apply();
            vpStart.setVisibility(View.GONE);
            bt_button.setVisibility(View.GONE);
            bt_button2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration here is paired with unregister in onDestroy, so onEvent receives posts only
        // while this activity exists.
        EventBus.getDefault().register(this);
        bottomBar.setOnTabSelectListener(this);

        bt_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps an index past the end to the last page, so this jumps to the
                // final guide page and onPageSelected shows the close button.
                vpStart.setCurrentItem(2);
            }
        });
    }

    @Override
    public void onTabSelected(int tabId) {
        // Tab IDs map to the controller indices fixed in initBefore; unknown IDs are ignored.
        switch (tabId) {
            case R.id.tab_home:
                controller.switchTab(0);
                break;
            case R.id.tab_special:
                controller.switchTab(1);
                break;
            case R.id.tab_liuxue:
                controller.switchTab(2);
                break;
            case R.id.tab_my:
                controller.switchTab(3);
                break;
        }
    }
    //接收地图传过來的信息将index切换为课程界面
    @Subscribe
    public void onEvent(EventTab tab) {
        // pagType 1 to 4 maps to tab position 0 to 3, and other values change nothing. For
        // example, MapWebViewActivity posts 2, which selects position 1, the online course tab.
        int pagType = tab.getPagType();
        if (pagType == 1) {
            bottomBar.selectTabAtPosition(0);
            controller.switchTab(0);
        } else if (pagType == 2) {
            bottomBar.selectTabAtPosition(1);
            controller.switchTab(1);
        }else if(pagType == 3){
            bottomBar.selectTabAtPosition(2);
            controller.switchTab(2);
        }else if(pagType == 4){
            bottomBar.selectTabAtPosition(3);
            controller.switchTab(3);
        }
    }

    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: firstTime starts at 0, so the first press always toasts and records its time.
        // Presses at 10000 ms and then 11500 ms differ by 1500, which is not over 2000, so every
        // tracked activity is finished and the process exits.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            AppManager.getAppManager().finishAllActivity();
            System.exit(0);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The reply comes back through onSuccessVersion, or through onFial on error.
        presenter.getVersion();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onSuccessShowupad(BaseBean<MshowUpadBean> t) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFial(ExceptionHandle.ResponeThrowable throwable) {

    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter(this, true);
    }

    @Override
    public void onShow() {

    }

    private MshowUpadBean bean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccessVersion(BaseBean<VersionBean> versionBeanBaseBean) {
        Log.e("url", "data:" + versionBeanBaseBean.getData());
        versionBean = versionBeanBaseBean.getData();
        String localVersion = ToastUtils.getVerson(mContext);
        String version = versionBean.getVersion();
        // An update is offered only when the local version is known, differs from the server's,
        // and the server version is not "1.0.8". Example: local "1.0.7" and server "1.1.0" store
        // the info and request permission. The same string on both sides takes the else branch.
        if (!TextUtils.isEmpty(localVersion) && !localVersion.equals(version) && !version.equals("1.0.8")) {
            //后台返回版本号与本地版本号不同，提示更新
            SPUtils.putData(mContext, "versionInfos", "versionCode", version);
            SPUtils.putData(mContext, "versionInfos", "versionUrl", versionBean.getDownload_url());
            SPUtils.putData(mContext, "versionInfos", "versionInfo", versionBean.getDescription());
            // The update library is given a fixed APK path in the external storage root, which is
            // why storage permission is checked before downloading.
            Config.saveFilePath = Environment.getExternalStorageDirectory().getPath() + "/高考日语.apk";

            // Runs doAdvertisingActivity straight away if storage permissions are held. Otherwise
            // it shows onShowRatWant or asks the system, and the result arrives in
            // onRequestPermissionsResult.
            MainActivityPermissionsDispatcher.doAdvertisingActivityWithPermissionCheck(this);

        } else {
            //无需更新，清空保存的版本号
            SPUtils.putData(mContext, "versionInfos", "versionCode", "");
        }

        if (checkVersion != null) {
            if (checkVersion.getDiallog().isShowing()) {
            }
        }


    }


    /**
     * Package-private so the generated dispatcher can call it. It shows the update dialog only
     * when the network is connected, using the versionBean stored by onSuccessVersion.
     */
    void doAdvertisingActivity() {
        if (NetWorkUtils.isConnected(mContext)) {
            checkVersion = new CheckVersion(mContext, versionBean.getDescription(), versionBean.getDownload_url());   //一个是更新说明一个是下载url
            checkVersion.showUpdate();


        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which calls doAdvertisingActivity only if every
        // requested permission was granted.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The dispatcher shows this rationale dialog. "允许" calls proceed, which asks the system again;
     * "取消" only logs, so no update follows.
     */
    public void onShowRatWant(final PermissionRequest request) {

        new AlertDialog.Builder(this)
                .setMessage("需要允许存储等权限,否则APP部分功能无法使用!")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("权限", "doAdvertisingActivity1");
                    }
                })
                .show();
    }

    /**
     * "取消" still runs doAdvertisingActivity without the permissions; "设置" opens the app's settings
     * screen through ToastUtils.openSetting.
     */
    public void onNeverAsk() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请允许APP获取部分权限,以免影响您的使用");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                doAdvertisingActivity();
                Log.e("权限", "doAdvertisingActivity2");

            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.openSetting(mContext);
            }
        });
        builder.create().show();

    }
}
