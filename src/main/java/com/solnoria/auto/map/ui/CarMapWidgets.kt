/*
 * Manages the logo, speedometer, secondary POI detection and optional cost widgets drawn on the
 * car map surface, and keeps their placement in step with the active car screen. On construction
 * the instance registers as a screen observer for the car session, so onScreenChanged records the
 * screen that updateWidgetPositions reads later. attachWidgets must run before
 * updateWidgetPositions reaches its map or dev-tools branches, because it sets the lateinit
 * surface those branches use. Placement uses one of two schemes per screen: a newer one taken
 * directly from the edge insets, and an older one with offsets and action-strip padding chosen per
 * screen type.
 */
package com.solnoria.auto.map.ui

import androidx.car.app.CarContext
import androidx.car.app.Screen
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapSurface
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface
import com.mapbox.maps.extension.androidauto.widgets.LogoWidget
import com.mapbox.maps.renderer.widget.WidgetPosition
import com.mapbox.maps.renderer.widget.WidgetPosition.Horizontal
import com.mapbox.maps.renderer.widget.WidgetPosition.Vertical
import com.solnoria.CarUtils
import com.solnoria.FeatureToggleRouter
import com.solnoria.auto.devtools.MapWithContentDevTools
import com.solnoria.auto.map.BaseMapScreen
import com.solnoria.auto.map.ClusterMapScreen
import com.solnoria.auto.map.MainMapScreen
import com.solnoria.auto.reporting.MapWithContentReporting
import com.solnoria.auto.reporting.roadside.MapWithContentRoadSide
import com.solnoria.auto.routepreview.MapWithContentRoutePreview
import com.solnoria.auto.screen.BaseScreen
import com.solnoria.auto.screen.utils.ScreenObserverCallback
import com.solnoria.auto.screen.utils.ScreenObserverManager
import com.solnoria.auto.session.sessionId
import com.solnoria.data.triphistory.SimpleRoadPricingTracker
import com.solnoria.ext.getServiceScope
import com.solnoria.ext.px
import com.solnoria.location.LocationManager
import com.solnoria.logging.Logger
import com.solnoria.poi.PoiManager
import com.solnoria.utility.Preferences
import com.solnoria.utility.isAlpha
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import unnamed.MessageFormatter2

class CarMapWidgets(
    private val carContext: CarContext,
    private val logger: Logger,
) : KoinComponent, ScreenObserverCallback {
    /**
     * Set only by attachWidgets. updateWidgetPositions touches it on dev-tools and BaseMapScreen
     * screens, so calling it there before any attach throws UninitializedPropertyAccessException.
     */
    private lateinit var mapSurface: MapSurface
    /**
     * Stays null until the first onScreenChanged. While it is null, updateWidgetPositions matches
     * none of its branches and leaves every widget unchanged.
     */
    private var currentScreen: Screen? = null

    private val density = carContext.resources.displayMetrics.density

    /**
     * The speedometer is fed POI UI events and location updates taken from the service scope.
     */
    private val speedometerWidget = SpeedometerWidget(
        context = carContext,
        poiUiEvent = getServiceScope().get<PoiManager>().poiUiEventObservable,
        location = getServiceScope().get<LocationManager>().locationObservable.filter {
            // The toggle is read inside the filter, so it is checked again for every location
            // emitted. Locations reach the speedometer only while car integration support is
            // enabled at that moment.
            get<FeatureToggleRouter>().isCarIntegrationSupportEnabled
        },
        logger = getServiceScope().get(),
    )

    private val logoWidget = LogoWidget(
        carContext = carContext,
    )

    private val secondaryPoiDetectionsWidget = SecondaryPoiDetectionsWidget(
        carContext = carContext,
        supplementaryPoiDetections = getServiceScope().get<PoiManager>().supplementaryPoiDetections,
    )

    /**
     * The condition is evaluated once, at construction. The cost widget exists only on alpha
     * builds with the road pricing preference enabled; otherwise every cost-widget call below is
     * skipped through the null checks.
     */
    private val costWidget: CostWidget? = if (isAlpha() && get<Preferences>().roadPricingPocEnabled) CostWidget(
        context = carContext,
        roadTypeInformationsStream = getServiceScope().get<SimpleRoadPricingTracker>().roadTypeInformationsStream,
    ) else null

    init {
        // A null session id falls back to an empty key. If no provider is returned, nothing
        // registers, currentScreen stays null, and updateWidgetPositions never repositions
        // anything.
        ScreenObserverManager.getScreenObserverProvider(carContext.sessionId ?: "")
            ?.registerCallback(
                this,
            )
    }

    /**
     * Computes the horizontal offset for the older placement scheme by subtracting the right
     * inset, plus a 16-unit margin converted with px. Route preview adds the action-strip padding
     * back only while its map is not loaded. Example for a non-preview top speedometer on a larger
     * screen: if the padding converts to 120 and the right inset is 100, the result is 100 − 120 =
     * −20, which is clamped to 0, so the offset is just the negative margin.
     */
    private fun getXOffsetSpeedometer(edgeInsets: EdgeInsets, isTopSpeedometer: Boolean, screen: Screen): Float {
        return if (screen is BaseMapScreen) {
            if (isTopSpeedometer) {
                if (screen is MapWithContentRoutePreview && screen.isMapLoaded) {
                    (-16f).px(density) - edgeInsets.right.toFloat()
                } else if (screen is MapWithContentRoutePreview) {
                    (-16f).px(density) - edgeInsets.right.toFloat() + (DEFAULT_ACTION_STRIP_PADDING).px(density)
                } else {
                    // On the smallest screens the full right inset is used. On larger screens the
                    // action-strip padding is removed from it first.
                    val rightEdgeInset = if (screen.isSmallestScreen) {
                        edgeInsets.right.toFloat()
                    } else {
                        edgeInsets.right.toFloat() - (DEFAULT_ACTION_STRIP_PADDING).px(density)
                    }
                    (-16f).px(density) - rightEdgeInset.coerceAtLeast(0f)
                }
            } else {
                if (screen is MainMapScreen) {
                    (-16f).px(density) - edgeInsets.right.toFloat()
                } else if (screen is MapWithContentRoutePreview && screen.isMapLoaded) {
                    (-16f).px(density) - edgeInsets.right.toFloat()
                } else if (screen is MapWithContentRoutePreview) {
                    (-16f).px(density) - edgeInsets.right.toFloat() + (DEFAULT_ACTION_STRIP_PADDING).px(density)
                } else if (screen is MapWithContentReporting || screen is MapWithContentRoadSide) {
                    // Kotlin gives && priority over ||, so the padding is dropped on the smallest
                    // screens, on automotive, or while navigating with the cluster map display
                    // off. Any other case adds the padding back.
                    if (screen.isSmallestScreen || screen.isNavigating && !CarUtils.isClusterMapDisplayOn || CarUtils.isAutomotive) {
                        (-16f).px(density) - edgeInsets.right.toFloat()
                    } else {
                        (-16f).px(density) - edgeInsets.right.toFloat() + (DEFAULT_ACTION_STRIP_PADDING).px(density)
                    }
                } else {
                    (-16f).px(density) - edgeInsets.right.toFloat()
                }
            }
        } else {
            // Outside BaseMapScreen a top widget takes the right inset as a positive offset with
            // no margin.
            if (isTopSpeedometer) {
                edgeInsets.right.toFloat()
            } else {
                (-16f).px(density) - edgeInsets.right.toFloat()
            }
        }
    }

    /**
     * Computes the vertical offset for the older placement scheme. Every bottom placement is the
     * negative 12-unit margin minus the bottom inset. Top placements switch between the 16-unit
     * margin and the action-strip padding depending on screen type, size, and whether the route
     * preview map has loaded.
     */
    private fun getYOffsetSpeedometer(edgeInsets: EdgeInsets, isTopSpeedometer: Boolean, screen: Screen): Float {
        return if (screen is BaseMapScreen) {
            if (isTopSpeedometer) {
                if (screen is MainMapScreen) {
                    if (screen.isSmallestScreen) {
                        (16f).px(density)
                    } else {
                        (DEFAULT_ACTION_STRIP_PADDING).px(density)
                    }
                } else if (screen is MapWithContentRoutePreview) {
                    // A loaded route preview moves the speedometer below the action strip; before
                    // loading it sits at the plain margin.
                    if (screen.isMapLoaded) {
                        (DEFAULT_ACTION_STRIP_PADDING).px(density)
                    } else {
                        (16f).px(density)
                    }
                } else if (screen is MapWithContentReporting || screen is MapWithContentRoadSide) {
                    if (screen.isSmallestScreen) {
                        (DEFAULT_ACTION_STRIP_PADDING).px(density)
                    } else {
                        (16f).px(density)
                    }
                } else {
                    (16f).px(density)
                }
            } else {
                (-12f).px(density) - edgeInsets.bottom.toFloat()
            }
        } else {
            // Non-map screens always clear the action strip when the speedometer is on top.
            if (isTopSpeedometer) {
                (DEFAULT_ACTION_STRIP_PADDING).px(density)
            } else {
                (-12f).px(density) - edgeInsets.bottom.toFloat()
            }
        }
    }

    /**
     * Older scheme: offsets the logo by a fixed 20-unit margin. Only the left inset is added, and
     * the bottom inset is ignored.
     */
    private fun oldPositionLogo(edgeInsets: EdgeInsets) {
        // start at the bottom-left corner
        logger.debug(TAG, "positionLogo $edgeInsets")
        val widgetPosition = WidgetPosition.Builder().setHorizontalAlignment(Horizontal.LEFT)
            .setVerticalAlignment(Vertical.BOTTOM).setOffsetX((20f).px(density) + edgeInsets.left.toFloat())
            .setOffsetY(-(20f).px(density)).build()
        logoWidget.setPosition(widgetPosition)
    }

    /**
     * Uses the same offsets as oldPositionSpeedometer, so in the older scheme the detection widget
     * shares the speedometer's anchor.
     */
    private fun oldPositionSecondaryDetectionWidget(edgeInsets: EdgeInsets, isTopSpeedometer: Boolean, screen: Screen) {
        // start at the top- or bottom-right corner
        val widgetPosition = WidgetPosition.Builder().setHorizontalAlignment(Horizontal.RIGHT)
            .setVerticalAlignment(if (isTopSpeedometer) Vertical.TOP else Vertical.BOTTOM)
            .setOffsetX(getXOffsetSpeedometer(edgeInsets, isTopSpeedometer, screen))
            .setOffsetY(getYOffsetSpeedometer(edgeInsets, isTopSpeedometer, screen)).build()
        secondaryPoiDetectionsWidget.setPosition(widgetPosition)
        logger.information(TAG, "Positioned secondary detection widget at $widgetPosition")
    }

    private fun oldPositionSpeedometer(edgeInsets: EdgeInsets, isTopSpeedometer: Boolean, screen: Screen) {
        // start at the top- or bottom-right corner
        val widgetPosition = WidgetPosition.Builder().setHorizontalAlignment(Horizontal.RIGHT)
            .setVerticalAlignment(if (isTopSpeedometer) Vertical.TOP else Vertical.BOTTOM)
            .setOffsetX(getXOffsetSpeedometer(edgeInsets, isTopSpeedometer, screen))
            .setOffsetY(getYOffsetSpeedometer(edgeInsets, isTopSpeedometer, screen)).build()
        speedometerWidget.setPosition(widgetPosition)
        logger.information(TAG, "Positioned speedometer widget at $widgetPosition")
    }

    /**
     * Newer scheme: the logo sits exactly at the left and bottom insets, with no extra margin.
     */
    private fun positionLogo(edgeInsets: EdgeInsets) {
        // start at the bottom-left corner
        logger.debug(TAG, "positionLogo $edgeInsets")
        val widgetPosition = WidgetPosition.Builder().setHorizontalAlignment(Horizontal.LEFT)
            .setVerticalAlignment(Vertical.BOTTOM)
            .setOffsetX(edgeInsets.left.toFloat())
            .setOffsetY(-(edgeInsets.bottom.toFloat())).build()
        logoWidget.setPosition(widgetPosition)
    }

    /**
     * Follows the speedometer's X offset from positionSpeedometer but moves 70 + 8 converted units
     * further from the anchored edge, so the two stack. Example with a top speedometer and a top
     * inset of 40: the speedometer gets Y = 40 and this widget gets Y = 40 + 70.px + 8.px. At the
     * bottom the sign flips.
     */
    private fun positionSecondaryDetectionWidget(edgeInsets: EdgeInsets, isTopSpeedometer: Boolean) {
        // start at the top- or bottom-right corner
        val widgetPositionBuilder = WidgetPosition.Builder()
            .setHorizontalAlignment(Horizontal.RIGHT)
            .setVerticalAlignment(if (isTopSpeedometer) Vertical.TOP else Vertical.BOTTOM)
            .setOffsetX(
                -(edgeInsets.right.toFloat()) + if (isTopSpeedometer) {
                    (75f).px(density)
                } else {
                    0f
                },
            )
        val widgetPosition = (if (isTopSpeedometer) widgetPositionBuilder.setOffsetY((edgeInsets.top.toFloat()) + (70f).px(density) + (8f).px(density)) else widgetPositionBuilder.setOffsetY(-(edgeInsets.bottom.toFloat()) - (70f).px(density) - (8f).px(density)))
            .build()
        secondaryPoiDetectionsWidget.setPosition(widgetPosition)
        logger.information(TAG, "Positioned secondary detection widget at $widgetPosition")
    }

    /**
     * Newer scheme: anchored to the right, at the top or bottom inset. A top speedometer also
     * shifts by 75 converted units against the right inset. For example, a right inset of 50 gives
     * X = −50 + 75.px.
     */
    private fun positionSpeedometer(edgeInsets: EdgeInsets, isTopSpeedometer: Boolean) {
        // start at the top- or bottom-right corner
        val widgetPosition = WidgetPosition.Builder()
            .setHorizontalAlignment(Horizontal.RIGHT)
            .setVerticalAlignment(if (isTopSpeedometer) Vertical.TOP else Vertical.BOTTOM)
            .setOffsetX(-(edgeInsets.right.toFloat()) + if (isTopSpeedometer) (75f).px(density) else 0f)
            .setOffsetY(
                if (isTopSpeedometer) {
                    (edgeInsets.top.toFloat())
                } else {
                    -(edgeInsets.bottom.toFloat())
                },
            )
            .build()
        speedometerWidget.setPosition(widgetPosition)
        logger.information(TAG, "Positioned speedometer widget at $widgetPosition")
    }

    /**
     * The logo is always added. The speedometer, the detection widget and any cost widget are
     * added, and their observers started, only when showSpeedometer is true.
     */
    fun attachWidgets(mapboxCarMapSurface: MapboxCarMapSurface, showSpeedometer: Boolean) {
        logger.information(TAG, "attachWidgets")
        mapSurface = mapboxCarMapSurface.mapSurface
        mapboxCarMapSurface.mapSurface.addWidget(logoWidget)

        if (showSpeedometer) {
            mapboxCarMapSurface.mapSurface.addWidget(secondaryPoiDetectionsWidget)
            secondaryPoiDetectionsWidget.startObservers()
            mapboxCarMapSurface.mapSurface.addWidget(speedometerWidget)
            speedometerWidget.startObservers()
            costWidget?.let {
                mapboxCarMapSurface.mapSurface.addWidget(costWidget)
                costWidget.startObservers()
                // The cost widget is given a fixed top-left position once, here.
                // updateWidgetPositions never repositions it.
                costWidget.setPosition(
                    WidgetPosition.Builder()
                        .setHorizontalAlignment(Horizontal.LEFT)
                        .setVerticalAlignment(Vertical.TOP)
                        .setOffsetX((10f).px(density))
                        .setOffsetY((20f).px(density))
                        .build(),
                )
            }
        }
    }

    /**
     * Removes every widget whether or not attachWidgets added it, disposing each widget's
     * observers before taking it off the surface.
     */
    fun detachWidgets(mapboxCarMapSurface: MapboxCarMapSurface) {
        logger.information(TAG, "detachWidgets")
        mapboxCarMapSurface.mapSurface.removeWidget(logoWidget)
        speedometerWidget.disposeObservers()
        mapboxCarMapSurface.mapSurface.removeWidget(speedometerWidget)
        secondaryPoiDetectionsWidget.disposeObservers()
        mapboxCarMapSurface.mapSurface.removeWidget(secondaryPoiDetectionsWidget)
        costWidget?.let {
            costWidget.disposeObservers()
            mapboxCarMapSurface.mapSurface.removeWidget(costWidget)
        }
    }

    /**
     * Only records the screen. Positions change when updateWidgetPositions is next called, not
     * here.
     */
    override fun onScreenChanged(screen: Screen) {
        logger.information(TAG, "onScreenChanged $screen")
        currentScreen = screen
    }

    /**
     * Returns false only for a route preview whose map has not loaded, and only on automotive.
     * Every other screen shows the speedometer.
     */
    private fun shouldShowSpeedometer(screen: BaseMapScreen) = screen !is MapWithContentRoutePreview || screen.isMapLoaded || !CarUtils.isAutomotive

    // the logo only fits on idle cluster/main screens or on the smallest screens of other map screens
    private fun shouldShowMapboxLogo(screen: BaseMapScreen): Boolean {
        // On the main screen, a visible alert box also hides the logo, even while idle.
        return (screen is ClusterMapScreen && !screen.isNavigating) ||
            (screen is MainMapScreen && !screen.isNavigating && !screen.isAlertBoxVisible) ||
            (screen !is ClusterMapScreen && screen !is MainMapScreen && screen.isSmallestScreen)
    }

    fun updateWidgetPositions(edgeInsets: EdgeInsets, speedometerTop: Boolean) {
        logger.information(TAG, "updateWidgetPositions for screen $currentScreen")
        // Runs before the screen checks, so the inversion is updated even on the dev-tools screen.
        secondaryPoiDetectionsWidget.setInverseWidgets(speedometerTop)
        if (currentScreen is MapWithContentDevTools) {
            // remove all widgets from devTools screen
            mapSurface.removeWidget(speedometerWidget)
            mapSurface.removeWidget(logoWidget)
            mapSurface.removeWidget(secondaryPoiDetectionsWidget)
            costWidget?.let {
                mapSurface.removeWidget(costWidget)
            }
        } else if (currentScreen is BaseMapScreen) {
            val screen = currentScreen as BaseMapScreen

            if (shouldShowSpeedometer(screen)) {
                mapSurface.addWidget(speedometerWidget)
                mapSurface.addWidget(secondaryPoiDetectionsWidget)
                // useNewVisibleArea is nullable; a null value takes the older placement path, the
                // same as false.
                if (screen.useNewVisibleArea == true) {
                    positionSpeedometer(edgeInsets, speedometerTop)
                    positionSecondaryDetectionWidget(edgeInsets, speedometerTop)
                } else {
                    oldPositionSpeedometer(edgeInsets, speedometerTop, screen)
                    oldPositionSecondaryDetectionWidget(edgeInsets, speedometerTop, screen)
                }
            } else {
                logger.information(
                    TAG,
                    "Removing speedometer widget since it can not be displayed properly anyway",
                )
                mapSurface.removeWidget(speedometerWidget)
                costWidget?.let {
                    mapSurface.removeWidget(costWidget)
                }
            }

            if (shouldShowMapboxLogo(screen)) {
                // The logo is removed and then added again before it is repositioned.
                mapSurface.removeWidget(logoWidget)
                mapSurface.addWidget(logoWidget)
                if (screen.useNewVisibleArea == true) {
                    positionLogo(edgeInsets)
                } else {
                    oldPositionLogo(edgeInsets)
                }
            } else {
                logger.information(TAG, "Removing logo widget since it can not be displayed properly anyway")
                mapSurface.removeWidget(logoWidget)
            }
        } else if (currentScreen is BaseScreen) {
            // Non-map BaseScreens are repositioned with the newer scheme only. Widgets are not
            // added or removed here, so this branch does not read mapSurface.
            positionLogo(edgeInsets)
            positionSpeedometer(edgeInsets, speedometerTop)
        }
    }

    companion object {
        /**
         * Evaluated once when the class loads: 180 units on automotive, otherwise 80, before px
         * conversion at each use.
         */
        private val DEFAULT_ACTION_STRIP_PADDING = if (CarUtils.isAutomotive) 180f else 80f
        private val TAG = MessageFormatter2.format(Logger.LoggingSubsystem.AUTO.subSystemName, CarMapWidgets::class.simpleName)
    }
}
