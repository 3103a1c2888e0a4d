/*
 * Public entry point for the library. Each method first stores the caller as the container
 * activity in ShadowUtils, then shows the banner, the consent dialog or the feedback notice, or
 * opens a bundled agreement or privacy page in WebViewActivity.
 */
package com.cydanex.lib;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class Shadow {
    private static Shadow shadow;

    private final static String TAG = "*** SHADOW ***:";

    /**
     * Lazily created and double-checked under the class monitor that Disclaimer and Feedback also
     * use.
     */
    public static Shadow sharedInstance() {
        if (shadow == null) {
            synchronized (Shadow.class) {
                if (shadow == null) {
                    shadow = new Shadow();
                }
            }
        }
        return shadow;
    }

    public void showBanner(Activity container) {
        ShadowUtils.setContainerActivity(container);
        ArrayList<String> bannerImgUrlData = ShadowUtils.getBannerImgUrlData();
        ArrayList<String> bannerDownloadUrlData = ShadowUtils.getBannerDownloadUrlData();
        // Shows the banner only when both cached lists exist and are non-empty; otherwise it marks
        // the data for refresh and requests it from the server.
        if (bannerImgUrlData != null && bannerDownloadUrlData != null
                && bannerImgUrlData.size() > 0 && bannerDownloadUrlData.size() > 0) {

            ShadowUtils.showBanner();
        } else {
            ShadowUtils.setIsRefreshBannerData(true);
            ShadowNetwork.sharedInstance().get("https://banner.example/ADMApp/");
        }
    }

    /**
     * The container must be set before the dialog is shown, because Disclaimer reads it from
     * ShadowUtils.
     */
    public void showDisclaimer(Activity container) {
        ShadowUtils.setContainerActivity(container);
        Disclaimer.sharedInstance().showDisclaimer();
    }

    public void showProtocol(Activity container) {
        ShadowUtils.setContainerActivity(container);
        Intent intent = new Intent(container, WebViewActivity.class);
        // Same extras keys as the consent dialog's links, here with the show_protocol command.
        intent.putExtra("cmd", "show_protocol");
        intent.putExtra("data", "file:///android_asset/protocol.html");
        container.startActivity(intent);
    }

    public void showPrivacy(Activity container) {
        ShadowUtils.setContainerActivity(container);
        Intent intent = new Intent(container, WebViewActivity.class);
        intent.putExtra("cmd", "show_privacy");
        intent.putExtra("data", "file:///android_asset/privacy.html");
        container.startActivity(intent);

    }

    /**
     * Feedback likewise reads the container each time it shows.
     */
    public void showFeedback(Activity container) {
        ShadowUtils.setContainerActivity(container);
        Feedback.sharedInstance().showFeedback();
    }


}
