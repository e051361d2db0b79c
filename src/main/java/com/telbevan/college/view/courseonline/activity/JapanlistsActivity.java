/*
 * Shows the exam modules for a mode given in the launching intent's flags, lets the user expand
 * one row at a time, and fetches a paper when a row's start button or one of its section entries
 * is tapped. initData reads the flags and the "content" extra, sets the title and requests the
 * module list. The success callback filters that list and hands it to setPartrecyclertime, which
 * builds the adapter and the per-row expanded state. Taps call getpaper, which either opens
 * JapaneseTestActivity at once or first asks through noTimeDialog and isReexaminationDialog when
 * the paper already has exam log entries. Each request shows the loading view and hides it in
 * onFinish.
 */
package com.telbevan.college.view.courseonline.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.JapanPaperBean;
import com.telbevan.college.model.bean.ModulelistsBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.view.dialog.CommonDialog;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JapanlistsActivity extends BaseAct {
    @BindView(R.id.full_recycler_time)
    RecyclerView full_recycler_time;

    /**
     * Replaced by a new adapter on every setPartrecyclertime call; the item click listener reaches
     * the current one through this field.
     */
    private BaseRecyclerAdapter<ModulelistsBean> mPartadapter;
    /**
     * Holds the full, unfiltered module list from the last successful response.
     */
    private List<ModulelistsBean> modulelistsBean;
    /**
     * Title to filter by, taken from the "content" extra; null means no filtering.
     */
    private String mTag;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_japanlists;
    }

    @Override
    protected void initView() {
        super.initView();
        full_recycler_time.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent flags carry the mode number rather than real flags. Only 6 and 7 set a title,
        // but any value is still sent as the module type.
        int tag = getIntent().getFlags();
        mTag = getIntent().getStringExtra("content");
        if(tag==6){
            getTitleView().setText("真题训练");
        }else if(tag==7){
            getTitleView().setText("押题训练");
        }
        // The list request sends the mode as the module type. Which of its entries are shown
        // depends on mTag.
        getModulelists(tag);
    }


    private void getModulelists(int tag) {
        showLoading();
        // The mode goes to the server as a string, and the second argument is always "0".
        new MyLoader(JapanlistsActivity.this).modulelists(tag + "", "0")
                .subscribe(new SxlSubscriber<BaseBean<List<ModulelistsBean>>>() {
                    @Override
                    protected void onFinish() {
                        stopLoading();
                    }

                    @Override
                    public void onSuccess(BaseBean<List<ModulelistsBean>> bean) {
                        // Filtering needs an exact title match with the "content" extra. If nothing
                        // matches, the list is empty. Without the extra, every module is shown.
                        modulelistsBean = bean.getData();
                        List<ModulelistsBean> list=new ArrayList<>();
                        if (mTag != null){
                            for (int i = 0; i < modulelistsBean.size(); i++) {
                                if(modulelistsBean.get(i).getTitle().equals(mTag)){
                                    list.add(modulelistsBean.get(i));
                                }
                            }
                            setPartrecyclertime(list);
                        } else {
                            setPartrecyclertime(modulelistsBean);
                        }
                    }
                });
    }

    /**
     * isClicks runs parallel to the list, one entry per adapter position, and records which row is
     * expanded. Only index 0 starts true, so the first row opens expanded. An empty list gives an
     * empty isClicks and no rows.
     */
    private void setPartrecyclertime(List<ModulelistsBean> modulelistsBean) {
        List<Boolean> isClicks = new ArrayList<>();
        for (int i = 0; i < modulelistsBean.size(); i++) {
            if (i == 0) {
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }
        // bindData reads isClicks on every bind, so a recycled row always shows the state of its
        // current position.
        mPartadapter = new BaseRecyclerAdapter<ModulelistsBean>(mContext, modulelistsBean) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, ModulelistsBean item) {
                TextView tv_year = holder.getTextView(R.id.tv_year);
                TextView tv_statr_test = holder.getTextView(R.id.tv_statr_test);
                LinearLayout ll_open = holder.getLinearLayout(R.id.ll_open);
                ImageView iv_year_next = holder.getImageView(R.id.iv_year_next);
                RelativeLayout rl_item_listening_open = holder.getView(R.id.rl_item_listening_open);
                RelativeLayout rl_item_reading_open = holder.getView(R.id.rl_item_reading_open);
                RelativeLayout rl_item_language_open = holder.getView(R.id.rl_item_language_open);
                RelativeLayout rl_item_japan_txt = holder.getView(R.id.rl_item_japan_txt);
                holder.getImageView(R.id.iv_language_open);
                holder.getImageView(R.id.iv_reading_open);
                holder.getImageView(R.id.iv_listening_open);
                tv_year.setText(item.getTitle());
                // An expanded row shows ll_open, the start button and the shouqi icon. A collapsed
                // row hides both views and shows the zhankai icon.
                if (isClicks.get(position)) {
                    ll_open.setVisibility(View.VISIBLE);
                    iv_year_next.setImageDrawable(getResources().getDrawable(R.mipmap.shouqi));
                    tv_statr_test.setVisibility(View.VISIBLE);
                } else {
                    tv_statr_test.setVisibility(View.GONE);
                    ll_open.setVisibility(View.GONE);
                    iv_year_next.setImageDrawable(getResources().getDrawable(R.mipmap.zhankai));
                }

                tv_statr_test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the start button goes through LoginUtils.isLogin; the four section
                        // rows below call getpaper directly.
                        if (LoginUtils.isLogin(mContext, getIsLogin())) {
                            // The module title is passed as the name. Unless it equals one of the
                            // four section names that getpaper checks, the request takes the
                            // whole-paper branch with its exam log handling.
                            getpaper(item.getPaper_id(),item.getTitle());
                        }
                    }
                });
                // Each section row passes its own id from the item with a fixed section name that
                // getpaper recognises, so these rows always open in practice mode.
                rl_item_listening_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getpaper(item.getReading(),"阅读理解");
                    }
                });
                rl_item_reading_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getpaper(item.getRiyuzhishi(),"日语知识应用");
                    }
                });
                rl_item_language_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getpaper(item.getListening(),"听力");
                    }
                });

                rl_item_japan_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getpaper(item.getWriting(),"写作");
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.japan_type_recycler_item;
            }
        };
        full_recycler_time.setAdapter(mPartadapter);
        // Keeps at most one row expanded. Tapping an open row collapses it; tapping any other row
        // clears all entries and opens that one. For example, [true,false,false] becomes
        // [false,false,true] after tapping position 2, and all false after tapping position 2
        // again.
        mPartadapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (isClicks.get(position)) {
                    isClicks.set(position, false);
                } else {
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    isClicks.set(position, true);
                }
                // Rebinds every row, because opening one row can also close another.
                mPartadapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * A response code of 0 only shows a no-data toast. Otherwise the name decides the route: a
     * section name starts practice, and any other name is treated as a whole paper.
     */
    private void getpaper(int  id, String name) {
        showLoading();
        new MyLoader(JapanlistsActivity.this).japangetpaper(id).subscribe(new SxlSubscriber<BaseBean<JapanPaperBean>>() {
            @Override
            protected void onFinish() {
                stopLoading();
            }

            @Override
            public void onSuccess(BaseBean<JapanPaperBean> bean) {
                if (bean.getCode()==0){
                    ToastUtils.ToastMessage(mContext,"暂无数据");
                }else {
                    JapanPaperBean mPaperinfo = bean.getData();
                    // Section practice always starts fresh with type "练习" and the normal
                    // countdown, and no exam log is passed.
                    if(name.equals("日语知识应用")||name.equals("阅读理解")||name.equals("听力")||name.equals("写作")){
                        Intent intent = new Intent();
                        intent.putExtra("data", (Serializable) bean.getData().getExam());
                        intent.putExtra("title", name);
                        intent.putExtra("paperid", String.valueOf(id));
                        intent.putExtra("type", "练习");
                        intent.putExtra("countdown",bean.getData().getCountdown());
                        intent.setClass(mContext, JapaneseTestActivity.class);
                        startActivity(intent);
                    }else {
                        // A non-empty exam log means an earlier attempt exists, so the user
                        // chooses between resuming and retaking. Otherwise the paper starts with
                        // type "做题".
                        if (bean.getData().getExam_log().size()>0){
                            noTimeDialog(id,name,mPaperinfo);
                        }else {
                            Intent intent = new Intent();
                            intent.putExtra("data", (Serializable) bean.getData().getExam());
                            intent.putExtra("title", name);
                            intent.putExtra("paperid", String.valueOf(id));
                            intent.putExtra("type", "做题");
                            intent.putExtra("countdown",bean.getData().getCountdown());
                            intent.setClass(mContext, JapaneseTestActivity.class);
                            startActivity(intent);
                        }

                    }

                }

            }
        });
    }

    /**
     * The positive button ("重考") leads to a second confirmation rather than restarting at once.
     * The negative button ("继续") resumes the earlier attempt.
     */
    private void noTimeDialog(int paper_id,String title,JapanPaperBean mPaperinfo) {
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setMessage("是否继续进行上一次考试")
                .setPositive("重考")
                .setNegtive("继续")
                .setTitle("温馨提示")
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                isReexaminationDialog(paper_id,title,mPaperinfo);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                Intent intent = new Intent();
                // Only the resume path sends the exam log, which gives the test screen the earlier
                // answers to continue from.
                intent.putExtra("examlog", (Serializable)mPaperinfo.getExam_log());
                intent.putExtra("data", (Serializable) mPaperinfo.getExam());
                intent.putExtra("title", title);
                intent.putExtra("paperid", String.valueOf(paper_id));
                intent.putExtra("type", "做题");
                intent.putExtra("countdown",mPaperinfo.getCountdown());
                intent.setClass(mContext, JapaneseTestActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * Confirming starts the test with getCountdown_0 instead of getCountdown, so a retake gets a
     * different countdown value than a resume.
     */
    private void isReexaminationDialog(int paper_id, String title, JapanPaperBean mPaperinfo) {
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setMessage("是否重考？")
                .setPositive("重考")
                .setNegtive("取消")
                .setTitle("温馨提示")
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // restart runs asynchronously, and the test screen opens right away without
                // waiting for its response.
                restart(String.valueOf(paper_id));
                Intent intent = new Intent();
                intent.putExtra("data", (Serializable) mPaperinfo.getExam());
                intent.putExtra("title", title);
                intent.putExtra("paperid", String.valueOf(paper_id));
                intent.putExtra("type", "做题");
                intent.putExtra("countdown",mPaperinfo.getCountdown_0());
                intent.setClass(mContext, JapaneseTestActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The response is only logged. onFinish is empty because this request never shows the loading
     * view.
     */
    private void restart(String paperId) {
        new MyLoader(JapanlistsActivity.this).restart(paperId).subscribe(new SxlSubscriber<BaseBean>() {
            @Override
            protected void onFinish() {

            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                Log.e("url", "baseBean:" + baseBean.toString());
            }
        });
    }
}
