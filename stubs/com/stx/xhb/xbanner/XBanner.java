// A replacement of XBanner (com.stx.xhb.xbanner), which is not served here: pages of the banner's
// data that the user swipes through, each an image that the XBannerAdapter fills.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    private final ViewPager viewPager;
    private List<?> data = new ArrayList<>();

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** With clip children mode the neighbouring pages show at the sides of the middle one. */
    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        int side = clipChildrenMode ? (int) (48 * getResources().getDisplayMetrics().density) : 0;
        viewPager.setPadding(side, 0, side, 0);
        viewPager.setClipToPadding(!clipChildrenMode);
    }

    public void setPageTransformer(final Transformer transformer) {
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // ViewPager counts positions from its padding's left edge; the middle page is 0.
                int width = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
                transformer.transformPage(page, width > 0 ? position - (float) viewPager.getPaddingLeft() / width : position);
            }
        });
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Each call adds one more listener, while XBanner keeps only the last one set.
        viewPager.addOnPageChangeListener(listener);
    }

    public void setBannerData(List<?> data) {
        this.data = data;
    }

    /** Shows the banner's data, one page each, from the first; the adapter fills each page. */
    public void loadImage(final XBannerAdapter adapter) {
        final List<?> shown = new ArrayList<>(data);
        // Pages never turn by themselves, unlike XBanner, which auto-plays by default.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                adapter.loadBanner(XBanner.this, shown.get(position), imageView, position);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }
}
