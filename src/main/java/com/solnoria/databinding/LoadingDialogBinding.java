/*
 * Binds the loading_dialog layout. inflate creates the layout and passes its root to bind, which
 * finds the progress bar and the text view by ID below a ConstraintLayout root. Only then does
 * bind build an instance, so both public fields are non-null once returned.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class LoadingDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoadingIndicatorLoading;

  @NonNull
  public final TextView tvLoadingIndicatorText;

  private LoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbLoadingIndicatorLoading, @NonNull TextView tvLoadingIndicatorText) {
    this.rootView = rootView;
    this.pbLoadingIndicatorLoading = pbLoadingIndicatorLoading;
    this.tvLoadingIndicatorText = tvLoadingIndicatorText;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so it is unattached and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, not parent.
    // Attachment, when requested, is done afterwards by hand.
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pb_loadingIndicator_loading;
      ProgressBar pbLoadingIndicatorLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicatorLoading == null) {
        break missingId;
      }

      id = R.id.tv_loadingIndicator_text;
      TextView tvLoadingIndicatorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingIndicatorText == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another class throws
      // ClassCastException here.
      return new LoadingDialogBinding((ConstraintLayout) rootView, pbLoadingIndicatorLoading,
          tvLoadingIndicatorText);
    }
    // Resolves the integer ID to its resource name. For example, if only the text view is missing,
    // the name ends in id/tv_loadingIndicator_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
