/*
 * Binds the view_group_report layout, keeping the root RelativeLayout, five report controls and an
 * inner RelativeLayout as typed fields. The inflate overloads create the tree and pass it to bind.
 * bind resolves six children by id in a fixed order and only then calls the private constructor.
 * The first id that cannot be found aborts with a NullPointerException carrying its resource name,
 * so a constructed binding never holds a null field.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class ViewGroupReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, and bind assigns its lookup result to this type, so the layout must
   * declare this id on a LinearLayout or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout imageViewButtonReportCarOnShoulder;

  @NonNull
  public final AppCompatImageView imageViewButtonReportClose;

  @NonNull
  public final LinearLayout imageViewButtonReportMobileSpeedCamera;

  @NonNull
  public final AppCompatImageView imageViewButtonReportOpen;

  @NonNull
  public final LinearLayout imageViewButtonReportUnknownIncident;

  /**
   * Found by id under the root in bind, so it is a separate view from the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout viewGroupReport;

  private ViewGroupReportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout imageViewButtonReportCarOnShoulder,
      @NonNull AppCompatImageView imageViewButtonReportClose,
      @NonNull LinearLayout imageViewButtonReportMobileSpeedCamera,
      @NonNull AppCompatImageView imageViewButtonReportOpen,
      @NonNull LinearLayout imageViewButtonReportUnknownIncident,
      @NonNull RelativeLayout viewGroupReport) {
    this.rootView = rootView;
    this.imageViewButtonReportCarOnShoulder = imageViewButtonReportCarOnShoulder;
    this.imageViewButtonReportClose = imageViewButtonReportClose;
    this.imageViewButtonReportMobileSpeedCamera = imageViewButtonReportMobileSpeedCamera;
    this.imageViewButtonReportOpen = imageViewButtonReportOpen;
    this.imageViewButtonReportUnknownIncident = imageViewButtonReportUnknownIncident;
    this.viewGroupReport = viewGroupReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the result equal to the inflated
    // layout, whereas attaching during inflation would return the parent instead. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.view_group_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if both the close
    // and open buttons are absent, only image_view_button_report_close is reported, because id
    // still holds that value when control leaves the block.
    missingId: {
      id = R.id.image_view_button_report_car_on_shoulder;
      LinearLayout imageViewButtonReportCarOnShoulder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonReportCarOnShoulder == null) {
        break missingId;
      }

      id = R.id.image_view_button_report_close;
      AppCompatImageView imageViewButtonReportClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonReportClose == null) {
        break missingId;
      }

      id = R.id.image_view_button_report_mobile_speed_camera;
      LinearLayout imageViewButtonReportMobileSpeedCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonReportMobileSpeedCamera == null) {
        break missingId;
      }

      id = R.id.image_view_button_report_open;
      AppCompatImageView imageViewButtonReportOpen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonReportOpen == null) {
        break missingId;
      }

      id = R.id.image_view_button_report_unknown_incident;
      LinearLayout imageViewButtonReportUnknownIncident = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonReportUnknownIncident == null) {
        break missingId;
      }

      id = R.id.view_group_report;
      RelativeLayout viewGroupReport = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupReport == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException, and only after all six lookups have succeeded.
      return new ViewGroupReportBinding((RelativeLayout) rootView,
          imageViewButtonReportCarOnShoulder, imageViewButtonReportClose,
          imageViewButtonReportMobileSpeedCamera, imageViewButtonReportOpen,
          imageViewButtonReportUnknownIncident, viewGroupReport);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
