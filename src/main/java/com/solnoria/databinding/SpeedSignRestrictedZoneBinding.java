/*
 * Binds the speed_sign_restricted_zone layout to typed fields. Both inflate overloads inflate the
 * layout and pass its root to bind, which finds the single label child by id and builds the
 * binding. A root without that label throws NullPointerException carrying the id's resource name.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

/**
 * Holds the restricted zone speed sign: its root frame and the label that shows the speed. Every
 * field is non-null once bind returns.
 */
public final class SpeedSignRestrictedZoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSpeedSignRestrictedZoneSignLabel;

  private SpeedSignRestrictedZoneBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSpeedSignRestrictedZoneSignLabel) {
    this.rootView = rootView;
    this.tvSpeedSignRestrictedZoneSignLabel = tvSpeedSignRestrictedZoneSignLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedSignRestrictedZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedSignRestrictedZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout's own root, not the parent, comes back and reaches
    // bind.
    View root = inflater.inflate(R.layout.speed_sign_restricted_zone, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here; the one-argument
      // inflate passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedSignRestrictedZoneBinding bind(@NonNull View rootView) {
    // Breaks to the error path with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.tv_speed_sign_restricted_zone_sign_label;
      TextView tvSpeedSignRestrictedZoneSignLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedSignRestrictedZoneSignLabel == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; any other root type throws ClassCastException.
      return new SpeedSignRestrictedZoneBinding((FrameLayout) rootView,
          tvSpeedSignRestrictedZoneSignLabel);
    }
    // Reached only through the break, so id still holds the label's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
