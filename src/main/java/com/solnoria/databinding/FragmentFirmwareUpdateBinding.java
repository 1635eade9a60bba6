/*
 * Gives typed access to the views of the fragment_firmware_update layout. Either inflate overload
 * builds the view tree and hands its root to bind. bind resolves each required id in a fixed order
 * and passes the views to the private constructor, with the included toolbar wrapped in a
 * ToolbarNewBinding. All fields are final and set once, so an instance describes only the tree it
 * was bound to. A missing id ends binding with an exception rather than a partly filled object.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentFirmwareUpdateBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind stores the view it was given here after casting it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFirmwareUpdate;

  @NonNull
  public final Guideline glFirmwareUpdateLeftMargin;

  @NonNull
  public final Guideline glFirmwareUpdateRightMargin;

  @NonNull
  public final ProgressBar pbFirmwareUpdateProgress;

  @NonNull
  public final ToolbarNewBinding toolbar;

  @NonNull
  public final TextView tvFirmwareUpdateProgressPercent;

  @NonNull
  public final TextView tvFirmwareUpdateProgressText;

  @NonNull
  public final TextView tvFirmwareUpdateText;

  @NonNull
  public final ImageView tvFirmwareUpdateTopImage;

  @NonNull
  public final View vFirmwareUpdateBackground;

  @NonNull
  public final View vFirmwareUpdateDummy;

  /**
   * Reached only from bind after every lookup has succeeded, so no field of a built instance is
   * null.
   */
  private FragmentFirmwareUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFirmwareUpdate, @NonNull Guideline glFirmwareUpdateLeftMargin,
      @NonNull Guideline glFirmwareUpdateRightMargin, @NonNull ProgressBar pbFirmwareUpdateProgress,
      @NonNull ToolbarNewBinding toolbar, @NonNull TextView tvFirmwareUpdateProgressPercent,
      @NonNull TextView tvFirmwareUpdateProgressText, @NonNull TextView tvFirmwareUpdateText,
      @NonNull ImageView tvFirmwareUpdateTopImage, @NonNull View vFirmwareUpdateBackground,
      @NonNull View vFirmwareUpdateDummy) {
    this.rootView = rootView;
    this.btnFirmwareUpdate = btnFirmwareUpdate;
    this.glFirmwareUpdateLeftMargin = glFirmwareUpdateLeftMargin;
    this.glFirmwareUpdateRightMargin = glFirmwareUpdateRightMargin;
    this.pbFirmwareUpdateProgress = pbFirmwareUpdateProgress;
    this.toolbar = toolbar;
    this.tvFirmwareUpdateProgressPercent = tvFirmwareUpdateProgressPercent;
    this.tvFirmwareUpdateProgressText = tvFirmwareUpdateProgressText;
    this.tvFirmwareUpdateText = tvFirmwareUpdateText;
    this.tvFirmwareUpdateTopImage = tvFirmwareUpdateTopImage;
    this.vFirmwareUpdateBackground = vFirmwareUpdateBackground;
    this.vFirmwareUpdateDummy = vFirmwareUpdateDummy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root rather than parent, while
    // parent still supplies layout params; attaching is done by hand below so bind always gets the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_firmware_update, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirmwareUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, and the first null breaks out of this block with
    // id still naming that view. For example, if the progress bar is absent, the button and both
    // guidelines resolve, id stays R.id.pb_firmware_update_progress, and the toolbar and later ids
    // are never looked up.
    missingId: {
      id = R.id.btn_firmware_update;
      Button btnFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.gl_firmware_update_left_margin;
      Guideline glFirmwareUpdateLeftMargin = ViewBindings.findChildViewById(rootView, id);
      if (glFirmwareUpdateLeftMargin == null) {
        break missingId;
      }

      id = R.id.gl_firmware_update_right_margin;
      Guideline glFirmwareUpdateRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (glFirmwareUpdateRightMargin == null) {
        break missingId;
      }

      id = R.id.pb_firmware_update_progress;
      ProgressBar pbFirmwareUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbFirmwareUpdateProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view; the
      // constructor takes this binding, not the raw toolbar view.
      ToolbarNewBinding binding_toolbar = ToolbarNewBinding.bind(toolbar);

      id = R.id.tv_firmware_update_progress_percent;
      TextView tvFirmwareUpdateProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpdateProgressPercent == null) {
        break missingId;
      }

      id = R.id.tv_firmware_update_progress_text;
      TextView tvFirmwareUpdateProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpdateProgressText == null) {
        break missingId;
      }

      id = R.id.tv_firmware_update_text;
      TextView tvFirmwareUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpdateText == null) {
        break missingId;
      }

      id = R.id.tv_firmware_update_top_image;
      ImageView tvFirmwareUpdateTopImage = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpdateTopImage == null) {
        break missingId;
      }

      id = R.id.v_firmware_update_background;
      View vFirmwareUpdateBackground = ViewBindings.findChildViewById(rootView, id);
      if (vFirmwareUpdateBackground == null) {
        break missingId;
      }

      id = R.id.v_firmware_update_dummy;
      View vFirmwareUpdateDummy = ViewBindings.findChildViewById(rootView, id);
      if (vFirmwareUpdateDummy == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here, and
      // only after all lookups pass.
      return new FragmentFirmwareUpdateBinding((ConstraintLayout) rootView, btnFirmwareUpdate,
          glFirmwareUpdateLeftMargin, glFirmwareUpdateRightMargin, pbFirmwareUpdateProgress,
          binding_toolbar, tvFirmwareUpdateProgressPercent, tvFirmwareUpdateProgressText,
          tvFirmwareUpdateText, tvFirmwareUpdateTopImage, vFirmwareUpdateBackground,
          vFirmwareUpdateDummy);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
