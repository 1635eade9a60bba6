/*
 * Wraps the route_details_view layout, whose only bound child is an included content view. bind
 * finds that child by id and passes it to RouteDetailsViewContentBinding.bind, so this binding
 * exposes the inner one as content. A missing content id fails here, while a missing view inside
 * content fails in the inner bind with that view's id.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class RouteDetailsViewBinding {
  private final ConstraintLayout rootView;

  public final RouteDetailsViewContentBinding content;

  private RouteDetailsViewBinding(ConstraintLayout rootView,
      RouteDetailsViewContentBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  public static RouteDetailsViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RouteDetailsViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The inner bind treats the content view as its own root, so that view must itself be a
      // ConstraintLayout.
      RouteDetailsViewContentBinding binding_content = RouteDetailsViewContentBinding.bind(content);

      return new RouteDetailsViewBinding((ConstraintLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
