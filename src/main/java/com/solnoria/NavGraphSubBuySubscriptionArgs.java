/*
 * Turns a navigation argument Bundle into a typed, read-only holder for nine values used when
 * buying a subscription: device details, a feature key, voucher data, a sale flag and an entry
 * point. fromBundle is the only way to build an instance, since the constructor is private. It
 * copies each value into the shared arguments map, and the getters, equals, hashCode and toString
 * all read back through that map. Nothing shown changes the map after fromBundle returns.
 */
package com.solnoria;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class NavGraphSubBuySubscriptionArgs implements NavArgs {
  /**
   * Untyped map keyed by the bundle key names. Each getter casts its entry back to the expected
   * type, so the type stored under a key must match the cast in that key's getter.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private so that instances come only from fromBundle, which fills every key.
   */
  private NavGraphSubBuySubscriptionArgs() {
  }

  @SuppressWarnings("unchecked")
  public static NavGraphSubBuySubscriptionArgs fromBundle(Bundle bundle) {
    NavGraphSubBuySubscriptionArgs __result = new NavGraphSubBuySubscriptionArgs();
    // Sets the loader before any read, because Bundle uses it when it unmarshals Parcelable
    // contents.
    bundle.setClassLoader(NavGraphSubBuySubscriptionArgs.class.getClassLoader());
    // Each optional string follows the same pattern: read it if present, otherwise store null.
    // After fromBundle, all nine keys therefore exist in the map. Bundle.getString also yields
    // null when the key holds a non-string value.
    if (bundle.containsKey("activation_code")) {
      String activationCode;
      activationCode = bundle.getString("activation_code");
      __result.arguments.put("activation_code", activationCode);
    } else {
      __result.arguments.put("activation_code", null);
    }
    if (bundle.containsKey("serial_number")) {
      String serialNumber;
      serialNumber = bundle.getString("serial_number");
      __result.arguments.put("serial_number", serialNumber);
    } else {
      __result.arguments.put("serial_number", null);
    }
    if (bundle.containsKey("model_number")) {
      String modelNumber;
      modelNumber = bundle.getString("model_number");
      __result.arguments.put("model_number", modelNumber);
    } else {
      __result.arguments.put("model_number", null);
    }
    if (bundle.containsKey("bootloader_version")) {
      String bootloaderVersion;
      bootloaderVersion = bundle.getString("bootloader_version");
      __result.arguments.put("bootloader_version", bootloaderVersion);
    } else {
      __result.arguments.put("bootloader_version", null);
    }
    if (bundle.containsKey("firmware_version")) {
      String firmwareVersion;
      firmwareVersion = bundle.getString("firmware_version");
      __result.arguments.put("firmware_version", firmwareVersion);
    } else {
      __result.arguments.put("firmware_version", null);
    }
    if (bundle.containsKey("needed_feature_key")) {
      String neededFeatureKey;
      neededFeatureKey = bundle.getString("needed_feature_key");
      __result.arguments.put("needed_feature_key", neededFeatureKey);
    } else {
      __result.arguments.put("needed_feature_key", null);
    }
    if (bundle.containsKey("fxr_voucher_code")) {
      String fxrVoucherCode;
      fxrVoucherCode = bundle.getString("fxr_voucher_code");
      __result.arguments.put("fxr_voucher_code", fxrVoucherCode);
    } else {
      __result.arguments.put("fxr_voucher_code", null);
    }
    // The one boolean argument defaults to false when absent. getBoolean likewise returns false
    // for a non-boolean value, so the map never holds null for this key.
    if (bundle.containsKey("fxr_has_sale")) {
      boolean fxrHasSale;
      fxrHasSale = bundle.getBoolean("fxr_has_sale");
      __result.arguments.put("fxr_has_sale", fxrHasSale);
    } else {
      __result.arguments.put("fxr_has_sale", false);
    }
    if (bundle.containsKey("entry_point")) {
      String entryPoint;
      entryPoint = bundle.getString("entry_point");
      __result.arguments.put("entry_point", entryPoint);
    } else {
      __result.arguments.put("entry_point", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getActivationCode() {
    // Returns null when the bundle lacked the key and also when it held null or a non-string value
    // there. Callers cannot tell these cases apart.
    return (String) arguments.get("activation_code");
  }

  @SuppressWarnings("unchecked")
  public String getSerialNumber() {
    return (String) arguments.get("serial_number");
  }

  @SuppressWarnings("unchecked")
  public String getModelNumber() {
    return (String) arguments.get("model_number");
  }

  @SuppressWarnings("unchecked")
  public String getBootloaderVersion() {
    return (String) arguments.get("bootloader_version");
  }

  @SuppressWarnings("unchecked")
  public String getFirmwareVersion() {
    return (String) arguments.get("firmware_version");
  }

  @SuppressWarnings("unchecked")
  public String getNeededFeatureKey() {
    return (String) arguments.get("needed_feature_key");
  }

  @SuppressWarnings("unchecked")
  public String getFxrVoucherCode() {
    return (String) arguments.get("fxr_voucher_code");
  }

  @SuppressWarnings("unchecked")
  public boolean getFxrHasSale() {
    // The cast unboxes a Boolean. It cannot be null for an instance from fromBundle, because both
    // branches there store a boolean.
    return (boolean) arguments.get("fxr_has_sale");
  }

  @SuppressWarnings("unchecked")
  public String getEntryPoint() {
    return (String) arguments.get("entry_point");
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
    NavGraphSubBuySubscriptionArgs that = (NavGraphSubBuySubscriptionArgs) object;
    // Each field is compared first by key presence and then by null-safe value equality. Because
    // fromBundle stores all nine keys, the presence checks pass for any two instances it builds,
    // and the value comparison decides.
    if (arguments.containsKey("activation_code") != that.arguments.containsKey("activation_code")) {
      return false;
    }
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
    if (arguments.containsKey("needed_feature_key") != that.arguments.containsKey("needed_feature_key")) {
      return false;
    }
    if (getNeededFeatureKey() != null ? !getNeededFeatureKey().equals(that.getNeededFeatureKey()) : that.getNeededFeatureKey() != null) {
      return false;
    }
    if (arguments.containsKey("fxr_voucher_code") != that.arguments.containsKey("fxr_voucher_code")) {
      return false;
    }
    if (getFxrVoucherCode() != null ? !getFxrVoucherCode().equals(that.getFxrVoucherCode()) : that.getFxrVoucherCode() != null) {
      return false;
    }
    if (arguments.containsKey("fxr_has_sale") != that.arguments.containsKey("fxr_has_sale")) {
      return false;
    }
    // Compared directly with != because the getter returns a primitive.
    if (getFxrHasSale() != that.getFxrHasSale()) {
      return false;
    }
    if (arguments.containsKey("entry_point") != that.arguments.containsKey("entry_point")) {
      return false;
    }
    if (getEntryPoint() != null ? !getEntryPoint().equals(that.getEntryPoint()) : that.getEntryPoint() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the nine values with the 31 multiplier, in the same order that equals compares them,
    // so equal objects hash equally. A null string contributes 0 and the flag contributes 1 or 0.
    // The running product overflows and wraps silently, as Java defines for int.
    int result = 1;
    result = 31 * result + (getActivationCode() != null ? getActivationCode().hashCode() : 0);
    result = 31 * result + (getSerialNumber() != null ? getSerialNumber().hashCode() : 0);
    result = 31 * result + (getModelNumber() != null ? getModelNumber().hashCode() : 0);
    result = 31 * result + (getBootloaderVersion() != null ? getBootloaderVersion().hashCode() : 0);
    result = 31 * result + (getFirmwareVersion() != null ? getFirmwareVersion().hashCode() : 0);
    result = 31 * result + (getNeededFeatureKey() != null ? getNeededFeatureKey().hashCode() : 0);
    result = 31 * result + (getFxrVoucherCode() != null ? getFxrVoucherCode().hashCode() : 0);
    result = 31 * result + (getFxrHasSale() ? 1 : 0);
    result = 31 * result + (getEntryPoint() != null ? getEntryPoint().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Null strings print as the literal null. Every field is printed, including the voucher code.
    return "NavGraphSubBuySubscriptionArgs{"
        + "activationCode=" + getActivationCode()
        + ", serialNumber=" + getSerialNumber()
        + ", modelNumber=" + getModelNumber()
        + ", bootloaderVersion=" + getBootloaderVersion()
        + ", firmwareVersion=" + getFirmwareVersion()
        + ", neededFeatureKey=" + getNeededFeatureKey()
        + ", fxrVoucherCode=" + getFxrVoucherCode()
        + ", fxrHasSale=" + getFxrHasSale()
        + ", entryPoint=" + getEntryPoint()
        + "}";
  }
}
