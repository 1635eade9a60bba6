/*
 * Wraps the view_group_alarm_settings_header layout: a ConstraintLayout root with an info
 * AppCompatImageButton and a title TextView. It uses the same child id names and field types as
 * the title-with-info-icon header, but inflates its own layout. bind looks up both ids and either
 * returns the binding or throws, naming the missing one.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class ViewGroupAlarmSettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must put an AppCompatImageButton, or a subclass, under header_info_button; any
   * other type fails when bind assigns it.
   */
  @NonNull
  public final AppCompatImageButton headerInfoButton;

  @NonNull
  public final TextView headerTitle;

  private ViewGroupAlarmSettingsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton headerInfoButton, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerInfoButton = headerInfoButton;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupAlarmSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupAlarmSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below and fails with a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_group_alarm_settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupAlarmSettingsHeaderBinding bind(@NonNull View rootView) {
    // Breaks to the error path with the id of the first missing child view.
    int id;
    missingId: {
      // header_info_button is checked first, so it is the id reported when both children are
      // missing.
      id = R.id.header_info_button;
      AppCompatImageButton headerInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoButton == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout only after both children are found; another root type
      // throws ClassCastException.
      return new ViewGroupAlarmSettingsHeaderBinding((ConstraintLayout) rootView, headerInfoButton,
          headerTitle);
    }
    // The message carries the full resource name of the failed id, not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
