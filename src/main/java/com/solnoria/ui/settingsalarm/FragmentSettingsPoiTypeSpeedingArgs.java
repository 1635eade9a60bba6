/*
 * Holds the two optional navigation arguments of the speeding POI type settings screen, the int
 * poiType and a DeviceType connectedDeviceType, in a private map keyed by name. fromBundle and
 * fromSavedStateHandle always put both keys, using 0 and DeviceType.Unknown when an entry is
 * absent, and reject an explicit null device type. toBundle and toSavedStateHandle write both
 * entries back under the same keys with the same defaults. The Builder fills its own map and
 * copies it into a new instance on build.
 */
package com.solnoria.ui.settingsalarm;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentSettingsPoiTypeSpeedingArgs implements NavArgs {
  /**
   * A key is absent only for an instance built from a Builder whose setter for it was never
   * called.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private FragmentSettingsPoiTypeSpeedingArgs() {
  }

  @SuppressWarnings("unchecked")
  private FragmentSettingsPoiTypeSpeedingArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSettingsPoiTypeSpeedingArgs fromBundle(@NonNull Bundle bundle) {
    FragmentSettingsPoiTypeSpeedingArgs __result = new FragmentSettingsPoiTypeSpeedingArgs();
    // The class loader is set before reading, so the DeviceType value can be resolved when the
    // bundle unpacks it.
    bundle.setClassLoader(FragmentSettingsPoiTypeSpeedingArgs.class.getClassLoader());
    if (bundle.containsKey("poiType")) {
      int poiType;
      poiType = bundle.getInt("poiType");
      __result.arguments.put("poiType", poiType);
    }
    else {
      // An absent poiType becomes 0, matching the default toBundle writes.
      __result.arguments.put("poiType", 0);
    }
    if (bundle.containsKey("connectedDeviceType")) {
      DeviceType connectedDeviceType;
      // The test depends only on the DeviceType class, so it gives the same result on every call;
      // any Java enum passes it through Serializable.
      if (Parcelable.class.isAssignableFrom(DeviceType.class) || Serializable.class.isAssignableFrom(DeviceType.class)) {
        connectedDeviceType = (DeviceType) bundle.get("connectedDeviceType");
      } else {
        throw new UnsupportedOperationException(DeviceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key holding null is refused, while an absent key becomes DeviceType.Unknown.
      if (connectedDeviceType == null) {
        throw new IllegalArgumentException("Argument \"connectedDeviceType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("connectedDeviceType", connectedDeviceType);
    }
    else {
      __result.arguments.put("connectedDeviceType", DeviceType.Unknown);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSettingsPoiTypeSpeedingArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FragmentSettingsPoiTypeSpeedingArgs __result = new FragmentSettingsPoiTypeSpeedingArgs();
    if (savedStateHandle.contains("poiType")) {
      int poiType;
      // Unboxing means a poiType key stored with a null value throws NullPointerException here.
      poiType = savedStateHandle.get("poiType");
      __result.arguments.put("poiType", poiType);
    }
    else {
      __result.arguments.put("poiType", 0);
    }
    if (savedStateHandle.contains("connectedDeviceType")) {
      DeviceType connectedDeviceType;
      // No class check is made on this path; only the null check applies before storing.
      connectedDeviceType = savedStateHandle.get("connectedDeviceType");
      if (connectedDeviceType == null) {
        throw new IllegalArgumentException("Argument \"connectedDeviceType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("connectedDeviceType", connectedDeviceType);
    }
    else {
      __result.arguments.put("connectedDeviceType", DeviceType.Unknown);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "GetterOnNonVariable"})
  public int getPoiType() {
    // Throws NullPointerException if the key was never set, which only a builder-made instance can
    // cause.
    return (int) this.arguments.get("poiType");
  }

  @SuppressWarnings({"unchecked", "GetterOnNonVariable"})
  @NonNull
  public DeviceType getConnectedDeviceType() {
    return (DeviceType) this.arguments.get("connectedDeviceType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Both entries are always written, with defaults for keys missing from the map, so fromBundle
    // on the result never takes its default branches.
    Bundle __result = new Bundle();
    if (this.arguments.containsKey("poiType")) {
      int poiType = (int) this.arguments.get("poiType");
      __result.putInt("poiType", poiType);
    }
    else {
      __result.putInt("poiType", 0);
    }
    if (this.arguments.containsKey("connectedDeviceType")) {
      DeviceType connectedDeviceType = (DeviceType) this.arguments.get("connectedDeviceType");
      // An enum fails the Parcelable test and is non-null, so it is written with putSerializable;
      // null never reaches this branch, because every path that stores the device type rejects
      // null.
      if (Parcelable.class.isAssignableFrom(DeviceType.class) || connectedDeviceType == null) {
        __result.putParcelable("connectedDeviceType", Parcelable.class.cast(connectedDeviceType));
      } else if (Serializable.class.isAssignableFrom(DeviceType.class)) {
        __result.putSerializable("connectedDeviceType", Serializable.class.cast(connectedDeviceType));
      } else {
        throw new UnsupportedOperationException(DeviceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    else {
      // The default is written as Serializable directly, without the class checks.
      __result.putSerializable("connectedDeviceType", DeviceType.Unknown);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Follows toBundle key by key; set accepts any value, so the branches differ only in the cast.
    SavedStateHandle __result = new SavedStateHandle();
    if (this.arguments.containsKey("poiType")) {
      int poiType = (int) this.arguments.get("poiType");
      __result.set("poiType", poiType);
    }
    else {
      __result.set("poiType", 0);
    }
    if (this.arguments.containsKey("connectedDeviceType")) {
      DeviceType connectedDeviceType = (DeviceType) this.arguments.get("connectedDeviceType");
      if (Parcelable.class.isAssignableFrom(DeviceType.class) || connectedDeviceType == null) {
        __result.set("connectedDeviceType", Parcelable.class.cast(connectedDeviceType));
      } else if (Serializable.class.isAssignableFrom(DeviceType.class)) {
        __result.set("connectedDeviceType", Serializable.class.cast(connectedDeviceType));
      } else {
        throw new UnsupportedOperationException(DeviceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    else {
      __result.set("connectedDeviceType", DeviceType.Unknown);
    }
    return __result;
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
    FragmentSettingsPoiTypeSpeedingArgs that = (FragmentSettingsPoiTypeSpeedingArgs) object;
    // Key presence is compared before the value, so a missing key and a key holding its default
    // are not equal.
    if (arguments.containsKey("poiType") != that.arguments.containsKey("poiType")) {
      return false;
    }
    if (getPoiType() != that.getPoiType()) {
      return false;
    }
    if (arguments.containsKey("connectedDeviceType") != that.arguments.containsKey("connectedDeviceType")) {
      return false;
    }
    // The null guard is never taken here, because a stored device type is never null.
    if (getConnectedDeviceType() != null ? !getConnectedDeviceType().equals(that.getConnectedDeviceType()) : that.getConnectedDeviceType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1: poiType 4 gives 31·1+4 = 35, then 31·35 = 1085 plus the device type's hash.
    result = 31 * result + getPoiType();
    result = 31 * result + (getConnectedDeviceType() != null ? getConnectedDeviceType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentSettingsPoiTypeSpeedingArgs{"
        + "poiType=" + getPoiType()
        + ", connectedDeviceType=" + getConnectedDeviceType()
        + "}";
  }

  /**
   * The no-arg constructor leaves both keys unset until the setters run; toBundle on the built
   * instance still writes both defaults.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull FragmentSettingsPoiTypeSpeedingArgs original) {
      // Copies the original's entries, so single values can be replaced without changing the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FragmentSettingsPoiTypeSpeedingArgs build() {
      // The instance copies this map, so the builder can be changed and built again.
      FragmentSettingsPoiTypeSpeedingArgs result = new FragmentSettingsPoiTypeSpeedingArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPoiType(int poiType) {
      this.arguments.put("poiType", poiType);
      return this;
    }

    @NonNull
    public Builder setConnectedDeviceType(@NonNull DeviceType connectedDeviceType) {
      // Null is checked at run time because the @NonNull annotation alone does not block it.
      if (connectedDeviceType == null) {
        throw new IllegalArgumentException("Argument \"connectedDeviceType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("connectedDeviceType", connectedDeviceType);
      return this;
    }

    @SuppressWarnings({"unchecked", "GetterOnNonVariable"})
    public int getPoiType() {
      // Reads the builder's own map and throws NullPointerException if setPoiType was never
      // called.
      return (int) this.arguments.get("poiType");
    }

    @SuppressWarnings({"unchecked", "GetterOnNonVariable"})
    @NonNull
    public DeviceType getConnectedDeviceType() {
      return (DeviceType) this.arguments.get("connectedDeviceType");
    }
  }
}
