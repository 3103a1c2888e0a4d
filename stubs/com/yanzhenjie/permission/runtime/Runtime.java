// Stand-in for the AndPermission library's runtime-permission step: names the permissions.
package com.yanzhenjie.permission.runtime;

import android.support.v4.app.FragmentActivity;

public class Runtime {

    private final FragmentActivity activity;

    public Runtime(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(activity, permissions);
    }
}
