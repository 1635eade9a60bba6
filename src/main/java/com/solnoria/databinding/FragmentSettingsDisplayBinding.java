/*
 * Holds typed references to the views of the fragment_settings_display layout, so callers do not
 * repeat id lookups. Callers get an instance through inflate, which inflates the layout and passes
 * its root to bind, or by calling bind on a root that is already inflated. bind finds each
 * required child by id in a fixed order. It either builds the binding from all of them or throws
 * on the first one that is absent, so a returned binding has no null field. The alarm distance
 * slider and the toolbar are wrapped in their own binding objects instead of being exposed as
 * plain views.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentSettingsDisplayBinding implements ViewBinding {
    /**
     * Root of the hierarchy, returned by getRoot. bind casts the given view to LinearLayout only
     * after every lookup succeeds, so a root of another type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Binding object for the included slider layout, not the View itself. The slider's inner views
     * are reached through this object.
     */
    @NonNull
    public final SliderLayoutBinding alarmDistanceSlider;

    @NonNull
    public final AppCompatImageView imageViewBlackScreen;

    @NonNull
    public final AppCompatImageView imageViewBlackScreenExample;

    @NonNull
    public final AppCompatImageView imageViewMapScreen;

    @NonNull
    public final AppCompatImageView imageViewMapScreenExample;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatImageView selectedBlack;

    @NonNull
    public final AppCompatImageView selectedMap;

    /**
     * Like alarmDistanceSlider, this is the toolbar layout's own binding, built with
     * ToolbarNewBinding.bind inside bind.
     */
    @NonNull
    public final ToolbarNewBinding settingsDisplayToolbar;

    /**
     * The six Switch fields are only looked up here and get no listener or state. Reading and
     * changing their checked state is left to whoever holds the binding.
     */
    @NonNull
    public final Switch switchAutomaticDayNightMode;

    @NonNull
    public final Switch switchFindMyCar;

    @NonNull
    public final Switch switchShowNearbyPoi;

    @NonNull
    public final Switch switchToSatelliteMap;

    @NonNull
    public final Switch switchTrafficLayer;

    @NonNull
    public final Switch switchUseImperialUnits;

    @NonNull
    public final TextView tvSettingFindMyCarContent;

    @NonNull
    public final TextView tvSettingFindMyCarLabel;

    private FragmentSettingsDisplayBinding(@NonNull LinearLayout rootView,
            @NonNull SliderLayoutBinding alarmDistanceSlider,
            @NonNull AppCompatImageView imageViewBlackScreen,
            @NonNull AppCompatImageView imageViewBlackScreenExample,
            @NonNull AppCompatImageView imageViewMapScreen,
            @NonNull AppCompatImageView imageViewMapScreenExample, @NonNull ScrollView scrollView,
            @NonNull AppCompatImageView selectedBlack, @NonNull AppCompatImageView selectedMap,
            @NonNull ToolbarNewBinding settingsDisplayToolbar,
            @NonNull Switch switchAutomaticDayNightMode, @NonNull Switch switchFindMyCar,
            @NonNull Switch switchShowNearbyPoi, @NonNull Switch switchToSatelliteMap,
            @NonNull Switch switchTrafficLayer, @NonNull Switch switchUseImperialUnits,
            @NonNull TextView tvSettingFindMyCarContent,
            @NonNull TextView tvSettingFindMyCarLabel) {
        this.rootView = rootView;
        this.alarmDistanceSlider = alarmDistanceSlider;
        this.imageViewBlackScreen = imageViewBlackScreen;
        this.imageViewBlackScreenExample = imageViewBlackScreenExample;
        this.imageViewMapScreen = imageViewMapScreen;
        this.imageViewMapScreenExample = imageViewMapScreenExample;
        this.scrollView = scrollView;
        this.selectedBlack = selectedBlack;
        this.selectedMap = selectedMap;
        this.settingsDisplayToolbar = settingsDisplayToolbar;
        this.switchAutomaticDayNightMode = switchAutomaticDayNightMode;
        this.switchFindMyCar = switchFindMyCar;
        this.switchShowNearbyPoi = switchShowNearbyPoi;
        this.switchToSatelliteMap = switchToSatelliteMap;
        this.switchTrafficLayer = switchTrafficLayer;
        this.switchUseImperialUnits = switchUseImperialUnits;
        this.tvSettingFindMyCarContent = tvSettingFindMyCarContent;
        this.tvSettingFindMyCarLabel = tvSettingFindMyCarLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind. Through inflate, that is the inflated
        // layout root, already inside parent when attachToParent was true.
        return rootView;
    }

    @NonNull
    public static FragmentSettingsDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes have no parent type to build
        // LayoutParams from and are dropped. The view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsDisplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater create LayoutParams that suit
        // the parent without attaching the view. Attaching is then done below, only when the
        // caller asks for it.
        View root = inflater.inflate(R.layout.fragment_settings_display, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true. The view is added
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsDisplayBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Labelled block: every failed check breaks out to the throw below with id still holding
        // the id of the missing view. Success returns from inside the block, so the code after it
        // runs only on failure.
        missingId: {
            id = R.id.alarm_distance_slider;
            // findChildViewById searches the views below rootView, not rootView itself. The checks
            // run in the order written, so only the first absent view is reported. For example,
            // with both scroll_view and selected_map absent, the error names scroll_view.
            View alarmDistanceSlider = ViewBindings.findChildViewById(rootView, id);
            if (alarmDistanceSlider == null) {
                break missingId;
            }
            // The slider's binding is built as soon as its view is found, before the remaining
            // lookups run.
            SliderLayoutBinding binding_alarmDistanceSlider = SliderLayoutBinding.bind(alarmDistanceSlider);

            id = R.id.image_view_black_screen;
            AppCompatImageView imageViewBlackScreen = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBlackScreen == null) {
                break missingId;
            }

            id = R.id.image_view_black_screen_example;
            AppCompatImageView imageViewBlackScreenExample = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBlackScreenExample == null) {
                break missingId;
            }

            id = R.id.image_view_map_screen;
            AppCompatImageView imageViewMapScreen = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMapScreen == null) {
                break missingId;
            }

            id = R.id.image_view_map_screen_example;
            AppCompatImageView imageViewMapScreenExample = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMapScreenExample == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.selected_black;
            AppCompatImageView selectedBlack = ViewBindings.findChildViewById(rootView, id);
            if (selectedBlack == null) {
                break missingId;
            }

            id = R.id.selected_map;
            AppCompatImageView selectedMap = ViewBindings.findChildViewById(rootView, id);
            if (selectedMap == null) {
                break missingId;
            }

            id = R.id.settings_display_toolbar;
            // Typed as a plain View because it is only handed to ToolbarNewBinding.bind. The field
            // keeps the resulting binding, not this view.
            View settingsDisplayToolbar = ViewBindings.findChildViewById(rootView, id);
            if (settingsDisplayToolbar == null) {
                break missingId;
            }
            ToolbarNewBinding binding_settingsDisplayToolbar = ToolbarNewBinding.bind(settingsDisplayToolbar);

            id = R.id.switch_automatic_day_night_mode;
            Switch switchAutomaticDayNightMode = ViewBindings.findChildViewById(rootView, id);
            if (switchAutomaticDayNightMode == null) {
                break missingId;
            }

            id = R.id.switch_findMyCar;
            Switch switchFindMyCar = ViewBindings.findChildViewById(rootView, id);
            if (switchFindMyCar == null) {
                break missingId;
            }

            id = R.id.switch_show_nearby_poi;
            Switch switchShowNearbyPoi = ViewBindings.findChildViewById(rootView, id);
            if (switchShowNearbyPoi == null) {
                break missingId;
            }

            id = R.id.switch_to_satellite_map;
            Switch switchToSatelliteMap = ViewBindings.findChildViewById(rootView, id);
            if (switchToSatelliteMap == null) {
                break missingId;
            }

            id = R.id.switch_traffic_layer;
            Switch switchTrafficLayer = ViewBindings.findChildViewById(rootView, id);
            if (switchTrafficLayer == null) {
                break missingId;
            }

            id = R.id.switch_use_imperial_units;
            Switch switchUseImperialUnits = ViewBindings.findChildViewById(rootView, id);
            if (switchUseImperialUnits == null) {
                break missingId;
            }

            id = R.id.tv_setting_findMyCar_content;
            TextView tvSettingFindMyCarContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingFindMyCarContent == null) {
                break missingId;
            }

            id = R.id.tv_setting_findMyCar_label;
            TextView tvSettingFindMyCarLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingFindMyCarLabel == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups found their view. The cast assumes the
            // layout's root is a LinearLayout.
            return new FragmentSettingsDisplayBinding((LinearLayout) rootView, binding_alarmDistanceSlider,
                    imageViewBlackScreen, imageViewBlackScreenExample, imageViewMapScreen, imageViewMapScreenExample,
                    scrollView, selectedBlack, selectedMap, binding_settingsDisplayToolbar,
                    switchAutomaticDayNightMode, switchFindMyCar, switchShowNearbyPoi, switchToSatelliteMap, switchTrafficLayer,
                    switchUseImperialUnits, tvSettingFindMyCarContent, tvSettingFindMyCarLabel);
        }
        // getResourceName turns the int id back into its package:type/entry name. For example, a
        // missing R.id.selected_map yields a message ending in id/selected_map.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned. The caller gets a NullPointerException that names the
        // absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
