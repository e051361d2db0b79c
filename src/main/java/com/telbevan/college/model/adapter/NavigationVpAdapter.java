/*
 * Shows each drawable resource id of a list as one full-page picture in a ViewPager. Each page is
 * an ImageView that serves as its own key object, so isViewFromObject matches by identity and
 * destroyItem removes the view that instantiateItem added.
 */
package com.telbevan.college.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The pages of a guide: one picture each.
 */
public class NavigationVpAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Resource ids, one per page. The caller's list is kept, not copied, so changing it later
     * needs notifyDataSetChanged.
     */
    private final List<Integer> imglist;

    public NavigationVpAdapter(Context context, List<Integer> imglist) {
        this.context = context;
        this.imglist = imglist;
    }

    @Override
    public int getCount() {
        return imglist.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the picture to the page on both axes and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(imglist.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
