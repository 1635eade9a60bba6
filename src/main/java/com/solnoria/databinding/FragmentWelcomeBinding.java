/*
 * Holds typed references to the continue Button and the logo image inside
 * R.layout.fragment_welcome, whose root must be a RelativeLayout. Instances come only from bind,
 * called directly or through inflate, so both fields are non-null once an object exists.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final AppCompatImageView solnoriaLogo;

  private FragmentWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonContinue,
      @NonNull AppCompatImageView solnoriaLogo) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.solnoriaLogo = solnoriaLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater fit the root's layout parameters to
    // parent while still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: with the button present and the logo absent, id ends as R.id.solnoria_logo, and the
    // message ends with id/solnoria_logo.
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.solnoria_logo;
      AppCompatImageView solnoriaLogo = ViewBindings.findChildViewById(rootView, id);
      if (solnoriaLogo == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((RelativeLayout) rootView, buttonContinue, solnoriaLogo);
    }
    // Maps the stored numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
