/*
 * Wraps the centered_text_section_list_item layout, whose FrameLayout root is also exposed as
 * rootFl, plus a TextView with id text_tv. The inflate overloads inflate the layout and delegate
 * to bind. bind resolves the single child and either returns a complete binding or throws with the
 * child's resource name.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class CenteredTextSectionListItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the same object as rootView, so getRoot() and rootFl are interchangeable.
     */
    @NonNull
    public final FrameLayout rootFl;

    @NonNull
    public final TextView textTv;

    private CenteredTextSectionListItemBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout rootFl, @NonNull TextView textTv) {
        this.rootView = rootView;
        this.rootFl = rootFl;
        this.textTv = textTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenteredTextSectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the caller positions and adds the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CenteredTextSectionListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never done by the inflater here; it is done below only when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.centered_text_section_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CenteredTextSectionListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The root is taken as rootFl directly, without an id lookup, so it can never be the
            // reported missing view. Only text_tv can set id before a break.
            FrameLayout rootFl = (FrameLayout) rootView;

            id = R.id.text_tv;
            TextView textTv = ViewBindings.findChildViewById(rootView, id);
            if (textTv == null) {
                break missingId;
            }

            // rootView is passed twice in effect: once as the root and once as rootFl.
            return new CenteredTextSectionListItemBinding((FrameLayout) rootView, rootFl, textTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
