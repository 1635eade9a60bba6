/*
 * Maps the fragment_all_trips layout's twenty-eight required children, fifteen TextViews, ten
 * LinearLayouts, a RecyclerView, an ImageView and an included toolbar, to typed final fields.
 * inflate creates the tree and passes it to bind, which walks the IDs in a fixed order, casts each
 * view to its field type and turns the toolbar view into a nested binding through
 * ToolbarNewAllTripInfoBinding.bind. A holder is built only when every lookup succeeds; the first
 * missing ID ends the walk with a NullPointerException naming it, and nothing is kept from the
 * views already found.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solnoria.R;

import androidx.viewbinding.ViewBindings;

/**
 * Only bind builds instances, through the private constructor, and every field is final, so none
 * is reassigned after construction.
 */
public final class FragmentAllTripsBinding {
    /**
     * Filled from the ID _total_total_distance_text, the first ID bind looks up, so a layout
     * without it fails before any other check.
     */
    @NonNull
    public final TextView TotalTotalDistanceText;
    @NonNull
    public final TextView afterChosenMonthText;
    /**
     * bind finds each view anywhere under the root, so it does not check that
     * amount_of_total_trips_number and amount_of_total_trips_text actually sit inside this layout.
     */
    @NonNull
    public final LinearLayout amountOfTotalTripsLl;
    /**
     * bind writes no text to this or any other TextView, so each shows what the layout declares
     * until the owner sets it.
     */
    @NonNull
    public final TextView amountOfTotalTripsNumber;
    @NonNull
    public final TextView amountOfTotalTripsText;
    @NonNull
    public final LinearLayout amountOfTripsLl;
    @NonNull
    public final TextView amountOfTripsNumber;
    @NonNull
    public final TextView amountOfTripsText;
    @NonNull
    public final TextView beforeChosenMonthText;
    @NonNull
    public final TextView chosenMonthText;
    /**
     * A separate field from combinedTripInfo, found by its own ID; bind does not check how the two
     * are nested, only that both exist with the LinearLayout type.
     */
    @NonNull
    public final LinearLayout combinedTotalTripInfo;
    @NonNull
    public final LinearLayout combinedTripInfo;
    /**
     * monthTripInfo and totalTripInfo are distinct required LinearLayouts, so a layout that drops
     * either section cannot be bound.
     */
    @NonNull
    public final LinearLayout monthTripInfo;
    /**
     * Private and exposed through getRoot; it is the view given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * totalDistanceLl, totalDistanceNumber and totalDistanceText are found independently; bind
     * does not check that the two TextViews are inside this layout.
     */
    @NonNull
    public final LinearLayout totalDistanceLl;
    @NonNull
    public final TextView totalDistanceNumber;
    @NonNull
    public final TextView totalDistanceText;
    @NonNull
    public final LinearLayout totalDurationLl;
    @NonNull
    public final TextView totalDurationNumber;
    @NonNull
    public final TextView totalDurationText;
    @NonNull
    public final LinearLayout totalTotalDistanceLl;
    @NonNull
    public final TextView totalTotalDistanceNumber;
    @NonNull
    public final LinearLayout totalTotalDurationLl;
    @NonNull
    public final TextView totalTotalDurationNumber;
    @NonNull
    public final TextView totalTotalDurationText;
    @NonNull
    public final LinearLayout totalTripInfo;
    /**
     * Only located here; bind sets no adapter or layout manager, and a RecyclerView shows no items
     * until both are set.
     */
    @NonNull
    public final RecyclerView tripInfoRv;
    /**
     * Holds a nested binding rather than a View, made by ToolbarNewAllTripInfoBinding.bind from
     * the view found under trip_info_toolbar.
     */
    @NonNull
    public final ToolbarNewAllTripInfoBinding tripInfoToolbar;
    /**
     * Found by the last lookup, after the nested toolbar bind; bind sets no click listener on it.
     */
    @NonNull
    public final ImageView uploadCsvIv;

    /**
     * The parameter list starts with rootView and otherwise follows the field order; with fifteen
     * TextViews and ten LinearLayouts among the arguments, swapping two of the same type in bind's
     * call would compile and silently attach the wrong views.
     */
    private FragmentAllTripsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView TotalTotalDistanceText, @NonNull TextView afterChosenMonthText, @NonNull LinearLayout amountOfTotalTripsLl, @NonNull TextView amountOfTotalTripsNumber, @NonNull TextView amountOfTotalTripsText, @NonNull LinearLayout amountOfTripsLl, @NonNull TextView amountOfTripsNumber, @NonNull TextView amountOfTripsText, @NonNull TextView beforeChosenMonthText, @NonNull TextView chosenMonthText, @NonNull LinearLayout combinedTotalTripInfo, @NonNull LinearLayout combinedTripInfo, @NonNull LinearLayout monthTripInfo, @NonNull LinearLayout totalDistanceLl, @NonNull TextView totalDistanceNumber, @NonNull TextView totalDistanceText, @NonNull LinearLayout totalDurationLl, @NonNull TextView totalDurationNumber, @NonNull TextView totalDurationText, @NonNull LinearLayout totalTotalDistanceLl, @NonNull TextView totalTotalDistanceNumber, @NonNull LinearLayout totalTotalDurationLl, @NonNull TextView totalTotalDurationNumber, @NonNull TextView totalTotalDurationText, @NonNull LinearLayout totalTripInfo, @NonNull RecyclerView tripInfoRv, @NonNull ToolbarNewAllTripInfoBinding tripInfoToolbar, @NonNull ImageView uploadCsvIv) {
        // Stores references only; no view is read or changed while the binding is built.
        this.rootView = rootView;
        this.TotalTotalDistanceText = TotalTotalDistanceText;
        this.afterChosenMonthText = afterChosenMonthText;
        this.amountOfTotalTripsLl = amountOfTotalTripsLl;
        this.amountOfTotalTripsNumber = amountOfTotalTripsNumber;
        this.amountOfTotalTripsText = amountOfTotalTripsText;
        this.amountOfTripsLl = amountOfTripsLl;
        this.amountOfTripsNumber = amountOfTripsNumber;
        this.amountOfTripsText = amountOfTripsText;
        this.beforeChosenMonthText = beforeChosenMonthText;
        this.chosenMonthText = chosenMonthText;
        this.combinedTotalTripInfo = combinedTotalTripInfo;
        this.combinedTripInfo = combinedTripInfo;
        this.monthTripInfo = monthTripInfo;
        this.totalDistanceLl = totalDistanceLl;
        this.totalDistanceNumber = totalDistanceNumber;
        this.totalDistanceText = totalDistanceText;
        this.totalDurationLl = totalDurationLl;
        this.totalDurationNumber = totalDurationNumber;
        this.totalDurationText = totalDurationText;
        this.totalTotalDistanceLl = totalTotalDistanceLl;
        this.totalTotalDistanceNumber = totalTotalDistanceNumber;
        this.totalTotalDurationLl = totalTotalDurationLl;
        this.totalTotalDurationNumber = totalTotalDurationNumber;
        this.totalTotalDurationText = totalTotalDurationText;
        this.totalTripInfo = totalTripInfo;
        this.tripInfoRv = tripInfoRv;
        this.tripInfoToolbar = tripInfoToolbar;
        this.uploadCsvIv = uploadCsvIv;
    }

    /**
     * Returns the ConstraintLayout that bind received, the top of the bound tree.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because the addView call below
     * dereferences it when the flag is true.
     */
    @NonNull
    public static FragmentAllTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new layout root rather than parent, so bind
        // receives the right view; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_all_trips, parent, false);
        // The view is attached before bind runs, so if bind throws, the view stays in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentAllTripsBinding.bind(root);
    }

    /**
     * Performs twenty-eight lookups under rootView, each guarded by the success of the one before.
     * findChildViewById searches the descendants of rootView, so a view deep inside a nested
     * LinearLayout is found too, but if rootView is not a ViewGroup every lookup returns null and
     * the first ID is reported.
     */
    @NonNull
    public static FragmentAllTripsBinding bind(@NonNull View rootView) {
        // The lookup order fixes which ID is reported when several are absent: the earliest one in
        // this sequence wins.
        int id = R.id._total_total_distance_text;
        // A child with a matching ID but another class makes this cast, and each like it below,
        // throw ClassCastException rather than the missing-view NullPointerException.
        TextView TotalTotalDistanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (TotalTotalDistanceText != null) {
            id = R.id.after_chosen_month_text;
            TextView afterChosenMonthText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (afterChosenMonthText != null) {
                id = R.id.amount_of_total_trips_ll;
                LinearLayout amountOfTotalTripsLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (amountOfTotalTripsLl != null) {
                    id = R.id.amount_of_total_trips_number;
                    TextView amountOfTotalTripsNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (amountOfTotalTripsNumber != null) {
                        id = R.id.amount_of_total_trips_text;
                        TextView amountOfTotalTripsText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (amountOfTotalTripsText != null) {
                            id = R.id.amount_of_trips_ll;
                            LinearLayout amountOfTripsLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (amountOfTripsLl != null) {
                                id = R.id.amount_of_trips_number;
                                TextView amountOfTripsNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (amountOfTripsNumber != null) {
                                    id = R.id.amount_of_trips_text;
                                    TextView amountOfTripsText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (amountOfTripsText != null) {
                                        id = R.id.before_chosen_month_text;
                                        TextView beforeChosenMonthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (beforeChosenMonthText != null) {
                                            id = R.id.chosen_month_text;
                                            TextView chosenMonthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (chosenMonthText != null) {
                                                id = R.id.combined_total_trip_info;
                                                LinearLayout combinedTotalTripInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (combinedTotalTripInfo != null) {
                                                    id = R.id.combined_trip_info;
                                                    LinearLayout combinedTripInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (combinedTripInfo != null) {
                                                        id = R.id.month_trip_info;
                                                        LinearLayout monthTripInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (monthTripInfo != null) {
                                                            id = R.id.total_distance_ll;
                                                            LinearLayout totalDistanceLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (totalDistanceLl != null) {
                                                                id = R.id.total_distance_number;
                                                                TextView totalDistanceNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (totalDistanceNumber != null) {
                                                                    id = R.id.total_distance_text;
                                                                    TextView totalDistanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (totalDistanceText != null) {
                                                                        id = R.id.total_duration_ll;
                                                                        LinearLayout totalDurationLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (totalDurationLl != null) {
                                                                            id = R.id.total_duration_number;
                                                                            TextView totalDurationNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (totalDurationNumber != null) {
                                                                                id = R.id.total_duration_text;
                                                                                TextView totalDurationText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (totalDurationText != null) {
                                                                                    id = R.id.total_total_distance_ll;
                                                                                    // For example, a layout that has every view up to
                                                                                    // total_duration_text but lacks
                                                                                    // total_total_distance_ll fails here, and the
                                                                                    // message names total_total_distance_ll, the
                                                                                    // twentieth ID in the sequence.
                                                                                    LinearLayout totalTotalDistanceLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (totalTotalDistanceLl != null) {
                                                                                        id = R.id.total_total_distance_number;
                                                                                        TextView totalTotalDistanceNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (totalTotalDistanceNumber != null) {
                                                                                            id = R.id.total_total_duration_ll;
                                                                                            LinearLayout totalTotalDurationLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (totalTotalDurationLl != null) {
                                                                                                id = R.id.total_total_duration_number;
                                                                                                TextView totalTotalDurationNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (totalTotalDurationNumber != null) {
                                                                                                    id = R.id.total_total_duration_text;
                                                                                                    TextView totalTotalDurationText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (totalTotalDurationText != null) {
                                                                                                        id = R.id.total_trip_info;
                                                                                                        // For example, with the first twenty-four views
                                                                                                        // present and total_trip_info absent, the walk stops
                                                                                                        // at this twenty-fifth lookup and neither the
                                                                                                        // RecyclerView nor the toolbar is searched.
                                                                                                        LinearLayout totalTripInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (totalTripInfo != null) {
                                                                                                            id = R.id.trip_info_rv;
                                                                                                            RecyclerView tripInfoRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tripInfoRv != null) {
                                                                                                                id = R.id.trip_info_toolbar;
                                                                                                                // Kept as a plain View because it goes to
                                                                                                                // ToolbarNewAllTripInfoBinding.bind rather than into
                                                                                                                // a field.
                                                                                                                View tripInfoToolbarView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tripInfoToolbarView != null) {
                                                                                                                    // If the nested bind throws, that exception leaves
                                                                                                                    // this method unchanged and upload_csv_iv is never
                                                                                                                    // looked up.
                                                                                                                    ToolbarNewAllTripInfoBinding tripInfoToolbar = ToolbarNewAllTripInfoBinding.bind(tripInfoToolbarView);
                                                                                                                    // id moves on only after the nested bind has
                                                                                                                    // returned.
                                                                                                                    id = R.id.upload_csv_iv;
                                                                                                                    ImageView uploadCsvIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (uploadCsvIv != null) {
                                                                                                                        // The root is cast to ConstraintLayout only here,
                                                                                                                        // after every child lookup and the nested bind
                                                                                                                        // succeed; a root of another class throws
                                                                                                                        // ClassCastException.
                                                                                                                        return new FragmentAllTripsBinding((ConstraintLayout) rootView, TotalTotalDistanceText, afterChosenMonthText, amountOfTotalTripsLl, amountOfTotalTripsNumber, amountOfTotalTripsText, amountOfTripsLl, amountOfTripsNumber, amountOfTripsText, beforeChosenMonthText, chosenMonthText, combinedTotalTripInfo, combinedTripInfo, monthTripInfo, totalDistanceLl, totalDistanceNumber, totalDistanceText, totalDurationLl, totalDurationNumber, totalDurationText, totalTotalDistanceLl, totalTotalDistanceNumber, totalTotalDurationLl, totalTotalDurationNumber, totalTotalDurationText, totalTripInfo, tripInfoRv, tripInfoToolbar, uploadCsvIv);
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
        // id names the first missing view. For example, if all twenty-seven earlier lookups succeed
        // and only upload_csv_iv is absent, the message names upload_csv_iv.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
