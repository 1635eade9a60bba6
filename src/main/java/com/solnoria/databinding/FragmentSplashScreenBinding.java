/*
 * Binds the RelativeLayout root of R.layout.fragment_splash_screen and its two required children,
 * an AppCompatImageView and a TextView, into one object. The inflate overloads inflate the layout
 * without attaching it, add it to parent only on request, and then pass the root to bind. bind
 * looks up each id and throws a NullPointerException naming the first one absent.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentSplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewLaunch;

  @NonNull
  public final TextView textViewLaunchSubtitle;

  private FragmentSplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageViewLaunch, @NonNull TextView textViewLaunchSubtitle) {
    this.rootView = rootView;
    this.imageViewLaunch = imageViewLaunch;
    this.textViewLaunchSubtitle = textViewLaunchSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below so that inflate returns the layout's root, not
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // The image is looked up before the subtitle. If both are missing, the message names only
    // image_view_launch, because the break happens at the first null.
    missingId: {
      id = R.id.image_view_launch;
      AppCompatImageView imageViewLaunch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLaunch == null) {
        break missingId;
      }

      id = R.id.text_view_launch_subtitle;
      TextView textViewLaunchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLaunchSubtitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Otherwise ClassCastException is thrown,
      // and only after both lookups have passed.
      return new FragmentSplashScreenBinding((RelativeLayout) rootView, imageViewLaunch,
          textViewLaunchSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
