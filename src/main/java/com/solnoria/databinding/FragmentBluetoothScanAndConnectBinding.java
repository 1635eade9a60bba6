/*
 * Binds the fragment_bluetooth_scan_and_connect layout, exposing a permission button, a logo, a
 * scroll view and a rationale text view. inflate builds the tree without attaching it and calls
 * bind, which checks each child in turn and only then constructs the binding; a missing child ends
 * in a NullPointerException naming its ID. The root ConstraintLayout is held twice, privately for
 * getRoot and publicly as rootView, and bind fills both fields from the same object.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentBluetoothScanAndConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnBluetoothPermission;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView solnoriaLogo;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvRationale;

  private FragmentBluetoothScanAndConnectBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button btnBluetoothPermission, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView solnoriaLogo, @NonNull ScrollView scrollview,
      @NonNull TextView tvRationale) {
    this.rootView_ = rootView_;
    this.btnBluetoothPermission = btnBluetoothPermission;
    this.rootView = rootView;
    this.solnoriaLogo = solnoriaLogo;
    this.scrollview = scrollview;
    this.tvRationale = tvRationale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentBluetoothScanAndConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothScanAndConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; parent, if given, only supplies
    // LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bluetooth_scan_and_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothScanAndConnectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Checked first, so if the button and other views are all missing, the error names
      // btn_bluetooth_permission.
      id = R.id.btn_bluetooth_permission;
      Button btnBluetoothPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnBluetoothPermission == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a ConstraintLayout fails here with
      // ClassCastException, but only after the button was found.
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

      id = R.id.tv_rationale;
      TextView tvRationale = ViewBindings.findChildViewById(rootView, id);
      if (tvRationale == null) {
        break missingId;
      }

      // rootView_ and the freshly cast rootView are the same object, filling both root fields.
      return new FragmentBluetoothScanAndConnectBinding((ConstraintLayout) rootView,
          btnBluetoothPermission, rootView_, solnoriaLogo, scrollview, tvRationale);
    }
    // For example, a missing rationale text yields a message ending ":id/tv_rationale".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
