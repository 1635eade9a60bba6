/*
 * Binds the all-trip-info toolbar layout, whose root is a Toolbar holding a settings image and a
 * title text. bind looks up the two children by id and exposes the root both through getRoot and
 * as toolbarNewAllTripInfo. If a child is missing, it throws naming the first missing id.
 */
package com.solnoria.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class ToolbarNewAllTripInfoBinding {
  private final Toolbar rootView;

  public final ImageView singleTripInfoToolbarSetting;

  /**
   * Same object as rootView, taken by casting the root rather than by lookup.
   */
  public final Toolbar toolbarNewAllTripInfo;

  public final TextView tripTvToolbarTitle;

  private ToolbarNewAllTripInfoBinding(Toolbar rootView,
      ImageView singleTripInfoToolbarSetting, Toolbar toolbarNewAllTripInfo,
      TextView tripTvToolbarTitle) {
    this.rootView = rootView;
    this.singleTripInfoToolbarSetting = singleTripInfoToolbarSetting;
    this.toolbarNewAllTripInfo = toolbarNewAllTripInfo;
    this.tripTvToolbarTitle = tripTvToolbarTitle;
  }

  public Toolbar getRoot() {
    return rootView;
  }

  public static ToolbarNewAllTripInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. A true attachToParent adds the root by
   * hand and requires a non-null parent.
   */
  public static ToolbarNewAllTripInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_new_all_trip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarNewAllTripInfoBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break skips to the throw with id holding the child that was not found, so
    // single_trip_info_toolbar_setting is reported when both are missing.
    missingId: {
      id = R.id.single_trip_info_toolbar_setting;
      ImageView singleTripInfoToolbarSetting = ViewBindings.findChildViewById(rootView, id);
      if (singleTripInfoToolbarSetting == null) {
        break missingId;
      }

      // A root that is not a Toolbar throws ClassCastException here instead of the missing-view
      // exception.
      Toolbar toolbarNewAllTripInfo = (Toolbar) rootView;

      id = R.id.trip_tv_toolbar_title;
      TextView tripTvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripTvToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarNewAllTripInfoBinding((Toolbar) rootView, singleTripInfoToolbarSetting,
          toolbarNewAllTripInfo, tripTvToolbarTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
