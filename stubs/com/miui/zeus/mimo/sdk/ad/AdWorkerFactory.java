// Stand-in for the ad SDK's ad-worker factory: no ad is ever served; every load is answered on
// the main thread with onAdFailed(NO_AD).
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.log.Logger;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.utils.ThreadUtils;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    public static final String NO_AD = "no ad";

    private static final String TAG = "AdWorkerFactory";

    private AdWorkerFactory() {
    }

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener,
                                        AdType type) {
        return new NoAdWorker(listener, type);
    }

    private static class NoAdWorker implements IAdWorker {
        private final AdType type;
        private volatile MimoAdListener listener;

        NoAdWorker(MimoAdListener listener, AdType type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public void loadAndShow(String positionId) {
            Logger.d(TAG, "loadAndShow " + type + " " + positionId + ": " + NO_AD);
            ThreadUtils.runOnMainThread(() -> {
                MimoAdListener l = listener;
                if (l != null) {
                    l.onAdFailed(NO_AD);
                }
            });
        }

        /**
         * After recycle a pending answer is not delivered.
         */
        @Override
        public void recycle() {
            listener = null;
        }
    }
}
