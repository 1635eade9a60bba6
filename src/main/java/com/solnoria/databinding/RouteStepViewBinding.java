/*
 * Wraps the route_step_view layout around one included content section. bind finds that section by
 * id and passes it to RouteStepViewContentBinding.bind, exposing the result as content. Errors for
 * the content id come from here; errors for the step texts and icon come from the inner bind.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class RouteStepViewBinding {
  private final ConstraintLayout rootView;

  public final RouteStepViewContentBinding content;

  private RouteStepViewBinding(ConstraintLayout rootView,
      RouteStepViewContentBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  public static RouteStepViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted when attachToParent is false; with true it fails at addView.
    View root = inflater.inflate(R.layout.route_step_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RouteStepViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      RouteStepViewContentBinding binding_content = RouteStepViewContentBinding.bind(content);

      return new RouteStepViewBinding((ConstraintLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
