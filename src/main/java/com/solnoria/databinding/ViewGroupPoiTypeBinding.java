/*
 * Holds typed references to the views of the view_group_poi_type layout so callers reach them as
 * fields instead of repeating lookups. Both inflate overloads build the view tree and hand it to
 * bind, and bind can also be called directly on a view inflated elsewhere. bind looks up each
 * required child by id, casts the root and only then calls the private constructor. A missing
 * child aborts with an exception naming the absent id, so every public field is non-null once an
 * instance exists.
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

public final class ViewGroupPoiTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewTitle;

  @NonNull
  public final TextView textViewEnabledDescription;

  @NonNull
  public final TextView textViewTone;

  /**
   * Set to the root view itself rather than to a looked-up child, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout viewGroupSettingsPoiType;

  private ViewGroupPoiTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageViewTitle, @NonNull TextView textViewEnabledDescription,
      @NonNull TextView textViewTone, @NonNull RelativeLayout viewGroupSettingsPoiType) {
    this.rootView = rootView;
    this.imageViewTitle = imageViewTitle;
    this.textViewEnabledDescription = textViewEnabledDescription;
    this.textViewTone = textViewTone;
    this.viewGroupSettingsPoiType = viewGroupSettingsPoiType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupPoiTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container the inflater has no parent layout params to apply, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupPoiTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without
    // attaching, and attaching happens below only on request. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_group_poi_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupPoiTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. Because id keeps
    // the last id tried, the message names the first missing view: if text_view_tone is absent, id
    // still holds R.id.text_view_tone when the throw runs.
    missingId: {
      id = R.id.image_view_title;
      AppCompatImageView imageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_enabled_description;
      TextView textViewEnabledDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnabledDescription == null) {
        break missingId;
      }

      id = R.id.text_view_tone;
      TextView textViewTone = ViewBindings.findChildViewById(rootView, id);
      if (textViewTone == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a RelativeLayout fails
      // here with a ClassCastException.
      RelativeLayout viewGroupSettingsPoiType = (RelativeLayout) rootView;

      return new ViewGroupPoiTypeBinding((RelativeLayout) rootView, imageViewTitle,
          textViewEnabledDescription, textViewTone, viewGroupSettingsPoiType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
