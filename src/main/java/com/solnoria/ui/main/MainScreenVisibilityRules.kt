package com.solnoria.ui.main

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import com.solnoria.R

/**
 * Applies the central rules for
 * 1. When to hide the tab bar
 * 2. When to hide the toolbar on the map or black screen.
 */
internal object MainScreenVisibilityRules {

    /**
     * Checks if the destination is the map screen or the black screen.
     */
    private fun isMapOrBlackScreen(currentDestinationId: Int): Boolean {
        return currentDestinationId == R.id.nav_mapScreen_dest || currentDestinationId == R.id.nav_blackScreen_dest
    }

    /**
     * Checks if the device is a phone in landscape whose smallest width is below 600 dp. We can only check if the device is a phone by
     * checking if another screen, portrait, is supported.
     */
    private fun shouldHideInLandscape(resources: Resources, packageManager: PackageManager): Boolean {
        // Screens whose smallest width is 600 dp or more keep their bars in landscape.
        val widthIsLargeEnough = resources.configuration.smallestScreenWidthDp >= 600
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && packageManager.hasSystemFeature(PackageManager.FEATURE_SCREEN_PORTRAIT)
                && !widthIsLargeEnough
    }


    fun shouldHideTabBar(currentDestinationId: Int, resources: Resources, packageManager: PackageManager): Boolean {
        // The speed sign detector always hides the tab bar. Map and black screens hide it only on
        // a landscape phone.
        return currentDestinationId == R.id.nav_speed_sign_detector_dest || (isMapOrBlackScreen(currentDestinationId) && shouldHideInLandscape(resources,
            packageManager))
    }

    /**
     * Unlike shouldHideTabBar, this does not check the destination, so callers use it only for the
     * map or black screen.
     */
    fun shouldHideToolbarForMapOrBlackScreen(resources: Resources, packageManager: PackageManager)
    = shouldHideInLandscape(resources, packageManager)

}
