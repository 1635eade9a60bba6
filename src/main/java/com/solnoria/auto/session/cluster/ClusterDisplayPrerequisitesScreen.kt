/*
 * Shows a cluster-display screen that checks login, feature access and foreground location
 * permission and, once they pass, moves on to the cluster map. The init block registers this
 * instance with the screen state manager and attaches a view model that wraps a prerequisite
 * pipeline. Prerequisite states are never drawn, so the screen keeps returning a plain map
 * template from a bare map screen. navigateToMain then pushes ClusterMapScreen on top.
 */
package com.solnoria.auto.session.cluster

import androidx.car.app.CarContext
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.NavigationTemplate
import com.solnoria.auto.map.BareBoneMapScreen
import com.solnoria.auto.map.ClusterMapScreen
import com.solnoria.auto.session.prerequisites.PrerequisitePipeline
import com.solnoria.auto.session.prerequisites.PrerequisitesViewModel
import com.solnoria.auto.session.prerequisites.Reason
import com.solnoria.auto.session.prerequisites.login.FeaturePrerequisite
import com.solnoria.auto.session.prerequisites.login.LoginPrerequisite
import com.solnoria.auto.session.prerequisites.permissions.ForegroundLocationPrerequisite
import com.solnoria.auto.session.prerequisites.screens.BasePrerequisitesScreen
import com.solnoria.auto.session.prerequisites.strings.AndroidAutoPrerequisitesStrings

class ClusterDisplayPrerequisitesScreen(
    carContext: CarContext
) : BasePrerequisitesScreen(carContext, AndroidAutoPrerequisitesStrings) {
    init {
        // Registers this instance as the initial prerequisites screen before the view model is
        // attached.
        carScreenStateManager.setInitialPrerequisitesScreen(this)

        // The pipeline holds only the platform steps given here, in order: login, feature toggle,
        // then foreground location. deviceFlowHandler is null, so this view model has no device
        // flow to hand off to.
        attachViewModel(
            viewModel = PrerequisitesViewModel(
                pipeline = PrerequisitePipeline(
                    resolvePrerequisites(
                        platformSteps = {
                            listOf(
                                LoginPrerequisite(
                                    userViewModel = userViewModel
                                ),
                                FeaturePrerequisite(
                                    featureToggleRouter = featureToggleRouter
                                ),
                                ForegroundLocationPrerequisite(
                                    context = carContext,
                                    permissionManager = permissionsManager
                                )
                            )
                        }
                    ),
                    logger = logger
                ),
                deviceFlowHandler = null,
                logger = logger,
                userViewModel = userViewModel,
                getSubscriptionOptionsUseCase = getSubscriptionOptionsUseCase
            )
        )
    }

    // This screen never renders prerequisite states
    override fun shouldRenderState(reason: Reason): Boolean = false

    /**
     * Reports NavigationTemplate as the template type this screen produces.
     */
    override fun getTemplate(): Class<out Template> = NavigationTemplate::class.java

    override fun onGetTemplate(): Template {
        // A new BareBoneMapScreen is created on every call just to borrow its template, so the
        // cluster shows a plain map while checks are pending.
        return BareBoneMapScreen(carContext).onGetTemplate()
    }

    /**
     * Runs when the prerequisites are met. ClusterMapScreen is stacked above this screen rather
     * than replacing it.
     */
    override fun navigateToMain() {
        carScreenStateManager.push(
            screen = ClusterMapScreen(carContext)
        )
    }
}
