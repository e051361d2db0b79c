/*
 * Generic adapter: a subclass gives the row layout for each view type and binds each row. The
 * adapter inflates the rows, sets one click listener per row, and maps positions to data through
 * headCount(). Head and foot rows exist only when the flag is true and the count is above zero,
 * which by default is never. The add methods change the list and then refresh every row.
 */
package com.lanretor.baselibrary.utils.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one data list, with optional fixed rows before it (head) and after it
 * (foot). Positions 0 to head-1 are the head rows, then come the data rows, then the foot rows;
 * bindData gets the data item for a data row and null for a head or foot row.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context mContext;
    private final List<T> mData;
    private OnItemClickListener mClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        // A null list becomes a new empty one. A given list is used directly, so changes made
        // outside show after the next notify.
        mData = data == null ? new ArrayList<>() : data;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    protected boolean isHaveHead() {
        return false;
    }

    protected int isHaveHeadNum() {
        return 0;
    }

    protected boolean isHaveFoot() {
        return false;
    }

    protected int isHaveFootNum() {
        return 0;
    }

    private int headCount() {
        // A true flag with a count of 0 still gives no head rows.
        return isHaveHead() ? isHaveHeadNum() : 0;
    }

    private int footCount() {
        return isHaveFoot() ? isHaveFootNum() : 0;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the row's layout params apply.
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not fixed at creation, because the holder is
                // reused for other rows. NO_POSITION means the row currently has no position, for
                // example while it is being removed.
                int position = holder.getAdapterPosition();
                if (mClickListener != null && position != RecyclerView.NO_POSITION) {
                    // The position passed includes the head rows: with one head row, a tap on the
                    // first data row gives 1, so listeners must subtract the head count before
                    // indexing getData().
                    mClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        int index = position - headCount();
        // With one head row and 3 items, position 0 gives index -1 and null, positions 1 to 3 give
        // items 0 to 2, and position 4 (foot) gives null.
        T item = index >= 0 && index < mData.size() ? mData.get(index) : null;
        bindData(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return headCount() + mData.size() + footCount();
    }

    public List<T> getData() {
        return mData;
    }

    public void add(T item) {
        mData.add(item);
        // notifyDataSetChanged rebinds every row, with no item animations.
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        mData.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Shows one page of a paged list: page 1 replaces the rows, a later page adds to them.
     * Returns false for an empty page, the end of the list.
     */
    public boolean addPage(int page, List<T> items) {
        // Page 1 clears the list first, so a refresh that returns an empty page also empties the
        // list.
        if (page == 1) {
            mData.clear();
        }
        boolean any = items != null && !items.isEmpty();
        if (any) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
        return any;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }
}
