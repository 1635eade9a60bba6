/*
 * Wraps a layout made of one plain View with no children, so the binding holds only its root. Both
 * inflate overloads funnel into bind, which checks only for null and keeps the view as it is.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnoria.R;

public final class ListSectionFillerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ListSectionFillerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSectionFillerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSectionFillerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the filler view, not the parent, is what gets bound;
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.list_section_filler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSectionFillerBinding bind(@NonNull View rootView) {
    // Guards at runtime, because the non-null annotation does not; the exception message is
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so any View subclass is accepted as the root.
    return new ListSectionFillerBinding(rootView);
  }
}
