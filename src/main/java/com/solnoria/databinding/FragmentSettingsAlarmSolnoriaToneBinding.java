/*
 * Binds the fragment_settings_alarm_solnoria_tone layout: a LinearLayout root holding a radio
 * group, its radio buttons and an included toolbar. The inflate overloads create the hierarchy and
 * pass its root to bind. bind looks up each ID under that root in a fixed order and wraps the
 * toolbar view in a ToolbarNewBinding. If every lookup succeeds it builds the object; otherwise it
 * throws with the resource name of the first ID that failed.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

/**
 * Holds the root and every ID-bearing child of fragment_settings_alarm_solnoria_tone. bind()
 * constructs it only when all fourteen views are found, so no field is ever null.
 */
public final class FragmentSettingsAlarmSolnoriaToneBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioDanger;

  @NonNull
  public final RadioButton radioDanger2;

  @NonNull
  public final RadioButton radioDanger3;

  /**
   * The group is bound as its own field. The buttons are looked up from the root, not from inside
   * this group, so bind does not check that they actually sit in it.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNone;

  @NonNull
  public final RadioButton radioNotification;

  @NonNull
  public final RadioButton radioNotification2;

  @NonNull
  public final RadioButton radioNotification3;

  @NonNull
  public final RadioButton radioNotification5;

  @NonNull
  public final RadioButton radioNotification6;

  @NonNull
  public final RadioButton radioSiren;

  @NonNull
  public final RadioButton radioSiren2;

  /**
   * Holds a nested binding for the included toolbar, not the view itself, so the toolbar's
   * children are reached through the fields of ToolbarNewBinding.
   */
  @NonNull
  public final ToolbarNewBinding settingsAlarmSolnoriaToneToolbar;

  /**
   * This constructor is private, so a binding can only come from bind, and only after all its
   * arguments were found.
   */
  private FragmentSettingsAlarmSolnoriaToneBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioDanger, @NonNull RadioButton radioDanger2,
      @NonNull RadioButton radioDanger3, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNone, @NonNull RadioButton radioNotification,
      @NonNull RadioButton radioNotification2, @NonNull RadioButton radioNotification3,
      @NonNull RadioButton radioNotification5, @NonNull RadioButton radioNotification6,
      @NonNull RadioButton radioSiren, @NonNull RadioButton radioSiren2,
      @NonNull ToolbarNewBinding settingsAlarmSolnoriaToneToolbar) {
    this.rootView = rootView;
    this.radioDanger = radioDanger;
    this.radioDanger2 = radioDanger2;
    this.radioDanger3 = radioDanger3;
    this.radioGroup = radioGroup;
    this.radioNone = radioNone;
    this.radioNotification = radioNotification;
    this.radioNotification2 = radioNotification2;
    this.radioNotification3 = radioNotification3;
    this.radioNotification5 = radioNotification5;
    this.radioNotification6 = radioNotification6;
    this.radioSiren = radioSiren;
    this.radioSiren2 = radioSiren2;
    this.settingsAlarmSolnoriaToneToolbar = settingsAlarmSolnoriaToneToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAlarmSolnoriaToneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root. Callers that need params
    // from a container should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAlarmSolnoriaToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root for bind rather
    // than parent. Attaching is done separately by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_alarm_solnoria_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAlarmSolnoriaToneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported. If radio_danger and radio_siren
      // are both absent, the message names radio_danger, because the first null ends the block.
      id = R.id.radio_danger;
      // The generic lookup casts to RadioButton at this assignment, so an element of another class
      // fails with a ClassCastException, not the missing-view message.
      RadioButton radioDanger = ViewBindings.findChildViewById(rootView, id);
      if (radioDanger == null) {
        break missingId;
      }

      id = R.id.radio_danger_2;
      RadioButton radioDanger2 = ViewBindings.findChildViewById(rootView, id);
      if (radioDanger2 == null) {
        break missingId;
      }

      id = R.id.radio_danger_3;
      RadioButton radioDanger3 = ViewBindings.findChildViewById(rootView, id);
      if (radioDanger3 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_none;
      RadioButton radioNone = ViewBindings.findChildViewById(rootView, id);
      if (radioNone == null) {
        break missingId;
      }

      id = R.id.radio_notification;
      RadioButton radioNotification = ViewBindings.findChildViewById(rootView, id);
      if (radioNotification == null) {
        break missingId;
      }

      id = R.id.radio_notification_2;
      RadioButton radioNotification2 = ViewBindings.findChildViewById(rootView, id);
      if (radioNotification2 == null) {
        break missingId;
      }

      id = R.id.radio_notification_3;
      RadioButton radioNotification3 = ViewBindings.findChildViewById(rootView, id);
      if (radioNotification3 == null) {
        break missingId;
      }

      id = R.id.radio_notification_5;
      RadioButton radioNotification5 = ViewBindings.findChildViewById(rootView, id);
      if (radioNotification5 == null) {
        break missingId;
      }

      id = R.id.radio_notification_6;
      RadioButton radioNotification6 = ViewBindings.findChildViewById(rootView, id);
      if (radioNotification6 == null) {
        break missingId;
      }

      id = R.id.radio_siren;
      RadioButton radioSiren = ViewBindings.findChildViewById(rootView, id);
      if (radioSiren == null) {
        break missingId;
      }

      id = R.id.radio_siren_2;
      RadioButton radioSiren2 = ViewBindings.findChildViewById(rootView, id);
      if (radioSiren2 == null) {
        break missingId;
      }

      id = R.id.settings_alarm_solnoria_tone_toolbar;
      // This is the root of an included layout, so it is fetched as a plain View and handed to
      // ToolbarNewBinding.bind. Anything that call throws propagates unchanged to the caller.
      View settingsAlarmSolnoriaToneToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsAlarmSolnoriaToneToolbar == null) {
        break missingId;
      }
      ToolbarNewBinding binding_settingsAlarmSolnoriaToneToolbar = ToolbarNewBinding.bind(settingsAlarmSolnoriaToneToolbar);

      // The cast needs the layout's root element to be a LinearLayout. Any other root fails here
      // only after every lookup has succeeded.
      return new FragmentSettingsAlarmSolnoriaToneBinding((LinearLayout) rootView, radioDanger,
          radioDanger2, radioDanger3, radioGroup, radioNone, radioNotification, radioNotification2,
          radioNotification3, radioNotification5, radioNotification6, radioSiren, radioSiren2,
          binding_settingsAlarmSolnoriaToneToolbar);
    }
    // For example, a missing radio_siren_2 reports "Missing required view with ID:
    // com.solnoria:id/radio_siren_2".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
