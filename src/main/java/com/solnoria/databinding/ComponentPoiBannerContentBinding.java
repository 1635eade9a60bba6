/*
 * Maps the component_poi_banner_content layout's fourteen required child views to typed final
 * fields. The inflate overloads build the view tree and pass it to bind, which looks up each child
 * by ID in a fixed order, casts it to its widget type and only then wraps them with the root.
 * Fields are set once, so a binding always reflects the tree it was bound to, and binding another
 * tree means calling bind again. ComponentPoiBannerBinding uses it as a nested binding for its
 * content child.
 */
package com.solnoria.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, and no field changes
 * afterwards.
 */
public final class ComponentPoiBannerContentBinding {
    /**
     * The Buttons are only located; bind sets no click listeners, so the owner has to add them.
     */
    @NonNull
    public final Button btnPoiBannerConfirm;
    @NonNull
    public final Button btnPoiBannerReject;
    @NonNull
    public final AppCompatImageView poiBannerAlarmPoiImage;
    @NonNull
    public final ConstraintLayout poiBannerConfirmationContent;
    @NonNull
    public final TextView poiBannerDistanceUnit;
    @NonNull
    public final ProgressBar poiBannerProgressBarAverageSpeedCamera;
    @NonNull
    public final FrameLayout poiBannerProgressBarContainer;
    /**
     * A Compose host inside the view layout; it shows nothing until the caller gives it content,
     * for example through setContent.
     */
    @NonNull
    public final ComposeView poiBannerSpeedLimit;
    @NonNull
    public final LinearLayout poiBannerTextContent;
    @NonNull
    public final TextView poiBannerTextViewDistance;
    @NonNull
    public final TextView poiBannerTextViewPoiType;
    @NonNull
    public final ConstraintLayout poiBannerTopContent;
    @NonNull
    public final AppCompatImageView speedingAlertBadge;
    /**
     * Private and reached through getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed only as View, because bind assigns its lookup result without a cast.
     */
    @NonNull
    public final View vPoiBannerConfirmationContentBackground;

    /**
     * The parameter order differs from the field order, and neighbours often share a type, such as
     * the two Buttons or the three TextViews; swapping two of them in bind's call would still
     * compile but attach the wrong views.
     */
    private ComponentPoiBannerContentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPoiBannerConfirm, @NonNull Button btnPoiBannerReject, @NonNull AppCompatImageView poiBannerAlarmPoiImage, @NonNull ConstraintLayout poiBannerConfirmationContent, @NonNull TextView poiBannerDistanceUnit, @NonNull ProgressBar poiBannerProgressBarAverageSpeedCamera, @NonNull FrameLayout poiBannerProgressBarContainer, @NonNull ComposeView poiBannerSpeedLimit, @NonNull LinearLayout poiBannerTextContent, @NonNull TextView poiBannerTextViewDistance, @NonNull TextView poiBannerTextViewPoiType, @NonNull ConstraintLayout poiBannerTopContent, @NonNull AppCompatImageView speedingAlertBadge, @NonNull View vPoiBannerConfirmationContentBackground) {
        // Stores references only; no view is read or changed here.
        this.rootView = rootView;
        this.btnPoiBannerConfirm = btnPoiBannerConfirm;
        this.btnPoiBannerReject = btnPoiBannerReject;
        this.poiBannerAlarmPoiImage = poiBannerAlarmPoiImage;
        this.poiBannerConfirmationContent = poiBannerConfirmationContent;
        this.poiBannerDistanceUnit = poiBannerDistanceUnit;
        this.poiBannerProgressBarAverageSpeedCamera = poiBannerProgressBarAverageSpeedCamera;
        this.poiBannerProgressBarContainer = poiBannerProgressBarContainer;
        this.poiBannerSpeedLimit = poiBannerSpeedLimit;
        this.poiBannerTextContent = poiBannerTextContent;
        this.poiBannerTextViewDistance = poiBannerTextViewDistance;
        this.poiBannerTextViewPoiType = poiBannerTextViewPoiType;
        this.poiBannerTopContent = poiBannerTopContent;
        this.speedingAlertBadge = speedingAlertBadge;
        this.vPoiBannerConfirmationContentBackground = vPoiBannerConfirmationContentBackground;
    }

    /**
     * Returns the ConstraintLayout that the fourteen children were found under.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no parent layout params and stays detached.
     */
    public static ComponentPoiBannerContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, the addView call below
     * dereferences it.
     */
    public static ComponentPoiBannerContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the new root, which bind needs,
        // rather than parent.
        View root = inflater.inflate(R.layout.component_poi_banner_content, parent, false);
        // The view is attached before bind runs, so if bind throws, the view stays in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs fourteen lookups under rootView, each entered only if the one before found a view, so
     * the first null skips straight to the throw. findChildViewById searches only the descendants
     * of rootView; if rootView is not a ViewGroup, the first lookup already returns null and
     * btn_poi_banner_confirm is reported.
     */
    @NonNull
    public static ComponentPoiBannerContentBinding bind(@NonNull View rootView) {
        int id = R.id.btn_poi_banner_confirm;
        // A view with this ID but of another class makes the cast throw ClassCastException instead
        // of the missing-view NullPointerException, and the same holds for each cast below.
        Button btnPoiBannerConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnPoiBannerConfirm != null) {
            id = R.id.btn_poi_banner_reject;
            Button btnPoiBannerReject = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnPoiBannerReject != null) {
                id = R.id.poi_banner_alarm_poi_image;
                AppCompatImageView poiBannerAlarmPoiImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (poiBannerAlarmPoiImage != null) {
                    id = R.id.poi_banner_confirmation_content;
                    ConstraintLayout poiBannerConfirmationContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (poiBannerConfirmationContent != null) {
                        id = R.id.poi_banner_distance_unit;
                        TextView poiBannerDistanceUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (poiBannerDistanceUnit != null) {
                            id = R.id.poi_banner_progress_bar_average_speed_camera;
                            // Only located; bind leaves its range and progress as the layout
                            // declares them.
                            ProgressBar poiBannerProgressBarAverageSpeedCamera = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (poiBannerProgressBarAverageSpeedCamera != null) {
                                id = R.id.poi_banner_progress_bar_container;
                                FrameLayout poiBannerProgressBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (poiBannerProgressBarContainer != null) {
                                    id = R.id.poi_banner_speed_limit;
                                    ComposeView poiBannerSpeedLimit = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                                    if (poiBannerSpeedLimit != null) {
                                        id = R.id.poi_banner_text_content;
                                        LinearLayout poiBannerTextContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (poiBannerTextContent != null) {
                                            id = R.id.poi_banner_text_view_distance;
                                            TextView poiBannerTextViewDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (poiBannerTextViewDistance != null) {
                                                id = R.id.poi_banner_text_view_poi_type;
                                                TextView poiBannerTextViewPoiType = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (poiBannerTextViewPoiType != null) {
                                                    id = R.id.poi_banner_top_content;
                                                    ConstraintLayout poiBannerTopContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (poiBannerTopContent != null) {
                                                        id = R.id.speeding_alert_badge;
                                                        AppCompatImageView speedingAlertBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (speedingAlertBadge != null) {
                                                            // Last lookup; if it fails, id holds
                                                            // v_poi_banner_confirmation_content_background for
                                                            // the message.
                                                            id = R.id.v_poi_banner_confirmation_content_background;
                                                            // No cast here, so any View with this ID is
                                                            // accepted.
                                                            View vPoiBannerConfirmationContentBackground = ViewBindings.findChildViewById(rootView, id);
                                                            if (vPoiBannerConfirmationContentBackground != null) {
                                                                // rootView is cast only at this point, so a root
                                                                // that is not a ConstraintLayout throws
                                                                // ClassCastException even when every child was
                                                                // found.
                                                                return new ComponentPoiBannerContentBinding((ConstraintLayout) rootView, btnPoiBannerConfirm, btnPoiBannerReject, poiBannerAlarmPoiImage, poiBannerConfirmationContent, poiBannerDistanceUnit, poiBannerProgressBarAverageSpeedCamera, poiBannerProgressBarContainer, poiBannerSpeedLimit, poiBannerTextContent, poiBannerTextViewDistance, poiBannerTextViewPoiType, poiBannerTopContent, speedingAlertBadge, vPoiBannerConfirmationContentBackground);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each branch sets id before its lookup, so the message names the first missing view. For
        // example, if the seven lookups before it succeed and poi_banner_speed_limit returns null,
        // that ID is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
