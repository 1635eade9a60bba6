/*
 * Gives typed access to the views of the fragment_terms layout: two buttons, a checkbox, two link
 * text views and two LinearLayout containers, all under a RelativeLayout root. inflate builds the
 * layout and hands the root to bind. bind finds the seven children in a fixed order and throws,
 * naming the id, at the first one absent. Four of the ids are read from a different package's R
 * class than the layout itself, so those views are found only if the layout's ids match that
 * class.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentTermsBinding implements ViewBinding {
  /**
   * Unlike most of the other bindings, the root here is a RelativeLayout, and getRoot returns that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonTerms;

  @NonNull
  public final CheckBox checkBoxTerms;

  @NonNull
  public final TextView privacyPolicyLink;

  @NonNull
  public final TextView termsAndConditionsLink;

  @NonNull
  public final LinearLayout viewGroupCheckBoxTerms;

  @NonNull
  public final LinearLayout viewGroupTerms;

  private FragmentTermsBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonContinue,
      @NonNull Button buttonTerms, @NonNull CheckBox checkBoxTerms,
      @NonNull TextView privacyPolicyLink, @NonNull TextView termsAndConditionsLink,
      @NonNull LinearLayout viewGroupCheckBoxTerms, @NonNull LinearLayout viewGroupTerms) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonTerms = buttonTerms;
    this.checkBoxTerms = checkBoxTerms;
    this.privacyPolicyLink = privacyPolicyLink;
    this.termsAndConditionsLink = termsAndConditionsLink;
    this.viewGroupCheckBoxTerms = viewGroupCheckBoxTerms;
    this.viewGroupTerms = viewGroupTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload. The view is inflated detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflater returns the RelativeLayout root itself and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    // If this is true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so a break leaves it set to the id that failed. Views
    // after that one are never looked up.
    missingId: {
      // button_continue, check_box_terms, privacy_policy_link and terms_and_conditions_link come
      // from a separate R class. button_terms and the two view groups come from com.solnoria.R.
      id = my.saphelink.R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_terms;
      Button buttonTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonTerms == null) {
        break missingId;
      }

      id = my.saphelink.R.id.check_box_terms;
      CheckBox checkBoxTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTerms == null) {
        break missingId;
      }

      id = my.saphelink.R.id.privacy_policy_link;
      TextView privacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }

      id = my.saphelink.R.id.terms_and_conditions_link;
      TextView termsAndConditionsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsLink == null) {
        break missingId;
      }

      id = R.id.view_group_check_box_terms;
      LinearLayout viewGroupCheckBoxTerms = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupCheckBoxTerms == null) {
        break missingId;
      }

      id = R.id.view_group_terms;
      LinearLayout viewGroupTerms = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupTerms == null) {
        break missingId;
      }

      // All seven views were found. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new FragmentTermsBinding((RelativeLayout) rootView, buttonContinue, buttonTerms,
          checkBoxTerms, privacyPolicyLink, termsAndConditionsLink, viewGroupCheckBoxTerms,
          viewGroupTerms);
    }
    // Converts the failing numeric id into its resource name, so the exception text identifies
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
