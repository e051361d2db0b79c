/*
 * Covers two fragments. CatalogueVideoFragment gets set 302, an empty class id and a player
 * callback that only records paths, so playback shows up as strings in a list. MyFileDetFragment
 * is built by files() from a fixed two-row menu and a material type: type 1 opens
 * MyFiledetActivity, and type 3 posts a play event on the default EventBus. Both are hosted, and
 * their rows are reached, through the host and item helpers of CatalogueAndVideoListTest.
 */
package com.telbevan.college.view.my.fragment;

import static com.telbevan.college.view.home.fragment.CatalogueAndVideoListTest.host;
import static com.telbevan.college.view.home.fragment.CatalogueAndVideoListTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.FileDetBean;
import com.telbevan.college.view.home.fragment.CatalogueAndVideoListTest.Played;
import com.telbevan.college.view.my.activity.MyFiledetActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCatalogueAndFilesTest {

    /** A course's catalogue comes from the server; only a probation row plays, any tapped row is highlighted. */
    @Test
    public void probationRowPlaysThroughTheHost() {
        TestSupport.startBackend();
        CatalogueVideoFragment fragment = new CatalogueVideoFragment();
        Bundle args = new Bundle();
        args.putString("setid", "302");
        args.putString("classid", "");
        fragment.setArguments(args);
        List<String> played = new ArrayList<>();
        // The method reference makes the list the player, so every path the fragment asks to play
        // is appended to it in call order.
        fragment.setIvideoPlayer(played::add);
        host(fragment);
        // The null check keeps the condition from throwing while no adapter is set yet; 4 is the
        // number of catalogue rows expected for set 302.
        TestSupport.waitUntil(() -> fragment.cat_Recycler.getAdapter() != null && fragment.cat_Recycler.getAdapter().getItemCount() == 4);

        TextView paid = item(fragment.cat_Recycler, 1).findViewById(R.id.tv_cat_itme_title);
        assertEquals("高频语法", paid.getText().toString());
        assertEquals(View.GONE, item(fragment.cat_Recycler, 1).findViewById(R.id.iv_video_open).getVisibility());
        item(fragment.cat_Recycler, 1).performClick();
        // Row 1 has its open icon GONE, so its click must reach no player, yet the next assert
        // shows it still takes the highlight colour.
        assertTrue(played.isEmpty());
        assertEquals(fragment.getResources().getColor(R.color.color_blue),
                ((TextView) item(fragment.cat_Recycler, 1).findViewById(R.id.tv_cat_itme_title)).getCurrentTextColor());

        item(fragment.cat_Recycler, 0).performClick();
        // The list holds exactly one path, so the click on row 1 added nothing and row 0 played
        // once.
        assertEquals("[5f6e7d8c9bacbc2c3b4af9a8b7c6d5e4_3]", played.toString());
    }

    private static MyFileDetFragment files(String type) {
        MyFileDetFragment fragment = new MyFileDetFragment();
        Bundle args = new Bundle();
        args.putString("fileinfo", "高考日语语法手册：助词与动词变形");
        args.putString("material_type", type);
        // The JSON relies on Gson's lenient parsing of unquoted keys and single quotes. The first
        // title carries b tags, which the row is expected to drop, showing 第一章 助词.
        args.putSerializable("videofiledetdata", new Gson().<ArrayList<FileDetBean.MaterialMenuBean>>fromJson(
                "[{menu_id:'7101',menu_title:'第一章 <b>助词</b>',menu_video:'v1'},{menu_id:'7102',menu_title:'第二章 动词变形',menu_video:'v2'}]",
                new TypeToken<ArrayList<FileDetBean.MaterialMenuBean>>() { }.getType()));
        fragment.setArguments(args);
        return host(fragment);
    }

    /** A text material's row opens its text by menuid; the 内容 tab shows the file's info. */
    @Test
    public void textRowOpensTheFileText() {
        TestSupport.startBackend();
        MyFileDetFragment fragment = files("1");
        assertEquals("第一章 助词", ((TextView) item(fragment.rvItem, 0).findViewById(R.id.item_tv)).getText().toString());
        item(fragment.rvItem, 1).performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(MyFiledetActivity.class.getName(), intent.getComponent().getClassName());

        fragment.allContent.performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debounce take clicks again
        assertEquals("高考日语语法手册：助词与动词变形", fragment.tvBottomContent.getText().toString());
        // Tapping allContent swaps the bottom area to the file info and hides the catalogue list,
        // so both are checked together.
        assertEquals(View.GONE, fragment.rvItem.getVisibility());

        // The intent captured from row 1 is replayed to really start MyFiledetActivity, whose
        // title and text then come from the backend.
        MyFiledetActivity activity = Robolectric.buildActivity(MyFiledetActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_file_det_title);
        TestSupport.waitUntil(() -> title.getText().length() > 0);
        assertEquals("第二章 动词变形", title.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_con_det)).getText().toString().startsWith("动词分为一类"));
    }

    /** An audio or video material's row posts its path to play now. */
    @Test
    public void mediaRowPostsThePlayPath() {
        Played played = new Played();
        // Played must be registered before the click. The finally block unregisters it so a failed
        // assertion cannot leave it on the shared default bus.
        EventBus.getDefault().register(played);
        try {
            MyFileDetFragment fragment = files("3");
            item(fragment.rvItem, 1).performClick();
            assertEquals("v2", played.events.get(0).getPlayPath());
            assertTrue(played.events.get(0).isPlayNow());
        } finally {
            EventBus.getDefault().unregister(played);
        }
    }
}
