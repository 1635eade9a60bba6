/*
 * Binds the report_speed_limit_button layout, rooted at a ConstraintLayout, to typed views and to
 * two nested bindings for included sign layouts. inflate creates the tree and calls bind, which
 * looks up each id in order. For the two include ids, bind passes the found view on to the nested
 * class's own bind, so the whole nested tree is bound in one call. Any lookup that fails stops
 * binding and throws with the resource name of the failing id.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class ReportSpeedLimitButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReportSpeedLimitButtonRecommended;

  @NonNull
  public final ConstraintLayout clReportSpeedLimitButtonRestricted;

  /**
   * Holds a binding object for the included layout rather than its root view; that layout's views
   * are reached through this object's fields.
   */
  @NonNull
  public final SpeedSignRecommendedZoneBinding inclReportSpeedLimitButtonRecommendedZone;

  @NonNull
  public final SpeedSignRestrictedZoneBinding inclReportSpeedLimitButtonRestrictedZone;

  @NonNull
  public final TextView tvReportSpeedLimitButtonLabelRecommended;

  @NonNull
  public final TextView tvReportSpeedLimitButtonLabelRestricted;

  /**
   * Typed as plain View, so bind does no narrowing and accepts any view class with this id.
   */
  @NonNull
  public final View vReportSpeedLimitButtonStatusIcon;

  private ReportSpeedLimitButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReportSpeedLimitButtonRecommended,
      @NonNull ConstraintLayout clReportSpeedLimitButtonRestricted,
      @NonNull SpeedSignRecommendedZoneBinding inclReportSpeedLimitButtonRecommendedZone,
      @NonNull SpeedSignRestrictedZoneBinding inclReportSpeedLimitButtonRestrictedZone,
      @NonNull TextView tvReportSpeedLimitButtonLabelRecommended,
      @NonNull TextView tvReportSpeedLimitButtonLabelRestricted,
      @NonNull View vReportSpeedLimitButtonStatusIcon) {
    this.rootView = rootView;
    this.clReportSpeedLimitButtonRecommended = clReportSpeedLimitButtonRecommended;
    this.clReportSpeedLimitButtonRestricted = clReportSpeedLimitButtonRestricted;
    this.inclReportSpeedLimitButtonRecommendedZone = inclReportSpeedLimitButtonRecommendedZone;
    this.inclReportSpeedLimitButtonRestrictedZone = inclReportSpeedLimitButtonRestrictedZone;
    this.tvReportSpeedLimitButtonLabelRecommended = tvReportSpeedLimitButtonLabelRecommended;
    this.tvReportSpeedLimitButtonLabelRestricted = tvReportSpeedLimitButtonLabelRestricted;
    this.vReportSpeedLimitButtonStatusIcon = vReportSpeedLimitButtonStatusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportSpeedLimitButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportSpeedLimitButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets attachToRoot false, so it returns the layout root itself. Attaching is left to
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.report_speed_limit_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportSpeedLimitButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so on a break it names the view that was not found.
    missingId: {
      id = R.id.cl_report_speed_limit_button_recommended;
      ConstraintLayout clReportSpeedLimitButtonRecommended = ViewBindings.findChildViewById(rootView, id);
      if (clReportSpeedLimitButtonRecommended == null) {
        break missingId;
      }

      id = R.id.cl_report_speed_limit_button_restricted;
      ConstraintLayout clReportSpeedLimitButtonRestricted = ViewBindings.findChildViewById(rootView, id);
      if (clReportSpeedLimitButtonRestricted == null) {
        break missingId;
      }

      id = R.id.incl_report_speed_limit_button_recommended_zone;
      // The include's root is found only as a plain View; the nested bind on the next line gives
      // it a typed wrapper.
      View inclReportSpeedLimitButtonRecommendedZone = ViewBindings.findChildViewById(rootView, id);
      if (inclReportSpeedLimitButtonRecommendedZone == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and outside any try. An exception from
      // it passes straight out of this method, the later ids are never checked, and it does not go
      // through the missing-id path below.
      SpeedSignRecommendedZoneBinding binding_inclReportSpeedLimitButtonRecommendedZone = SpeedSignRecommendedZoneBinding.bind(inclReportSpeedLimitButtonRecommendedZone);

      id = R.id.incl_report_speed_limit_button_restricted_zone;
      View inclReportSpeedLimitButtonRestrictedZone = ViewBindings.findChildViewById(rootView, id);
      if (inclReportSpeedLimitButtonRestrictedZone == null) {
        break missingId;
      }
      SpeedSignRestrictedZoneBinding binding_inclReportSpeedLimitButtonRestrictedZone = SpeedSignRestrictedZoneBinding.bind(inclReportSpeedLimitButtonRestrictedZone);

      id = R.id.tv_report_speed_limit_button_label_recommended;
      TextView tvReportSpeedLimitButtonLabelRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSpeedLimitButtonLabelRecommended == null) {
        break missingId;
      }

      id = R.id.tv_report_speed_limit_button_label_restricted;
      TextView tvReportSpeedLimitButtonLabelRestricted = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSpeedLimitButtonLabelRestricted == null) {
        break missingId;
      }

      id = R.id.v_report_speed_limit_button_status_icon;
      View vReportSpeedLimitButtonStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (vReportSpeedLimitButtonStatusIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after every lookup and both nested binds succeed.
      return new ReportSpeedLimitButtonBinding((ConstraintLayout) rootView,
          clReportSpeedLimitButtonRecommended, clReportSpeedLimitButtonRestricted,
          binding_inclReportSpeedLimitButtonRecommendedZone,
          binding_inclReportSpeedLimitButtonRestrictedZone, tvReportSpeedLimitButtonLabelRecommended,
          tvReportSpeedLimitButtonLabelRestricted, vReportSpeedLimitButtonStatusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
