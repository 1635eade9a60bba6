/*
 * Wraps the devices_list_header layout: a ConstraintLayout root exposed both through getRoot() and
 * as tvItemHeader, plus a ProgressBar and a TextView title. The inflate overloads inflate the
 * layout and delegate to bind. bind resolves the two children by id in order and builds the
 * binding only if both exist. Otherwise it throws with the resource name of the first one absent.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class DevicesListHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar tvHeaderProgressBar;

    @NonNull
    public final TextView tvHeaderTitle;

    /**
     * Refers to the same object as rootView, so it is never looked up by id.
     */
    @NonNull
    public final ConstraintLayout tvItemHeader;

    private DevicesListHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar tvHeaderProgressBar, @NonNull TextView tvHeaderTitle,
            @NonNull ConstraintLayout tvItemHeader) {
        this.rootView = rootView;
        this.tvHeaderProgressBar = tvHeaderProgressBar;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvItemHeader = tvItemHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DevicesListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevicesListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachment happens below and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.devices_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DevicesListHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The progress bar is looked up first, then the title. With neither present, the error
        // names tv_header_progress_bar, because the first break skips the title lookup.
        missingId: {
            id = R.id.tv_header_progress_bar;
            ProgressBar tvHeaderProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderProgressBar == null) {
                break missingId;
            }

            id = R.id.tv_header_title;
            TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }

            // Assigned from the root after both lookups, so it cannot trigger the missing-view
            // path. The ConstraintLayout cast fails with ClassCastException for any other root
            // type.
            ConstraintLayout tvItemHeader = (ConstraintLayout) rootView;

            return new DevicesListHeaderBinding((ConstraintLayout) rootView, tvHeaderProgressBar,
                    tvHeaderTitle, tvItemHeader);
        }
        // id holds the id of whichever lookup broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
