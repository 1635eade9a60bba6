/*
 * Turns the zone screen's incoming Bundle into typed arguments through fromBundle, the only
 * factory. A missing device type becomes DeviceType.Unknown and a missing poiType becomes 0, while
 * a device type key that holds null makes fromBundle throw. The values sit in a private map that
 * the getters, equals, hashCode and toString read. Here the device type is handled before poiType,
 * and equals, hashCode and toString follow that same order.
 */
package com.solnoria.ui.settingsalarm;

import android.os.Bundle;
import android.os.Parcelable;

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class FragmentSettingsPoiTypeZoneArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FragmentSettingsPoiTypeZoneArgs() {
  }

  @SuppressWarnings("unchecked")
  public static FragmentSettingsPoiTypeZoneArgs fromBundle(Bundle bundle) {
    FragmentSettingsPoiTypeZoneArgs __result = new FragmentSettingsPoiTypeZoneArgs();
    // Installs the app's class loader so a DeviceType value can be resolved when the Bundle is
    // unparcelled; without it, app classes may fail to load.
    bundle.setClassLoader(FragmentSettingsPoiTypeZoneArgs.class.getClassLoader());
    if (bundle.containsKey("connectedDeviceType")) {
      // Only the type itself is checked here. A value of another class under the key fails the
      // cast below with ClassCastException.
      if (!Parcelable.class.isAssignableFrom(DeviceType.class) && !Serializable.class.isAssignableFrom(DeviceType.class)) {
        throw new UnsupportedOperationException(DeviceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      DeviceType connectedDeviceType = (DeviceType) bundle.get("connectedDeviceType");
      // A present but null device type is refused with IllegalArgumentException before poiType is
      // read.
      // An absent key instead defaults to Unknown.
      if (connectedDeviceType != null) {
        __result.arguments.put("connectedDeviceType", connectedDeviceType);
      } else {
        throw new IllegalArgumentException("Argument \"connectedDeviceType\" is marked as non-null but was passed a null value.");
      }
    } else {
      __result.arguments.put("connectedDeviceType", DeviceType.Unknown);
    }
    if (bundle.containsKey("poiType")) {
      int poiType = bundle.getInt("poiType");
      __result.arguments.put("poiType", poiType);
    } else {
      // An absent poiType becomes 0, the same default the directions builders write.
      __result.arguments.put("poiType", 0);
    }
    return __result;
  }

  public DeviceType getConnectedDeviceType() {
    return (DeviceType) this.arguments.get("connectedDeviceType");
  }

  public int getPoiType() {
    return (int) this.arguments.get("poiType");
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
    FragmentSettingsPoiTypeZoneArgs that = (FragmentSettingsPoiTypeZoneArgs) object;
    // Both keys are set by every successful fromBundle call, so these presence checks only back up
    // the value comparisons.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: device hash h and poiType 7 give 31*(31+h)+7 = 968+31h.
    result = 31 * result + (getConnectedDeviceType() != null ? getConnectedDeviceType().hashCode() : 0);
    result = 31 * result + getPoiType();
    return result;
  }

  @Override
  public String toString() {
    return "FragmentSettingsPoiTypeZoneArgs{"
        + "connectedDeviceType=" + getConnectedDeviceType()
        + ", poiType=" + getPoiType()
        + "}";
  }
}
