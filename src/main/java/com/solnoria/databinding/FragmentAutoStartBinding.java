/*
 * Binds the fragment_auto_start layout: four buttons, a logo image and a scroll view are looked up
 * by ID, and the root ConstraintLayout is stored twice. getRoot returns the private rootView_
 * field, while the public rootView field holds the very same object, because bind passes one cast
 * root for both constructor arguments. inflate builds the tree and defers to bind, which throws if
 * any child is missing.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentAutoStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnGoToSettings;

  @NonNull
  public final Button btnMoreHelp;

  @NonNull
  public final Button btnSkip;

  /**
   * A public alias of the root: since the constructor is private and bind passes the same cast
   * root for this field and rootView_, the two are always identical.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView solnoriaLogo;

  @NonNull
  public final ScrollView scrollview;

  private FragmentAutoStartBinding(@NonNull ConstraintLayout rootView_, @NonNull Button btnContinue,
      @NonNull Button btnGoToSettings, @NonNull Button btnMoreHelp, @NonNull Button btnSkip,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatImageView solnoriaLogo,
      @NonNull ScrollView scrollview) {
    this.rootView_ = rootView_;
    this.btnContinue = btnContinue;
    this.btnGoToSettings = btnGoToSettings;
    this.btnMoreHelp = btnMoreHelp;
    this.btnSkip = btnSkip;
    this.rootView = rootView;
    this.solnoriaLogo = solnoriaLogo;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentAutoStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; parent, if given, only supplies
    // LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auto_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoStartBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out with id still set, so the error below names the first missing
    // child in this order.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_go_to_settings;
      Button btnGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSettings == null) {
        break missingId;
      }

      id = R.id.btn_more_help;
      Button btnMoreHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreHelp == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // The cast needs no lookup; because it comes after the four button checks, a root that is
      // not a ConstraintLayout only fails here with ClassCastException once those buttons were
      // found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.solnoria_logo;
      AppCompatImageView solnoriaLogo = ViewBindings.findChildViewById(rootView, id);
      if (solnoriaLogo == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // The first root argument is cast afresh and the sixth is rootView_ from above; both are the
      // same object.
      return new FragmentAutoStartBinding((ConstraintLayout) rootView, btnContinue, btnGoToSettings,
          btnMoreHelp, btnSkip, rootView_, solnoriaLogo, scrollview);
    }
    // For example, if only the skip button is missing, the message ends ":id/btn_skip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
