/*
 * Gives typed access to the views of the fragment_help layout: four buttons, a switch, four text
 * views and the included toolbar. inflate creates the tree and defers to bind, which resolves each
 * id in order. bind builds the instance through the private constructor only when every view was
 * found. The toolbar is exposed as a ToolbarNewBinding in infoToolbar, so its children are reached
 * through that nested binding. Any missing view makes bind throw, naming the first id it could not
 * find.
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

public final class FragmentHelpBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout before storing it, so the
   * layout root must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonManual;

  @NonNull
  public final Button buttonSendLogfile;

  @NonNull
  public final Button buttonSupport;

  @NonNull
  public final Button buttonTermsAndPrivacy;

  /**
   * Binding built from the view with id info_toolbar, not the view itself; its own fields give the
   * toolbar's children.
   */
  @NonNull
  public final ToolbarNewBinding infoToolbar;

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

  private FragmentHelpBinding(@NonNull LinearLayout rootView, @NonNull Button buttonManual,
      @NonNull Button buttonSendLogfile, @NonNull Button buttonSupport,
      @NonNull Button buttonTermsAndPrivacy, @NonNull ToolbarNewBinding infoToolbar,
      @NonNull SwitchCompat switchSendLogfileAutomatically, @NonNull TextView textViewAppVersion,
      @NonNull TextView textViewEnabledPhoneDescription,
      @NonNull TextView textViewEnabledPhoneTitle, @NonNull TextView textViewUserIdentifier) {
    this.rootView = rootView;
    this.buttonManual = buttonManual;
    this.buttonSendLogfile = buttonSendLogfile;
    this.buttonSupport = buttonSupport;
    this.buttonTermsAndPrivacy = buttonTermsAndPrivacy;
    this.infoToolbar = infoToolbar;
    this.switchSendLogfileAutomatically = switchSendLogfileAutomatically;
    this.textViewAppVersion = textViewAppVersion;
    this.textViewEnabledPhoneDescription = textViewEnabledPhoneDescription;
    this.textViewEnabledPhoneTitle = textViewEnabledPhoneTitle;
    this.textViewUserIdentifier = textViewUserIdentifier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root even when parent
    // is given. The manual addView below then attaches it, and requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one exit: break leaves id set to the view
    // that was not found, and lookups after it are skipped. If only text_view_app_version is
    // absent, six lookups pass and the message names that id.
    missingId: {
      id = R.id.button_manual;
      Button buttonManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonManual == null) {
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

      id = R.id.button_terms_and_privacy;
      Button buttonTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.info_toolbar;
      View infoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (infoToolbar == null) {
        break missingId;
      }
      // Bound only after infoToolbar is known to be non-null.
      ToolbarNewBinding binding_infoToolbar = ToolbarNewBinding.bind(infoToolbar);

      id = R.id.switch_send_logfile_automatically;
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

      // Every local here is non-null by now; a root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new FragmentHelpBinding((LinearLayout) rootView, buttonManual, buttonSendLogfile,
          buttonSupport, buttonTermsAndPrivacy, binding_infoToolbar, switchSendLogfileAutomatically,
          textViewAppVersion, textViewEnabledPhoneDescription, textViewEnabledPhoneTitle,
          textViewUserIdentifier);
    }
    // Converts the int id to its resource name for a readable message. The NullPointerException
    // makes a layout mismatch fail at bind time rather than when a field is first used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
