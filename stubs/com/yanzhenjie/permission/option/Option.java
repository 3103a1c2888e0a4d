// Stand-in for the AndPermission library's option step: picks the kind of request.
package com.yanzhenjie.permission.option;

import android.support.v4.app.FragmentActivity;

import com.yanzhenjie.permission.runtime.Runtime;

public class Option {

    private final FragmentActivity activity;

    public Option(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Runtime (dangerous) permissions. */
    public Runtime runtime() {
        return new Runtime(activity);
    }
}
