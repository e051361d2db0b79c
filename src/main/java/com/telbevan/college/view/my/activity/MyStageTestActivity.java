/*
 * Runs a stage test as a swipeable quiz and submits the chosen answers. selectTestdetail fetches
 * the questions, and setVpData builds one VpTestFragment page per question plus a page listener
 * that keeps the title, the two buttons and the answered flag in step with the page shown. Answers
 * arrive through EventBus in onEvent, which records them per page in eventTestVpList and enables
 * the bottom button. On the last page, getToVp gathers each question's my_answer into a JSON map
 * and, after a confirm popup, commit posts it and closes the screen when the server returns code
 * 1. The activity must stay registered with EventBus from initView until onDestroy, or answers are
 * lost.
 */
package com.telbevan.college.view.my.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.adapter.MyVpPagerStateAdapter;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.TestDetailBean;
import com.telbevan.college.model.event.EventTestVp;
import com.telbevan.college.net.HomePageLoader;
import com.telbevan.college.utils.GsonUtils;
import com.telbevan.college.utils.PopWindowUtils;
import com.telbevan.college.view.my.fragment.VpTestFragment;
import com.telbevan.college.widget.CustomScrollViewPager;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.AppManager;
import com.lanretor.baselibrary.utils.DensityHelper;
import com.lanretor.baselibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 阶段测试页面
 */
public class MyStageTestActivity extends BaseAct implements View.OnClickListener{
    @BindView(R.id.tv_test_title)
    TextView tvTestTitle;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn)
    CheckBox btn;
    @BindView(R.id.vp_test)
    CustomScrollViewPager vpTest;
    /**
     * Index of the page on screen. setVpData resets it to 0, and onPageSelected updates it;
     * onEvent and the button handlers read it.
     */
    int pos=0;
    /**
     * Holds the checkPos of the last answer received in onEvent; setVpData resets it to -1.
     */
    int isSelectPos=-1;
    /**
     * Gate for the bottom button: getToVp returns at once while this is false. It starts false,
     * so the first question must be answered too, and onEvent sets it true.
     */
    boolean isSelect=false;
    /**
     * Holds one VpTestFragment per question, in question order, and is the page list given to the
     * pager adapter.
     */
    List<Fragment> fragmentLists=new ArrayList<>();
    //存放试题EventTestVp的list
    List<EventTestVp> eventTestVpList=new ArrayList<>();
    private Gson gson;
    private String uid;

    @Override
    protected void initView() {
        super.initView();
        // Registration must come before any answer is posted, since onEvent is the only path that
        // sets isSelect to true.
        EventBus.getDefault().register(this);
        btn.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        getIvBack().setOnClickListener(this);
        getTvUserLogo().setVisibility(View.GONE);
        getTitleView().setText("阶段测试");
    }

    @Override
    protected void initData() {
        super.initData();
        //获取阶段测试详情
        selectTestdetail("2","1");
        Log.i("aaa", "initdata:" + eventTestVpList.size());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_stage_test;
    }

    private HomePageLoader loader;

    /**
     * 获取阶段测试详情
     */
    private void selectTestdetail(String type,String phase){
        // The class picked in SelectTestClassActivity; none when started without them.
        new HomePageLoader(MyStageTestActivity.this).testdetail(type, phase, getIntent().getStringExtra("setid"),
                getIntent().getStringExtra("classid")).subscribe(new SxlSubscriber<BaseBean<ArrayList<TestDetailBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<TestDetailBean>> bean) {
                // Only code 1 builds the pages; any other code leaves the pager empty and shows
                // the server message.
                if (bean.getCode() == 1) {
                    setVpData(bean.getData());
                } else {
                    ToastUtils.ToastMessage(mContext, bean.getMsg());
                }
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /** Closes the stage test screen that is open, before the test of another class starts. */
    public static void finishActivity() {
        AppManager.getAppManager().finishActivity(MyStageTestActivity.class);
    }

    /**
     * 设置viewPager数据
     */
    private ArrayList<TestDetailBean> dataCommit;
    /**
     * Rebuilds the whole quiz from a fresh question list. data must hold at least one question,
     * because the first title reads data.get(0).
     */
    private void setVpData(final ArrayList<TestDetailBean> data) {
        //阶段测试刚加载进来要显示第一题
        dataCommit=data;
        pos=0;
        isSelectPos=-1;
        btn.setText("下一步");
        btnNext.setVisibility(View.INVISIBLE);
        // Clears the old pages and fragments so a reload starts from the first question.
        vpTest.removeAllViewsInLayout();
        fragmentLists.clear();
        // The title is "number/total.stem"; with 5 questions the first title reads "1/5." followed
        // by the first stem.
        tvTestTitle.setText((pos+1)+"/"+data.size()+"."+data.get(0).getQuestion_stem());

        //只有一题时直接显示提交
        if(data.size()==1){
            btn.setText("提交");
            isSelect=false;
        }else{
            btn.setText("下一步");
        }

        // Must run after the title text is set, because it colours the characters of the text
        // already in the view.
        setTextColor();
        // Each page gets the marker "key"="test" and its own question serialized under "testData".
        for (int i = 0; i < data.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("key", "test");
            bundle.putSerializable("testData", data.get(i));
            VpTestFragment fragment = new VpTestFragment();
            fragment.setArguments(bundle);
            fragmentLists.add(fragment);
        }
        MyVpPagerStateAdapter adapter = new MyVpPagerStateAdapter(getSupportFragmentManager(),
                fragmentLists);
        vpTest.setAdapter(adapter);
        vpTest.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("aaa", "onPageSelected:position--> " + position);
                // Everything below depends on pos, so it is updated first.
                pos = position;
                tvTestTitle.setText((pos + 1) + "/" + data.size() + "." + data.get(pos).getQuestion_stem());
                //当第一个页面隐藏上一题按钮
                if(pos!=0){
                    btnNext.setVisibility(View.VISIBLE);
                }else {
                    btnNext.setVisibility(View.INVISIBLE);
                }

                // The last page, or a single-question test, labels the button "提交". getToVp
                // branches on this label, so the label text also decides between moving on and
                // submitting.
                if(pos!=fragmentLists.size()-1&&data.size()!=1){
                    btn.setText("下一步");
                }else {
                    btn.setText("提交");
                }

                Log.i("aaa", "onPageSelected:eventTestVpList.size()--> " + eventTestVpList.size());
                // The list is only as long as the furthest answered page, so a page beyond its end
                // counts as unanswered. For example, with answers on pages 0 and 1 (size 2),
                // moving to page 2 sets isSelect false.
                if(eventTestVpList.size()>0&&eventTestVpList.size()>pos){
                    isSelect=eventTestVpList.get(pos)==null?false:true;
                }else {
                    isSelect=false;
                }
                // 滑动时按当前题是否已作答改变下面按钮的选中状态
                btn.setSelected(isSelect);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 设置显示到顶部文字颜色
     */
    private void setTextColor() {
        // Colours only the question number at the start of the title.
        CharSequence spanContent = tvTestTitle.getText();

        /**第一步使用SpannableString创建包含我们想要的CharSequence
         */
        SpannableString spannable = new SpannableString(spanContent);

        /**第二步创建一个ForegroundColorSpan 调用setSpan()方法来设置 在上面对应的位置上
         */
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0086e6"));
        // The span covers as many characters as pos+1 has digits: pos 0 gives "1", length 1; pos 9
        // gives "10", length 2.
        spannable.setSpan(colorSpan, 0, (pos + 1 + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTestTitle.setText(spannable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn://在checkBox点击，viewPager就要进行滑动
                getToVp();
                break;
            case R.id.btn_next://点击上一题页面要滑动到前一页
                getToVpPrevious();
                break;
            case R.id.base_iv_back:
                // The back arrow does not close at once. The screen finishes only when the popup's
                // confirm button is pressed.
                View view = PopWindowUtils.showTestAgain(this, 1);
                TextView tvPopTitle = view.findViewById(R.id.tv_pop_title);
                TextView tvPopContent = view.findViewById(R.id.tv_pop_content);
                View btnPopSumbit = view.findViewById(R.id.btn_sumbit);
                tvPopTitle.setBackgroundColor(Color.WHITE);
                tvPopTitle.setPadding(0, (int) DensityHelper.dp2px(mContext,30),0,0);
                tvPopTitle.setText("你确定要退出吗?");
                tvPopTitle.setTextSize(17);
                tvPopContent.setTextSize(15);
                tvPopContent.setTextColor(Color.parseColor("#666666"));
                tvPopContent.setText("你正在进行阶段测试...");
                // 确定退出
                btnPopSumbit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissPopupWindow();
                        finish();
                    }
                });
                break;
        }
    }

    private void getToVpPrevious(){
        // The previous-question button is hidden on page 0, so this is normally reached with pos
        // at least 1.
        vpTest.setCurrentItem(pos-1);
    }

    /**下一题
     * 最后一题时弹窗确认提交试卷
     */
    private void getToVp(){
        if(!isSelect){return;}
        // The branch is chosen by the button label set in setVpData and onPageSelected, not by
        // pos.
        if(btn.getText().equals("下一步")){
            // Moving forward means this page is no longer the first, so the previous-question
            // button is shown.
            vpTest.setCurrentItem(pos + 1);
            //显示上一题
            btnNext.setVisibility(View.VISIBLE);
        }
        else {
            //使用map存试题的答案 int key为id值 string value 为答案
            // Key is the question id as an int and value is the chosen option text. Gson writes
            // the int key as a JSON string, e.g. {"12":"A"}.
            Map<Integer,String> map = new HashMap<>();
            // A question left unanswered (its page passed by) is not sent.
            for (TestDetailBean detail : dataCommit) {
                if (detail.getMy_answer() == null) {
                    continue;
                }
                // my_answer is read as an index into question_option. For example, "2" picks the
                // third option, whose text is sent. A question_id that is not a number throws
                // here.
                int optionIndex = Integer.parseInt(detail.getMy_answer());
                Log.e("eee","我选择的提:"+ detail.getQuestion_option().get(optionIndex).getOption());
                map.put(Integer.parseInt(detail.getQuestion_id()), detail.getQuestion_option().get(optionIndex).getOption());
            }
            // The JSON is built before the popup opens, so confirming sends the answers as they
            // stood when the button was tapped.
            final String json= GsonUtils.toJson(map);
            View view = PopWindowUtils.showTestAgain(this, 1);
            TextView tvPopTitle = view.findViewById(R.id.tv_pop_title);
            TextView tvPopContent = view.findViewById(R.id.tv_pop_content);
            View btnPopSumbit = view.findViewById(R.id.btn_sumbit);
            tvPopTitle.setBackgroundColor(Color.WHITE);
            tvPopTitle.setPadding(0, (int) DensityHelper.dp2px(mContext, 30),0,0);
            tvPopTitle.setText("你确定要提交试卷吗?");
            tvPopTitle.setTextSize(17);
            tvPopContent.setTextSize(15);
            tvPopContent.setTextColor(Color.parseColor("#666666"));
            tvPopContent.setText("提交试卷成功后不可修改");
            //提交试卷
            btnPopSumbit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopWindowUtils.dismissPopupWindow();
                    commit("1","1","",json);
                }
            });
        }
    }


    /**
     *   把所有要传递的值放入到map集合中
     * @param map 为map类型的数据
     * @return 返回map数据
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, String> map)
    {
        // Wraps each string value as a multipart/form-data body. A null value becomes an empty
        // string, so every key is kept.
        Map<String, RequestBody> param = new HashMap<>();
        for (String key : map.keySet())
        {
            param.put(key, RequestBody.create(MediaType.parse("multipart/form-data"),map.get(key) == null ? "" : map.get(key)));
        }
        return param;
    }

    private RequestBody body;
    private HashMap<String, Object> params;
    private String strEntity;
    /**
     * The request is asynchronous. The server message is always toasted, and the screen closes
     * only on code 1, so on failure the user stays on the test and can submit again.
     */
    private void commit(String type, String id, String answer, String json) {

        loader = new HomePageLoader(MyStageTestActivity.this);
        loader.testCommit(type, id, answer, json).subscribe(new SxlSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.ToastMessage(mContext, bean.getMsg());
                if (bean.getCode() == 1) {
                    finish();
                }
            }

            @Override
            protected void onFinish() {
            }
        });
    }


    /**
     * 记录当前题目的选择结果
     */
    @Subscribe
    public void onEvent(EventTestVp eventTestVp) {
        //当前题已有记录时替换
        while (eventTestVpList.size() <= pos) {
            // Pages passed by unanswered hold null, so the entry at pos is this page's answer.
            eventTestVpList.add(null);
        }
        // A second answer on the same page overwrites the first, so each page keeps only its
        // latest choice.
        eventTestVpList.set(pos, eventTestVp);
        isSelectPos = eventTestVp.getCheckPos();
        isSelect = true;
        // Marks the bottom button as active, matching the state onPageSelected restores when the
        // user swipes back to this page.
        btn.setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
