/*
 * Guards MainActivity.doAdvertisingActivity behind the external storage read and write
 * permissions. The check entry point either runs the method at once, shows the activity's
 * rationale dialog with a pending request object, or asks the system directly. All system requests
 * use one request code. The activity forwards the result here, and the method runs only when every
 * permission was granted.
 */
package com.telbevan.college.view.home.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

// Generated code. Do not modify!
final class MainActivityPermissionsDispatcher {
  /**
   * Ties requestPermissions to onRequestPermissionsResult; any other code is ignored in the result
   * switch.
   */
  private static final int REQUEST_DOADVERTISINGACTIVITY = 2;

  private static final String[] PERMISSION_DOADVERTISINGACTIVITY = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void doAdvertisingActivityWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOADVERTISINGACTIVITY)) {
      target.doAdvertisingActivity();
    } else {
      // The rationale dialog appears only when the platform says one should be shown; otherwise
      // the system prompt opens directly.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOADVERTISINGACTIVITY)) {
        target.onShowRatWant(new MainActivityDoAdvertisingActivityPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOADVERTISINGACTIVITY, REQUEST_DOADVERTISINGACTIVITY);
      }
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOADVERTISINGACTIVITY:
      // Needs every entry in grantResults granted; a partial grant or an empty array skips the
      // update.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doAdvertisingActivity();
      }
      break;
      default:
      break;
    }
  }

  private static final class MainActivityDoAdvertisingActivityPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending request from holding the activity, and proceed does nothing
     * once the activity has been collected.
     */
    private final WeakReference<MainActivity> weakTarget;

    private MainActivityDoAdvertisingActivityPermissionRequest(MainActivity target) {
      this.weakTarget = new WeakReference<MainActivity>(target);
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOADVERTISINGACTIVITY, REQUEST_DOADVERTISINGACTIVITY);
    }

    /**
     * Nothing happens on cancel, so declining the rationale ends the flow.
     */
    @Override
    public void cancel() {
    }
  }
}
