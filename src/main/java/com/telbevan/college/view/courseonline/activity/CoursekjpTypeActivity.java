/*
 * Shows a two-column grid of courses fetched from the server, each cell with a rounded cover image
 * and a title, and any tap opens a customer-service web page. BaseAct drives the flow: initView
 * sets the title, the back button and the grid layout manager, then initData calls FreeCourse.
 * FreeCourse requests the list and, on success, passes it to CourseAdaple, which builds the
 * adapter and attaches it. The RecyclerView field is filled through its ButterKnife binding in
 * CoursekjpTypeActivity_ViewBinding.
 */
package com.telbevan.college.view.courseonline.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.CoursesListBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.view.my.activity.WebViewActivity;
import com.telbevan.college.widget.GlideRoundTransform;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;

import java.util.List;

public class CoursekjpTypeActivity extends BaseAct {

    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;
    @Override
    protected void initView() {
        getTitleView().setText("精品课程");
        getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoursekjpTypeActivity.this.finish();
            }
        });

        // Two spans per row make the course cells form a two-wide grid. The layout manager is set
        // here so that it is in place before the adapter arrives with the network reply.
        rv_course_list.setLayoutManager(new GridLayoutManager(mContext,2));
    }

    @Override
    protected void initData() {
        FreeCourse();
    }

    private void FreeCourse() {
        // The three string arguments go to MyLoader.courses unchanged, and the reply is consumed
        // through the SxlSubscriber callbacks below.
        new MyLoader(this).courses("1","300","goods")
                .subscribe(new SxlSubscriber<BaseBean<CoursesListBean>>() {
                    @Override
                    protected void onFinish() {
                    }
                    @Override
                    public void onSuccess(BaseBean<CoursesListBean> bean) {
                        // The nested getData().getData() first unwraps the BaseBean envelope and
                        // then the CoursesListBean to reach the DataDTO list; the log prints its
                        // size.
                        Log.e("url","数量："+bean.getData().getData().size());
                        CourseAdaple(bean.getData().getData());
                    }
                });
    }

    private void CourseAdaple(List<CoursesListBean.DataDTO> list) {
        // A new adapter is built on each call and replaces any adapter already set on
        // rv_course_list.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<CoursesListBean.DataDTO>(mContext, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, CoursesListBean.DataDTO item) {
                ImageView iv_tj_pic = holder.getImageView(R.id.iv_tj_pic);
                holder.getTextView(R.id.tv_tj_title).setText(item.getSet_title());
                // GlideRoundTransform is applied as a bitmap transform, so each cover passes
                // through it before it is drawn into iv_tj_pic.
                RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundTransform());
                Glide.with(mContext).load(item.getPicture()).apply(options).into(iv_tj_pic);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.course_item;
            }
        };
        rv_course_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The clicked position is not used: every item opens the same customer-service
                // page, passed to WebViewActivity as the "path" and "title" extras.
                Log.e(TAG,"课程详情咨询:：："+ "437");
                Intent intent = new Intent();
                intent.putExtra("path", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1");
                intent.putExtra("title", "客服");
                intent.setClass(mContext, WebViewActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coursekjp_type;
    }
}
