/*
 * Gates WelcomeActivity.doAdvertisingActivity behind external-storage read and write permissions.
 * The check method runs the action at once if both are granted; otherwise it either hands the
 * activity a request object to show a rationale, or asks the system directly under request code 4.
 * The activity must forward its permission results to onRequestPermissionsResult, which runs the
 * action when every result is granted and calls onNeverAsk on denial when no rationale should be
 * shown.
 */
package com.telbevan.college.view.home.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WelcomeActivityPermissionsDispatcher {
  private static final int REQUEST_DOADVERTISINGACTIVITY = 4;

  private static final String[] PERMISSION_DOADVERTISINGACTIVITY = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private WelcomeActivityPermissionsDispatcher() {
  }

  static void doAdvertisingActivityWithPermissionCheck(WelcomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOADVERTISINGACTIVITY)) {
      target.doAdvertisingActivity();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOADVERTISINGACTIVITY)) {
      // The activity decides when to call proceed on this request object, which then asks the
      // system.
      target.onShowRatWant(new WelcomeActivityDoAdvertisingActivityPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOADVERTISINGACTIVITY, REQUEST_DOADVERTISINGACTIVITY);
    }
  }

  static void onRequestPermissionsResult(WelcomeActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOADVERTISINGACTIVITY:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doAdvertisingActivity();
      } else  {
        // Denied with no rationale to show means the user chose not to be asked again.
        if (!(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOADVERTISINGACTIVITY))) {
          target.onNeverAsk();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class WelcomeActivityDoAdvertisingActivityPermissionRequest implements PermissionRequest {
    /**
     * A weak reference, so a pending rationale request does not keep the activity alive.
     */
    private final WeakReference<WelcomeActivity> weakTarget;

    private WelcomeActivityDoAdvertisingActivityPermissionRequest(WelcomeActivity target) {
      this.weakTarget = new WeakReference<WelcomeActivity>(target);
    }

    @Override
    public void proceed() {
      WelcomeActivity target = weakTarget.get();
      // If the activity has already been collected, proceed silently does nothing.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOADVERTISINGACTIVITY, REQUEST_DOADVERTISINGACTIVITY);
    }

    @Override
    public void cancel() {
    }
  }
}
