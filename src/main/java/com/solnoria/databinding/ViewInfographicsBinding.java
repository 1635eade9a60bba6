/*
 * Gives typed access to the view_infographics layout: a ConstraintLayout root holding one image
 * view and three text views. inflate creates the tree and defers to bind, which finds each child
 * by id before building the binding. Since construction fails on the first missing id, callers can
 * use every field without null checks.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class ViewInfographicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView artIv;

  @NonNull
  public final TextView bottomInfoTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView topInfoTv;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ViewInfographicsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView artIv,
      @NonNull TextView bottomInfoTv, @NonNull TextView titleTv, @NonNull TextView topInfoTv) {
    this.rootView = rootView;
    this.artIv = artIv;
    this.bottomInfoTv = bottomInfoTv;
    this.titleTv = titleTv;
    this.topInfoTv = topInfoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfographicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and never attaches, so the caller adds getRoot() to a parent
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfographicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_infographics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfographicsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, starting with artIv. If artIv and titleTv are both missing, the
    // error names artIv, because the block exits before titleTv is tried.
    missingId: {
      id = R.id.artIv;
      ImageView artIv = ViewBindings.findChildViewById(rootView, id);
      if (artIv == null) {
        break missingId;
      }

      id = R.id.bottomInfoTv;
      TextView bottomInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topInfoTv;
      TextView topInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (topInfoTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new ViewInfographicsBinding((ConstraintLayout) rootView, artIv, bottomInfoTv, titleTv,
          topInfoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
