/*
 * Reads the tier carousel screen's require_car_integration flag from a navigation Bundle.
 * fromBundle is the only way to build an instance, and it always stores a Boolean, using false
 * when the key is missing, so the getter never finds the key absent.
 */
package com.solnoria.ui.subscription;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class FragmentSubscriptionTierCarouselArgs implements NavArgs {
    private final HashMap arguments;

    private FragmentSubscriptionTierCarouselArgs() {
        this.arguments = new HashMap();
    }

    public static FragmentSubscriptionTierCarouselArgs fromBundle(Bundle bundle) {
        FragmentSubscriptionTierCarouselArgs fragmentSubscriptionTierCarouselArgs = new FragmentSubscriptionTierCarouselArgs();
        bundle.setClassLoader(FragmentSubscriptionTierCarouselArgs.class.getClassLoader());
        if (bundle.containsKey("require_car_integration")) {
            // Bundle.getBoolean returns false when the key holds a value that is not a boolean, so
            // a value of the wrong type reads as false.
            fragmentSubscriptionTierCarouselArgs.arguments.put("require_car_integration", Boolean.valueOf(bundle.getBoolean("require_car_integration")));
        } else {
            fragmentSubscriptionTierCarouselArgs.arguments.put("require_car_integration", Boolean.FALSE);
        }
        return fragmentSubscriptionTierCarouselArgs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            FragmentSubscriptionTierCarouselArgs fragmentSubscriptionTierCarouselArgs = (FragmentSubscriptionTierCarouselArgs) obj;
            // Because fromBundle always stores the key, this presence check matches for every
            // instance it built, and the flag comparison decides.
            if (this.arguments.containsKey("require_car_integration") != fragmentSubscriptionTierCarouselArgs.arguments.containsKey("require_car_integration")) {
                return false;
            }
            return getRequireCarIntegration() == fragmentSubscriptionTierCarouselArgs.getRequireCarIntegration();
        }
        return false;
    }

    public boolean getRequireCarIntegration() {
        return ((Boolean) this.arguments.get("require_car_integration")).booleanValue();
    }

    @Override
    public int hashCode() {
        // Example: false hashes to 31 and true hashes to 32.
        return 31 + (getRequireCarIntegration() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "FragmentSubscriptionTierCarouselArgs{requireCarIntegration=" + getRequireCarIntegration() + "}";
    }
}
