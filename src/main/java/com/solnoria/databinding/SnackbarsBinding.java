/*
 * Gives typed access to the snackbars layout, so callers reach each error banner and the snack-bar
 * container through fields instead of repeated id lookups. inflate builds the layout and hands its
 * root to bind. bind finds each required child by id and wraps each of the ten error children with
 * SnackBarErrorBinding.bind. Only then does it call the private constructor, so an instance exists
 * only when every child was found. All fields are final and set once.
 */
package com.solnoria.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class SnackbarsBinding {
  /**
   * Kept private and handed out only by getRoot; bind fills it by casting the given root to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Each SnackBarErrorBinding field wraps one child view found by its own id in bind, and bind
   * reaches the constructor only after every such child was found.
   */
  public final SnackBarErrorBinding snackBarErrorBatteryOptimization;

  public final SnackBarErrorBinding snackBarErrorBluetooth;

  public final SnackBarErrorBinding snackBarErrorBluetoothPermissions;

  public final SnackBarErrorBinding snackBarErrorData;

  public final SnackBarErrorBinding snackBarErrorLocation;

  public final SnackBarErrorBinding snackBarErrorLocationBackgroundPermissions;

  public final SnackBarErrorBinding snackBarErrorLocationForegroundPermissions;

  public final SnackBarErrorBinding snackBarErrorNotificationsPermission;

  public final SnackBarErrorBinding snackBarErrorPowerSaving;

  public final SnackBarErrorBinding snackBarErrorServerConnection;

  /**
   * Looked up last in bind and kept as a plain FrameLayout, with no wrapper binding.
   */
  public final FrameLayout viewGroupSnackBar;

  /**
   * Private, so bind, which checks every child first, is the only way to build an instance.
   */
  private SnackbarsBinding(ConstraintLayout rootView,
      SnackBarErrorBinding snackBarErrorBatteryOptimization,
      SnackBarErrorBinding snackBarErrorBluetooth,
      SnackBarErrorBinding snackBarErrorBluetoothPermissions,
      SnackBarErrorBinding snackBarErrorData,
      SnackBarErrorBinding snackBarErrorLocation,
      SnackBarErrorBinding snackBarErrorLocationBackgroundPermissions,
      SnackBarErrorBinding snackBarErrorLocationForegroundPermissions,
      SnackBarErrorBinding snackBarErrorNotificationsPermission,
      SnackBarErrorBinding snackBarErrorPowerSaving,
      SnackBarErrorBinding snackBarErrorServerConnection,
      FrameLayout viewGroupSnackBar) {
    this.rootView = rootView;
    this.snackBarErrorBatteryOptimization = snackBarErrorBatteryOptimization;
    this.snackBarErrorBluetooth = snackBarErrorBluetooth;
    this.snackBarErrorBluetoothPermissions = snackBarErrorBluetoothPermissions;
    this.snackBarErrorData = snackBarErrorData;
    this.snackBarErrorLocation = snackBarErrorLocation;
    this.snackBarErrorLocationBackgroundPermissions = snackBarErrorLocationBackgroundPermissions;
    this.snackBarErrorLocationForegroundPermissions = snackBarErrorLocationForegroundPermissions;
    this.snackBarErrorNotificationsPermission = snackBarErrorNotificationsPermission;
    this.snackBarErrorPowerSaving = snackBarErrorPowerSaving;
    this.snackBarErrorServerConnection = snackBarErrorServerConnection;
    this.viewGroupSnackBar = viewGroupSnackBar;
  }


  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the caller must place the
   * returned root itself.
   */
  public static SnackbarsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SnackbarsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater reads layout params from parent without attaching, and it
    // returns the layout's own root; attaching is then done by hand.
    View root = inflater.inflate(R.layout.snackbars, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }
  /**
   * Throws NullPointerException naming the first missing id. For example, if the bluetooth child
   * is absent, the message names snack_bar_error_bluetooth and later ids are never checked.
   */
  public static SnackbarsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break jumps past the return to the throw below, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.snack_bar_error_battery_optimization;
      // findChildViewById returns null when no view under rootView has this id, which triggers the
      // break.
      View snackBarErrorBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (snackBarErrorBatteryOptimization == null) {
        break missingId;
      }
      // Wrapped right after its lookup, so a failure inside SnackBarErrorBinding.bind stops
      // binding before any later id is tried.
      SnackBarErrorBinding binding_snackBarErrorBatteryOptimization = SnackBarErrorBinding.bind(snackBarErrorBatteryOptimization);

      id = R.id.snack_bar_error_bluetooth;
      View snackBarErrorBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (snackBarErrorBluetooth == null) {
        break missingId;
      }
      SnackBarErrorBinding binding_snackBarErrorBluetooth = SnackBarErrorBinding.bind(snackBarErrorBluetooth);

      id = R.id.snack_bar_error_bluetooth_permissions;
      View snackBarErrorBluetoothPermissions = ViewBindings.findChildViewById(rootView, id);
      if (snackBarErrorBluetoothPermissions == null) {
        break missingId;
      }
      SnackBarErrorBinding binding_snackBarErrorBluetoothPermissions = SnackBarErrorBinding.bind(snackBarErrorBluetoothPermissions);

      id = R.id.snack_bar_error_data;
      View snackBarErrorData = ViewBindings.findChildViewById(rootView, id);
      if (snackBarErrorData == null) {
        break missingId;
      }
      SnackBarErrorBinding binding_snackBarErrorData = SnackBarErrorBinding.bind(snackBarErrorData);

      id = R.id.snack_bar_error_location;
      View snackBarErrorLocation = ViewBindings.findChildViewById(rootView, id);
      if (snackBarErrorLocation == null) {
        break missingId;
      }
      SnackBarErrorBinding binding_snackBarErrorLocation = SnackBarErrorBinding.bind(snackBarErrorLocation);

      id = R.id.snack_bar_error_location_background_permissions;
      View snackBarErrorLocationBackgroundPermissions = ViewBindings.findChildViewById(rootView, id);
      if (snackBarErrorLocationBackgroundPermissions == null) {
        break missingId;
      }
      SnackBarErrorBinding binding_snackBarErrorLocationBackgroundPermissions = SnackBarErrorBinding.bind(snackBarErrorLocationBackgroundPermissions);

      id = R.id.snack_bar_error_location_foreground_permissions;
      View snackBarErrorLocationForegroundPermissions = ViewBindings.findChildViewById(rootView, id);
      if (snackBarErrorLocationForegroundPermissions == null) {
        break missingId;
      }
      SnackBarErrorBinding binding_snackBarErrorLocationForegroundPermissions = SnackBarErrorBinding.bind(snackBarErrorLocationForegroundPermissions);

      id = R.id.snack_bar_error_notifications_permission;
      View snackBarErrorNotificationsPermission = ViewBindings.findChildViewById(rootView, id);
      if (snackBarErrorNotificationsPermission == null) {
        break missingId;
      }
      SnackBarErrorBinding binding_snackBarErrorNotificationsPermission = SnackBarErrorBinding.bind(snackBarErrorNotificationsPermission);

      id = R.id.snack_bar_error_power_saving;
      View snackBarErrorPowerSaving = ViewBindings.findChildViewById(rootView, id);
      if (snackBarErrorPowerSaving == null) {
        break missingId;
      }
      SnackBarErrorBinding binding_snackBarErrorPowerSaving = SnackBarErrorBinding.bind(snackBarErrorPowerSaving);

      id = R.id.snack_bar_error_server_connection;
      View snackBarErrorServerConnection = ViewBindings.findChildViewById(rootView, id);
      if (snackBarErrorServerConnection == null) {
        break missingId;
      }
      SnackBarErrorBinding binding_snackBarErrorServerConnection = SnackBarErrorBinding.bind(snackBarErrorServerConnection);

      id = R.id.view_group_snack_bar;
      // The generic result is assigned straight to FrameLayout, so a view with this id of another
      // type throws ClassCastException here instead of the missing-view exception.
      FrameLayout viewGroupSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupSnackBar == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, and a root that is not a ConstraintLayout
      // fails here.
      return new SnackbarsBinding((ConstraintLayout) rootView, binding_snackBarErrorBatteryOptimization,
          binding_snackBarErrorBluetooth, binding_snackBarErrorBluetoothPermissions,
          binding_snackBarErrorData, binding_snackBarErrorLocation,
          binding_snackBarErrorLocationBackgroundPermissions,
          binding_snackBarErrorLocationForegroundPermissions,
          binding_snackBarErrorNotificationsPermission, binding_snackBarErrorPowerSaving,
          binding_snackBarErrorServerConnection, viewGroupSnackBar);
    }
    // getResourceName turns the failing int id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
