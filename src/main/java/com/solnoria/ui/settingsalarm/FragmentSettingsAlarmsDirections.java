/*
 * Builds the navigation actions that leave the alarm settings screen. Two of these actions carry
 * arguments. Their factories return empty builders, callers fill in poiType and
 * connectedDeviceType through chained setters, and the Navigation component then reads getActionId
 * and getArguments to move and to pass on a Bundle. An unset argument gets its default (0 or
 * DeviceType.Unknown) only when that Bundle is built, and the Args classes in this package read
 * the same keys with the same defaults. The subscription action is forwarded to the graph-level
 * directions, and the audio action carries no arguments.
 */
package com.solnoria.ui.settingsalarm;

import android.os.Bundle;
import android.os.Parcelable;

import com.solnoria.NavSettingsAlarmsDestDirections;
import com.solnoria.R;
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class FragmentSettingsAlarmsDirections {
  /**
   * Each call creates a separate builder, so setting values on one never affects another.
   */
  public static NavigateToSettingsPoiTypeZoneDest navigateToSettingsPoiTypeZoneDest() {
    return new NavigateToSettingsPoiTypeZoneDest();
  }

  public static NavigateToSettingsPoiTypeDest navigateToSettingsPoiTypeDest() {
    return new NavigateToSettingsPoiTypeDest();
  }

  /**
   * Delegates to the graph-wide action so that neededFeatureKey reaches the subscription graph
   * unchanged.
   */
  public static NavSettingsAlarmsDestDirections.GlobalNavigateToSubscriptionGraphDestNoDeviceActivation globalNavigateToSubscriptionGraphDestNoDeviceActivation(
      String neededFeatureKey) {
    return NavSettingsAlarmsDestDirections.globalNavigateToSubscriptionGraphDestNoDeviceActivation(neededFeatureKey);
  }

  public static NavDirections navigateToSettingsAdvancedAudioDest() {
    return new ActionOnlyNavDirections(R.id.navigate_to_settingsAdvancedAudio_dest);
  }

  public static class NavigateToSettingsPoiTypeZoneDest implements NavDirections {
    /**
     * Holds only the values set through the setters, under the same key names later used in the
     * Bundle. The raw HashMap stores boxed Integer and DeviceType values, which is why unchecked
     * warnings are suppressed on the setters.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the outer factory method.
     */
    private NavigateToSettingsPoiTypeZoneDest() {
    }

    @SuppressWarnings("unchecked")
    public NavigateToSettingsPoiTypeZoneDest setConnectedDeviceType(DeviceType connectedDeviceType) {
      // A null device type is refused with IllegalArgumentException.
      if (connectedDeviceType == null) {
        throw new IllegalArgumentException("Argument \"connectedDeviceType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("connectedDeviceType", connectedDeviceType);
      return this;
    }

    @SuppressWarnings("unchecked")
    public NavigateToSettingsPoiTypeZoneDest setPoiType(int poiType) {
      // The int is boxed to Integer, and calling the setter again replaces the earlier value.
      this.arguments.put("poiType", poiType);
      return this;
    }

    /**
     * Unboxes the stored Integer, so setPoiType must have been called first, or the cast of the
     * missing entry throws NullPointerException. equals, hashCode and toString call this getter
     * and share that requirement.
     */
    public int getPoiType() {
      return (int) this.arguments.get("poiType");
    }

    /**
     * Returns null until setConnectedDeviceType has been called, because the getter applies no
     * default.
     */
    public DeviceType getConnectedDeviceType() {
      return (DeviceType) this.arguments.get("connectedDeviceType");
    }

    /**
     * Builds a fresh Bundle on every call and writes a value for each key, so the receiving side
     * finds both keys whether or not the setters were used.
     */
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("poiType")) {
        int poiType = (int) this.arguments.get("poiType");
        __result.putInt("poiType", poiType);
      } else {
        // An unset poiType is sent as 0, the same default the Args classes use when the key is
        // absent.
        __result.putInt("poiType", 0);
      }
      if (this.arguments.containsKey("connectedDeviceType")) {
        DeviceType connectedDeviceType = (DeviceType) this.arguments.get("connectedDeviceType");
        // The put method chosen depends on whether DeviceType implements Parcelable; if it does
        // not, the value goes in through putSerializable.
        if (Parcelable.class.isAssignableFrom(DeviceType.class) || connectedDeviceType == null) {
          __result.putParcelable("connectedDeviceType", Parcelable.class.cast(connectedDeviceType));
        } else if (Serializable.class.isAssignableFrom(DeviceType.class)) {
          __result.putSerializable("connectedDeviceType", Serializable.class.cast(connectedDeviceType));
        } else {
          throw new UnsupportedOperationException(DeviceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset device type is sent as DeviceType.Unknown, always through putSerializable.
        __result.putSerializable("connectedDeviceType", DeviceType.Unknown);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id alone decides where navigation goes; the Bundle only travels with it.
      return R.id.navigate_to_settingsPoiTypeZone_dest;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Comparing getClass rather than using instanceof keeps this class and its sibling, which
      // have the same fields, from ever being equal to each other.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NavigateToSettingsPoiTypeZoneDest that = (NavigateToSettingsPoiTypeZoneDest) object;
      // The presence of each key is compared before its value, so a builder whose device type was
      // set never equals one where it was left unset.
      if (this.arguments.containsKey("connectedDeviceType") != that.arguments.containsKey("connectedDeviceType")) {
        return false;
      }
      if (getConnectedDeviceType() != null ? !getConnectedDeviceType().equals(that.getConnectedDeviceType()) : that.getConnectedDeviceType() != null) {
        return false;
      }
      if (this.arguments.containsKey("poiType") != that.arguments.containsKey("poiType")) {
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
      // Folds the fields in the order equals checks them. Example: a device hash h and poiType 2
      // give 31*(31*(31+h)+2)+actionId.
      int result = 1;
      result = 31 * result + (getConnectedDeviceType() != null ? getConnectedDeviceType().hashCode() : 0);
      result = 31 * result + getPoiType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Built from the getters, so printing a builder whose poiType was never set throws just as
      // getPoiType does.
      return "NavigateToSettingsPoiTypeZoneDest(actionId=" + getActionId() + "){"
          + "connectedDeviceType=" + getConnectedDeviceType()
          + ", poiType=" + getPoiType()
          + "}";
    }
  }

  /**
   * Has the same fields and defaults as NavigateToSettingsPoiTypeZoneDest but its own action id.
   * Only the field order in equals, hashCode and toString differs, and that order changes the hash
   * for the same inputs.
   */
  public static class NavigateToSettingsPoiTypeDest implements NavDirections {
    private final HashMap arguments = new HashMap();

    private NavigateToSettingsPoiTypeDest() {
    }

    @SuppressWarnings("unchecked")
    public NavigateToSettingsPoiTypeDest setPoiType(int poiType) {
      this.arguments.put("poiType", poiType);
      return this;
    }

    @SuppressWarnings("unchecked")
    public NavigateToSettingsPoiTypeDest setConnectedDeviceType(DeviceType connectedDeviceType) {
      // Refusing null here means getArguments never stores a null device type.
      if (connectedDeviceType == null) {
        throw new IllegalArgumentException("Argument \"connectedDeviceType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("connectedDeviceType", connectedDeviceType);
      return this;
    }

    public int getPoiType() {
      return (int) this.arguments.get("poiType");
    }

    public DeviceType getConnectedDeviceType() {
      return (DeviceType) this.arguments.get("connectedDeviceType");
    }

    /**
     * Uses the same defaults as the zone builder: 0 for poiType and DeviceType.Unknown for the
     * device type.
     */
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("poiType")) {
        int poiType = (int) this.arguments.get("poiType");
        __result.putInt("poiType", poiType);
      } else {
        __result.putInt("poiType", 0);
      }
      if (this.arguments.containsKey("connectedDeviceType")) {
        DeviceType connectedDeviceType = (DeviceType) this.arguments.get("connectedDeviceType");
        if (Parcelable.class.isAssignableFrom(DeviceType.class) || connectedDeviceType == null) {
          __result.putParcelable("connectedDeviceType", Parcelable.class.cast(connectedDeviceType));
        } else if (Serializable.class.isAssignableFrom(DeviceType.class)) {
          __result.putSerializable("connectedDeviceType", Serializable.class.cast(connectedDeviceType));
        } else {
          throw new UnsupportedOperationException(DeviceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("connectedDeviceType", DeviceType.Unknown);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.navigate_to_settingsPoiType_dest;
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
      NavigateToSettingsPoiTypeDest that = (NavigateToSettingsPoiTypeDest) object;
      if (this.arguments.containsKey("poiType") != that.arguments.containsKey("poiType")) {
        return false;
      }
      if (getPoiType() != that.getPoiType()) {
        return false;
      }
      if (this.arguments.containsKey("connectedDeviceType") != that.arguments.containsKey("connectedDeviceType")) {
        return false;
      }
      if (getConnectedDeviceType() != null ? !getConnectedDeviceType().equals(that.getConnectedDeviceType()) : that.getConnectedDeviceType() != null) {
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
      // poiType is folded in first here. Example: poiType 4 and device hash h give
      // 31*(31*35+h)+actionId = 31*(1085+h)+actionId.
      result = 31 * result + getPoiType();
      result = 31 * result + (getConnectedDeviceType() != null ? getConnectedDeviceType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavigateToSettingsPoiTypeDest(actionId=" + getActionId() + "){"
          + "poiType=" + getPoiType()
          + ", connectedDeviceType=" + getConnectedDeviceType()
          + "}";
    }
  }
}
