/*
 * Wraps the devices_list_item layout: a LinearLayout root with two AppCompatImageViews, two
 * TextViews and a FrameLayout. These are exposed as public final fields so an adapter can fill
 * them without repeated findViewById calls. The inflate overloads inflate the layout, optionally
 * add it to a parent, then pass the root to bind. bind checks the five children in a fixed order
 * and returns a complete binding only if all exist. The first absent one ends the lookups with a
 * NullPointerException naming its id.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class DevicesListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both image fields are AppCompatImageView, so the views with these ids must be of that type
     * or the assignments in bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatImageView imageViewDeviceSettings;

    @NonNull
    public final AppCompatImageView imageViewDeviceType;

    @NonNull
    public final TextView textViewSolnoriaSubtitle;

    @NonNull
    public final TextView textViewSolnoriaTitle;

    /**
     * A FrameLayout container rather than a single widget; its own children are not bound here.
     */
    @NonNull
    public final FrameLayout viewGroupSettings;

    private DevicesListItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imageViewDeviceSettings,
            @NonNull AppCompatImageView imageViewDeviceType,
            @NonNull TextView textViewSolnoriaSubtitle, @NonNull TextView textViewSolnoriaTitle,
            @NonNull FrameLayout viewGroupSettings) {
        this.rootView = rootView;
        this.imageViewDeviceSettings = imageViewDeviceSettings;
        this.imageViewDeviceType = imageViewDeviceType;
        this.textViewSolnoriaSubtitle = textViewSolnoriaSubtitle;
        this.textViewSolnoriaTitle = textViewSolnoriaTitle;
        this.viewGroupSettings = viewGroupSettings;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DevicesListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; a caller such as an adapter adds or returns getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevicesListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false in this call. With attachToParent true, addView below attaches the
        // item, and the parent must then be non-null.
        View root = inflater.inflate(R.layout.devices_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevicesListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookup order is device settings image, device type image, subtitle, title, then settings
        // group. Only the first absent view is reported, even if several are absent.
        missingId: {
            id = R.id.image_view_device_settings;
            AppCompatImageView imageViewDeviceSettings = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDeviceSettings == null) {
                break missingId;
            }

            id = R.id.image_view_device_type;
            AppCompatImageView imageViewDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDeviceType == null) {
                break missingId;
            }

            id = R.id.text_view_solnoria_subtitle;
            TextView textViewSolnoriaSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewSolnoriaSubtitle == null) {
                break missingId;
            }

            id = R.id.text_view_solnoria_title;
            TextView textViewSolnoriaTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewSolnoriaTitle == null) {
                break missingId;
            }

            // The last check; getting past it means all five children were found.
            id = R.id.view_group_settings;
            FrameLayout viewGroupSettings = ViewBindings.findChildViewById(rootView, id);
            if (viewGroupSettings == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the five found views are passed in the
            // constructor's parameter order, which differs from the lookup order only in name, not
            // in position.
            return new DevicesListItemBinding((LinearLayout) rootView, imageViewDeviceSettings,
                    imageViewDeviceType, textViewSolnoriaSubtitle, textViewSolnoriaTitle,
                    viewGroupSettings);
        }
        // For example, a missing subtitle gives "Missing required view with ID:
        // <package>:id/text_view_solnoria_subtitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
