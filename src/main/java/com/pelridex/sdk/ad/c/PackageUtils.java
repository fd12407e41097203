/*
 * Tells whether a package is installed by looking up its PackageInfo and treating
 * NameNotFoundException as "not installed".
 */
package com.pelridex.sdk.ad.c;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * 应用是否已安装
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details, because only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
