/*
 * Wraps info_dialog, a layout whose root view is itself the message TextView. bind therefore does
 * no child lookup, and rootView and tvInfoDialogMessage always refer to the same object.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnoria.R;


public final class InfoDialogBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvInfoDialogMessage;

  private InfoDialogBinding(@NonNull TextView rootView, @NonNull TextView tvInfoDialogMessage) {
    this.rootView = rootView;
    this.tvInfoDialogMessage = tvInfoDialogMessage;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false flag mean the view is created unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException. The explicit check above
    // turns a null root into a NullPointerException with the message rootView.
    TextView tvInfoDialogMessage = (TextView) rootView;

    return new InfoDialogBinding((TextView) rootView, tvInfoDialogMessage);
  }
}
