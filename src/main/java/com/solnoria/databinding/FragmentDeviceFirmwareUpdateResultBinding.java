/*
 * Binds the fragment_device_firmware_update_result layout, exposing a continue button and an inner
 * RelativeLayout beside the RelativeLayout root. inflate passes the view tree to bind, which
 * requires both children and throws a NullPointerException naming the first one that is missing.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

/**
 * The ids come from my.saphelink.R while the layout comes from com.solnoria.R, so both resource
 * classes must define these names.
 */
public final class FragmentDeviceFirmwareUpdateResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final RelativeLayout viewGroup;

  private FragmentDeviceFirmwareUpdateResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonContinue, @NonNull RelativeLayout viewGroup) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceFirmwareUpdateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceFirmwareUpdateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so addView is the only attach step. Passing true for
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_device_firmware_update_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceFirmwareUpdateResultBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up before the inner group, so when both are missing the message names
    // the button's id.
    missingId: {
      id = my.saphelink.R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = my.saphelink.R.id.view_group;
      RelativeLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or a subclass of it, or this cast throws a
      // ClassCastException.
      return new FragmentDeviceFirmwareUpdateResultBinding((RelativeLayout) rootView, buttonContinue,
          viewGroup);
    }
    // If the id cannot be resolved in the root's resources, getResourceName throws
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
