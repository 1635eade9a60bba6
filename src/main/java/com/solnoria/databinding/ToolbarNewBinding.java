/*
 * Wraps the toolbar_new layout, whose root is itself an appcompat Toolbar holding a title
 * TextView. bind casts the root to Toolbar, looks up the title by id, and either returns the
 * binding or throws, naming the missing id.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class ToolbarNewBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Refers to the same object that getRoot returns, so it and getRoot are interchangeable.
   */
  @NonNull
  public final Toolbar toolbarNew;

  @NonNull
  public final TextView tvToolbarTitle;

  private ToolbarNewBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbarNew,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.toolbarNew = toolbarNew;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.toolbar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNewBinding bind(@NonNull View rootView) {
    // The root view is itself the toolbar.
    Toolbar toolbarNew = (Toolbar) rootView;

    // Because the root cast runs first, a non-Toolbar root throws ClassCastException before the
    // title id is checked at all.
    int id;
    missingId: {
      // The title is the only child looked up, so a failure here always reports tv_toolbar_title.
      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the root and once as toolbarNew.
      return new ToolbarNewBinding((Toolbar) rootView, toolbarNew, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
