/*
 * Shows one analysed test question from the TestAnalysisBean passed as the "testAnalysisData"
 * argument: the stem, the user's answer, the analysis text and the option list. While each row is
 * bound, the adapter marks correct options green with a tick and marks the user's option red with
 * a cross when it is wrong. The correct option's text is also written into tvResultTrue during
 * that binding.
 */
package com.telbevan.college.view.my.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.model.bean.TestAnalysisBean;
import com.telbevan.college.widget.DividerItemDecoration;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;

import java.util.List;

/**
 * 答案解析
 */

public class AnwerParsingFragment extends BaseFrag {
    @BindView(R.id.all_parsing)
    RelativeLayout allParsing;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_result_true)
    TextView tvResultTrue;
    @BindView(R.id.tv_parsing_content)
    TextView tvParsingContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private TestAnalysisBean testAnalysisData;
    private List<TestAnalysisBean.QuestionOptionBean> list;

    @Override
    public void initView(View view) {

    }


    @Override
    public void initData() {
        rvContent.setLayoutManager(RvManagerUtils.setLayoutManager(context,RecyclerView.VERTICAL));
        rvContent.addItemDecoration(new DividerItemDecoration(context,context.getResources().getColor(R.color.white)
                ,10, 10, 3));
        // The fragment must have been created with this Serializable argument; initData reads it
        // straight away.
        testAnalysisData = (TestAnalysisBean) getArguments().getSerializable("testAnalysisData");
        tvResult.setText(testAnalysisData.getMy_answer());
        tvParsingContent.setText(testAnalysisData.getAnswer_analysis());
        tvTitle.setText(testAnalysisData.getQuestion_stem());
        list = testAnalysisData.getQuestion_option();
        BaseRecyclerAdapter<TestAnalysisBean.QuestionOptionBean> adapter = new BaseRecyclerAdapter<TestAnalysisBean.QuestionOptionBean>(context,list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, TestAnalysisBean.QuestionOptionBean item) {
                final TextView tvTag = holder.getTextView(R.id.tv_tag_number);
                final TextView tvOption = holder.getTextView(R.id.tv_item_title);
                final View allItemView = holder.getView(R.id.all_item_view);
                final ImageView imageView = holder.getImageView(R.id.iv_right);
                // Numbers are shown starting at 1, so position 0 displays "1".
                tvTag.setText((position+1)+"");
                tvOption.setText(item.getOption());
                // Row background and tag colours are reset on every bind because holders are
                // reused across positions.
                holder.itemView.setBackgroundResource(R.drawable.input_bg_no);
                tvTag.setBackgroundResource(R.drawable.dots_blue_stoke);
                tvTag.setTextColor(Color.parseColor("#0086e6"));
                tvOption.setTextColor(Color.parseColor("#333333"));
                // An is_answer of "1" marks a correct option. tvResultTrue is filled only when
                // that row is bound, and if several options are correct, the last one bound is
                // shown.
                if (item.getIs_answer().equals("1")){
                    tvResultTrue.setText(item.getOption());
                    allItemView.setBackgroundResource(R.drawable.dots_666_green);
                    imageView.setImageResource(R.mipmap.anwer_yes);
                }
                // The user's answer is matched against the option text, not its position. For
                // example, my_answer "B" against a wrong option "B" gives the red background and
                // cross, while a correct "B" keeps the green mark.
                if (testAnalysisData.getMy_answer().equals(item.getOption())){
                    if (item.getIs_answer().equals("1")){
                        allItemView.setBackgroundResource(R.drawable.dots_666_green);
                        imageView.setImageResource(R.mipmap.anwer_yes);
                    }else{
                        allItemView.setBackgroundResource(R.drawable.dots_666_red);
                        imageView.setImageResource(R.mipmap.anwer_no);
                    }

                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_layout_test;
            }
        };
        rvContent.setAdapter(adapter);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anwer_parsing;
    }
}
