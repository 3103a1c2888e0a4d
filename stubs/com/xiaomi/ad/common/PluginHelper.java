// Stand-in for the ad SDK's plugin helper: creates native-ad proxies from the built-in plugin.
// A proxy serves no ad content: a load is answered with an empty plain view.
package com.xiaomi.ad.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.pm.manager.PluginFactory;
import com.miui.zeus.utils.AppUtils;
import com.xiaomi.ad.api.IPluginMimoNativeAd;
import com.xiaomi.ad.api.IPluginMimoNativeAdListener;

public class PluginHelper {
    private static final PluginHelper INSTANCE = new PluginHelper();

    private PluginHelper() {
    }

    public static PluginHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the plugin on the calling thread; null when it cannot be loaded.
     */
    public IPluginMimoNativeAd createPluginMimoNativeAdProxyBlocked() {
        if (PluginFactory.getPluginManager().loadPluginBlocked(MimoSdkConfig.getPlugUpdateInfo()) == null) {
            return null;
        }
        return new NativeAdProxy();
    }

    private static class NativeAdProxy implements IPluginMimoNativeAd {
        private IPluginMimoNativeAdListener listener;
        private boolean loaded;
        private View view;

        @Override
        public void init(String upId, String placementId, IPluginMimoNativeAdListener listener) {
            this.listener = listener;
        }

        /**
         * Answers on the calling thread with onAdLoadSucceeded(0, adRequestJson); does nothing
         * after destroy or before init.
         */
        @Override
        public void load(String adRequestJson) {
            if (listener == null) {
                return;
            }
            loaded = true;
            listener.onAdLoadSucceeded(0, adRequestJson);
        }

        @Override
        public View getView(View convertView, int position, ViewGroup parent) {
            if (!loaded) {
                return null;
            }
            if (view == null) {
                Context context = parent != null ? parent.getContext() : AppUtils.getAppContext();
                view = new View(context);
            }
            return view;
        }

        @Override
        public void destroy() {
            listener = null;
            loaded = false;
            view = null;
        }
    }
}
