/*
 * Provides a minimal map screen that is never in navigation mode. Its template holds only the app
 * icon in an action strip. Once the map controller is ready, it sets a fixed suggested zoom, a
 * compass-bound heading and a camera that follows the location.
 */
package com.solnoria.auto.map

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solnoria.map.camera.HeadingMode

class BareBoneMapScreen(carContext: CarContext) : BaseMapScreen(carContext, false) {

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // onCreate does nothing, and on destroy the observer unregisters itself so the
                // lifecycle stops referencing it.
                lifecycle.removeObserver(this)
            }
        })
    }

    override fun getTemplate(): Class<out Template> = NavigationTemplate::class.java

    override fun onGetTemplate(): Template {
        return NavigationTemplate.Builder().apply {
            setActionStrip(
                ActionStrip.Builder()
                    .addAction(Action.APP_ICON)
                    .build()
            )
        }.build()
    }

    /**
     * Overrides the base hook without calling super, so the log line and mapLoadedCallback
     * registration in BaseMapScreen do not run here. Each call does nothing while mapController or
     * its cameraManager is null.
     */
    override fun mapControllerReady() {
        mapController?.cameraManager?.setSuggestedZoom(16.0)
        mapController?.cameraManager?.headingMode = HeadingMode.CompassBound
        mapController?.cameraManager?.setCameraModeFollowLocationEnabled(true)
    }


}
