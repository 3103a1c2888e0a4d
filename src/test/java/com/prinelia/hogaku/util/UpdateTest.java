/*
 * Checks the config-driven update prompt, shown by NavUtils.showUpdatePrompt on a BaseActivity.
 * "state_wen_hao" holds a prompt type, a title and content joined by "_", and "version" is
 * compared with the app's versionCode of 1. The first test follows the prompt's OK through an APK
 * download from the local server: an install intent appears only once the downloaded archive's
 * package and signatures match the installed app's. The second test goes through the prompt types,
 * including the once-a-day rule kept in prefs key "wenHao". Finished downloads are counted from
 * log lines.
 */
package com.prinelia.hogaku.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.TextView;

import com.prinelia.hogaku.AppTest;
import com.prinelia.hogaku.BaseActivity;
import com.prinelia.hogaku.R;
import com.prinelia.hogaku.view.MessageDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The config-driven update prompt, NavUtils.showUpdatePrompt's types and the APK check. */
public class UpdateTest extends AppTest {

    @Test
    public void promptDownloadsApkAndInstallsOnlyOwnSignedOne() throws Exception {
        Activity main = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The served bytes are not a real package, so the first download cannot pass the archive
        // check.
        server.put("/apk/app.apk", 200, "not an apk".getBytes(StandardCharsets.UTF_8), 0);
        setConfig("url_apk", server.url("/apk/app.apk"));
        // Version 2 is newer than 1, and type 2 shows exactly one dialog with the title and
        // content from the config.
        assertEquals(1, prompts(main, 2, "2_发现新版本_修复了一些问题"));
        MessageDialog prompt = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复了一些问题", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        prompt.findViewById(R.id.bt_ok).performClick();
        waitFor(() -> finishedDownloads() == 1);
        assertTrue(server.requests.contains("/apk/app.apk"));
        // After the first download no activity is started, because no archive info matches the
        // downloaded file.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The installed package and the archive registered for the downloaded file's path get the
        // same signatures and package name.
        Signature[] own = {new Signature("30820122")};
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).signatures = own;
        PackageInfo archive = new PackageInfo();
        archive.packageName = main.getPackageName();
        archive.signatures = own;
        String apk = new File(main.getFilesDir(), "app.apk").getAbsolutePath();
        shadowOf(main.getPackageManager()).setPackageArchiveInfo(apk, archive);
        // checkUpdate downloads the APK again, and this time the checks match, so an install
        // intent follows.
        AppUtils.checkUpdate(main);
        waitFor(() -> finishedDownloads() == 2);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is offered through the app's FileProvider authority as a content URI, not as a
        // file path.
        assertEquals("content://com.prinelia.hogaku.fileprovider/apk/app.apk", install.getData().toString());
    }

    @Test
    public void promptTypesDecideWhetherAndHowItShows() throws Exception {
        Activity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Version 1 is not newer, and type 0 never shows.
        assertEquals(0, prompts(host, 1, "2_新版本_内容"));
        assertEquals(0, prompts(host, 2, "0_新版本_内容"));

        // Type 1 shows once per day: the second call on the same day shows nothing, and setting
        // "wenHao" to yesterday's day number lets it show again.
        assertEquals(1, prompts(host, 2, "1_新版本_内容"));
        assertEquals(0, prompts(host, 2, "1_新版本_内容"));
        PrefsHolder.getEditor().putLong("wenHao", DownloadLimiter.getCurrentDay() - 1).commit();
        assertEquals(1, prompts(host, 2, "1_新版本_内容"));

        // Type 2 shows on every call and can be dismissed with cancel.
        assertEquals(1, prompts(host, 2, "2_新版本_内容"));
        assertEquals(1, prompts(host, 2, "2_新版本_内容"));
        MessageDialog dismissable = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dismissable).isCancelable());
        dismissable.findViewById(R.id.bt_cancel).performClick();
        assertFalse(dismissable.isShowing());

        // With state_down_apk set to 1, type 3 cannot be cancelled and hides its cancel button.
        // Its OK opens the app's market page and leaves the dialog showing.
        setConfig("state_down_apk", "1");
        assertEquals(1, prompts(host, 2, "3_新版本_内容"));
        MessageDialog fixed = (MessageDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(fixed).isCancelable());
        assertEquals(View.GONE, fixed.findViewById(R.id.bt_cancel).getVisibility());
        fixed.findViewById(R.id.bt_ok).performClick();
        assertTrue(fixed.isShowing());
        Intent market = shadowOf(host).getNextStartedActivity();
        assertEquals("market://details?id=com.prinelia.hogaku", market.getDataString());
    }

    /**
     * How many dialogs showUpdatePrompt shows with these configs, for an app at versionCode 1.
     * Config is set right before: late answers to AppTest's config load still reset "version" to 1.
     */
    private static int prompts(Activity host, int version, String wenHao) throws Exception {
        setConfig("version", String.valueOf(version));
        setConfig("state_wen_hao", wenHao);
        int before = ShadowDialog.getShownDialogs().size();
        NavUtils.showUpdatePrompt(host);
        // The dialogs shown during the call: the count after minus the count before.
        return ShadowDialog.getShownDialogs().size() - before;
    }

    private static int finishedDownloads() {
        int finished = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("internal-")) {
            // Each finished download logs one "finish-->" line under this tag, so the count tells
            // the tests how many downloads have completed.
            if (item.msg.startsWith("finish-->")) finished++;
        }
        return finished;
    }
}
