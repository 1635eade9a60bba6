/*
 * Gives typed access to the view_group_tone layout: a text view for the tone and the
 * RelativeLayout root. inflate loads the layout and calls bind. bind looks up the single child id
 * and throws if it is absent, so both fields are non-null on return. The text view's id is read
 * from a different package's R class than the layout.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class ViewGroupToneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewTone;

  /**
   * This field refers to the same object as rootView, because bind sets both from the root.
   * Changes made through either one affect the same view.
   */
  @NonNull
  public final RelativeLayout viewGroupSettingsPoiType;

  private ViewGroupToneBinding(@NonNull RelativeLayout rootView, @NonNull TextView textViewTone,
      @NonNull RelativeLayout viewGroupSettingsPoiType) {
    this.rootView = rootView;
    this.textViewTone = textViewTone;
    this.viewGroupSettingsPoiType = viewGroupSettingsPoiType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout's root. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_group_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupToneBinding bind(@NonNull View rootView) {
    // The only child lookup. Its id comes from a separate R class, so the layout's text view must
    // carry that id to be found.
    TextView textViewTone = ViewBindings.findChildViewById(rootView, my.saphelink.R.id.text_view_tone);
    if (textViewTone == null) {
      // The missing id is resolved to its resource name so the exception says which view is
      // absent.
      String missingId = rootView.getResources().getResourceName(my.saphelink.R.id.text_view_tone);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup is made for this view. The root itself is cast and stored, so a root of any other
    // type throws ClassCastException here.
    RelativeLayout viewGroupSettingsPoiType = (RelativeLayout) rootView;

    // The root is passed twice, once as the root and once as the named view group, so both fields
    // refer to the same object.
    return new ViewGroupToneBinding((RelativeLayout) rootView, textViewTone,
        viewGroupSettingsPoiType);
  }
}
