/*
 * Turns the inflated black-screen layout into one object holding typed references to its views, so
 * callers can reach each child without their own ID lookups. Either inflate overload inflates the
 * layout and passes the root to bind. bind searches the tree for each ID in a fixed order, wraps
 * the snackbars and toolbar includes in their own binding classes, and builds the instance through
 * the private constructor. A required view that is not found stops binding with a
 * NullPointerException naming that ID, while four views may be missing and are then stored as
 * null. The instance holds no state beyond these references.
 */
package com.solnoria.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentBlackScreenBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView appCompatImageViewPoiEvent;

  public final AppCompatImageView blackScreenNoAlarmBackground;

  /**
   * Null when the layout has no view with this ID, since bind does not check it; the same holds
   * for tvBlackScreenCancelReporting, vBlackScreenReportingDivider and viewGroupBottom, so callers
   * must null-check these four.
   */
  public final Group clGrpBlackScreenAlarm;

  public final ComposeView composeViewSpeedLimit;

  public final ComposeView composeViewUpcomingSpeedLimit;

  public final Group grpBlackScreenReportingConfirmationContent;

  public final ImageView ivBlackScreenLaunchReporting;

  public final ImageView ivBlackScreenReportingConfirmationCheckmark;

  public final LinearLayout layoutDistanceText;

  public final FragmentContainerView reportingContainer;

  /**
   * Binding for the included snackbars layout, built by SnackbarsBinding.bind on the view found
   * under R.id.snackbars rather than the raw view itself.
   */
  public final SnackbarsBinding snackbars;

  public final AppCompatImageView speedingAlertBadge;

  public final ComposeView speedometer;

  public final TextView textViewPoiDistance;

  public final TextView textViewPoiDistanceUnit;

  public final TextView textViewPoiRoadAndCityName;

  /**
   * Binding for the included toolbar, built the same way from the view under R.id.toolbar.
   */
  public final ToolbarMainBinding toolbar;

  public final TextView tvBlackScreenCancelReporting;

  public final TextView tvBlackScreenTripInfo;

  public final View vBlackScreenReportingConfirmationBackground;

  public final View vBlackScreenReportingDivider;

  public final ConstraintLayout viewGroupAlarm;

  public final LinearLayout viewGroupBottom;

  /**
   * Only stores what bind found; no argument is checked here, so the non-null guarantee for
   * required views comes entirely from bind.
   */
  private FragmentBlackScreenBinding(ConstraintLayout rootView,
      AppCompatImageView appCompatImageViewPoiEvent,
      AppCompatImageView blackScreenNoAlarmBackground,
      Group clGrpBlackScreenAlarm, ComposeView composeViewSpeedLimit,
      ComposeView composeViewUpcomingSpeedLimit,
      Group grpBlackScreenReportingConfirmationContent,
      ImageView ivBlackScreenLaunchReporting,
      ImageView ivBlackScreenReportingConfirmationCheckmark,
      LinearLayout layoutDistanceText, FragmentContainerView reportingContainer,
      SnackbarsBinding snackbars, AppCompatImageView speedingAlertBadge,
      ComposeView speedometer, TextView textViewPoiDistance,
      TextView textViewPoiDistanceUnit, TextView textViewPoiRoadAndCityName,
      ToolbarMainBinding toolbar, TextView tvBlackScreenCancelReporting,
      TextView tvBlackScreenTripInfo,
      View vBlackScreenReportingConfirmationBackground,
      View vBlackScreenReportingDivider, ConstraintLayout viewGroupAlarm,
      LinearLayout viewGroupBottom) {
    this.rootView = rootView;
    this.appCompatImageViewPoiEvent = appCompatImageViewPoiEvent;
    this.blackScreenNoAlarmBackground = blackScreenNoAlarmBackground;
    this.clGrpBlackScreenAlarm = clGrpBlackScreenAlarm;
    this.composeViewSpeedLimit = composeViewSpeedLimit;
    this.composeViewUpcomingSpeedLimit = composeViewUpcomingSpeedLimit;
    this.grpBlackScreenReportingConfirmationContent = grpBlackScreenReportingConfirmationContent;
    this.ivBlackScreenLaunchReporting = ivBlackScreenLaunchReporting;
    this.ivBlackScreenReportingConfirmationCheckmark = ivBlackScreenReportingConfirmationCheckmark;
    this.layoutDistanceText = layoutDistanceText;
    this.reportingContainer = reportingContainer;
    this.snackbars = snackbars;
    this.speedingAlertBadge = speedingAlertBadge;
    this.speedometer = speedometer;
    this.textViewPoiDistance = textViewPoiDistance;
    this.textViewPoiDistanceUnit = textViewPoiDistanceUnit;
    this.textViewPoiRoadAndCityName = textViewPoiRoadAndCityName;
    this.toolbar = toolbar;
    this.tvBlackScreenCancelReporting = tvBlackScreenCancelReporting;
    this.tvBlackScreenTripInfo = tvBlackScreenTripInfo;
    this.vBlackScreenReportingConfirmationBackground = vBlackScreenReportingConfirmationBackground;
    this.vBlackScreenReportingDivider = vBlackScreenReportingDivider;
    this.viewGroupAlarm = viewGroupAlarm;
    this.viewGroupBottom = viewGroupBottom;
  }

  /**
   * Returns the layout's top-level view, the one to return from a fragment's onCreateView or add
   * to a container.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }


  /**
   * Inflates with no parent and no attachment; the caller adds getRoot() to a container itself.
   */
  public static FragmentBlackScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBlackScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent is used only to generate layout params
    // and the view is added by hand below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_black_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  /**
   * Works on any root of this layout, whether it came from inflate or was inflated elsewhere; the
   * root must be a ConstraintLayout or the cast at construction throws ClassCastException.
   */
  public static FragmentBlackScreenBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed required lookup jump to the shared error path. Because
    // id is assigned before each search, id still holds the ID that failed when control leaves the
    // block. Lookups run in a fixed order, so if several views are missing only the first in this
    // sequence is reported.
    missingId: {
      id = R.id.app_compat_image_view_poi_event;
      AppCompatImageView appCompatImageViewPoiEvent = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageViewPoiEvent == null) {
        break missingId;
      }

      id = R.id.blackScreen_no_alarm_background;
      AppCompatImageView blackScreenNoAlarmBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (blackScreenNoAlarmBackground == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.clGrp_blackScreen_alarm;
      // Unlike the required lookups, no null check follows, so a missing group flows into the
      // constructor as null.
      Group clGrpBlackScreenAlarm = (Group) ViewBindings.findChildViewById(rootView, id);

      id = R.id.compose_view_speed_limit;
      ComposeView composeViewSpeedLimit = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeViewSpeedLimit == null) {
        break missingId;
      }

      id = R.id.compose_view_upcoming_speed_limit;
      ComposeView composeViewUpcomingSpeedLimit = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeViewUpcomingSpeedLimit == null) {
        break missingId;
      }

      id = R.id.grp_black_screen_reporting_confirmation_content;
      Group grpBlackScreenReportingConfirmationContent = (Group) ViewBindings.findChildViewById(rootView, id);
      if (grpBlackScreenReportingConfirmationContent == null) {
        break missingId;
      }

      id = R.id.iv_black_screen_launch_reporting;
      ImageView ivBlackScreenLaunchReporting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlackScreenLaunchReporting == null) {
        break missingId;
      }

      id = R.id.iv_black_screen_reporting_confirmation_checkmark;
      ImageView ivBlackScreenReportingConfirmationCheckmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlackScreenReportingConfirmationCheckmark == null) {
        break missingId;
      }

      id = R.id.layout_distance_text;
      LinearLayout layoutDistanceText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDistanceText == null) {
        break missingId;
      }

      id = R.id.reporting_container;
      FragmentContainerView reportingContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (reportingContainer == null) {
        break missingId;
      }

      id = R.id.snackbars;
      // Fetched as a plain View and checked before SnackbarsBinding.bind, so the nested binding
      // never receives null.
      View snackbars = ViewBindings.findChildViewById(rootView, id);
      if (snackbars == null) {
        break missingId;
      }
      SnackbarsBinding binding_snackbars = SnackbarsBinding.bind(snackbars);

      id = R.id.speeding_alert_badge;
      AppCompatImageView speedingAlertBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (speedingAlertBadge == null) {
        break missingId;
      }

      id = R.id.speedometer;
      ComposeView speedometer = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (speedometer == null) {
        break missingId;
      }

      id = R.id.text_view_poi_distance;
      TextView textViewPoiDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPoiDistance == null) {
        break missingId;
      }

      id = R.id.text_view_poi_distance_unit;
      TextView textViewPoiDistanceUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPoiDistanceUnit == null) {
        break missingId;
      }

      id = R.id.text_view_poi_road_and_city_name;
      TextView textViewPoiRoadAndCityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPoiRoadAndCityName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped only after its null check passes, so a missing toolbar is
      // reported under R.id.toolbar rather than passed as null to ToolbarMainBinding.bind.
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      // Optional view: may be absent in some layout variants
      id = R.id.tv_black_screen_cancel_reporting;
      TextView tvBlackScreenCancelReporting = (TextView) ViewBindings.findChildViewById(rootView, id);

      // Overwriting id after an optional lookup is harmless: optional steps never leave the block,
      // so id only matters when a required lookup fails.
      id = R.id.tv_blackScreen_tripInfo;
      TextView tvBlackScreenTripInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlackScreenTripInfo == null) {
        break missingId;
      }

      id = R.id.v_black_screen_reporting_confirmation_background;
      View vBlackScreenReportingConfirmationBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBlackScreenReportingConfirmationBackground == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.v_black_screen_reporting_divider;
      View vBlackScreenReportingDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view_group_alarm;
      ConstraintLayout viewGroupAlarm = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewGroupAlarm == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.view_group_bottom;
      // Last lookup; reaching the return means every required view was found.
      LinearLayout viewGroupBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

      // The root is cast rather than looked up, so this throws ClassCastException if the layout's
      // top-level view is not a ConstraintLayout. Arguments must match the constructor's parameter
      // order exactly, since several share a type.
      return new FragmentBlackScreenBinding((ConstraintLayout) rootView, appCompatImageViewPoiEvent,
          blackScreenNoAlarmBackground, clGrpBlackScreenAlarm, composeViewSpeedLimit,
          composeViewUpcomingSpeedLimit, grpBlackScreenReportingConfirmationContent,
          ivBlackScreenLaunchReporting, ivBlackScreenReportingConfirmationCheckmark,
          layoutDistanceText, reportingContainer, binding_snackbars, speedingAlertBadge, speedometer,
          textViewPoiDistance, textViewPoiDistanceUnit, textViewPoiRoadAndCityName, binding_toolbar,
          tvBlackScreenCancelReporting, tvBlackScreenTripInfo,
          vBlackScreenReportingConfirmationBackground, vBlackScreenReportingDivider,
          viewGroupAlarm, viewGroupBottom);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name, such as one ending in id/speedometer, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
