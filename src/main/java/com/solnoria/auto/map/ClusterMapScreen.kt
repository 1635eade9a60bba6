/*
 * Builds a cluster variant of the primary map screen whose template comes from a
 * ClusterMapTemplateHelper. On lifecycle create, it first tells the alarm screens that the car
 * screen is initialized. It then builds the navigation view model and the car alarm notifier,
 * handing both this screen and its invalidation and camera callbacks. On destroy, it disposes the
 * notifier and detaches the observer.
 */
package com.solnoria.auto.map

import androidx.car.app.CarContext
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solnoria.auto.alarms.CarAlarmNotifier
import com.solnoria.auto.map.ui.BaseMapTemplateHelper
import com.solnoria.auto.map.ui.ClusterMapTemplateHelper
import com.solnoria.auto.navigation.NavigationViewModel

class ClusterMapScreen(carContext: CarContext) : PrimaryMapScreen(carContext) {

    /**
     * Overriding the helper is what turns the PrimaryMapScreen flow into the cluster layout,
     * because onGetTemplate below delegates to it.
     */
    override val mapTemplateHelper: BaseMapTemplateHelper = ClusterMapTemplateHelper(carContext)

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                alarmScreens.androidAutoScreenInitialized(owner)

                // navViewModel and carAlarmNotifier are assigned only here, so both are built once
                // per screen lifecycle rather than in the constructor.
                navViewModel = NavigationViewModel(
                    lifecycle = lifecycle,
                    carContext = carContext,
                    primaryMapScreen = this@ClusterMapScreen,
                    screenInvalidationCallback = screenInvalidationCallback,
                    cameraCallback = cameraCallback,
                )

                carAlarmNotifier = CarAlarmNotifier(
                    carContext = carContext,
                    screen = this@ClusterMapScreen,
                    screenInvalidationCallback = screenInvalidationCallback,
                    cameraCallback = cameraCallback,
                )
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // The null check covers a destroy where no notifier was built, for example when
                // onCreate never ran.
                carAlarmNotifier?.dispose()
                lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * The whole template is delegated to the cluster helper, replacing the parent's template
     * construction.
     */
    override fun onGetTemplate(): Template = mapTemplateHelper.buildTemplate()
}
