/*
 * Wraps the view tree inflated from R.layout.fragment_sound_settings in one object that holds a
 * typed, non-null reference to each of its 30 named child views, so a screen can reach them
 * without repeated lookups. Callers come in through either inflate overload, which inflates the
 * layout and hands its root to bind, or through bind directly when the view tree already exists.
 * bind resolves every id in a fixed sequence and wraps the included checkmark and toolbar layouts
 * in their own binding classes. Only then does it call the private constructor, so an instance
 * exists only when every lookup succeeded. A failed lookup ends in a NullPointerException that
 * names the first missing id, and instances hold no state beyond these final references.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.solnoria.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every view field is
 * final and public, set once by the constructor and never reassigned.
 */
public final class FragmentSoundSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as LinearLayout because bind casts the
   * root it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field below, this can never be null, because bind throws before construction
   * whenever a view is absent.
   */
  @NonNull
  public final MaterialButtonToggleGroup buttonToggleGroup;

  @NonNull
  public final Slider continuousSlider;

  @NonNull
  public final LinearLayout llAudioVolumeButtons;

  @NonNull
  public final LinearLayout outputContainer;

  @NonNull
  public final Button playTestSound;

  @NonNull
  public final LinearLayout sliderLlContainer;

  /**
   * This field is not a raw view. bind finds the included view by id and passes it to
   * LayoutCheckmarkBinding.bind, so this field reaches that layout's own children. The same holds
   * for the other nine LayoutCheckmarkBinding fields.
   */
  @NonNull
  public final LayoutCheckmarkBinding soundSettingsA2dpCheckmark;

  @NonNull
  public final LayoutCheckmarkBinding soundSettingsAlwaysMuteSoundCheckmark;

  /**
   * Row containers such as this RelativeLayout are stored as the views themselves. They are
   * resolved under their own ids, apart from the checkmark bindings.
   */
  @NonNull
  public final RelativeLayout soundSettingsAlwaysMuteSoundContainer;

  @NonNull
  public final LayoutCheckmarkBinding soundSettingsAutomaticMuteSoundCheckmark;

  @NonNull
  public final RelativeLayout soundSettingsAutomaticMuteSoundContainer;

  @NonNull
  public final LayoutCheckmarkBinding soundSettingsDefaultCheckmark;

  @NonNull
  public final LayoutCheckmarkBinding soundSettingsDefaultOutputCheckmark;

  @NonNull
  public final LayoutCheckmarkBinding soundSettingsHfpCheckmark;

  @NonNull
  public final RelativeLayout soundSettingsMediaSoundVolume;

  @NonNull
  public final LayoutCheckmarkBinding soundSettingsMediaSoundVolumeCheckmark;

  @NonNull
  public final LayoutCheckmarkBinding soundSettingsNeverMuteSoundCheckmark;

  @NonNull
  public final RelativeLayout soundSettingsNeverMuteSoundContainer;

  @NonNull
  public final LayoutCheckmarkBinding soundSettingsPhoneOutputCheckmark;

  @NonNull
  public final RelativeLayout soundSettingsSliderSoundVolume;

  @NonNull
  public final LayoutCheckmarkBinding soundSettingsSliderSoundVolumeCheckmark;

  /**
   * Wraps the included toolbar view through ToolbarNewBinding.bind, in the same way as the
   * checkmark fields.
   */
  @NonNull
  public final ToolbarNewBinding soundSettingsToolbar;

  @NonNull
  public final RelativeLayout soundSettingsUseA2dpProfileContainer;

  @NonNull
  public final RelativeLayout soundSettingsUseDefaultContainer;

  @NonNull
  public final RelativeLayout soundSettingsUseDefaultOutputContainer;

  @NonNull
  public final RelativeLayout soundSettingsUseHfpProfileContainer;

  @NonNull
  public final RelativeLayout soundSettingsUsePhoneOutputContainer;

  @NonNull
  public final MaterialButton volumeModifierHighButton;

  @NonNull
  public final MaterialButton volumeModifierLowButton;

  @NonNull
  public final MaterialButton volumeModifierNormalButton;

  /**
   * Private, so only bind can build an instance. It checks nothing and relies on bind to pass
   * non-null views in exactly this parameter order.
   */
  private FragmentSoundSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButtonToggleGroup buttonToggleGroup, @NonNull Slider continuousSlider,
      @NonNull LinearLayout llAudioVolumeButtons, @NonNull LinearLayout outputContainer,
      @NonNull Button playTestSound, @NonNull LinearLayout sliderLlContainer,
      @NonNull LayoutCheckmarkBinding soundSettingsA2dpCheckmark,
      @NonNull LayoutCheckmarkBinding soundSettingsAlwaysMuteSoundCheckmark,
      @NonNull RelativeLayout soundSettingsAlwaysMuteSoundContainer,
      @NonNull LayoutCheckmarkBinding soundSettingsAutomaticMuteSoundCheckmark,
      @NonNull RelativeLayout soundSettingsAutomaticMuteSoundContainer,
      @NonNull LayoutCheckmarkBinding soundSettingsDefaultCheckmark,
      @NonNull LayoutCheckmarkBinding soundSettingsDefaultOutputCheckmark,
      @NonNull LayoutCheckmarkBinding soundSettingsHfpCheckmark,
      @NonNull RelativeLayout soundSettingsMediaSoundVolume,
      @NonNull LayoutCheckmarkBinding soundSettingsMediaSoundVolumeCheckmark,
      @NonNull LayoutCheckmarkBinding soundSettingsNeverMuteSoundCheckmark,
      @NonNull RelativeLayout soundSettingsNeverMuteSoundContainer,
      @NonNull LayoutCheckmarkBinding soundSettingsPhoneOutputCheckmark,
      @NonNull RelativeLayout soundSettingsSliderSoundVolume,
      @NonNull LayoutCheckmarkBinding soundSettingsSliderSoundVolumeCheckmark,
      @NonNull ToolbarNewBinding soundSettingsToolbar,
      @NonNull RelativeLayout soundSettingsUseA2dpProfileContainer,
      @NonNull RelativeLayout soundSettingsUseDefaultContainer,
      @NonNull RelativeLayout soundSettingsUseDefaultOutputContainer,
      @NonNull RelativeLayout soundSettingsUseHfpProfileContainer,
      @NonNull RelativeLayout soundSettingsUsePhoneOutputContainer,
      @NonNull MaterialButton volumeModifierHighButton,
      @NonNull MaterialButton volumeModifierLowButton,
      @NonNull MaterialButton volumeModifierNormalButton) {
    // The order of these assignments does not matter, but the argument order in bind's call must
    // match this parameter list. Many parameters share a type, for example the ten RelativeLayout
    // ones, so a swapped pair would still compile and silently bind the wrong view.
    this.rootView = rootView;
    this.buttonToggleGroup = buttonToggleGroup;
    this.continuousSlider = continuousSlider;
    this.llAudioVolumeButtons = llAudioVolumeButtons;
    this.outputContainer = outputContainer;
    this.playTestSound = playTestSound;
    this.sliderLlContainer = sliderLlContainer;
    this.soundSettingsA2dpCheckmark = soundSettingsA2dpCheckmark;
    this.soundSettingsAlwaysMuteSoundCheckmark = soundSettingsAlwaysMuteSoundCheckmark;
    this.soundSettingsAlwaysMuteSoundContainer = soundSettingsAlwaysMuteSoundContainer;
    this.soundSettingsAutomaticMuteSoundCheckmark = soundSettingsAutomaticMuteSoundCheckmark;
    this.soundSettingsAutomaticMuteSoundContainer = soundSettingsAutomaticMuteSoundContainer;
    this.soundSettingsDefaultCheckmark = soundSettingsDefaultCheckmark;
    this.soundSettingsDefaultOutputCheckmark = soundSettingsDefaultOutputCheckmark;
    this.soundSettingsHfpCheckmark = soundSettingsHfpCheckmark;
    this.soundSettingsMediaSoundVolume = soundSettingsMediaSoundVolume;
    this.soundSettingsMediaSoundVolumeCheckmark = soundSettingsMediaSoundVolumeCheckmark;
    this.soundSettingsNeverMuteSoundCheckmark = soundSettingsNeverMuteSoundCheckmark;
    this.soundSettingsNeverMuteSoundContainer = soundSettingsNeverMuteSoundContainer;
    this.soundSettingsPhoneOutputCheckmark = soundSettingsPhoneOutputCheckmark;
    this.soundSettingsSliderSoundVolume = soundSettingsSliderSoundVolume;
    this.soundSettingsSliderSoundVolumeCheckmark = soundSettingsSliderSoundVolumeCheckmark;
    this.soundSettingsToolbar = soundSettingsToolbar;
    this.soundSettingsUseA2dpProfileContainer = soundSettingsUseA2dpProfileContainer;
    this.soundSettingsUseDefaultContainer = soundSettingsUseDefaultContainer;
    this.soundSettingsUseDefaultOutputContainer = soundSettingsUseDefaultOutputContainer;
    this.soundSettingsUseHfpProfileContainer = soundSettingsUseHfpProfileContainer;
    this.soundSettingsUsePhoneOutputContainer = soundSettingsUsePhoneOutputContainer;
    this.volumeModifierHighButton = volumeModifierHighButton;
    this.volumeModifierLowButton = volumeModifierLowButton;
    this.volumeModifierNormalButton = volumeModifierNormalButton;
  }

  /**
   * Overrides with a LinearLayout return type, so callers get the exact root passed to bind
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container. It behaves the same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentSoundSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise parent.addView is
   * called on it.
   */
  @NonNull
  public static FragmentSoundSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout parameters that fit it, but with attachToRoot
    // false. That way inflate returns the layout's own root rather than parent, which is the view
    // bind needs to search and cast.
    View root = inflater.inflate(R.layout.fragment_sound_settings, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing view, root is
    // already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the 30 ids. The root itself must be a LinearLayout, or
   * the cast in the final constructor call throws ClassCastException; that cast is reached only
   * after all 30 lookups succeed.
   */
  @NonNull
  public static FragmentSoundSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still holds the id
    // that failed. For example, if only the slider is absent, the block stops at the second step
    // with id equal to R.id.continuousSlider, and none of the later lookups run.
    missingId: {
      id = R.id.buttonToggleGroup;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // nothing matches. Its generic result is cast to the declared type at this assignment, so a
      // view of a different class under this id throws ClassCastException instead of taking the
      // break.
      MaterialButtonToggleGroup buttonToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleGroup == null) {
        break missingId;
      }

      id = R.id.continuousSlider;
      Slider continuousSlider = ViewBindings.findChildViewById(rootView, id);
      if (continuousSlider == null) {
        break missingId;
      }

      id = R.id.ll_audio_volume_buttons;
      LinearLayout llAudioVolumeButtons = ViewBindings.findChildViewById(rootView, id);
      if (llAudioVolumeButtons == null) {
        break missingId;
      }

      id = R.id.output_container;
      LinearLayout outputContainer = ViewBindings.findChildViewById(rootView, id);
      if (outputContainer == null) {
        break missingId;
      }

      id = R.id.play_test_sound;
      Button playTestSound = ViewBindings.findChildViewById(rootView, id);
      if (playTestSound == null) {
        break missingId;
      }

      id = R.id.sliderLlContainer;
      LinearLayout sliderLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (sliderLlContainer == null) {
        break missingId;
      }

      // Included layouts are fetched as plain View. Only their presence is checked here, and their
      // typed children are reached through the nested binding built next.
      id = R.id.sound_settings_a2dp_checkmark;
      View soundSettingsA2dpCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsA2dpCheckmark == null) {
        break missingId;
      }
      // The nested binding is built right away, before the later lookups. If a later id turns out
      // to be missing, it is discarded along with the other locals.
      LayoutCheckmarkBinding binding_soundSettingsA2dpCheckmark = LayoutCheckmarkBinding.bind(soundSettingsA2dpCheckmark);

      id = R.id.sound_settings_always_mute_sound_checkmark;
      View soundSettingsAlwaysMuteSoundCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsAlwaysMuteSoundCheckmark == null) {
        break missingId;
      }
      LayoutCheckmarkBinding binding_soundSettingsAlwaysMuteSoundCheckmark = LayoutCheckmarkBinding.bind(soundSettingsAlwaysMuteSoundCheckmark);

      id = R.id.sound_settings_always_mute_sound_container;
      RelativeLayout soundSettingsAlwaysMuteSoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsAlwaysMuteSoundContainer == null) {
        break missingId;
      }

      id = R.id.sound_settings_automatic_mute_sound_checkmark;
      View soundSettingsAutomaticMuteSoundCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsAutomaticMuteSoundCheckmark == null) {
        break missingId;
      }
      LayoutCheckmarkBinding binding_soundSettingsAutomaticMuteSoundCheckmark = LayoutCheckmarkBinding.bind(soundSettingsAutomaticMuteSoundCheckmark);

      id = R.id.sound_settings_automatic_mute_sound_container;
      RelativeLayout soundSettingsAutomaticMuteSoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsAutomaticMuteSoundContainer == null) {
        break missingId;
      }

      id = R.id.sound_settings_default_checkmark;
      View soundSettingsDefaultCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsDefaultCheckmark == null) {
        break missingId;
      }
      LayoutCheckmarkBinding binding_soundSettingsDefaultCheckmark = LayoutCheckmarkBinding.bind(soundSettingsDefaultCheckmark);

      id = R.id.sound_settings_default_output_checkmark;
      View soundSettingsDefaultOutputCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsDefaultOutputCheckmark == null) {
        break missingId;
      }
      LayoutCheckmarkBinding binding_soundSettingsDefaultOutputCheckmark = LayoutCheckmarkBinding.bind(soundSettingsDefaultOutputCheckmark);

      id = R.id.sound_settings_hfp_checkmark;
      View soundSettingsHfpCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsHfpCheckmark == null) {
        break missingId;
      }
      LayoutCheckmarkBinding binding_soundSettingsHfpCheckmark = LayoutCheckmarkBinding.bind(soundSettingsHfpCheckmark);

      id = R.id.sound_settings_media_sound_volume;
      RelativeLayout soundSettingsMediaSoundVolume = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsMediaSoundVolume == null) {
        break missingId;
      }

      id = R.id.sound_settings_media_sound_volume_checkmark;
      View soundSettingsMediaSoundVolumeCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsMediaSoundVolumeCheckmark == null) {
        break missingId;
      }
      LayoutCheckmarkBinding binding_soundSettingsMediaSoundVolumeCheckmark = LayoutCheckmarkBinding.bind(soundSettingsMediaSoundVolumeCheckmark);

      id = R.id.sound_settings_never_mute_sound_checkmark;
      View soundSettingsNeverMuteSoundCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsNeverMuteSoundCheckmark == null) {
        break missingId;
      }
      LayoutCheckmarkBinding binding_soundSettingsNeverMuteSoundCheckmark = LayoutCheckmarkBinding.bind(soundSettingsNeverMuteSoundCheckmark);

      id = R.id.sound_settings_never_mute_sound_container;
      RelativeLayout soundSettingsNeverMuteSoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsNeverMuteSoundContainer == null) {
        break missingId;
      }

      id = R.id.sound_settings_phone_output_checkmark;
      View soundSettingsPhoneOutputCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsPhoneOutputCheckmark == null) {
        break missingId;
      }
      LayoutCheckmarkBinding binding_soundSettingsPhoneOutputCheckmark = LayoutCheckmarkBinding.bind(soundSettingsPhoneOutputCheckmark);

      id = R.id.sound_settings_slider_sound_volume;
      RelativeLayout soundSettingsSliderSoundVolume = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsSliderSoundVolume == null) {
        break missingId;
      }

      id = R.id.sound_settings_slider_sound_volume_checkmark;
      View soundSettingsSliderSoundVolumeCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsSliderSoundVolumeCheckmark == null) {
        break missingId;
      }
      LayoutCheckmarkBinding binding_soundSettingsSliderSoundVolumeCheckmark = LayoutCheckmarkBinding.bind(soundSettingsSliderSoundVolumeCheckmark);

      // The toolbar follows the same two steps as the checkmarks: a null check on the included
      // view, then a nested binding built from it.
      id = R.id.sound_settings_toolbar;
      View soundSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsToolbar == null) {
        break missingId;
      }
      ToolbarNewBinding binding_soundSettingsToolbar = ToolbarNewBinding.bind(soundSettingsToolbar);

      id = R.id.sound_settings_use_a2dp_profile_container;
      RelativeLayout soundSettingsUseA2dpProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsUseA2dpProfileContainer == null) {
        break missingId;
      }

      id = R.id.sound_settings_use_default_container;
      RelativeLayout soundSettingsUseDefaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsUseDefaultContainer == null) {
        break missingId;
      }

      id = R.id.sound_settings_use_default_output_container;
      RelativeLayout soundSettingsUseDefaultOutputContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsUseDefaultOutputContainer == null) {
        break missingId;
      }

      id = R.id.sound_settings_use_hfp_profile_container;
      RelativeLayout soundSettingsUseHfpProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsUseHfpProfileContainer == null) {
        break missingId;
      }

      id = R.id.sound_settings_use_phone_output_container;
      RelativeLayout soundSettingsUsePhoneOutputContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundSettingsUsePhoneOutputContainer == null) {
        break missingId;
      }

      id = R.id.volumeModifierHighButton;
      MaterialButton volumeModifierHighButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeModifierHighButton == null) {
        break missingId;
      }

      id = R.id.volumeModifierLowButton;
      MaterialButton volumeModifierLowButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeModifierLowButton == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 30 ids resolved.
      id = R.id.volumeModifierNormalButton;
      MaterialButton volumeModifierNormalButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeModifierNormalButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The nested bindings are passed in
      // place of the raw included views, and those raw views are not kept.
      return new FragmentSoundSettingsBinding((LinearLayout) rootView, buttonToggleGroup,
          continuousSlider, llAudioVolumeButtons, outputContainer, playTestSound, sliderLlContainer,
          binding_soundSettingsA2dpCheckmark, binding_soundSettingsAlwaysMuteSoundCheckmark,
          soundSettingsAlwaysMuteSoundContainer, binding_soundSettingsAutomaticMuteSoundCheckmark,
          soundSettingsAutomaticMuteSoundContainer, binding_soundSettingsDefaultCheckmark,
          binding_soundSettingsDefaultOutputCheckmark, binding_soundSettingsHfpCheckmark,
          soundSettingsMediaSoundVolume, binding_soundSettingsMediaSoundVolumeCheckmark,
          binding_soundSettingsNeverMuteSoundCheckmark, soundSettingsNeverMuteSoundContainer,
          binding_soundSettingsPhoneOutputCheckmark, soundSettingsSliderSoundVolume,
          binding_soundSettingsSliderSoundVolumeCheckmark, binding_soundSettingsToolbar,
          soundSettingsUseA2dpProfileContainer, soundSettingsUseDefaultContainer,
          soundSettingsUseDefaultOutputContainer, soundSettingsUseHfpProfileContainer,
          soundSettingsUsePhoneOutputContainer, volumeModifierHighButton, volumeModifierLowButton,
          volumeModifierNormalButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into text of the form
    // package:type/entry, so in the slider case above the message ends in id/continuousSlider.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails here at bind time, not later at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
