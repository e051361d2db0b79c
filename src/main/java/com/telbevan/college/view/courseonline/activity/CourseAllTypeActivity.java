/*
 * Lists free courses as a two-column grid of cover images. initView wires the back button, the
 * title and the grid layout. initData sends one MyLoader.courses request. Its success handler
 * builds the adapter and an item click that opens FreeCourseDetActivity with the tapped course's
 * setid. The list comes from that single request and is not paged further.
 */
package com.telbevan.college.view.courseonline.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.CoursesListBean;
import com.telbevan.college.net.MyLoader;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.video.ImageUtils;

import java.util.List;

public class CourseAllTypeActivity extends BaseAct {

    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_all_type;
    }

    @Override
    protected void initView() {
        getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTitleView().setText("免费课程");
        // Two columns. The adapter is attached only after the request succeeds, so the grid stays
        // empty until then.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rv_course_list.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData() {
        FreeCourse();
    }

    //获取免费课程
    private void FreeCourse() {
        MyLoader myLoader;
        myLoader = new MyLoader(this);
        // Sends "1", "300" and "free". The nested data list of a successful response becomes the
        // grid items.
        myLoader.courses("1", "300", "free")
                .subscribe(new SxlSubscriber<BaseBean<CoursesListBean>>() {
                    @Override
                    public void onSuccess(BaseBean<CoursesListBean> response) {
                        // The response's inner data list must be non-null here, or size() throws
                        // before the adapter is built.
                        Log.e("url", "数量：" + response.getData().getData().size());
                        MfCourseAdaple(response.getData().getData());
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    //初始化免费课程
    private void MfCourseAdaple(List<CoursesListBean.DataDTO> listFree) {
        BaseRecyclerAdapter adapterFree = new BaseRecyclerAdapter<CoursesListBean.DataDTO>(mContext, listFree) {
            @Override
            public int getItemLayoutId(int position) {
                return R.layout.home_jd_course_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, CoursesListBean.DataDTO data) {
                ImageView iv_logo_item = holder.getImageView(R.id.iv_cover_pic);
                TextView tv_course_name = holder.getTextView(R.id.tv_home_jd_title);
                // Each course is shown by its cover image alone; the title view is hidden.
                tv_course_name.setVisibility(View.GONE);
                ImageUtils.setImage(mContext, iv_logo_item, data.getPicture(), R.mipmap.list_loading);
            }

        };
        rv_course_list.setAdapter(adapterFree);
        adapterFree.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent mIntent = new Intent();
                // Reads the item at the clicked position from the adapter's current data and
                // passes its setid to the detail screen.
                mIntent.putExtra("setid", ((CoursesListBean.DataDTO) adapterFree.getData().get(position)).getSetid());
                mIntent.setClass(mContext, FreeCourseDetActivity.class);
                startActivity(mIntent);
            }
        });
    }
}
