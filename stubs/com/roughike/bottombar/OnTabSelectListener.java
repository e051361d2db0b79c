// A replacement of roughike BottomBar's OnTabSelectListener (com.roughike.bottombar), which is not served here.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    /** tabId is the id of the tab's view in the layout. */
    void onTabSelected(int tabId);
}
