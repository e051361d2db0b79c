/*
 * Lists featured courses in a two-column grid and opens CourseDetActivity for the tapped course.
 * initView sets the title, the back arrow and the grid layout. initData requests the marketing
 * list through MyLoader with the arguments "1" and "20". On success, CourseAdaple builds a fresh
 * adapter over the returned items and attaches it. A tap copies the item's video, cover, detail
 * HTML and title into the Intent extras that CourseDetActivity reads.
 */
package com.telbevan.college.view.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.MarketingBean;
import com.telbevan.college.net.MyLoader;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.video.ImageUtils;

public class CourseListActivity extends BaseAct {


    @BindView(R.id.rv_course_jd)
    RecyclerView rv_course_jd;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected void initView() {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("高考日语名师解读");
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A span count of 2 puts two course cards in each row.
        rv_course_jd.setLayoutManager(new GridLayoutManager(mContext, 2));
    }

    @Override
    protected void initData() {
        // The cast throws ClassCastException unless mContext is a FragmentActivity.
        new MyLoader((FragmentActivity) mContext).marketing("1", "20")
                .subscribe(new SxlSubscriber<BaseBean<MarketingBean>>() {
                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    public void onSuccess(BaseBean<MarketingBean> bean) {

                        // The response wraps a MarketingBean, and its inner getData() list becomes
                        // the adapter's items.
                        CourseAdaple(bean.getData());

                    }
                });
    }

    /**
     * Creates a new adapter every time it is called, so a repeat load replaces the grid instead of
     * adding to it.
     */
    private void CourseAdaple(MarketingBean data) {

        BaseRecyclerAdapter<MarketingBean.DataDTO> adapter = new BaseRecyclerAdapter<MarketingBean.DataDTO>(mContext, data.getData()) {
            @Override
            public void bindData(RecyclerViewHolder holder, int pos, MarketingBean.DataDTO item) {
                ImageView iv_course_item = holder.getImageView(R.id.iv_cover_pic);
                TextView tv_title = holder.getTextView(R.id.tv_home_jd_title);

                tv_title.setText(item.getTitle());
                // While the cover image loads, the list_loading placeholder is shown.
                ImageUtils.setImage(mContext, iv_course_item, item.getCover_pic(), R.mipmap.list_loading);

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.home_jd_course_item;
            }
        };
        rv_course_jd.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent();
                // The extra keys must match the names CourseDetActivity reads. cover_video goes in
                // as "vid" and detail goes in as "detimg", which is then rendered as HTML.
                intent.putExtra("vid", adapter.getData().get(pos).getCover_video());
                intent.putExtra("coverimg", adapter.getData().get(pos).getCover_pic());
                intent.putExtra("detimg", adapter.getData().get(pos).getDetail());
                intent.putExtra("vname", adapter.getData().get(pos).getTitle());
                intent.setClass(mContext, CourseDetActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_list;
    }
}
