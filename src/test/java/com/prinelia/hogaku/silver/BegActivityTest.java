/*
 * Builds the support page from the "begs" config string, split on '_'. It then checks that saving
 * the QR image depends on the storage permission: a denial shows a toast and creates no images
 * folder, while a grant writes exactly one non-empty jpg. Finally it checks that the WeChat button
 * starts an activity in WeChat's package. The class uses NATIVE graphics mode.
 */
package com.prinelia.hogaku.silver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import com.prinelia.hogaku.AppTest;
import com.prinelia.hogaku.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

/** The support page from config "begs", saving its QR behind the storage permission, WeChat. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BegActivityTest extends AppTest {

    @Test
    public void configTextsSaveBehindPermissionAndWeChat() throws Exception {
        // Of the three '_' parts, the first fills tv_sm and the third fills tv_title.
        setConfig("begs", "扫码请作者喝杯茶_none_谢谢支持");
        BegActivity beg = Robolectric.buildActivity(BegActivity.class).setup().get();
        assertEquals("谢谢支持", ((TextView) beg.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("扫码请作者喝杯茶", ((TextView) beg.findViewById(R.id.tv_sm)).getText().toString());

        // Saved images go in a folder under external storage named after the app package.
        File images = new File(Environment.getExternalStorageDirectory(), "com.prinelia.hogaku/images");
        beg.findViewById(R.id.bt_save).performClick();
        PermissionsRequest asked = shadowOf(beg).getLastRequestedPermission();
        // The denial answers the request the activity actually made, reusing its code and
        // permissions.
        beg.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开文件权限", ShadowToast.getTextOfLatestToast());
        assertFalse(images.exists());

        // Once granted through the shadow, the save click goes ahead without asking again.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        beg.findViewById(R.id.bt_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = images.listFiles();
        assertEquals(1, saved.length);
        // The file must end in .jpg and hold bytes.
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);

        // The WeChat button starts an activity in WeChat's package.
        beg.findViewById(R.id.bt_wx).performClick();
        assertEquals("com.tencent.mm", shadowOf(beg).getNextStartedActivity().getComponent().getPackageName());
    }
}
