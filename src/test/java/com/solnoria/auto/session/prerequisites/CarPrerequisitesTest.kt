/*
 * Runs a two-step prerequisite pipeline, the feature check and then the foreground location check,
 * under Robolectric, and asserts the result each mix of feature toggles and location permission
 * gives. Each run builds a fresh pipeline around a new proxy router, so the toggles differ between
 * runs while the car context and the app's permissions carry over. The permission grant therefore
 * comes last, after the runs that must be blocked.
 */
package com.solnoria.auto.session.prerequisites

import android.Manifest
import android.app.Application
import androidx.car.app.testing.TestCarContext
import com.solnoria.FeatureToggleRouter
import com.solnoria.auto.session.prerequisites.login.FeaturePrerequisite
import com.solnoria.auto.session.prerequisites.permissions.ForegroundLocationPrerequisite
import com.solnoria.start.testLogger
import com.solnoria.utility.PermissionManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The feature and location steps of the car prerequisites pipeline, on a car context of the
 * car app testing library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarPrerequisitesTest {
    private val application = RuntimeEnvironment.getApplication()
    private val carContext = TestCarContext.createCarContext(application)

    /**
     * A dynamic proxy stands in for the router: only the car integration and navigation toggle
     * methods answer with the given flags, and any other method called on it returns false.
     */
    private fun router(carIntegration: Boolean, navigation: Boolean) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureToggleRouter::class.java)) { _, method, _ ->
            when (method.name) {
                "isCarIntegrationSupportEnabled" -> carIntegration
                "isNavigationSupportEnabled" -> navigation
                else -> false
            }
        } as FeatureToggleRouter

    /**
     * runBlocking holds this thread until runPipeline finishes, so each call returns the
     * pipeline's final result rather than a pending job.
     */
    private fun run(router: FeatureToggleRouter) = runBlocking {
        PrerequisitePipeline(
            listOf(FeaturePrerequisite(router), ForegroundLocationPrerequisite(carContext, PermissionManager())),
            testLogger(application),
        ).runPipeline()
    }

    @Test
    fun featuresThenLocationDecideWhetherTheCarAppMayStart() {
        // Both features are needed; the missing feature is reported before the location step runs.
        assertEquals(PrerequisiteResult.Block(Reason.MissingFeature), run(router(carIntegration = true, navigation = false)))
        assertEquals(PrerequisiteResult.Block(Reason.MissingFeature), run(router(carIntegration = false, navigation = true)))
        // With both features on, the pipeline reaches the location step, and the location
        // permission has not been granted yet.
        assertEquals(PrerequisiteResult.Block(Reason.MissingLocationPermission), run(router(carIntegration = true, navigation = true)))

        // Granting fine location to the application the car context was created from lets the
        // location step pass, so the same toggles now give OK.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(PrerequisiteResult.OK, run(router(carIntegration = true, navigation = true)))
    }
}
