// Stand-in for the AndPermission library's entry point: permission requests for one activity.
package com.yanzhenjie.permission;

import android.support.v4.app.FragmentActivity;

import com.yanzhenjie.permission.option.Option;

public final class AndPermission {

    private AndPermission() {
    }

    public static Option with(FragmentActivity activity) {
        return new Option(activity);
    }
}
