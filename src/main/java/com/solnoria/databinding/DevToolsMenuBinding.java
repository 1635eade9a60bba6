/*
 * Wraps the dev_tools_menu layout: a LinearLayout root holding seven LinearLayout menu items and
 * one Spinner, each exposed as a public final field. The inflate overloads inflate the layout and
 * pass its root to bind. bind resolves all eight children by id in a fixed order. It either
 * returns a fully populated binding or throws a NullPointerException naming the first id it could
 * not find. Any click or adapter wiring belongs to callers, which reach the views through these
 * fields.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class DevToolsMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The seven menu-item fields are all typed LinearLayout, so each matching view in the layout
     * must be a LinearLayout or its assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout devToolsMenuItemClearPois;

    @NonNull
    public final LinearLayout devToolsMenuItemClearSimulations;

    @NonNull
    public final LinearLayout devToolsMenuItemCreatePoi;

    @NonNull
    public final LinearLayout devToolsMenuItemDrive;

    @NonNull
    public final LinearLayout devToolsMenuItemJump;

    @NonNull
    public final LinearLayout devToolsMenuItemNavigate;

    @NonNull
    public final LinearLayout devToolsMenuItemNavigateAndDrive;

    /**
     * The one non-LinearLayout child; callers get it already typed as a Spinner.
     */
    @NonNull
    public final Spinner devToolsMenuPoiSpinner;

    /**
     * Private so that only bind can create an instance, after every lookup has succeeded.
     */
    private DevToolsMenuBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout devToolsMenuItemClearPois,
            @NonNull LinearLayout devToolsMenuItemClearSimulations,
            @NonNull LinearLayout devToolsMenuItemCreatePoi,
            @NonNull LinearLayout devToolsMenuItemDrive, @NonNull LinearLayout devToolsMenuItemJump,
            @NonNull LinearLayout devToolsMenuItemNavigate,
            @NonNull LinearLayout devToolsMenuItemNavigateAndDrive,
            @NonNull Spinner devToolsMenuPoiSpinner) {
        this.rootView = rootView;
        this.devToolsMenuItemClearPois = devToolsMenuItemClearPois;
        this.devToolsMenuItemClearSimulations = devToolsMenuItemClearSimulations;
        this.devToolsMenuItemCreatePoi = devToolsMenuItemCreatePoi;
        this.devToolsMenuItemDrive = devToolsMenuItemDrive;
        this.devToolsMenuItemJump = devToolsMenuItemJump;
        this.devToolsMenuItemNavigate = devToolsMenuItemNavigate;
        this.devToolsMenuItemNavigateAndDrive = devToolsMenuItemNavigateAndDrive;
        this.devToolsMenuPoiSpinner = devToolsMenuPoiSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DevToolsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false); the result is detached and has no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevToolsMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes layout params; attachToRoot stays false so that bind
        // below receives the menu's root and not the parent.
        View root = inflater.inflate(R.layout.dev_tools_menu, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevToolsMenuBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Order matters for error reporting. If clear_pois is found but clear_simulations is not,
        // id still holds dev_tools_menu_item_clear_simulations when the block is left, and the
        // remaining six lookups never run.
        missingId: {
            id = R.id.dev_tools_menu_item_clear_pois;
            LinearLayout devToolsMenuItemClearPois = ViewBindings.findChildViewById(rootView, id);
            if (devToolsMenuItemClearPois == null) {
                break missingId;
            }

            id = R.id.dev_tools_menu_item_clear_simulations;
            LinearLayout devToolsMenuItemClearSimulations = ViewBindings.findChildViewById(rootView, id);
            if (devToolsMenuItemClearSimulations == null) {
                break missingId;
            }

            id = R.id.dev_tools_menu_item_create_poi;
            LinearLayout devToolsMenuItemCreatePoi = ViewBindings.findChildViewById(rootView, id);
            if (devToolsMenuItemCreatePoi == null) {
                break missingId;
            }

            id = R.id.dev_tools_menu_item_drive;
            LinearLayout devToolsMenuItemDrive = ViewBindings.findChildViewById(rootView, id);
            if (devToolsMenuItemDrive == null) {
                break missingId;
            }

            id = R.id.dev_tools_menu_item_jump;
            LinearLayout devToolsMenuItemJump = ViewBindings.findChildViewById(rootView, id);
            if (devToolsMenuItemJump == null) {
                break missingId;
            }

            id = R.id.dev_tools_menu_item_navigate;
            LinearLayout devToolsMenuItemNavigate = ViewBindings.findChildViewById(rootView, id);
            if (devToolsMenuItemNavigate == null) {
                break missingId;
            }

            id = R.id.dev_tools_menu_item_navigate_and_drive;
            LinearLayout devToolsMenuItemNavigateAndDrive = ViewBindings.findChildViewById(rootView, id);
            if (devToolsMenuItemNavigateAndDrive == null) {
                break missingId;
            }

            // The lookup is generic, so a view with this id that is not a Spinner fails with
            // ClassCastException at this assignment rather than returning null.
            id = R.id.dev_tools_menu_poi_spinner;
            Spinner devToolsMenuPoiSpinner = ViewBindings.findChildViewById(rootView, id);
            if (devToolsMenuPoiSpinner == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null. The root must be a
            // LinearLayout for this cast to succeed.
            return new DevToolsMenuBinding((LinearLayout) rootView, devToolsMenuItemClearPois,
                    devToolsMenuItemClearSimulations, devToolsMenuItemCreatePoi,
                    devToolsMenuItemDrive, devToolsMenuItemJump, devToolsMenuItemNavigate,
                    devToolsMenuItemNavigateAndDrive, devToolsMenuPoiSpinner);
        }
        // id is always set before any break, so this name always matches the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
