/*
 * Gives typed access to the fragment_location_foreground layout: a permission button, a logo image
 * and a scroll view under a ConstraintLayout root. inflate builds the tree and passes its root to
 * bind, which looks up the three child ids in a fixed order and throws on the first one absent.
 * The root appears in two fields, the private rootView_ behind getRoot and the public rootView,
 * both the same object.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentLocationForegroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnLocationForegroundPermission;

  /**
   * Filled from bind's local rootView_, which is the cast root, so it equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView solnoriaLogo;

  @NonNull
  public final ScrollView scrollview;

  private FragmentLocationForegroundBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button btnLocationForegroundPermission, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView solnoriaLogo, @NonNull ScrollView scrollview) {
    this.rootView_ = rootView_;
    this.btnLocationForegroundPermission = btnLocationForegroundPermission;
    this.rootView = rootView;
    this.solnoriaLogo = solnoriaLogo;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentLocationForegroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationForegroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attachToRoot is false; attaching happens below
    // and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_location_foreground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationForegroundBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the missing view. For example, if
    // scrollview is absent, the button and logo resolve and the message names R.id.scrollview.
    missingId: {
      id = R.id.btn_location_foreground_permission;
      Button btnLocationForegroundPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationForegroundPermission == null) {
        break missingId;
      }

      // This local becomes the public rootView field, while the private rootView_ gets the same
      // view through the constructor's first argument.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.solnoria_logo;
      AppCompatImageView solnoriaLogo = ViewBindings.findChildViewById(rootView, id);
      if (solnoriaLogo == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      return new FragmentLocationForegroundBinding((ConstraintLayout) rootView,
          btnLocationForegroundPermission, rootView_, solnoriaLogo, scrollview);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
