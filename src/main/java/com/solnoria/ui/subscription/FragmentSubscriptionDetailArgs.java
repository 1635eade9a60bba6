/*
 * Reads the subscription detail screen's required subId argument out of a navigation Bundle into a
 * value object. fromBundle is the only way to build one, because the constructor is private. It
 * rejects bundles without a usable subId, so every instance it returns holds a non-null string.
 */
package com.solnoria.ui.subscription;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class FragmentSubscriptionDetailArgs implements NavArgs {
    private final HashMap arguments;

    private FragmentSubscriptionDetailArgs() {
        this.arguments = new HashMap();
    }

    public static FragmentSubscriptionDetailArgs fromBundle(Bundle bundle) {
        FragmentSubscriptionDetailArgs fragmentSubscriptionDetailArgs = new FragmentSubscriptionDetailArgs();
        // Setting the class loader before any read lets the bundle unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(FragmentSubscriptionDetailArgs.class.getClassLoader());
        // A missing key and a null value both throw IllegalArgumentException.
        if (bundle.containsKey("subId")) {
            String string = bundle.getString("subId");
            if (string != null) {
                fragmentSubscriptionDetailArgs.arguments.put("subId", string);
                return fragmentSubscriptionDetailArgs;
            }
            throw new IllegalArgumentException("Argument \"subId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"subId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            FragmentSubscriptionDetailArgs fragmentSubscriptionDetailArgs = (FragmentSubscriptionDetailArgs) obj;
            if (this.arguments.containsKey("subId") != fragmentSubscriptionDetailArgs.arguments.containsKey("subId")) {
                return false;
            }
            // After the presence check, the subIds are compared with a null-safe equals, so two
            // instances holding the same string are equal.
            if (getSubId() == null ? fragmentSubscriptionDetailArgs.getSubId() == null : getSubId().equals(fragmentSubscriptionDetailArgs.getSubId())) {
                return true;
            }
            return false;
        }
        return false;
    }

    public String getSubId() {
        return (String) this.arguments.get("subId");
    }

    @Override
    public int hashCode() {
        // Example: the result is 31 plus the subId string's hash code, or 31 alone when no subId
        // is stored.
        return 31 + (getSubId() != null ? getSubId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FragmentSubscriptionDetailArgs{subId=" + getSubId() + "}";
    }
}
