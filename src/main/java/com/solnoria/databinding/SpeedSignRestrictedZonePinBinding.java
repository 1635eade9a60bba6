/*
 * Wraps the speed_sign_restricted_zone_pin layout so callers reach its FrameLayout root, its
 * ImageView and its TextView through fields instead of repeated lookups. Both inflate overloads
 * end in bind, which finds each child by id and either builds the instance or throws, naming the
 * first id it could not find.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class SpeedSignRestrictedZonePinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPendingSpeedLimitPinSpeedStatus;

  @NonNull
  public final TextView tvPendingSpeedLimitPinSpeed;

  private SpeedSignRestrictedZonePinBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPendingSpeedLimitPinSpeedStatus,
      @NonNull TextView tvPendingSpeedLimitPinSpeed) {
    this.rootView = rootView;
    this.ivPendingSpeedLimitPinSpeedStatus = ivPendingSpeedLimitPinSpeedStatus;
    this.tvPendingSpeedLimitPinSpeed = tvPendingSpeedLimitPinSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedSignRestrictedZonePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedSignRestrictedZonePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params made for that parent, but attaching is
    // left to the step below. When attachToParent is true the parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.speed_sign_restricted_zone_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedSignRestrictedZonePinBinding bind(@NonNull View rootView) {
    // Breaks to the error path with the id of the first missing child view.
    int id;
    // Lookups run in field order, so if both children are missing the message names
    // iv_pending_speed_limit_pin_speed_status, not the text view's id.
    missingId: {
      id = R.id.iv_pending_speed_limit_pin_speed_status;
      // If the view under this id is not an ImageView, the assignment throws ClassCastException
      // instead of taking the missing path.
      ImageView ivPendingSpeedLimitPinSpeedStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPendingSpeedLimitPinSpeedStatus == null) {
        break missingId;
      }

      id = R.id.tv_pending_speed_limit_pin_speed;
      TextView tvPendingSpeedLimitPinSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingSpeedLimitPinSpeed == null) {
        break missingId;
      }

      // The cast runs only after both children are found, and throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new SpeedSignRestrictedZonePinBinding((FrameLayout) rootView,
          ivPendingSpeedLimitPinSpeedStatus, tvPendingSpeedLimitPinSpeed);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
