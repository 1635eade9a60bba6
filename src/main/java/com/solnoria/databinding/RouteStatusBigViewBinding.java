/*
 * Wraps the route_status_big_view layout: a background view plus an included content section that
 * RouteStatusBigViewContentBinding binds. inflate builds the tree and passes its root to bind,
 * which resolves background, then content, and nests the inner binding; the fields are final once
 * constructed.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class RouteStatusBigViewBinding {
  private final ConstraintLayout rootView;

  public final View background;

  public final RouteStatusBigViewContentBinding content;

  private RouteStatusBigViewBinding(ConstraintLayout rootView, View background,
      RouteStatusBigViewContentBinding content) {
    this.rootView = rootView;
    this.background = background;
    this.content = content;
  }

  public static RouteStatusBigViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and only added to parent afterwards when asked, so a null
    // parent works unless attachToParent is true.
    View root = inflater.inflate(R.layout.route_status_big_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RouteStatusBigViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The inner bind runs eleven more lookups and may still throw for any of them after the two
      // checks here succeeded.
      RouteStatusBigViewContentBinding binding_content = RouteStatusBigViewContentBinding.bind(content);

      return new RouteStatusBigViewBinding((ConstraintLayout) rootView, background, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
