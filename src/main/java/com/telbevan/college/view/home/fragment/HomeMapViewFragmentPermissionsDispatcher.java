/*
 * Guards HomeMapViewFragment.onNeed behind the coarse location permission. If the permission is
 * held, onNeed runs at once. Otherwise the fragment either shows its rationale or asks the system,
 * and the answer comes back through onRequestPermissionsResult.
 */
package com.telbevan.college.view.home.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeMapViewFragmentPermissionsDispatcher {
  /**
   * The request code has to match in both requestPermissions and the result switch, or the result
   * is ignored.
   */
  private static final int REQUEST_ONNEED = 1;

  private static final String[] PERMISSION_ONNEED = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

  private HomeMapViewFragmentPermissionsDispatcher() {
  }

  static void onNeedWithPermissionCheck(HomeMapViewFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONNEED)) {
      target.onNeed();
    } else {
      // The rationale appears only when the system reports that one should be shown, usually after
      // an earlier refusal; otherwise the request goes straight to the system.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
        target.onShow(new HomeMapViewFragmentOnNeedPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_ONNEED, REQUEST_ONNEED);
      }
    }
  }

  static void onRequestPermissionsResult(HomeMapViewFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEED:
        // If permission is granted, the map opens. If it is refused and no rationale would be
        // shown, the refusal is treated as permanent and routed to onNever; any other refusal goes
        // to onDeni.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onNeed();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
            target.onNever();
          } else {
            target.onDeni();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the fragment only weakly, so an open rationale dialog does not keep it alive. proceed
   * and cancel do nothing once the fragment has been collected.
   */
  private static final class HomeMapViewFragmentOnNeedPermissionRequest implements PermissionRequest {
    private final WeakReference<HomeMapViewFragment> weakTarget;

    private HomeMapViewFragmentOnNeedPermissionRequest(HomeMapViewFragment target) {
      this.weakTarget = new WeakReference<HomeMapViewFragment>(target);
    }

    @Override
    public void proceed() {
      HomeMapViewFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_ONNEED, REQUEST_ONNEED);
    }

    @Override
    public void cancel() {
      HomeMapViewFragment target = weakTarget.get();
      if (target == null) return;
      target.onDeni();
    }
  }
}
