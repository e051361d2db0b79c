/*
 * Checks the titles of two account screens that need no server. RelateCommonActivity reads its
 * mode from the intent's flags set with setFlags, not from an extra: 1 gives the phone link page
 * and 2 the account link page.
 */
package com.telbevan.college.view.my.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    /** The link page is titled by its mode: 1 phone, 2 account. */
    @Test
    public void relatePageTitleFollowsItsMode() {
        assertEquals("关联手机号", Robolectric.buildActivity(RelateCommonActivity.class, new Intent().setFlags(1)).setup().get()
                .getTitleView().getText().toString());
        assertEquals("关联账号", Robolectric.buildActivity(RelateCommonActivity.class, new Intent().setFlags(2)).setup().get()
                .getTitleView().getText().toString());
    }

    /** The message page shows its title. */
    @Test
    public void messagePageShowsItsTitle() {
        // An empty intent is enough for MyMsgDetailActivity to set its title.
        assertEquals("我的消息", Robolectric.buildActivity(MyMsgDetailActivity.class).setup().get().getTitleView().getText().toString());
    }
}
