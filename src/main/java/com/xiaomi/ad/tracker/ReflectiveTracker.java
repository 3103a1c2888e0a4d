/*
 * Singleton tracker that forwards exception and message reports to a TrackerImpl class found at
 * run time, calling its static getInstance and then the matching track method by reflection. In
 * SDK builds the class comes from a plugin's class loader, otherwise from the app's own class
 * path. Failures in each track method are logged instead of thrown.
 */
package com.xiaomi.ad.tracker;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.log.Logger;
import com.miui.zeus.pm.manager.IPlugin;
import com.miui.zeus.pm.manager.PluginFactory;
import com.xiaomi.ad.common.ITracker;
import com.xiaomi.ad.common.MimoSdkConfig;

public class ReflectiveTracker implements ITracker {
    private static final String TAG = "Tracker";
    private static final String TRACKER_IMPL_CLASS = "com.miui.mimo.plugin.utils.TrackerImpl";

    /**
     * Created when the class initializes, so getInstance needs no locking.
     */
    private static final ReflectiveTracker INSTANCE = new ReflectiveTracker();

    private ReflectiveTracker() {

    }

    public static ReflectiveTracker getInstance() {
        return INSTANCE;
    }

    @Override
    public void trackException(Context context, String tag, String message, Throwable exception) {
        try {
            Class<?> trackerClass = loadTrackerClass(context);
            // invoke(null) makes a static call; a null class from loadTrackerClass makes this line
            // throw NullPointerException, which the catch below logs like any other failure.
            Object obj = trackerClass.getMethod("getInstance").invoke(null);
            trackerClass.getMethod("trackException",
                    Context.class, String.class, String.class, Throwable.class)
                    .invoke(obj, context, tag, message, exception);
        } catch (Throwable t) {
            // The reported exception's trace goes into the log text, while t, the reflection
            // failure, is logged as the throwable.
            Logger.e(TAG, String.format("trackException exception, tag: %s, message: %s, exception: %s",
                    tag, message, Log.getStackTraceString(exception)), t);
        }
    }

    @Override
    public void trackMessage(Context context, String tag, String message) {
        try {
            Class<?> trackerClass = loadTrackerClass(context);
            Object obj = trackerClass.getMethod("getInstance").invoke(null);
            trackerClass.getMethod("trackMessage",
                    Context.class, String.class, String.class)
                    .invoke(obj, context, tag, message);
        } catch (Throwable t) {
            Logger.e(TAG, String.format("trackMessage exception, tag:%s, message:%s", tag, message), t);
        }
    }

    /**
     * Returns null, without throwing, when no plugin is loaded; other failures such as a missing
     * class are rethrown unchanged to the track methods.
     */
    private Class<?> loadTrackerClass(Context context) {
        try {
            Class<?> trackerClass;
            if (MimoSdkConfig.IS_SDK) {
                IPlugin plugin = PluginFactory.getPluginManager().loadPluginBlocked(MimoSdkConfig.getPlugUpdateInfo());
                if (plugin != null) {
                    ClassLoader classLoader = plugin.getClassLoader();
                    trackerClass = classLoader.loadClass(TRACKER_IMPL_CLASS);
                } else {
                    return null;
                }
            } else {
                trackerClass = Class.forName(TRACKER_IMPL_CLASS);
            }
            return trackerClass;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
