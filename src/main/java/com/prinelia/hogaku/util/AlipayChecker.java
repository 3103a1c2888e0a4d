/*
 * Reports whether the Alipay app package is installed by asking the PackageManager for that
 * package's info.
 */
package com.prinelia.hogaku.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

public class AlipayChecker {

    public static boolean isAlipayInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean isInstalled = false;
        // getPackageInfo throws NameNotFoundException when the package is absent, so the catch
        // leaves isInstalled false; flag 0 asks for no extra package details.
        try {
            PackageInfo pi = pm
                    .getPackageInfo("com.eg.android.AlipayGphone", 0);
            if (pi != null) {
                isInstalled = true;
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return isInstalled;
    }
}
