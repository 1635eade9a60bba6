/*
 * Hosts the whole launch flow in one Compose NavHost, which holds a login graph and an onboarding
 * graph. The login graph starts at welcome-back or registration. Every screen finishes by calling
 * continueOnboarding. That method asks nextOnboardingStep for the first step the coordinator still
 * wants. It then navigates there or, when none is left, starts ActivityMain and finishes this
 * activity. The same route is taken by the SignInWithAppleFragment callbacks. All these paths use
 * composeNavController, which exists only after setContent has run in onCreate. The view models
 * are shared by every screen because they belong to the activity.
 */
package com.solnoria.app_phone

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.solnoria.logging.Logger
import com.solnoria.login.SignInViewModel
import com.solnoria.login.SignupViewModel
import com.solnoria.login.WelcomeBackViewModel
import com.solnoria.login.ui.LoginScreen
import com.solnoria.login.ui.MarketingOptOutScreen
import com.solnoria.login.ui.NameScreen
import com.solnoria.login.ui.OTPScreen
import com.solnoria.login.ui.SignInWithAppleFragment
import com.solnoria.login.ui.SignUpDetailsScreen
import com.solnoria.login.ui.StartScreen
import com.solnoria.login.ui.SuccessScreen
import com.solnoria.login.ui.WelcomeBackScreen
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.launch.ActivityLaunchNavigation.Login
import com.solnoria.ui.launch.ActivityLaunchNavigation.Onboarding
import com.solnoria.ui.launch.ActivityLaunchNavigation.SignUpDetailsSource
import com.solnoria.ui.launch.BluetoothScanAndConnectScreen
import com.solnoria.ui.launch.IgnoreBatteryOptimizationScreen
import com.solnoria.ui.launch.LocationBackgroundScreen
import com.solnoria.ui.launch.LocationForegroundScreen
import com.solnoria.ui.launch.NotificationPermissionScreen
import com.solnoria.ui.launch.OnboardingCoordinator
import com.solnoria.ui.launch.PlayServicesAvailabilityScreen
import com.solnoria.ui.launch.WelcomeScreen
import com.solnoria.ui.main.ActivityMain
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

/**
 * The Compose launcher: log-in and sign-up (routes under [Login]) and the onboarding steps (routes
 * under [Onboarding]) in one navigation host. Each step moves on to the next one the
 * [OnboardingCoordinator] still asks for; when none is left the main flow opens.
 */
class ActivityLaunch : AppCompatActivity(), SignInWithAppleFragment.SignInWithAppleCallback {

    /**
     * logger and coordinator come from Koin the first time they are read.
     */
    private val logger: Logger by inject()
    private val coordinator: OnboardingCoordinator by inject()
    /**
     * Each view model is created through the AppViewModelFactory from Koin, and the activity keeps
     * one instance of it across configuration changes.
     */
    private val signInViewModel: SignInViewModel by viewModels { getKoin().get<AppViewModelFactory>() }
    private val signupViewModel: SignupViewModel by viewModels { getKoin().get<AppViewModelFactory>() }
    /**
     * Internal rather than private, so other code in the module can reach this view model.
     */
    internal val welcomeBackViewModel: WelcomeBackViewModel by viewModels { getKoin().get<AppViewModelFactory>() }

    /**
     * Set in the setContent lambda, so reading it before onCreate has composed throws
     * UninitializedPropertyAccessException. rememberNavController keeps the same controller across
     * recompositions.
     */
    internal lateinit var composeNavController: NavHostController

    /**
     * finish() takes this activity off the back stack, so Back from the main flow does not return
     * to login or onboarding.
     */
    private fun finishToMainFlow() {
        startActivity(Intent(this, ActivityMain::class.java))
        finish()
    }

    /**
     * Sign-in with Apple continues at the name step. Routes carry the enum's name as a String, and
     * later screens turn it back into an enum with valueOf.
     */
    override fun navigateToName() {
        composeNavController.navigate(Login.Name(SignUpDetailsSource.APPLE.name))
    }

    /**
     * The other two Apple callbacks go the same way as the Compose screens.
     */
    override fun navigateToOnboarding() = continueOnboarding()

    override fun finishActivity() = finishToMainFlow()

    /**
     * The first onboarding step still pending, in the splash screen's order; null when done. The
     * auto-start step has no screen here (its route has none in the tree).
     */
    private fun nextOnboardingStep(): Any? = with(coordinator) {
        // The first true flag wins, so the order of these branches is the order of the steps. For
        // example, if only the notification and foreground location flags are true,
        // Onboarding.NotificationPermission is returned. The flags are read on each call, so a
        // step whose flag has been cleared is skipped the next time.
        when {
            showFragmentWelcome -> Onboarding.Welcome
            showFragmentNotifications -> Onboarding.NotificationPermission
            showFragmentPlayServicesAvailability -> Onboarding.PlayServicesAvailability
            showFragmentForegroundLocationPermissions -> Onboarding.LocationForeground
            showFragmentBackgroundLocationPermissions -> Onboarding.LocationBackground
            showFragmentBluetoothScanAndConnect -> Onboarding.BluetoothScanAndConnect
            showFragmentIgnoreBatteryOptimizations -> Onboarding.IgnoreBatteryOptimization
            else -> null
        }
    }

    private fun continueOnboarding() {
        // navigate returns Unit, which is not null, so the elvis branch runs only when
        // nextOnboardingStep returns null. Each step is pushed on top of the login entries without
        // popping them.
        nextOnboardingStep()?.let { composeNavController.navigate(it) } ?: finishToMainFlow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            composeNavController = rememberNavController()
            val nav = composeNavController
            // Login is a nested graph, so the host opens on whichever start destination loginStart
            // picks.
            NavHost(nav, startDestination = Login) {
                // A stored previous login opens on the welcome-back screen.
                val loginStart: Any = if (welcomeBackViewModel.getUserEmail() != null) Login.WelcomeBack else Login.Registration
                // loginStart is worked out as the NavHost builder runs, from whether the view
                // model has a stored email at that moment.
                navigation<Login>(startDestination = loginStart) {
                    // Welcome-back gives the sign-in call one callback for each outcome. The Apple
                    // path adds SignInWithAppleFragment, whose callbacks come back through
                    // navigateToName, navigateToOnboarding and finishActivity.
                    composable<Login.WelcomeBack> {
                        WelcomeBackScreen(
                            userName = welcomeBackViewModel.getUserName(),
                            email = welcomeBackViewModel.getUserEmail(),
                            option = welcomeBackViewModel.getRecoveredLoginOption(),
                            operationResult = welcomeBackViewModel.operationResult.collectAsState().value,
                            dismissOperationResult = welcomeBackViewModel::consumeOperationResult,
                            onContinue = {
                                welcomeBackViewModel.signIn(
                                    this@ActivityLaunch,
                                    loginWithAppleOnClick = {
                                        supportFragmentManager.beginTransaction()
                                            .add(SignInWithAppleFragment.newInstance(), "SignInWithAppleFragment").commit()
                                    },
                                    finishLoginFlow = ::continueOnboarding,
                                    navigateToSignupDetails = { nav.navigate(Login.SignupDetails(SignUpDetailsSource.GOOGLE.name)) },
                                    navigateToOtp = { nav.navigate(Login.Otp(isRegistration = false)) },
                                )
                            },
                            onNotYou = welcomeBackViewModel::cancelWelcomeBack,
                        )
                    }
                    // Registration sends log-in and sign-up to the same Email route and tells them
                    // apart by isSignUp.
                    composable<Login.Registration> {
                        StartScreen(signInViewModel, coordinator).StartScreen(
                            finishActivity = ::finishToMainFlow,
                            navigateToLoginEmail = { nav.navigate(Login.Email(isSignUp = false)) },
                            navigateToSignup = { nav.navigate(Login.Email(isSignUp = true)) },
                            navigateToOnboarding = ::continueOnboarding,
                            navigateToSignupDetails = { nav.navigate(Login.SignupDetails(SignUpDetailsSource.GOOGLE.name)) },
                            setBottomSheetVisible = {},
                        )
                    }
                    // isSignUp decides two things here: whether a close button is shown, and which
                    // OTP flow follows. For example, isSignUp = true leads to Otp(isRegistration =
                    // true).
                    composable<Login.Email> { entry ->
                        val route = entry.toRoute<Login.Email>()
                        LoginScreen(signupViewModel, signInViewModel).LoginScreen(
                            showCloseButton = route.isSignUp,
                            onSignUpFlowDismissalRequested = { nav.popBackStack() },
                            onLoginSuccessful = { nav.navigate(Login.Otp(isRegistration = route.isSignUp)) },
                            onRequestOptInPageBanner = { nav.navigate(Login.Name(SignUpDetailsSource.EMAIL.name)) },
                        )
                    }
                    // Sign-in pops back to Registration but keeps that entry, because inclusive is
                    // false. Sign-up pops only the OTP entry.
                    composable<Login.Otp> { entry ->
                        val route = entry.toRoute<Login.Otp>()
                        OTPScreen(signInViewModel, signupViewModel, logger, coordinator, ::finishToMainFlow).ActivationScreen(
                            isSignUpFlow = route.isRegistration,
                            onSignUpClicked = { nav.popBackStack() },
                            onSignInClicked = { nav.popBackStack(Login.Registration, inclusive = false) },
                            onOtpPasted = { nav.navigate(Login.Success) },
                            onSignupEntryPoint = ::continueOnboarding,
                        )
                    }
                    // The source the name step received is passed on unchanged to the details
                    // step.
                    composable<Login.Name> { entry ->
                        val route = entry.toRoute<Login.Name>()
                        NameScreen(signInViewModel, signupViewModel).NameScreen(
                            onContinueClick = { nav.navigate(Login.SignupDetails(route.source)) },
                            onBackClick = { nav.popBackStack() },
                        )
                    }
                    // valueOf throws IllegalArgumentException for a string that is not a
                    // SignUpDetailsSource name. Every navigation in this file builds the string
                    // with .name.
                    composable<Login.SignupDetails> { entry ->
                        val route = entry.toRoute<Login.SignupDetails>()
                        SignUpDetailsScreen(signInViewModel, signupViewModel).SignUpDetailsScreen(
                            onBack = { nav.popBackStack() },
                            onContinue = { nav.navigate(Login.MarketingOptOut(route.source)) },
                            source = SignUpDetailsSource.valueOf(route.source),
                        )
                    }
                    // Marketing opt-out leads either to OTP registration or straight to success.
                    composable<Login.MarketingOptOut> { entry ->
                        val route = entry.toRoute<Login.MarketingOptOut>()
                        MarketingOptOutScreen(signInViewModel, signupViewModel).MarketingOptOut(
                            source = SignUpDetailsSource.valueOf(route.source),
                            onBack = { nav.popBackStack() },
                            navigateToOtp = { nav.navigate(Login.Otp(isRegistration = true)) },
                            navigateToSuccess = { nav.navigate(Login.Success) },
                        )
                    }
                    // After success, onboarding goes on through the coordinator.
                    composable<Login.Success> {
                        SuccessScreen(coordinator, ::finishToMainFlow).SuccessScreenWrapper(
                            navigateAfterSuccess = ::continueOnboarding,
                        )
                    }
                }
                // The graph's Welcome start is used only when the Onboarding graph itself is
                // opened. continueOnboarding navigates straight to each step's route.
                navigation<Onboarding>(startDestination = Onboarding.Welcome) {
                    composable<Onboarding.Welcome> { WelcomeScreen(::continueOnboarding, coordinator) }
                    // Each step screen gets continueOnboarding and calls it when it is done, which
                    // picks the next pending step.
                    composable<Onboarding.PlayServicesAvailability> {
                        PlayServicesAvailabilityScreen(::continueOnboarding, this@ActivityLaunch, coordinator)
                    }
                    composable<Onboarding.NotificationPermission> {
                        NotificationPermissionScreen(::continueOnboarding, logger, this@ActivityLaunch, coordinator)
                    }
                    composable<Onboarding.LocationForeground> {
                        LocationForegroundScreen(::continueOnboarding, logger, this@ActivityLaunch, coordinator)
                    }
                    composable<Onboarding.LocationBackground> {
                        LocationBackgroundScreen(::continueOnboarding, logger, this@ActivityLaunch, coordinator)
                    }
                    composable<Onboarding.BluetoothScanAndConnect> {
                        BluetoothScanAndConnectScreen(::continueOnboarding, logger, this@ActivityLaunch, coordinator)
                    }
                    // This screen takes the coordinator first and the callback second, unlike the
                    // other steps.
                    composable<Onboarding.IgnoreBatteryOptimization> {
                        IgnoreBatteryOptimizationScreen(coordinator, ::continueOnboarding)
                    }
                }
            }
            // This call comes after NavHost in the same content lambda, so composeNavController is
            // already set when it composes.
            navigateAfterOperationResult(welcomeBackViewModel.operationResult.collectAsState())
        }
    }
}
