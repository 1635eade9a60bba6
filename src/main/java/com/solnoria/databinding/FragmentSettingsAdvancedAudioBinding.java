/*
 * Wraps the inflated fragment_settings_advanced_audio layout in an object whose public final
 * fields point straight at its named child views, so callers need no lookups of their own. Both
 * inflate overloads build the hierarchy and pass its root to bind. bind resolves each child ID in
 * a fixed order and wraps the included toolbar in its own ToolbarNewBinding. It calls the private
 * constructor only after every lookup has succeeded, and otherwise throws with the name of the
 * first ID it could not find. After construction no field is reassigned, and every view stays part
 * of the hierarchy returned by getRoot().
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

/**
 * Instances can only come from bind, because the constructor is private, so code that holds a
 * binding can rely on every field being set.
 */
public final class FragmentSettingsAdvancedAudioBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, cast to ConstraintLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSettingsAdvancedAudioOutputAutomatic;

  @NonNull
  public final Button btnSettingsAdvancedAudioOutputPhone;

  /**
   * The guidelines are bound like any other child, so removing either one from the layout makes
   * bind throw, even if no code reads these fields.
   */
  @NonNull
  public final Guideline glSettingsAdvancedAudioKeylineEnd;

  @NonNull
  public final Guideline glSettingsAdvancedAudioKeylineStart;

  @NonNull
  public final AppCompatImageView ivSettingsAdvancedAudioOutputAutomaticCheckmark;

  @NonNull
  public final AppCompatImageView ivSettingsAdvancedAudioOutputPhoneCheckmark;

  @NonNull
  public final TextView settingsAdvancedAudioOutputAutomaticLabel;

  @NonNull
  public final TextView settingsAdvancedAudioOutputPhoneLabel;

  @NonNull
  public final SwitchCompat switchSettingsAdvancedAudioToggle;

  /**
   * Holds a nested binding rather than a View, so code reaches the toolbar's children through the
   * fields of ToolbarNewBinding.
   */
  @NonNull
  public final ToolbarNewBinding toolbar;

  @NonNull
  public final TextView tvSettingsAdvancedAudioOutputHeaderLabel;

  @NonNull
  public final TextView tvSettingsAdvancedAudioToggleLabel;

  /**
   * These two backgrounds are typed only as View, so the layout may use any view class for them
   * without the assignment in bind failing.
   */
  @NonNull
  public final View vSettingsAdvancedAudioOutputHeaderBg;

  @NonNull
  public final View vSettingsAdvancedAudioToggleBg;

  private FragmentSettingsAdvancedAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSettingsAdvancedAudioOutputAutomatic,
      @NonNull Button btnSettingsAdvancedAudioOutputPhone,
      @NonNull Guideline glSettingsAdvancedAudioKeylineEnd,
      @NonNull Guideline glSettingsAdvancedAudioKeylineStart,
      @NonNull AppCompatImageView ivSettingsAdvancedAudioOutputAutomaticCheckmark,
      @NonNull AppCompatImageView ivSettingsAdvancedAudioOutputPhoneCheckmark,
      @NonNull TextView settingsAdvancedAudioOutputAutomaticLabel,
      @NonNull TextView settingsAdvancedAudioOutputPhoneLabel,
      @NonNull SwitchCompat switchSettingsAdvancedAudioToggle, @NonNull ToolbarNewBinding toolbar,
      @NonNull TextView tvSettingsAdvancedAudioOutputHeaderLabel,
      @NonNull TextView tvSettingsAdvancedAudioToggleLabel,
      @NonNull View vSettingsAdvancedAudioOutputHeaderBg, @NonNull View vSettingsAdvancedAudioToggleBg) {
    this.rootView = rootView;
    this.btnSettingsAdvancedAudioOutputAutomatic = btnSettingsAdvancedAudioOutputAutomatic;
    this.btnSettingsAdvancedAudioOutputPhone = btnSettingsAdvancedAudioOutputPhone;
    this.glSettingsAdvancedAudioKeylineEnd = glSettingsAdvancedAudioKeylineEnd;
    this.glSettingsAdvancedAudioKeylineStart = glSettingsAdvancedAudioKeylineStart;
    this.ivSettingsAdvancedAudioOutputAutomaticCheckmark = ivSettingsAdvancedAudioOutputAutomaticCheckmark;
    this.ivSettingsAdvancedAudioOutputPhoneCheckmark = ivSettingsAdvancedAudioOutputPhoneCheckmark;
    this.settingsAdvancedAudioOutputAutomaticLabel = settingsAdvancedAudioOutputAutomaticLabel;
    this.settingsAdvancedAudioOutputPhoneLabel = settingsAdvancedAudioOutputPhoneLabel;
    this.switchSettingsAdvancedAudioToggle = switchSettingsAdvancedAudioToggle;
    this.toolbar = toolbar;
    this.tvSettingsAdvancedAudioOutputHeaderLabel = tvSettingsAdvancedAudioOutputHeaderLabel;
    this.tvSettingsAdvancedAudioToggleLabel = tvSettingsAdvancedAudioToggleLabel;
    this.vSettingsAdvancedAudioOutputHeaderBg = vSettingsAdvancedAudioOutputHeaderBg;
    this.vSettingsAdvancedAudioToggleBg = vSettingsAdvancedAudioToggleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAdvancedAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater creates no layout params for the root from a container,
    // so callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAdvancedAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to create the root's
    // layout params and still returns the layout's own root for bind. If it passed true, the
    // inflater would return parent instead, and the cast in bind would then fail. With
    // attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_settings_advanced_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAdvancedAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first null, so only one missing ID is
      // reported. For example, if both the switch and the toolbar are absent, the message names
      // switch_settings_advanced_audio_toggle, because it is checked first.
      id = R.id.btn_settings_advanced_audio_output_automatic;
      // findChildViewById is generic, so each assignment casts to the declared type. If a layout
      // element has a different class, bind fails here with a ClassCastException rather than with
      // the missing-view message.
      Button btnSettingsAdvancedAudioOutputAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsAdvancedAudioOutputAutomatic == null) {
        break missingId;
      }

      id = R.id.btn_settings_advanced_audio_output_phone;
      Button btnSettingsAdvancedAudioOutputPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsAdvancedAudioOutputPhone == null) {
        break missingId;
      }

      id = R.id.gl_settings_advanced_audio_keyline_end;
      Guideline glSettingsAdvancedAudioKeylineEnd = ViewBindings.findChildViewById(rootView, id);
      if (glSettingsAdvancedAudioKeylineEnd == null) {
        break missingId;
      }

      id = R.id.gl_settings_advanced_audio_keyline_start;
      Guideline glSettingsAdvancedAudioKeylineStart = ViewBindings.findChildViewById(rootView, id);
      if (glSettingsAdvancedAudioKeylineStart == null) {
        break missingId;
      }

      id = R.id.iv_settings_advanced_audio_output_automatic_checkmark;
      AppCompatImageView ivSettingsAdvancedAudioOutputAutomaticCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsAdvancedAudioOutputAutomaticCheckmark == null) {
        break missingId;
      }

      id = R.id.iv_settings_advanced_audio_output_phone_checkmark;
      AppCompatImageView ivSettingsAdvancedAudioOutputPhoneCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsAdvancedAudioOutputPhoneCheckmark == null) {
        break missingId;
      }

      id = R.id.settings_advanced_audio_output_automatic_label;
      TextView settingsAdvancedAudioOutputAutomaticLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedAudioOutputAutomaticLabel == null) {
        break missingId;
      }

      id = R.id.settings_advanced_audio_output_phone_label;
      TextView settingsAdvancedAudioOutputPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedAudioOutputPhoneLabel == null) {
        break missingId;
      }

      id = R.id.switch_settings_advanced_audio_toggle;
      SwitchCompat switchSettingsAdvancedAudioToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsAdvancedAudioToggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because it is the root of an included layout.
      // ToolbarNewBinding.bind then resolves that layout's own children, and nothing here catches
      // what it throws, so any exception from it propagates to the caller of bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarNewBinding binding_toolbar = ToolbarNewBinding.bind(toolbar);

      id = R.id.tv_settings_advanced_audio_output_header_label;
      TextView tvSettingsAdvancedAudioOutputHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsAdvancedAudioOutputHeaderLabel == null) {
        break missingId;
      }

      id = R.id.tv_settings_advanced_audio_toggle_label;
      TextView tvSettingsAdvancedAudioToggleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsAdvancedAudioToggleLabel == null) {
        break missingId;
      }

      id = R.id.v_settings_advanced_audio_output_header_bg;
      View vSettingsAdvancedAudioOutputHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (vSettingsAdvancedAudioOutputHeaderBg == null) {
        break missingId;
      }

      id = R.id.v_settings_advanced_audio_toggle_bg;
      View vSettingsAdvancedAudioToggleBg = ViewBindings.findChildViewById(rootView, id);
      if (vSettingsAdvancedAudioToggleBg == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a ConstraintLayout. Any other root
      // would fail here with a ClassCastException, only after every child lookup has passed.
      return new FragmentSettingsAdvancedAudioBinding((ConstraintLayout) rootView,
          btnSettingsAdvancedAudioOutputAutomatic, btnSettingsAdvancedAudioOutputPhone,
          glSettingsAdvancedAudioKeylineEnd, glSettingsAdvancedAudioKeylineStart,
          ivSettingsAdvancedAudioOutputAutomaticCheckmark, ivSettingsAdvancedAudioOutputPhoneCheckmark,
          settingsAdvancedAudioOutputAutomaticLabel, settingsAdvancedAudioOutputPhoneLabel,
          switchSettingsAdvancedAudioToggle, binding_toolbar, tvSettingsAdvancedAudioOutputHeaderLabel,
          tvSettingsAdvancedAudioToggleLabel, vSettingsAdvancedAudioOutputHeaderBg,
          vSettingsAdvancedAudioToggleBg);
    }
    // This is reached only through a break. For example, a missing toolbar gives "Missing required
    // view with ID: com.solnoria:id/toolbar", because getResourceName returns package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate get either a complete
    // binding or an exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
