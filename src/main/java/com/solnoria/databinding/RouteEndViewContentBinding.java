/*
 * Binds the route_end_view_content layout, whose only tracked child is an end-route button kept
 * beside the ConstraintLayout root. Both inflate overloads end in bind, which either returns a
 * complete binding or throws naming the missing id.
 */
package com.solnoria.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class RouteEndViewContentBinding {
  private final ConstraintLayout rootView;

  public final Button routeEndBtn;

  private RouteEndViewContentBinding(ConstraintLayout rootView,
      Button routeEndBtn) {
    this.rootView = rootView;
    this.routeEndBtn = routeEndBtn;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the view with no parent: it is left detached and the root layout params from the XML
   * are not applied.
   */
  public static RouteEndViewContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RouteEndViewContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_end_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RouteEndViewContentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.route_end_btn;
      Button routeEndBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (routeEndBtn == null) {
        break missingId;
      }

      // With a single required child, the only id this block can report as missing is
      // route_end_btn.
      return new RouteEndViewContentBinding((ConstraintLayout) rootView, routeEndBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
