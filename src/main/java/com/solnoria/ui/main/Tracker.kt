/*
 * Turns Android lifecycle start and stop transitions into timestamped events on two hot streams,
 * one for named screen views and one for phone orientation. Each registration, given a Lifecycle
 * or a Fragment, adds an observer that emits a Start event in onStart and a Stop event in onStop,
 * stamped with the instant read from the supplied Clock. Subscribers read the public observables.
 * Because the subjects are PublishSubjects, a subscriber sees only events emitted after it
 * subscribes.
 */
package com.solnoria.ui.main

import androidx.fragment.app.Fragment
import com.solnoria.map.MapboxMapController
import java.time.Clock
import java.time.Instant
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

object Tracker : ScreenViewTracker {

    private val internalScreenViews: Subject<ScreenViewTracker.ScreenView> = PublishSubject.create()
    /**
     * hide() stops subscribers from casting the stream back to a Subject and pushing their own
     * events.
     */
    val screenViews: Observable<ScreenViewTracker.ScreenView> = internalScreenViews.hide()

    private val internalPhoneDuration: Subject<ScreenViewTracker.PhoneOrientation> = PublishSubject.create()
    val phoneOrientationObservable: Observable<ScreenViewTracker.PhoneOrientation> = internalPhoneDuration.hide()

    /**
     * The orientation is captured once at registration, so every Start and Stop from this observer
     * carries that same value even if the device later rotates.
     */
    fun startPhoneOrientationObserver(orientation: Int, lifecycle: Lifecycle, clock: Clock) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {}

            override fun onDestroy(owner: LifecycleOwner) {}

            override fun onPause(owner: LifecycleOwner) {}

            override fun onResume(owner: LifecycleOwner) {}

            override fun onStart(owner: LifecycleOwner) {
                // Each start of the lifecycle emits a new Start event, so one registration can
                // produce many Start and Stop pairs.
                internalPhoneDuration.onNext(ScreenViewTracker.PhoneOrientation.Start(Instant.now(clock), orientation))
            }

            override fun onStop(owner: LifecycleOwner) {
                internalPhoneDuration.onNext(ScreenViewTracker.PhoneOrientation.Stop(Instant.now(clock), orientation))
            }
        })
    }


    override fun startScreenViewObserver(screenViewName: String, lifecycle: Lifecycle, clock: Clock, platformType: MapboxMapController.PlatformType) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {}

            override fun onDestroy(owner: LifecycleOwner) {}

            override fun onPause(owner: LifecycleOwner) {}

            override fun onResume(owner: LifecycleOwner) {}

            override fun onStart(owner: LifecycleOwner) {
                // The name and platform type come from registration, so the Start and Stop events
                // of one registration can be paired by name.
                internalScreenViews.onNext(ScreenViewTracker.ScreenView.Start(screenViewName, Instant.now(clock), platformType))
            }

            override fun onStop(owner: LifecycleOwner) {
                internalScreenViews.onNext(ScreenViewTracker.ScreenView.Stop(screenViewName, Instant.now(clock), platformType))
            }
        })
    }

    /**
     * This uses the fragment's view lifecycle, so events follow the view being shown and hidden.
     * viewLifecycleOwner throws if the fragment has no view, so call this only while the view
     * exists.
     */
    override fun startScreenViewObserver(screenViewName: String, fragment: Fragment, clock: Clock, platformType: MapboxMapController.PlatformType) =
        startScreenViewObserver(screenViewName, fragment.viewLifecycleOwner.lifecycle, clock, platformType)

    override fun startPhoneOrientationObserver(orientation: Int, fragment: Fragment, clock: Clock) {
        startPhoneOrientationObserver(orientation, fragment.viewLifecycleOwner.lifecycle, clock)
    }

}
