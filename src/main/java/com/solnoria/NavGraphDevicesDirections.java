/*
 * Exposes the navigation actions of the devices graph. Most factories forward to
 * MainFlowNavigationDirections and so return its types with the same null checks and argument
 * handling. The subscription-with-device-activation action is instead built from a nested class
 * declared here. That class keeps six string arguments and an optional fxr_has_sale flag in a
 * HashMap, builds a Bundle from them on demand, and bases equals, hashCode and toString on those
 * values.
 */
package com.solnoria;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Abstract with only static members, so it is never instantiated.
 */
public abstract class NavGraphDevicesDirections {

    /**
     * Forwarding keeps each action id and its argument handling in one place. These calls return
     * exactly what the main-flow factories return.
     */
    public static NavDirections globalNavigateToDevicesDest() {
        return MainFlowNavigationDirections.globalNavigateToDevicesDest();
    }

    public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest() {
        return MainFlowNavigationDirections.globalNavigateToBuySubscriptionDest();
    }

    public static NavDirections globalNavigateToSignUpToAccessDest() {
        return MainFlowNavigationDirections.globalNavigateToSignUpToAccessDest();
    }

    /**
     * The null checks on macAddress and deviceModelName run inside the main-flow constructor, so
     * this wrapper throws the same IllegalArgumentException.
     */
    public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(
            String macAddress, String deviceModelName, String hwRevision, String manufacturer,
            String countryCode) {
        return MainFlowNavigationDirections.globalNavigateToBuyOrActivateDeviceDest(macAddress,
                deviceModelName, hwRevision, manufacturer, countryCode);
    }

    public static NavDirections globalNavigateToMenuDest() {
        return MainFlowNavigationDirections.globalNavigateToMenuDest();
    }

    public static NavDirections globalNavigateToFirmwareUpdateDest() {
        return MainFlowNavigationDirections.globalNavigateToFirmwareUpdateDest();
    }

    public static NavDirections globalNavigateToNewsDest() {
        return MainFlowNavigationDirections.globalNavigateToNewsDest();
    }

    /**
     * A null reportId fails in the main-flow constructor, not here.
     */
    public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(
            String reportId) {
        return MainFlowNavigationDirections.globalNavigateToReportSpeedLimitDest(reportId);
    }

    /**
     * Builds this file's own nested type instead of forwarding, so the result is a different class
     * from the main-flow one of the same name. equals uses getClass, so an instance of one never
     * equals an instance of the other, even with identical values.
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

    public static class GlobalNavigateToSubscriptionGraphDestWithDeviceActivation
            implements NavDirections {

        /**
         * The constructor writes six keys and only setFxrHasSale writes fxr_has_sale, so the map
         * holds six or seven entries.
         */
        private final HashMap arguments = new HashMap();

        private GlobalNavigateToSubscriptionGraphDestWithDeviceActivation(
                String activationCode, String serialNumber,
                String modelNumber, String bootloaderVersion,
                String firmwareVersion, String fxrVoucherCode
        ) {
            // No argument is checked, so every key is stored, null values included.
            arguments.put("activation_code", activationCode);
            arguments.put("serial_number", serialNumber);
            arguments.put("model_number", modelNumber);
            arguments.put("bootloader_version", bootloaderVersion);
            arguments.put("firmware_version", firmwareVersion);
            arguments.put("fxr_voucher_code", fxrVoucherCode);
        }

        /**
         * Key presence is compared before each value. Presence always agrees for the six
         * constructor keys, so in effect the strings are compared by value, then fxr_has_sale by
         * whether and how it was set, then the action id.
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
            // An explicit false and an unset flag differ here, even though getFxrHasSale and
            // getArguments treat both as false.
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

        /**
         * Copies entries into a new Bundle on each call. A later setFxrHasSale shows up in the
         * next Bundle but not in one already returned.
         */
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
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
            // The flag defaults to false when unset, so the Bundle always carries fxr_has_sale.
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

        /**
         * This reads the stored value and gives false when the flag is unset, as getArguments
         * does.
         */
        public boolean getFxrHasSale() {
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
         * Mirrors the fields of equals. For example, a non-null activation code with hash h and
         * everything else null or false gives (31+h)*31^6 after the flag step. The action step
         * then gives (31+h)*31^7 plus the action id, all in wrapping int arithmetic.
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
         * Returns the same instance so it can follow the factory call. Calling it again replaces
         * the stored flag.
         */
        public GlobalNavigateToSubscriptionGraphDestWithDeviceActivation setFxrHasSale(
                boolean fxrHasSale
        ) {
            this.arguments.put("fxr_has_sale", fxrHasSale);
            return this;
        }

        @Override
        public String toString() {
            // Prints camelCase names even though the map and Bundle keys are snake_case.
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
