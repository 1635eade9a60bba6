/*
 * Decides what a car screen should show before navigation can start, by combining login state,
 * feature toggles, purchase permission, location permission and the app validation result into one
 * ScreenState. handleState recomputes that state at construction, on each current-user change, on
 * each validation emission, and once a second from a polling coroutine while location permission
 * or feature info is still missing. When every check passes it hands the car context to the
 * navigation manager and emits NoInfo. The validation subscription is disposed when the lifecycle
 * owner is destroyed.
 */
package com.solnoria.auto.settings

import androidx.car.app.CarContext
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope
import com.solnoria.FeatureToggleRouter
import com.solnoria.R
import com.solnoria.TripManager
import com.solnoria.auto.BaseScreenViewModel
import com.solnoria.ext.serviceScope
import com.solnoria.routing.NavigationManager
import com.solnoria.user.model.User
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.utility.PermissionManager
import com.solnoria.validation.AppInstallationDeviceValidationManager
import com.solnoria.validation.AppValidationResult
import com.solnoria.validation.getViewModel
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.inject

/**
 * This view model checks the following prerequisites for the app to function:
 * - Has subscription that allows this feature
 * - Is logged in
 */
class PrerequisitesViewModel(
    lifecycleOwner: LifecycleOwner,
    context: CarContext
): BaseScreenViewModel() {
    private val navigationManager: NavigationManager by serviceScope.inject()
    private val tripManager: TripManager by serviceScope.inject()
    private val userViewModel: UserViewModel by serviceScope.inject()
    private val featureToggleRouter: FeatureToggleRouter by inject()

    /**
     * Loading shows progress, NoInfo means nothing blocks the screen, and Info carries three
     * string resource ids for the title, message and button label.
     */
    sealed class ScreenState {
        object Loading: ScreenState()
        object NoInfo: ScreenState()
        data class Info(val title: Int, val message: Int, val buttonTitle: Int): ScreenState()
    }

    private var appVersionValidationStateDisposable : Disposable
    /**
     * Starts as UNKNOWN, which keeps mustShowScreen true and, for a logged-in user, keeps the
     * state on Loading until the emitter delivers a result.
     */
    private var appValidationResult = AppValidationResult.UNKNOWN
    private val hasFeatures: Boolean
        get() = featureToggleRouter.isNavigationSupportEnabled && featureToggleRouter.isCarIntegrationSupportEnabled

    private val isLoggedIn: Boolean
        get() = userViewModel.isLoggedIn

    /**
     * Falls back to false when the current value is not a User or has no feature info, so a
     * missing user counts as unable to buy.
     */
    private val canBuyFeature: Boolean
        get() = (userViewModel.currentUser.value as? User)?.featureInfo?.isPurchasesAllowed() ?: false
    private val featureInfoReady: Boolean
        get() = (userViewModel.currentUser.value as? User)?.featureInfo != null
    /**
     * True as soon as any one check fails; handleState reaches the NoInfo branch only when all of
     * them pass.
     */
    private val mustShowScreen: Boolean
        get() {
            return !isLoggedIn || !hasFeatures || !canBuyFeature || !hasLocationPermissions ||
                    appValidationResult == AppValidationResult.UNKNOWN || AppInstallationDeviceValidationManager.shouldLockDownApp(appValidationResult)
        }

    private val permissionManager = PermissionManager()
    /**
     * Held weakly so this object does not keep the car context alive; once it is cleared,
     * hasLocationPermissions reads false and the info screen stays up.
     */
    private val contextRef = WeakReference(context)

    private val hasLocationPermissions: Boolean
        get() = contextRef.get()?.let { permissionManager.hasLocationPermissions(it) } ?: false

    /**
     * The polling loop ends only when location permission is granted and feature info is present.
     */
    private val shouldContinueChecking: Boolean
        get() = !hasLocationPermissions || !featureInfoReady

    /**
     * Counts polling ticks since the last user emission; handleState compares it with 10 to switch
     * from Loading to an error message.
     */
    private var checkCount = 0

    private fun setupCheckerJobIfNeeded(lifecycleOwner: LifecycleOwner) {
        if (!shouldContinueChecking) {
            return
        }
        // Launched in the owner's lifecycle scope, so the loop is cancelled when that lifecycle is
        // destroyed.
        lifecycleOwner.lifecycle.coroutineScope.launch {
            while (shouldContinueChecking) {
                // Incremented before the delay, so the tenth tick runs handleState with checkCount
                // 10 and shows the error after about ten seconds.
                checkCount++
                delay(1000)
                handleState()
            }
        }
    }

    val internalScreenState = MutableLiveData<ScreenState>(ScreenState.Loading)
    val screenState: LiveData<ScreenState> = internalScreenState
    /**
     * Sets a first state right away instead of waiting for the first user or validation emission.
     */
    init {
        handleState()
        userViewModel.currentUser.observe(lifecycleOwner) {
            // Resetting the counter restarts the ten-second window for feature info after each
            // user change.
            checkCount = 0
            handleState()
            setupCheckerJobIfNeeded(lifecycleOwner)
        }
        appVersionValidationStateDisposable = tripManager.appVersionValidationStateEmitter.subscribe {
            appValidationResult = it
            handleState()
        }
        // Disposal is tied to onDestroy so the emitter stops calling handleState once the screen's
        // lifecycle ends.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                appVersionValidationStateDisposable.dispose()
            }
        })
    }

    private fun handleState() {
        if (mustShowScreen) {
            // Branch order sets priority: a logged-in user with a lock-down validation result and
            // no location permission sees the lock-down info, not the permission prompt.
            when {
                !isLoggedIn -> {
                    internalScreenState.value = ScreenState.Info(
                        R.string.login,
                        R.string.android_auto_not_logged_in_alert,
                        R.string.login
                    )
                }
                appValidationResult == AppValidationResult.UNKNOWN -> {
                    internalScreenState.value = ScreenState.Loading
                }
                AppInstallationDeviceValidationManager.shouldLockDownApp(appValidationResult) -> {
                    val vm = getViewModel(appValidationResult)
                    internalScreenState.value = ScreenState.Info(
                        vm.title, vm.message, vm.actionText
                    )
                }
                !featureInfoReady -> {
                    if (checkCount < 10) {
                        // Show loading screen for first 10 seconds
                        internalScreenState.value = ScreenState.Loading
                    }  else {
                        // Show an error message if nothing happens after 10 seconds
                        internalScreenState.value = ScreenState.Info(
                            R.string.error_occured,
                            R.string.unknown_error,
                            R.string.ok
                        )
                    }
                }
                !canBuyFeature -> {
                    internalScreenState.value = ScreenState.Info(
                        R.string.android_auto_not_available_title,
                        R.string.android_auto_not_available_in_country_alert,
                        R.string.ok
                    )
                }
                !hasFeatures -> {
                    internalScreenState.value = ScreenState.Info(
                        R.string.android_auto_not_available_title,
                        R.string.android_auto_not_available_alert,
                        R.string.buy_a_subscription
                    )
                }
                !hasLocationPermissions -> {
                    internalScreenState.value = ScreenState.Info(
                        R.string.missing_location_permissions,
                        R.string.location_permissions_description_short,
                        my.saphelink.R.string.common_open_on_phone
                    )
                }
            }
        } else {
            // Runs each time handleState finds every check passing, so repeated emissions pass the
            // same context again.
            navigationManager.setCarContext(contextRef.get())
            internalScreenState.value = ScreenState.NoInfo
        }
    }
}
