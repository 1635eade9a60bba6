/*
 * Declares how screen views and phone orientation are recorded as paired start and stop events,
 * each stamped with an Instant. Implementations start an observer for a named screen bound to a
 * lifecycle or a fragment, or for an orientation bound to a fragment. The clock defaults to system
 * UTC and can be replaced, and screen views default to the mobile platform type.
 */
package com.solnoria.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.solnoria.map.MapboxMapController
import java.time.Clock
import java.time.Instant

interface ScreenViewTracker {
    sealed class PhoneOrientation {
        abstract val orientation: Int

        class Start(val time: Instant, override val orientation: Int) : PhoneOrientation()
        class Stop(val time: Instant, override val orientation: Int) : PhoneOrientation()
    }

    /**
     * Start and Stop receive every field through the base constructor, so only the subclass type
     * tells them apart.
     */
    sealed class ScreenView(
        val screen: String,
        val time: Instant,
        val platformType: MapboxMapController.PlatformType,
    ) {
        class Start(
            screen: String,
            time: Instant,
            platformType: MapboxMapController.PlatformType
        ) : ScreenView(screen, time, platformType)

        class Stop(
            screen: String,
            time: Instant,
            platformType: MapboxMapController.PlatformType
        ) : ScreenView(screen, time, platformType)
    }

    fun startScreenViewObserver(
        screenViewName: String,
        lifecycle: Lifecycle,
        clock: Clock = Clock.systemUTC(),
        platformType: MapboxMapController.PlatformType = MapboxMapController.PlatformType.MOBILE,
    )

    fun startScreenViewObserver(
        screenViewName: String,
        fragment: Fragment,
        clock: Clock = Clock.systemUTC(),
        platformType: MapboxMapController.PlatformType = MapboxMapController.PlatformType.MOBILE,
    )

    fun startPhoneOrientationObserver(
        orientation: Int,
        fragment: Fragment,
        clock: Clock = Clock.systemUTC(),
    )
}
