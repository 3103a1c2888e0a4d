// Stand-in for the ad SDK's native-ad listener.
package com.miui.zeus.mimo.sdk.api;

public interface IMimoNativeAdListener {
    void onAdLoadFailed(IMimoNativeAd ad);

    void onAdImpressed(IMimoNativeAd ad);

    void onAdClicked(IMimoNativeAd ad);

    void onAdClosed(IMimoNativeAd ad);

    void onStimulateSuccess(IMimoNativeAd ad);

    void onOtherEvent(int event);
}
