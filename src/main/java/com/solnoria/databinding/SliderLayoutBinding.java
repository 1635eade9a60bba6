/*
 * Binds the slider_layout layout, rooted at a LinearLayout, to a SeekBar, four TextViews and the
 * root container. inflate builds the tree and calls bind. bind finds the five child views by id in
 * a fixed order, takes the container from the root itself, then builds the binding through the
 * private constructor.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class SliderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textViewDistanceDescription;

  @NonNull
  public final TextView textViewDistanceTitle;

  @NonNull
  public final TextView textViewSeekBarMax;

  @NonNull
  public final TextView textViewSeekBarMin;

  /**
   * Same object as the private root returned by getRoot; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout viewGroupAlarmDistance;

  private SliderLayoutBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar,
      @NonNull TextView textViewDistanceDescription, @NonNull TextView textViewDistanceTitle,
      @NonNull TextView textViewSeekBarMax, @NonNull TextView textViewSeekBarMin,
      @NonNull LinearLayout viewGroupAlarmDistance) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.textViewDistanceDescription = textViewDistanceDescription;
    this.textViewDistanceTitle = textViewDistanceTitle;
    this.textViewSeekBarMax = textViewSeekBarMax;
    this.textViewSeekBarMin = textViewSeekBarMin;
    this.viewGroupAlarmDistance = viewGroupAlarmDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. Attachment is done by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so a break reports the first missing view. With
    // text_view_distance_title absent, the max and min labels are never searched.
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text_view_distance_description;
      TextView textViewDistanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceDescription == null) {
        break missingId;
      }

      id = R.id.text_view_distance_title;
      TextView textViewDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceTitle == null) {
        break missingId;
      }

      id = R.id.text_view_seek_bar_max;
      TextView textViewSeekBarMax = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeekBarMax == null) {
        break missingId;
      }

      id = R.id.text_view_seek_bar_min;
      TextView textViewSeekBarMin = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeekBarMin == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup or null check. The cast throws
      // ClassCastException for any other root type and runs only after all five lookups succeed.
      LinearLayout viewGroupAlarmDistance = (LinearLayout) rootView;

      return new SliderLayoutBinding((LinearLayout) rootView, seekBar, textViewDistanceDescription,
          textViewDistanceTitle, textViewSeekBarMax, textViewSeekBarMin, viewGroupAlarmDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
