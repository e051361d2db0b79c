/*
 * Shows a list of videos for a class and switches between a catalog tab and a content tab.
 * initView reveals the content tab only for one fixed title argument. initData loads the list for
 * the "class_id" argument, posts the first video as an EventPlayPath with false, and fills the
 * adapter. Tapping a different row stores it in selectPos, redraws every row so only that row is
 * highlighted, and posts its id with true. catalog and content are bound as click handlers and
 * switch the same views in opposite ways.
 */
package com.telbevan.college.view.home.fragment;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.VideoItemBean;
import com.telbevan.college.model.event.EventPlayPath;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.net.MySubscriber;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.baselibrary.utils.recycler.RvManagerUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoListFragment extends BaseFrag {

    RecyclerView rvItem;
    TextView tvCatalog;
    View vLineCatalog;
    RelativeLayout allCatalog;
    TextView tvContent;
    View vLineContent;
    RelativeLayout allContent;
    View line;
    TextView tvBottomContent;

    /**
     * Position of the highlighted row. -1 matches no row, so nothing is highlighted until the
     * first tap, even after the first video has been posted on load.
     */
    int selectPos = -1;

    /**
     * Catalog tab: its underline shows and its label turns blue, the content underline hides, and
     * the list is shown in place of the bottom text.
     */
    void catalog() {
        vLineCatalog.setVisibility(View.VISIBLE);
        vLineContent.setVisibility(View.INVISIBLE);
        tvBottomContent.setVisibility(View.GONE);
        rvItem.setVisibility(View.VISIBLE);
        tvCatalog.setTextColor(Color.parseColor("#008df2"));
        tvContent.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * Mirror of catalog: only the content underline and the bottom text show, and the list is
     * taken out of layout with GONE.
     */
    void content() {
        vLineCatalog.setVisibility(View.INVISIBLE);
        vLineContent.setVisibility(View.VISIBLE);
        tvBottomContent.setVisibility(View.VISIBLE);
        rvItem.setVisibility(View.GONE);
        tvContent.setTextColor(Color.parseColor("#008df2"));
        tvCatalog.setTextColor(Color.parseColor("#666666"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void initView(View view) {
        String title = getArguments().getString("title");
        // isEmpty guards a missing title before equals. Any other title leaves allContent at the
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(title) && title.equals("资料详情")) {
            allContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        final String classId = getArguments().getString("class_id");
        rvItem.setLayoutManager(RvManagerUtils.setLayoutManager(context, RecyclerView.VERTICAL));
        // The adapter starts with no data; rows arrive only through addAll once the request
        // succeeds.
        final BaseRecyclerAdapter<VideoItemBean> adapter = new BaseRecyclerAdapter<VideoItemBean>(context, null) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_layout_video_list;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, VideoItemBean item) {
                TextView tv_itme = holder.getTextView(R.id.item_tv);
                holder.setText(R.id.item_tv, item.getVideo_title());
                // Both branches set the background and text colour, because recycled holders keep
                // the colours of the row they showed before.
                if (position == selectPos){
                    holder.itemView.setBackgroundColor(Color.parseColor("#e7e7e7"));
                    tv_itme.setTextColor(getResources().getColor(R.color.color_blue));
                }else {
                    holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv_itme.setTextColor(getResources().getColor(R.color.black));
                }
            }
        };
        rvItem.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                VideoItemBean itemBean = adapter.getData().get(position);
                // Tapping the row that is already selected does nothing, so the same video is not
                // posted twice.
                if (position !=selectPos){
                    selectPos = position;
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new EventPlayPath(itemBean.getVideo_id(),true));
                }
            }
        });

        MyLoader loader = new MyLoader(getActivity());
        // With no class id nothing is requested, no loading is shown and the list stays empty.
        if (!TextUtils.isEmpty(classId)) {
            showLoading();
            loader.getMyCourseListData(classId).subscribe(new MySubscriber<BaseBean<List<VideoItemBean>>>() {
                @Override
                protected void onFinish() {
                    // Ends the loading started by showLoading; onSuccess itself never stops it.
                    stopLoading();
                }

                @Override
                public void onSuccess(BaseBean<List<VideoItemBean>> datas) {
                    // Only code 1 counts as success. Any other code, or an empty list, leaves the
                    // list empty and posts no event.
                    if (datas.getCode() == 1){
                        List<VideoItemBean> data = datas.getData();
                        if (data.size()>0){
                            String videoId = data.get(0).getVideo_id();
                            // The first video is posted with false, while taps post with true.
                            EventBus.getDefault().post(new EventPlayPath(videoId,false));
                            adapter.addAll(datas.getData());
                        }
                    }
                }
            });
        }
    }
}
