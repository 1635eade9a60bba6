/*
 * Binds the roadside_alarm_setting_item layout, rooted at a LinearLayoutCompat, to typed fields
 * for a divider, an icon, two text views and the row container. inflate builds the tree and calls
 * bind, which finds the four child views by id and takes the row container from the root itself.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class RoadsideAlarmSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final AppCompatImageView roadSideIconIv;

  /**
   * Refers to the same object as the private root, so getRoot and this field return the same view.
   */
  @NonNull
  public final LinearLayoutCompat roadSideSettingsRowLl;

  @NonNull
  public final TextView roadSideTextTextView;

  @NonNull
  public final TextView roadSideTitleTextView;

  private RoadsideAlarmSettingItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View itemDivider, @NonNull AppCompatImageView roadSideIconIv,
      @NonNull LinearLayoutCompat roadSideSettingsRowLl, @NonNull TextView roadSideTextTextView,
      @NonNull TextView roadSideTitleTextView) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.roadSideIconIv = roadSideIconIv;
    this.roadSideSettingsRowLl = roadSideSettingsRowLl;
    this.roadSideTextTextView = roadSideTextTextView;
    this.roadSideTitleTextView = roadSideTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadsideAlarmSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadsideAlarmSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root. Attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.roadside_alarm_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadsideAlarmSettingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a break, id holds the id last searched. The row container never sets id, so it can never
    // be the one reported.
    missingId: {
      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.road_side_icon_iv;
      AppCompatImageView roadSideIconIv = ViewBindings.findChildViewById(rootView, id);
      if (roadSideIconIv == null) {
        break missingId;
      }

      // The row is the root view itself, so it is taken by a cast rather than a lookup and has no
      // null check. The cast throws ClassCastException if the root is another type, before the
      // text view lookups run.
      LinearLayoutCompat roadSideSettingsRowLl = (LinearLayoutCompat) rootView;

      id = R.id.road_side_text_text_view;
      TextView roadSideTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (roadSideTextTextView == null) {
        break missingId;
      }

      id = R.id.road_side_title_text_view;
      TextView roadSideTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (roadSideTitleTextView == null) {
        break missingId;
      }

      return new RoadsideAlarmSettingItemBinding((LinearLayoutCompat) rootView, itemDivider,
          roadSideIconIv, roadSideSettingsRowLl, roadSideTextTextView, roadSideTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
