/*
 * Wraps the speed_sign_unrestricted_pin layout, a FrameLayout root with one ImageView child, and
 * exposes that child as a field. Both inflate overloads end in bind, which either returns a
 * binding holding both views or throws, naming the missing id.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class SpeedSignUnrestrictedPinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the ImageView found under id tv_pending_speed_limit_pin_speed; callers use it as an
   * image view, not a text view.
   */
  @NonNull
  public final ImageView tvPendingSpeedLimitPinSpeed;

  private SpeedSignUnrestrictedPinBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView tvPendingSpeedLimitPinSpeed) {
    this.rootView = rootView;
    this.tvPendingSpeedLimitPinSpeed = tvPendingSpeedLimitPinSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedSignUnrestrictedPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedSignUnrestrictedPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching but still passes the parent so the root's layout params suit it.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.speed_sign_unrestricted_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedSignUnrestrictedPinBinding bind(@NonNull View rootView) {
    // Breaks to the error path with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_pending_speed_limit_pin_speed;
      // A view under this id that is not an ImageView throws ClassCastException here rather than
      // reaching the missing-view message.
      ImageView tvPendingSpeedLimitPinSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingSpeedLimitPinSpeed == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws; it is reached only after the child
      // lookup succeeded.
      return new SpeedSignUnrestrictedPinBinding((FrameLayout) rootView, tvPendingSpeedLimitPinSpeed);
    }
    // Reached only when the single lookup returned null, so id always holds
    // tv_pending_speed_limit_pin_speed here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
