/*
 * Rebuilds the arguments of the POI type screen from the Bundle it receives. fromBundle is the
 * only way to get an instance. It reads poiType and connectedDeviceType, puts 0 or
 * DeviceType.Unknown in place of an absent key, and stores the results in a map that the getters,
 * equals, hashCode and toString read. Each branch of fromBundle either stores a value or throws,
 * so the getters never meet a missing entry.
 */
package com.solnoria.ui.settingsalarm;

import android.os.Bundle;
import android.os.Parcelable;

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class FragmentSettingsPoiTypeArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FragmentSettingsPoiTypeArgs() {
  }

  @SuppressWarnings("unchecked")
  public static FragmentSettingsPoiTypeArgs fromBundle(Bundle bundle) {
    FragmentSettingsPoiTypeArgs __result = new FragmentSettingsPoiTypeArgs();
    // Gives the Bundle the app's class loader so a DeviceType value can be resolved when the
    // Bundle is unparcelled; this must happen before the value is read.
    bundle.setClassLoader(FragmentSettingsPoiTypeArgs.class.getClassLoader());
    if (bundle.containsKey("poiType")) {
      int poiType = bundle.getInt("poiType");
      __result.arguments.put("poiType", poiType);
    } else {
      __result.arguments.put("poiType", 0);
    }
    if (bundle.containsKey("connectedDeviceType")) {
      // DeviceType is checked before the value is fetched. A stored value of another class fails
      // the cast below with ClassCastException.
      if (!Parcelable.class.isAssignableFrom(DeviceType.class) && !Serializable.class.isAssignableFrom(DeviceType.class)) {
        throw new UnsupportedOperationException(DeviceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is treated differently from an absent key: it is
      // refused with IllegalArgumentException, not given a default.
      DeviceType connectedDeviceType = (DeviceType) bundle.get("connectedDeviceType");
      if (connectedDeviceType != null) {
        __result.arguments.put("connectedDeviceType", connectedDeviceType);
      } else {
        throw new IllegalArgumentException("Argument \"connectedDeviceType\" is marked as non-null but was passed a null value.");
      }
    } else {
      // An absent key falls back to DeviceType.Unknown, matching what the directions builders send
      // when no device type was set.
      __result.arguments.put("connectedDeviceType", DeviceType.Unknown);
    }
    return __result;
  }

  public int getPoiType() {
    return (int) this.arguments.get("poiType");
  }

  public DeviceType getConnectedDeviceType() {
    return (DeviceType) this.arguments.get("connectedDeviceType");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FragmentSettingsPoiTypeArgs that = (FragmentSettingsPoiTypeArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    // Example: poiType 5 and device hash h give 31*(31+5)+h = 1116+h.
    int result = 1;
    result = 31 * result + getPoiType();
    result = 31 * result + (getConnectedDeviceType() != null ? getConnectedDeviceType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentSettingsPoiTypeArgs{"
        + "poiType=" + getPoiType()
        + ", connectedDeviceType=" + getConnectedDeviceType()
        + "}";
  }
}
