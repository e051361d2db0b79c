/*
 * Routes the CALL_PHONE check for WebViewActivity. If the permission is held, onNeed runs at once;
 * if a rationale should be shown, onShow gets a request object; otherwise the system is asked
 * directly. The answer comes back through the activity's onRequestPermissionsResult into
 * onRequestPermissionsResult here, matched by REQUEST_ONNEED. The activity callbacks are
 * package-visible so this class can call them.
 */
package com.telbevan.college.view.my.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WebViewActivityPermissionsDispatcher {
    /**
     * Must be the same in both requestPermissions calls and the switch; results with any other
     * code are ignored.
     */
    private static final int REQUEST_ONNEED = 4;

    private static final String[] PERMISSION_ONNEED = new String[]{"android.permission.CALL_PHONE"};

    //有需要权限时，调用此方法，判断是否已授权
    static void onNeedWithPermissionCheck(WebViewActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEED)) {
            target.onNeed();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
            target.onShow(new WebViewActivityOnNeedPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONNEED, REQUEST_ONNEED);
        }
    }

    static void onRequestPermissionsResult(WebViewActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONNEED:
                // A grant runs onNeed. On denial, if the system no longer wants a rationale (the
                // user chose not to be asked again), onNever runs; otherwise onDeni runs.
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


    private WebViewActivityPermissionsDispatcher() {
    }

    //自定义权限请求接口
    private static final class WebViewActivityOnNeedPermissionRequest implements PermissionRequest {
        private final WeakReference<WebViewActivity> weakTarget;

        //弱引用持有Activity，避免内存泄漏
        private WebViewActivityOnNeedPermissionRequest(WebViewActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        //继续（去申请权限）
        @Override
        public void proceed() {
            // If the activity has already been collected, the dialog's button does nothing.
            WebViewActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_ONNEED, REQUEST_ONNEED);
        }

        //取消
        @Override
        public void cancel() {
            WebViewActivity target = weakTarget.get();
            if (target == null) return;
            target.onDeni();
        }
    }
}
