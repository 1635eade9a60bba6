/*
 * Reads the arguments of the subscription conversion flow from a Bundle into a typed holder: an
 * optional flag that defaults to false and a required subscription id. fromBundle is the only way
 * to build an instance. It rejects a bundle with no id or a null id, so every instance carries a
 * non-null id, which the getters, equals, hashCode and toString read from the shared map.
 */
package com.solnoria;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class NavGraphSubscriptionConversionFlowArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private NavGraphSubscriptionConversionFlowArgs() {
  }

  @SuppressWarnings("unchecked")
  public static NavGraphSubscriptionConversionFlowArgs fromBundle(Bundle bundle) {
    NavGraphSubscriptionConversionFlowArgs __result = new NavGraphSubscriptionConversionFlowArgs();
    bundle.setClassLoader(NavGraphSubscriptionConversionFlowArgs.class.getClassLoader());
    // An absent flag becomes false, so getIsSourceConversion can always unbox it.
    if (bundle.containsKey("isSourceConversion")) {
      boolean isSourceConversion;
      isSourceConversion = bundle.getBoolean("isSourceConversion");
      __result.arguments.put("isSourceConversion", isSourceConversion);
    } else {
      __result.arguments.put("isSourceConversion", false);
    }
    if (bundle.containsKey("subscriptionId")) {
      String subscriptionId;
      subscriptionId = bundle.getString("subscriptionId");
      // A key that is present but null is rejected here rather than stored. So is a key holding a
      // non-string value, because Bundle.getString returns null in that case.
      if (subscriptionId == null) {
        throw new IllegalArgumentException("Argument \"subscriptionId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("subscriptionId", subscriptionId);
    } else {
      // A missing id fails at once, since there is no default to fall back on.
      throw new IllegalArgumentException("Required argument \"subscriptionId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsSourceConversion() {
    return (boolean) arguments.get("isSourceConversion");
  }

  @SuppressWarnings("unchecked")
  public String getSubscriptionId() {
    return (String) arguments.get("subscriptionId");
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
    NavGraphSubscriptionConversionFlowArgs that = (NavGraphSubscriptionConversionFlowArgs) object;
    if (arguments.containsKey("isSourceConversion") != that.arguments.containsKey("isSourceConversion")) {
      return false;
    }
    if (getIsSourceConversion() != that.getIsSourceConversion()) {
      return false;
    }
    if (arguments.containsKey("subscriptionId") != that.arguments.containsKey("subscriptionId")) {
      return false;
    }
    if (getSubscriptionId() != null ? !getSubscriptionId().equals(that.getSubscriptionId()) : that.getSubscriptionId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with the flag true and an id whose hash is h, the first step gives 31*1+1 = 32 and
    // the second gives 31*32+h = 992+h.
    int result = 1;
    result = 31 * result + (getIsSourceConversion() ? 1 : 0);
    result = 31 * result + (getSubscriptionId() != null ? getSubscriptionId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NavGraphSubscriptionConversionFlowArgs{"
        + "isSourceConversion=" + getIsSourceConversion()
        + ", subscriptionId=" + getSubscriptionId()
        + "}";
  }
}
