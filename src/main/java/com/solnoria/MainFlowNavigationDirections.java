/*
 * Builds navigation actions, each a NavDirections that pairs a fixed action id with an arguments
 * Bundle. Actions without arguments come straight from ActionOnlyNavDirections. Each action with
 * arguments has a nested class that keeps its values in a private HashMap under their Bundle keys.
 * That class copies them into a new Bundle on every getArguments call. Required arguments are
 * null-checked in private constructors, reached only through the static factories. Where a class
 * has an optional value, a setter that returns the same instance adds it after creation.
 */
package com.solnoria;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

/**
 * Declared abstract and holds only static factories, so it is never instantiated. Every factory
 * returns a new object on each call.
 */
public abstract class MainFlowNavigationDirections {

    /**
     * Action-only directions carry just the id, and their arguments Bundle is empty. This form
     * only suits destinations that read nothing from their arguments.
     */
    public static NavDirections globalNavigateToEditingMapDest() {
        return new ActionOnlyNavDirections(R.id.global_navigate_to_editing_map_dest);
    }

    public static NavDirections globalNavigateToDevicesDest() {
        return new ActionOnlyNavDirections(R.id.global_navigate_to_devices_dest);
    }

    /**
     * Returns the named nested type rather than plain NavDirections, although it adds nothing
     * beyond its action id and an empty Bundle.
     */
    public static GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest() {
        return new GlobalNavigateToBuySubscriptionDest();
    }

    public static NavDirections globalNavigateToSignUpToAccessDest() {
        return new ActionOnlyNavDirections(R.id.global_navigate_to_sign_up_to_access_dest);
    }

    /**
     * Passes all five strings straight through. The constructor rejects a null macAddress or
     * deviceModelName with IllegalArgumentException before anything is stored.
     */
    public static GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
            String macAddress, String deviceModelName, String hwRevision, String manufacturer,
            String countryCode) {
        return new GlobalNavigateToBuyOrActivateDeviceDest(macAddress, deviceModelName, hwRevision,
                manufacturer, countryCode);
    }

    /**
     * The buy-subscription flow opened with its own defaults; the action carries no arguments.
     */
    public static class GlobalNavigateToBuySubscriptionDest implements NavDirections {

        /**
         * Private, so the static factory is the only way to create an instance.
         */
        private GlobalNavigateToBuySubscriptionDest() {
        }

        @Override
        public int getActionId() {
            return R.id.global_navigate_to_buy_subscription_dest;
        }

        @Override
        public Bundle getArguments() {
            // Gives a fresh empty Bundle on each call, so entries a caller adds to one Bundle
            // never reach a later navigation.
            return new Bundle();
        }
    }

    /**
     * Carries the device the user is about to buy or activate a subscription for; macAddress and
     * deviceModelName are required, the rest may be null.
     */
    public static class GlobalNavigateToBuyOrActivateDeviceDest implements NavDirections {

        /**
         * Filled once by the constructor and never changed afterwards, since this class has no
         * setters. equals is not overridden, so two instances holding the same values still
         * compare unequal.
         */
        private final HashMap arguments = new HashMap();

        private GlobalNavigateToBuyOrActivateDeviceDest(String macAddress, String deviceModelName,
                String hwRevision, String manufacturer, String countryCode) {
            // Both required values are checked before any put, so a rejected call throws before
            // anything is stored.
            if (macAddress == null) {
                throw new IllegalArgumentException("Argument \"macAddress\" is marked as non-null but was passed a null value.");
            }
            if (deviceModelName == null) {
                throw new IllegalArgumentException("Argument \"deviceModelName\" is marked as non-null but was passed a null value.");
            }
            arguments.put("macAddress", macAddress);
            arguments.put("deviceModelName", deviceModelName);
            // Optional values are put even when null, so all five keys are present in every
            // instance.
            arguments.put("hwRevision", hwRevision);
            arguments.put("manufacturer", manufacturer);
            arguments.put("countryCode", countryCode);
        }

        @Override
        public int getActionId() {
            return R.id.global_navigate_to_buy_or_activate_device_dest;
        }

        @Override
        public Bundle getArguments() {
            // Every key is written without a presence check. A null optional value goes in as a
            // null String, so the receiver finds the key with a null value rather than a missing
            // key.
            Bundle __result = new Bundle();
            __result.putString("macAddress", (String) arguments.get("macAddress"));
            __result.putString("deviceModelName", (String) arguments.get("deviceModelName"));
            __result.putString("hwRevision", (String) arguments.get("hwRevision"));
            __result.putString("manufacturer", (String) arguments.get("manufacturer"));
            __result.putString("countryCode", (String) arguments.get("countryCode"));
            return __result;
        }
    }

    public static NavDirections globalNavigateToMenuDest() {
        return new ActionOnlyNavDirections(R.id.global_navigate_to_menu_dest);
    }

    public static NavDirections globalNavigateToFirmwareUpdateDest() {
        return new ActionOnlyNavDirections(R.id.global_navigate_to_firmware_update_dest);
    }

    public static NavDirections globalNavigateToNewsDest() {
        return new ActionOnlyNavDirections(R.id.global_navigate_to_news_dest);
    }

    /**
     * A null reportId makes the constructor throw IllegalArgumentException.
     */
    public static GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(String reportId) {
        return new GlobalNavigateToReportSpeedLimitDest(reportId);
    }

    /**
     * Carries the non-null reportId that FragmentReportSpeedLimitArgs requires.
     */
    public static class GlobalNavigateToReportSpeedLimitDest implements NavDirections {

        private final HashMap arguments = new HashMap();

        private GlobalNavigateToReportSpeedLimitDest(String reportId) {
            if (reportId == null) {
                throw new IllegalArgumentException("Argument \"reportId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("reportId", reportId);
        }

        @Override
        public int getActionId() {
            return R.id.global_navigate_to_report_speed_limit_dest;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Reads through getReportId, so the Bundle and the accessor always report the same
            // stored value.
            __result.putString("reportId", getReportId());
            return __result;
        }

        public String getReportId() {
            return (String) arguments.get("reportId");
        }
    }

    /**
     * Takes only subscriptionId. isSourceConversion stays unset until setIsSourceConversion is
     * called on the returned object.
     */
    public static GlobalNavigateToSubscriptionConversionFlow globalNavigateToSubscriptionConversionFlow(String subscriptionId) {
        return new GlobalNavigateToSubscriptionConversionFlow(subscriptionId);
    }

    /**
     * None of the six strings is checked, so any of them may be null. The optional fxr_has_sale
     * flag is added afterwards with setFxrHasSale.
     */
    public static GlobalNavigateToSubscriptionGraphDestWithDeviceActivation globalNavigateToSubscriptionGraphDestWithDeviceActivation(
            String activationCode, String serialNumber, String modelNumber,
            String bootloaderVersion, String firmwareVersion,
            String fxrVoucherCode
    ) {
        return new GlobalNavigateToSubscriptionGraphDestWithDeviceActivation(
                activationCode, serialNumber, modelNumber, bootloaderVersion, firmwareVersion,
                fxrVoucherCode
        );
    }

    public static class GlobalNavigateToSubscriptionConversionFlow implements NavDirections {

        /**
         * Starts with only subscriptionId. setIsSourceConversion adds isSourceConversion as a
         * boxed Boolean, and a second call overwrites it.
         */
        private final HashMap arguments = new HashMap();

        private GlobalNavigateToSubscriptionConversionFlow(String subscriptionId) {
            // A null id is rejected, so no instance is ever built without a subscriptionId.
            if (subscriptionId == null) {
                throw new IllegalArgumentException("Argument \"subscriptionId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("subscriptionId", subscriptionId);
        }

        /**
         * Equality rests on the map contents and the action id. getClass is used instead of
         * instanceof, so an object of any other class never compares equal.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            GlobalNavigateToSubscriptionConversionFlow that =
                    (GlobalNavigateToSubscriptionConversionFlow) object;
            // Presence is compared before value, so a direction whose flag was set is never equal
            // to one where it was not.
            if (arguments.containsKey("isSourceConversion")
                    != that.arguments.containsKey("isSourceConversion")) {
                return false;
            }
            if (getIsSourceConversion() != that.getIsSourceConversion()) {
                return false;
            }
            if (arguments.containsKey("subscriptionId") != that.arguments.containsKey(
                    "subscriptionId"
            )) {
                return false;
            }
            // Null-safe, even though the constructor never stores a null id.
            if (getSubscriptionId() != null
                    ? !getSubscriptionId().equals(that.getSubscriptionId())
                    : that.getSubscriptionId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int getActionId() {
            return R.id.global_navigate_to_subscription_conversion_flow;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // An unset flag is written as false, so the Bundle always carries a boolean under
            // isSourceConversion.
            if (arguments.containsKey("isSourceConversion")) {
                boolean isSourceConversion = (boolean) arguments.get("isSourceConversion");
                __result.putBoolean("isSourceConversion", isSourceConversion);
            }
            else {
                __result.putBoolean("isSourceConversion", false);
            }
            // Always true after construction, because the constructor stores subscriptionId.
            if (arguments.containsKey("subscriptionId")) {
                String subscriptionId = (String) arguments.get("subscriptionId");
                __result.putString("subscriptionId", subscriptionId);
            }
            return __result;
        }

        public boolean getIsSourceConversion() {
            return (boolean) arguments.get("isSourceConversion");
        }

        public String getSubscriptionId() {
            return (String) arguments.get("subscriptionId");
        }

        /**
         * Folds in the same three values that equals compares, multiplying by 31 at each step.
         * With the flag true, the first step gives 31*1+1 = 32. The next gives 32*31 plus the id's
         * hash, and the action id is folded in last, so equal directions hash alike.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIsSourceConversion() ? 1 : 0);
            result = 31 * result + (getSubscriptionId() != null ? getSubscriptionId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Returns this so the call can be chained, as in
         * globalNavigateToSubscriptionConversionFlow(id).setIsSourceConversion(true).
         */
        public GlobalNavigateToSubscriptionConversionFlow setIsSourceConversion(
                boolean isSourceConversion
        ) {
            this.arguments.put("isSourceConversion", isSourceConversion);
            return this;
        }

        @Override
        public String toString() {
            return "GlobalNavigateToSubscriptionConversionFlow(actionId=" + getActionId() + "){"
                    + "isSourceConversion=" + getIsSourceConversion() + ", "
                    + "subscriptionId=" + getSubscriptionId() + "}";
        }
    }

    public static class GlobalNavigateToSubscriptionGraphDestWithDeviceActivation
            implements NavDirections {

        /**
         * Its keys are snake_case, such as activation_code, while its accessors and toString use
         * camelCase names. A key must be changed in the constructor, equals, getArguments and its
         * accessor together.
         */
        private final HashMap arguments = new HashMap();

        private GlobalNavigateToSubscriptionGraphDestWithDeviceActivation(
                String activationCode, String serialNumber,
                String modelNumber, String bootloaderVersion,
                String firmwareVersion, String fxrVoucherCode
        ) {
            // All six keys are put even when their value is null, so containsKey is true for each
            // of them on every instance.
            arguments.put("activation_code", activationCode);
            arguments.put("serial_number", serialNumber);
            arguments.put("model_number", modelNumber);
            arguments.put("bootloader_version", bootloaderVersion);
            arguments.put("firmware_version", firmwareVersion);
            arguments.put("fxr_voucher_code", fxrVoucherCode);
        }

        /**
         * Walks the six strings and then the flag, comparing key presence before value. For the
         * six strings presence always matches, since the constructor stores every key, so only
         * their values and fxr_has_sale can differ.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            GlobalNavigateToSubscriptionGraphDestWithDeviceActivation that =
                    (GlobalNavigateToSubscriptionGraphDestWithDeviceActivation) object;
            if (arguments.containsKey("activation_code")
                    != that.arguments.containsKey("activation_code")) {
                return false;
            }
            if (getActivationCode() != null
                    ? !getActivationCode().equals(that.getActivationCode())
                    : that.getActivationCode() != null) {
                return false;
            }
            if (arguments.containsKey("serial_number")
                    != that.arguments.containsKey("serial_number")) {
                return false;
            }
            if (getSerialNumber() != null
                    ? !getSerialNumber().equals(that.getSerialNumber())
                    : that.getSerialNumber() != null) {
                return false;
            }
            if (arguments.containsKey("model_number") != that.arguments.containsKey(
                    "model_number"
            )) {
                return false;
            }
            if (getModelNumber() != null
                    ? !getModelNumber().equals(that.getModelNumber())
                    : that.getModelNumber() != null) {
                return false;
            }
            if (arguments.containsKey("bootloader_version")
                    != that.arguments.containsKey("bootloader_version")) {
                return false;
            }
            if (getBootloaderVersion() != null
                    ? !getBootloaderVersion().equals(that.getBootloaderVersion())
                    : that.getBootloaderVersion() != null) {
                return false;
            }
            if (arguments.containsKey("firmware_version")
                    != that.arguments.containsKey("firmware_version")) {
                return false;
            }
            if (getFirmwareVersion() != null
                    ? !getFirmwareVersion().equals(that.getFirmwareVersion())
                    : that.getFirmwareVersion() != null) {
                return false;
            }
            if (arguments.containsKey("fxr_voucher_code")
                    != that.arguments.containsKey("fxr_voucher_code")) {
                return false;
            }
            if (getFxrVoucherCode() != null
                    ? !getFxrVoucherCode().equals(that.getFxrVoucherCode())
                    : that.getFxrVoucherCode() != null) {
                return false;
            }
            // A flag explicitly set to false is unequal to one never set, though getFxrHasSale
            // reports false for both and hashCode gives them the same value.
            if (arguments.containsKey("fxr_has_sale") != that.arguments.containsKey(
                    "fxr_has_sale"
            )) {
                return false;
            }
            if (getFxrHasSale() != that.getFxrHasSale()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int getActionId() {
            return R.id.global_navigate_to_subscription_graph_dest_with_device_activation;
        }

        public String getActivationCode() {
            return (String) arguments.get("activation_code");
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // This check and the five after it always pass, since the constructor stores each key.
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
            if (arguments.containsKey("fxr_voucher_code")) {
                String fxrVoucherCode = (String) arguments.get("fxr_voucher_code");
                __result.putString("fxr_voucher_code", fxrVoucherCode);
            }
            // fxr_has_sale is the only optional entry. When unset it is written as false, the same
            // value getFxrHasSale returns.
            if (arguments.containsKey("fxr_has_sale")) {
                boolean fxrHasSale = (boolean) arguments.get("fxr_has_sale");
                __result.putBoolean("fxr_has_sale", fxrHasSale);
            }
            else {
                __result.putBoolean("fxr_has_sale", false);
            }
            return __result;
        }

        public String getBootloaderVersion() {
            return (String) arguments.get("bootloader_version");
        }

        public String getFirmwareVersion() {
            return (String) arguments.get("firmware_version");
        }

        public boolean getFxrHasSale() {
            // containsKey is tested first because unboxing the null that get returns for a missing
            // key would throw NullPointerException.
            return arguments.containsKey("fxr_has_sale") && (boolean) arguments.get("fxr_has_sale");
        }

        public String getFxrVoucherCode() {
            return (String) arguments.get("fxr_voucher_code");
        }

        public String getModelNumber() {
            return (String) arguments.get("model_number");
        }

        public String getSerialNumber() {
            return (String) arguments.get("serial_number");
        }

        /**
         * Uses the same fields as equals, in the same order, in wrapping int arithmetic. With all
         * six strings null and the flag false, each step only multiplies by 31. That gives 31^7 =
         * 27512614111, which wraps to 1742810335 before the action id is folded in.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getActivationCode() != null ? getActivationCode().hashCode() : 0);
            result = 31 * result + (getSerialNumber() != null ? getSerialNumber().hashCode() : 0);
            result = 31 * result + (getModelNumber() != null ? getModelNumber().hashCode() : 0);
            result = 31 * result + (getBootloaderVersion() != null ? getBootloaderVersion().hashCode() : 0);
            result = 31 * result + (getFirmwareVersion() != null ? getFirmwareVersion().hashCode() : 0);
            result = 31 * result + (getFxrVoucherCode() != null ? getFxrVoucherCode().hashCode() : 0);
            result = 31 * result + (getFxrHasSale() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Stores a boxed Boolean and returns this for chaining. A later call replaces the earlier
         * value.
         */
        public GlobalNavigateToSubscriptionGraphDestWithDeviceActivation setFxrHasSale(
                boolean fxrHasSale
        ) {
            this.arguments.put("fxr_has_sale", fxrHasSale);
            return this;
        }

        @Override
        public String toString() {
            // Reads through the accessors, so an unset flag prints as false.
            return "GlobalNavigateToSubscriptionGraphDestWithDeviceActivation(actionId=" + getActionId() + "){"
                    + "activationCode=" + getActivationCode() + ", "
                    + "serialNumber=" + getSerialNumber() + ", "
                    + "modelNumber=" + getModelNumber() + ", "
                    + "bootloaderVersion=" + getBootloaderVersion() + ", "
                    + "firmwareVersion=" + getFirmwareVersion() + ", "
                    + "fxrVoucherCode=" + getFxrVoucherCode() + ", "
                    + "fxrHasSale=" + getFxrHasSale() + "}";
        }
    }
}
