/*
 * Binds the route_status_small_view layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to two text children for arrival-time and time estimates. inflate creates the
 * views and bind resolves both ids in order, returning a binding only when both are found and
 * otherwise throwing with the name of the first missing one.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class RouteStatusSmallViewBinding {
  /**
   * Held as LinearLayout to match the layout root, which is why getRoot returns that type.
   */
  private final LinearLayout rootView;

  public final TextView routeStatusSmallArrivalTimeEstimationText;

  public final TextView routeStatusSmallTimeEstimationText;

  private RouteStatusSmallViewBinding(LinearLayout rootView,
      TextView routeStatusSmallArrivalTimeEstimationText,
      TextView routeStatusSmallTimeEstimationText) {
    this.rootView = rootView;
    this.routeStatusSmallArrivalTimeEstimationText = routeStatusSmallArrivalTimeEstimationText;
    this.routeStatusSmallTimeEstimationText = routeStatusSmallTimeEstimationText;
  }

  public static RouteStatusSmallViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_status_small_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RouteStatusSmallViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.route_status_small_arrival_time_estimation_text;
      TextView routeStatusSmallArrivalTimeEstimationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeStatusSmallArrivalTimeEstimationText == null) {
        break missingId;
      }

      id = R.id.route_status_small_time_estimation_text;
      TextView routeStatusSmallTimeEstimationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeStatusSmallTimeEstimationText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; binding a view whose root has another type
      // throws ClassCastException even if both text ids exist.
      return new RouteStatusSmallViewBinding((LinearLayout) rootView,
          routeStatusSmallArrivalTimeEstimationText, routeStatusSmallTimeEstimationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
