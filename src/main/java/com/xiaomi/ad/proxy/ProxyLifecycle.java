/*
 * Lists the activity callbacks, plus setProxy and finish, through which one hosting activity can
 * pass its lifecycle and input events on to another object.
 */
package com.xiaomi.ad.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

public interface ProxyLifecycle {
    void onStart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setProxy(Activity proxyActivity);

    void onNewIntent(Intent intent);

    void onCreate(Bundle savedInstanceState);

    void onWindowAttributesChanged(WindowManager.LayoutParams params);

    void onWindowFocusChanged(boolean hasFocus);

    /**
     * The boolean results carry back the callee's answer to the key or touch event.
     */
    boolean onKeyUp(int keyCode, KeyEvent event);

    boolean onTouchEvent(MotionEvent event);

    void onRestart();

    void onSaveInstanceState(Bundle outState);

    void onResume();

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onPause();

    void onStop();

    void onDestroy();

    void onBackPressed();

    void finish();
}
