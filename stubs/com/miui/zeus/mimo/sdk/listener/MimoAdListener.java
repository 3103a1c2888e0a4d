// Stand-in for the ad SDK's ad-worker listener.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
    void onAdPresent();

    void onAdClick();

    void onStimulateSuccess();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdLoaded(int size);
}
