/*
 * Builds an Intent that opens a named activity, packing the optional tag id, ad UUID and type into
 * one Bundle stored under the extra "data". Setters only record values and return the builder for
 * chaining; buildIntent reads them all at once.
 */
package com.xiaomi.ad.proxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class ProxyIntentBuilder {
    /**
     * Neither name is read by the builder; a caller can pass one to setClassName.
     */
    public static final String PROXY_ACTIVITY = "com.miui.zeus.mimo.sdk.activityProxy.ProxyActivity";
    public static final String FULL_SCREEN_PROXY_ACTIVITY =
            "com.miui.zeus.mimo.sdk.activityProxy.FullScreenProxyActivity";

    private String tagId;
    private String adUuid;
    private String className;
    private String type;

    public Intent buildIntent(Context context) {
        Bundle data = new Bundle();
        // Null or empty values are left out of the bundle, so the receiver sees a missing key
        // rather than an empty string.
        if (!TextUtils.isEmpty(tagId)) {
            data.putString("tagId", tagId);
        }

        if (!TextUtils.isEmpty(adUuid)) {
            data.putString("adUuid", adUuid);
        }

        if (!TextUtils.isEmpty(type)) {
            data.putString("type", type);
        }

        Intent intent = new Intent();
        // className has no default, so setClassName must be called first; the class is looked up
        // in the package of the given context.
        intent.setClassName(context, className);
        intent.putExtra("data", data);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public ProxyIntentBuilder setTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    public ProxyIntentBuilder setAdUuid(String adUuid) {
        this.adUuid = adUuid;
        return this;
    }

    public ProxyIntentBuilder setClassName(String className) {
        this.className = className;
        return this;
    }

    public ProxyIntentBuilder setType(String type) {
        this.type = type;
        return this;
    }
}
