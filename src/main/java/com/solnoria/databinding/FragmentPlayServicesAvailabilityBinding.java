/*
 * Binds the fragment_play_services_availability layout: a Button, an AppCompatImageView, a
 * ScrollView and the root ConstraintLayout. The root is stored both privately for getRoot and
 * publicly as viewGroup. The inflate methods build the tree and hand its root to bind. bind finds
 * the three children by id in order and throws a NullPointerException naming the first missing
 * one, so no binding is made with a null field.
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

public final class FragmentPlayServicesAvailabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGoogleApiClient;

  @NonNull
  public final AppCompatImageView solnoriaLogo;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final ConstraintLayout viewGroup;

  private FragmentPlayServicesAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGoogleApiClient, @NonNull AppCompatImageView solnoriaLogo,
      @NonNull ScrollView scrollview, @NonNull ConstraintLayout viewGroup) {
    this.rootView = rootView;
    this.buttonGoogleApiClient = buttonGoogleApiClient;
    this.solnoriaLogo = solnoriaLogo;
    this.scrollview = scrollview;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayServicesAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayServicesAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching, if requested, is the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_play_services_availability, parent, false);
    // parent must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayServicesAvailabilityBinding bind(@NonNull View rootView) {
    // Set before each lookup so its value at a break identifies the missing view.
    int id;
    missingId: {
      id = R.id.button_google_api_client;
      Button buttonGoogleApiClient = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoogleApiClient == null) {
        break missingId;
      }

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

      // The view group is the layout root itself
      ConstraintLayout viewGroup = (ConstraintLayout) rootView;

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all three
      // children are found.
      return new FragmentPlayServicesAvailabilityBinding((ConstraintLayout) rootView,
          buttonGoogleApiClient, solnoriaLogo, scrollview, viewGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking scrollview passes the first two lookups, breaks with id set to
    // R.id.scrollview, and reports that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
