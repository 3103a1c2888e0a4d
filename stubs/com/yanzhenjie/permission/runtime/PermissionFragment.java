// Stand-in for the AndPermission library's view-less fragment that asks the platform.
package com.yanzhenjie.permission.runtime;

import android.support.v4.app.Fragment;

public class PermissionFragment extends Fragment {

    static final String TAG = "AndPermission";
    private static final int REQUEST_CODE = 1;

    private PermissionRequest request;

    void ask(PermissionRequest request, String[] permissions) {
        this.request = request;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        // A fragment restored after the activity was recreated has no request to answer.
        if (requestCode == REQUEST_CODE && request != null) {
            request.onResult(permissions, grantResults);
        }
    }
}
