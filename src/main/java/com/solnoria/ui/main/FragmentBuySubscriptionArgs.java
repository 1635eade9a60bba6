/*
 * Holds the single boolean navigation argument may_buy_iap and moves it between a Bundle, a
 * SavedStateHandle and a Builder. The value lives in a raw HashMap keyed by the argument name.
 * fromBundle and fromSavedStateHandle always put an entry, using true when the source lacks the
 * key. toBundle and toSavedStateHandle write it back with the same default, so a round trip keeps
 * the value. The Builder collects a value, and build copies it into a new instance.
 */
package com.solnoria.ui.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentBuySubscriptionArgs implements NavArgs {
  /**
   * The key can be missing only in an instance built from a Builder whose value was never set or
   * copied in.
   */
  private final HashMap arguments = new HashMap();

  private FragmentBuySubscriptionArgs() {
  }

  /**
   * The map's entries are copied, so later changes to the Builder's map do not reach this
   * instance.
   */
  private FragmentBuySubscriptionArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentBuySubscriptionArgs fromBundle(@NonNull Bundle bundle) {
    FragmentBuySubscriptionArgs __result = new FragmentBuySubscriptionArgs();
    // The class loader is set before any read so that the Bundle unparcels its contents with this
    // app's classes.
    bundle.setClassLoader(FragmentBuySubscriptionArgs.class.getClassLoader());
    if (bundle.containsKey("may_buy_iap")) {
      boolean mayBuyIap;
      mayBuyIap = bundle.getBoolean("may_buy_iap");
      __result.arguments.put("may_buy_iap", mayBuyIap);
    } else {
      // A missing key falls back to true. For example, a route that passes no argument yields
      // getMayBuyIap() == true.
      __result.arguments.put("may_buy_iap", true);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentBuySubscriptionArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FragmentBuySubscriptionArgs __result = new FragmentBuySubscriptionArgs();
    if (savedStateHandle.contains("may_buy_iap")) {
      boolean mayBuyIap;
      // The stored value is unboxed into a boolean, so it must be a non-null Boolean; a null or
      // another type throws here.
      mayBuyIap = savedStateHandle.get("may_buy_iap");
      __result.arguments.put("may_buy_iap", mayBuyIap);
    } else {
      __result.arguments.put("may_buy_iap", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getMayBuyIap() {
    // Unboxes the map entry. With no entry, as after new Builder().build() without setMayBuyIap,
    // this throws NullPointerException. hashCode, toString and equals (when both sides lack the
    // entry) throw the same way, because they call this method.
    return (boolean) arguments.get("may_buy_iap");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("may_buy_iap")) {
      boolean mayBuyIap = (boolean) arguments.get("may_buy_iap");
      __result.putBoolean("may_buy_iap", mayBuyIap);
    } else {
      // This mirrors the default in fromBundle: an instance without an entry still writes true,
      // and reading the Bundle back gives an entry set to true.
      __result.putBoolean("may_buy_iap", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("may_buy_iap")) {
      boolean mayBuyIap = (boolean) arguments.get("may_buy_iap");
      __result.set("may_buy_iap", mayBuyIap);
    } else {
      __result.set("may_buy_iap", true);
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
    FragmentBuySubscriptionArgs that = (FragmentBuySubscriptionArgs) object;
    // Key presence is compared before the value, so an instance with no entry never equals one
    // that has an entry.
    if (arguments.containsKey("may_buy_iap") != that.arguments.containsKey("may_buy_iap")) {
      return false;
    }
    if (getMayBuyIap() != that.getMayBuyIap()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Worked example: true gives 31*1+1 = 32 and false gives 31*1+0 = 31. Instances that are equal
    // and hold an entry therefore share a hash.
    result = 31 * result + (getMayBuyIap() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "FragmentBuySubscriptionArgs{"
        + "mayBuyIap=" + getMayBuyIap()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull FragmentBuySubscriptionArgs original) {
      // The entries of original are copied, so setters on this Builder leave original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public FragmentBuySubscriptionArgs build() {
      // The new instance copies the map, so calling setMayBuyIap after build does not change an
      // instance that is already built.
      FragmentBuySubscriptionArgs result = new FragmentBuySubscriptionArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMayBuyIap(boolean mayBuyIap) {
      this.arguments.put("may_buy_iap", mayBuyIap);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getMayBuyIap() {
      // Throws NullPointerException when no value has been set or copied in, since a Builder made
      // with the no-argument constructor starts empty and has no default.
      return (boolean) arguments.get("may_buy_iap");
    }
  }
}
