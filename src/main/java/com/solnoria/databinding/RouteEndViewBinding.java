/*
 * Wraps the route_end_view layout, holding a background view and an included content section whose
 * button is bound through RouteEndViewContentBinding. bind checks background first, then content,
 * then hands the content view to the inner bind, so the first missing id in that order decides the
 * error.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class RouteEndViewBinding {
  private final ConstraintLayout rootView;

  public final View background;

  public final RouteEndViewContentBinding content;

  private RouteEndViewBinding(ConstraintLayout rootView, View background,
      RouteEndViewContentBinding content) {
    this.rootView = rootView;
    this.background = background;
    this.content = content;
  }

  public static RouteEndViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_end_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RouteEndViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // This lookup runs only after background was found; if both are missing, the error names
      // background.
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // A missing button inside content raises its own exception from the inner bind, carrying
      // that button's id.
      RouteEndViewContentBinding binding_content = RouteEndViewContentBinding.bind(content);

      return new RouteEndViewBinding((ConstraintLayout) rootView, background, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
