/*
 * Builds the entry screen of the login flow and starts sign-in from it. The StartScreen class
 * holds a SignInViewModel and an OnboardingCoordinator. Its composable subscribes to Google
 * sign-in results and routes them to signup details, onboarding or finishing the activity, and it
 * adds a headless fragment for Apple sign-in. It then passes the view model's toast LiveData and
 * these callbacks to the stateless StartScreen composable. That composable lays out the logo, the
 * carousel, a help icon, an error snackbar and, as the scaffold's bottom bar, BottomSheet. The
 * only local state is the CompositeDisposable for sign-in subscriptions and BottomSheet's flag
 * that swaps the provider buttons for create-account and login buttons.
 */
package com.solnoria.login.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.solnoria.login.LoginManager
import com.solnoria.login.SignInViewModel
import com.solnoria.ui.launch.OnboardingCoordinator
import kotlin.Unit
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.Snackbar
import com.solnoria.components.SnackbarType
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.R as DesignSystemR
/**
 * Binds the view model and onboarding coordinator to the navigation callbacks that the caller
 * supplies, so this class decides where a finished sign-in leads while the caller decides what
 * each destination is.
 */
class StartScreen(
    private val signInViewModel: SignInViewModel,
    private val coordinator: OnboardingCoordinator
) {
    /**
     * Where a successful Google sign-in leads depends on coordinator.isOnboardingFirstTimeSetup,
     * which is read when each result arrives, not when the screen is composed.
     */
    @Composable
        fun StartScreen(
        finishActivity: () -> Unit,
        navigateToLoginEmail: () -> Unit,
        navigateToSignup: () -> Unit,
        navigateToOnboarding: () -> Unit,
        navigateToSignupDetails: () -> Unit,
        setBottomSheetVisible: (Boolean) -> Unit
    ) {
        // Remembered so the same container survives recompositions; every Google sign-in
        // subscription is added here so they can all be cancelled together.
        val mo = remember { CompositeDisposable() }
        // Keyed on Unit, so the effect is set up once each time the screen enters composition. On
        // leaving, disposing the container drops pending sign-in streams, so no navigation
        // callback fires for a screen that is no longer shown.
        DisposableEffect(Unit) {
            onDispose {
                mo.dispose()
            }
        }

        // Passed to signInWithGoogle and, for Apple, cast to FragmentActivity, so this screen must
        // be hosted in a FragmentActivity or the Apple tap throws ClassCastException.
        val context = LocalContext.current

        // Local function that captures mo, context and the navigation lambdas. Each tap on the
        // Google button calls it once and adds one more subscription to mo, so repeated taps leave
        // several subscriptions alive side by side until each ends or mo is disposed.
        fun signInWithGoogleAndSubscribe() {
            // Results are observed on the main thread because they trigger navigation. A failed
            // stream is dropped by an empty error handler. Any result error other than USER_NOT_FOUND
            // leaves the screen and toast as they are.
            mo.add(
                signInViewModel.signInWithGoogle(context)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {result ->
                            result.error?.let { tokenRequestErrors ->
                                if (tokenRequestErrors == LoginManager.TokenRequestErrors.USER_NOT_FOUND) {
                                    // For USER_NOT_FOUND the toast is cleared before moving on, so
                                    // no stale error remains once the signup details screen is
                                    // opened.
                                    signInViewModel.dismissToast()
                                    navigateToSignupDetails()
                                }
                            } ?: run {
                                // A result whose error is null counts as a successful sign-in; the
                                // toast is cleared before either navigation.
                                signInViewModel.dismissToast()
                                // First-time setup continues into onboarding. Otherwise the
                                // hosting activity is finished: a sign-in with
                                // isOnboardingFirstTimeSetup false leaves the login flow here.
                                if (coordinator.isOnboardingFirstTimeSetup) {
                                    navigateToOnboarding()
                                } else {
                                    finishActivity()
                                }
                            }
                        },
                        {}
                    )
            )
        }

        // Resolved by its named parameters to the stateless top-level StartScreen below. The toast
        // values go down as LiveData and are observed there, not read once here. Help opens the
        // caller's bottom sheet through setBottomSheetVisible(true). Each Apple tap commits a new
        // fragment instance under the same tag.
        StartScreen(
            onDismissError = { signInViewModel.dismissToast() },
            showError = signInViewModel.toastValues.showToast,
            errorTitle = signInViewModel.toastValues.toastTitle,
            errorDescription = signInViewModel.toastValues.toastSubtitle,
            onHelpClick = { setBottomSheetVisible(true) },
            onContinueWithGoogle = { signInWithGoogleAndSubscribe() },
            // The headless SignInWithAppleFragment runs the Apple sign-in and reports to the
            // activity hosting it.
            onContinueWithApple = {
                (context as FragmentActivity).supportFragmentManager.beginTransaction()
                    .add(SignInWithAppleFragment.newInstance(), "SignInWithAppleFragment")
                    .commit()
            },
            onCreateAccount = navigateToSignup,
            onLogin = navigateToLoginEmail
        )
    }
}

/**
 * Entry screen with the logo, a feature carousel, a help icon and an error snackbar. Error state
 * arrives as LiveData of string resource ids, where null means no specific text.
 */
@Composable
fun StartScreen(
    onDismissError: () -> Unit,
    showError: LiveData<Boolean>,
    errorTitle: LiveData<Int?>,
    errorDescription: LiveData<Int?>,
    onHelpClick: () -> Unit,
    onContinueWithGoogle: () -> Unit,
    onContinueWithApple: () -> Unit,
    onCreateAccount: () -> Unit,
    onLogin: () -> Unit
) {
    // Shows false until the LiveData holds a value.
    val isErrorVisible by showError.observeAsState(initial = false)
    // No initial value is given, so both ids stay null until their LiveData emits, and the
    // snackbar below then falls back to the generic unknown-error strings.
    val errorTitleRes by errorTitle.observeAsState()
    val errorDescriptionRes by errorDescription.observeAsState()

    // The design-system theme is applied inside this full-screen box, so everything below, the
    // bottom bar included, reads DesignSystemTheme values.
    Box(Modifier.fillMaxSize()) {
        DesignSystemTheme {
            // BottomSheet sits in the scaffold's bottom bar, and the padding handed to the content
            // lambda keeps the logo and carousel from being drawn under it.
            Scaffold(
                bottomBar = {
                    BottomSheet(
                        onContinueWithGoogle,
                        onContinueWithApple,
                        onCreateAccount,
                        onLogin,
                        onDismissError
                    )
                },
                containerColor = DesignSystemTheme.colors.background.primary
            ) { padding ->
                Box(
                    Modifier
                        .padding(padding)
                        .fillMaxSize()
                ) {
                    // Children of the content box are stacked in declaration order: logo and
                    // carousel first, then the help icon, then the snackbar, so a visible snackbar
                    // is drawn above the rest.
                    Box(Modifier.fillMaxSize()) {
                        Column(Modifier.fillMaxSize()) {
                            // Free vertical space is shared 0.5 : 1 : 1 by the three weighted
                            // spacers; with 250 dp left over, that is 50 dp above the logo and 100
                            // dp each above and below the carousel.
                            Spacer(Modifier.weight(0.5f))
                            Row {
                                // Equal weights on both spacers and on the logo split the row into
                                // thirds, keeping the logo in the middle third.
                                Spacer(Modifier.weight(1f))
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_solnoria_logo_white),
                                    contentDescription = "Brightway",
                                    modifier = Modifier
                                        .width(115.dp)
                                        .height(40.dp)
                                        .weight(1f),
                                    tint = DesignSystemTheme.colors.labels.primary
                                )
                                Spacer(Modifier.weight(1f))
                            }
                            Spacer(Modifier.weight(1f))
                            StartScreenCarousel()
                            Spacer(Modifier.weight(1f))
                        }
                    }
                    // Help icon pinned 24 dp from the top and end edges of the content area; a tap
                    // runs onHelpClick.
                    Box(
                        Modifier
                            .padding(top = 24.dp, end = 24.dp)
                            .align(Alignment.TopEnd)
                    ) {
                        Icon(
                            painter = painterResource(id = DesignSystemR.drawable.question_bold),
                            contentDescription = "Brightway",
                            modifier = Modifier
                                .width(24.dp)
                                .height(24.dp)
                                .designSystemClickable(onClick = { onHelpClick() }),
                            tint = DesignSystemTheme.colors.labels.primary
                        )
                    }
                    // Anchored at the top centre and inset by the design-system spacing tokens, so
                    // the snackbar overlays the logo area rather than pushing content down.
                    Box(
                        Modifier
                            .padding(
                                start = DesignSystemTheme.spacing.spacing160,
                                top = DesignSystemTheme.spacing.spacing80,
                                end = DesignSystemTheme.spacing.spacing160,
                                bottom = DesignSystemTheme.spacing.spacing80
                            )
                            .align(Alignment.TopCenter)
                    ) {
                        // Visibility follows showError. A missing title or description id falls
                        // back to the generic unknown-error string. The description id is passed
                        // as the action text, and tapping that action calls onDismissError.
                        Snackbar(
                            visible = isErrorVisible,
                            textRes = errorTitleRes ?: R.string.error_toast_unknown_error_title,
                            actionTextRes = errorDescriptionRes ?: R.string.error_toast_unknown_error_description,
                            type = SnackbarType.ERROR,
                            onAction = onDismissError
                        )
                    }
                }
            }
        }
    }
}

/**
 * Six-page carousel. Each page pairs an illustration with a caption, and a row of indicator dots
 * below marks the current page.
 */
@Composable
fun StartScreenCarousel() {
    // Rebuilt on every recomposition. The last two pages read isSystemInDarkTheme, so a theme
    // switch swaps their drawables while the first four stay the same.
    val pages = listOf(
        R.drawable.welcome_speed_camera to R.string.start_screen_mobile_speed_camera_text,
        R.drawable.welcome_speed_assist to R.string.start_screen_speed_assistant_text,
        R.drawable.welcome_danger to R.string.start_screen_danger_text,
        R.drawable.welcome_average_speed to R.string.start_screen_average_speed_zone_text,
        (if (isSystemInDarkTheme()) R.drawable.welcome_emergency_lane_dark else R.drawable.welcome_emergency_lane_light) to R.string.start_screen_car_on_shoulder_text,
        (if (isSystemInDarkTheme()) R.drawable.welcome_plus_more_dark else R.drawable.welcome_plus_more_light) to R.string.start_screen_more_text
    )
    // pageCount is a lambda that reads pages.size, so the count stays at six. The state is
    // remembered, so the current page survives recomposition.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Horizontal contentPadding of 52 dp narrows each page to the pager width minus 104 dp,
        // e.g. 296 dp on a 400 dp wide screen, and pageSpacing puts 55 dp between neighbouring
        // pages.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 52.dp),
            pageSpacing = 55.dp
        ) { page ->
            Column(
                modifier = Modifier.fillMaxWidth().height(160.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Color.Unspecified leaves the illustration in its own colours. The 14 dp bottom
                // padding sits inside the 74 dp height, so the image itself gets 60 dp.
                androidx.compose.material3.Icon(
                    painter = painterResource(id = pages[page].first),
                    contentDescription = null,
                    modifier = Modifier.height(74.dp).padding(bottom = 14.dp),
                    tint = Color.Unspecified
                )
                // The page column is fixed at 160 dp, so after the 74 dp image about 86 dp remain
                // for this centred caption.
                androidx.compose.material3.Text(
                    text = stringResource(id = pages[page].second),
                    color = DesignSystemTheme.colors.labels.primary,
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.paragraphM
                )
            }
        }
        // Page indicator dots
        Box(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(12.dp))
        ) {
            // Dot row on the secondary background with 8 dp padding; the enclosing box clips it to
            // 12 dp rounded corners.
            Row(
                modifier = Modifier
                    .background(DesignSystemTheme.colors.background.secondary, RectangleShape)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // One dot per page. The dot at pagerState.currentPage is black and the rest use
                // the tertiary label colour, so the highlight follows swipes.
                for (i in 0 until pagerState.pageCount) {
                    val color =
                        if (pagerState.currentPage == i) DesignSystemTheme.colors.core.neutral.black else DesignSystemTheme.colors.labels.tertiary
                    // Modifier order matters: the 4 dp padding lies outside the clip, so each 8 dp
                    // circle takes 16 dp. Six dots plus the row's 8 dp padding on each side make a
                    // strip 112 dp wide.
                    Box(
                        modifier = Modifier
                            .padding(4.dp)
                            .clip(CircleShape)
                            .background(color, RectangleShape)
                            .width(8.dp)
                            .height(8.dp)
                    )
                }
            }
        }
    }
}

/**
 * Bottom area with two button sets switched by showSheet: first Google, Apple and email, then,
 * after email is chosen, create account and log in. Both sets share the title, description and
 * terms text.
 */
@Composable
fun BottomSheet(
    onContinueWithGoogle: () -> Unit,
    onContinueWithApple: () -> Unit,
    onCreateAccount: () -> Unit,
    onLogin: () -> Unit,
    onDismissError: () -> Unit
) {
    // Used only to open the terms page in a Custom Tab.
    val context = LocalContext.current
    // Remembered flag that starts false on each entry into composition, so the provider buttons
    // come back whenever BottomSheet is recreated.
    var showSheet = remember { mutableStateOf(false) }
    // Back is intercepted only while the email choices are shown, and it returns to the provider
    // buttons. While the flag is false, back falls through to other handlers, such as the
    // activity's own.
    BackHandler(enabled = showSheet.value) { showSheet.value = false }
    // Clip comes before background so only the two top corners are rounded. The bottom padding
    // equals the navigation bar inset, which keeps the buttons above the system bar.
    Box(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStart = DesignSystemTheme.radius.xl,
                    topEnd = DesignSystemTheme.radius.xl,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .fillMaxWidth()
            .background(DesignSystemTheme.colors.background.primary, RectangleShape)
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
    ) {
        // Shared horizontal inset for everything in the sheet, with a small bottom gap below the
        // terms link.
        Column(
            modifier = Modifier
                .padding(
                    start = DesignSystemTheme.spacing.spacing160,
                    end = DesignSystemTheme.spacing.spacing160,
                    bottom = DesignSystemTheme.spacing.spacing20
                )
        ) {
            // The column centres each text block; TextAlign.Left only arranges lines within a
            // text's own width.
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(R.string.start_screen_title),
                    modifier = Modifier.padding(
                        top = DesignSystemTheme.spacing.spacing160,
                        bottom = DesignSystemTheme.spacing.spacing80
                    ),
                    style = DesignSystemTheme.typography.headerXsBold,
                    color = DesignSystemTheme.colors.labels.primary,
                    textAlign = TextAlign.Left
                )
                Text(
                    text = stringResource(R.string.start_screen_description),
                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing160),
                    style = DesignSystemTheme.typography.paragraphM,
                    color = DesignSystemTheme.colors.labels.secondary,
                    textAlign = TextAlign.Left
                )
            }
            // Any pending error is dismissed before moving on to the chosen action
            if (showSheet.value) {
                // Clears any error before handing off to the signup flow.
                SolnoriaButton(
                    size = SolnoriaButtonSize.MEDIUM,
                    type = SolnoriaButtonType.PRIMARY,
                    behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing160),
                    text = stringResource(R.string.create_account),
                    onClick = {
                        onDismissError()
                        onCreateAccount()
                    },
                    shape = SolnoriaButtonShape.RECTANGLE,
                    state = SolnoriaButtonState.ENABLED
                )
                // Clears any error before handing off to email login.
                SolnoriaButton(
                    size = SolnoriaButtonSize.MEDIUM,
                    type = SolnoriaButtonType.SECONDARY,
                    behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing160),
                    text = stringResource(R.string.login),
                    onClick = {
                        onDismissError()
                        onLogin()
                    },
                    shape = SolnoriaButtonShape.RECTANGLE,
                    state = SolnoriaButtonState.ENABLED
                )
            } else {
                // The Google and Apple buttons pass their callbacks straight through without
                // onDismissError. For Google, the wrapper clears the toast only when a result
                // arrives with no error or with USER_NOT_FOUND.
                SolnoriaButton(
                    size = SolnoriaButtonSize.MEDIUM,
                    type = SolnoriaButtonType.PRIMARY,
                    behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                    leftIcon = DesignSystemR.drawable.google_logo,
                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing160),
                    text = stringResource(R.string.continue_with_google),
                    onClick = onContinueWithGoogle,
                    shape = SolnoriaButtonShape.RECTANGLE,
                    state = SolnoriaButtonState.ENABLED
                )
                SolnoriaButton(
                    size = SolnoriaButtonSize.MEDIUM,
                    type = SolnoriaButtonType.SECONDARY,
                    behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                    leftIcon = DesignSystemR.drawable.apple_logo_fill,
                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing160),
                    text = stringResource(R.string.continue_with_apple),
                    onClick = onContinueWithApple,
                    shape = SolnoriaButtonShape.RECTANGLE,
                    state = SolnoriaButtonState.ENABLED
                )
                // Does not navigate: it clears the error and sets showSheet, which replaces these
                // three buttons with create account and log in on the next recomposition.
                SolnoriaButton(
                    size = SolnoriaButtonSize.MEDIUM,
                    type = SolnoriaButtonType.SECONDARY,
                    behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                    leftIcon = DesignSystemR.drawable.envelope_bold,
                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing160),
                    text = stringResource(R.string.continue_with_email),
                    onClick = {
                        onDismissError()
                        showSheet.value = true
                    },
                    shape = SolnoriaButtonShape.RECTANGLE,
                    state = SolnoriaButtonState.ENABLED
                )
            }
            // Agreement notice, shown under both button sets.
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(R.string.by_continuing_you_agree),
                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing20),
                    style = DesignSystemTheme.typography.paragraphXs,
                    color = DesignSystemTheme.colors.labels.primary
                )
                // Tapping opens the terms page in a Custom Tab that shows the page title, launched
                // with the composition's context.
                Text(
                    text = stringResource(R.string.terms_and_conditions),
                    style = DesignSystemTheme.typography.captionXs,
                    color = DesignSystemTheme.colors.labels.primary,
                    modifier = Modifier
                        .padding(bottom = DesignSystemTheme.spacing.spacing160)
                        .designSystemClickable(onClick = {
                            val customTabsIntent =
                                androidx.browser.customtabs.CustomTabsIntent.Builder()
                                    .setShowTitle(true)
                                    .build()
                            customTabsIntent.launchUrl(
                                context,
                                Uri.parse("https://app.example/terms-and-conditions/")
                            )
                        })
                )
            }
        }
    }
}
