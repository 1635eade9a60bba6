/*
 * Gives typed access to the views of the fragment_settings_alarm_phone_tone layout: one RadioGroup
 * and five RadioButtons, held in fields for callers to read or listen on. inflate builds the
 * layout and calls bind. bind resolves six ids in a fixed order and throws on the first one
 * missing. The ids are drawn from two different R classes, so a view is found only if its id in
 * the layout matches the class that bind reads it from.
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

public final class FragmentSettingsAlarmPhoneToneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioDefault;

  /**
   * The container for the five buttons. It is found by its own id, not by walking up from any of
   * the buttons.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioHorse;

  @NonNull
  public final RadioButton radioNone;

  @NonNull
  public final RadioButton radioPig;

  @NonNull
  public final RadioButton radioSiren;

  private FragmentSettingsAlarmPhoneToneBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioDefault, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioHorse, @NonNull RadioButton radioNone,
      @NonNull RadioButton radioPig, @NonNull RadioButton radioSiren) {
    this.rootView = rootView;
    this.radioDefault = radioDefault;
    this.radioGroup = radioGroup;
    this.radioHorse = radioHorse;
    this.radioNone = radioNone;
    this.radioPig = radioPig;
    this.radioSiren = radioSiren;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAlarmPhoneToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAlarmPhoneToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_settings_alarm_phone_tone, parent, false);
    // parent must be non-null whenever this flag is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAlarmPhoneToneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run from top to bottom and stop at the first null. id then names that view for the
    // exception below.
    missingId: {
      // radio_default and radio_group are read from a different package's R class than the
      // remaining four ids. The value searched for is whatever that class holds.
      id = my.saphelink.R.id.radio_default;
      RadioButton radioDefault = ViewBindings.findChildViewById(rootView, id);
      if (radioDefault == null) {
        break missingId;
      }

      id = my.saphelink.R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_horse;
      RadioButton radioHorse = ViewBindings.findChildViewById(rootView, id);
      if (radioHorse == null) {
        break missingId;
      }

      id = R.id.radio_none;
      RadioButton radioNone = ViewBindings.findChildViewById(rootView, id);
      if (radioNone == null) {
        break missingId;
      }

      id = R.id.radio_pig;
      RadioButton radioPig = ViewBindings.findChildViewById(rootView, id);
      if (radioPig == null) {
        break missingId;
      }

      id = R.id.radio_siren;
      RadioButton radioSiren = ViewBindings.findChildViewById(rootView, id);
      if (radioSiren == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentSettingsAlarmPhoneToneBinding((LinearLayout) rootView, radioDefault,
          radioGroup, radioHorse, radioNone, radioPig, radioSiren);
    }
    // getResourceName resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
