/*
 * Binds the fragment_settings_alarms layout, exposing its advanced-settings row, a ListView and an
 * included toolbar as public final fields. The inflate overloads create the hierarchy and pass its
 * root to bind. bind resolves the IDs in a fixed order, wraps the toolbar view in a
 * ToolbarNewBinding, and calls the private constructor only when every lookup succeeded. If any
 * lookup fails, it throws instead, naming the first missing ID.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentSettingsAlarmsBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to ConstraintLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSettingsAlarmsAdvancedSettings;

  @NonNull
  public final AppCompatImageView ivSettingsAlarmsAdvancedSettingsArrow;

  @NonNull
  public final AppCompatImageView ivSettingsAlarmsAdvancedSettingsIcon;

  /**
   * Only the ListView itself is bound here. Its rows and adapter are not part of this binding and
   * have to be set up by the code that uses it.
   */
  @NonNull
  public final ListView listViewAlarmSettings;

  /**
   * Holds a nested binding, not the toolbar view, so the toolbar's children are reached through
   * the fields of ToolbarNewBinding.
   */
  @NonNull
  public final ToolbarNewBinding settingsAlarmsToolbar;

  @NonNull
  public final TextView tvSettingsAlarmsAdvancedSettingsLabel;

  private FragmentSettingsAlarmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSettingsAlarmsAdvancedSettings,
      @NonNull AppCompatImageView ivSettingsAlarmsAdvancedSettingsArrow,
      @NonNull AppCompatImageView ivSettingsAlarmsAdvancedSettingsIcon,
      @NonNull ListView listViewAlarmSettings, @NonNull ToolbarNewBinding settingsAlarmsToolbar,
      @NonNull TextView tvSettingsAlarmsAdvancedSettingsLabel) {
    this.rootView = rootView;
    this.btnSettingsAlarmsAdvancedSettings = btnSettingsAlarmsAdvancedSettings;
    this.ivSettingsAlarmsAdvancedSettingsArrow = ivSettingsAlarmsAdvancedSettingsArrow;
    this.ivSettingsAlarmsAdvancedSettingsIcon = ivSettingsAlarmsAdvancedSettingsIcon;
    this.listViewAlarmSettings = listViewAlarmSettings;
    this.settingsAlarmsToolbar = settingsAlarmsToolbar;
    this.tvSettingsAlarmsAdvancedSettingsLabel = tvSettingsAlarmsAdvancedSettingsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root from a container, so
    // callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only uses parent to create layout params and
    // returns this layout's root for bind. If attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_settings_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAlarmsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The checks stop at the first null, so only that ID is reported. If the button and the list
      // view are both missing, the message names btn_settings_alarms_advanced_settings, because it
      // is checked first.
      id = R.id.btn_settings_alarms_advanced_settings;
      Button btnSettingsAlarmsAdvancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsAlarmsAdvancedSettings == null) {
        break missingId;
      }

      id = R.id.iv_settings_alarms_advanced_settings_arrow;
      AppCompatImageView ivSettingsAlarmsAdvancedSettingsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsAlarmsAdvancedSettingsArrow == null) {
        break missingId;
      }

      id = R.id.iv_settings_alarms_advanced_settings_icon;
      AppCompatImageView ivSettingsAlarmsAdvancedSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsAlarmsAdvancedSettingsIcon == null) {
        break missingId;
      }

      id = R.id.list_view_alarm_settings;
      // The generic lookup casts to ListView at this assignment, so an element of another class
      // fails with a ClassCastException rather than the missing-view message.
      ListView listViewAlarmSettings = ViewBindings.findChildViewById(rootView, id);
      if (listViewAlarmSettings == null) {
        break missingId;
      }

      id = R.id.settings_alarms_toolbar;
      // The include's root is fetched as a plain View, and ToolbarNewBinding.bind resolves its
      // children. Anything it throws propagates before the label is checked.
      View settingsAlarmsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsAlarmsToolbar == null) {
        break missingId;
      }
      ToolbarNewBinding binding_settingsAlarmsToolbar = ToolbarNewBinding.bind(settingsAlarmsToolbar);

      id = R.id.tv_settings_alarms_advanced_settings_label;
      TextView tvSettingsAlarmsAdvancedSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsAlarmsAdvancedSettingsLabel == null) {
        break missingId;
      }

      // This cast needs the layout's root element to be a ConstraintLayout. Any other root fails
      // here, only after all six lookups have succeeded.
      return new FragmentSettingsAlarmsBinding((ConstraintLayout) rootView,
          btnSettingsAlarmsAdvancedSettings, ivSettingsAlarmsAdvancedSettingsArrow,
          ivSettingsAlarmsAdvancedSettingsIcon, listViewAlarmSettings, binding_settingsAlarmsToolbar,
          tvSettingsAlarmsAdvancedSettingsLabel);
    }
    // Reached only when a lookup returned null. For example, a missing list view reports "Missing
    // required view with ID: com.solnoria:id/list_view_alarm_settings".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind either returns a binding with every field set or does not return at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
