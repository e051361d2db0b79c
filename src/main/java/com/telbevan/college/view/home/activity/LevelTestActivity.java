/*
 * Runs a multiple-choice level test one question at a time. It fetches a paper for the id read
 * from the launch intent's flags, shows the current question with its options, and submits the
 * answers after the last one. The index field and each question's click flag drive progress:
 * tapping an option sets the flag and records the answer in answerList, and the next button
 * advances only when the flag is set. After a tap the options are redrawn to mark the right option
 * and, if different, the wrong one that was chosen. Submitting sends answerList as JSON and opens
 * the result screen with the response and the paper id.
 */
package com.telbevan.college.view.home.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.AddBean;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.GetPaperbean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.utils.GsonUtils;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function：水平测试页面
 */

public class LevelTestActivity extends BaseAct {


    @BindView(R.id.iv_testback)
    ImageView iv_testback;
    @BindView(R.id.rv_detitem)
    RecyclerView rv_detitem;
    @BindView(R.id.tv_paper_size)
    TextView tv_paper_size;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.tv_question_names)
    TextView tv_question_names;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Stays null until the paper request succeeds, and the next button does nothing while it is
     * null.
     */
    private GetPaperbean paperbeans;
    /**
     * The zero-based position of the question on screen. It only grows, one step per answered
     * question, and never moves back.
     */
    private int index = 0;

    /**
     * Maps question id to chosen item id, with one entry per answered question. Submission
     * serializes it to JSON, so an answer of item "45" to question "12" is sent as {"12":"45"}.
     */
    public Map<String,String> answerList = new HashMap<>(); //选择的选项列表


    @Override
    protected int getLayoutId() {
        return R.layout.activity_level_test;
    }

    @Override
    protected void initView() {
        super.initView();

        iv_testback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rv_detitem.setLayoutManager(new LinearLayoutManager(mContext ));

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paperbeans != null) {
                    // On the last question the button submits instead of advancing; for a paper of
                    // 10 questions that is index 9. The "200" is passed unchanged as the type
                    // argument to LeveltestAdd.
                    if (index == paperbeans.getExam().size() - 1) {
                        if (paperbeans.getExam().get(index).getIsclick()) {
                            String answers = GsonUtils.toJson(answerList);
                            HandPapers(paperbeans.getPaper_id(), "200", answers);
                        } else {
                            ToastUtils.ToastMessage(mContext, "请选择答案");
                        }
                    } else {
                        // Advancing requires the current question to be answered. Otherwise a
                        // toast asks for a choice and index stays where it is.
                        if (paperbeans.getExam().get(index).getIsclick()) {
                            index++;
                            Log.e("url","index:" + index);
                            selectdata(paperbeans.getExam(), index);
                        } else {
                            ToastUtils.ToastMessage(mContext, "请选择答案");
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The paper id comes from the intent's flags rather than from an extra, so whoever
        // launches this screen must put the id there. It is sent to the server as a decimal
        // string.
        getPaper(getIntent().getFlags());
    }

    //获取水平测试试卷
    private void getPaper(int id){
        MyLoader loader = new MyLoader(this);
        loader.Getpaper(id + "")
                .subscribe(new SxlSubscriber<BaseBean<GetPaperbean>>(){

                    @Override
                    public void onSuccess(BaseBean<GetPaperbean> getPaperbeanBaseBean) {
                        paperbeans = getPaperbeanBaseBean.getData();
                        // A missing paper or a missing or empty question list closes the screen.
                        // Later code therefore assumes paperbeans and its exam list are set.
                        if (paperbeans != null && paperbeans.getExam() != null && !paperbeans.getExam().isEmpty()){
                            // On first load index is still 0, so the first question is shown.
                            selectdata(paperbeans.getExam(),index);
                        }else {
                            ToastUtils.ToastMessage(mContext,"暂无试题数据");
                            finish();
                        }
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    //选择题目
    private void selectdata(List<GetPaperbean.ExamBean> itemdatas,int pos){

        //题目索引。总数
        tv_index.setText((pos + 1) + "");
        // For pos 2 of 10 questions the counter reads "3" and "/10", and the question title gets
        // the same 1-based number as a prefix, as in "3.".
        tv_paper_size.setText("/" + itemdatas.size());
        tv_question_names.setText((pos + 1) + "." + itemdatas.get(pos).getQuestion_names());

        detitemAdaple(itemdatas,pos);

        // The button label changes only when the last question is shown. It is never set back, and
        // index never decreases.
        if ((pos + 1) == itemdatas.size()){
            tv_next.setText("查看结果");
        }
    }

    //选项
    private void detitemAdaple(List<GetPaperbean.ExamBean> itemdatas,int pos){
        // Holds one tap flag per option of this question, keyed by item id, and every flag starts
        // false. Options sharing an item id would share one flag.
        final Map<String,Boolean> tapped = new HashMap<>();
        for (int i = 0;i < itemdatas.get(pos).getDetitem().size();i++){
            tapped.put(itemdatas.get(pos).getDetitem().get(i).getItem_id(),false);
        }

        // A new adapter is built for each question, so tapped and the click handler below belong
        // to this pos alone.
        BaseRecyclerAdapter itemdataadapter = new BaseRecyclerAdapter<GetPaperbean.ExamBean.DetitemBean>(mContext, itemdatas.get(pos).getDetitem()) {

            @Override
            public void bindData(RecyclerViewHolder holder, int position, GetPaperbean.ExamBean.DetitemBean model) {
                LinearLayout ll_item_bg = holder.getView(R.id.ll_item_bg);
                TextView tv_test_pos = holder.getTextView(R.id.tv_test_pos);
                TextView tv_title = holder.getTextView(R.id.tv_title);
                tv_test_pos.setText((position + 1) + "");
                tv_title.setText(model.getTitle());

                // Until the question is answered, every option keeps the layout's default look.
                // Afterwards the option with isright "1" gets the correct icon, and the tapped
                // option is marked correct or wrong. For example, tapping wrong option B when C is
                // right marks C correct and B with the error icon.
                if (itemdatas.get(pos).getIsclick()) {
                    if (model.getIsright().equals("1")) {
                        ll_item_bg.setBackgroundResource(R.drawable.answer_bg_2do);
                        tv_test_pos.setBackgroundResource(R.mipmap.icon_correct);
                        tv_test_pos.setText("");
                    }
                    // Every item id of this question was put into tapped above, so unboxing this
                    // Boolean finds a value for each option row.
                    if (tapped.get(model.getItem_id())) {
                        if (model.getIsright().equals("1")) {
                            ll_item_bg.setBackgroundResource(R.drawable.answer_bg_2do);
                            tv_test_pos.setBackgroundResource(R.mipmap.icon_correct);
                            tv_test_pos.setText("");
                        } else {
                            ll_item_bg.setBackgroundResource(R.drawable.answer_bg_2f7);
                            tv_test_pos.setBackgroundResource(R.mipmap.icon_error);
                            tv_test_pos.setText("");
                        }
                    }
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.detitem;
            }

        };
        rv_detitem.setAdapter(itemdataadapter);

        itemdataadapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only the first tap on a question counts; later taps are ignored, so a chosen
                // answer cannot be changed.
                if (!itemdatas.get(pos).getIsclick()) {
                    itemdatas.get(pos).setIsclick(true);
                    tapped.put(itemdatas.get(pos).getDetitem().get(position).getItem_id(), true);
                    Log.e("aaa","Question_id:" + itemdatas.get(pos).getQuestion_id() +
                            "  Item_id:" +itemdatas.get(pos).getDetitem().get(position).getItem_id());
                    // Records this question's choice for submission. Two questions with the same
                    // question id would leave only the later answer.
                    answerList.put(itemdatas.get(pos).getQuestion_id(), itemdatas.get(pos).getDetitem().get(position).getItem_id());
                    // Rebinding every row is what applies the correct and wrong marks computed in
                    // bindData.
                    itemdataadapter.notifyDataSetChanged();
                }
            }
        });
    }

    //交卷
    private void HandPapers(final String paper_id,String type,String anwsers){
        // On success, opens LevelResultActivity with the returned AddBean under "data" and the
        // paper id under "paper_id", the two extras that screen reads, and then closes the test.
        // No failure callback is overridden here.
        MyLoader loader = new MyLoader(this);
        loader.LeveltestAdd(paper_id + "",type,anwsers)
                .subscribe(new SxlSubscriber<BaseBean<AddBean>>(){

                    @Override
                    public void onSuccess(BaseBean<AddBean> addBeanBaseBean) {
                        AddBean addBean = addBeanBaseBean.getData();
                        Intent intent = new Intent();
                        intent.putExtra("data",addBean);
                        intent.putExtra("paper_id",paper_id +"");
                        intent.setClass(mContext,LevelResultActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }
}
