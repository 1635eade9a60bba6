// Stand-in for autostarter's AutoStartPermissionHelper (library not served): finds the vendor's
// auto-start settings screen on this device and opens it. It knows the one vendor the app asks about
// (Xiaomi's security centre); elsewhere there is no such screen.
package com.judemanutd.autostarter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class AutoStartPermissionHelper {
    private static final AutoStartPermissionHelper INSTANCE = new AutoStartPermissionHelper();
    private static final ComponentName[] SCREENS = {
        new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
    };

    private AutoStartPermissionHelper() {
    }

    public static AutoStartPermissionHelper getInstance() {
        return INSTANCE;
    }

    public boolean isAutoStartPermissionAvailable(Context context) {
        return findScreen(context) != null;
    }

    /** Opens the auto-start settings screen; false when this device has none or it could not start. */
    public boolean getAutoStartPermission(Context context) {
        ComponentName screen = findScreen(context);
        if (screen == null) return false;
        try {
            context.startActivity(new Intent().setComponent(screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static ComponentName findScreen(Context context) {
        PackageManager pm = context.getPackageManager();
        for (ComponentName screen : SCREENS) {
            Intent intent = new Intent().setComponent(screen);
            if (!pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) return screen;
        }
        return null;
    }
}
