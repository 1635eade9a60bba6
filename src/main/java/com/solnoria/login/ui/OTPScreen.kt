/*
 * Renders the activation-code step of both sign-in and sign-up as a Compose screen with six
 * one-digit cells, sends the joined code through the sign-in view model and routes to the next
 * step by flow and result. The first ActivationScreen overload reads the view models and passes
 * plain lambdas to the second overload. That overload keeps all cell, focus, loading and snackbar
 * state in remembered Compose state and runs login and resend as RxJava Observables observed on
 * the main thread. Each OTPField reports typed, deleted or pasted input back through index-mapped
 * setters and moves focus through one shared list of FocusRequesters. All subscriptions go into
 * one CompositeDisposable that is cleared when the screen leaves composition.
 */
package com.solnoria.login.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.CtaBox
import com.solnoria.components.HeaderWithParagraph
import com.solnoria.components.InputFieldOTP
import com.solnoria.components.InputFieldVariants
import com.solnoria.components.Navbar
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonState
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.Snackbar
import com.solnoria.components.SnackbarType
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.logging.Logger
import com.solnoria.login.LoginManager
import com.solnoria.login.SignInViewModel
import com.solnoria.login.SignupViewModel
import com.solnoria.ui.launch.OnboardingCoordinator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Holds the collaborators shared by the composables below: both view models, the logger used for
 * key-event and resend-failure logging, the coordinator read after a successful sign-in, and
 * finishActivity, which the sign-in path calls when no first-time setup is pending.
 */
class OTPScreen(
    private val signInViewModel: SignInViewModel,
    private val signupViewModel: SignupViewModel,
    private val logger: Logger,
    private val coordinator: OnboardingCoordinator,
    private val finishActivity: () -> Unit
) {
    companion object {
        /**
         * Log tag built by appending the class simple name to a fixed prefix; read only by the
         * key-event and resend-failure log lines.
         */
        private val TAG = "SolnoriaApp" + OTPScreen::class.simpleName
    }

    /**
     * Entry overload that connects the view models to the stateless overload below. In sign-up it
     * passes the sign-up view model's email to signInViewModel.setInput on every recomposition in
     * which that email is non-null. It also picks the flow-specific description text.
     */
    @Composable
    fun ActivationScreen(
        isSignUpFlow: Boolean,
        onSignUpClicked: () -> Unit,
        onSignInClicked: () -> Unit,
        onOtpPasted: () -> Unit,
        onSignupEntryPoint: () -> Unit
    ) {
        // The email shown in the description; while it is null an empty string is used as the
        // format argument, so the text still renders before any email is known.
        val email by signInViewModel.email.observeAsState()
        if (isSignUpFlow) {
            signupViewModel.email.value?.let { email ->
                signInViewModel.setInput(email)
            }
        }
        // format text
        val activationId = if (isSignUpFlow)
            // Both description resources take the email as their single format argument; only the
            // resource id changes with the flow.
            R.string.activation_code_screen_description_signup
        else
            R.string.activation_code_screen_description_signin
        // login and requestVerificationCode are wrapped in lambdas, so nothing is sent until the
        // inner overload subscribes. onSignUpClicked is passed as onSentSuccess, which the inner
        // overload calls when back is pressed in the sign-in flow.
        ActivationScreen(
            text = stringResource(
                id = activationId,
                email ?: ""
            ),
            setOtp = { signInViewModel.setOtp(it) },
            onNextClick = { signInViewModel.login() },
            onResend = { signInViewModel.requestVerificationCode() },
            onSentSuccess = onSignUpClicked,
            onSignInClicked = onSignInClicked,
            onSignupEntryPoint = onSignupEntryPoint,
            onOtpPasted = onOtpPasted,
            isSignUpFlow = isSignUpFlow
        )
    }


    /**
     * All actions arrive as lambdas, and login and resend return an Observable whose result drives the
     * loading state.
     */
    @Composable
    fun ActivationScreen(
        text: String,
        setOtp: (String) -> Unit,
        onNextClick: () -> Observable<LoginManager.TokenRequestResult>,
        onResend: () -> Observable<LoginManager.VerificationResult>,
        onSentSuccess: () -> Unit,
        onSignInClicked: () -> Unit,
        onSignupEntryPoint: () -> Unit,
        onOtpPasted: () -> Unit,
        isSignUpFlow: Boolean
    ) {
        // Read only by handlePaste and the focusRequesters list; the six cell variables, lists and
        // when branches are written out separately, so changing the length means changing all of
        // them together.
        val OTPLength = 6
        // Remembered so that one container survives recomposition; every login and resend
        // subscription is added to it.
        val compositeDisposable = remember { CompositeDisposable() }
        DisposableEffect(Unit) {
            // Clearing disposes pending subscriptions when the screen leaves composition, so a
            // late login or resend result does not run its callbacks against a screen that is
            // gone.
            onDispose { compositeDisposable.clear() }
        }
        val scrollState = rememberScrollState()
        // Drives the CTA enabled flag; the effect below sets it from the cell contents, and submit
        // and resend set it to false while their request runs.
        var isButtonEnabled by remember { mutableStateOf(false) }
        var isLoading by remember { mutableStateOf(false) }
        // Switches the lower area between the not-received prompt and the resend button; the
        // explore button sets it to true and a resend tap sets it back to false right after
        // subscribing.
        var showResendOption by remember { mutableStateOf(false) }
        var showCancelDialog by remember { mutableStateOf(false) }
        // The error snackbar state lives in the view model's toastValues; showToast reads as false
        // until the LiveData emits.
        val showToast by signInViewModel.toastValues.showToast.observeAsState(false)
        // Set after a successful resend and cleared by that snackbar's action; the snackbar stays
        // hidden while the error snackbar is showing.
        var showCodeSentToast by remember { mutableStateOf(false) }
        val toastTitle by signInViewModel.toastValues.toastTitle.observeAsState()
        val toastSubtitle by signInViewModel.toastValues.toastSubtitle.observeAsState()

        // One state per cell, each holding an empty string or one character; nextAction joins them
        // in order into the code passed to setOtp.
        var field1 by remember { mutableStateOf("") }
        var field2 by remember { mutableStateOf("") }
        var field3 by remember { mutableStateOf("") }
        var field4 by remember { mutableStateOf("") }
        var field5 by remember { mutableStateOf("") }
        var field6 by remember { mutableStateOf("") }

        // the next button is only enabled once every field holds a digit
        LaunchedEffect(field1, field2, field3, field4, field5, field6) {
            // Example: five filled cells and one empty gives false. Because the effect is keyed on
            // all six values, it reruns on any change, including resetOnError clearing them.
            isButtonEnabled = listOf(field1, field2, field3, field4, field5, field6).all { it.isNotEmpty() }
        }

        // Visual variant for each cell, recomputed by the keyed effects below from that cell's
        // value and focus.
        var field1FieldVariant by remember { mutableStateOf(InputFieldVariants.INACTIVE) }
        var field2FieldVariant by remember { mutableStateOf(InputFieldVariants.INACTIVE) }
        var field3FieldVariant by remember { mutableStateOf(InputFieldVariants.INACTIVE) }
        var field4FieldVariant by remember { mutableStateOf(InputFieldVariants.INACTIVE) }
        var field5FieldVariant by remember { mutableStateOf(InputFieldVariants.INACTIVE) }
        var field6FieldVariant by remember { mutableStateOf(InputFieldVariants.INACTIVE) }

        // Each cell gets its own interaction source so that its focus can be observed separately
        // through collectIsFocusedAsState.
        val field1InteractionSource = remember { MutableInteractionSource() }
        val field2InteractionSource = remember { MutableInteractionSource() }
        val field3InteractionSource = remember { MutableInteractionSource() }
        val field4InteractionSource = remember { MutableInteractionSource() }
        val field5InteractionSource = remember { MutableInteractionSource() }
        val field6InteractionSource = remember { MutableInteractionSource() }

        val field1FieldIsFocused by field1InteractionSource.collectIsFocusedAsState()
        val field2FieldIsFocused by field2InteractionSource.collectIsFocusedAsState()
        val field3FieldIsFocused by field3InteractionSource.collectIsFocusedAsState()
        val field4FieldIsFocused by field4InteractionSource.collectIsFocusedAsState()
        val field5FieldIsFocused by field5InteractionSource.collectIsFocusedAsState()
        val field6FieldIsFocused by field6InteractionSource.collectIsFocusedAsState()

        // Index i belongs to cell i+1; OTPField finds the neighbours with getOrNull at i-1 and
        // i+1, which gives null before the first cell and after the last.
        val focusRequesters = remember { List(OTPLength) { FocusRequester() } }

        // handle paste function
        fun handlePaste(text: String) {
            // Only a whole code of exactly six digits is spread across the cells, one character
            // each; any other string, such as "12345", leaves every cell as it was.
            if (text.length == OTPLength && text.all { it.isDigit() }) {
                field1 = text[0].toString()
                field2 = text[1].toString()
                field3 = text[2].toString()
                field4 = text[3].toString()
                field5 = text[4].toString()
                field6 = text[5].toString()
            }
        }

        // clears every field and moves the focus back to the first one
        fun resetOnError() {
            field1 = ""
            field2 = ""
            field3 = ""
            field4 = ""
            field5 = ""
            field6 = ""
            // Focus goes back to the first cell after clearing, so the next digit typed starts the
            // code again.
            focusRequesters[0].requestFocus()
        }

        // Keyed on both the value and the focus state, so the variant is recomputed whenever
        // either one changes.
        LaunchedEffect(field1, field1FieldIsFocused) {
            field1FieldVariant = getFieldVariant(field1, field1FieldIsFocused)
        }
        LaunchedEffect(field2, field2FieldIsFocused) {
            field2FieldVariant = getFieldVariant(field2, field2FieldIsFocused)
        }
        LaunchedEffect(field3, field3FieldIsFocused) {
            field3FieldVariant = getFieldVariant(field3, field3FieldIsFocused)
        }
        LaunchedEffect(field4, field4FieldIsFocused) {
            field4FieldVariant = getFieldVariant(field4, field4FieldIsFocused)
        }
        LaunchedEffect(field5, field5FieldIsFocused) {
            field5FieldVariant = getFieldVariant(field5, field5FieldIsFocused)
        }
        LaunchedEffect(field6, field6FieldIsFocused) {
            field6FieldVariant = getFieldVariant(field6, field6FieldIsFocused)
        }

        // Enabled unconditionally, so system back never leaves the screen directly: it dismisses
        // the error snackbar, then asks for confirmation in sign-up or calls onSentSuccess in
        // sign-in. The Navbar's left icon does the same.
        BackHandler(true) {
            signInViewModel.dismissToast()
            if (isSignUpFlow) {
                showCancelDialog = true
            } else {
                onSentSuccess()
            }
        }

        // submits the entered code and waits for the login result
        val nextAction: () -> Unit = {
            isButtonEnabled = false
            isLoading = true
            setOtp("$field1$field2$field3$field4$field5$field6")
            val disposable = onNextClick()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    isLoading = false
                    // The button is disabled and loading shown before subscribing, so a second
                    // submit cannot start while this one is pending. Results are observed on the
                    // main thread because these callbacks write Compose state. Example: cells
                    // 1,2,3,4,5,6 are sent as "123456".
                    if (result.error != null) {
                        // A refused code clears the fields, as a failed request does below; the
                        // view model shows the error.
                        resetOnError()
                    } else if (isSignUpFlow) {
                        // On success the sign-up flow continues through onOtpPasted; the sign-in
                        // flow through onSignupEntryPoint on first-time setup, else it finishes.
                        signInViewModel.dismissToast()
                        onOtpPasted()
                    } else {
                        signInViewModel.dismissToast()
                        // isOnboardingFirstTimeSetup is read when the result arrives, not when the
                        // screen was first composed.
                        if (coordinator.isOnboardingFirstTimeSetup) onSignupEntryPoint() else finishActivity()
                    }
                }, { _ ->
                    isLoading = false
                    // An Observable that fails, rather than returning a result with an error, also
                    // clears the cells and refocuses the first one; this callback shows no message
                    // itself.
                    resetOnError()
                })
            compositeDisposable.add(disposable)
        }

        // The theme wraps the whole scaffold so that DesignSystemTheme colors, spacing and
        // typography resolve for every child.
        DesignSystemTheme {
            Scaffold(
                // header with back and close button
                topBar = {
                    val stepText = if (isSignUpFlow) {
                        // The sign-up step counter is fixed at four of four; sign-in passes null
                        // for both subtitle and title.
                        stringResource(R.string.step_x_of_x, "4", "4")
                    } else {
                        null
                    }
                    val title = if (isSignUpFlow) {
                        stringResource(R.string.account_creation_title)
                    } else {
                        null
                    }
                    Navbar(
                        leftIcon = if (isSignUpFlow) DesignSystemR.drawable.x_bold else DesignSystemR.drawable.arrow_left_bold,
                        subtitle = stepText,
                        title = title,
                        onLeftClick = {
                            signInViewModel.dismissToast()
                            if (isSignUpFlow) {
                                // Same branch as the BackHandler above; the two must be kept in
                                // step when back behaviour changes.
                                showCancelDialog = true
                            } else {
                                onSentSuccess()
                            }
                        }
                    )
                },
                bottomBar = {
                    CtaBox(
                        stringResource(R.string.validate_activation_code),
                        DesignSystemR.drawable.arrow_right_bold,
                        nextAction,
                        isButtonEnabled,
                        isLoading
                    )
                },
                containerColor = DesignSystemTheme.colors.background.primary
            ) { innerPadding ->
                Box(modifier = Modifier.padding(innerPadding)) {
                    // Scrolls vertically so that content taller than the padded area can still be
                    // reached.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = DesignSystemTheme.spacing.spacing160,
                                top = DesignSystemTheme.spacing.spacing80,
                                end = DesignSystemTheme.spacing.spacing160
                            )
                            .verticalScroll(scrollState)
                            .fillMaxSize()
                    ) {

                        //Header
                        HeaderWithParagraph(
                            header = stringResource(R.string.activation_code_screen_title),
                            paragraph = text,
                        )

                        // code input cells
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 24.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Rebuilt on each composition from current state, so index i always
                            // reads the latest value, variant and interaction source of cell i+1.
                            val fieldValues = listOf(field1, field2, field3, field4, field5, field6)
                            val fieldVariants = listOf(
                                field1FieldVariant,
                                field2FieldVariant,
                                field3FieldVariant,
                                field4FieldVariant,
                                field5FieldVariant,
                                field6FieldVariant
                            )
                            val interactionSources = listOf(
                                field1InteractionSource,
                                field2InteractionSource,
                                field3InteractionSource,
                                field4InteractionSource,
                                field5InteractionSource,
                                field6InteractionSource
                            )
                            // rendering input fields individually
                            fieldValues.indices.forEach { index ->
                                OTPField(
                                    fieldValue = fieldValues[index],
                                    // OnValueChange
                                    onValueChange = { newValue ->
                                        when (index) {
                                            // Index 0 writes cell 1 and so on; this mapping must
                                            // match the order of focusRequesters.
                                            0 -> field1 = newValue
                                            1 -> field2 = newValue
                                            2 -> field3 = newValue
                                            3 -> field4 = newValue
                                            4 -> field5 = newValue
                                            5 -> field6 = newValue
                                        }
                                    },
                                    lastFieldOnValueChange = { newValue ->
                                        when (index) {
                                            // Writes the cell before this one: index 1 clears
                                            // field1, up to index 5 clearing field5. Index 0 has
                                            // no branch, so a backspace in the first cell changes
                                            // nothing.
                                            1 -> field1 = newValue
                                            2 -> field2 = newValue
                                            3 -> field3 = newValue
                                            4 -> field4 = newValue
                                            5 -> field5 = newValue
                                        }
                                    },
                                    variants = fieldVariants[index],
                                    interactionSource = interactionSources[index],
                                    focusRequester = focusRequesters[index],
                                    nextFocusRequester = focusRequesters.getOrNull(index + 1),
                                    lastFieldFocusRequester = focusRequesters.getOrNull(index - 1),
                                    onTextPaste = { pastedToken -> handlePaste(pastedToken) },
                                    onPasteClicked = {
                                        if (index == 5) {
                                            // Only the last cell submits on its own, when it gets
                                            // a digit and has no next requester; the other cells
                                            // get an action that does nothing.
                                            nextAction()
                                        }
                                    }
                                )
                            }
                        }

                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Before the explore button is tapped the prompt is shown; afterwards
                            // only the resend button is shown.
                            if (!showResendOption) {
                                Text(
                                    text = stringResource(R.string.activation_code_not_received),
                                    modifier = Modifier
                                        .padding(top = 24.dp)
                                        .fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    style = DesignSystemTheme.typography.paragraphS.copy(
                                        color = DesignSystemTheme.colors.labels.secondary
                                    )
                                )
                                // Only reveals the resend button; it does not request a code
                                // itself.
                                SolnoriaButton(
                                    size = SolnoriaButtonSize.SMALL,
                                    type = SolnoriaButtonType.SECONDARY,
                                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                    modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing240),
                                    text = stringResource(R.string.explore_more_options),
                                    onClick = { showResendOption = true },
                                    state = SolnoriaButtonState.ENABLED
                                )
                            } else {
                                // Tapping disables the CTA, shows loading and subscribes to
                                // onResend. On success the cells are cleared, the first cell is
                                // refocused and the code-sent snackbar is shown; a failure is only
                                // logged with the error message.
                                SolnoriaButton(
                                    size = SolnoriaButtonSize.SMALL,
                                    type = SolnoriaButtonType.SECONDARY,
                                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                                    modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing160),
                                    text = stringResource(R.string.resend_activation_code),
                                    onClick = {
                                        isButtonEnabled = false
                                        isLoading = true
                                        val disposable = onResend()
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe({ _ ->
                                                isLoading = false
                                                resetOnError()
                                                showCodeSentToast = true
                                            }, { error ->
                                                logger.information(TAG, "Resending activation code failed: ${error.message}")
                                            })
                                        compositeDisposable.add(disposable)
                                        showResendOption = false
                                    },
                                    leftIcon = DesignSystemR.drawable.envelope_bold,
                                    state = SolnoriaButtonState.ENABLED
                                )
                            }
                        }
                    }

                    // Both snackbar boxes are aligned to the bottom center of the same parent, so
                    // they share one position. Their visibility conditions keep the code-sent
                    // snackbar hidden while the error snackbar is showing.
                    Box(
                        modifier = Modifier
                            .padding(
                                start = DesignSystemTheme.spacing.spacing160,
                                top = innerPadding.calculateTopPadding(),
                                end = DesignSystemTheme.spacing.spacing160,
                                bottom = DesignSystemTheme.spacing.spacing80
                            )
                            .align(Alignment.BottomCenter)
                    ) {
                        // Its action hides only this snackbar by clearing the local flag; the view
                        // model's toast state is untouched.
                        Snackbar(
                            visible = showCodeSentToast && !showToast,
                            textRes = R.string.success_toast_activation_code_sent_description,
                            type = SnackbarType.SUCCESS,
                            onAction = { showCodeSentToast = false }
                        )
                    }

                    Box(
                        modifier = Modifier
                            .padding(
                                start = DesignSystemTheme.spacing.spacing160,
                                top = innerPadding.calculateTopPadding(),
                                end = DesignSystemTheme.spacing.spacing160,
                                bottom = DesignSystemTheme.spacing.spacing80
                            )
                            .align(Alignment.BottomCenter)
                    ) {
                        // Title and action text come from the view model; when either is null a
                        // generic unknown-error string is used in its place.
                        Snackbar(
                            visible = showToast,
                            textRes = toastTitle ?: R.string.error_toast_unknown_error_title,
                            actionTextRes = toastSubtitle ?: R.string.error_toast_unknown_error_description,
                            type = SnackbarType.ERROR,
                            onAction = { signInViewModel.dismissToast() }
                        )
                    }
                }

                // Shown over the content while the flag is set; Leave calls onSignInClicked and
                // dismissing only clears the flag.
                if (showCancelDialog) {
                    CancelSignUpDialog(
                        onDismiss = { showCancelDialog = false },
                        onCancel = onSignInClicked
                    )
                }
            }
        }

        // while every field is empty, focusing a later field sends the focus to the first one
        LaunchedEffect(field2FieldIsFocused) {
            // Reads all six cells at the moment focus arrives. Example: tapping cell 4 while the
            // code is empty moves focus to cell 1 and marks it focused, but once any cell holds a
            // digit the tap is allowed.
            if (field2FieldIsFocused && listOf(field1, field2, field3, field4, field5, field6).all { it.isEmpty() }) {
                focusRequesters[0].requestFocus()
                field1FieldVariant = InputFieldVariants.FOCUS
            }
        }
        LaunchedEffect(field3FieldIsFocused) {
            if (field3FieldIsFocused && listOf(field1, field2, field3, field4, field5, field6).all { it.isEmpty() }) {
                focusRequesters[0].requestFocus()
                field1FieldVariant = InputFieldVariants.FOCUS
            }
        }
        LaunchedEffect(field4FieldIsFocused) {
            if (field4FieldIsFocused && listOf(field1, field2, field3, field4, field5, field6).all { it.isEmpty() }) {
                focusRequesters[0].requestFocus()
                field1FieldVariant = InputFieldVariants.FOCUS
            }
        }
        LaunchedEffect(field5FieldIsFocused) {
            if (field5FieldIsFocused && listOf(field1, field2, field3, field4, field5, field6).all { it.isEmpty() }) {
                focusRequesters[0].requestFocus()
                field1FieldVariant = InputFieldVariants.FOCUS
            }
        }
        // Same rule for the last cell; the first cell needs no such effect because it is the one
        // focus is sent to.
        LaunchedEffect(field6FieldIsFocused) {
            if (field6FieldIsFocused && listOf(field1, field2, field3, field4, field5, field6).all { it.isEmpty() }) {
                focusRequesters[0].requestFocus()
                field1FieldVariant = InputFieldVariants.FOCUS
            }
        }
        // Runs once, on first composition, and focuses the first cell when it is empty, so entry
        // can start without a tap.
        LaunchedEffect(Unit) {
            if (field1.isEmpty()) {
                focusRequesters[0].requestFocus()
            }
        }
    }

    /**
     * Confirmation dialog shown before leaving the sign-up flow from this screen; it holds no
     * state of its own and reports the choice through its two callbacks.
     */
    @Composable
    fun CancelSignUpDialog(
        onDismiss: () -> Unit,
        onCancel: () -> Unit
    ) {
        // onDismissRequest and the cancel button both call onDismiss, so tapping outside keeps the
        // user on the screen; only the danger button calls onCancel.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                SolnoriaButton(
                    size = SolnoriaButtonSize.MEDIUM,
                    type = SolnoriaButtonType.DANGER,
                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                    text = stringResource(R.string.leave),
                    onClick = { onCancel() }
                )
            },
            dismissButton = {
                SolnoriaButton(
                    size = SolnoriaButtonSize.MEDIUM,
                    type = SolnoriaButtonType.SECONDARY,
                    behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                    text = stringResource(R.string.cancel),
                    onClick = onDismiss
                )
            },
            title = { Text(text = stringResource(R.string.cancel_sign_up_dialog_title)) },
            text = { Text(text = stringResource(R.string.cancel_sign_up_dialog_description)) },
            containerColor = DesignSystemTheme.colors.background.primary
        )
    }

    /**
     * Single code cell that turns raw text changes and key events into writes to its own cell or
     * the previous one and moves focus through the given requesters. A null nextFocusRequester
     * marks the last cell, where a digit triggers onPasteClicked instead of moving focus. A null
     * lastFieldFocusRequester marks the first cell, where moving back does nothing. A six-digit
     * input is passed to onTextPaste to fill every cell.
     */
    @Composable
    fun OTPField(
        fieldValue: String,
        onValueChange: (String) -> Unit,
        lastFieldOnValueChange: (String) -> Unit,
        variants: InputFieldVariants,
        interactionSource: MutableInteractionSource,
        focusRequester: FocusRequester,
        nextFocusRequester: FocusRequester? = null,
        lastFieldFocusRequester: FocusRequester? = null,
        onTextPaste: (String) -> Unit,
        onPasteClicked: () -> Unit = {}
    ) {
        // Arguments are positional, so their order must match InputFieldOTP's parameter list.
        InputFieldOTP(
            fieldValue,
            Modifier
                .padding(bottom = DesignSystemTheme.spacing.spacing160)
                .onKeyEvent { event ->
                    logger.information(TAG, "onKeyEvent, type: ${event.type}")
                    // backspace on an empty field clears the previous one and moves the focus back
                    if (event.type == KeyEventType.KeyUp && event.key == Key.Backspace && fieldValue.isEmpty()) {
                        // Acts only on KeyUp, so one backspace press acts once. Example: cells
                        // "1","2","" with focus on the third; backspace clears the second cell and
                        // focuses it. Returning true consumes the event.
                        lastFieldOnValueChange("")
                        lastFieldFocusRequester?.requestFocus()
                        true
                    } else {
                        // Returning false lets every other key event reach the text field.
                        false
                    }
                },
            variants,
            { newValue ->
                if (fieldValue.isEmpty() && newValue.isEmpty()) {
                    // An empty cell reporting an empty value is handled like the backspace key
                    // event above: the previous cell is cleared and focused.
                    lastFieldOnValueChange("")
                    lastFieldFocusRequester?.requestFocus()
                }
                // Deleting the digit in a filled cell clears it and also moves focus back, so
                // repeated deletes walk left.
                if (newValue.isEmpty() && fieldValue.isNotEmpty()) {
                    onValueChange("")
                    lastFieldFocusRequester?.requestFocus()
                }
                // A single digit fills the cell and moves on; in the last cell nextFocusRequester
                // is null, so onPasteClicked submits instead. A single non-digit such as "a"
                // leaves the cell unchanged.
                if (newValue.length == 1 && newValue.all { it.isDigit() }) {
                    onValueChange(newValue)
                    if (nextFocusRequester == null) {
                        onPasteClicked()
                    }
                    nextFocusRequester?.requestFocus()
                }
                // A six-digit string goes to onTextPaste and returns without moving focus or
                // submitting. Any other longer value keeps only its last character, so a cell
                // holding "3" that receives "37" becomes "7" and then advances.
                if (newValue.length > 1) {
                    if (newValue.length == 6 && newValue.all { it.isDigit() }) {
                        onTextPaste(newValue)
                        return@InputFieldOTP
                    }
                    // keep only the digit typed last
                    onValueChange(newValue.last().toString())
                    // Same last-cell rule as for a single digit: with no next cell, onPasteClicked
                    // runs.
                    if (nextFocusRequester == null) {
                        onPasteClicked()
                    }
                    nextFocusRequester?.requestFocus()
                }
            },
            interactionSource,
            KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next
            ),
            KeyboardActions(
                onNext = {
                    if (fieldValue.isNotEmpty()) {
                        // The IME Next action only advances from a filled cell; from the last cell
                        // there is no next requester, so it does nothing.
                        nextFocusRequester?.requestFocus()
                    }
                }
            ),
            focusRequester
        )
    }

    // focus active fields
    private fun getFieldVariant(fieldValue: String, fieldFocus: Boolean): InputFieldVariants {
        // A focused cell gets FOCUS; every unfocused cell, filled or empty, gets INACTIVE.
        return when {
            fieldFocus -> InputFieldVariants.FOCUS
            fieldValue.isEmpty() -> InputFieldVariants.INACTIVE
            else -> InputFieldVariants.INACTIVE
        }
    }
}
