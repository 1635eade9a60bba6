/*
 * Binds the fragment_device_firmware_update layout to typed fields: a progress bar, two text views
 * and a LinearLayout group under a RelativeLayout root. inflate builds the view tree and passes it
 * to bind. bind looks up the four children in a fixed order and either returns a binding holding
 * all of them or throws a NullPointerException naming the first id it could not find.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentDeviceFirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBarDeviceFirmwareUpdate;

  @NonNull
  public final TextView textViewDeviceFirmwareUpdateClarification;

  @NonNull
  public final TextView textViewProgressDeviceFirmwareUpdate;

  @NonNull
  public final LinearLayout viewGroupDeviceFirmwareUpdate;

  private FragmentDeviceFirmwareUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBarDeviceFirmwareUpdate,
      @NonNull TextView textViewDeviceFirmwareUpdateClarification,
      @NonNull TextView textViewProgressDeviceFirmwareUpdate,
      @NonNull LinearLayout viewGroupDeviceFirmwareUpdate) {
    this.rootView = rootView;
    this.progressBarDeviceFirmwareUpdate = progressBarDeviceFirmwareUpdate;
    this.textViewDeviceFirmwareUpdateClarification = textViewDeviceFirmwareUpdateClarification;
    this.textViewProgressDeviceFirmwareUpdate = textViewProgressDeviceFirmwareUpdate;
    this.viewGroupDeviceFirmwareUpdate = viewGroupDeviceFirmwareUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are derived for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a true attachToParent takes effect only through addView
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_device_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceFirmwareUpdateBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it names the missing view. If both
    // text views were absent, only the clarification text view would be reported, because it is
    // checked first.
    int id;
    missingId: {
      id = R.id.progress_bar_device_firmware_update;
      ProgressBar progressBarDeviceFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDeviceFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.text_view_device_firmware_update_clarification;
      TextView textViewDeviceFirmwareUpdateClarification = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceFirmwareUpdateClarification == null) {
        break missingId;
      }

      id = R.id.text_view_progress_device_firmware_update;
      TextView textViewProgressDeviceFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressDeviceFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.view_group_device_firmware_update;
      LinearLayout viewGroupDeviceFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupDeviceFirmwareUpdate == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if bind is given a view that is not a
      // RelativeLayout or a subclass of it.
      return new FragmentDeviceFirmwareUpdateBinding((RelativeLayout) rootView,
          progressBarDeviceFirmwareUpdate, textViewDeviceFirmwareUpdateClarification,
          textViewProgressDeviceFirmwareUpdate, viewGroupDeviceFirmwareUpdate);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
