/*
 * Binds the fragment_settings_poi_type_roadside layout: a toolbar held as its own binding and a
 * ListView. The inflate overloads end in bind, which checks the toolbar first and the list second.
 * bind either returns a binding holding both, or throws a NullPointerException naming the first id
 * it failed to find.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentSettingsPoiTypeRoadsideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Binding of the included toolbar layout, reached through this field rather than as a plain
     * View.
     */
    @NonNull
    public final ToolbarNewBinding settingsAlarmsPoiTypeRoadsideToolbar;

    @NonNull
    public final ListView settingsLv;

    private FragmentSettingsPoiTypeRoadsideBinding(@NonNull LinearLayout rootView,
            @NonNull ToolbarNewBinding settingsAlarmsPoiTypeRoadsideToolbar,
            @NonNull ListView settingsLv) {
        this.rootView = rootView;
        this.settingsAlarmsPoiTypeRoadsideToolbar = settingsAlarmsPoiTypeRoadsideToolbar;
        this.settingsLv = settingsLv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsPoiTypeRoadsideBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams and the view is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsPoiTypeRoadsideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching yields LayoutParams suited to it. addView below
        // attaches only on request, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings_poi_type_roadside, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsPoiTypeRoadsideBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Failed checks break to the throw after the block with id naming the absent view. Only a
        // full set of views reaches the return.
        missingId: {
            id = R.id.settings_alarms_poi_type_roadside_toolbar;
            View settingsAlarmsPoiTypeRoadsideToolbar = ViewBindings.findChildViewById(rootView, id);
            if (settingsAlarmsPoiTypeRoadsideToolbar == null) {
                break missingId;
            }
            // The toolbar binding is built before settings_lv is checked. If the list is missing,
            // that binding is discarded when bind throws.
            ToolbarNewBinding binding_settingsAlarmsPoiTypeRoadsideToolbar = ToolbarNewBinding.bind(settingsAlarmsPoiTypeRoadsideToolbar);

            id = R.id.settings_lv;
            ListView settingsLv = ViewBindings.findChildViewById(rootView, id);
            if (settingsLv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout must use that as its root.
            return new FragmentSettingsPoiTypeRoadsideBinding((LinearLayout) rootView,
                    binding_settingsAlarmsPoiTypeRoadsideToolbar, settingsLv);
        }
        // The failing id is turned into its resource name so the message reads, for example,
        // id/settings_lv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
