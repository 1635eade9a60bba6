/*
 * Wraps the addresses_search_view_layout layout with its LinearLayout root, a clear ImageButton,
 * an ImageView and a TextView. The inflate overloads build the view tree and hand it to bind. bind
 * looks up the three children in a fixed order and builds the binding only when all are found.
 * Otherwise it throws an exception naming the first absent id.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class AddressesSearchViewLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton addressesSearchClearButton;

    @NonNull
    public final ImageView addressesSearchImageView;

    @NonNull
    public final TextView addressesSearchTextView;

    private AddressesSearchViewLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton addressesSearchClearButton,
            @NonNull ImageView addressesSearchImageView, @NonNull TextView addressesSearchTextView) {
        this.rootView = rootView;
        this.addressesSearchClearButton = addressesSearchClearButton;
        this.addressesSearchImageView = addressesSearchImageView;
        this.addressesSearchTextView = addressesSearchTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressesSearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment, so the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressesSearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false in this call, and attaching happens separately below. That
        // way bind always receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.addresses_search_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressesSearchViewLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in declaration order: clear button, image view, text view. The first null
        // result breaks out with id still holding that view's id, and any later lookups are
        // skipped.
        missingId: {
            id = R.id.addresses_search_clear_button;
            ImageButton addressesSearchClearButton = ViewBindings.findChildViewById(rootView, id);
            if (addressesSearchClearButton == null) {
                break missingId;
            }

            id = R.id.addresses_search_image_view;
            ImageView addressesSearchImageView = ViewBindings.findChildViewById(rootView, id);
            if (addressesSearchImageView == null) {
                break missingId;
            }

            id = R.id.addresses_search_text_view;
            TextView addressesSearchTextView = ViewBindings.findChildViewById(rootView, id);
            if (addressesSearchTextView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The cast assumes the layout root is a
            // LinearLayout.
            return new AddressesSearchViewLayoutBinding((LinearLayout) rootView,
                    addressesSearchClearButton, addressesSearchImageView, addressesSearchTextView);
        }
        // getResourceName turns the recorded int id back into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
