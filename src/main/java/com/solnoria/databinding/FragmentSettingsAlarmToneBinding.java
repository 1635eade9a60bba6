/*
 * Binds the fragment_settings_alarm_tone layout, whose LinearLayout root holds three included
 * layouts: two radio groups and a toolbar. bind finds each include by ID and passes it to the
 * matching nested binding's own bind, so this object's fields are bindings rather than views. The
 * inflate overloads create the hierarchy first and then call bind on its root.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentSettingsAlarmToneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Code reaches the device group's controls through this nested binding's fields, not through a
   * view held here.
   */
  @NonNull
  public final RadioGroupSolnoriaBinding radioGroupDevice;

  @NonNull
  public final RadioGroupBinding radioGroupPhone;

  @NonNull
  public final ToolbarNewBinding settingsAlarmToneToolbar;

  private FragmentSettingsAlarmToneBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroupSolnoriaBinding radioGroupDevice,
      @NonNull RadioGroupBinding radioGroupPhone,
      @NonNull ToolbarNewBinding settingsAlarmToneToolbar) {
    this.rootView = rootView;
    this.radioGroupDevice = radioGroupDevice;
    this.radioGroupPhone = radioGroupPhone;
    this.settingsAlarmToneToolbar = settingsAlarmToneToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAlarmToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAlarmToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which the
    // LinearLayout cast in bind needs. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_settings_alarm_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAlarmToneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.radio_group_device;
      // The device and phone groups use different binding types, RadioGroupSolnoriaBinding and
      // RadioGroupBinding, so the two included layouts are not interchangeable.
      View radioGroupDevice = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDevice == null) {
        break missingId;
      }
      // This runs before the phone group is looked up, so anything thrown by the nested bind
      // propagates before radio_group_phone is checked.
      RadioGroupSolnoriaBinding binding_radioGroupDevice = RadioGroupSolnoriaBinding.bind(radioGroupDevice);

      id = R.id.radio_group_phone;
      View radioGroupPhone = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPhone == null) {
        break missingId;
      }
      RadioGroupBinding binding_radioGroupPhone = RadioGroupBinding.bind(radioGroupPhone);

      id = R.id.settings_alarm_tone_toolbar;
      View settingsAlarmToneToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsAlarmToneToolbar == null) {
        break missingId;
      }
      ToolbarNewBinding binding_settingsAlarmToneToolbar = ToolbarNewBinding.bind(settingsAlarmToneToolbar);

      // The cast requires a LinearLayout root element. Any other root fails with a
      // ClassCastException after all three nested bindings are built.
      return new FragmentSettingsAlarmToneBinding((LinearLayout) rootView, binding_radioGroupDevice,
          binding_radioGroupPhone, binding_settingsAlarmToneToolbar);
    }
    // id still holds the first ID that failed to resolve, e.g. "com.solnoria:id/radio_group_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
