package com.cydanex.lib;

import android.app.Activity;
import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the library's remote data in the background and acts on it on the main thread: banner
 * data fills the banner lists; the launcher's remote-config request, answered or not, continues
 * the launch.
 */
public class ShadowNetwork {
    /**
     * Created on first call to sharedInstance; every caller then shares the one request queue.
     */
    private static ShadowNetwork shadowNetwork;

    private static final String BANNER_HOST = "https://banner.example/";

    /**
     * One worker thread, so requests run one at a time in the order they were added.
     */
    private final RequestQueue queue = NoHttp.newRequestQueue(1);

    public static ShadowNetwork sharedInstance() {
        if (shadowNetwork == null) {
            synchronized (Shadow.class) {
                if (shadowNetwork == null) {
                    shadowNetwork = new ShadowNetwork();
                }
            }
        }
        return shadowNetwork;
    }

    public void get(final String url) {
        queue.add(0, new StringRequest(url), new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // The url alone decides the handling: a banner-host answer fills the banners, and
                // any other answer continues the launch.
                if (url.startsWith(BANNER_HOST)) {
                    onBannerData(response.get());
                } else {
                    continueLaunch();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed banner request is dropped, and the banner lists cached before are kept.
                if (!url.startsWith(BANNER_HOST)) {
                    continueLaunch();
                }
            }
        });
    }

    /**
     * Banner data is a JSON array of {"imgUrl": ..., "downloadUrl": ...}; the banner shows at once
     * when a refresh was asked for.
     */
    private void onBannerData(String body) {
        ArrayList<String> imgUrls = new ArrayList<>();
        ArrayList<String> downloadUrls = new ArrayList<>();
        try {
            JSONArray banners = new JSONArray(body);
            for (int i = 0; i < banners.length(); i++) {
                JSONObject banner = banners.getJSONObject(i);
                imgUrls.add(banner.getString("imgUrl"));
                downloadUrls.add(banner.getString("downloadUrl"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON or a missing key drops the whole batch, leaving the cached lists as
            // they were.
            return;
        }
        ShadowUtils.setBannerData(imgUrls, downloadUrls);
        // An empty array still replaces the cache but keeps the refresh flag set, so a later
        // non-empty answer still shows the banner.
        if (ShadowUtils.isRefreshBannerData() && imgUrls.size() > 0) {
            // Cleared before showing, so one refresh request adds the banner only once.
            ShadowUtils.setIsRefreshBannerData(false);
            ShadowUtils.showBanner();
        }
    }

    /**
     * Shows the consent dialog when it is due; otherwise goes straight to the main activity.
     */
    private void continueLaunch() {
        Activity container = ShadowUtils.getContainerActivity();
        if (isDisclaimerDue(container)) {
            Shadow.sharedInstance().showDisclaimer(container);
        } else {
            ShadowUtils.startMain();
        }
    }

    /**
     * The same rule Disclaimer applies: due every time unless the manifest opts out, and then
     * only until the user has agreed.
     */
    private static boolean isDisclaimerDue(Activity activity) {
        String noEveryTime = ShadowUtils.getMetaDataValueByKey(
                activity.getApplication(), "SHADOW_NO_EVERY_TIME_SHOW_DISCLAIMER");
        // Absent, empty or the literal text "null" all mean no opt-out, so the dialog is due on
        // every launch.
        if (noEveryTime == null || "".equals(noEveryTime) || "null".equals(noEveryTime)) {
            return true;
        }
        // With the opt-out, the stored flag defaults to true and the dialog stays due until false
        // is stored.
        return activity.getSharedPreferences("is_show_user_disclaimer_sp", Context.MODE_PRIVATE)
                .getBoolean("is_show_user_disclaimer", true);
    }
}
