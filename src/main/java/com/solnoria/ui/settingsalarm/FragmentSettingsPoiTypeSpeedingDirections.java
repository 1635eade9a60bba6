/*
 * Builds the navigation requests this settings screen can issue, each pairing a navigation action
 * id with an argument bundle. Two nested request types carry their own arguments: one for the
 * alarm tone screen and one for the roadside POI type screen. Each keeps its values in a private
 * map that its setters fill; getArguments copies that map into a Bundle, filling defaults for
 * missing keys. The global actions are passed through to NavSettingsAlarmsDestDirections without
 * change.
 */
package com.solnoria.ui.settingsalarm;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;
import com.solnoria.NavSettingsAlarmsDestDirections;
import com.solnoria.R;
import com.solnoria.tone.ToneCategory;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentSettingsPoiTypeSpeedingDirections {
  /**
   * Private so the class is never instantiated; callers use only its static factory methods.
   */
  private FragmentSettingsPoiTypeSpeedingDirections() {
  }

  /**
   * Starts with an empty argument map, so toneType, poiType and toneCategory all fall back to
   * defaults in getArguments unless a setter is called first.
   */
  @NonNull
  public static NavigateToSettingsAlarmToneDest navigateToSettingsAlarmToneDest() {
    return new NavigateToSettingsAlarmToneDest();
  }

  /**
   * The constructor stores poiType at once, so the roadside request always has that key and its
   * getters can always read it.
   */
  @NonNull
  public static NavigateToFragmentSettingsPoiTypeRoadsideDest navigateToFragmentSettingsPoiTypeRoadsideDest(
      int poiType) {
    return new NavigateToFragmentSettingsPoiTypeRoadsideDest(poiType);
  }

  /**
   * All global actions delegate to NavSettingsAlarmsDestDirections and return exactly what it
   * builds, so a change to a global destination there also applies here.
   */
  @NonNull
  public static NavDirections globalNavigateToDevicesDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToDevicesDest();
  }

  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToBuySubscriptionDest();
  }

  @NonNull
  public static NavDirections globalNavigateToSignUpToAccessDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToSignUpToAccessDest();
  }

  /**
   * The five device strings are forwarded in the same order they are received; no null check is
   * done at this level.
   */
  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      String macAddress, String deviceModelName, String hwRevision, String manufacturer, String countryCode) {
    return NavSettingsAlarmsDestDirections.globalNavigateToBuyOrActivateDeviceDest(macAddress, deviceModelName, hwRevision, manufacturer, countryCode);
  }

  @NonNull
  public static NavDirections globalNavigateToMenuDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToMenuDest();
  }

  @NonNull
  public static NavDirections globalNavigateToFirmwareUpdateDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToFirmwareUpdateDest();
  }

  @NonNull
  public static NavDirections globalNavigateToNewsDest() {
    return NavSettingsAlarmsDestDirections.globalNavigateToNewsDest();
  }

  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
      String reportId) {
    return NavSettingsAlarmsDestDirections.globalNavigateToReportSpeedLimitDest(reportId);
  }

  public static class NavigateToSettingsAlarmToneDest implements NavDirections {
    /**
     * Holds only values set through setters; whether a key is present decides if getArguments uses
     * a default and is also compared in equals.
     */
    private final HashMap arguments = new HashMap();

    private NavigateToSettingsAlarmToneDest() {
    }

    /**
     * Each setter returns this so calls can be chained, and calling it again replaces the earlier
     * value under the same key.
     */
    @NonNull
    public NavigateToSettingsAlarmToneDest setToneType(int toneType) {
        this.arguments.put("toneType", toneType);
        return this;
    }

    @NonNull
    public NavigateToSettingsAlarmToneDest setPoiType(int poiType) {
        this.arguments.put("poiType", poiType);
        return this;
    }

    /**
     * A null category is rejected with IllegalArgumentException before anything is stored, so this
     * setter never puts null into the map.
     */
    @NonNull
    public NavigateToSettingsAlarmToneDest setToneCategory(@NonNull ToneCategory toneCategory) {
      if (toneCategory == null) {
        throw new IllegalArgumentException("Argument \"toneCategory\" is marked as non-null but was passed a null value.");
      }
        this.arguments.put("toneCategory", toneCategory);
        return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
        // Missing keys get defaults: with only setPoiType(3) called, the bundle holds toneType 0,
        // poiType 3 and toneCategory ToneCategory.None.
        Bundle __result = new Bundle();
        if (arguments.containsKey("toneType")) {
          int toneType = (int) arguments.get("toneType");
          __result.putInt("toneType", toneType);
        } else {
          __result.putInt("toneType", 0);
        }
        if (arguments.containsKey("poiType")) {
          int poiType = (int) arguments.get("poiType");
          __result.putInt("poiType", poiType);
        } else {
          __result.putInt("poiType", 0);
        }
        if (arguments.containsKey("toneCategory")) {
          ToneCategory toneCategory = (ToneCategory) arguments.get("toneCategory");
          // The branch depends on ToneCategory's declared class, not on the stored value, so it is
          // the same on every call; the null test only matters for the Parcelable path.
          if (Parcelable.class.isAssignableFrom(ToneCategory.class) || toneCategory == null) {
            __result.putParcelable("toneCategory", Parcelable.class.cast(toneCategory));
          } else
          if (Serializable.class.isAssignableFrom(ToneCategory.class)) {
            __result.putSerializable("toneCategory", Serializable.class.cast(toneCategory));
          } else {
            throw new UnsupportedOperationException(ToneCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          }
        } else {
          // The default category is written with putSerializable, the same key a caller-set
          // Serializable category would use.
          __result.putSerializable("toneCategory", ToneCategory.None);
        }
        return __result;
    }

    /**
     * Reads the map directly, so the zero default from getArguments does not apply here; if
     * setToneType was never called, unboxing the missing value throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public int getToneType() {
        return (int) arguments.get("toneType");
    }

    @SuppressWarnings("unchecked")
    public int getPoiType() {
        return (int) arguments.get("poiType");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ToneCategory getToneCategory() {
        return (ToneCategory) arguments.get("toneCategory");
    }

    /**
     * Two requests are equal only if each key is set on both or on neither, the set values match,
     * and the action ids match.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NavigateToSettingsAlarmToneDest that = (NavigateToSettingsAlarmToneDest) object;
        if (arguments.containsKey("toneType") != that.arguments.containsKey("toneType")) {
          return false;
        }
        // This getter unboxes, so comparing requests where toneType was never set throws rather
        // than returning false.
        if (getToneType() != that.getToneType()) {
          return false;
        }
        if (arguments.containsKey("poiType") != that.arguments.containsKey("poiType")) {
          return false;
        }
        if (getPoiType() != that.getPoiType()) {
          return false;
        }
        if (arguments.containsKey("toneCategory") != that.arguments.containsKey("toneCategory")) {
          return false;
        }
        if (getToneCategory() != null ? !getToneCategory().equals(that.getToneCategory()) : that.getToneCategory() != null) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example with toneType 2, poiType 3 and no category: 31*1+2=33, 31*33+3=1026,
        // 31*1026+0=31806, then 31*31806 plus the action id.
        int result = 1;
        result = 31 * result + getToneType();
        result = 31 * result + getPoiType();
        result = 31 * result + (getToneCategory() != null ? getToneCategory().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // Builds the text from the same getters, so printing a request with an unset int argument
        // throws.
        return "NavigateToSettingsAlarmToneDest(actionId=" + getActionId() + "){"
            + "toneType=" + getToneType()
            + ", poiType=" + getPoiType()
            + ", toneCategory=" + getToneCategory()
        + "}";
    }

    @Override
    public int getActionId() {
      // The same action id is returned on every call, so requests differ only in their arguments.
      return R.id.navigate_to_settingsAlarmTone_dest;
    }
  }

  public static class NavigateToFragmentSettingsPoiTypeRoadsideDest implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * poiType is a required argument; storing it here guarantees every getter and equals can read
     * it.
     */
    private NavigateToFragmentSettingsPoiTypeRoadsideDest(int poiType) {
        this.arguments.put("poiType", poiType);
    }

    @NonNull
    public NavigateToFragmentSettingsPoiTypeRoadsideDest setPoiType(int poiType) {
        this.arguments.put("poiType", poiType);
        return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
        // No default branch is needed, because the constructor has already stored poiType.
        Bundle __result = new Bundle();
        if (arguments.containsKey("poiType")) {
          int poiType = (int) arguments.get("poiType");
          __result.putInt("poiType", poiType);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getPoiType() {
        return (int) arguments.get("poiType");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NavigateToFragmentSettingsPoiTypeRoadsideDest that = (NavigateToFragmentSettingsPoiTypeRoadsideDest) object;
        if (arguments.containsKey("poiType") != that.arguments.containsKey("poiType")) {
          return false;
        }
        if (getPoiType() != that.getPoiType()) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: poiType 4 gives 31*1+4=35, then 31*35 plus the roadside action id.
        result = 31 * result + getPoiType();
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "NavigateToFragmentSettingsPoiTypeRoadsideDest(actionId=" + getActionId() + "){"
            + "poiType=" + getPoiType()
        + "}";
    }

    @Override
    public int getActionId() {
      return R.id.navigate_to_fragmentSettingsPoiTypeRoadside_dest;
    }
  }
}
