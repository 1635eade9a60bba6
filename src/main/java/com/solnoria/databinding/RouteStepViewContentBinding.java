/*
 * Binds the route_step_view_content layout to a distance text, an instruction text and a maneuver
 * icon under a ConstraintLayout root. It can be inflated alone through either inflate overload or
 * bound to an existing view, as RouteStepViewBinding does with its content child; either way bind
 * runs the three lookups in order and throws on the first absent id.
 */
package com.solnoria.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class RouteStepViewContentBinding {
  private final ConstraintLayout rootView;

  public final TextView routeStepDistanceText;

  public final TextView routeStepInstructionText;

  public final ImageView routeStepManeuverIcon;

  private RouteStepViewContentBinding(ConstraintLayout rootView,
      TextView routeStepDistanceText, TextView routeStepInstructionText,
      ImageView routeStepManeuverIcon) {
    this.rootView = rootView;
    this.routeStepDistanceText = routeStepDistanceText;
    this.routeStepInstructionText = routeStepInstructionText;
    this.routeStepManeuverIcon = routeStepManeuverIcon;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, leaving the view detached and without the XML root
   * layout params.
   */
  public static RouteStepViewContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RouteStepViewContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_step_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RouteStepViewContentBinding bind(View rootView) {
    int id;
    // The labeled block gives all three failure paths one shared exception site; id is set just
    // before each lookup so it names the failing widget.
    missingId: {
      id = R.id.route_step_distance_text;
      TextView routeStepDistanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeStepDistanceText == null) {
        break missingId;
      }

      id = R.id.route_step_instruction_text;
      TextView routeStepInstructionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeStepInstructionText == null) {
        break missingId;
      }

      id = R.id.route_step_maneuver_icon;
      ImageView routeStepManeuverIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (routeStepManeuverIcon == null) {
        break missingId;
      }

      // Only reached after all three views were found.
      return new RouteStepViewContentBinding((ConstraintLayout) rootView, routeStepDistanceText,
          routeStepInstructionText, routeStepManeuverIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
