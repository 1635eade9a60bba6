/*
 * Rebuilds two navigation arguments, a reportId string and a failed flag, from a Bundle and
 * exposes them with value semantics. The private constructor leaves fromBundle as the only way to
 * get an instance. fromBundle either stores both keys in the private map or throws, so the getters
 * on any instance it returns find both entries. equals, hashCode and toString all go through those
 * same getters.
 */
package com.solnoria.speedlimitreporting;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class FragmentSpeedLimitReportReceiptArgs implements NavArgs {
    /**
     * Keyed by argument name, it holds a String under reportId and a boxed Boolean under failed,
     * and the getters cast back to those types.
     */
    private final HashMap arguments = new HashMap();

    private FragmentSpeedLimitReportReceiptArgs() {
    }

    /**
     * Throws IllegalArgumentException when reportId is missing, reportId is null, or failed is
     * missing. Checks run in that order, so only the first problem is reported.
     */
    public static FragmentSpeedLimitReportReceiptArgs fromBundle(Bundle bundle) {
        FragmentSpeedLimitReportReceiptArgs fragmentSpeedLimitReportReceiptArgs = new FragmentSpeedLimitReportReceiptArgs();
        // Set before any read so that unparcelling of the bundle's contents uses this class's
        // loader.
        bundle.setClassLoader(FragmentSpeedLimitReportReceiptArgs.class.getClassLoader());
        if (bundle.containsKey("reportId")) {
            String string = bundle.getString("reportId");
            if (string != null) {
                fragmentSpeedLimitReportReceiptArgs.arguments.put("reportId", string);
                if (bundle.containsKey("failed")) {
                    boolean failed = bundle.getBoolean("failed");
                    fragmentSpeedLimitReportReceiptArgs.arguments.put("failed", failed);
                    return fragmentSpeedLimitReportReceiptArgs;
                }
                throw new IllegalArgumentException("Required argument \"failed\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"reportId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"reportId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            FragmentSpeedLimitReportReceiptArgs fragmentSpeedLimitReportReceiptArgs = (FragmentSpeedLimitReportReceiptArgs) obj;
            if (this.arguments.containsKey("reportId") != fragmentSpeedLimitReportReceiptArgs.arguments.containsKey("reportId")) {
                return false;
            }
            if (getReportId() != null) {
                if (!getReportId().equals(fragmentSpeedLimitReportReceiptArgs.getReportId())) {
                    return false;
                }
            } else if (fragmentSpeedLimitReportReceiptArgs.getReportId() != null) {
                return false;
            }
            // Key presence is compared as well as value, although both keys are always present on
            // instances that come from fromBundle.
            return this.arguments.containsKey("failed") == fragmentSpeedLimitReportReceiptArgs.arguments.containsKey("failed") && getFailed() == fragmentSpeedLimitReportReceiptArgs.getFailed();
        }
        return false;
    }

    public boolean getFailed() {
        return (Boolean) this.arguments.get("failed");
    }

    public String getReportId() {
        return (String) this.arguments.get("reportId");
    }

    public int hashCode() {
        // Combines the reportId hash h and the flag as (h + 31) * 31 + flag. With h = 10 and
        // failed true, this gives 41 * 31 + 1 = 1272.
        return (((getReportId() != null ? getReportId().hashCode() : 0) + 31) * 31) + (getFailed() ? 1 : 0);
    }

    public String toString() {
        return "FragmentSpeedLimitReportReceiptArgs{reportId=" + getReportId() + ", failed=" + getFailed() + "}";
    }
}
