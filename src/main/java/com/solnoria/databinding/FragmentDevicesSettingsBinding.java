/*
 * Binds the device settings screen's vibration section: a SwitchCompat, header and description
 * texts, a generic content container view, and an included toolbar wrapped in ToolbarNewBinding.
 * inflate builds the tree from R.layout.fragment_devices_settings. bind looks up the five items in
 * field order and binds the toolbar through ToolbarNewBinding.bind as soon as its view is found.
 * It constructs the binding only once all five are present. There is no container alias here, so
 * getRoot is the only handle on the root.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentDevicesSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchDevicesSettingsEnableVibration;

  /**
   * A nested binding rather than a View; its own root is the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarNewBinding toolbar;

  @NonNull
  public final TextView tvDevicesSettingsVibrationDesc;

  @NonNull
  public final TextView tvDevicesSettingsVibrationHeader;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies bind; callers needing a
   * specific subclass must cast it themselves.
   */
  @NonNull
  public final View vDevicesSettingsVibrationContentContainer;

  private FragmentDevicesSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchDevicesSettingsEnableVibration,
      @NonNull ToolbarNewBinding toolbar, @NonNull TextView tvDevicesSettingsVibrationDesc,
      @NonNull TextView tvDevicesSettingsVibrationHeader,
      @NonNull View vDevicesSettingsVibrationContentContainer) {
    this.rootView = rootView;
    this.switchDevicesSettingsEnableVibration = switchDevicesSettingsEnableVibration;
    this.toolbar = toolbar;
    this.tvDevicesSettingsVibrationDesc = tvDevicesSettingsVibrationDesc;
    this.tvDevicesSettingsVibrationHeader = tvDevicesSettingsVibrationHeader;
    this.vDevicesSettingsVibrationContentContainer = vDevicesSettingsVibrationContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always passed false, and attaching is done by addView; parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static FragmentDevicesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_devices_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Order matters for the error: if both the switch and the vibration header are missing, id was
    // last set at the switch step, so the message names switch_devices_settings_enable_vibration.
    missingId: {
      id = R.id.switch_devices_settings_enable_vibration;
      SwitchCompat switchDevicesSettingsEnableVibration = ViewBindings.findChildViewById(rootView, id);
      if (switchDevicesSettingsEnableVibration == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the description, header and container lookups, so the toolbar binding is built
      // even if one of those later views is missing and bind throws.
      ToolbarNewBinding binding_toolbar = ToolbarNewBinding.bind(toolbar);

      id = R.id.tv_devices_settings_vibration_desc;
      TextView tvDevicesSettingsVibrationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesSettingsVibrationDesc == null) {
        break missingId;
      }

      id = R.id.tv_devices_settings_vibration_header;
      TextView tvDevicesSettingsVibrationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesSettingsVibrationHeader == null) {
        break missingId;
      }

      id = R.id.v_devices_settings_vibration_content_container;
      View vDevicesSettingsVibrationContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (vDevicesSettingsVibrationContentContainer == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed; a root of another type fails here with
      // ClassCastException instead of the missing-view message.
      return new FragmentDevicesSettingsBinding((ConstraintLayout) rootView,
          switchDevicesSettingsEnableVibration, binding_toolbar, tvDevicesSettingsVibrationDesc,
          tvDevicesSettingsVibrationHeader, vDevicesSettingsVibrationContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
