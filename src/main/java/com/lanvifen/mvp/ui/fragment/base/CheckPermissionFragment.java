/*
 * Requests Android runtime permissions for two fixed groups: location with storage and phone
 * state, or calling. A subclass calls requestMyPermission with PERMISSION_REQUEST_LOCATION or
 * PERMISSION_REQUEST_CALL. It overrides permissionSuccess and permissionFail to learn the outcome,
 * which arrives either at once or through onRequestPermissionsResult.
 */
package com.lanvifen.mvp.ui.fragment.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.lanvifen.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckPermissionFragment extends Fragment {
    public static final int PERMISSION_REQUEST_LOCATION = 0x1234;
    public static final int PERMISSION_REQUEST_CALL = 0x2345;
    protected String[] locationPermission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    protected String[] callPermission = new String[]{Manifest.permission.CALL_PHONE};
    /**
     * Below API 23, success is reported at once for any code; on API 23 and above, an unknown code
     * does nothing.
     */
    protected void requestMyPermission(int requestcode) {
        //6.0系统才有动态权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (requestcode) {
                case PERMISSION_REQUEST_LOCATION:
                    checkPermissions(PERMISSION_REQUEST_LOCATION, locationPermission);
                    break;
                case PERMISSION_REQUEST_CALL:
                    checkPermissions(PERMISSION_REQUEST_CALL, callPermission);
                    break;
            }
        }else{
            permissionSuccess(requestcode);
        }
    }

    // 获取未授权的权限
    private List<String> findDeniedPermissions(String[] permissions) {
        // A permission is requested again when it is not granted, or when the system says a
        // rationale should be shown.
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    perm) != PackageManager.PERMISSION_GRANTED ||
                    shouldShowRequestPermissionRationale(
                            perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测权限集合
     *
     * @param permissions
     */
    private void checkPermissions(int requestcode, String... permissions) {
        // Only the missing permissions are requested; if none are missing, success is reported
        // without showing a dialog.
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            requestPermissions(needRequestPermissonList.toArray(
                    new String[needRequestPermissonList.size()]),
                    requestcode);
        } else {
            permissionSuccess(requestcode);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Any denied entry counts as failure. Request codes other than the two constants get
        // neither a toast nor a permissionFail call.
        if (verifyPermissions(grantResults)) {
            permissionSuccess(requestCode);
            return;
        }
        switch (requestCode) {
            case PERMISSION_REQUEST_LOCATION:
                ToastUtil.show(getActivity(),"没有定位权限");
                permissionFail(PERMISSION_REQUEST_LOCATION);
                break;
            case PERMISSION_REQUEST_CALL:
                ToastUtil.show(getActivity(),"没有打电话权限");
                permissionFail(PERMISSION_REQUEST_CALL);
                break;
        }
    }

    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array passes this check and is reported as success.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Empty hooks that subclasses override to act on the request code.
     */
    protected void permissionSuccess(int requestcode) {

    }

    protected void permissionFail(int requestcode) {

    }
}
