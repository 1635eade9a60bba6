/*
 * Binds the single-trip-info toolbar layout with the same child ids and lookup order as the
 * all-trip-info binding; only the inflated layout and the root field's name differ. The root is a
 * Toolbar, and its settings image and title text are found by id. bind throws naming the first id
 * it could not find.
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

public final class ToolbarNewSingleTripInfoBinding {
  private final Toolbar rootView;

  public final ImageView singleTripInfoToolbarSetting;

  /**
   * Refers to the same Toolbar as rootView; filled by a cast, not a lookup.
   */
  public final Toolbar toolbarNew;

  public final TextView tripTvToolbarTitle;

  private ToolbarNewSingleTripInfoBinding(Toolbar rootView,
      ImageView singleTripInfoToolbarSetting, Toolbar toolbarNew,
      TextView tripTvToolbarTitle) {
    this.rootView = rootView;
    this.singleTripInfoToolbarSetting = singleTripInfoToolbarSetting;
    this.toolbarNew = toolbarNew;
    this.tripTvToolbarTitle = tripTvToolbarTitle;
  }

  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the root comes back detached, for the caller to place.
   */
  public static ToolbarNewSingleTripInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarNewSingleTripInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_new_single_trip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarNewSingleTripInfoBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // If single_trip_info_toolbar_setting is missing, the title lookup never runs and the throw
    // reports the setting id.
    missingId: {
      id = R.id.single_trip_info_toolbar_setting;
      ImageView singleTripInfoToolbarSetting = ViewBindings.findChildViewById(rootView, id);
      if (singleTripInfoToolbarSetting == null) {
        break missingId;
      }

      Toolbar toolbarNew = (Toolbar) rootView;

      id = R.id.trip_tv_toolbar_title;
      TextView tripTvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripTvToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarNewSingleTripInfoBinding((Toolbar) rootView, singleTripInfoToolbarSetting,
          toolbarNew, tripTvToolbarTitle);
    }
    // id is always set here, because each break follows an assignment; getResourceName gives its
    // readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
