/*
 * Checks MapWebViewActivity, which shows a campus passed as a CampusEnvironmentBean under "data"
 * on a map page in its webView. The first test loads the map, follows the route link and leaves
 * through the course button to a MainActivity that is already running. The second checks that the
 * web chrome client answers the location prompt by origin, checks the mixed content mode, and
 * checks how dispatchKeyEvent treats back and other keys.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.CampusEnvironmentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MapWebViewActivityTest {

    /** The campus's map page loads, 路线 loads the route to it, and 看课程 returns to the main screen's course tab. */
    @Test
    public void mapRouteAndCourses() {
        TestSupport.startBackend();
        // MainActivity is started first, so leaving the map has a running main screen whose course
        // tab can be selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CampusEnvironmentBean campus = new CampusEnvironmentBean();
        campus.setCampus_name("北大校区");
        campus.setCampus_address("北京市海淀区示例路1号");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapWebViewActivity.class).putExtra("data", campus);
        MapWebViewActivity activity = Robolectric.buildActivity(MapWebViewActivity.class, intent).setup().get();
        // tvContent shows campus_address as set, and the first load must be exactly this poiid map
        // page.
        assertEquals("北京市海淀区示例路1号", activity.tvContent.getText().toString());
        assertEquals("https://m.amap.com/search/mapview/poiid=B000A9QJ87", shadowOf(activity.webView).getLastLoadedUrl());

        // Only the prefix of the navigation URL is checked, so whatever follows the first daddr
        // value may vary.
        activity.getTvUserLogo().performClick();
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().startsWith("https://m.amap.com/navigation/index/daddr=116.313638"));

        activity.tvLookCourse.performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debounce take clicks again
        // The map screen finishes while MainActivity stays open with tab_special selected.
        assertTrue(activity.isFinishing());
        assertFalse(main.isFinishing());
        assertTrue(main.findViewById(R.id.tab_special).isSelected());
    }

    /** Only the map site gets the location; keys other than back, such as volume, go on to the system. */
    @Test
    public void locationOnlyForTheMapAndOtherKeysPassOn() {
        // No address is set here; the chrome client and the key handling are checked without one.
        CampusEnvironmentBean campus = new CampusEnvironmentBean();
        campus.setCampus_name("北大校区");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapWebViewActivity.class).putExtra("data", campus);
        MapWebViewActivity activity = Robolectric.buildActivity(MapWebViewActivity.class, intent).setup().get();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        boolean[] allowed = new boolean[2];
        // Each callback stores the allow flag it receives in its own slot of allowed, so the two
        // origins can be compared: the map origin gets true, the other origin false.
        chrome.onGeolocationPermissionsShowPrompt("https://m.amap.com/", (origin, allow, retain) -> allowed[0] = allow);
        chrome.onGeolocationPermissionsShowPrompt("https://www.example.com/", (origin, allow, retain) -> allowed[1] = allow);
        assertTrue(allowed[0]);
        assertFalse(allowed[1]);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());

        // dispatchKeyEvent returns false for volume up and leaves the screen open, and returns
        // true for back after finishing it.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }
}
