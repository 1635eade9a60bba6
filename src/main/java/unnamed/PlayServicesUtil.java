/*
 * Reads the integer version a named package declares under a fixed meta-data key. It returns -1
 * when the package is not found, when its application info or meta-data bundle is null, or when
 * the bundle lacks the key.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public class PlayServicesUtil {
  private PlayServicesUtil() {}

  public static int getGmsVersion(Context context, String gmsPackageName) {
    PackageInfo packageInfo = getPackageInfo(context, gmsPackageName);
    if (packageInfo == null) {
      return -1;
    }
    ApplicationInfo appInfo = packageInfo.applicationInfo;
    if (appInfo == null) {
      return -1;
    }
    BaseBundle metaData = appInfo.metaData;
    if (metaData == null) {
      return -1;
    }
    return metaData.getInt("com.google.android.gms.version", -1);
  }

  public static PackageInfo getPackageInfo(Context ctx, String packageName) {
    try {
      // A package that is not installed yields null here instead of an exception.
      return PackageManagerHolder.of(ctx).getPackageInfo(packageName, 128);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  public static boolean isDisabled() {
    return false;
  }
}
