/*
 * Binds the fragment_settings_location_foreground layout: a permission button, a scroll view, and
 * a toolbar held as its own binding. Both inflate overloads end in bind, which resolves the three
 * children in a fixed order. bind returns a binding only when all three are present, and otherwise
 * throws a NullPointerException that names the first one it could not find.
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

public final class FragmentSettingsLocationForegroundBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLocationForegroundPermission;

    @NonNull
    public final ScrollView scrollview;

    /**
     * The included toolbar is kept as its binding object, so its inner views are reached through
     * it and not through this class.
     */
    @NonNull
    public final ToolbarNewBinding settingsLocationForegroundToolbar;

    private FragmentSettingsLocationForegroundBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnLocationForegroundPermission, @NonNull ScrollView scrollview,
            @NonNull ToolbarNewBinding settingsLocationForegroundToolbar) {
        this.rootView = rootView;
        this.btnLocationForegroundPermission = btnLocationForegroundPermission;
        this.scrollview = scrollview;
        this.settingsLocationForegroundToolbar = settingsLocationForegroundToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsLocationForegroundBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes produce no LayoutParams and the
        // view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsLocationForegroundBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build suitable LayoutParams here. Attaching happens in the next
        // step and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_settings_location_foreground, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsLocationForegroundBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Each failed check breaks to the throw after this block with id still set to the absent
        // view's id. Reaching the return means all three views were found.
        missingId: {
            id = R.id.btn_location_foreground_permission;
            Button btnLocationForegroundPermission = ViewBindings.findChildViewById(rootView, id);
            if (btnLocationForegroundPermission == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            // The toolbar is checked last, so a layout missing both the button and the toolbar
            // reports btn_location_foreground_permission.
            id = R.id.settings_location_foreground_toolbar;
            View settingsLocationForegroundToolbar = ViewBindings.findChildViewById(rootView, id);
            if (settingsLocationForegroundToolbar == null) {
                break missingId;
            }
            ToolbarNewBinding binding_settingsLocationForegroundToolbar = ToolbarNewBinding.bind(settingsLocationForegroundToolbar);

            // The root is cast to ConstraintLayout, so a layout with another root type fails here
            // after every lookup has passed.
            return new FragmentSettingsLocationForegroundBinding((ConstraintLayout) rootView,
                    btnLocationForegroundPermission, scrollview, binding_settingsLocationForegroundToolbar);
        }
        // The name comes from the root view's resources, so the message shows the readable id name
        // rather than its int value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
