/*
 * Holds the one required navigation argument of the roadside POI type settings screen, the int
 * poiType, in a private map keyed by name. Unlike the optional arguments of the other screens,
 * poiType has no default: fromBundle and fromSavedStateHandle throw IllegalArgumentException when
 * the key is absent. The Builder cannot be created without a poiType, so every instance holds one,
 * and toBundle and toSavedStateHandle always write it.
 */
package com.solnoria.ui.settingsalarm;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentSettingsPoiTypeRoadsideArgs implements NavArgs {
  /**
   * Holds poiType boxed under the same key used in the Bundle and SavedStateHandle.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private FragmentSettingsPoiTypeRoadsideArgs() {
  }

  @SuppressWarnings("unchecked")
  private FragmentSettingsPoiTypeRoadsideArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSettingsPoiTypeRoadsideArgs fromBundle(@NonNull Bundle bundle) {
    FragmentSettingsPoiTypeRoadsideArgs __result = new FragmentSettingsPoiTypeRoadsideArgs();
    // Sets the class loader before reading, as the other argument classes do, even though the only
    // value here is an int.
    bundle.setClassLoader(FragmentSettingsPoiTypeRoadsideArgs.class.getClassLoader());
    if (bundle.containsKey("poiType")) {
      int poiType;
      poiType = bundle.getInt("poiType");
      __result.arguments.put("poiType", poiType);
    } else {
      // A missing poiType fails immediately instead of taking a default, so the screen cannot open
      // without one.
      throw new IllegalArgumentException("Required argument \"poiType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSettingsPoiTypeRoadsideArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FragmentSettingsPoiTypeRoadsideArgs __result = new FragmentSettingsPoiTypeRoadsideArgs();
    if (savedStateHandle.contains("poiType")) {
      int poiType;
      // The stored value is unboxed, so a key present with a null value throws
      // NullPointerException.
      poiType = savedStateHandle.get("poiType");
      __result.arguments.put("poiType", poiType);
    } else {
      throw new IllegalArgumentException("Required argument \"poiType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "GetterOnNonVariable"})
  public int getPoiType() {
    return (int) this.arguments.get("poiType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every construction path sets poiType, so this check always passes and there is no default
    // branch.
    if (this.arguments.containsKey("poiType")) {
      int poiType = (int) this.arguments.get("poiType");
      __result.putInt("poiType", poiType);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (this.arguments.containsKey("poiType")) {
      int poiType = (int) this.arguments.get("poiType");
      __result.set("poiType", poiType);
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
    FragmentSettingsPoiTypeRoadsideArgs that = (FragmentSettingsPoiTypeRoadsideArgs) object;
    // Both instances always hold the key, so in practice only the value comparison decides.
    if (arguments.containsKey("poiType") != that.arguments.containsKey("poiType")) {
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
    // Starts at 1 and adds poiType after one multiply: poiType 5 gives 31·1+5 = 36.
    result = 31 * result + getPoiType();
    return result;
  }

  @Override
  public String toString() {
    return "FragmentSettingsPoiTypeRoadsideArgs{"
        + "poiType=" + getPoiType()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * poiType is a constructor argument rather than optional, so a builder always has it before
     * build is called.
     */
    @SuppressWarnings("unchecked")
    public Builder(int poiType) {
      this.arguments.put("poiType", poiType);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull FragmentSettingsPoiTypeRoadsideArgs original) {
      // Copies the original's poiType, which can then be replaced with setPoiType.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FragmentSettingsPoiTypeRoadsideArgs build() {
      FragmentSettingsPoiTypeRoadsideArgs result = new FragmentSettingsPoiTypeRoadsideArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPoiType(int poiType) {
      this.arguments.put("poiType", poiType);
      return this;
    }

    @SuppressWarnings({"unchecked", "GetterOnNonVariable"})
    public int getPoiType() {
      return (int) this.arguments.get("poiType");
    }
  }
}
