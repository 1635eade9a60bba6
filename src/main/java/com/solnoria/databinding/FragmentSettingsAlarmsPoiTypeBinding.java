/*
 * Binds the views of the fragment_settings_alarms_poi_type layout to typed final fields, so
 * callers reach each widget directly instead of looking it up repeatedly. Callers usually go
 * through one of the inflate overloads, which inflate the layout and hand its root to bind. bind
 * can also be called on a view tree that is already inflated. bind looks up every required id
 * under the root and wraps each included sub-layout in that sub-layout's own binding class; the
 * private constructor only stores what bind found. All fields are final, so an instance keeps
 * pointing at the tree it was bound to for its whole life.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

/**
 * Every public field is annotated non-null, and that holds because instances are created only
 * after bind has found each id. Five fields share the ViewGroupAlarmSettingsHeaderBinding type and
 * two share SliderLayoutBinding, so callers must choose by field name, not by type.
 */
public final class FragmentSettingsAlarmsPoiTypeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout; bind casts
   * the layout root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for an included slider layout rather than a raw view, so widgets inside
   * the slider are reached through this object's own fields.
   */
  @NonNull
  public final SliderLayoutBinding alarmDistanceSlider;

  @NonNull
  public final TextView alarmFlashInf;

  /**
   * One of five header bindings of the same type; each wraps a different included header view, so
   * setting text on one leaves the other four unchanged.
   */
  @NonNull
  public final ViewGroupAlarmSettingsHeaderBinding alarmTimingHeader;

  @NonNull
  public final SliderLayoutBinding alarmTimingSlider;

  @NonNull
  public final RelativeLayout deviceGroupAlarmFlash;

  @NonNull
  public final LinearLayout deviceGroupAlarmTone;

  @NonNull
  public final TextView deviceGroupAlarmToneDescription;

  @NonNull
  public final ViewGroupAlarmSettingsHeaderBinding deviceGroupHeader;

  @NonNull
  public final LinearLayout deviceGroupInformationTone;

  @NonNull
  public final TextView deviceGroupInformationToneDescription;

  @NonNull
  public final LinearLayout deviceGroupTestDevice;

  @NonNull
  public final LinearLayout deviceViewGroup;

  @NonNull
  public final AppCompatImageView imageViewTitle;

  @NonNull
  public final ViewGroupAlarmSettingsHeaderBinding phoneHeader;

  @NonNull
  public final LinearLayout roadSideGroup;

  @NonNull
  public final ViewGroupAlarmSettingsHeaderBinding roadSideHeaderInclude;

  @NonNull
  public final TextView roadSideSubHeader;

  /**
   * A nested binding for the roadside include; its inner views belong to
   * RoadsideAlarmSettingItemBinding and are not duplicated as fields here.
   */
  @NonNull
  public final RoadsideAlarmSettingItemBinding roadsideAlarmSettingInclude;

  /**
   * The toolbar include is also held as a nested binding, so toolbar widgets are reached through
   * ToolbarNewBinding and not found by id from this class.
   */
  @NonNull
  public final ToolbarNewBinding settingsAlarmsPoiTypeToolbar;

  @NonNull
  public final LinearLayout smartAlarmGroup;

  @NonNull
  public final ViewGroupAlarmSettingsHeaderBinding smartAlarmHeader;

  /**
   * The four Switch fields are plain widget references; this class attaches no listeners and
   * stores no checked state, so any state handling lives with the caller.
   */
  @NonNull
  public final Switch switchAlarmFlashEnabled;

  @NonNull
  public final Switch switchEnabled;

  @NonNull
  public final Switch switchInformationToneEnabled;

  @NonNull
  public final Switch switchPhoneEnabled;

  @NonNull
  public final TextView textViewAlarmFlashTitle;

  @NonNull
  public final TextView textViewAlarmToneTitle;

  @NonNull
  public final TextView textViewEnabledPhoneDescription;

  @NonNull
  public final TextView textViewEnabledPhoneTitle;

  @NonNull
  public final TextView textViewInformationToneTitle;

  @NonNull
  public final TextView textViewPhoneToneDescription;

  @NonNull
  public final TextView textViewPhoneToneTitle;

  @NonNull
  public final TextView textViewTone;

  @NonNull
  public final TextView textViewVariableToneDescription;

  @NonNull
  public final TextView textViewVariableToneTitle;

  @NonNull
  public final LinearLayout viewGroup;

  @NonNull
  public final LinearLayout viewGroupPhoneNotification;

  @NonNull
  public final LinearLayout viewGroupPhoneText;

  @NonNull
  public final LinearLayout viewGroupPhoneTone;

  @NonNull
  public final RelativeLayout viewGroupSettingsPoiType;

  @NonNull
  public final LinearLayout viewGroupText;

  @NonNull
  public final RelativeLayout viewGroupVariableTone;

  /**
   * Private, so bind is the only way to build an instance and every argument has passed bind's
   * null checks. Many parameters share a type, such as TextView, LinearLayout or the header
   * binding. Swapping two of them in the call from bind would still compile and would bind the
   * wrong widget, so the argument order there must match this parameter list exactly.
   */
  private FragmentSettingsAlarmsPoiTypeBinding(@NonNull LinearLayout rootView,
      @NonNull SliderLayoutBinding alarmDistanceSlider, @NonNull TextView alarmFlashInf,
      @NonNull ViewGroupAlarmSettingsHeaderBinding alarmTimingHeader,
      @NonNull SliderLayoutBinding alarmTimingSlider, @NonNull RelativeLayout deviceGroupAlarmFlash,
      @NonNull LinearLayout deviceGroupAlarmTone, @NonNull TextView deviceGroupAlarmToneDescription,
      @NonNull ViewGroupAlarmSettingsHeaderBinding deviceGroupHeader,
      @NonNull LinearLayout deviceGroupInformationTone,
      @NonNull TextView deviceGroupInformationToneDescription,
      @NonNull LinearLayout deviceGroupTestDevice, @NonNull LinearLayout deviceViewGroup,
      @NonNull AppCompatImageView imageViewTitle,
      @NonNull ViewGroupAlarmSettingsHeaderBinding phoneHeader,
      @NonNull LinearLayout roadSideGroup,
      @NonNull ViewGroupAlarmSettingsHeaderBinding roadSideHeaderInclude,
      @NonNull TextView roadSideSubHeader,
      @NonNull RoadsideAlarmSettingItemBinding roadsideAlarmSettingInclude,
      @NonNull ToolbarNewBinding settingsAlarmsPoiTypeToolbar,
      @NonNull LinearLayout smartAlarmGroup,
      @NonNull ViewGroupAlarmSettingsHeaderBinding smartAlarmHeader,
      @NonNull Switch switchAlarmFlashEnabled, @NonNull Switch switchEnabled,
      @NonNull Switch switchInformationToneEnabled, @NonNull Switch switchPhoneEnabled,
      @NonNull TextView textViewAlarmFlashTitle, @NonNull TextView textViewAlarmToneTitle,
      @NonNull TextView textViewEnabledPhoneDescription,
      @NonNull TextView textViewEnabledPhoneTitle,
      @NonNull TextView textViewInformationToneTitle,
      @NonNull TextView textViewPhoneToneDescription, @NonNull TextView textViewPhoneToneTitle,
      @NonNull TextView textViewTone, @NonNull TextView textViewVariableToneDescription,
      @NonNull TextView textViewVariableToneTitle, @NonNull LinearLayout viewGroup,
      @NonNull LinearLayout viewGroupPhoneNotification,
      @NonNull LinearLayout viewGroupPhoneText, @NonNull LinearLayout viewGroupPhoneTone,
      @NonNull RelativeLayout viewGroupSettingsPoiType, @NonNull LinearLayout viewGroupText,
      @NonNull RelativeLayout viewGroupVariableTone) {
    // Plain reference assignment with no checks, because bind has already rejected any missing
    // view before calling here.
    this.rootView = rootView;
    this.alarmDistanceSlider = alarmDistanceSlider;
    this.alarmFlashInf = alarmFlashInf;
    this.alarmTimingHeader = alarmTimingHeader;
    this.alarmTimingSlider = alarmTimingSlider;
    this.deviceGroupAlarmFlash = deviceGroupAlarmFlash;
    this.deviceGroupAlarmTone = deviceGroupAlarmTone;
    this.deviceGroupAlarmToneDescription = deviceGroupAlarmToneDescription;
    this.deviceGroupHeader = deviceGroupHeader;
    this.deviceGroupInformationTone = deviceGroupInformationTone;
    this.deviceGroupInformationToneDescription = deviceGroupInformationToneDescription;
    this.deviceGroupTestDevice = deviceGroupTestDevice;
    this.deviceViewGroup = deviceViewGroup;
    this.imageViewTitle = imageViewTitle;
    this.phoneHeader = phoneHeader;
    this.roadSideGroup = roadSideGroup;
    this.roadSideHeaderInclude = roadSideHeaderInclude;
    this.roadSideSubHeader = roadSideSubHeader;
    this.roadsideAlarmSettingInclude = roadsideAlarmSettingInclude;
    this.settingsAlarmsPoiTypeToolbar = settingsAlarmsPoiTypeToolbar;
    this.smartAlarmGroup = smartAlarmGroup;
    this.smartAlarmHeader = smartAlarmHeader;
    this.switchAlarmFlashEnabled = switchAlarmFlashEnabled;
    this.switchEnabled = switchEnabled;
    this.switchInformationToneEnabled = switchInformationToneEnabled;
    this.switchPhoneEnabled = switchPhoneEnabled;
    this.textViewAlarmFlashTitle = textViewAlarmFlashTitle;
    this.textViewAlarmToneTitle = textViewAlarmToneTitle;
    this.textViewEnabledPhoneDescription = textViewEnabledPhoneDescription;
    this.textViewEnabledPhoneTitle = textViewEnabledPhoneTitle;
    this.textViewInformationToneTitle = textViewInformationToneTitle;
    this.textViewPhoneToneDescription = textViewPhoneToneDescription;
    this.textViewPhoneToneTitle = textViewPhoneToneTitle;
    this.textViewTone = textViewTone;
    this.textViewVariableToneDescription = textViewVariableToneDescription;
    this.textViewVariableToneTitle = textViewVariableToneTitle;
    this.viewGroup = viewGroup;
    this.viewGroupPhoneNotification = viewGroupPhoneNotification;
    this.viewGroupPhoneText = viewGroupPhoneText;
    this.viewGroupPhoneTone = viewGroupPhoneTone;
    this.viewGroupSettingsPoiType = viewGroupSettingsPoiType;
    this.viewGroupText = viewGroupText;
    this.viewGroupVariableTone = viewGroupVariableTone;
  }

  /**
   * Returns the same object that was passed to bind, cast to LinearLayout. For the inflate paths
   * this is the inflated layout root, not the parent container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, LayoutInflater ignores the
   * layout_width and layout_height values on the layout root, so the caller must add the root to a
   * container that supplies its own layout params.
   */
  @NonNull
  public static FragmentSettingsAlarmsPoiTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets LayoutInflater build layout params for the root from the XML. Attaching is
   * done by hand afterwards, so when attachToParent is true the parent must be non-null, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static FragmentSettingsAlarmsPoiTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. With true, LayoutInflater.inflate would return the
    // parent instead of the layout root, and bind would then search the wrong tree and cast the
    // parent to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_settings_alarms_poi_type, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs. Lookups only search below root, so attaching first
      // does not change which views are found, but a later missing-id exception leaves the root
      // already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first one that is absent, using the labeled block
   * below. Success returns a fully populated binding; any missing id falls through to the
   * exception at the end, and no partly built object escapes.
   */
  @NonNull
  public static FragmentSettingsAlarmsPoiTypeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id that failed
    // and can be turned into a name for the exception.
    int id;
    // A break out of this block skips the constructor call and jumps straight to the missing-id
    // report. Each lookup sets id before searching, which keeps id in step with the view being
    // checked.
    missingId: {
      id = R.id.alarm_distance_slider;
      // findChildViewById searches the tree under rootView for this id. For an include it returns
      // the include's root view, which is then handed to the nested binding.
      View alarmDistanceSlider = ViewBindings.findChildViewById(rootView, id);
      if (alarmDistanceSlider == null) {
        break missingId;
      }
      // The found view goes to the include's own binding class, and only that binding, not the raw
      // view, is passed on to the constructor.
      SliderLayoutBinding binding_alarmDistanceSlider = SliderLayoutBinding.bind(alarmDistanceSlider);

      id = R.id.alarm_flash_inf;
      // findChildViewById is generic, so the result is cast to the declared TextView type. If the
      // view with this id is some other type, a ClassCastException is thrown here rather than the
      // missing-id exception.
      TextView alarmFlashInf = ViewBindings.findChildViewById(rootView, id);
      if (alarmFlashInf == null) {
        break missingId;
      }

      // The first of five lookups that bind a ViewGroupAlarmSettingsHeaderBinding; each one uses a
      // different id, so each header gets its own nested binding.
      id = R.id.alarm_timing_header;
      View alarmTimingHeader = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimingHeader == null) {
        break missingId;
      }
      ViewGroupAlarmSettingsHeaderBinding binding_alarmTimingHeader = ViewGroupAlarmSettingsHeaderBinding.bind(alarmTimingHeader);

      // Same binding type as the distance slider but a separate include id, giving an independent
      // SliderLayoutBinding.
      id = R.id.alarm_timing_slider;
      View alarmTimingSlider = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimingSlider == null) {
        break missingId;
      }
      SliderLayoutBinding binding_alarmTimingSlider = SliderLayoutBinding.bind(alarmTimingSlider);

      // Declared as RelativeLayout. The layout must use that type for this id, or the cast fails
      // before the null check.
      id = R.id.device_group_alarm_flash;
      RelativeLayout deviceGroupAlarmFlash = ViewBindings.findChildViewById(rootView, id);
      if (deviceGroupAlarmFlash == null) {
        break missingId;
      }

      id = R.id.device_group_alarm_tone;
      LinearLayout deviceGroupAlarmTone = ViewBindings.findChildViewById(rootView, id);
      if (deviceGroupAlarmTone == null) {
        break missingId;
      }

      id = R.id.device_group_alarm_tone_description;
      TextView deviceGroupAlarmToneDescription = ViewBindings.findChildViewById(rootView, id);
      if (deviceGroupAlarmToneDescription == null) {
        break missingId;
      }

      id = R.id.device_group_header;
      View deviceGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceGroupHeader == null) {
        break missingId;
      }
      ViewGroupAlarmSettingsHeaderBinding binding_deviceGroupHeader = ViewGroupAlarmSettingsHeaderBinding.bind(deviceGroupHeader);

      id = R.id.device_group_information_tone;
      LinearLayout deviceGroupInformationTone = ViewBindings.findChildViewById(rootView, id);
      if (deviceGroupInformationTone == null) {
        break missingId;
      }

      id = R.id.device_group_information_tone_description;
      TextView deviceGroupInformationToneDescription = ViewBindings.findChildViewById(rootView, id);
      if (deviceGroupInformationToneDescription == null) {
        break missingId;
      }

      id = R.id.device_group_test_device;
      LinearLayout deviceGroupTestDevice = ViewBindings.findChildViewById(rootView, id);
      if (deviceGroupTestDevice == null) {
        break missingId;
      }

      id = R.id.device_view_group;
      LinearLayout deviceViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (deviceViewGroup == null) {
        break missingId;
      }

      id = R.id.image_view_title;
      AppCompatImageView imageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitle == null) {
        break missingId;
      }

      // The phone header is one more nested header binding, built only after every lookup before
      // it has succeeded.
      id = R.id.phone_header;
      View phoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (phoneHeader == null) {
        break missingId;
      }
      ViewGroupAlarmSettingsHeaderBinding binding_phoneHeader = ViewGroupAlarmSettingsHeaderBinding.bind(phoneHeader);

      id = R.id.road_side_group;
      LinearLayout roadSideGroup = ViewBindings.findChildViewById(rootView, id);
      if (roadSideGroup == null) {
        break missingId;
      }

      id = R.id.road_side_header_include;
      View roadSideHeaderInclude = ViewBindings.findChildViewById(rootView, id);
      if (roadSideHeaderInclude == null) {
        break missingId;
      }
      ViewGroupAlarmSettingsHeaderBinding binding_roadSideHeaderInclude = ViewGroupAlarmSettingsHeaderBinding.bind(roadSideHeaderInclude);

      id = R.id.road_side_sub_header;
      TextView roadSideSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (roadSideSubHeader == null) {
        break missingId;
      }

      // The roadside include is bound with RoadsideAlarmSettingItemBinding, a different class from
      // the header includes.
      id = R.id.roadside_alarm_setting_include;
      View roadsideAlarmSettingInclude = ViewBindings.findChildViewById(rootView, id);
      if (roadsideAlarmSettingInclude == null) {
        break missingId;
      }
      RoadsideAlarmSettingItemBinding binding_roadsideAlarmSettingInclude = RoadsideAlarmSettingItemBinding.bind(roadsideAlarmSettingInclude);

      // The toolbar include is resolved like the other includes: the raw view is checked for null,
      // then wrapped in ToolbarNewBinding.
      id = R.id.settings_alarms_poi_type_toolbar;
      View settingsAlarmsPoiTypeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsAlarmsPoiTypeToolbar == null) {
        break missingId;
      }
      ToolbarNewBinding binding_settingsAlarmsPoiTypeToolbar = ToolbarNewBinding.bind(settingsAlarmsPoiTypeToolbar);

      id = R.id.smart_alarm_group;
      LinearLayout smartAlarmGroup = ViewBindings.findChildViewById(rootView, id);
      if (smartAlarmGroup == null) {
        break missingId;
      }

      id = R.id.smart_alarm_header;
      View smartAlarmHeader = ViewBindings.findChildViewById(rootView, id);
      if (smartAlarmHeader == null) {
        break missingId;
      }
      ViewGroupAlarmSettingsHeaderBinding binding_smartAlarmHeader = ViewGroupAlarmSettingsHeaderBinding.bind(smartAlarmHeader);

      // The four Switch lookups follow, each cast to android.widget.Switch. A view of some other
      // class under one of these ids makes the cast fail.
      id = R.id.switch_alarm_flash_enabled;
      Switch switchAlarmFlashEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchAlarmFlashEnabled == null) {
        break missingId;
      }

      id = R.id.switch_enabled;
      Switch switchEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchEnabled == null) {
        break missingId;
      }

      id = R.id.switch_information_tone_enabled;
      Switch switchInformationToneEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchInformationToneEnabled == null) {
        break missingId;
      }

      id = R.id.switch_phone_enabled;
      Switch switchPhoneEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchPhoneEnabled == null) {
        break missingId;
      }

      id = R.id.text_view_alarm_flash_title;
      TextView textViewAlarmFlashTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlarmFlashTitle == null) {
        break missingId;
      }

      id = R.id.text_view_alarm_tone_title;
      TextView textViewAlarmToneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlarmToneTitle == null) {
        break missingId;
      }

      id = R.id.text_view_enabled_phone_description;
      TextView textViewEnabledPhoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnabledPhoneDescription == null) {
        break missingId;
      }

      id = R.id.text_view_enabled_phone_title;
      TextView textViewEnabledPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnabledPhoneTitle == null) {
        break missingId;
      }

      id = R.id.text_view_information_tone_title;
      TextView textViewInformationToneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInformationToneTitle == null) {
        break missingId;
      }

      id = R.id.text_view_phone_tone_description;
      TextView textViewPhoneToneDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneToneDescription == null) {
        break missingId;
      }

      id = R.id.text_view_phone_tone_title;
      TextView textViewPhoneToneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneToneTitle == null) {
        break missingId;
      }

      // Each remaining text lookup checks only that the view exists; this class does not read or
      // change its text.
      id = R.id.text_view_tone;
      TextView textViewTone = ViewBindings.findChildViewById(rootView, id);
      if (textViewTone == null) {
        break missingId;
      }

      id = R.id.text_view_variable_tone_description;
      TextView textViewVariableToneDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVariableToneDescription == null) {
        break missingId;
      }

      id = R.id.text_view_variable_tone_title;
      TextView textViewVariableToneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewVariableToneTitle == null) {
        break missingId;
      }

      // The id view_group is looked up under rootView like every other id. Because of that lookup,
      // the root view itself fills the separate rootView field, not this one.
      id = R.id.view_group;
      LinearLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      id = R.id.view_group_phone_notification;
      LinearLayout viewGroupPhoneNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupPhoneNotification == null) {
        break missingId;
      }

      id = R.id.view_group_phone_text;
      LinearLayout viewGroupPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupPhoneText == null) {
        break missingId;
      }

      id = R.id.view_group_phone_tone;
      LinearLayout viewGroupPhoneTone = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupPhoneTone == null) {
        break missingId;
      }

      id = R.id.view_group_settings_poi_type;
      RelativeLayout viewGroupSettingsPoiType = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupSettingsPoiType == null) {
        break missingId;
      }

      id = R.id.view_group_text;
      LinearLayout viewGroupText = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupText == null) {
        break missingId;
      }

      // The last required id. Once it is found, every field has a non-null value and the
      // constructor call below cannot receive null.
      id = R.id.view_group_variable_tone;
      RelativeLayout viewGroupVariableTone = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupVariableTone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. It runs only after all lookups
      // succeed, so a root of another type fails here with ClassCastException, not with the
      // missing-id message. The arguments follow the constructor's parameter order one for one.
      return new FragmentSettingsAlarmsPoiTypeBinding((LinearLayout) rootView,
          binding_alarmDistanceSlider, alarmFlashInf, binding_alarmTimingHeader,
          binding_alarmTimingSlider, deviceGroupAlarmFlash, deviceGroupAlarmTone,
          deviceGroupAlarmToneDescription, binding_deviceGroupHeader, deviceGroupInformationTone,
          deviceGroupInformationToneDescription, deviceGroupTestDevice, deviceViewGroup,
          imageViewTitle, binding_phoneHeader, roadSideGroup, binding_roadSideHeaderInclude,
          roadSideSubHeader, binding_roadsideAlarmSettingInclude, binding_settingsAlarmsPoiTypeToolbar,
          smartAlarmGroup, binding_smartAlarmHeader, switchAlarmFlashEnabled, switchEnabled,
          switchInformationToneEnabled, switchPhoneEnabled, textViewAlarmFlashTitle,
          textViewAlarmToneTitle, textViewEnabledPhoneDescription, textViewEnabledPhoneTitle,
          textViewInformationToneTitle, textViewPhoneToneDescription, textViewPhoneToneTitle,
          textViewTone, textViewVariableToneDescription, textViewVariableToneTitle, viewGroup,
          viewGroupPhoneNotification, viewGroupPhoneText, viewGroupPhoneTone,
          viewGroupSettingsPoiType, viewGroupText, viewGroupVariableTone);
    }
    // Reached only by a break, so id is the first missing id in lookup order. For example, if
    // alarm_flash_inf and switch_enabled are both absent, only alarm_flash_inf is named, because
    // it is checked earlier and the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name, for example
    // "com.solnoria:id/switch_enabled" when that switch is absent. No partially filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
