/*
 * Holds the three navigation arguments of the alarm tone settings screen: two ints, toneType and
 * poiType, and a ToneCategory, kept in one private map keyed by the argument names. fromBundle and
 * fromSavedStateHandle always put every key and use 0, 0 and ToneCategory.None for entries that
 * are absent. toBundle and toSavedStateHandle write the entries back under the same keys with the
 * same defaults. The Builder keeps its own map and copies it into a new instance on build, so
 * later setter calls on the builder leave instances it has already built unchanged.
 */
package com.solnoria.ui.settingsalarm;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.solnoria.tone.ToneCategory;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentSettingsAlarmToneArgs implements NavArgs {
  /**
   * Values are stored boxed under the same strings used as Bundle and SavedStateHandle keys; a key
   * is missing only when the instance comes from a Builder whose setter for it was never called.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private, so instances come only from fromBundle, fromSavedStateHandle or Builder.build.
   */
  @SuppressWarnings("unchecked")
  private FragmentSettingsAlarmToneArgs() {
  }

  @SuppressWarnings("unchecked")
  private FragmentSettingsAlarmToneArgs(HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so changes made to the builder after build
    // do not reach this object.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSettingsAlarmToneArgs fromBundle(@NonNull Bundle bundle) {
    FragmentSettingsAlarmToneArgs __result = new FragmentSettingsAlarmToneArgs();
    // Sets this class's class loader on the bundle before any read, so the ToneCategory value can
    // be resolved when the bundle's Parcelable or Serializable contents are unpacked.
    bundle.setClassLoader(FragmentSettingsAlarmToneArgs.class.getClassLoader());
    if (bundle.containsKey("toneType")) {
      int toneType;
      toneType = bundle.getInt("toneType");
      __result.arguments.put("toneType", toneType);
    }
    else {
      // An absent key falls back to 0, the same default toBundle writes when the map lacks the
      // key.
      __result.arguments.put("toneType", 0);
    }
    if (bundle.containsKey("poiType")) {
      int poiType;
      poiType = bundle.getInt("poiType");
      __result.arguments.put("poiType", poiType);
    }
    else {
      __result.arguments.put("poiType", 0);
    }
    if (bundle.containsKey("toneCategory")) {
      ToneCategory toneCategory;
      // The test is on the class, not the value, so it gives the same result on every call; it
      // passes when ToneCategory implements Parcelable or Serializable, and every Java enum is
      // Serializable.
      if (Parcelable.class.isAssignableFrom(ToneCategory.class) || Serializable.class.isAssignableFrom(ToneCategory.class)) {
        toneCategory = (ToneCategory) bundle.get("toneCategory");
      } else {
        throw new UnsupportedOperationException(ToneCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected, while an absent key gets
      // ToneCategory.None.
      if (toneCategory == null) {
        throw new IllegalArgumentException("Argument \"toneCategory\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("toneCategory", toneCategory);
    }
    else {
      __result.arguments.put("toneCategory", ToneCategory.None);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSettingsAlarmToneArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FragmentSettingsAlarmToneArgs __result = new FragmentSettingsAlarmToneArgs();
    if (savedStateHandle.contains("toneType")) {
      int toneType;
      // The stored value is unboxed into an int, so a key that is present with a null value throws
      // NullPointerException here instead of defaulting to 0.
      toneType = savedStateHandle.get("toneType");
      __result.arguments.put("toneType", toneType);
    }
    else {
      __result.arguments.put("toneType", 0);
    }
    if (savedStateHandle.contains("poiType")) {
      int poiType;
      poiType = savedStateHandle.get("poiType");
      __result.arguments.put("poiType", poiType);
    }
    else {
      __result.arguments.put("poiType", 0);
    }
    if (savedStateHandle.contains("toneCategory")) {
      ToneCategory toneCategory;
      toneCategory = savedStateHandle.get("toneCategory");
      // Same rule as fromBundle: an explicit null is refused, and only an absent key gets the
      // default.
      if (toneCategory == null) {
        throw new IllegalArgumentException("Argument \"toneCategory\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("toneCategory", toneCategory);
    }
    else {
      __result.arguments.put("toneCategory", ToneCategory.None);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "GetterOnNonVariable"})
  public int getToneType() {
    // Unboxes the stored Integer; for a builder-made instance with no toneType set, the cast of
    // null throws NullPointerException.
    return (int) this.arguments.get("toneType");
  }

  @SuppressWarnings({"unchecked", "GetterOnNonVariable"})
  public int getPoiType() {
    return (int) this.arguments.get("poiType");
  }

  @SuppressWarnings({"unchecked", "GetterOnNonVariable"})
  @NonNull
  public ToneCategory getToneCategory() {
    return (ToneCategory) this.arguments.get("toneCategory");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Every key is written even when it is missing from the map, using the defaults fromBundle
    // applies, so the bundle always carries all three entries.
    Bundle __result = new Bundle();
    if (this.arguments.containsKey("toneType")) {
      int toneType = (int) this.arguments.get("toneType");
      __result.putInt("toneType", toneType);
    }
    else {
      __result.putInt("toneType", 0);
    }
    if (this.arguments.containsKey("poiType")) {
      int poiType = (int) this.arguments.get("poiType");
      __result.putInt("poiType", poiType);
    }
    else {
      __result.putInt("poiType", 0);
    }
    if (this.arguments.containsKey("toneCategory")) {
      ToneCategory toneCategory = (ToneCategory) this.arguments.get("toneCategory");
      // For an enum the Parcelable test fails and the value is non-null, so it goes to
      // putSerializable; the map never holds null here, because fromBundle, fromSavedStateHandle
      // and setToneCategory all reject it.
      if (Parcelable.class.isAssignableFrom(ToneCategory.class) || toneCategory == null) {
        __result.putParcelable("toneCategory", Parcelable.class.cast(toneCategory));
      } else if (Serializable.class.isAssignableFrom(ToneCategory.class)) {
        __result.putSerializable("toneCategory", Serializable.class.cast(toneCategory));
      } else {
        throw new UnsupportedOperationException(ToneCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    else {
      __result.putSerializable("toneCategory", ToneCategory.None);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle with the same keys and defaults; set accepts any value, so the branches
    // differ only in the cast applied.
    SavedStateHandle __result = new SavedStateHandle();
    if (this.arguments.containsKey("toneType")) {
      int toneType = (int) this.arguments.get("toneType");
      __result.set("toneType", toneType);
    }
    else {
      __result.set("toneType", 0);
    }
    if (this.arguments.containsKey("poiType")) {
      int poiType = (int) this.arguments.get("poiType");
      __result.set("poiType", poiType);
    }
    else {
      __result.set("poiType", 0);
    }
    if (this.arguments.containsKey("toneCategory")) {
      ToneCategory toneCategory = (ToneCategory) this.arguments.get("toneCategory");
      if (Parcelable.class.isAssignableFrom(ToneCategory.class) || toneCategory == null) {
        __result.set("toneCategory", Parcelable.class.cast(toneCategory));
      } else if (Serializable.class.isAssignableFrom(ToneCategory.class)) {
        __result.set("toneCategory", Serializable.class.cast(toneCategory));
      } else {
        throw new UnsupportedOperationException(ToneCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    else {
      __result.set("toneCategory", ToneCategory.None);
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
    FragmentSettingsAlarmToneArgs that = (FragmentSettingsAlarmToneArgs) object;
    // Presence of each key is compared first and then its value, so an instance without a key
    // differs from one that holds that key's default.
    if (arguments.containsKey("toneType") != that.arguments.containsKey("toneType")) {
      return false;
    }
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
    // The category is compared with equals; the null branch never matches here, because a stored
    // category is never null.
    if (getToneCategory() != null ? !getToneCategory().equals(that.getToneCategory()) : that.getToneCategory() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines fields by the 31-multiplier pattern starting from 1: toneType 2 and poiType 3 give
    // 31·1+2 = 33, then 31·33+3 = 1026, then 31·1026 = 31806 plus the category's hash.
    result = 31 * result + getToneType();
    result = 31 * result + getPoiType();
    result = 31 * result + (getToneCategory() != null ? getToneCategory().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentSettingsAlarmToneArgs{"
        + "toneType=" + getToneType()
        + ", poiType=" + getPoiType()
        + ", toneCategory=" + getToneCategory()
        + "}";
  }

  /**
   * The no-arg constructor starts with an empty map, so build() before any setter gives an
   * instance whose getters find no key, though its toBundle still writes all three defaults.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull FragmentSettingsAlarmToneArgs original) {
      // Starts from a copy of another instance's values, so setters can change single arguments
      // without touching the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FragmentSettingsAlarmToneArgs build() {
      // The new instance copies this map, so the builder can be changed and built again.
      FragmentSettingsAlarmToneArgs result = new FragmentSettingsAlarmToneArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setToneType(int toneType) {
      this.arguments.put("toneType", toneType);
      return this;
    }

    @NonNull
    public Builder setPoiType(int poiType) {
      this.arguments.put("poiType", poiType);
      return this;
    }

    @NonNull
    public Builder setToneCategory(@NonNull ToneCategory toneCategory) {
      // The check is made at run time because @NonNull alone does not stop a null from reaching
      // this method.
      if (toneCategory == null) {
        throw new IllegalArgumentException("Argument \"toneCategory\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("toneCategory", toneCategory);
      return this;
    }

    @SuppressWarnings({"unchecked", "GetterOnNonVariable"})
    public int getToneType() {
      // Same rule as the outer getter: this reads the builder's own map and throws
      // NullPointerException if toneType was never set.
      return (int) this.arguments.get("toneType");
    }

    @SuppressWarnings({"unchecked", "GetterOnNonVariable"})
    public int getPoiType() {
      return (int) this.arguments.get("poiType");
    }

    @SuppressWarnings({"unchecked", "GetterOnNonVariable"})
    @NonNull
    public ToneCategory getToneCategory() {
      return (ToneCategory) this.arguments.get("toneCategory");
    }
  }
}
