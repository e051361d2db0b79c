/*
 * Tests the campus card fragment. show starts the backend, takes the first campus_environment
 * entry of a centre detail response, passes it as the serializable "data" argument and attaches
 * the fragment with commitNow. One test taps the phone number and checks the dial intent, then
 * grants coarse location and checks that 查看地图 starts the map screen with the same campus. The
 * other leaves the permission ungranted, answers the request with a denial, and checks that only a
 * settings prompt dialog follows.
 */
package com.telbevan.college.view.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.CampusEnvironmentBean;
import com.telbevan.college.view.home.activity.MapWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The campus card: the phone dials, 查看地图 opens the map once the location permission is granted. */
@RunWith(RobolectricTestRunner.class)
public class HomeMapViewFragmentTest {

    private static HomeMapViewFragment show(FragmentActivity activity) {
        TestSupport.startBackend();
        // The bean is the one the card displays, so the map intent's campus can later be compared
        // with the card's title.
        CampusEnvironmentBean campus = new Gson().fromJson(TestSupport.post("facetf/selcenter/det?set_id=11&class_id=1101")
                .getAsJsonObject("data").getAsJsonArray("campus_environment").get(0), CampusEnvironmentBean.class);
        HomeMapViewFragment fragment = new HomeMapViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", campus);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void telDialsAndGrantedOpensTheMap() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeMapViewFragment fragment = show(activity);
        fragment.tvMapTel.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI is tel: plus exactly the shown text, so the number displayed is the number
        // dialled.
        assertEquals("tel:" + fragment.tvMapTel.getText(), dial.getDataString());

        // Granting before the click makes the fragment go straight to the map instead of
        // requesting the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        fragment.btnLookMap.performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debounce take clicks again
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapWebViewActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(fragment.tvItemMapTitle.getText().toString(), ((CampusEnvironmentBean) map.getSerializableExtra("data")).getCampus_name());
    }

    @Test
    public void deniedAsksForTheSettings() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeMapViewFragment fragment = show(activity);
        fragment.btnLookMap.performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debounce take clicks again
        // Robolectric records the request rather than asking anyone, and the test replays its code
        // and permissions with a denial.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Because the queue was drained first, this null reflects only what happened after the
        // denial.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The latest dialog must be an AlertDialog, or the cast fails before the title is checked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请允许定位权限,以免影响您的使用", shadowOf(dialog).getTitle().toString());
    }
}
