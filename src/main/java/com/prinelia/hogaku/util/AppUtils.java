/*
 * Static helpers shared across the app: unit conversion, reading the installed package's version,
 * several toast styles, clipboard-plus-launch shortcuts, store and installer intents, asset
 * reading, a shared Gson instance and keyboard toggling. The update path starts in checkUpdate,
 * which downloads an APK through NetworkManager. Its listener checks with hasOwnSignature that the
 * file carries this app's package name and signing certificates, then passes it to installApk. The
 * static isDownloading flag is the only guard against parallel downloads, and the finish, cancel
 * and error callbacks all clear it. showToast and showCornerToast each keep their last toast in a
 * static field so that a new toast replaces the old one.
 */
package com.prinelia.hogaku.util;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import com.prinelia.hogaku.App;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.cydanex.lib.R;

import logging.core.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.util.Arrays;

import lombok.SneakyThrows;

public class AppUtils {

    public static boolean isEnabled;
    /**
     * Set before a download is queued and cleared by the finish, cancel and error callbacks; while
     * it is true, checkUpdate refuses to start another download.
     */
    public static boolean isDownloading;
    /**
     * Created on the first getGson call and reused afterwards.
     */
    private static com.google.gson.Gson gson;
    /**
     * Most recent toast from showToast, kept so the next call can cancel it before showing its
     * own.
     */
    private static Toast lastToast;
    /**
     * Most recent corner toast, cancelled when a new one is shown so at most one is on screen.
     */
    private static Toast cornerToast;

    /**
     * Converts density-independent pixels to physical pixels, adding 0.5 before truncation to
     * round to nearest: 5dp at density 1.5 gives 7.5 + 0.5 = 8.0, so 8px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获得apk的versioncode
     */
    public static synchronized int getVersionCode(Context mContext) {
        // Returned as 0 if the package lookup throws.
        int versionCode = 0;
        // 动态获得版本号
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获得apk的版本名称
     */
    public static synchronized String getVersionName(Context mContext) {
        // Stays null if the lookup throws, so callers must handle a null name.
        String versionName = null;
        // 动态获得版本名称
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void showCornerToast(Context context, String msg) {
        // Cancelling first keeps only the latest corner message visible instead of queuing it
        // behind the previous one.
        if (cornerToast != null) {
            cornerToast.cancel();
        }
        cornerToast = new Toast(context);
        // Anchored to the top end corner and offset 200px horizontally and 120px vertically from
        // it.
        cornerToast.setGravity(Gravity.TOP | Gravity.END, 200, 120);
        // Inflated with a null parent, so the layout's root must itself be a TextView for the cast
        // to succeed.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(
                R.layout.toast_corner, null);
        textView.setText(msg);
        cornerToast.setView(textView);
        cornerToast.show();
    }

    /**
     * Puts the code on the clipboard, tells the user to paste it, then opens another app through a
     * URI-scheme intent.
     */
    public static void copyAndOpenAlipay(Context context, String code) {
        ((ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, code));//复制
        showTopToast(context, "在搜索框中粘贴红包码", true);
        // A malformed URI, or no app able to handle it, only prints the stack trace; the clipboard
        // copy and the toast have already happened.
        try {
            Intent intent = Intent.parseUri(
                    "alipays://platformapi/startapp?appId=20001003" +
                            "&clientVersion=3.7.0.0718", Intent.URI_INTENT_SCHEME);
            context.startActivity(intent);
        } catch (URISyntaxException e1) {
            e1.printStackTrace();
        } catch (ActivityNotFoundException e2) {
            e2.printStackTrace();
        }
    }

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showToast(String msg) {
        // Each call builds a fresh toast from the application context; cancelling the previous one
        // first makes the new text appear at once instead of waiting in the queue.
        if (lastToast == null) {
            lastToast = Toast.makeText(App.appContext, msg, Toast.LENGTH_SHORT);
        } else {
            lastToast.cancel();
            lastToast = Toast.makeText(App.appContext, msg, Toast.LENGTH_SHORT);
        }
        lastToast.setDuration(Toast.LENGTH_SHORT);
        lastToast.show();
    }

    /**
     * Opens the store details page for packName; NEW_TASK lets a non-activity context start it. If
     * no app handles market URIs, a toast says so instead of crashing.
     */
    public static void openMarket(Context mContext, String packName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(filePath);
        // From Android 7.0 a file URI passed to another app throws, so the APK is exposed as a
        // content URI through FileProvider; the authority must match the provider declared in the
        // manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 判断版本是否在7.0以上
            //临时添加一个读取权限
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, "com.prinelia.hogaku.fileprovider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Older versions accept the raw file URI.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static void showTopToast(Context context, String msg, boolean longLength) {
        // Builds a new toast on every call with no cancel, so repeated calls queue one after
        // another.
        Toast mToast = new Toast(context);
        mToast.setGravity(Gravity.TOP, 0, 100);
        mToast.setDuration(longLength ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        TextView textView = (TextView) LayoutInflater.from(context).inflate(
                R.layout.toast_top, null);
        textView.setText(msg);
        mToast.setView(textView);
        mToast.show();
    }

    /**
     * Opens this app's own store page.
     */
    public static void rateApp(Context context) {
        openMarket(context, context.getPackageName());
    }

    /**
     * Registers with the ad SDK; success is only logged and a failed init is ignored, so nothing
     * here depends on the outcome.
     */
    public static void initMimoSdk(Context context) {
        MimoSdk.init(context,
                "YOUR_MIMO_APP_ID",
                "fake_app_key",
                "fake_app_token",
                new IMimoSdkListener() {
                    @Override
                    public void onSdkInitSuccess() {
                        Logger.log("miad-->suc");
                    }

                    @Override
                    public void onSdkInitFailed() {
                    }
                });
    }

    @SneakyThrows
    public static String readAssetText(Context context, String file) {
        StringBuilder result = new StringBuilder();
        InputStream is = context.getAssets().open(file);
        InputStreamReader ir = new InputStreamReader(is);
        BufferedReader bfReader = new BufferedReader(ir);
        String bufString;
        while ((bufString = bfReader.readLine()) != null) {
            result.append(bufString);
        }
        bfReader.close();
        ir.close();
        return result.toString();
    }

    /**
     * Lazily created single Gson instance shared by all callers.
     */
    public static com.google.gson.Gson getGson() {
        if (gson == null) {
            gson = new com.google.gson.Gson();
        }
        return gson;
    }

    /**
     * Shows the keyboard for the given field, or hides it using the field's window token, so
     * hiding has effect only while the field is attached to a window.
     */
    public static void toggleSoftInput(EditText textView, boolean show) {
        InputMethodManager imm = (InputMethodManager) textView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        }
    }

    public static void checkUpdate(Context context) {
        // Refuses a second download while one is in flight.
        if (isDownloading) {
            showToast("秋豆麻袋");
            return;
        }
        // The APK URL is read from ConfigManager, with the address given here as the default.
        String value = ConfigManager.getString("url_apk",
                "http://files.example/apk/app.apk");
        DownloadRequest request = new DownloadRequest(value,
                RequestMethod.GET, FileUtils.getFilesDirPath(context), true, true);
        Log.e("internal-", "-->" + FileUtils.getFilesDirPath(context));
        // Set before queuing so a repeated call made before onStart fires is refused.
        isDownloading = true;
        NetworkManager.getInstance().download(0, request, new DownloadListener() {

            @Override
            public void onProgress(int id, int progress, long downSize, long speed) {
            }

            @Override
            public void onFinish(int id, String downPath) {
                Log.e("internal-", "finish-->" + downPath);
                // Installs only when the downloaded file has this app's package name and signing
                // certificates; otherwise nothing is installed.
                if (hasOwnSignature(context, downPath)) {
                    AppUtils.installApk(context, downPath);
                }
                // Cleared whether the install was started or skipped, so a later update check can
                // run again.
                isDownloading = false;
            }

            @Override
            public void onStart(int id, boolean isResume, long rangeSize, Headers mHeaderInfo,
                          long totalSize) {
                // Already set when checkUpdate queued the download, so a second tap is refused.
                isDownloading = true;
            }

            @Override
            public void onCancel(int id) {
                Log.e("internal-", "cancel-->");
                // Cancel and error both clear the flag, so the next checkUpdate can retry.
                isDownloading = false;
            }

            @Override
            public void onDownloadError(int id, Exception e) {
                isDownloading = false;
            }
        });
    }

    /**
     * Returns true only if the archive parses, declares the same package name as the running app,
     * and has exactly the same signature array as the installed app; Signature equality compares
     * certificate bytes. Any exception, such as from an unreadable file, yields false.
     */
    private static boolean hasOwnSignature(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo self = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // An unparseable file gives a null PackageInfo, and an empty signature array must not
            // count as a match.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || self.signatures == null) {
                return false;
            }
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, self.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
