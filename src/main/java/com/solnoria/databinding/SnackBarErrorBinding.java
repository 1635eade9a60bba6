/*
 * Binds the snack_bar_error layout to three text views: the message text plus positive and
 * negative action texts. The root LinearLayout is stored both as the root and as the snackBar
 * field, so the two references name the same view. bind casts the root first, then resolves the
 * texts in order and throws on the first one missing.
 */
package com.solnoria.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class SnackBarErrorBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  public final LinearLayout snackBar;

  public final TextView textViewSnackBarNegativeAction;

  public final TextView textViewSnackBarPositiveAction;

  public final TextView textViewSnackBarText;

  private SnackBarErrorBinding(LinearLayout rootView, LinearLayout snackBar,
      TextView textViewSnackBarNegativeAction,
      TextView textViewSnackBarPositiveAction, TextView textViewSnackBarText) {
    this.rootView = rootView;
    this.snackBar = snackBar;
    this.textViewSnackBarNegativeAction = textViewSnackBarNegativeAction;
    this.textViewSnackBarPositiveAction = textViewSnackBarPositiveAction;
    this.textViewSnackBarText = textViewSnackBarText;
  }


  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the view is detached and the root layout params from the XML are not applied.
   */
  public static SnackBarErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SnackBarErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snack_bar_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static SnackBarErrorBinding bind(View rootView) {
    // The root layout is the snack bar itself.
    LinearLayout snackBar = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root of the wrong type throws ClassCastException
    // before the missing-id checks run.
    int id;
    missingId: {
      id = R.id.text_view_snack_bar_negative_action;
      TextView textViewSnackBarNegativeAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSnackBarNegativeAction == null) {
        break missingId;
      }

      id = R.id.text_view_snack_bar_positive_action;
      TextView textViewSnackBarPositiveAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSnackBarPositiveAction == null) {
        break missingId;
      }

      id = R.id.text_view_snack_bar_text;
      TextView textViewSnackBarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSnackBarText == null) {
        break missingId;
      }

      // snackBar fills both constructor slots, which is why getRoot and the snackBar field return
      // the same view.
      return new SnackBarErrorBinding(snackBar, snackBar,
          textViewSnackBarNegativeAction, textViewSnackBarPositiveAction, textViewSnackBarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
