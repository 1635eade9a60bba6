/*
 * Checks two feature toggles and passes only when both are on.
 */
package com.solnoria.auto.session.prerequisites.login

import com.solnoria.FeatureToggleRouter
import com.solnoria.auto.session.prerequisites.Prerequisite
import com.solnoria.auto.session.prerequisites.PrerequisiteResult
import com.solnoria.auto.session.prerequisites.Reason

internal class FeaturePrerequisite(
    private val featureToggleRouter: FeatureToggleRouter,
) : Prerequisite {
    override suspend fun evaluate(): PrerequisiteResult {
        // Both navigation support and car integration must be enabled; if either is off, for
        // example true and false, the result is a Block with MissingFeature.
        return if (featureToggleRouter.isNavigationSupportEnabled && featureToggleRouter.isCarIntegrationSupportEnabled) {
            PrerequisiteResult.OK
        } else {
            PrerequisiteResult.Block(Reason.MissingFeature)
        }
    }
}
