/*
 * Maps the error_dialog layout's five required children, a Button, a LinearLayout, an ImageView
 * and two TextViews, to typed final fields. The inflate overloads create the tree and pass it to
 * bind, which looks up each child in a fixed order and returns a holder only when all five are
 * found; otherwise it throws NullPointerException naming the first missing ID.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnoria.R;

import androidx.viewbinding.ViewBindings;

public final class ErrorDialogBinding {
    @NonNull
    public final Button buttonSendLogfile;
    @NonNull
    public final LinearLayout errorDialogSendlog;
    @NonNull
    public final ImageView ivErrorDialogIcon;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textViewUserIdentifier;
    @NonNull
    public final TextView tvErrorDialogMessage;

    /**
     * The two TextView parameters sit side by side; swapping them in bind's call would compile and
     * bind each field to the other view.
     */
    private ErrorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSendLogfile, @NonNull LinearLayout errorDialogSendlog, @NonNull ImageView ivErrorDialogIcon, @NonNull TextView textViewUserIdentifier, @NonNull TextView tvErrorDialogMessage) {
        this.rootView = rootView;
        this.buttonSendLogfile = buttonSendLogfile;
        this.errorDialogSendlog = errorDialogSendlog;
        this.ivErrorDialogIcon = ivErrorDialogIcon;
        this.textViewUserIdentifier = textViewUserIdentifier;
        this.tvErrorDialogMessage = tvErrorDialogMessage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent layout params, since no parent is given.
        return ErrorDialogBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root for bind; attaching on request
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.error_dialog, parent, false);
        // The view is attached before bind runs, so if bind throws it stays in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return ErrorDialogBinding.bind(root);
    }

    /**
     * Each lookup is nested in the success of the one before, so nothing further is searched after
     * the first null.
     */
    @NonNull
    public static ErrorDialogBinding bind(@NonNull View rootView) {
        int id = R.id.button_send_logfile;
        Button buttonSendLogfile = (Button) ViewBindings.findChildViewById(rootView, id);
        if (buttonSendLogfile != null) {
            id = R.id.error_dialog_sendlog;
            LinearLayout errorDialogSendlog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (errorDialogSendlog != null) {
                id = R.id.iv_error_dialog_icon;
                ImageView ivErrorDialogIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivErrorDialogIcon != null) {
                    id = R.id.text_view_user_identifier;
                    TextView textViewUserIdentifier = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textViewUserIdentifier != null) {
                        id = R.id.tv_error_dialog_message;
                        TextView tvErrorDialogMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvErrorDialogMessage != null) {
                            // The root cast comes last; a root other than a ConstraintLayout
                            // throws ClassCastException here, after all five lookups succeed.
                            return new ErrorDialogBinding((ConstraintLayout) rootView, buttonSendLogfile, errorDialogSendlog, ivErrorDialogIcon, textViewUserIdentifier, tvErrorDialogMessage);
                        }
                    }
                }
            }
        }
        // id names the first missing view. For example, when only the last lookup returns null, the
        // message names tv_error_dialog_message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
