/*
 * Binds the fragment_settings_permissions layout: a ListView and a toolbar held as its own
 * binding. inflate inflates the layout, optionally attaches it to a parent, then calls bind on the
 * root. bind looks up the list first and the toolbar second, and throws on the first one that is
 * missing, so a returned binding has both set.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentSettingsPermissionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ListView listViewPermissions;

    /**
     * Binding of the included toolbar layout, not the toolbar View itself.
     */
    @NonNull
    public final ToolbarNewBinding settingsPermissionsToolbar;

    private FragmentSettingsPermissionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ListView listViewPermissions,
            @NonNull ToolbarNewBinding settingsPermissionsToolbar) {
        this.rootView = rootView;
        this.listViewPermissions = listViewPermissions;
        this.settingsPermissionsToolbar = settingsPermissionsToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root detached and without LayoutParams from its
        // layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsPermissionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams without attaching. The explicit addView then attaches
        // only if asked, and needs parent to be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_settings_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsPermissionsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A failed check breaks here to the throw below, with id holding the missing view's id.
        // For example, a layout without list_view_permissions reports that id, and the toolbar is
        // never checked.
        missingId: {
            id = R.id.list_view_permissions;
            ListView listViewPermissions = ViewBindings.findChildViewById(rootView, id);
            if (listViewPermissions == null) {
                break missingId;
            }

            id = R.id.settings_permissions_toolbar;
            View settingsPermissionsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (settingsPermissionsToolbar == null) {
                break missingId;
            }
            ToolbarNewBinding binding_settingsPermissionsToolbar = ToolbarNewBinding.bind(settingsPermissionsToolbar);

            // The layout root must be a ConstraintLayout for this cast.
            return new FragmentSettingsPermissionsBinding((ConstraintLayout) rootView,
                    listViewPermissions, binding_settingsPermissionsToolbar);
        }
        // getResourceName maps the id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
