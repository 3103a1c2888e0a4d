// Stand-in for the ad SDK's native-ad settings that SliderContainer reads.
package com.miui.zeus.mimo.sdk.api;

public interface IMimoNativeAd {
    /**
     * Milliseconds between ad refreshes; zero or below turns refreshing off.
     */
    long getGlobalRefreshInterval();

    /**
     * How many more ads may slide in for the placement.
     */
    int getCirculationMaxTime(String upId);
}
