/*
 * Gives typed access to the fragment_ignore_battery_optimization layout: a button, a logo image
 * and a clarification text, plus the root itself. inflate builds the tree and calls bind, which
 * checks the three child ids in order and throws on the first one missing. The root is stored
 * twice, as the value getRoot returns and as the public viewGroup field.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentIgnoreBatteryOptimizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnIgnoreBatteryOptimizationsIgnore;

  @NonNull
  public final AppCompatImageView solnoriaLogo;

  @NonNull
  public final TextView tvIgnoreBatteryOptimizationsClarification;

  /**
   * Not a child lookup: bind fills this with the root cast to ConstraintLayout, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewGroup;

  private FragmentIgnoreBatteryOptimizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnIgnoreBatteryOptimizationsIgnore, @NonNull AppCompatImageView solnoriaLogo,
      @NonNull TextView tvIgnoreBatteryOptimizationsClarification,
      @NonNull ConstraintLayout viewGroup) {
    this.rootView = rootView;
    this.btnIgnoreBatteryOptimizationsIgnore = btnIgnoreBatteryOptimizationsIgnore;
    this.solnoriaLogo = solnoriaLogo;
    this.tvIgnoreBatteryOptimizationsClarification = tvIgnoreBatteryOptimizationsClarification;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIgnoreBatteryOptimizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIgnoreBatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the result; attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ignore_battery_optimization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIgnoreBatteryOptimizationBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id holding that view's id. For example, a missing logo
    // leaves id at R.id.solnoria_logo and the clarification text is not looked up.
    missingId: {
      id = R.id.btn_ignore_battery_optimizations_ignore;
      Button btnIgnoreBatteryOptimizationsIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnoreBatteryOptimizationsIgnore == null) {
        break missingId;
      }

      id = R.id.solnoria_logo;
      AppCompatImageView solnoriaLogo = ViewBindings.findChildViewById(rootView, id);
      if (solnoriaLogo == null) {
        break missingId;
      }

      id = R.id.tv_ignore_battery_optimizations_clarification;
      TextView tvIgnoreBatteryOptimizationsClarification = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnoreBatteryOptimizationsClarification == null) {
        break missingId;
      }

      // Needs no null check since it is the root itself, but the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout viewGroup = (ConstraintLayout) rootView;

      return new FragmentIgnoreBatteryOptimizationBinding((ConstraintLayout) rootView,
          btnIgnoreBatteryOptimizationsIgnore, solnoriaLogo,
          tvIgnoreBatteryOptimizationsClarification, viewGroup);
    }
    // Builds the message from the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
