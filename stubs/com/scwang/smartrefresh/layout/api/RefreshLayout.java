/* A replacement of SmartRefreshLayout 1.0.x (not served here): only the members that the app calls. */
package com.scwang.smartrefresh.layout.api;

/** What the refresh and load-more listeners are handed: the layout that called them. */
public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();

    void setLoadmoreFinished(boolean finished);
}
