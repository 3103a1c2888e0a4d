/*
 * Navigation helpers that start activities: an in-app web view, a fixed activity, another app's
 * launcher screen after copying text, and an update dialog driven by ConfigManager.
 * showUpdatePrompt reads config values to decide whether to show the dialog, how often, and
 * whether it can be dismissed. Its OK button routes to AppUtils.checkUpdate or AppUtils.rateApp.
 */
package com.prinelia.hogaku.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.prinelia.hogaku.WebViewActivity;
import com.prinelia.hogaku.silver.BegActivity;
import com.prinelia.hogaku.view.MessageDialog;

public class NavUtils {

    /**
     * Passes the address under the "url" extra key.
     */
    public static void openWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Returns 0 when the package lookup throws, which makes showUpdatePrompt treat the app as
     * older than any positive configured version.
     */
    private static int getVersionCode(Context mContext) {
        int versionCode = 0;
        //动态获得版本号
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void openBegActivity(Context context) {
        Intent intent = new Intent(context, BegActivity.class);
        context.startActivity(intent);
    }

    /**
     * Null or empty text leaves the clipboard untouched; otherwise the text also serves as the
     * clip label.
     */
    public static void openWeChatWithCopy(Context context, String text) {
        // 将文字复制到剪切板
        if (text != null && text.length() > 0) {
            ((ClipboardManager) context.getSystemService(
                    Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(text, text));
        }
        // Starts a fixed launcher activity of another package by explicit component; any failure,
        // such as that package being absent, is swallowed silently.
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void showUpdatePrompt(final Context context) {
        // Shows nothing when the installed version code already meets the configured version,
        // which defaults to 10.
        if (getVersionCode(context) >= ConfigManager.getInt("version", 10)) {
            return;
        }
        // Expected format is type_title_message, e.g. "2_Update_New build" gives type 2, title
        // "Update" and message "New build"; a leading 0, as in the default, disables the prompt.
        String wenHao = ConfigManager.getString("state_wen_hao", "0_0_0");
        if (wenHao.startsWith("0")) {
            return;
        }
        // Parts beyond the third are ignored, so title and message cannot contain underscores;
        // fewer than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric type
        // throws NumberFormatException.
        String[] split = wenHao.split("_");
        final int type = Integer.parseInt(split[0]);
        String title = split[1];
        String msg = split[2];
        AppUtils.showToast(context.getPackageName() + "->" + type);
        if (type == 0) {
            return;
        }
        // Type 1 is skipped when the date is already marked under the key "wenHao"; higher types
        // are shown on every call.
        if (type == 1) {
            if (DownloadLimiter.isDateMarked(context, "wenHao")) {
                return;
            }
        }
        DownloadLimiter.markDate(context, "wenHao");
        // Types 1 and 2 can be dismissed and get a cancel button; type 3 and above force a choice,
        // and OK leaves the dialog open.
        boolean isCancelable = type < 3;

        MessageDialog dialog = new MessageDialog(context);
        dialog.setTitle(title);
        dialog.setContent(msg);
        dialog.setOkButton("", dialogInterface -> {
            // A config value of 0 downloads and installs the APK directly; any other value sends
            // the user to the store page.
            if (ConfigManager.getInt("state_down_apk", 0) == 0) {
                AppUtils.checkUpdate(context);
            } else {
                AppUtils.rateApp(context);
            }
            if (isCancelable) {
                dialogInterface.dismiss();
            }
        });
        dialog.setDismissable(isCancelable);
        dialog.show();
        if (isCancelable) {
            dialog.setCancelButton("", DialogInterface::dismiss);
        }
    }
}
