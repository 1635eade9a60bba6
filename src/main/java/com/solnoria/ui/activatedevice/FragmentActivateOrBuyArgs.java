/*
 * Carries five String navigation arguments for the activate-or-buy device screen, each kept under
 * its snake_case key in a private map. fromBundle and fromSavedStateHandle require every key to be
 * present but accept null values, which is why the getters are nullable. Builder either copies an
 * existing instance or takes all five values, and build() copies its map into a new instance.
 * toBundle and toSavedStateHandle write back only the keys present in the map, while equals and
 * hashCode cover the same five entries in one fixed order.
 */
package com.solnoria.ui.activatedevice;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentActivateOrBuyArgs implements NavArgs {
  /**
   * Raw map keyed by the five argument names. Its values are Strings or null and are read back by
   * cast, and it is filled only while an instance is created.
   */
  private final HashMap arguments = new HashMap();

  private FragmentActivateOrBuyArgs() {
  }

  @SuppressWarnings("unchecked")
  private FragmentActivateOrBuyArgs(HashMap argumentsMap) {
    // Reached only from Builder.build(); putAll copies the entries, so later builder setters do
    // not alter built instances.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentActivateOrBuyArgs fromBundle(@NonNull Bundle bundle) {
    FragmentActivateOrBuyArgs __result = new FragmentActivateOrBuyArgs();
    // Setting the loader before the first read lets the Bundle unpack its contents with this app's
    // classes.
    bundle.setClassLoader(FragmentActivateOrBuyArgs.class.getClassLoader());
    // Keys are checked in a fixed order, and the first missing one throws. For example, a bundle
    // that lacks both serial_number and firmware_version reports serial_number.
    if (bundle.containsKey("activation_code")) {
      String activationCode;
      // getString returns null both for a null value and for a value that is not a String, and
      // either result is stored without complaint.
      activationCode = bundle.getString("activation_code");
      __result.arguments.put("activation_code", activationCode);
    } else {
      throw new IllegalArgumentException("Required argument \"activation_code\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("serial_number")) {
      String serialNumber;
      serialNumber = bundle.getString("serial_number");
      __result.arguments.put("serial_number", serialNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"serial_number\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("model_number")) {
      String modelNumber;
      modelNumber = bundle.getString("model_number");
      __result.arguments.put("model_number", modelNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"model_number\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("bootloader_version")) {
      String bootloaderVersion;
      bootloaderVersion = bundle.getString("bootloader_version");
      __result.arguments.put("bootloader_version", bootloaderVersion);
    } else {
      throw new IllegalArgumentException("Required argument \"bootloader_version\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("firmware_version")) {
      String firmwareVersion;
      firmwareVersion = bundle.getString("firmware_version");
      __result.arguments.put("firmware_version", firmwareVersion);
    } else {
      throw new IllegalArgumentException("Required argument \"firmware_version\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentActivateOrBuyArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FragmentActivateOrBuyArgs __result = new FragmentActivateOrBuyArgs();
    // Follows the same order and rules as fromBundle but reads from the handle, and it has no
    // class loader step.
    if (savedStateHandle.contains("activation_code")) {
      String activationCode;
      // The generic get infers String, so a stored value of another type fails here with
      // ClassCastException instead of turning into null as in fromBundle.
      activationCode = savedStateHandle.get("activation_code");
      __result.arguments.put("activation_code", activationCode);
    } else {
      throw new IllegalArgumentException("Required argument \"activation_code\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("serial_number")) {
      String serialNumber;
      serialNumber = savedStateHandle.get("serial_number");
      __result.arguments.put("serial_number", serialNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"serial_number\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("model_number")) {
      String modelNumber;
      modelNumber = savedStateHandle.get("model_number");
      __result.arguments.put("model_number", modelNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"model_number\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("bootloader_version")) {
      String bootloaderVersion;
      bootloaderVersion = savedStateHandle.get("bootloader_version");
      __result.arguments.put("bootloader_version", bootloaderVersion);
    } else {
      throw new IllegalArgumentException("Required argument \"bootloader_version\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("firmware_version")) {
      String firmwareVersion;
      firmwareVersion = savedStateHandle.get("firmware_version");
      __result.arguments.put("firmware_version", firmwareVersion);
    } else {
      throw new IllegalArgumentException("Required argument \"firmware_version\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @Nullable
  public String getActivationCode() {
    return (String) arguments.get("activation_code");
  }

  @Nullable
  public String getSerialNumber() {
    return (String) arguments.get("serial_number");
  }

  @Nullable
  public String getModelNumber() {
    return (String) arguments.get("model_number");
  }

  @Nullable
  public String getBootloaderVersion() {
    return (String) arguments.get("bootloader_version");
  }

  @Nullable
  public String getFirmwareVersion() {
    return (String) arguments.get("firmware_version");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if present. A stored null still counts as present, so putString
    // records the key with a null value, and fromBundle later reads it back without throwing.
    if (arguments.containsKey("activation_code")) {
      String activationCode = (String) arguments.get("activation_code");
      __result.putString("activation_code", activationCode);
    }
    if (arguments.containsKey("serial_number")) {
      String serialNumber = (String) arguments.get("serial_number");
      __result.putString("serial_number", serialNumber);
    }
    if (arguments.containsKey("model_number")) {
      String modelNumber = (String) arguments.get("model_number");
      __result.putString("model_number", modelNumber);
    }
    if (arguments.containsKey("bootloader_version")) {
      String bootloaderVersion = (String) arguments.get("bootloader_version");
      __result.putString("bootloader_version", bootloaderVersion);
    }
    if (arguments.containsKey("firmware_version")) {
      String firmwareVersion = (String) arguments.get("firmware_version");
      __result.putString("firmware_version", firmwareVersion);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle. Every construction path puts all five keys, so a handle produced here
    // always satisfies fromSavedStateHandle.
    if (arguments.containsKey("activation_code")) {
      String activationCode = (String) arguments.get("activation_code");
      __result.set("activation_code", activationCode);
    }
    if (arguments.containsKey("serial_number")) {
      String serialNumber = (String) arguments.get("serial_number");
      __result.set("serial_number", serialNumber);
    }
    if (arguments.containsKey("model_number")) {
      String modelNumber = (String) arguments.get("model_number");
      __result.set("model_number", modelNumber);
    }
    if (arguments.containsKey("bootloader_version")) {
      String bootloaderVersion = (String) arguments.get("bootloader_version");
      __result.set("bootloader_version", bootloaderVersion);
    }
    if (arguments.containsKey("firmware_version")) {
      String firmwareVersion = (String) arguments.get("firmware_version");
      __result.set("firmware_version", firmwareVersion);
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
    FragmentActivateOrBuyArgs that = (FragmentActivateOrBuyArgs) object;
    // Each field is compared first by key presence and then by value, in the same order as
    // hashCode; the first mismatch returns false.
    if (arguments.containsKey("activation_code") != that.arguments.containsKey("activation_code")) {
      return false;
    }
    // Null-safe comparison: two nulls match, but a null and a non-null value do not.
    if (getActivationCode() != null ? !getActivationCode().equals(that.getActivationCode()) : that.getActivationCode() != null) {
      return false;
    }
    if (arguments.containsKey("serial_number") != that.arguments.containsKey("serial_number")) {
      return false;
    }
    if (getSerialNumber() != null ? !getSerialNumber().equals(that.getSerialNumber()) : that.getSerialNumber() != null) {
      return false;
    }
    if (arguments.containsKey("model_number") != that.arguments.containsKey("model_number")) {
      return false;
    }
    if (getModelNumber() != null ? !getModelNumber().equals(that.getModelNumber()) : that.getModelNumber() != null) {
      return false;
    }
    if (arguments.containsKey("bootloader_version") != that.arguments.containsKey("bootloader_version")) {
      return false;
    }
    if (getBootloaderVersion() != null ? !getBootloaderVersion().equals(that.getBootloaderVersion()) : that.getBootloaderVersion() != null) {
      return false;
    }
    if (arguments.containsKey("firmware_version") != that.arguments.containsKey("firmware_version")) {
      return false;
    }
    if (getFirmwareVersion() != null ? !getFirmwareVersion().equals(that.getFirmwareVersion()) : that.getFirmwareVersion() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the five values in a fixed order with multiplier 31, using 0 for a null value. For
    // example, with every value null the result is 31^5 = 28629151.
    int result = 1;
    result = 31 * result + (getActivationCode() != null ? getActivationCode().hashCode() : 0);
    result = 31 * result + (getSerialNumber() != null ? getSerialNumber().hashCode() : 0);
    result = 31 * result + (getModelNumber() != null ? getModelNumber().hashCode() : 0);
    result = 31 * result + (getBootloaderVersion() != null ? getBootloaderVersion().hashCode() : 0);
    result = 31 * result + (getFirmwareVersion() != null ? getFirmwareVersion().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints camelCase field names instead of the map keys, and shows "null" for null values.
    return "FragmentActivateOrBuyArgs{"
        + "activationCode=" + getActivationCode()
        + ", serialNumber=" + getSerialNumber()
        + ", modelNumber=" + getModelNumber()
        + ", bootloaderVersion=" + getBootloaderVersion()
        + ", firmwareVersion=" + getFirmwareVersion()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull FragmentActivateOrBuyArgs original) {
      // Copies the original's entries, so setters on this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@Nullable String activationCode, @Nullable String serialNumber,
        @Nullable String modelNumber, @Nullable String bootloaderVersion,
        @Nullable String firmwareVersion) {
      // All five keys are put even when a value is null, so toBundle writes every key and its
      // output stays readable by fromBundle.
      this.arguments.put("activation_code", activationCode);
      this.arguments.put("serial_number", serialNumber);
      this.arguments.put("model_number", modelNumber);
      this.arguments.put("bootloader_version", bootloaderVersion);
      this.arguments.put("firmware_version", firmwareVersion);
    }

    @NonNull
    public FragmentActivateOrBuyArgs build() {
      // The builder stays usable after build(). Each call yields an independent instance holding a
      // copy of the current entries.
      FragmentActivateOrBuyArgs result = new FragmentActivateOrBuyArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setActivationCode(@Nullable String activationCode) {
      // put overwrites any earlier value for the key and stores null like any other value. The
      // builder is returned so calls can be chained.
      this.arguments.put("activation_code", activationCode);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSerialNumber(@Nullable String serialNumber) {
      this.arguments.put("serial_number", serialNumber);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setModelNumber(@Nullable String modelNumber) {
      this.arguments.put("model_number", modelNumber);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setBootloaderVersion(@Nullable String bootloaderVersion) {
      this.arguments.put("bootloader_version", bootloaderVersion);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFirmwareVersion(@Nullable String firmwareVersion) {
      this.arguments.put("firmware_version", firmwareVersion);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getActivationCode() {
      // Reads the builder's current value, which is the latest setter input or else what the
      // constructor received.
      return (String) arguments.get("activation_code");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSerialNumber() {
      return (String) arguments.get("serial_number");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getModelNumber() {
      return (String) arguments.get("model_number");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getBootloaderVersion() {
      return (String) arguments.get("bootloader_version");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getFirmwareVersion() {
      return (String) arguments.get("firmware_version");
    }
  }
}
