/*
 * Binds the devices list screen: the root ConstraintLayout, an included toolbar held as a
 * ToolbarNewBinding, and the RecyclerView of devices. inflate builds the tree from
 * R.layout.fragment_devices, then bind resolves the toolbar first and the list second before
 * building the instance.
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

public final class FragmentDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Aliases the root: container and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ToolbarNewBinding devicesToolbar;

  @NonNull
  public final RecyclerView rvDevicesDevicesList;

  private FragmentDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ToolbarNewBinding devicesToolbar,
      @NonNull RecyclerView rvDevicesDevicesList) {
    this.rootView = rootView;
    this.container = container;
    this.devicesToolbar = devicesToolbar;
    this.rvDevicesDevicesList = rvDevicesDevicesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before the toolbar ID is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.devices_toolbar;
      View devicesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (devicesToolbar == null) {
        break missingId;
      }
      // The toolbar binding is created before the list is looked up, so it is built even when
      // rv_devices_devicesList turns out to be missing and bind then throws.
      ToolbarNewBinding binding_devicesToolbar = ToolbarNewBinding.bind(devicesToolbar);

      id = R.id.rv_devices_devicesList;
      RecyclerView rvDevicesDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (rvDevicesDevicesList == null) {
        break missingId;
      }

      return new FragmentDevicesBinding((ConstraintLayout) rootView, container, binding_devicesToolbar,
          rvDevicesDevicesList);
    }
    // id still holds the ID of whichever lookup broke out: devices_toolbar if that failed,
    // otherwise rv_devices_devicesList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
