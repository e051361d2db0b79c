/*
 * ViewHolder with a per-row cache of child views: getView finds a view by id once and keeps it in
 * a SparseArray keyed by id. The typed getters and setText all go through getView. countDownTimer
 * is left for the binding code to set and cancel.
 */
package com.lanretor.baselibrary.utils.recycler;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row's views, looked up once by id.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    /** A countdown that the row runs, kept so that a rebind can cancel it. */
    public CountDownTimer countDownTimer;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id that is not in the row returns null, and it is looked up again on every call.
            mViews.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException where
        // the result is assigned.
        return (V) view;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public Button getButton(int id) {
        return getView(id);
    }

    public CheckBox getCheckBox(int id) {
        return getView(id);
    }

    public LinearLayout getLinearLayout(int id) {
        return getView(id);
    }

    public RecyclerViewHolder setText(int id, CharSequence text) {
        getTextView(id).setText(text);
        return this;
    }
}
