/*
 * Binds the fragment_settings_location_background layout: a permission button, a scroll view, and
 * a toolbar exposed through its own binding. inflate inflates the layout, attaches it if asked,
 * and hands the root to bind. bind finds the three children in order and either returns a binding
 * with all of them set or throws, naming the first missing id.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentSettingsLocationBackgroundBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnBackgroundLocationPermission;

    @NonNull
    public final ScrollView scrollview;

    /**
     * Held as the toolbar layout's binding rather than a View, so the toolbar's inner views are
     * reached through it.
     */
    @NonNull
    public final ToolbarNewBinding toolbar;

    private FragmentSettingsLocationBackgroundBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnBackgroundLocationPermission, @NonNull ScrollView scrollview,
            @NonNull ToolbarNewBinding toolbar) {
        this.rootView = rootView;
        this.btnBackgroundLocationPermission = btnBackgroundLocationPermission;
        this.scrollview = scrollview;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsLocationBackgroundBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsLocationBackgroundBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root LayoutParams that fit the
        // parent. addView below attaches only when asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings_location_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsLocationBackgroundBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Any failed check jumps past the return to the throw, with id naming the absent view. If
        // both scrollview and toolbar are missing, scrollview is reported because it is checked
        // first.
        missingId: {
            id = R.id.btn_background_location_permission;
            Button btnBackgroundLocationPermission = ViewBindings.findChildViewById(rootView, id);
            if (btnBackgroundLocationPermission == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar view is wrapped in its binding only after it was found, so
            // ToolbarNewBinding.bind is never given null here.
            ToolbarNewBinding binding_toolbar = ToolbarNewBinding.bind(toolbar);

            // The cast requires the layout root to be a ConstraintLayout.
            return new FragmentSettingsLocationBackgroundBinding((ConstraintLayout) rootView,
                    btnBackgroundLocationPermission, scrollview, binding_toolbar);
        }
        // Converts the failing id into its full resource name, for example one ending in
        // id/btn_background_location_permission, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
