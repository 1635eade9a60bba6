/*
 * Binds the seek_bar_section_list_item layout, rooted at a LinearLayoutCompat, to a single nested
 * binding for an included slider layout. bind finds the include by id and hands its view to the
 * nested class's bind, so one call binds both layouts.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class SeekBarSectionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Wraps the included layout's views; the include's own root view is not kept as a separate
   * field.
   */
  @NonNull
  public final SliderLayoutWithIconIndicatorsBinding seekBarInclude;

  private SeekBarSectionListItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SliderLayoutWithIconIndicatorsBinding seekBarInclude) {
    this.rootView = rootView;
    this.seekBarInclude = seekBarInclude;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarSectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekBarSectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. The addView below attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.seek_bar_section_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarSectionListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.seek_bar_include;
      View seekBarInclude = ViewBindings.findChildViewById(rootView, id);
      if (seekBarInclude == null) {
        break missingId;
      }
      // An exception thrown by the nested bind is not caught here, so it leaves this method with
      // its own message instead of the missing-id message below.
      SliderLayoutWithIconIndicatorsBinding binding_seekBarInclude = SliderLayoutWithIconIndicatorsBinding.bind(seekBarInclude);

      return new SeekBarSectionListItemBinding((LinearLayoutCompat) rootView, binding_seekBarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
