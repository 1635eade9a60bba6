/*
 * Carries the single navigation argument "reportId" for the speed-limit report screen, kept under
 * that key in a private map. Instances come from fromBundle or fromSavedStateHandle, which both
 * reject a missing key or a null value, or from Builder, which copies its map into the new
 * instance when build() runs. toBundle and toSavedStateHandle write the value back under the same
 * key, so a round trip through either container gives an equal object.
 */
package com.solnoria.speedlimitreporting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentReportSpeedLimitArgs implements NavArgs {
  /**
   * Raw map from argument name to value, so every read casts back to String. Entries are put only
   * while an instance is being created, and nothing here changes them afterwards.
   */
  private final HashMap arguments = new HashMap();

  private FragmentReportSpeedLimitArgs() {
  }

  @SuppressWarnings("unchecked")
  private FragmentReportSpeedLimitArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentReportSpeedLimitArgs fromBundle(@NonNull Bundle bundle) {
    FragmentReportSpeedLimitArgs __result = new FragmentReportSpeedLimitArgs();
    // Setting the class loader before the first read lets the Bundle resolve app classes when it
    // unpacks its contents.
    bundle.setClassLoader(FragmentReportSpeedLimitArgs.class.getClassLoader());
    // A key that is present with a null value fails just like an absent key. Both throw
    // IllegalArgumentException, so a returned object always holds a non-null reportId.
    if (bundle.containsKey("reportId")) {
      String reportId;
      reportId = bundle.getString("reportId");
      if (reportId == null) {
        throw new IllegalArgumentException("Argument \"reportId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("reportId", reportId);
    } else {
      throw new IllegalArgumentException("Required argument \"reportId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentReportSpeedLimitArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FragmentReportSpeedLimitArgs __result = new FragmentReportSpeedLimitArgs();
    if (savedStateHandle.contains("reportId")) {
      String reportId;
      // The generic get infers String, so a stored value of another type fails at this assignment
      // with ClassCastException.
      reportId = savedStateHandle.get("reportId");
      if (reportId == null) {
        throw new IllegalArgumentException("Argument \"reportId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("reportId", reportId);
    } else {
      throw new IllegalArgumentException("Required argument \"reportId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getReportId() {
    return (String) arguments.get("reportId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every construction path puts reportId, so this branch always runs and the Bundle gets
    // exactly one entry.
    if (arguments.containsKey("reportId")) {
      String reportId = (String) arguments.get("reportId");
      __result.putString("reportId", reportId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("reportId")) {
      String reportId = (String) arguments.get("reportId");
      __result.set("reportId", reportId);
    }
    return __result;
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
    FragmentReportSpeedLimitArgs that = (FragmentReportSpeedLimitArgs) object;
    // Key presence is compared before the value, which keeps an absent key apart from a stored
    // null even though getReportId returns null for both.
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
    int result = 1;
    // Starts at 1 and folds in the value with multiplier 31, so the result is 31 plus the String
    // hash of reportId, or 31 when the value is null.
    result = 31 * result + (getReportId() != null ? getReportId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentReportSpeedLimitArgs{"
        + "reportId=" + getReportId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull FragmentReportSpeedLimitArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String reportId) {
      // Runtime guard behind @NonNull, since a Java caller can still pass null.
      if (reportId == null) {
        throw new IllegalArgumentException("Argument \"reportId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("reportId", reportId);
    }

    @NonNull
    public FragmentReportSpeedLimitArgs build() {
      FragmentReportSpeedLimitArgs result = new FragmentReportSpeedLimitArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setReportId(@NonNull String reportId) {
      if (reportId == null) {
        throw new IllegalArgumentException("Argument \"reportId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("reportId", reportId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getReportId() {
      return (String) arguments.get("reportId");
    }
  }
}
