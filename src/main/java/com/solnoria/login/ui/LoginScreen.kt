/*
 * Builds the email entry step for both sign-in and sign-up. The LoginScreen class binds a
 * SignInViewModel and a SignupViewModel to a stateless composable. That composable keeps text,
 * focus, validity and loading in Compose state, and it reads error text and snackbar values from
 * LiveData. On continue, the sign-up branch hands the email to the sign-up view model and moves
 * on. The sign-in branch subscribes to the verification request and then either navigates on or
 * marks the field as failed. Subscriptions sit in a CompositeDisposable that is cleared before
 * each request and disposed when the screen leaves.
 */
package com.solnoria.login.ui

import androidx.compose.runtime.Composable
import com.solnoria.login.SignInViewModel
import com.solnoria.login.SignupViewModel
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.solnoria.R
import com.solnoria.components.CtaBox
import com.solnoria.components.HeaderWithParagraph
import com.solnoria.components.InputFieldTextFieldValue
import com.solnoria.components.InputFieldVariants
import com.solnoria.components.Navbar
import com.solnoria.components.Snackbar
import com.solnoria.components.SnackbarType
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.login.LoginManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
/**
 * Holds both view models, so callers pass only a flag and navigation callbacks.
 */
class LoginScreen(
    private val signupViewModel: SignupViewModel,
    private val signInViewModel: SignInViewModel,
) {
    @Composable
    fun LoginScreen(
        showCloseButton: Boolean,
        onSignUpFlowDismissalRequested: () -> Unit,
        onLoginSuccessful: () -> Unit,
        onRequestOptInPageBanner: () -> Unit,
    ) {
        val email = signInViewModel.email
        val inputError = signInViewModel.inputError
        val showToast = signInViewModel.toastValues.showToast
        val toastTitle = signInViewModel.toastValues.toastTitle
        val toastSubtitle = signInViewModel.toastValues.toastSubtitle

        // The unnamed arguments are positional, so showCloseButton lands in isSignUp and also
        // chooses between the sign-up and sign-in branches of the inner screen.
        LoginScreen(
            showCloseButton,
            email,
            inputError,
            showToast,
            toastTitle,
            toastSubtitle,
            {
                // The inner screen subscribes to the Observable returned here.
                signInViewModel.requestVerificationCode()
            },
            {
                signInViewModel.setInput(it)
            },
            {
                // onSubmit runs only on the sign-up path, so only that path hands the email to the
                // sign-up view model.
                signupViewModel.setEmail(it)
            },
            {
                signInViewModel.dismissToast()
            },
            onNavigateBack = onSignUpFlowDismissalRequested,
            onNavigateToOtp = onLoginSuccessful,
            onSignUp = onRequestOptInPageBanner,
        )
    }
}

/**
 * Email form that takes its outside values as LiveData and its actions as callbacks, while keeping
 * its own text, focus, validity and loading state.
 */
@Composable
fun LoginScreen(
    isSignUp: Boolean,
    email: LiveData<String?>,
    errorMessage: LiveData<Int?>,
    showErrorToast: LiveData<Boolean>,
    errorToastTitle: LiveData<Int?>,
    errorToastDescription: LiveData<Int?>,
    requestVerification: () -> Observable<LoginManager.VerificationResult>,
    onEmailChange: (String) -> Unit,
    onSubmit: (String) -> Unit,
    onDismissToast: () -> Unit,
    onNavigateBack: () -> Unit,
    onNavigateToOtp: () -> Unit,
    onSignUp: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    var loading by remember { mutableStateOf(false) }
    // remember has no key, so the text is seeded from the LiveData only once and later changes to
    // email do not reach the field.
    var emailState by remember { mutableStateOf(email.value ?: "") }
    val emailErrorMessage by errorMessage.observeAsState()
    var isFormValid by remember { mutableStateOf(emailState.isNotEmpty() && emailErrorMessage == null) }
    // Kept beside emailState so the field's cursor and selection survive recomposition.
    var inputFieldText by remember { mutableStateOf(TextFieldValue(emailState)) }
    var variant by remember { mutableStateOf(InputFieldVariants.INACTIVE) }
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Reruns only when the text or the focus changes. A new error message on its own does not
    // recompute validity or variant until one of those two changes.
    LaunchedEffect(emailState, isFocused) {
        isFormValid = emailErrorMessage == null && emailState != ""
        variant = if (emailState.isEmpty() && !isFocused) {
            InputFieldVariants.INACTIVE
        } else if (emailState.isNotEmpty() && emailErrorMessage == null) {
            InputFieldVariants.VALIDATION
        } else if (isFocused) {
            InputFieldVariants.FOCUS
        } else if (emailState.isNotEmpty() && emailErrorMessage != null && !isFocused) {
            InputFieldVariants.ERROR
        } else {
            InputFieldVariants.INACTIVE
        }
    }

    // Clearing this container before each request drops a subscription still pending from an
    // earlier tap, so a late result cannot change state for a newer request.
    val compositeDisposable = remember { CompositeDisposable() }
    DisposableEffect(Unit) {
        onDispose {
            // Cancels any pending verification once the screen leaves composition, so its
            // callbacks do not touch state that has been dropped.
            compositeDisposable.dispose()
        }
    }

    val toastVisible by showErrorToast.observeAsState(false)
    val toastTitle by errorToastTitle.observeAsState()
    val toastDescription by errorToastDescription.observeAsState()
    val focusRequester = remember { FocusRequester() }

    // The continue button and the keyboard Done action both use this path. Clearing focus first
    // lets the field leave the FOCUS variant.
    val onNext: () -> Unit = {
        focusManager.clearFocus()
        if (isSignUp) {
            // On the sign-up path, any error snackbar is hidden, the email is stored and sign-up
            // opens, and no request is made from here.
            onDismissToast()
            onSubmit(emailState)
            onSignUp()
        } else {
            // On the sign-in path, isFormValid is set to false as the request starts, so the
            // button's enabled flag drops while loading shows.
            loading = true
            isFormValid = false
            compositeDisposable.clear()
            // observeOn moves results onto the main thread, where the Compose state and the
            // navigation callbacks are updated.
            compositeDisposable.add(
                requestVerification()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            loading = false
                            // A result counts as success only when its error is null. Otherwise
                            // the field turns ERROR and the button is enabled again for a retry.
                            if (result.error == null) {
                                onDismissToast()
                                onNavigateToOtp()
                            } else {
                                variant = InputFieldVariants.ERROR
                                isFormValid = true
                            }
                        },
                        {
                            // A failed stream is treated like an error result, and supplying this
                            // handler also keeps the error from going unhandled.
                            loading = false
                            isFormValid = true
                            variant = InputFieldVariants.ERROR
                        }
                    )
            )
        }
    }

    DesignSystemTheme {
        Scaffold(
            topBar = {
                Navbar(
                    leftIcon = DesignSystemR.drawable.arrow_left_bold,
                    onLeftClick = {
                        onDismissToast()
                        onNavigateBack()
                    }
                )
            },
            bottomBar = {
                CtaBox(
                    text = context.getString(R.string._continue),
                    icon = DesignSystemR.drawable.arrow_right_bold,
                    onClick = onNext,
                    enabled = isFormValid,
                    loading = loading
                )
            },
            containerColor = DesignSystemTheme.colors.background.primary,
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                Column(
                    modifier = Modifier
                        .padding(
                            start = DesignSystemTheme.spacing.spacing160,
                            end = DesignSystemTheme.spacing.spacing160,
                            top = DesignSystemTheme.spacing.spacing80,
                        )
                        .fillMaxWidth()
                ) {
                    // The header is the same in both modes; only the paragraph switches between
                    // the sign-up and sign-in descriptions.
                    HeaderWithParagraph(
                        header = context.getString(R.string.email_screen_title),
                        paragraph = context.getString(
                            if (isSignUp) R.string.email_screen_description_signup
                            else R.string.email_screen_description_signin
                        ),
                        modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing160)
                    )

                    Row {
                        // Error text appears only when the variant is ERROR and the view model
                        // supplies a message resource. Each edit updates the local text, which
                        // reruns the effect above, and reports the new text through onEmailChange.
                        InputFieldTextFieldValue(
                            value = inputFieldText,
                            hint = context.getString(R.string.email_hint),
                            variant = variant,
                            errorText = if (variant == InputFieldVariants.ERROR && emailErrorMessage != null) {
                                context.getString(emailErrorMessage!!)
                            } else {
                                null
                            },
                            onValueChange = { newValue ->
                                emailState = newValue.text
                                onEmailChange(newValue.text)
                                inputFieldText = newValue
                            },
                            modifier = Modifier.focusRequester(focusRequester),
                            interactionSource = interactionSource,
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.None,
                                autoCorrectEnabled = false,
                                keyboardType = KeyboardType.Email,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    if (isFormValid) {
                                        // Done takes the same submit path as the button, but only
                                        // while isFormValid holds. Otherwise it just clears focus,
                                        // which can turn the field to ERROR.
                                        onNext()
                                    } else {
                                        focusManager.clearFocus()
                                    }
                                }
                            )
                        )
                    }
                }

                // Pinned to the bottom of the content, with top padding equal to the scaffold's
                // bottom inset.
                Box(
                    modifier = Modifier
                        .padding(
                            bottom = DesignSystemTheme.spacing.spacing80,
                            start = DesignSystemTheme.spacing.spacing160,
                            end = DesignSystemTheme.spacing.spacing160,
                            top = paddingValues.calculateBottomPadding(),
                        )
                        .align(Alignment.BottomCenter)
                ) {
                    // A null title or description falls back to the generic unknown-error strings,
                    // and the action only hides the snackbar through onDismissToast.
                    Snackbar(
                        visible = toastVisible,
                        type = SnackbarType.ERROR,
                        textRes = toastTitle ?: R.string.error_toast_unknown_error_title,
                        actionTextRes = toastDescription ?: R.string.error_toast_unknown_error_description,
                        onAction = { onDismissToast() },
                    )
                }
            }
        }
    }
}
