// Stand-in for the ad plugin's native-ad callbacks (names as the SDK spells them).
package com.xiaomi.ad.api;

public interface IPluginMimoNativeAdListener {
    void onAdLoadSucceeded();

    void onAdLoadSucceeded(int maxHeight);

    void onAdLoadSucceeded(int maxHeight, String jsonStr);

    void onAdLoadFailed();

    void onAdImpressed();

    void onAdClicked();

    void onAdClosed();

    void onnStimulateSuccess();

    void onOtherEvent(int event);
}
