/*
 * Binds the device settings screen: the root ConstraintLayout, a RecyclerView, and an included
 * toolbar held as its own ToolbarNewBinding. inflate builds the tree from
 * R.layout.fragment_device_settings, then bind looks up the list and the toolbar's top view and
 * hands that view to ToolbarNewBinding.bind for the toolbar's inner views. container and getRoot
 * both yield the root.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentDeviceSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root once for this field and again for the
   * constructor's root argument.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView deviceSettingsRv;

  /**
   * A nested binding rather than a View; its own root is the view found under
   * R.id.device_settings_toolbar.
   */
  @NonNull
  public final ToolbarNewBinding deviceSettingsToolbar;

  private FragmentDeviceSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView deviceSettingsRv,
      @NonNull ToolbarNewBinding deviceSettingsToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.deviceSettingsRv = deviceSettingsRv;
    this.deviceSettingsToolbar = deviceSettingsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Unlike the other lookups, this cast runs first, so a root of another type throws
      // ClassCastException before any ID is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.device_settings_rv;
      RecyclerView deviceSettingsRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingsRv == null) {
        break missingId;
      }

      // The missing-ID path covers only finding the toolbar's top view; whatever
      // ToolbarNewBinding.bind does with that view is not routed through the break below.
      id = R.id.device_settings_toolbar;
      View deviceSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingsToolbar == null) {
        break missingId;
      }
      ToolbarNewBinding binding_deviceSettingsToolbar = ToolbarNewBinding.bind(deviceSettingsToolbar);

      return new FragmentDeviceSettingsBinding((ConstraintLayout) rootView, container,
          deviceSettingsRv, binding_deviceSettingsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
