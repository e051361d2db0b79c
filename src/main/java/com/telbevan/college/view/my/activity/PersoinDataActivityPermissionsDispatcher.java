/*
 * Gates PersoinDataActivity.changeHead behind the camera and both storage permissions.
 * changeHeadWithPermissionCheck calls changeHead at once when all are held. If the system says a
 * rationale should be shown, it hands onShowRat a request object whose proceed asks the system.
 * Otherwise it asks the system directly. The activity must forward its permission results to
 * onRequestPermissionsResult, which runs changeHead when all are granted and calls onNeverAsk when
 * they are denied and no rationale may be shown any more.
 */
package com.telbevan.college.view.my.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PersoinDataActivityPermissionsDispatcher {
    /**
     * This request code links the system's answer back to this permission group in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CHANGEHEAD = 3;

    private static final String[] PERMISSION_CHANGEHEAD = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private PersoinDataActivityPermissionsDispatcher() {

    }

    static void changeHeadWithPermissionCheck(PersoinDataActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHANGEHEAD)) {
            target.changeHead();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHANGEHEAD)) {
                target.onShowRat(new PersoinDataActivityChangeHeadPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CHANGEHEAD, REQUEST_CHANGEHEAD);
            }
        }
    }

    static void onRequestPermissionsResult(PersoinDataActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHANGEHEAD:
                // All three permissions must be granted; one denial is enough to skip changeHead.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.changeHead();
                } else {
                    // A denial with no rationale left means the system will not ask again, so the
                    // activity is told through onNeverAsk. A plain denial does nothing.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHANGEHEAD)) {
                        target.onNeverAsk();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class PersoinDataActivityChangeHeadPermissionRequest implements PermissionRequest {
        /**
         * Holds the activity weakly, so a request left pending in a rationale dialog does not keep
         * a finished activity alive.
         */
        private final WeakReference<PersoinDataActivity> weakTarget;

        private PersoinDataActivityChangeHeadPermissionRequest(PersoinDataActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PersoinDataActivity target = weakTarget.get();
            // If the activity is already gone, nothing is requested.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CHANGEHEAD, REQUEST_CHANGEHEAD);
        }

        @Override
        public void cancel() {

        }
    }
}
