/*
 * View binding for the slider_layout_with_icon_indicators layout. inflate builds the view tree and
 * hands it to bind, which finds the seek bar and its two end icons by id and wraps them with the
 * root. Callers place the tree through getRoot and reach the children through the public fields.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

/**
 * Holds the seek bar of slider_layout_with_icon_indicators and the two icons at its ends. Every
 * field is non-null once bind returns.
 */
public final class SliderLayoutWithIconIndicatorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView seekbarMaxIndicatorIv;

  @NonNull
  public final ImageView seekbarMinIndicatorIv;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private SliderLayoutWithIconIndicatorsBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar seekBar, @NonNull ImageView seekbarMaxIndicatorIv,
      @NonNull ImageView seekbarMinIndicatorIv) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.seekbarMaxIndicatorIv = seekbarMaxIndicatorIv;
    this.seekbarMinIndicatorIv = seekbarMinIndicatorIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, narrowing the View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static SliderLayoutWithIconIndicatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderLayoutWithIconIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params; attaching
    // happens separately below, so a true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.slider_layout_with_icon_indicators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderLayoutWithIconIndicatorsBinding bind(@NonNull View rootView) {
    // A null lookup breaks out with id naming the first missing view.
    int id;
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekbar_max_indicator_iv;
      ImageView seekbarMaxIndicatorIv = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMaxIndicatorIv == null) {
        break missingId;
      }

      id = R.id.seekbar_min_indicator_iv;
      ImageView seekbarMinIndicatorIv = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMinIndicatorIv == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new SliderLayoutWithIconIndicatorsBinding((LinearLayout) rootView, seekBar,
          seekbarMaxIndicatorIv, seekbarMinIndicatorIv);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
