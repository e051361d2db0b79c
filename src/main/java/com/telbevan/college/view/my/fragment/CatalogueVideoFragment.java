/*
 * Lists the catalogue of a video course and reports playable entries back to the host. initData
 * reads setid and classid from the arguments and requests the catalogue through HomePageLoader. On
 * a response code of 1 it hands the list to updatelist, which gives it to the inner adapter and
 * attaches that adapter to the RecyclerView. A tap on a row with a video id highlights that row.
 * If the row's is_probation is "1", its video id also goes to the IVideolist given through
 * setIvideoPlayer. recAdaple is created in initView and used in initData, so initView has to run
 * first.
 */
package com.telbevan.college.view.my.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.impl.IVideolist;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.SetCatalogBean;
import com.telbevan.college.net.HomePageLoader;
import com.telbevan.college.net.MySubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频课详情——课程目录
 */
public class CatalogueVideoFragment extends BaseFrag {
    RecyclerView cat_Recycler;
    private CataRecyclerAdaple recAdaple;
    private HomePageLoader loader;
    private Bundle bundle;
    /**
     * Receives the video id of a tapped trial entry. The click handler calls it without a null
     * check, so setIvideoPlayer must be called before the user can tap such an entry.
     */
    private IVideolist iVideolist;
    private List<SetCatalogBean> catDatelist;


    @Override
    protected int getLayoutId() {
        return R.layout.catalogue_video_layout;
    }

    @Override
    public void initView(View view) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        cat_Recycler.setLayoutManager(layoutManager);
        // catDatelist is still null here, so the adapter starts with zero rows. It is attached to
        // cat_Recycler only once the catalogue arrives in updatelist.
        recAdaple = new CataRecyclerAdaple(getContext(), catDatelist);


    }

    @Override
    public void initData() {
        bundle = getArguments();
        // The arguments bundle must be present and carry setid and classid; without arguments,
        // bundle.getString fails.
        String setid = bundle.getString("setid");
        String classid = bundle.getString("classid");
        Log.e("idid", "setid:" + setid + "classid:" + classid);
        getCataloglist(setid, classid);


        recAdaple.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(List<SetCatalogBean> urlList, int position) {
                // A row with an empty video_id is ignored entirely. A row that has a video id but
                // is not a trial is highlighted but not played.
                if (!urlList.get(position).getVideo_id().isEmpty()) {
                    if (urlList.get(position).getIs_probation().equals("1")) {
                        iVideolist.videoplayurl(urlList.get(position).getVideo_id());
                    }
                    recAdaple.setSelectedIndex(position);

                }

            }
        });
    }

    private void getCataloglist(String setid, String classid) {
        loader = new HomePageLoader(getActivity());
        loader.setcatalog(setid, classid).subscribe(new MySubscriber<BaseBean<List<SetCatalogBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SetCatalogBean>> datas) {
                // Only a response code of 1 replaces the list; any other code leaves the catalogue
                // as it was.
                if (datas.getCode() == 1) {
                    setData(datas.getData());
                }
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    private void setData(List<SetCatalogBean> updatelist){
        updatelist(updatelist);
    }
    /**
     * 刷新页面数据
     */

    public void updatelist(List<SetCatalogBean> datelist) {
        // Keeps the passed list itself rather than a copy. Setting the adapter again makes the
        // RecyclerView rebind every row.
        catDatelist = datelist;
        recAdaple.setList(catDatelist);
        cat_Recycler.setAdapter(recAdaple);
    }

    /**
     * Binds each SetCatalogBean to a title and a trial badge, colouring the selected row blue and
     * every other row black. selectedIndex starts at 0, so the first row looks selected before any
     * tap.
     */
    public class CataRecyclerAdaple extends RecyclerView.Adapter<CataRecyclerAdaple.MyHolder> {
        private OnItemClickListener onItemClickListener = null;
        private List<SetCatalogBean> mlist = new ArrayList<>();
        private Context context;
        private int selectedIndex;


        public CataRecyclerAdaple(Context context, List<SetCatalogBean> list) {
            this.context = context;
            this.mlist = list;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;

        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            // Rebinding every row turns the old selection black and the new one blue.
            notifyDataSetChanged();
        }

        public void setList(List<SetCatalogBean> mlist) {
            this.mlist = mlist;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.cat_recycler_item
                    , viewGroup, false));
        }


        @Override
        public void onBindViewHolder(final MyHolder myHolder, final int position) {
            myHolder.mTitleText.setText(mlist.get(position).getVideo_title());
            // An is_probation of "1" shows the trial icon and any other value hides it. Both
            // branches are needed because a recycled holder keeps the visibility of the row it
            // showed before.
            if (mlist.get(position).getIs_probation().equals("1")) {
                myHolder.mivopen.setVisibility(View.VISIBLE);

            } else {
                myHolder.mivopen.setVisibility(View.GONE);
            }

            // The listener captures this bind's position and the current list, so a tap reports
            // the row the holder was last bound to.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(mlist, position);
                    }
                }
            });

            if (selectedIndex == position) {
                myHolder.mTitleText.setTextColor(CatalogueVideoFragment.this.getResources().getColor(R.color.color_blue));
            } else {
                myHolder.mTitleText.setTextColor(CatalogueVideoFragment.this.getResources().getColor(R.color.black));

            }
        }

        @Override
        public int getItemCount() {
            // A null list, as before the first load, counts as zero rows.
            if (mlist != null) {
                return mlist.size();
            }
            return 0;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            private TextView mTitleText;
            private TextView mCatVideoTime;
            private ImageView mivopen;

            public MyHolder(View itemView) {
                super(itemView);
                mTitleText = itemView.findViewById(R.id.tv_cat_itme_title);
                mCatVideoTime = itemView.findViewById(R.id.tv_cat_video_time);
                mivopen = itemView.findViewById(R.id.iv_video_open);
            }
        }

    }

    public void setIvideoPlayer(IVideolist iVideolist) {
        this.iVideolist = iVideolist;
    }

    /**
     * Receives the adapter's whole list along with the tapped index, so a handler can also read
     * other entries.
     */
    public interface OnItemClickListener {

        void onItemClick(List<SetCatalogBean> urlList, int position);
    }
}
