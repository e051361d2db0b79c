/*
 * Tests the catalogue fragment and the class video list fragment with helpers that other tests
 * reuse. host attaches a fragment to a fresh FragmentActivity synchronously, item forces a
 * 720×1280 layout so view holders exist, and row reads one text view of a row. Played collects
 * EventPlayPath events from EventBus. The catalogue test receives play paths through a callback
 * set on the fragment, while the video list tests load from the backend and receive play paths as
 * EventBus posts.
 */
package com.telbevan.college.view.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.ActcatalogBean;
import com.telbevan.college.model.event.EventPlayPath;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CatalogueAndVideoListTest {

    /**
     * commitNow attaches the fragment and creates its view before returning, so its views can be
     * read straight after.
     */
    public static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    public static View item(RecyclerView list, int position) {
        // Without an explicit measure and layout the list may hold no bound rows, and
        // findViewHolderForAdapterPosition returns null; the exact 720×1280 pass binds every row
        // that fits in that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static TextView row(RecyclerView list, int position, int id) {
        return item(list, position).findViewById(id);
    }

    /**
     * Public so that EventBus can reach on by reflection; an instance must be registered before
     * the fragment posts and unregistered afterwards, as the finally block does.
     */
    public static class Played {
        public final List<EventPlayPath> events = new ArrayList<>();

        @Subscribe
        public void on(EventPlayPath event) {
            events.add(event);
        }
    }

    /** A tap on a chapter plays its video through the host and highlights that row. */
    @Test
    public void chapterTapPlaysAndHighlights() {
        CatalogueFragment fragment = new CatalogueFragment();
        // Gson reads this lenient unquoted-key JSON into two ActcatalogBean rows, the second with
        // video v2 and time 08:30.
        fragment.updatelist(new Gson().fromJson("[{catalog_name:'第一章',catalog_time:'12:00',catalog_video:'v1'},"
                + "{catalog_name:'第二章',catalog_time:'08:30',catalog_video:'v2'}]", new TypeToken<List<ActcatalogBean>>() { }.getType()));
        List<String> played = new ArrayList<>();
        // The callback receives the tapped chapter's video string, so the list records exactly one
        // call, with v2.
        fragment.setIcatalogueplayer(played::add);
        host(fragment);

        item(fragment.cat_Recycler, 1).performClick();
        assertEquals("[v2]", played.toString());
        // The highlight is a text colour: the tapped row turns color_blue and the other row stays
        // black.
        assertEquals(fragment.getResources().getColor(R.color.color_blue), row(fragment.cat_Recycler, 1, R.id.tv_cat_itme_title).getCurrentTextColor());
        assertEquals(fragment.getResources().getColor(R.color.black), row(fragment.cat_Recycler, 0, R.id.tv_cat_itme_title).getCurrentTextColor());
        assertEquals("08:30", row(fragment.cat_Recycler, 1, R.id.tv_cat_video_time).getText().toString());
    }

    /** A class's videos come from the server; the first is announced at once, a tapped one to play now. */
    @Test
    public void classVideosPostThePlayPath() {
        TestSupport.startBackend();
        Played played = new Played();
        // Registration comes before host because the first play path is posted as soon as the list
        // loads, before any tap.
        EventBus.getDefault().register(played);
        try {
            VideoListFragment fragment = new VideoListFragment();
            Bundle args = new Bundle();
            args.putString("class_id", "1101");
            args.putString("title", "目录");
            fragment.setArguments(args);
            host(fragment);
            // Class 1101 yields five videos from the backend, and with this title the content tab
            // stays hidden.
            TestSupport.waitUntil(() -> fragment.rvItem.getAdapter().getItemCount() == 5);
            assertEquals(View.GONE, fragment.allContent.getVisibility());
            assertEquals("0f1e2d3c4b5a69788796a5b4c3d2e1f0_3", played.events.get(0).getPlayPath());
            // The first event only announces a path, with isPlayNow false; a tap posts another
            // event for the tapped row with isPlayNow true.
            assertFalse(played.events.get(0).isPlayNow());

            TextView second = row(fragment.rvItem, 1, R.id.item_tv);
            assertEquals("五十音（上）", second.getText().toString());
            item(fragment.rvItem, 1).performClick();
            assertEquals("1f2e3d4c5b6a79889706b5c4d3e2f1a0_3", played.events.get(1).getPlayPath());
            assertTrue(played.events.get(1).isPlayNow());
        } finally {
            EventBus.getDefault().unregister(played);
        }
    }

    /** 资料详情 shows the content tab beside the catalogue; a tap on it swaps the list for the text. */
    @Test
    public void materialDetailHasTheContentTab() {
        TestSupport.startBackend();
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        // No class_id is set; the title alone makes the content tab visible.
        args.putString("title", "资料详情");
        fragment.setArguments(args);
        host(fragment);
        assertEquals(View.VISIBLE, fragment.allContent.getVisibility());
        fragment.allContent.performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debounce take clicks again
        // After the tap the text area shows and the video list hides.
        assertEquals(View.VISIBLE, fragment.tvBottomContent.getVisibility());
        assertEquals(View.GONE, fragment.rvItem.getVisibility());
    }
}
