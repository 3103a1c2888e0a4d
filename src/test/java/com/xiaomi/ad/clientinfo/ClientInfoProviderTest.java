/*
 * Builds ClientInfoProvider on the running test app and checks the device, app and network JSON it
 * returns. A context whose getResources throws makes buildDeviceInfo return null instead of
 * passing the exception on.
 */
package com.xiaomi.ad.clientinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Build;

import com.prinelia.hogaku.AppTest;

import org.json.JSONObject;
import org.junit.Test;

/** The ad SDK's client info (device, app, network) read from the running app. */
public class ClientInfoProviderTest extends AppTest {

    @Test
    public void buildsDeviceAppAndNetworkInfo() throws Exception {
        ClientInfoProvider provider = new ClientInfoProvider(app);
        JSONObject device = provider.buildDeviceInfo();
        assertEquals("android", device.getString("os"));
        assertEquals(Build.MODEL, device.getString("model"));
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, device.getInt("screenWidth"));
        JSONObject appInfo = provider.buildAppInfo();
        assertEquals("com.prinelia.hogaku", appInfo.getString("packageName"));
        // The package name and versionName are those of the app under test.
        assertEquals("1.0", appInfo.getString("versionName"));
        assertTrue(provider.buildNetworkInfo().getBoolean("connected"));

        // Only getResources fails; every other call goes through to the real app context.
        ClientInfoProvider broken = new ClientInfoProvider(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                throw new IllegalStateException("no resources");
            }
        });
        assertNull(broken.buildDeviceInfo());
    }
}
