/*
 * Tab switcher over a fixed list of root fragments in one container. Each root gets a tag from its
 * index, which lets the constructor reuse the fragments the FragmentManager restored after
 * recreation. added records which roots are in the container, currentIndex records the one on
 * show, and the constructor shows startIndex at once.
 */
package com.lanretor.baselibrary.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Keeps a set of root fragments in one container and shows one of them at a time; a root is
 * added the first time it is shown and hidden, not removed, when another is shown.
 */
public class FragNavController {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<Fragment> rootFragments;
    private final boolean[] added;
    /**
     * -1 means nothing is shown yet, so the first switchTab runs whatever index it gets.
     */
    private int currentIndex = -1;

    public FragNavController(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId,
                             List<Fragment> rootFragments, int startIndex) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.rootFragments = rootFragments;
        // added is sized only once, so the list of roots must not change length afterwards.
        this.added = new boolean[rootFragments.size()];
        if (savedInstanceState != null) {
            // The fragment manager has brought back the roots it held: use those, not new ones.
            for (int i = 0; i < rootFragments.size(); i++) {
                Fragment restored = fragmentManager.findFragmentByTag(tag(i));
                if (restored != null) {
                    // The caller's list is changed in place, so afterwards it holds the restored
                    // instances.
                    rootFragments.set(i, restored);
                    added[i] = true;
                }
            }
        }
        switchTab(startIndex);
    }

    public void switchTab(int index) {
        // Switching to the tab already shown does nothing, not even a commit.
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Everything happens in one transaction: for example, with roots 0 to 2 all added and
        // index 2, roots 0 and 1 are hidden and root 2 is shown.
        for (int i = 0; i < rootFragments.size(); i++) {
            Fragment fragment = rootFragments.get(i);
            if (i == index) {
                if (added[i]) {
                    transaction.show(fragment);
                } else {
                    transaction.add(containerId, fragment, tag(i));
                    added[i] = true;
                }
            } else if (added[i]) {
                transaction.hide(fragment);
            }
        }
        // Because state loss is allowed, a switch after the state is saved is not refused, but it
        // may be lost on restore.
        transaction.commitAllowingStateLoss();
        currentIndex = index;
    }

    private static String tag(int index) {
        // The class name plus the index gives a tag unique to each position.
        return FragNavController.class.getName() + index;
    }
}
