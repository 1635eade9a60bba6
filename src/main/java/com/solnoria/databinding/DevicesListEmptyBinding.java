/*
 * Wraps the devices_list_empty layout, whose root is itself a TextView with no children to look
 * up. The inflate overloads inflate it and call bind, which only checks for null and casts.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnoria.R;

public final class DevicesListEmptyBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private DevicesListEmptyBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DevicesListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller adds the returned TextView itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevicesListEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.devices_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevicesListEmptyBinding bind(@NonNull View rootView) {
        // This explicit check replaces the child lookups the other bindings use, so a null root
        // fails here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a TextView; any other view type throws ClassCastException.
        return new DevicesListEmptyBinding((TextView) rootView);
    }
}
