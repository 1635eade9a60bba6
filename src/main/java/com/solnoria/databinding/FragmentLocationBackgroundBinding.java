/*
 * Gives typed access to the fragment_location_background layout: a button, a logo image and a
 * scroll view inside a ConstraintLayout root. inflate builds the tree and calls bind, which
 * resolves the three child ids in order and throws on the first missing one. The root is held
 * twice: in the private rootView_ returned by getRoot and in the public rootView field.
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

public final class FragmentLocationBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnBackgroundLocationPermission;

  /**
   * Same object as rootView_: bind passes its local rootView_, the cast root, into this public
   * field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView solnoriaLogo;

  @NonNull
  public final ScrollView scrollview;

  private FragmentLocationBackgroundBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button btnBackgroundLocationPermission, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView solnoriaLogo, @NonNull ScrollView scrollview) {
    this.rootView_ = rootView_;
    this.btnBackgroundLocationPermission = btnBackgroundLocationPermission;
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
  public static FragmentLocationBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view; the optional attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_location_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming that view, so a missing button stops binding
    // before the root is even cast.
    missingId: {
      id = R.id.btn_background_location_permission;
      Button btnBackgroundLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnBackgroundLocationPermission == null) {
        break missingId;
      }

      // Local and field names are swapped here. This cast root becomes the public rootView field,
      // while the constructor's first argument, the same view, becomes the private rootView_.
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

      return new FragmentLocationBackgroundBinding((ConstraintLayout) rootView,
          btnBackgroundLocationPermission, rootView_, solnoriaLogo, scrollview);
    }
    // Reports the first missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
