/*
 * Renders the last sign-up step, where the user can opt out of marketing messages, and submits the
 * sign-up from the bottom button. A click picks the request by SignUpDetailsSource: email
 * registration goes through signupViewModel, while Google or Apple sign-up goes through
 * signInViewModel using the country and opt-out flag held in signupViewModel. The returned
 * Observable is observed on the main thread and handed to one of four consumer classes. These
 * clear loading, navigate on success and re-enable the button on failure. Toast LiveData from
 * signInViewModel drives an error snackbar, and all subscriptions are held in one
 * CompositeDisposable that is disposed when the composable leaves composition.
 */
package com.solnoria.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.ButtonMultipleSelection
import com.solnoria.components.ButtonMultipleSelectionVariants
import com.solnoria.components.CtaBox
import com.solnoria.components.HeaderWithParagraph
import com.solnoria.components.Navbar
import com.solnoria.components.Snackbar
import com.solnoria.components.SnackbarType
import com.solnoria.design_system.R as DesignR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.login.Country
import com.solnoria.login.SignInViewModel
import com.solnoria.login.SignupViewModel
import com.solnoria.ui.launch.ActivityLaunchNavigation.SignUpDetailsSource
import java.util.Locale
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * signInViewModel is public because the consumer classes read it to dismiss or show toasts.
 */
class MarketingOptOutScreen(
    val signInViewModel: SignInViewModel,
    private val signupViewModel: SignupViewModel
) {
    /**
     * Only EMAIL shows the step counter and title in the navbar, and the other sources pass null
     * for both. onBack runs behind a toast dismiss, navigateToOtp goes to VerificationCodeConsumer
     * and navigateToSuccess goes to TokenRequestConsumer.
     */
    @Composable
    fun MarketingOptOut(
        source: SignUpDetailsSource,
        onBack: () -> Unit,
        navigateToOtp: () -> Unit,
        navigateToSuccess: () -> Unit
    ) {
        val context = LocalContext.current
        // The consumers get this same MutableState by reference and write to it. It goes false on
        // click and back to true only when a request fails, so after a success it stays false.
        val ctaEnabled = remember { mutableStateOf(true) }
        // This is the button's loading flag. It is set true on click and false by whichever
        // consumer handles the outcome.
        val loading = remember { mutableStateOf(false) }
        // false is used until the LiveData delivers a value, so the snackbar starts hidden.
        val showToast by signInViewModel.toastValues.showToast.observeAsState(false)
        // Both title and subtitle may be null, and the snackbar then falls back to the generic
        // unknown-error strings.
        val toastTitle by signInViewModel.toastValues.toastTitle.observeAsState()
        val toastSubtitle by signInViewModel.toastValues.toastSubtitle.observeAsState()

        // The container is remembered, so every click, including a retry after a failure, adds its
        // subscription to the same container.
        val compositeDisposable = remember { CompositeDisposable() }

        // Keyed on Unit, so it is set up once. Disposing on leave drops pending subscriptions, so
        // no consumer changes state or navigates after the screen is gone.
        DisposableEffect(Unit) {
            onDispose { compositeDisposable.dispose() }
        }

        DesignSystemTheme {
            Scaffold(
                topBar = {
                    Navbar(
                        leftIcon = DesignR.drawable.arrow_left_bold,
                        subtitle = if (source == SignUpDetailsSource.EMAIL) context.getString(R.string.step_x_of_x, "3", "4") else null,
                        title = if (source == SignUpDetailsSource.EMAIL) context.getString(R.string.account_creation_title) else null,
                        onLeftClick = { dismissToastAndInvoke(this@MarketingOptOutScreen, onBack) })
                },
                bottomBar = {
                    CtaBox(
                        text = context.getString(R.string.complete_sign_up),
                        icon = DesignR.drawable.arrow_right_bold,
                        onClick = {
                            setCtaEnabled(ctaEnabled, false)
                            setLoading(loading, true)

                            // E-mail sign-up continues to the verification code, social sign-up finishes directly
                            val observable = when (source) {
                                // The registerUser stream pairs with VerificationCodeConsumer,
                                // which calls navigateToOtp on success.
                                SignUpDetailsSource.EMAIL -> {
                                    this@MarketingOptOutScreen.signupViewModel.registerUser()
                                }

                                // The casts need country and marketingOptOut to already hold
                                // non-null values of these types. language is the device locale's
                                // language code, e.g. "en".
                                SignUpDetailsSource.GOOGLE -> {
                                    this@MarketingOptOutScreen.signInViewModel.signupWithGoogle(
                                        country = this@MarketingOptOutScreen.signupViewModel.country.value as Country,
                                        language = Locale.getDefault().language,
                                        marketingOptOut = this@MarketingOptOutScreen.signupViewModel.marketingOptOut.value as Boolean
                                    )
                                }

                                // These are the same inputs as the Google branch, and both social
                                // branches pair with TokenRequestConsumer.
                                SignUpDetailsSource.APPLE -> {
                                    this@MarketingOptOutScreen.signInViewModel.signupWithApple(
                                        country = this@MarketingOptOutScreen.signupViewModel.country.value as Country,
                                        language = Locale.getDefault().language,
                                        marketingOptOut = this@MarketingOptOutScreen.signupViewModel.marketingOptOut.value as Boolean
                                    )
                                }
                            }

                            // Each consumer below takes what its own request above emits.
                            @Suppress("UNCHECKED_CAST")
                            compositeDisposable.add((observable as Observable<Any>)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    when (source) {
                                        // GOOGLE and APPLE both fall into else here, matching the
                                        // social branches above.
                                        SignUpDetailsSource.EMAIL -> VerificationCodeConsumer(this@MarketingOptOutScreen, navigateToOtp, loading, ctaEnabled) as Consumer<Any>
                                        else -> TokenRequestConsumer(this@MarketingOptOutScreen, navigateToSuccess, loading, ctaEnabled) as Consumer<Any>
                                    },
                                    when (source) {
                                        // Both error consumers only clear loading and re-enable
                                        // the button. Neither shows a toast for a thrown error.
                                        SignUpDetailsSource.EMAIL -> VerificationCodeErrorConsumer(loading, ctaEnabled)
                                        else -> TokenRequestErrorConsumer(loading, ctaEnabled)
                                    }
                                ))
                        },
                        enabled = ctaEnabled.value,
                        loading = loading.value)
                },
                containerColor = DesignSystemTheme.colors.background.primary
            ) { paddingValues ->
                Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                    // This column is the first child of the Box. The second child is drawn over it
                    // at the bottom, so the snackbar overlays the content instead of pushing it
                    // up.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = DesignSystemTheme.spacing.spacing160,
                                top = DesignSystemTheme.spacing.spacing80,
                                end = DesignSystemTheme.spacing.spacing160
                            )
                            .fillMaxSize()
                    ) {
                        HeaderWithParagraph(context.getString(R.string.communication_opt_out))

                        // The illustration follows the system dark-mode setting. It is decorative,
                        // so contentDescription is null.
                        Image(
                            painter = painterResource(
                                if (isSystemInDarkTheme()) R.drawable.communication_opt_out_dark_mode
                                else R.drawable.communication_opt_out_light_mode
                            ),
                            contentDescription = null,
                            modifier = Modifier.padding(top = 120.dp).fillMaxWidth()
                        )

                        // This local state starts unchecked and is not read from signupViewModel.
                        // A fresh composition therefore shows unchecked whatever value is stored,
                        // and the view model is updated only when the user toggles.
                        val marketingOptOutChecked = remember { mutableStateOf(false) }
                        ButtonMultipleSelection(
                            context.getString(R.string.communication_opt_out_text),
                            if (marketingOptOutChecked.value) ButtonMultipleSelectionVariants.CHECKED else ButtonMultipleSelectionVariants.UNCHECKED,
                            { toggleMarketingOptOut(this@MarketingOptOutScreen, marketingOptOutChecked) }
                        )
                    }

                    // Aligned to the bottom of the padded area, so the snackbar sits just above
                    // the bottom bar.
                    Box(
                        modifier = Modifier
                            .padding(
                                start = DesignSystemTheme.spacing.spacing160,
                                top = paddingValues.calculateTopPadding(),
                                end = DesignSystemTheme.spacing.spacing160,
                                bottom = DesignSystemTheme.spacing.spacing80
                            )
                            .align(Alignment.BottomCenter)
                    ) {
                        // Visibility comes only from showToast, and the action just asks
                        // signInViewModel to dismiss the toast.
                        Snackbar(
                            visible = showToast,
                            textRes = toastTitle ?: R.string.error_toast_unknown_error_title,
                            actionTextRes = toastSubtitle ?: R.string.error_toast_unknown_error_description,
                            type = SnackbarType.ERROR,
                            onAction = { dismissSignInToast(this@MarketingOptOutScreen) })
                    }
                }
            }
        }
    }

    /**
     * Used by the back arrow so that any visible error toast is cleared before onBack runs.
     */
    private fun dismissToastAndInvoke(
        screen: MarketingOptOutScreen,
        then: () -> Unit
    ) {
        dismissSignInToast(screen)
        then()
    }

    private fun dismissSignInToast(screen: MarketingOptOutScreen) {
        screen.signInViewModel.dismissToast()
    }

    /**
     * Flips the shown state first and then stores the new value, so the view model receives what
     * is now displayed. For example, unchecked becomes checked and setMarketingOptOut(true) is
     * called.
     */
    private fun toggleMarketingOptOut(
        screen: MarketingOptOutScreen,
        marketingOptOutState: MutableState<Boolean>
    ) {
        marketingOptOutState.value = marketingOptOutState.value.not()
        screen.signupViewModel.setMarketingOptOut(marketingOptOutState.value)
    }

    private fun setCtaEnabled(
        ctaEnabledState: MutableState<Boolean>,
        value: Boolean
    ) {
        ctaEnabledState.value = value
    }

    private fun setLoading(
        loadingState: MutableState<Boolean>,
        value: Boolean
    ) {
        loadingState.value = value
    }
}
