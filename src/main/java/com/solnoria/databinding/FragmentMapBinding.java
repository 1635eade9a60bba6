/*
 * Wraps the inflated map screen layout so callers reach each child view through a typed field
 * instead of repeated lookups. The static bind method is the only way to build an instance: it
 * looks up every child by resource ID beneath the given root, stops at the first required view
 * that is absent, and otherwise hands all results to the private constructor. Five views are
 * fetched without a presence check and can therefore be null. The snackbar and toolbar includes
 * are wrapped in their own binding objects rather than stored as plain views.
 */
package com.solnoria.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;

import com.mapbox.maps.MapView;
import com.solnoria.R;
import com.solnoria.routing.views.RouteDetailView;
import com.solnoria.routing.views.RouteStatusBigView;
import com.solnoria.routing.views.RouteStatusEnd;
import com.solnoria.routing.views.RouteStatusSmallView;
import com.solnoria.routing.views.RouteStepView;
import com.solnoria.ui.floatingcomponenets.PoiBanner;

import androidx.viewbinding.ViewBindings;

/**
 * Each field is assigned once by the constructor, so if the map hierarchy is rebuilt, a new
 * binding must be created with bind to point at the new views.
 */
public final class FragmentMapBinding {
   public final ComposeView lowPowerModeBatteryControls;

   public final ComposeView movingPoiTripControls;

   public final ComposeView tripControls;

   public final MapView mapboxMapview;

   /**
    * May be null: bind fetches it without a presence check, so callers must test it before use.
    */
   public final TextView currentPricingRateDisplay;

   public final ImageView ivMapReportingConfirmationCheckmark;

   public final LinearLayout mapControlsContainer;

   /**
    * May be null, since bind stores whatever the lookup returns without testing it.
    */
   public final LinearLayout pricingInfoContainer;

   public final ImageButton navigationMuteButton;

   public final ComposeView secondaryPoiBanner;

   public final ImageView ivMapLaunchReporting;

   public final ImageButton muteAlarmsButton;

   /**
    * May be null for the same reason as the pricing rate display.
    */
   public final TextView roadPricingDisplay;

   public final ImageView imageViewButtonMapCameraMode;

   /**
    * Child binding built from the included snackbars view; bind throws before construction if that
    * view is absent, so this is never null.
    */
   public final SnackbarsBinding snackbars;

   public final ImageView ivMapCompass;

   public final Group grpMapReportingConfirmationContent;

   public final ImageButton routeSearchBtn;

   public final ImageView imageViewButtonMapResetZoom;

   public final ComposeView toast;

   /**
    * May be null; unlike mapBottomOverlayBarrier, bind does not require this barrier.
    */
   public final Barrier mapBottomLeftBarrier;

   public final PoiBanner poiBanner;

   public final RouteStepView stepView;

   public final RouteStatusBigView routeBigStatusView;

   /**
    * May be null, as bind does not require it.
    */
   public final Space topSpacer;

   public final FrameLayout mapLayoutBottom;

   public final Barrier mapBottomOverlayBarrier;

   public final RouteStatusEnd routeEndView;

   public final View vMapReportingConfirmationBackground;

   /**
    * Child binding for the included toolbar, created from the view found by the toolbar ID; never
    * null once bind returns.
    */
   public final ToolbarMainBinding toolbar;

   public final RouteStatusSmallView routeStatusSmall;

   public final FragmentContainerView reportingContainer;

   public final RouteDetailView routeDetailView;

   /**
    * The view passed to bind, cast to ConstraintLayout; every other view field was found beneath
    * it.
    */
   private final ConstraintLayout rootView;

   public final ComposeView speedometer;

   /**
    * Reached only through bind, and the argument order there must match this parameter list
    * exactly: several parameters share a type (seven ComposeViews, three ImageButtons), so a
    * swapped pair would still compile but bind the wrong view to each field.
    */
   private FragmentMapBinding(ConstraintLayout rootView, TextView currentPricingRateDisplay, Group grpMapReportingConfirmationContent, ImageView imageViewButtonMapCameraMode, ImageView imageViewButtonMapResetZoom, ImageView ivMapCompass, ImageView ivMapLaunchReporting, ImageView ivMapReportingConfirmationCheckmark, ComposeView lowPowerModeBatteryControls, Barrier mapBottomLeftBarrier, Barrier mapBottomOverlayBarrier, LinearLayout mapControlsContainer, FrameLayout mapLayoutBottom, MapView mapboxMapview, ComposeView movingPoiTripControls, ImageButton muteAlarmsButton, ImageButton navigationMuteButton, PoiBanner poiBanner, LinearLayout pricingInfoContainer, FragmentContainerView reportingContainer, TextView roadPricingDisplay, RouteStatusBigView routeBigStatusView, RouteDetailView routeDetailView, RouteStatusEnd routeEndView, ImageButton routeSearchBtn, RouteStatusSmallView routeStatusSmall, ComposeView secondaryPoiBanner, SnackbarsBinding snackbars, ComposeView speedometer, RouteStepView stepView, ComposeView toast, ToolbarMainBinding toolbar, Space topSpacer, ComposeView tripControls, View vMapReportingConfirmationBackground) {
      this.rootView = rootView;
      this.currentPricingRateDisplay = currentPricingRateDisplay;
      this.grpMapReportingConfirmationContent = grpMapReportingConfirmationContent;
      this.imageViewButtonMapCameraMode = imageViewButtonMapCameraMode;
      this.imageViewButtonMapResetZoom = imageViewButtonMapResetZoom;
      this.ivMapCompass = ivMapCompass;
      this.ivMapLaunchReporting = ivMapLaunchReporting;
      this.ivMapReportingConfirmationCheckmark = ivMapReportingConfirmationCheckmark;
      this.lowPowerModeBatteryControls = lowPowerModeBatteryControls;
      this.mapBottomLeftBarrier = mapBottomLeftBarrier;
      this.mapBottomOverlayBarrier = mapBottomOverlayBarrier;
      this.mapControlsContainer = mapControlsContainer;
      this.mapLayoutBottom = mapLayoutBottom;
      this.mapboxMapview = mapboxMapview;
      this.movingPoiTripControls = movingPoiTripControls;
      this.muteAlarmsButton = muteAlarmsButton;
      this.navigationMuteButton = navigationMuteButton;
      this.poiBanner = poiBanner;
      this.pricingInfoContainer = pricingInfoContainer;
      this.reportingContainer = reportingContainer;
      this.roadPricingDisplay = roadPricingDisplay;
      this.routeBigStatusView = routeBigStatusView;
      this.routeDetailView = routeDetailView;
      this.routeEndView = routeEndView;
      this.routeSearchBtn = routeSearchBtn;
      this.routeStatusSmall = routeStatusSmall;
      this.secondaryPoiBanner = secondaryPoiBanner;
      this.snackbars = snackbars;
      this.speedometer = speedometer;
      this.stepView = stepView;
      this.toast = toast;
      this.toolbar = toolbar;
      this.topSpacer = topSpacer;
      this.tripControls = tripControls;
      this.vMapReportingConfirmationBackground = vMapReportingConfirmationBackground;
   }

   /**
    * Builds the binding for an already inflated map layout whose root must be a ConstraintLayout.
    * Required views are checked one after another in a fixed sequence; the first one found missing
    * makes the method throw, and only when all are present does it construct the binding. A child
    * of the wrong class makes its cast fail with ClassCastException rather than the
    * NullPointerException at the end.
    */
   public static FragmentMapBinding bind(View view) {
      // Optional views (not present in every layout variant) are looked up without a null check.
      TextView currentPricingRateDisplay = (TextView) ViewBindings.findChildViewById(view, R.id.current_pricing_rate_display);
      // id always holds the ID of the required view most recently looked up, so when a check fails
      // the throw at the end reports exactly that view. Optional lookups pass their ID directly
      // and leave id unchanged.
      int id = R.id.grp_map_reporting_confirmation_content;
      Group grpMapReportingConfirmationContent = (Group) ViewBindings.findChildViewById(view, id);
      // Each required check nests the next, so a miss falls out of every enclosing block straight
      // to the throw; for example, if both map_layout_bottom and speedometer are absent, only
      // map_layout_bottom is reported because it is checked first.
      if (grpMapReportingConfirmationContent != null) {
         id = R.id.image_view_button_map_camera_mode;
         ImageView imageViewButtonMapCameraMode = (ImageView) ViewBindings.findChildViewById(view, id);
         if (imageViewButtonMapCameraMode != null) {
            id = R.id.image_view_button_map_reset_zoom;
            ImageView imageViewButtonMapResetZoom = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageViewButtonMapResetZoom != null) {
               id = R.id.iv_map_compass;
               ImageView ivMapCompass = (ImageView) ViewBindings.findChildViewById(view, id);
               if (ivMapCompass != null) {
                  id = R.id.iv_map_launch_reporting;
                  ImageView ivMapLaunchReporting = (ImageView) ViewBindings.findChildViewById(view, id);
                  if (ivMapLaunchReporting != null) {
                     id = R.id.iv_map_reporting_confirmation_checkmark;
                     ImageView ivMapReportingConfirmationCheckmark = (ImageView) ViewBindings.findChildViewById(view, id);
                     if (ivMapReportingConfirmationCheckmark != null) {
                        id = R.id.low_power_mode_battery_controls;
                        ComposeView lowPowerModeBatteryControls = (ComposeView) ViewBindings.findChildViewById(view, id);
                        if (lowPowerModeBatteryControls != null) {
                           // Optional: fetched without touching id and never tested, so a null
                           // barrier is stored as is and the chain carries on.
                           Barrier mapBottomLeftBarrier = (Barrier) ViewBindings.findChildViewById(view, R.id.map_bottom_left_barrier);
                           id = R.id.map_bottom_overlay_barrier;
                           Barrier mapBottomOverlayBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
                           if (mapBottomOverlayBarrier != null) {
                              id = R.id.map_controls_container;
                              LinearLayout mapControlsContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                              if (mapControlsContainer != null) {
                                 id = R.id.map_layout_bottom;
                                 FrameLayout mapLayoutBottom = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                 if (mapLayoutBottom != null) {
                                    id = R.id.mapbox_mapview;
                                    MapView mapboxMapview = (MapView) ViewBindings.findChildViewById(view, id);
                                    if (mapboxMapview != null) {
                                       id = R.id.moving_poi_trip_controls;
                                       ComposeView movingPoiTripControls = (ComposeView) ViewBindings.findChildViewById(view, id);
                                       if (movingPoiTripControls != null) {
                                          id = R.id.mute_alarms_button;
                                          ImageButton muteAlarmsButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                                          if (muteAlarmsButton != null) {
                                             id = R.id.navigation_mute_button;
                                             ImageButton navigationMuteButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                                             if (navigationMuteButton != null) {
                                                id = R.id.poi_banner;
                                                PoiBanner poiBanner = (PoiBanner) ViewBindings.findChildViewById(view, id);
                                                if (poiBanner != null) {
                                                   // Optional like the barrier above; the chain
                                                   // continues even when this lookup returns null.
                                                   LinearLayout pricingInfoContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.pricing_info_container);
                                                   id = R.id.reporting_container;
                                                   FragmentContainerView reportingContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
                                                   if (reportingContainer != null) {
                                                      // Optional; a missing road pricing display leaves
                                                      // the field null without interrupting the required
                                                      // checks.
                                                      TextView roadPricingDisplay = (TextView) ViewBindings.findChildViewById(view, R.id.road_pricing_display);
                                                      id = R.id.route_big_status_view;
                                                      RouteStatusBigView routeBigStatusView = (RouteStatusBigView) ViewBindings.findChildViewById(view, id);
                                                      if (routeBigStatusView != null) {
                                                         id = R.id.route_detail_view;
                                                         RouteDetailView routeDetailView = (RouteDetailView) ViewBindings.findChildViewById(view, id);
                                                         if (routeDetailView != null) {
                                                            id = R.id.route_end_view;
                                                            RouteStatusEnd routeEndView = (RouteStatusEnd) ViewBindings.findChildViewById(view, id);
                                                            if (routeEndView != null) {
                                                               id = R.id.route_search_btn;
                                                               ImageButton routeSearchBtn = (ImageButton) ViewBindings.findChildViewById(view, id);
                                                               if (routeSearchBtn != null) {
                                                                  id = R.id.route_status_small;
                                                                  RouteStatusSmallView routeStatusSmall = (RouteStatusSmallView) ViewBindings.findChildViewById(view, id);
                                                                  if (routeStatusSmall != null) {
                                                                     id = R.id.secondary_poi_banner;
                                                                     ComposeView secondaryPoiBanner = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                                     if (secondaryPoiBanner != null) {
                                                                        id = R.id.snackbars;
                                                                        // The include's root is fetched as a plain View and
                                                                        // only wrapped after the null check, because the
                                                                        // snackbars field holds a binding rather than a
                                                                        // view.
                                                                        View snackbarsView = ViewBindings.findChildViewById(view, id);
                                                                        if (snackbarsView != null) {
                                                                           // Any exception thrown by SnackbarsBinding.bind
                                                                           // propagates out of this method before the remaining
                                                                           // views are examined.
                                                                           SnackbarsBinding snackbars = SnackbarsBinding.bind(snackbarsView);
                                                                           id = R.id.speedometer;
                                                                           ComposeView speedometer = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                                           if (speedometer != null) {
                                                                              id = R.id.step_view;
                                                                              RouteStepView stepView = (RouteStepView) ViewBindings.findChildViewById(view, id);
                                                                              if (stepView != null) {
                                                                                 id = R.id.toast;
                                                                                 ComposeView toast = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                                                 if (toast != null) {
                                                                                    id = R.id.toolbar;
                                                                                    // Same pattern as snackbars: the toolbar include is
                                                                                    // found first and converted to ToolbarMainBinding
                                                                                    // only once it is known to exist.
                                                                                    View toolbarView = ViewBindings.findChildViewById(view, id);
                                                                                    if (toolbarView != null) {
                                                                                       ToolbarMainBinding toolbar = ToolbarMainBinding.bind(toolbarView);
                                                                                       // Optional spacer; unlike the lookups around it, it
                                                                                       // is not guarded and does not update id.
                                                                                       Space topSpacer = (Space) ViewBindings.findChildViewById(view, R.id.top_spacer);
                                                                                       id = R.id.trip_controls;
                                                                                       ComposeView tripControls = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                                                       if (tripControls != null) {
                                                                                          id = R.id.v_map_reporting_confirmation_background;
                                                                                          View vMapReportingConfirmationBackground = ViewBindings.findChildViewById(view, id);
                                                                                          if (vMapReportingConfirmationBackground != null) {
                                                                                             // Every required reference is non-null here; the
                                                                                             // root is cast rather than searched, so view itself
                                                                                             // must be the ConstraintLayout.
                                                                                             return new FragmentMapBinding((ConstraintLayout) view, currentPricingRateDisplay, grpMapReportingConfirmationContent, imageViewButtonMapCameraMode, imageViewButtonMapResetZoom, ivMapCompass, ivMapLaunchReporting, ivMapReportingConfirmationCheckmark, lowPowerModeBatteryControls, mapBottomLeftBarrier, mapBottomOverlayBarrier, mapControlsContainer, mapLayoutBottom, mapboxMapview, movingPoiTripControls, muteAlarmsButton, navigationMuteButton, poiBanner, pricingInfoContainer, reportingContainer, roadPricingDisplay, routeBigStatusView, routeDetailView, routeEndView, routeSearchBtn, routeStatusSmall, secondaryPoiBanner, snackbars, speedometer, stepView, toast, toolbar, topSpacer, tripControls, vMapReportingConfirmationBackground);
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
      }

      // Reached only when a required lookup returned null; getResourceName turns the integer in id
      // into its package:type/entry name for the message, so a missing toast view yields a name
      // ending in id/toast.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
