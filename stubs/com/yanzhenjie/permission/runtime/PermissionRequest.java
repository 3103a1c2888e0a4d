// Stand-in for the AndPermission library's runtime request: check, ask, report.
package com.yanzhenjie.permission.runtime;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {

    private final FragmentActivity activity;
    private final String[] permissions;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    PermissionRequest(FragmentActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /** Called with all the permissions when every one is granted. */
    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    /** Called with the refused permissions when any is refused. */
    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    /**
     * Reports at once when everything is already granted; otherwise asks the user first.
     */
    public void start() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionFragment fragment = new PermissionFragment();
                activity.getSupportFragmentManager().beginTransaction()
                        .add(fragment, PermissionFragment.TAG).commitNowAllowingStateLoss();
                fragment.ask(this, permissions);
                return;
            }
        }
        if (granted != null) {
            granted.onAction(Arrays.asList(permissions));
        }
    }

    /** The platform's answer; a permission missing from it counts as refused. */
    void onResult(String[] asked, int[] grantResults) {
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(asked[i]);
            }
        }
        if (asked.length == 0) {
            refused.addAll(Arrays.asList(permissions));
        }
        if (refused.isEmpty()) {
            if (granted != null) {
                granted.onAction(Arrays.asList(permissions));
            }
        } else if (denied != null) {
            denied.onAction(refused);
        }
    }
}
