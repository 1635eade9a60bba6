/*
 * Binds the route_details_view_content layout: eight children, namely origin and destination
 * labels, distance and duration texts, a location text, start and close buttons and a plain view,
 * are found by id and stored in final fields next to the ConstraintLayout root. It can be inflated
 * on its own or bound to a view an enclosing layout already inflated, as RouteDetailsViewBinding
 * does. Lookups run in a fixed order and stop at the first missing child.
 */
package com.solnoria.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class RouteDetailsViewContentBinding {
  private final ConstraintLayout rootView;

  public final TextView destinationLabel;

  public final TextView originLabel;

  public final TextView routeDistanceEstimation;

  public final TextView routeDurationEstimation;

  public final TextView routeMyLocationTxt;

  public final Button routeStartBtn;

  public final ImageButton routeViewCloseBtn;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field without a cast.
   */
  public final View view;

  private RouteDetailsViewContentBinding(ConstraintLayout rootView,
      TextView destinationLabel, TextView originLabel,
      TextView routeDistanceEstimation, TextView routeDurationEstimation,
      TextView routeMyLocationTxt, Button routeStartBtn,
      ImageButton routeViewCloseBtn, View view) {
    this.rootView = rootView;
    this.destinationLabel = destinationLabel;
    this.originLabel = originLabel;
    this.routeDistanceEstimation = routeDistanceEstimation;
    this.routeDurationEstimation = routeDurationEstimation;
    this.routeMyLocationTxt = routeMyLocationTxt;
    this.routeStartBtn = routeStartBtn;
    this.routeViewCloseBtn = routeViewCloseBtn;
    this.view = view;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root is not attached anywhere and gets no layout params
   * from a parent.
   */
  public static RouteDetailsViewContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RouteDetailsViewContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_details_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RouteDetailsViewContentBinding bind(View rootView) {
    int id;
    // Example: if both labels are found but route_distance_estimation is missing, the third check
    // breaks out with id still set to R.id.route_distance_estimation, and the thrown message ends
    // with that id's full resource name.
    missingId: {
      id = R.id.destination_label;
      TextView destinationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (destinationLabel == null) {
        break missingId;
      }

      id = R.id.origin_label;
      TextView originLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originLabel == null) {
        break missingId;
      }

      id = R.id.route_distance_estimation;
      TextView routeDistanceEstimation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeDistanceEstimation == null) {
        break missingId;
      }

      id = R.id.route_duration_estimation;
      TextView routeDurationEstimation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeDurationEstimation == null) {
        break missingId;
      }

      id = R.id.route_my_location_txt;
      TextView routeMyLocationTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeMyLocationTxt == null) {
        break missingId;
      }

      id = R.id.route_start_btn;
      // These casts assume the layout declares each id on the matching widget type; a mismatch
      // throws ClassCastException rather than the missing-view error.
      Button routeStartBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (routeStartBtn == null) {
        break missingId;
      }

      id = R.id.route_view_close_btn;
      ImageButton routeViewCloseBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (routeViewCloseBtn == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so no public field holds null.
      return new RouteDetailsViewContentBinding((ConstraintLayout) rootView, destinationLabel,
          originLabel, routeDistanceEstimation, routeDurationEstimation, routeMyLocationTxt,
          routeStartBtn, routeViewCloseBtn, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
