/*
 * Lists catalogue entries by name and duration in a vertical RecyclerView, highlighting the
 * selected row. Tapping a row passes that entry's video URL to the Icatalogueplayer and makes the
 * row the selection. The list must be supplied through updatelist before initData runs, because
 * the adapter keeps the list reference it receives there. The player must be set through
 * setIcatalogueplayer before the first tap.
 */
package com.telbevan.college.view.home.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.impl.Icatalogueplayer;
import com.telbevan.college.model.bean.ActcatalogBean;

import java.util.List;

public class CatalogueFragment extends BaseFrag {

    @BindView(R.id.cat_recyclerview)
    RecyclerView cat_Recycler;
    private CataRecyclerAdaple recAdaple;
    private List<ActcatalogBean> catDatelist;
    private Icatalogueplayer icatalogueplayer;

    @Override
    protected int getLayoutId() {
        return R.layout.catalogue_frag;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        cat_Recycler.setLayoutManager(mLayoutManager);
        // The adapter takes catDatelist as it stands now; a later updatelist replaces only the
        // fragment's field, not the adapter's list.
        recAdaple = new CataRecyclerAdaple(getContext(), catDatelist);
        cat_Recycler.setAdapter(recAdaple);

        recAdaple.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(List<ActcatalogBean> list, int position) {
                // Plays the tapped entry first, then repaints the rows so that its title turns
                // blue.
                icatalogueplayer.playurl(list.get(position).getCatalog_video());
                recAdaple.setSelectedIndex(position);
            }
        });

    }

    /**
     * Stores the list reference without refreshing anything; call this before initData.
     */
    public void updatelist(List<ActcatalogBean> catlist) {
        this.catDatelist = catlist;
    }

    public void setIcatalogueplayer(Icatalogueplayer icatalogueplayer) {
        this.icatalogueplayer = icatalogueplayer;

    }


    /**
     * Binds catalogue entries to rows and reports row taps to a listener, keeping a single
     * selected index for highlighting.
     */
    public class CataRecyclerAdaple extends RecyclerView.Adapter<CataRecyclerAdaple.MyHolder> {
        private List<ActcatalogBean> list;
        private OnItemClickListener onItemClickListener = null;
        private Context context;
        /**
         * Starts at 0, so the first row is highlighted before any tap.
         */
        private int selectedIndex;

        public CataRecyclerAdaple(Context context, List<ActcatalogBean> list) {
            this.context = context;
            this.list = list;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public void setSelectedIndex(int index) {
            this.selectedIndex = index;
            // Rebinds every row so that the old selection loses its blue colour and the new one
            // gains it.
            notifyDataSetChanged();
        }


        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.cat_recycler_item, parent, false));
        }


        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.mTitleText.setText(list.get(position).getCatalog_name());
            holder.mCatVideoTime.setText(list.get(position).getCatalog_time());

            // The listener captures this row's position at bind time; it stays correct because
            // every selection change triggers a full rebind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(list, position);
                    }

                }
            });
            if (selectedIndex == position) {
                holder.mTitleText.setTextColor(getResources().getColor(R.color.color_blue));
            } else {
                holder.mTitleText.setTextColor(getResources().getColor(R.color.black));

            }

        }


        @Override
        public int getItemCount() {

            // A null list is shown as empty instead of failing.
            return (list != null) ? list.size() : 0;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            private TextView mTitleText, mCatVideoTime;

            public MyHolder(View view) {
                super(view);
                mTitleText = view.findViewById(R.id.tv_cat_itme_title);
                mCatVideoTime = view.findViewById(R.id.tv_cat_video_time);

            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(List<ActcatalogBean> catlist, int position);
    }

}
