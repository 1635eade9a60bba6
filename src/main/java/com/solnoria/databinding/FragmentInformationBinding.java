/*
 * Binds the fragment_information layout under a LinearLayout root: four buttons, a switch, four
 * text views and an included toolbar that gets its own ToolbarBinding. inflate builds the view
 * tree and hands it to bind, which checks the ten children in a fixed order. bind throws a
 * NullPointerException naming the first missing id and returns a binding only when all ten are
 * present, so every field of a constructed instance is set.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonManual;

  @NonNull
  public final Button buttonPrivacyPolicy;

  @NonNull
  public final Button buttonSendLogfile;

  @NonNull
  public final Button buttonSupport;

  @NonNull
  public final SwitchCompat switchSendLogfileAutomatically;

  @NonNull
  public final TextView textViewAppVersion;

  @NonNull
  public final TextView textViewEnabledPhoneDescription;

  @NonNull
  public final TextView textViewEnabledPhoneTitle;

  @NonNull
  public final TextView textViewUserIdentifier;

  /**
   * The toolbar field is a nested binding rather than a view, so its children are reached through
   * toolbar and its root through toolbar.getRoot().
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentInformationBinding(@NonNull LinearLayout rootView, @NonNull Button buttonManual,
      @NonNull Button buttonPrivacyPolicy, @NonNull Button buttonSendLogfile,
      @NonNull Button buttonSupport, @NonNull SwitchCompat switchSendLogfileAutomatically,
      @NonNull TextView textViewAppVersion, @NonNull TextView textViewEnabledPhoneDescription,
      @NonNull TextView textViewEnabledPhoneTitle, @NonNull TextView textViewUserIdentifier,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonManual = buttonManual;
    this.buttonPrivacyPolicy = buttonPrivacyPolicy;
    this.buttonSendLogfile = buttonSendLogfile;
    this.buttonSupport = buttonSupport;
    this.switchSendLogfileAutomatically = switchSendLogfileAutomatically;
    this.textViewAppVersion = textViewAppVersion;
    this.textViewEnabledPhoneDescription = textViewEnabledPhoneDescription;
    this.textViewEnabledPhoneTitle = textViewEnabledPhoneTitle;
    this.textViewUserIdentifier = textViewUserIdentifier;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching happens only through addView, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that the shared failure path after the labeled block
    // reports exactly the view that was missing. If the button_manual view is absent, nothing
    // after it is looked up.
    int id;
    missingId: {
      id = R.id.button_manual;
      Button buttonManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonManual == null) {
        break missingId;
      }

      id = R.id.button_privacy_policy;
      Button buttonPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.button_send_logfile;
      Button buttonSendLogfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendLogfile == null) {
        break missingId;
      }

      id = R.id.button_support;
      Button buttonSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupport == null) {
        break missingId;
      }

      id = R.id.switch_send_logfile_automatically;
      // The result is assigned to a SwitchCompat, so a view of another class under this id makes
      // the assignment throw a ClassCastException.
      SwitchCompat switchSendLogfileAutomatically = ViewBindings.findChildViewById(rootView, id);
      if (switchSendLogfileAutomatically == null) {
        break missingId;
      }

      id = R.id.text_view_app_version;
      TextView textViewAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewAppVersion == null) {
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

      id = R.id.text_view_user_identifier;
      TextView textViewUserIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserIdentifier == null) {
        break missingId;
      }

      // Unlike the other ids, the toolbar id comes from a different R class than the layout. Its
      // numeric value must match the id inside the inflated layout for the lookup to succeed.
      id = my.saphelink.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is first located as a plain View and then wrapped. Any failure inside
      // ToolbarBinding.bind is thrown from that call rather than through the missing-id path
      // below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new FragmentInformationBinding((LinearLayout) rootView, buttonManual,
          buttonPrivacyPolicy, buttonSendLogfile, buttonSupport, switchSendLogfileAutomatically,
          textViewAppVersion, textViewEnabledPhoneDescription, textViewEnabledPhoneTitle,
          textViewUserIdentifier, binding_toolbar);
    }
    // If the id has no resource name in the root's resources, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
