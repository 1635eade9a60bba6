/*
 * Reads the single argument of the speed limit report flow, a report id, from a Bundle into a
 * typed holder. Only fromBundle builds an instance; the getter, equals, hashCode and toString then
 * read the id from the shared map.
 */
package com.solnoria;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class NavSpeedLimitReportFlowArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private NavSpeedLimitReportFlowArgs() {
  }

  @SuppressWarnings("unchecked")
  public static NavSpeedLimitReportFlowArgs fromBundle(Bundle bundle) {
    NavSpeedLimitReportFlowArgs __result = new NavSpeedLimitReportFlowArgs();
    bundle.setClassLoader(NavSpeedLimitReportFlowArgs.class.getClassLoader());
    // The key must be present, or an IllegalArgumentException is thrown. Its value is not
    // null-checked, though: a present null, or a non-string value, is stored as null, and
    // getReportId then returns null.
    if (bundle.containsKey("reportId")) {
      String reportId;
      reportId = bundle.getString("reportId");
      __result.arguments.put("reportId", reportId);
    } else {
      throw new IllegalArgumentException("Required argument \"reportId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getReportId() {
    return (String) arguments.get("reportId");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NavSpeedLimitReportFlowArgs that = (NavSpeedLimitReportFlowArgs) object;
    if (arguments.containsKey("reportId") != that.arguments.containsKey("reportId")) {
      return false;
    }
    if (getReportId() != null ? !getReportId().equals(that.getReportId()) : that.getReportId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: a null id gives 31*1+0 = 31; any other id gives 31 plus its String hash.
    int result = 1;
    result = 31 * result + (getReportId() != null ? getReportId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NavSpeedLimitReportFlowArgs{"
        + "reportId=" + getReportId()
        + "}";
  }
}
