/*
 * loadOnce is called from onResume, onHiddenChanged and setUserVisibleHint, so whichever of them
 * completes the conditions triggers the load.
 */
package com.telbevan.college.base;

/**
 * A fragment that loads its data with getData() the first time it is shown to the user, so the
 * pages of a pager load only when visited. Its layout comes from setContentView().
 */
public abstract class BaseLazyFrag extends BaseFrag {
    private boolean loaded;

    protected abstract int setContentView();

    protected abstract void getData();

    @Override
    protected int getLayoutId() {
        return setContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOnce();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadOnce();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadOnce();
    }

    private void loadOnce() {
        // Needs resumed, not hidden and visible to the user at once; loaded is never reset, so
        // getData runs once per fragment instance.
        if (!loaded && isResumed() && !isHidden() && getUserVisibleHint()) {
            loaded = true;
            getData();
        }
    }
}
