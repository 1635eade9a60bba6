/*
 * Wraps the speedometer layout, whose ConstraintLayout root holds nine named children: a filler
 * view, three images, a speed text, a speed-limit text, and a LinearLayout with distance and time
 * unit texts. inflate builds the view tree and hands it to bind, which looks up all nine ids in a
 * fixed order. It builds the binding only when every one is present; otherwise it throws, naming
 * the first missing id. The fields are final, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class SpeedometerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget that carries right_filler passes the lookup without a type
   * check.
   */
  @NonNull
  public final View rightFiller;

  @NonNull
  public final ImageView speedometerBackgroundImage;

  @NonNull
  public final ImageView speedometerSpeedingAlertBadge;

  @NonNull
  public final ImageView speedometerSpeedlimit;

  @NonNull
  public final TextView speedometerSpeedlimitText;

  @NonNull
  public final TextView speedometerText;

  /**
   * The unit container is a LinearLayout; its two text fields below are looked up separately by
   * their own ids, not through this field.
   */
  @NonNull
  public final LinearLayout speedometerUnit;

  @NonNull
  public final TextView speedometerUnitDistance;

  @NonNull
  public final TextView speedometerUnitTime;

  private SpeedometerBinding(@NonNull ConstraintLayout rootView, @NonNull View rightFiller,
      @NonNull ImageView speedometerBackgroundImage,
      @NonNull ImageView speedometerSpeedingAlertBadge,
      @NonNull ImageView speedometerSpeedlimit, @NonNull TextView speedometerSpeedlimitText,
      @NonNull TextView speedometerText, @NonNull LinearLayout speedometerUnit,
      @NonNull TextView speedometerUnitDistance, @NonNull TextView speedometerUnitTime) {
    this.rootView = rootView;
    this.rightFiller = rightFiller;
    this.speedometerBackgroundImage = speedometerBackgroundImage;
    this.speedometerSpeedingAlertBadge = speedometerSpeedingAlertBadge;
    this.speedometerSpeedlimit = speedometerSpeedlimit;
    this.speedometerSpeedlimitText = speedometerSpeedlimitText;
    this.speedometerText = speedometerText;
    this.speedometerUnit = speedometerUnit;
    this.speedometerUnitDistance = speedometerUnitDistance;
    this.speedometerUnitTime = speedometerUnitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params from that parent while keeping attachment
    // under this method's control. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.speedometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedometerBinding bind(@NonNull View rootView) {
    // Breaks to the error path with the id of the first missing child view.
    int id;
    // Order decides the error: if speedometer_speedlimit and speedometer_unit are both missing,
    // the fourth check fails first, so the message names speedometer_speedlimit.
    missingId: {
      id = R.id.right_filler;
      View rightFiller = ViewBindings.findChildViewById(rootView, id);
      if (rightFiller == null) {
        break missingId;
      }

      id = R.id.speedometer_background_image;
      // Each typed assignment fails with ClassCastException if the view under the id has a
      // different type, for example a TextView where an ImageView is expected.
      ImageView speedometerBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (speedometerBackgroundImage == null) {
        break missingId;
      }

      id = R.id.speedometer_speeding_alert_badge;
      ImageView speedometerSpeedingAlertBadge = ViewBindings.findChildViewById(rootView, id);
      if (speedometerSpeedingAlertBadge == null) {
        break missingId;
      }

      id = R.id.speedometer_speedlimit;
      ImageView speedometerSpeedlimit = ViewBindings.findChildViewById(rootView, id);
      if (speedometerSpeedlimit == null) {
        break missingId;
      }

      id = R.id.speedometer_speedlimit_text;
      TextView speedometerSpeedlimitText = ViewBindings.findChildViewById(rootView, id);
      if (speedometerSpeedlimitText == null) {
        break missingId;
      }

      id = R.id.speedometer_text;
      TextView speedometerText = ViewBindings.findChildViewById(rootView, id);
      if (speedometerText == null) {
        break missingId;
      }

      id = R.id.speedometer_unit;
      // Any lookup that returns null jumps straight past the constructor call, so no partly filled
      // binding is ever created.
      LinearLayout speedometerUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedometerUnit == null) {
        break missingId;
      }

      id = R.id.speedometer_unit_distance;
      TextView speedometerUnitDistance = ViewBindings.findChildViewById(rootView, id);
      if (speedometerUnitDistance == null) {
        break missingId;
      }

      id = R.id.speedometer_unit_time;
      TextView speedometerUnitTime = ViewBindings.findChildViewById(rootView, id);
      if (speedometerUnitTime == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException for any other root type, and
      // runs only after all nine children were found.
      return new SpeedometerBinding((ConstraintLayout) rootView, rightFiller,
          speedometerBackgroundImage, speedometerSpeedingAlertBadge, speedometerSpeedlimit,
          speedometerSpeedlimitText, speedometerText, speedometerUnit, speedometerUnitDistance,
          speedometerUnitTime);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null;
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
