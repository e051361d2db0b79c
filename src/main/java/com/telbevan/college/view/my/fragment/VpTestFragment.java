/*
 * Lists one question's options vertically, lettered from A, and records the choice in the same
 * TestDetailBean it reads them from. Whoever passed that bean therefore sees the answer without a
 * callback. Selection lives only in my_answer: each bind compares it with the row's position, and
 * a tap rewrites it and then redraws every row.
 */
package com.telbevan.college.view.my.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.model.bean.TestDetailBean;
import com.telbevan.college.model.event.EventTestVp;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 阶段测试的一题: the options of its "testData" (a TestDetailBean). A tap chooses one, keeps its
 * index in the question's my_answer and posts an EventTestVp to the test screen.
 */
public class VpTestFragment extends BaseFrag {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vp_test;
    }

    @Override
    protected void initView(View view) {
        // Read in initView, so "testData" must be in the arguments before the view is built; a
        // missing one fails at getQuestion_option below.
        final TestDetailBean testData = (TestDetailBean) getArguments().getSerializable("testData");
        RecyclerView rvItem = view.findViewById(R.id.rv_item);
        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
        final BaseRecyclerAdapter<TestDetailBean.QuestionOptionBean> adapter = new BaseRecyclerAdapter<TestDetailBean.QuestionOptionBean>(context, testData.getQuestion_option()) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, TestDetailBean.QuestionOptionBean item) {
                // Letters come from the position: 0 gives A and 2 gives C; past 26 options it runs
                // into the characters after Z.
                holder.setText(R.id.tv_tag_number, String.valueOf((char) ('A' + position)));
                holder.setText(R.id.tv_item_title, item.getOption());
                // my_answer holds the chosen position as a decimal string, so "1" highlights the
                // second row (B); null or any other text highlights none.
                holder.getView(R.id.all_item_view).setSelected(String.valueOf(position).equals(testData.getMy_answer()));
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_layout_test;
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // The choice is stored before the redraw so bindData sees it; redrawing every row
                // also clears the old row's highlight.
                testData.setMy_answer(String.valueOf(pos));
                adapter.notifyDataSetChanged();
                // question_id must parse as an int or this throws NumberFormatException; the event
                // carries that id, the chosen position and the option's text.
                EventBus.getDefault().post(new EventTestVp(Integer.parseInt(testData.getQuestion_id()), pos,
                        testData.getQuestion_option().get(pos).getOption()));
            }
        });
        rvItem.setAdapter(adapter);
    }
}
