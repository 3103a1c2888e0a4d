/*
 * Checks the intent that starts the ad proxy activity, then RemoteActivityWrapper, which forwards
 * a proxy's lifecycle calls to a hosted activity given with a plugin ClassLoader. The intent must
 * name the proxy component, carry the new-task flag and put its fields in a "data" bundle. The
 * wrapper is checked by recording, in order, each callback that reaches HostedAdActivity. A plain
 * Activity without a public setProxy makes setProxy throw NoSuchMethodException, so the wrapper
 * finds that method by reflection.
 */
package com.xiaomi.ad.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.miui.zeus.pm.manager.PluginFactory;
import com.prinelia.hogaku.AppTest;
import com.xiaomi.ad.common.MimoSdkConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The proxy-activity intent and the wrapper forwarding a proxy's calls to its hosted activity. */
public class RemoteActivityWrapperTest extends AppTest {

    @Test
    public void proxyIntentStartsAndWrapperForwardsToHostedActivity() {
        Intent intent = new ProxyIntentBuilder().setClassName(ProxyIntentBuilder.PROXY_ACTIVITY)
                .setTagId("tag-1").setAdUuid("").setType("banner").buildIntent(app);
        app.startActivity(intent);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, ProxyIntentBuilder.PROXY_ACTIVITY), started.getComponent());
        // The intent is started from the application context, which is not an activity, so it must
        // carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Bundle data = started.getBundleExtra("data");
        assertEquals("tag-1", data.getString("tagId"));
        assertEquals("banner", data.getString("type"));
        assertFalse(data.containsKey("adUuid"));

        Activity proxy = Robolectric.buildActivity(Activity.class).setup().get();
        ClassLoader plugin = PluginFactory.getPluginManager()
                .loadPluginBlocked(MimoSdkConfig.getPlugUpdateInfo()).getClassLoader();
        HostedAdActivity hosted = new HostedAdActivity();
        RemoteActivityWrapper wrapper = new RemoteActivityWrapper(hosted, plugin);
        wrapper.setProxy(proxy);
        wrapper.onStart();
        // RESULT_OK is -1, so the recorded call reads "result 7 -1".
        wrapper.onActivityResult(7, Activity.RESULT_OK, null);
        wrapper.onWindowFocusChanged(true);
        // KEYCODE_BACK is 4, and the hosted activity's return value of true comes back through the
        // wrapper.
        assertTrue(wrapper.onKeyUp(KeyEvent.KEYCODE_BACK, null));
        assertSame(proxy, hosted.proxy);
        assertEquals(Arrays.asList("start", "result 7 -1", "focus true", "keyUp 4"), hosted.calls);

        try {
            // Wrapping the plain proxy itself fails when setProxy is called, not when the wrapper
            // is built.
            new RemoteActivityWrapper(proxy, plugin).setProxy(proxy);
            throw new AssertionError("a plain activity has no setProxy");
        } catch (Exception expected) {
            assertTrue(expected instanceof NoSuchMethodException);
        }
    }
}

/** An ad activity as the plugin would host it: its callbacks public, with setProxy. */
class HostedAdActivity extends Activity {
    /**
     * Each forwarded callback appends one entry here, so the list shows both which calls arrived
     * and their order.
     */
    final List<String> calls = new ArrayList<>();
    Activity proxy;

    /**
     * Public, so the wrapper's reflective lookup of setProxy finds it.
     */
    public void setProxy(Activity proxyActivity) {
        proxy = proxyActivity;
    }

    @Override
    public void onStart() {
        calls.add("start");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        calls.add("result " + requestCode + " " + resultCode);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        calls.add("focus " + hasFocus);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        calls.add("keyUp " + keyCode);
        // Returning true is what the wrapper's onKeyUp must pass back.
        return true;
    }
}
