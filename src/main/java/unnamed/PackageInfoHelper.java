/*
 * Wraps a Context to answer package and permission questions through PackageManager, AppOpsManager
 * and the Binder caller identity. Each call queries the system again and nothing is cached.
 * Methods that look up a package by name pass PackageManager.NameNotFoundException on to the
 * caller.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Process;

public class PackageInfoHelper {
    protected final Context context;

    public PackageInfoHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns the platform result code, PERMISSION_GRANTED or PERMISSION_DENIED; during an
     * incoming IPC the caller is checked, otherwise this process.
     */
    public final int checkCallingPermission(String permission) {
        return this.context.checkCallingOrSelfPermission(permission);
    }

    public final int checkPackagePermission(String permission, String packageName) {
        return this.context.getPackageManager().checkPermission(permission, packageName);
    }

    public final ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * The ApplicationInfo is fetched with no flags and only used to resolve the label.
     */
    public final CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationLabel(
                this.context.getPackageManager().getApplicationInfo(packageName, 0)
        );
    }

    /**
     * One ApplicationInfo lookup is used for both the label and the icon.
     */
    public final AppLabelIcon getAppLabelAndIcon(String packageName) throws PackageManager.NameNotFoundException {
        ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(packageName, 0);
        CharSequence applicationLabel = this.context.getPackageManager().getApplicationLabel(applicationInfo);
        Drawable applicationIcon = this.context.getPackageManager().getApplicationIcon(applicationInfo);
        return new AppLabelIcon(applicationLabel, applicationIcon);
    }

    public final PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Returns null when no package is known for the uid.
     */
    public final String[] getPackagesForUid2(int uid) {
        return this.context.getPackageManager().getPackagesForUid(uid);
    }

    /**
     * A call from this same process is checked through InstantAppChecker with the context. For any
     * other caller, the calling uid's name is looked up and checked, and an unknown uid gives
     * false.
     */
    public final boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        int myUid = Process.myUid();
        Context context = this.context;
        if (callingUid == myUid) {
            return InstantAppChecker.isInstantApp(context);
        }
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            return context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }

    /**
     * AppOpsManager.checkPackage throws SecurityException when the package does not belong to the
     * uid, so that case returns false and a normal return gives true. A missing app-ops service
     * throws NullPointerException instead of returning false.
     */
    public final boolean isPackageOfUid(int uid, String packageName) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService("appops");
            if (appOpsManager == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOpsManager.checkPackage(uid, packageName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }
}
