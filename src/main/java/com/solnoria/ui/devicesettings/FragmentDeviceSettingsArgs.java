/*
 * Reads the device settings screen's arguments from a navigation bundle into a private map and
 * exposes the macAddress. fromBundle is the only way to build an instance, and it rejects a
 * missing or null address, so every instance holds a non-null string. Equality and hashing rest on
 * that address alone, with no action id involved.
 */
package com.solnoria.ui.devicesettings;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class FragmentDeviceSettingsArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private FragmentDeviceSettingsArgs() {
    }

    public static FragmentDeviceSettingsArgs fromBundle(Bundle bundle) {
        FragmentDeviceSettingsArgs __result = new FragmentDeviceSettingsArgs();
        // Set before any value is read, so the bundle unparcels with this class's loader. A null
        // bundle fails here with a NullPointerException.
        bundle.setClassLoader(FragmentDeviceSettingsArgs.class.getClassLoader());

        // macAddress has no default. A missing key or a null value throws IllegalArgumentException.
        if (bundle.containsKey("macAddress")) {
            String macAddress;
            macAddress = bundle.getString("macAddress");
            if (macAddress == null) {
                throw new IllegalArgumentException("Argument \"macAddress\" is marked as non-null but was passed a null value.");
            }

            __result.arguments.put("macAddress", macAddress);
        } else {
            throw new IllegalArgumentException("Required argument \"macAddress\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    public String getMacAddress() {
        return (String)this.arguments.get("macAddress");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            FragmentDeviceSettingsArgs that = (FragmentDeviceSettingsArgs)object;
            if (this.arguments.containsKey("macAddress") != that.arguments.containsKey("macAddress")) {
                return false;
            } else {
                // Uses the same null-tolerant, case-sensitive string comparison as the devices
                // screen's action that sends this argument. Addresses differing only in letter
                // case are unequal.
                if (this.getMacAddress() != null) {
                    if (!this.getMacAddress().equals(that.getMacAddress())) {
                        return false;
                    }
                } else if (that.getMacAddress() != null) {
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Only the address feeds the hash, giving 31 plus the string's hashCode. This is
        // consistent with equals, which also looks at nothing else.
        result = 31 * result + (this.getMacAddress() != null ? this.getMacAddress().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FragmentDeviceSettingsArgs{macAddress=" + this.getMacAddress() + "}";
    }
}
