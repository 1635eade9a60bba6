/*
 * Binds the route_status_big_view_content layout to eleven typed children: an end-navigation
 * button, arrival, distance and duration values each paired with a unit text, a destination
 * address, a title, a LinearLayout status strip and a plain view. bind resolves them in
 * declaration order, stops at the first absent id, and builds a holder with final fields around
 * the ConstraintLayout root. Both inflate overloads end in the same bind, and
 * RouteStatusBigViewBinding calls bind directly on its included content view.
 */
package com.solnoria.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class RouteStatusBigViewContentBinding {
  private final ConstraintLayout rootView;

  public final Button navigationEndBtn;

  /**
   * Value and unit are separate TextViews, so callers set each one on its own.
   */
  public final TextView routeArrivalTimeEstimation;

  public final TextView routeArrivalTimeEstimationUnit;

  public final TextView routeDestinationAddress;

  public final TextView routeDistanceEstimation;

  public final TextView routeDistanceEstimationUnit;

  public final TextView routeDurationEstimation;

  public final TextView routeDurationEstimationUnit;

  public final TextView routeRouteTitle;

  /**
   * Typed as LinearLayout, so callers can use ViewGroup methods on it without a cast.
   */
  public final LinearLayout topStatus;

  public final View view;

  private RouteStatusBigViewContentBinding(ConstraintLayout rootView,
      Button navigationEndBtn, TextView routeArrivalTimeEstimation,
      TextView routeArrivalTimeEstimationUnit, TextView routeDestinationAddress,
      TextView routeDistanceEstimation, TextView routeDistanceEstimationUnit,
      TextView routeDurationEstimation, TextView routeDurationEstimationUnit,
      TextView routeRouteTitle, LinearLayout topStatus, View view) {
    this.rootView = rootView;
    this.navigationEndBtn = navigationEndBtn;
    this.routeArrivalTimeEstimation = routeArrivalTimeEstimation;
    this.routeArrivalTimeEstimationUnit = routeArrivalTimeEstimationUnit;
    this.routeDestinationAddress = routeDestinationAddress;
    this.routeDistanceEstimation = routeDistanceEstimation;
    this.routeDistanceEstimationUnit = routeDistanceEstimationUnit;
    this.routeDurationEstimation = routeDurationEstimation;
    this.routeDurationEstimationUnit = routeDurationEstimationUnit;
    this.routeRouteTitle = routeRouteTitle;
    this.topStatus = topStatus;
    this.view = view;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the result is detached and the root layout params from the XML are
   * dropped.
   */
  public static RouteStatusBigViewContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation; attaching happens through addView when
   * attachToParent is true, which needs a non-null parent.
   */
  public static RouteStatusBigViewContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_status_big_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RouteStatusBigViewContentBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup; for example, a layout lacking only
    // route_duration_estimation_unit passes seven checks and breaks on the eighth with id set to
    // that view.
    missingId: {
      id = R.id.navigation_end_btn;
      Button navigationEndBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (navigationEndBtn == null) {
        break missingId;
      }

      id = R.id.route_arrival_time_estimation;
      TextView routeArrivalTimeEstimation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeArrivalTimeEstimation == null) {
        break missingId;
      }

      id = R.id.route_arrival_time_estimation_unit;
      TextView routeArrivalTimeEstimationUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeArrivalTimeEstimationUnit == null) {
        break missingId;
      }

      id = R.id.route_destination_address;
      TextView routeDestinationAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeDestinationAddress == null) {
        break missingId;
      }

      id = R.id.route_distance_estimation;
      TextView routeDistanceEstimation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeDistanceEstimation == null) {
        break missingId;
      }

      id = R.id.route_distance_estimation_unit;
      TextView routeDistanceEstimationUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeDistanceEstimationUnit == null) {
        break missingId;
      }

      id = R.id.route_duration_estimation;
      TextView routeDurationEstimation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeDurationEstimation == null) {
        break missingId;
      }

      id = R.id.route_duration_estimation_unit;
      TextView routeDurationEstimationUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeDurationEstimationUnit == null) {
        break missingId;
      }

      id = R.id.route_route_title;
      TextView routeRouteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeRouteTitle == null) {
        break missingId;
      }

      id = R.id.top_status;
      LinearLayout topStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topStatus == null) {
        break missingId;
      }

      // The view id is also bound in RouteDetailsViewContentBinding; each lookup searches only
      // below its own root, so the two do not clash.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All eleven children are non-null here, so the public fields never hold null.
      return new RouteStatusBigViewContentBinding((ConstraintLayout) rootView, navigationEndBtn,
          routeArrivalTimeEstimation, routeArrivalTimeEstimationUnit, routeDestinationAddress,
          routeDistanceEstimation, routeDistanceEstimationUnit, routeDurationEstimation,
          routeDurationEstimationUnit, routeRouteTitle, topStatus, view);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
