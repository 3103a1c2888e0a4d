/*
 * Each callback follows one pattern: resolve the activity's class through the stored loader, find
 * a public method with matching parameter types, invoke it on the stored activity and rethrow any
 * failure unchecked. Nothing is cached, so every call repeats the class load and method lookup.
 */
package com.xiaomi.ad.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.lang.reflect.Method;

// Forwards lifecycle calls by reflection to an activity loaded through the given class loader.
public class RemoteActivityWrapper implements ProxyLifecycle {
    private static final String TAG = "RemoteActivityWrapper";

    /**
     * Both fields are set once in the constructor, never reassigned, and never null.
     */
    private Activity activity;
    private ClassLoader classLoader;

    /**
     * The loader must resolve the activity's class name to the activity's own class; otherwise
     * invoke rejects the activity as not an instance of the loaded class.
     */
    public RemoteActivityWrapper(Activity activity, ClassLoader classLoader) {
        if (activity == null || classLoader == null) {
            throw new IllegalArgumentException("Find argument is null");
        }
        this.activity = activity;
        this.classLoader = classLoader;
    }

    public void onStart() {
        try {
            // getCanonicalName is null for anonymous or local classes and dotted for nested ones
            // (Outer.Inner rather than Outer$Inner), which loadClass does not accept, so the
            // activity must be a top-level class.
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            // getMethod finds only public methods; Activity declares onStart, onCreate and most
            // other lifecycle callbacks protected, so the activity class must redeclare them
            // public or the lookup throws NoSuchMethodException.
            Method method = aClass.getMethod("onStart");
            method.invoke(activity);
        } catch (Throwable e) {
            // The failure is thrown as is: an exception from the callback itself arrives wrapped
            // in InvocationTargetException, not as its original type.
            throw rethrow(e);
        }
    }

    public void onRestart() {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            Method method = aClass.getMethod("onRestart");
            method.invoke(activity);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void onResume() {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            Method method = aClass.getMethod("onResume");
            method.invoke(activity);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void onPause() {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            Method method = aClass.getMethod("onPause");
            method.invoke(activity);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void onStop() {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            Method method = aClass.getMethod("onStop");
            method.invoke(activity);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }


    public void onDestroy() {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            Method method = aClass.getMethod("onDestroy");
            method.invoke(activity);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void onBackPressed() {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            // onBackPressed, finish and the key, touch and window callbacks are public on
            // Activity, so inherited versions are found without redeclaring.
            Method method = aClass.getMethod("onBackPressed");
            method.invoke(activity);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void finish() {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            Method method = aClass.getMethod("finish");
            method.invoke(activity);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            // int.class names the primitive parameter type exactly; the boxed requestCode and
            // resultCode are unboxed again by invoke.
            Method method = aClass.getMethod("onActivityResult", int.class, int.class, Intent.class);
            method.invoke(activity, requestCode, resultCode, data);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            Method method = aClass.getMethod("onSaveInstanceState", Bundle.class);
            method.invoke(activity, outState);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            Method method = aClass.getMethod("onRestoreInstanceState", Bundle.class);
            method.invoke(activity, savedInstanceState);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            Method method = aClass.getMethod("onCreate", Bundle.class);
            method.invoke(activity, savedInstanceState);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void setProxy(Activity proxyActivity) {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            // setProxy is not an Activity method, so the activity class must declare a public
            // setProxy(Activity) of its own.
            Method method = aClass.getMethod("setProxy", Activity.class);
            method.invoke(activity, proxyActivity);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void onNewIntent(Intent intent) {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            Method method = aClass.getMethod("onNewIntent", Intent.class);
            method.invoke(activity, intent);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            Method method = aClass.getMethod("onTouchEvent", MotionEvent.class);
            // invoke returns the boolean boxed, and the cast then unboxes it for the caller.
            return (Boolean) method.invoke(activity, event);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            Method method = aClass.getMethod("onKeyUp", int.class, KeyEvent.class);
            return (Boolean) method.invoke(activity, keyCode, event);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            Method method = aClass.getMethod("onWindowAttributesChanged", WindowManager.LayoutParams.class);
            method.invoke(activity, params);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            Class aClass = classLoader.loadClass(activity.getClass().getCanonicalName());
            Method method = aClass.getMethod("onWindowFocusChanged", boolean.class);
            method.invoke(activity, hasFocus);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so a checked
        // throwable passes through unchecked; the return type only lets callers write throw
        // rethrow(e), so the compiler sees no fall-through.
        throw (T) thrown;
    }
}
