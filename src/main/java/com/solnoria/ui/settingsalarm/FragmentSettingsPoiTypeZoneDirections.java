/*
 * Builds navigation requests for this settings screen, each one an action id paired with an
 * argument bundle. The alarm tone request and the roadside POI type request each keep their values
 * in a private map; setters fill it, and getArguments turns it into a Bundle with defaults for
 * anything left unset. Global actions pass straight through to NavSettingsAlarmsDestDirections.
 * The nested types and action ids are identical to those of the speeding screen's counterpart.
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

public class FragmentSettingsPoiTypeZoneDirections {
  /**
   * The constructor is hidden; all requests come from the static methods.
   */
  private FragmentSettingsPoiTypeZoneDirections() {
  }

  /**
   * Returns a request with no arguments set, so an immediate navigation sends toneType 0, poiType
   * 0 and ToneCategory.None.
   */
  @NonNull
  public static NavigateToSettingsAlarmToneDest navigateToSettingsAlarmToneDest() {
    return new NavigateToSettingsAlarmToneDest();
  }

  /**
   * The required poiType goes straight into the constructor, so this request can never lack that
   * argument.
   */
  @NonNull
  public static NavigateToFragmentSettingsPoiTypeRoadsideDest navigateToFragmentSettingsPoiTypeRoadsideDest(
      int poiType) {
    return new NavigateToFragmentSettingsPoiTypeRoadsideDest(poiType);
  }

  /**
   * The global factories add no arguments and no logic; each returns the result of the matching
   * NavSettingsAlarmsDestDirections call.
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

  @NonNull
  public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
      String macAddress, String deviceModelName, String hwRevision, String manufacturer, String countryCode) {
    // Forwards the device strings in their given order, leaving any validation to the called
    // method.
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
     * A key is present only after its setter runs; getArguments and equals both depend on that
     * presence.
     */
    private final HashMap arguments = new HashMap();

    private NavigateToSettingsAlarmToneDest() {
    }

    /**
     * Overwrites any earlier toneType and returns the same instance for chaining.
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
     * Refuses null with IllegalArgumentException, so the stored category is never null when it
     * comes from this setter.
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
        // For example, after setToneType(5) alone, the bundle holds toneType 5, poiType 0 and
        // toneCategory ToneCategory.None.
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
          // ToneCategory's class fixes which branch runs; the value itself decides nothing unless
          // it is null.
          if (Parcelable.class.isAssignableFrom(ToneCategory.class) || toneCategory == null) {
            __result.putParcelable("toneCategory", Parcelable.class.cast(toneCategory));
          } else
          if (Serializable.class.isAssignableFrom(ToneCategory.class)) {
            __result.putSerializable("toneCategory", Serializable.class.cast(toneCategory));
          } else {
            throw new UnsupportedOperationException(ToneCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          }
        } else {
          // The default is stored with putSerializable under the same key a set category uses.
          __result.putSerializable("toneCategory", ToneCategory.None);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getToneType() {
        // Has no default: when toneType was never set, the map returns null and unboxing it throws
        // NullPointerException.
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
     * Equality needs matching key presence for all three arguments, matching values and the same
     * action id.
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
        // Compares through unboxing getters, so requests whose ints were never set throw here.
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
        // With toneType 1, poiType 0 and no category: 31*1+1=32, 31*32+0=992, 31*992+0=30752, and
        // last 31*30752 plus the action id.
        int result = 1;
        result = 31 * result + getToneType();
        result = 31 * result + getPoiType();
        result = 31 * result + (getToneCategory() != null ? getToneCategory().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // Calls the same getters as equals, so it too throws when an int argument is unset.
        return "NavigateToSettingsAlarmToneDest(actionId=" + getActionId() + "){"
            + "toneType=" + getToneType()
            + ", poiType=" + getPoiType()
            + ", toneCategory=" + getToneCategory()
        + "}";
    }

    @Override
    public int getActionId() {
      // Fixed action id; requests of this type differ only by their argument maps.
      return R.id.navigate_to_settingsAlarmTone_dest;
    }
  }

  public static class NavigateToFragmentSettingsPoiTypeRoadsideDest implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Because poiType is stored on construction, reading it later never unboxes a missing value.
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
        // Only poiType is copied; with the constructor always setting it, the bundle always
        // carries that key.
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
        // For poiType 7: 31*1+7=38, then 31*38 plus the roadside action id.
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
