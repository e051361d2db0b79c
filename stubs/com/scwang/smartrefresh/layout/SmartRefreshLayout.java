/*
 * A replacement of SmartRefreshLayout 1.0.x (not served here): only the members that the app
 * calls. It lays out its one content child between a header and a footer line. Pulling down when
 * the content is at its top calls the refresh listener, pulling up at its end the load-more
 * listener; the header or footer shows until the app calls finishRefresh or finishLoadmore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final int touchSlop;
    private View content;
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true, enableLoadmore = true, loadmoreFinished, refreshing, loading;
    private float downY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, else 0. */
    private int pull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        setRefreshHeader(new ClassicsHeader(getContext()));
        setRefreshFooter(new ClassicsFooter(getContext()));
    }

    public void setRefreshHeader(ClassicsHeader view) {
        removeView(header);
        header = view;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshFooter(ClassicsFooter view) {
        removeView(footer);
        footer = view;
        footer.setVisibility(loading ? VISIBLE : GONE);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        // Here this only stops later pulls up from loading more; in the library, the footer also
        // switches to showing that everything has loaded.
        loadmoreFinished = finished;
    }

    @Override
    public void finishRefresh() {
        // The header is hidden at once here, while the library's finishRefresh() keeps it shown
        // until about a second has passed since the refresh began and then animates it away.
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public void finishLoadmore() {
        // The footer is hidden at once here, while the library's finishLoadmore() likewise waits
        // out a short minimum time since loading began before closing the footer.
        loading = false;
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pull = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0) {
            pull = direction(event.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = direction(event.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull > 0) {
                    refreshing = true;
                    header.setVisibility(VISIBLE);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else if (pull < 0) {
                    loading = true;
                    footer.setVisibility(VISIBLE);
                    if (loadmoreListener != null) {
                        loadmoreListener.onLoadmore(this);
                    }
                }
                pull = 0;
                break;
            default:
                pull = 0;
        }
        return true;
    }

    private int direction(float dy) {
        if (dy > touchSlop && enableRefresh && !refreshing && !loading && !canScroll(content, -1)) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadmore && !loadmoreFinished && !refreshing && !loading && !canScroll(content, 1)) {
            return -1;
        }
        return 0;
    }

    /** Whether the content, or a list shown in it, can still scroll that way. */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
