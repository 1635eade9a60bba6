/*
 * Holds typed references to the views of the fragment_single_trip_info layout, so callers reach
 * each view through a field instead of repeated ID lookups. Control runs from inflate to bind, and
 * from bind to the private constructor. inflate builds the layout and passes its root to bind.
 * bind finds 50 required descendants by ID and wraps the toolbar child in its own nested binding.
 * Only after every lookup succeeds does bind construct an instance, so every public field of a
 * returned binding is non-null. A missing view instead ends in a NullPointerException naming that
 * ID. Apart from these final references the class keeps no state.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.mapbox.maps.MapView;
import com.solnoria.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSingleTripInfoBinding {
  /**
   * The inflated layout's top view, exposed through getRoot. bind casts the passed root to
   * ConstraintLayout, so a layout whose top view is another class fails with a ClassCastException
   * when the instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is final and set once by the constructor, from a view that
   * bind has already confirmed exists.
   */
  @NonNull
  public final LineChart altitudeGraph;

  @NonNull
  public final TextView averageSpeed;

  @NonNull
  public final TextView currentDistance;

  @NonNull
  public final TextView currentDuration;

  @NonNull
  public final TextView maxSpeed;

  @NonNull
  public final LinearLayout poiRl;

  @NonNull
  public final TextView poiTripInfoHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton singleTripHistoryExportCsv;

  @NonNull
  public final LinearLayout singleTripInfoLl;

  /**
   * Found and stored like the other children; this class only keeps the reference and never calls
   * into the map view itself.
   */
  @NonNull
  public final MapView singleTripInfoRouteMapboxMapview;

  @NonNull
  public final NestedScrollView singleTripInfoSv;

  /**
   * Not a view but the binding of an included layout. bind finds the view with ID
   * single_trip_info_toolbar and passes it to ToolbarNewSingleTripInfoBinding.bind, so the
   * toolbar's own children are reached through this object's fields.
   */
  @NonNull
  public final ToolbarNewSingleTripInfoBinding singleTripInfoToolbar;

  @NonNull
  public final LinearLayout speedingLl;

  @NonNull
  public final TextView totalConsumption;

  @NonNull
  public final TextView totalDistanceDrivenTv;

  @NonNull
  public final TextView totalDurationSpeedingTv;

  @NonNull
  public final TextView totalDurationTv;

  @NonNull
  public final TextView totalSpeedingDistanceAboveSpeedLimitTv;

  @NonNull
  public final TextView totalSpeedingFrequencyTv;

  @NonNull
  public final TextView tripDepartureFuel;

  @NonNull
  public final TextView tripDepartureName;

  @NonNull
  public final TextView tripDepartureNameDescription;

  @NonNull
  public final TextView tripDepartureTime;

  @NonNull
  public final TextView tripDepartureTimeDescription;

  @NonNull
  public final TextView tripDestinationFuel;

  @NonNull
  public final TextView tripDestinationName;

  @NonNull
  public final TextView tripDestinationNameDescription;

  @NonNull
  public final TextView tripDestinationTime;

  @NonNull
  public final TextView tripDestinationTimeDescription;

  @NonNull
  public final TextView tripInfoAccident;

  @NonNull
  public final TextView tripInfoAccidentReport;

  @NonNull
  public final TextView tripInfoAppId;

  @NonNull
  public final TextView tripInfoAverageSpeedCamera;

  @NonNull
  public final TextView tripInfoAverageSpeedCameraReport;

  @NonNull
  public final TextView tripInfoCameraFixed;

  @NonNull
  public final TextView tripInfoCameraFixedReport;

  @NonNull
  public final TextView tripInfoCameraRedLight;

  @NonNull
  public final TextView tripInfoCameraRedLightReport;

  @NonNull
  public final TextView tripInfoCarOnShoulder;

  @NonNull
  public final TextView tripInfoCarOnShoulderReport;

  @NonNull
  public final TextView tripInfoDanger;

  @NonNull
  public final TextView tripInfoDangerReport;

  @NonNull
  public final TextView tripInfoPhoneModel;

  @NonNull
  public final TextView tripInfoSpeedCamera;

  @NonNull
  public final TextView tripInfoSpeedCameraReport;

  @NonNull
  public final TextView tripInfoSpeedLimit;

  @NonNull
  public final TextView tripInfoSpeedLimitReport;

  @NonNull
  public final TextView tripInfoUserId;

  @NonNull
  public final TextView tripInfoUsername;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found. The
   * argument order in bind must match this parameter list exactly. Most parameters share the
   * TextView type, so swapping two would still compile but would wire the wrong view to a field.
   */
  private FragmentSingleTripInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart altitudeGraph, @NonNull TextView averageSpeed,
      @NonNull TextView currentDistance, @NonNull TextView currentDuration,
      @NonNull TextView maxSpeed, @NonNull LinearLayout poiRl,
      @NonNull TextView poiTripInfoHeader, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatButton singleTripHistoryExportCsv, @NonNull LinearLayout singleTripInfoLl,
      @NonNull MapView singleTripInfoRouteMapboxMapview, @NonNull NestedScrollView singleTripInfoSv,
      @NonNull ToolbarNewSingleTripInfoBinding singleTripInfoToolbar,
      @NonNull LinearLayout speedingLl, @NonNull TextView totalConsumption,
      @NonNull TextView totalDistanceDrivenTv, @NonNull TextView totalDurationSpeedingTv,
      @NonNull TextView totalDurationTv,
      @NonNull TextView totalSpeedingDistanceAboveSpeedLimitTv,
      @NonNull TextView totalSpeedingFrequencyTv, @NonNull TextView tripDepartureFuel,
      @NonNull TextView tripDepartureName, @NonNull TextView tripDepartureNameDescription,
      @NonNull TextView tripDepartureTime, @NonNull TextView tripDepartureTimeDescription,
      @NonNull TextView tripDestinationFuel, @NonNull TextView tripDestinationName,
      @NonNull TextView tripDestinationNameDescription, @NonNull TextView tripDestinationTime,
      @NonNull TextView tripDestinationTimeDescription, @NonNull TextView tripInfoAccident,
      @NonNull TextView tripInfoAccidentReport, @NonNull TextView tripInfoAppId,
      @NonNull TextView tripInfoAverageSpeedCamera,
      @NonNull TextView tripInfoAverageSpeedCameraReport, @NonNull TextView tripInfoCameraFixed,
      @NonNull TextView tripInfoCameraFixedReport, @NonNull TextView tripInfoCameraRedLight,
      @NonNull TextView tripInfoCameraRedLightReport, @NonNull TextView tripInfoCarOnShoulder,
      @NonNull TextView tripInfoCarOnShoulderReport, @NonNull TextView tripInfoDanger,
      @NonNull TextView tripInfoDangerReport, @NonNull TextView tripInfoPhoneModel,
      @NonNull TextView tripInfoSpeedCamera, @NonNull TextView tripInfoSpeedCameraReport,
      @NonNull TextView tripInfoSpeedLimit, @NonNull TextView tripInfoSpeedLimitReport,
      @NonNull TextView tripInfoUserId, @NonNull TextView tripInfoUsername) {
    // Plain assignments with no checks, because bind has already rejected any null lookup before
    // calling here.
    this.rootView = rootView;
    this.altitudeGraph = altitudeGraph;
    this.averageSpeed = averageSpeed;
    this.currentDistance = currentDistance;
    this.currentDuration = currentDuration;
    this.maxSpeed = maxSpeed;
    this.poiRl = poiRl;
    this.poiTripInfoHeader = poiTripInfoHeader;
    this.recyclerView = recyclerView;
    this.singleTripHistoryExportCsv = singleTripHistoryExportCsv;
    this.singleTripInfoLl = singleTripInfoLl;
    this.singleTripInfoRouteMapboxMapview = singleTripInfoRouteMapboxMapview;
    this.singleTripInfoSv = singleTripInfoSv;
    this.singleTripInfoToolbar = singleTripInfoToolbar;
    this.speedingLl = speedingLl;
    this.totalConsumption = totalConsumption;
    this.totalDistanceDrivenTv = totalDistanceDrivenTv;
    this.totalDurationSpeedingTv = totalDurationSpeedingTv;
    this.totalDurationTv = totalDurationTv;
    this.totalSpeedingDistanceAboveSpeedLimitTv = totalSpeedingDistanceAboveSpeedLimitTv;
    this.totalSpeedingFrequencyTv = totalSpeedingFrequencyTv;
    this.tripDepartureFuel = tripDepartureFuel;
    this.tripDepartureName = tripDepartureName;
    this.tripDepartureNameDescription = tripDepartureNameDescription;
    this.tripDepartureTime = tripDepartureTime;
    this.tripDepartureTimeDescription = tripDepartureTimeDescription;
    this.tripDestinationFuel = tripDestinationFuel;
    this.tripDestinationName = tripDestinationName;
    this.tripDestinationNameDescription = tripDestinationNameDescription;
    this.tripDestinationTime = tripDestinationTime;
    this.tripDestinationTimeDescription = tripDestinationTimeDescription;
    this.tripInfoAccident = tripInfoAccident;
    this.tripInfoAccidentReport = tripInfoAccidentReport;
    this.tripInfoAppId = tripInfoAppId;
    this.tripInfoAverageSpeedCamera = tripInfoAverageSpeedCamera;
    this.tripInfoAverageSpeedCameraReport = tripInfoAverageSpeedCameraReport;
    this.tripInfoCameraFixed = tripInfoCameraFixed;
    this.tripInfoCameraFixedReport = tripInfoCameraFixedReport;
    this.tripInfoCameraRedLight = tripInfoCameraRedLight;
    this.tripInfoCameraRedLightReport = tripInfoCameraRedLightReport;
    this.tripInfoCarOnShoulder = tripInfoCarOnShoulder;
    this.tripInfoCarOnShoulderReport = tripInfoCarOnShoulderReport;
    this.tripInfoDanger = tripInfoDanger;
    this.tripInfoDangerReport = tripInfoDangerReport;
    this.tripInfoPhoneModel = tripInfoPhoneModel;
    this.tripInfoSpeedCamera = tripInfoSpeedCamera;
    this.tripInfoSpeedCameraReport = tripInfoSpeedCameraReport;
    this.tripInfoSpeedLimit = tripInfoSpeedLimit;
    this.tripInfoSpeedLimitReport = tripInfoSpeedLimitReport;
    this.tripInfoUserId = tripInfoUserId;
    this.tripInfoUsername = tripInfoUsername;
  }

  /**
   * Returns the exact object handed to bind, already cast to ConstraintLayout, not a copy.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_single_trip_info and binds it in one step. parent may be null only when
   * attachToParent is false, because a true flag calls parent.addView without a null check.
   */
  @NonNull
  public static FragmentSingleTripInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching. inflate with true would return parent rather
    // than the new layout, and bind needs the layout's own root. Passing parent still lets the
    // inflater create layout params that suit that parent's type.
    View root = inflater.inflate(R.layout.fragment_single_trip_info, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same view tree as attaching during inflation,
      // while root keeps pointing at the new layout.
      parent.addView(root);
    }
    // If any required child is missing from the layout just inflated, the exception from bind
    // surfaces here.
    return bind(root);
  }

  /**
   * Binds a view tree that is already inflated, for example one a fragment inflated itself.
   * rootView must be a ConstraintLayout whose descendants carry every required ID.
   * ViewBindings.findChildViewById searches below rootView, not rootView itself, so an ID placed
   * on the root would count as missing.
   */
  @NonNull
  public static FragmentSingleTripInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block acts as a forward jump: each failed lookup breaks out of it, skipping the
    // return, while id still holds the ID being sought. Example: if average_speed is absent, the
    // altitude_graph lookup succeeds, then id is set to R.id.average_speed. That lookup returns
    // null, so control reaches the throw with that ID. Only the first missing ID in this fixed
    // order is reported, even if several are absent.
    missingId: {
      // These IDs come from the app's R class, so renaming an ID in the layout changes the
      // constant and the name used here must follow.
      id = R.id.altitude_graph;
      LineChart altitudeGraph = (LineChart) ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries the ID. The break leaves all later lookups
      // unrun.
      if (altitudeGraph == null) {
        break missingId;
      }

      id = R.id.average_speed;
      // If two descendants share an ID, the search returns the first one it meets among the root's
      // children in order, and only that one is bound.
      TextView averageSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (averageSpeed == null) {
        break missingId;
      }

      id = R.id.current_distance;
      TextView currentDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentDistance == null) {
        break missingId;
      }

      id = R.id.current_duration;
      TextView currentDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentDuration == null) {
        break missingId;
      }

      id = R.id.max_speed;
      TextView maxSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxSpeed == null) {
        break missingId;
      }

      id = R.id.poi_rl;
      LinearLayout poiRl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (poiRl == null) {
        break missingId;
      }

      id = R.id.poi_trip_info_header;
      TextView poiTripInfoHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (poiTripInfoHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.single_trip_history_export_csv;
      AppCompatButton singleTripHistoryExportCsv = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (singleTripHistoryExportCsv == null) {
        break missingId;
      }

      id = R.id.single_trip_info_ll;
      LinearLayout singleTripInfoLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (singleTripInfoLl == null) {
        break missingId;
      }

      id = R.id.single_trip_info_route_mapbox_mapview;
      // The cast assumes this ID belongs to a MapView or a subclass of it. A different class under
      // the same ID throws ClassCastException here, not the missing-view error.
      MapView singleTripInfoRouteMapboxMapview = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (singleTripInfoRouteMapboxMapview == null) {
        break missingId;
      }

      id = R.id.single_trip_info_sv;
      // The cast ties this ID to androidx NestedScrollView; a plain ScrollView with the same ID
      // would fail the cast.
      NestedScrollView singleTripInfoSv = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (singleTripInfoSv == null) {
        break missingId;
      }

      id = R.id.single_trip_info_toolbar;
      // Fetched as a plain View with no cast, since it is only handed to the included layout's
      // binding rather than stored.
      View singleTripInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (singleTripInfoToolbar == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups. Anything it throws
      // propagates out of this method uncaught, so such a failure appears before any missing ID
      // further down this list can be reported.
      ToolbarNewSingleTripInfoBinding binding_singleTripInfoToolbar = ToolbarNewSingleTripInfoBinding.bind(singleTripInfoToolbar);

      id = R.id.speeding_ll;
      LinearLayout speedingLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (speedingLl == null) {
        break missingId;
      }

      id = R.id.total_consumption;
      TextView totalConsumption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalConsumption == null) {
        break missingId;
      }

      id = R.id.total_distance_driven_tv;
      TextView totalDistanceDrivenTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceDrivenTv == null) {
        break missingId;
      }

      id = R.id.total_duration_speeding_tv;
      TextView totalDurationSpeedingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalDurationSpeedingTv == null) {
        break missingId;
      }

      id = R.id.total_duration_tv;
      TextView totalDurationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalDurationTv == null) {
        break missingId;
      }

      id = R.id.total_speeding_distance_above_speed_limit_tv;
      TextView totalSpeedingDistanceAboveSpeedLimitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalSpeedingDistanceAboveSpeedLimitTv == null) {
        break missingId;
      }

      id = R.id.total_speeding_frequency_tv;
      TextView totalSpeedingFrequencyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalSpeedingFrequencyTv == null) {
        break missingId;
      }

      id = R.id.trip_departure_fuel;
      TextView tripDepartureFuel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripDepartureFuel == null) {
        break missingId;
      }

      id = R.id.trip_departure_name;
      TextView tripDepartureName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripDepartureName == null) {
        break missingId;
      }

      id = R.id.trip_departure_name_description;
      TextView tripDepartureNameDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripDepartureNameDescription == null) {
        break missingId;
      }

      id = R.id.trip_departure_time;
      TextView tripDepartureTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripDepartureTime == null) {
        break missingId;
      }

      id = R.id.trip_departure_time_description;
      TextView tripDepartureTimeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripDepartureTimeDescription == null) {
        break missingId;
      }

      id = R.id.trip_destination_fuel;
      TextView tripDestinationFuel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripDestinationFuel == null) {
        break missingId;
      }

      id = R.id.trip_destination_name;
      TextView tripDestinationName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripDestinationName == null) {
        break missingId;
      }

      id = R.id.trip_destination_name_description;
      TextView tripDestinationNameDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripDestinationNameDescription == null) {
        break missingId;
      }

      id = R.id.trip_destination_time;
      TextView tripDestinationTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripDestinationTime == null) {
        break missingId;
      }

      id = R.id.trip_destination_time_description;
      TextView tripDestinationTimeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripDestinationTimeDescription == null) {
        break missingId;
      }

      id = R.id.trip_info_accident;
      TextView tripInfoAccident = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoAccident == null) {
        break missingId;
      }

      id = R.id.trip_info_accident_report;
      TextView tripInfoAccidentReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoAccidentReport == null) {
        break missingId;
      }

      id = R.id.trip_info_app_id;
      TextView tripInfoAppId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoAppId == null) {
        break missingId;
      }

      id = R.id.trip_info_average_speed_camera;
      TextView tripInfoAverageSpeedCamera = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoAverageSpeedCamera == null) {
        break missingId;
      }

      id = R.id.trip_info_average_speed_camera_report;
      TextView tripInfoAverageSpeedCameraReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoAverageSpeedCameraReport == null) {
        break missingId;
      }

      id = R.id.trip_info_camera_fixed;
      TextView tripInfoCameraFixed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoCameraFixed == null) {
        break missingId;
      }

      id = R.id.trip_info_camera_fixed_report;
      TextView tripInfoCameraFixedReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoCameraFixedReport == null) {
        break missingId;
      }

      id = R.id.trip_info_camera_red_light;
      TextView tripInfoCameraRedLight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoCameraRedLight == null) {
        break missingId;
      }

      id = R.id.trip_info_camera_red_light_report;
      TextView tripInfoCameraRedLightReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoCameraRedLightReport == null) {
        break missingId;
      }

      id = R.id.trip_info_car_on_shoulder;
      TextView tripInfoCarOnShoulder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoCarOnShoulder == null) {
        break missingId;
      }

      id = R.id.trip_info_car_on_shoulder_report;
      TextView tripInfoCarOnShoulderReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoCarOnShoulderReport == null) {
        break missingId;
      }

      id = R.id.trip_info_danger;
      TextView tripInfoDanger = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoDanger == null) {
        break missingId;
      }

      id = R.id.trip_info_danger_report;
      TextView tripInfoDangerReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoDangerReport == null) {
        break missingId;
      }

      id = R.id.trip_info_phone_model;
      TextView tripInfoPhoneModel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoPhoneModel == null) {
        break missingId;
      }

      id = R.id.trip_info_speed_camera;
      TextView tripInfoSpeedCamera = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoSpeedCamera == null) {
        break missingId;
      }

      id = R.id.trip_info_speed_camera_report;
      TextView tripInfoSpeedCameraReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoSpeedCameraReport == null) {
        break missingId;
      }

      id = R.id.trip_info_speed_limit;
      TextView tripInfoSpeedLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoSpeedLimit == null) {
        break missingId;
      }

      id = R.id.trip_info_speed_limit_report;
      TextView tripInfoSpeedLimitReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoSpeedLimitReport == null) {
        break missingId;
      }

      id = R.id.trip_info_user_id;
      TextView tripInfoUserId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoUserId == null) {
        break missingId;
      }

      // Last of the 50 lookups; passing this check means the whole block completed without a
      // break.
      id = R.id.trip_info_username;
      TextView tripInfoUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInfoUsername == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to ConstraintLayout only here,
      // after the children were found, so a root of another class fails at this point, not before
      // the searches.
      return new FragmentSingleTripInfoBinding((ConstraintLayout) rootView, altitudeGraph,
          averageSpeed, currentDistance, currentDuration, maxSpeed, poiRl, poiTripInfoHeader,
          recyclerView, singleTripHistoryExportCsv, singleTripInfoLl, singleTripInfoRouteMapboxMapview,
          singleTripInfoSv, binding_singleTripInfoToolbar, speedingLl, totalConsumption,
          totalDistanceDrivenTv, totalDurationSpeedingTv, totalDurationTv,
          totalSpeedingDistanceAboveSpeedLimitTv, totalSpeedingFrequencyTv, tripDepartureFuel,
          tripDepartureName, tripDepartureNameDescription, tripDepartureTime,
          tripDepartureTimeDescription, tripDestinationFuel, tripDestinationName,
          tripDestinationNameDescription, tripDestinationTime, tripDestinationTimeDescription,
          tripInfoAccident, tripInfoAccidentReport, tripInfoAppId, tripInfoAverageSpeedCamera,
          tripInfoAverageSpeedCameraReport, tripInfoCameraFixed, tripInfoCameraFixedReport,
          tripInfoCameraRedLight, tripInfoCameraRedLightReport, tripInfoCarOnShoulder,
          tripInfoCarOnShoulderReport, tripInfoDanger, tripInfoDangerReport, tripInfoPhoneModel,
          tripInfoSpeedCamera, tripInfoSpeedCameraReport, tripInfoSpeedLimit, tripInfoSpeedLimitReport,
          tripInfoUserId, tripInfoUsername);
    }
    // Turns the integer ID into its full resource name in package:type/entry form, so the message
    // shows the layout ID rather than a raw number. For example, a missing max_speed yields a name
    // ending in id/max_speed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers treat every field of a returned binding as
    // present, without checking each one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
