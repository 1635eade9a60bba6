/*
 * Reads the red-light camera screen's arguments back out of a navigation Bundle. fromBundle is the
 * sole factory. It checks for each key, stores the Bundle value or a default (0 for poiType,
 * DeviceType.Unknown for the device type) in a private map, and throws when connectedDeviceType is
 * present but null. Every later accessor reads that map, so an instance always holds both entries.
 */
package com.solnoria.ui.settingsalarm;

import android.os.Bundle;
import android.os.Parcelable;

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class FragmentSettingsPoiTypeRedLightCameraArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FragmentSettingsPoiTypeRedLightCameraArgs() {
  }

  @SuppressWarnings("unchecked")
  public static FragmentSettingsPoiTypeRedLightCameraArgs fromBundle(Bundle bundle) {
    FragmentSettingsPoiTypeRedLightCameraArgs __result = new FragmentSettingsPoiTypeRedLightCameraArgs();
    // The class loader must be set before the DeviceType value is read, so that app-defined
    // classes resolve while the Bundle is unparcelled.
    bundle.setClassLoader(FragmentSettingsPoiTypeRedLightCameraArgs.class.getClassLoader());
    if (bundle.containsKey("poiType")) {
      int poiType = bundle.getInt("poiType");
      __result.arguments.put("poiType", poiType);
    } else {
      __result.arguments.put("poiType", 0);
    }
    if (bundle.containsKey("connectedDeviceType")) {
      // This check runs before the value is fetched. A value of a different class under the key
      // fails the cast below with ClassCastException.
      if (!Parcelable.class.isAssignableFrom(DeviceType.class) && !Serializable.class.isAssignableFrom(DeviceType.class)) {
        throw new UnsupportedOperationException(DeviceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key mapped to null is refused with IllegalArgumentException.
      DeviceType connectedDeviceType = (DeviceType) bundle.get("connectedDeviceType");
      if (connectedDeviceType != null) {
        __result.arguments.put("connectedDeviceType", connectedDeviceType);
      } else {
        throw new IllegalArgumentException("Argument \"connectedDeviceType\" is marked as non-null but was passed a null value.");
      }
    } else {
      // A Bundle without the key yields DeviceType.Unknown rather than null.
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
    // getClass was matched above, so this cast cannot fail.
    FragmentSettingsPoiTypeRedLightCameraArgs that = (FragmentSettingsPoiTypeRedLightCameraArgs) object;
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
    int result = 1;
    // Example: poiType 2 and device hash h give 31*(31+2)+h = 1023+h.
    result = 31 * result + getPoiType();
    result = 31 * result + (getConnectedDeviceType() != null ? getConnectedDeviceType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentSettingsPoiTypeRedLightCameraArgs{"
        + "poiType=" + getPoiType()
        + ", connectedDeviceType=" + getConnectedDeviceType()
        + "}";
  }
}
