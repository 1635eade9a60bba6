/*
 * Provides the devices screen's two outgoing actions: an argument-free move to the general devices
 * settings, and a move to one device's settings that must carry its macAddress. The second is an
 * object whose constructor validates and stores the address. getArguments later copies that
 * address into the bundle the destination reads. Equality and hashing use the address and the
 * action id, so two requests for the same device match.
 */
package com.solnoria.ui.devices;

import android.os.Bundle;

import com.solnoria.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class FragmentDevicesDirections {
    public static NavDirections navigateToDevicesSettingsDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_devicesSettings_dest);
    }

    /**
     * macAddress is required. A null throws IllegalArgumentException and never reaches the
     * arguments map.
     */
    public static FragmentDevicesDirections.NavigateToDeviceSettingsDest navigateToDeviceSettingsDest(String macAddress) {
        return new FragmentDevicesDirections.NavigateToDeviceSettingsDest(macAddress);
    }

    public static class NavigateToDeviceSettingsDest implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Private, so the factory method is the only way to create one. Once it returns, the map
         * holds a non-null macAddress.
         */
        private NavigateToDeviceSettingsDest(String macAddress) {
            if (macAddress == null) {
                throw new IllegalArgumentException("Argument \"macAddress\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("macAddress", macAddress);
            }
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // The constructor always stores the key, so the bundle always carries the address
            // under macAddress. That is the key FragmentDeviceSettingsArgs.fromBundle requires.
            if (this.arguments.containsKey("macAddress")) {
                String macAddress = (String)this.arguments.get("macAddress");
                result.putString("macAddress", macAddress);
            }

            return result;
        }

        @Override
        public int getActionId() {
            return R.id.navigate_to_deviceSettings_dest;
        }

        public String getMacAddress() {
            return (String)this.arguments.get("macAddress");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                FragmentDevicesDirections.NavigateToDeviceSettingsDest that = (FragmentDevicesDirections.NavigateToDeviceSettingsDest)object;
                if (this.arguments.containsKey("macAddress") != that.arguments.containsKey("macAddress")) {
                    return false;
                } else {
                    // Null-tolerant comparison: it uses String.equals when this side has an
                    // address, and otherwise requires the other side to be null too. The match is
                    // case-sensitive, so two spellings that differ only in letter case are
                    // unequal.
                    if (this.getMacAddress() != null) {
                        if (!this.getMacAddress().equals(that.getMacAddress())) {
                            return false;
                        }
                    } else if (that.getMacAddress() != null) {
                        return false;
                    }

                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Computes 31 * (31 + address hash) + action id. A null address would contribute 0 in
            // place of its hash.
            result = 31 * result + (this.getMacAddress() != null ? this.getMacAddress().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "NavigateToDeviceSettingsDest(actionId=" + this.getActionId() + "){macAddress=" + this.getMacAddress() + "}";
        }
    }
}
