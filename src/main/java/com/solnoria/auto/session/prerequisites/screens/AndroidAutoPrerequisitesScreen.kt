/*
 * Shows an Android Auto message screen chosen by the current prerequisite reason. On construction
 * the screen registers itself with the screen state manager, builds a pipeline of login,
 * feature-toggle and foreground-location checks, and attaches a view model that wraps that
 * pipeline. Each template request reads the view model's reason and maps it to one render helper,
 * treating a null reason as loading.
 */
package com.solnoria.auto.session.prerequisites.screens

import androidx.car.app.CarContext
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import com.solnoria.auto.session.prerequisites.Prerequisite
import com.solnoria.auto.session.prerequisites.PrerequisitePipeline
import com.solnoria.auto.session.prerequisites.PrerequisitesViewModel
import com.solnoria.auto.session.prerequisites.Reason
import com.solnoria.auto.session.prerequisites.login.FeaturePrerequisite
import com.solnoria.auto.session.prerequisites.login.LoginPrerequisite
import com.solnoria.auto.session.prerequisites.permissions.ForegroundLocationPrerequisite
import com.solnoria.auto.session.prerequisites.strings.AndroidAutoPrerequisitesStrings
import com.solnoria.logging.Logger

internal class AndroidAutoPrerequisitesScreen(
    carContext: CarContext,
) : BasePrerequisitesScreen(carContext, AndroidAutoPrerequisitesStrings) {

    init {
        // This registration happens first, before the pipeline or view model exists, so the state
        // manager holds this screen from the start of construction.
        carScreenStateManager.setInitialPrerequisitesScreen(this)
        // The steps are listed as login, then feature, then foreground location, and the list is
        // built inside a lambda passed to resolvePrerequisites; the pipeline uses the screen's
        // logger.
        val prerequisitePipeline = PrerequisitePipeline(
            steps = resolvePrerequisites {
                listOf<Prerequisite>(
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
            },
            logger = logger
        )
        // onGetTemplate reads viewModel.reason, so it depends on this call having already run in
        // init.
        attachViewModel(
            viewModel = PrerequisitesViewModel(
                prerequisitePipeline,
                null,
                logger,
                userViewModel,
                getSubscriptionOptionsUseCase
            )
        )
    }

    override fun getTemplate(): Class<out Template> = MessageTemplate::class.java

    /**
     * The when is an expression over a sealed class, so it must stay exhaustive: adding a Reason
     * subtype breaks compilation until a branch is added here.
     */
    override fun onGetTemplate(): Template {
        // A missing reason is shown as loading.
        return when (val reason = viewModel.reason.value ?: Reason.Loading) {
            Reason.Loading -> renderLoading()
            Reason.NotLoggedIn -> renderNotLoggedIn(
                onLoginClick = ::launchAppAction
            )

            is Reason.Info -> renderInfo(reason)
            Reason.MissingLocationPermission -> renderMissingLocation()
            Reason.MissingBackgroundLocationPermission -> renderMissingBackgroundLocation()
            Reason.MissingNotificationPermission -> renderMissingNotification()
            Reason.MissingFeature -> renderMissingFeature()
            Reason.NoInfo -> renderPassingThrough()
            // LoginInProgress, LoginAuthorized, LogoutConfirmation and ServiceNotBound have no
            // screen of their own and reuse the loading template, just as a null reason does.
            Reason.LoginInProgress -> renderLoading()
            Reason.LoginAuthorized -> renderLoading()
            Reason.SubscriptionRequired -> renderSubscriptionRequired()
            Reason.LogoutConfirmation -> renderLoading()
            Reason.ServiceNotBound -> renderLoading()
        }
    }

    companion object {
        private val TAG = "${Logger.LoggingSubsystem.AUTO.subSystemName}.${AndroidAutoPrerequisitesScreen::class.simpleName}"
    }
}
