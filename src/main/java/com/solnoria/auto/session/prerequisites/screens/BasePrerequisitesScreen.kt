/*
 * Base for car-app screens that check a user's prerequisites: it watches a
 * PrerequisitesViewModel's Reason and builds a MessageTemplate for each state, such as loading,
 * info, missing permissions, login, subscription or missing feature. attachViewModel must run
 * before anything touches viewModel, because it sets that lateinit field and wires a login-state
 * collector, a reason observer and a lifecycle observer. Button handlers request permissions,
 * write preference flags or refresh features, and then call viewModel.runPipeline. The new Reason
 * comes back through the observer, which either invalidates the screen or navigates to the main
 * map. isSubscriptionRefreshEnabled is shared state between the refresh handlers and
 * renderSubscriptionRequired.
 */
package com.solnoria.auto.session.prerequisites.screens

import android.Manifest
import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.Header
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solnoria.FeatureToggleRouter
import com.solnoria.R
import com.solnoria.auto.map.MainMapScreen
import com.solnoria.auto.screen.BaseScreen
import com.solnoria.auto.session.isTest
import com.solnoria.auto.session.prerequisites.Prerequisite
import com.solnoria.auto.session.prerequisites.PrerequisitesViewModel
import com.solnoria.auto.session.prerequisites.Reason
import com.solnoria.auto.session.prerequisites.strings.PrerequisitesStrings
import com.solnoria.ext.getServiceScope
import com.solnoria.location.LocationManager
import com.solnoria.logging.Logger
import com.solnoria.routing.NavigationManager
import com.solnoria.subscription.GetSubscriptionOptionsUseCase
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.utility.PermissionManager
import kotlinx.coroutines.launch

abstract class BasePrerequisitesScreen(
    carContext: CarContext,
    private val prerequisitesStrings: PrerequisitesStrings
) : BaseScreen(carContext) {

    /**
     * Assigned only by attachViewModel; any read before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PrerequisitesViewModel
        private set

    val userViewModel: UserViewModel by getServiceScope().inject()

    val featureToggleRouter: FeatureToggleRouter by getServiceScope().inject()

    val navigationManager: NavigationManager by getServiceScope().inject()

    val getSubscriptionOptionsUseCase: GetSubscriptionOptionsUseCase by getServiceScope().inject()

    val permissionsManager = PermissionManager()

    /**
     * True means the subscription Refresh button is enabled and no spinner shows. It is false only
     * while a refresh started by refreshSubscription is in flight.
     */
    private var isSubscriptionRefreshEnabled = true

    /**
     * repeatOnLifecycle collects loginState while the owner is at least CREATED, cancels the
     * collection below that state and restarts it on re-entry.
     */
    private fun setupLoginStateListener(context: LifecycleOwner) {
        context.lifecycleScope.launch {
            context.repeatOnLifecycle(Lifecycle.State.CREATED) {
                userViewModel.loginState.collect {
                    // In test contexts every login change is ignored, so neither branch below
                    // runs.
                    if (carContext.isTest) {
                        return@collect
                    }
                    // Only an exact false counts as a logout; every other emitted value takes the
                    // login branch.
                    if (it == false) {
                        logger.information(TAG, "User logging out - popping to root")
                        // The stack is popped to the root before userLoggedOut runs, so a subclass
                        // override sees the root screen already restored.
                        carScreenStateManager.popToRoot()
                        userLoggedOut()
                    } else {
                        logger.information(TAG, "User logging in - awaiting feature info")

                        // This suspends the collector, so later loginState emissions are handled
                        // only after the feature info wait returns.
                        val featureInfoUpdated = userViewModel.awaitFeatureInfo()
                        if (featureInfoUpdated) {
                            logger.information(TAG, "Feature info received - running pipeline")
                            viewModel.runPipeline()
                        } else {
                            // If no feature info update arrives, the current state is redrawn
                            // instead of rerunning the pipeline.
                            invalidate()
                        }
                    }
                }
            }
        }
    }

    /**
     * Hook for subclasses on logout; the default does nothing.
     */
    open fun userLoggedOut() {

    }

    /**
     * Each call adds another login collector, reason observer and lifecycle observer, so it is
     * meant to be called once per screen.
     */
    fun attachViewModel(viewModel: PrerequisitesViewModel) {
        this.viewModel = viewModel

        setupLoginStateListener(this)

        // The LiveData observer is bound to this screen's lifecycle, so Reason changes reach
        // onReasonChanged only while the screen is active.
        this.viewModel.reason.observe(this) {
            onReasonChanged(it)
        }

        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    // Noop
                }

                override fun onResume(owner: LifecycleOwner) {
                    logger.information(TAG, "onResume triggered")
                    // Resuming while the reason is Loading or LoginInProgress leaves the run
                    // alone. Any other value, including null before the first emission, reruns the
                    // pipeline.
                    when (this@BasePrerequisitesScreen.viewModel.reason.value) {
                        is Reason.Loading, is Reason.LoginInProgress -> {
                            // Noop
                        }

                        else -> {
                            logger.information(TAG, "Rerunning pipeline")
                            this@BasePrerequisitesScreen.viewModel.runPipeline()
                        }
                    }
                }

                override fun onPause(owner: LifecycleOwner) {
                    // Noop
                }

                override fun onStart(owner: LifecycleOwner) {
                    // Noop
                }

                override fun onStop(owner: LifecycleOwner) {
                    // Noop
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // The view model is cleared when the screen is destroyed.
                    this@BasePrerequisitesScreen.viewModel.clear()
                }
            }
        )

        // NavigationManager receives this screen's CarContext as the last step of attachment.
        navigationManager.setCarContext(carContext)
    }

    /**
     * Shared header: app icon at the start, app name as the title and the log action from
     * createLogAction at the end.
     */
    fun buildGenericHeader() =
        Header.Builder().apply {
            setStartHeaderAction(Action.APP_ICON)
            setTitle(carContext.getString(R.string.app_name))
            addEndHeaderAction(createLogAction())
        }.build()

    /**
     * NoInfo always navigates to the main screen, whatever shouldRenderState returns. Any other
     * reason redraws only if the subclass accepts it, and is otherwise dropped silently.
     */
    private fun onReasonChanged(newState: Reason) {
        logger.information(TAG, "State changed to $newState")
        when {
            newState == Reason.NoInfo -> {
                navigateToMain()
            }

            shouldRenderState(newState) -> {
                invalidate()
            }
        }
    }

    /**
     * Navigates to main map screen.
     */
    open fun navigateToMain() {
        // The main map is pushed on top, so this prerequisites screen stays beneath it on the
        // stack.
        carScreenStateManager.push(
            MainMapScreen(
                carContext = carContext
            )
        )
    }

    /**
     * Opt out of rendering states specific to specific screen implementation
     */
    open fun shouldRenderState(reason: Reason) = true

    /**
     * Render screen which displays simple text and loading indicator
     */
    fun renderLoading(): Template = MessageTemplate.Builder(carContext.getString(R.string.loading))
        .setHeader(buildGenericHeader())
        .setLoading(true)
        .build()

    fun renderPassingThrough(): Template =
        MessageTemplate.Builder(carContext.getString(R.string.please_wait))
            .setHeader(buildGenericHeader())
            .setLoading(true)
            .build()

    /**
     * Renders screen for state [Reason.Info]
     */
    fun renderInfo(reason: Reason.Info): Template =
        MessageTemplate.Builder(carContext.getString(reason.message))
            .setHeader(
                Header.Builder().apply {
                    setTitle(carContext.getString(reason.title))
                    setStartHeaderAction(Action.APP_ICON)
                    addEndHeaderAction(createLogAction())
                }
                    .build()
            ).apply {
                // A button is added only when the reason carries a buttonTitle, and its click runs
                // the reason's own onClick.
                reason.buttonTitle?.let { buttonTitle ->
                    addAction(
                        Action.Builder()
                            .setTitle(carContext.getString(buttonTitle))
                            .setOnClickListener {
                                reason.onClick.invoke()
                            }.build()
                    )
                }
            }.build()

    /**
     * Renders prompt which asks user to grant location permissions
     */
    fun renderMissingLocation(): Template =
        MessageTemplate.Builder(
            carContext.getString(R.string.location_permissions_description_short)
        )
            .setHeader(buildGenericHeader())
            .addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.give_permissions))
                    .setOnClickListener(
                        ParkedOnlyOnClickListener.create {
                            // ParkedOnlyOnClickListener lets this click through only while the car
                            // is parked; the same holds for the other permission prompts.
                            requestFineLocationPermission()
                        }
                    ).build()
            ).build()

    /**
     * Renders prompt which asks user to grant background location permissions
     */
    fun renderMissingBackgroundLocation(): Template =
        MessageTemplate.Builder(
            carContext.getString(R.string.loction_set_always_desc)
        ).setHeader(buildGenericHeader())
            .addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.permit))
                    .setOnClickListener(
                        ParkedOnlyOnClickListener.create {
                            requestBackgroundLocationPermission()
                        }
                    )
                    .setBackgroundColor(CarColor.BLUE)
                    .build()
            ).addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.ignore))
                    .setOnClickListener(
                        ParkedOnlyOnClickListener.create {
                            // Ignore does not request the permission. It stores the
                            // continue-without-background-location flag and reruns the pipeline.
                            enableBackgroundLocationContinue()
                        }
                    )
                    .build()
            ).build()

    /**
     * Renders prompt which asks user to grant notification permissions
     */
    fun renderMissingNotification(): Template =
        MessageTemplate.Builder(carContext.getString(R.string.notifications_permission_desc))
            .setHeader(buildGenericHeader())
            .addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.enable_notifications))
                    .setOnClickListener(
                        ParkedOnlyOnClickListener.create {
                            requestNotificationPermission()
                        }
                    ).build()
            ).build()

    /**
     * Renders prompt which asks user to login
     */
    fun renderNotLoggedIn(onLoginClick: () -> Unit): Template =
        MessageTemplate.Builder(
            carContext.getString(
                prerequisitesStrings.notLoggedInMessage
            )
        )
            .setHeader(buildGenericHeader())
            .addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.login))
                    .setOnClickListener {
                        onLoginClick()
                    }
                    .build()
            )
            .build()

    /**
     * Renders prompt which asks user to subscribe to feature
     */
    fun renderSubscriptionRequired(): Template {
        val headerBuilder = Header.Builder()
            .setStartHeaderAction(Action.APP_ICON)
            .setTitle(carContext.getString(R.string.app_name))

        headerBuilder.addEndHeaderAction(
            Action.Builder()
                .setTitle(carContext.getString(R.string.logout))
                .setOnClickListener {
                    confirmLogout()
                }
                .build()
        )

        val refreshButton =
            Action.Builder()
                .setTitle(carContext.getString(R.string.refresh))
                .setEnabled(isSubscriptionRefreshEnabled)
                .setOnClickListener {
                    refreshSubscription()
                }
                .build()

        val template =
            MessageTemplate.Builder(
                carContext.getString(
                    prerequisitesStrings
                        .requiredSubscriptionMessage
                )
            )
                .setHeader(headerBuilder.build())
                .addAction(refreshButton)
                .setLoading(isSubscriptionRefreshEnabled.not())
                .build()

        return template
    }

    /**
     * Renders prompt which asks user to subscribe to a specific feature
     */
    fun renderMissingFeature(): Template =
        MessageTemplate.Builder(
            carContext.getString(
                prerequisitesStrings.missingFeatureMessage
            )
        )
            .setHeader(buildGenericHeader())
            .addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.ok))
                    .setOnClickListener {
                        popMissingFeatureScreens()
                    }
                    .build()
            )
            .build()

    /**
     * The flag is written before runPipeline, so the new run starts only after the preference is
     * set.
     */
    private fun enableBackgroundLocationContinue() {
        preferences.setEnableContinueOnLocationBackgroundPermissions(true)
        viewModel.runPipeline()
    }

    private fun enableNotificationsContinue() {
        preferences.setEnableContinueOnNotificationPermissions(true)
        viewModel.runPipeline()
    }

    /**
     * The grant result is ignored: whether the user grants or denies, the notification continue
     * flag is set and the pipeline reruns.
     */
    private fun requestNotificationPermission() {
        carContext.requestPermissions(
            listOf(Manifest.permission.POST_NOTIFICATIONS)
        ) { _, _ ->
            enableNotificationsContinue()
        }
    }

    /**
     * The pipeline reruns whatever the user chose; the result decides which Reason comes next.
     */
    private fun requestBackgroundLocationPermission() {
        carContext.requestPermissions(
            listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        ) { _, _ ->
            viewModel.runPipeline()
        }
    }

    /**
     * Location updates start and the pipeline reruns only when fine location appears in the
     * granted list. On a denial nothing happens, and the prompt stays on screen.
     */
    private fun requestFineLocationPermission() {
        carContext.requestPermissions(
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        ) { granted, _ ->
            if (distinctValues(Manifest.permission.ACCESS_FINE_LOCATION, granted)) {
                (getServiceScope().get<LocationManager>()).startLocationUpdates()
                viewModel.runPipeline()
            }
        }
    }

    private fun confirmLogout() {
        viewModel.showLogoutConfirmation()
    }

    /**
     * Order matters here: the flag is cleared and the screen invalidated first, so the Refresh
     * button is drawn disabled with a spinner before the refresh begins.
     */
    private fun refreshSubscription() {
        isSubscriptionRefreshEnabled = false
        invalidate()
        validateSubscription()
    }

    private fun validateSubscription() {
        lifecycleScope.launch {
            // The boolean result is only logged; the pipeline reruns whether or not the features
            // were updated.
            val updated = userViewModel.refreshFeaturesAndAwait(7000L)
            logger.information(TAG, "Feature refresh completed: $updated")
            viewModel.runPipeline()
            // The flag is reset after runPipeline is called, and invalidate redraws the button as
            // enabled. If lifecycleScope is cancelled first, these lines do not run.
            isSubscriptionRefreshEnabled = true
            invalidate()
        }
    }

    /**
     * The stack is popped to the root and then popped once more, leaving the missing-feature flow.
     */
    private fun popMissingFeatureScreens() {
        carScreenStateManager.popToRoot()
        carScreenStateManager.pop()
    }

    /**
     * In test contexts this returns an empty list without calling platformSteps; otherwise it
     * returns the lambda's list as is.
     */
    fun resolvePrerequisites(platformSteps: () -> List<Prerequisite>): List<Prerequisite> {
        if (carContext.isTest) {
            return listOf()
        }

        return platformSteps()
    }

    companion object {
        /**
         * Checks whether [searchStrings] contains [targetString]
         */
        private fun distinctValues(
            targetString: String,
            searchStrings: List<String>
        ): Boolean {
            // True only if the list holds the exact target string; an empty list gives false.
            return searchStrings.contains(targetString)
        }

        /**
         * The subsystem name and the class's simple name are joined with no separator between
         * them.
         */
        private val TAG =
            Logger.LoggingSubsystem.AUTO.subSystemName + BasePrerequisitesScreen::class.simpleName
    }
}
