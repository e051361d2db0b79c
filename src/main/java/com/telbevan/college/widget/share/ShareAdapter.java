/*
 * Adapter for the share targets, built from parallel arrays: titles[i] and icons[i] describe cell
 * i, so icons must be at least as long as titles.
 */
package com.telbevan.college.widget.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbevan.college.R;

/**
 * The targets of the share menu: each cell is its icon above its name.
 */
public class ShareAdapter extends BaseAdapter {
    private final Context context;
    private final String[] titles;
    private final int[] icons;

    public ShareAdapter(Context context, String[] titles, int[] icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // The count comes from titles alone.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given; share_item's root must be a TextView or the
        // cast fails.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.share_item, parent, false));
        cell.setText(titles[position]);
        // The icon is a drawable resource placed above the text at its own size.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, icons[position], 0, 0);
        return cell;
    }
}
