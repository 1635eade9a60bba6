/*
 * Renders one step of account creation, a form that collects a first and a last name. The
 * NameScreen class observes the name LiveData of the signup view model and passes it to a
 * composable that holds no view model, and it forwards every edit to both view models. The
 * composable keeps local copies of both names. It derives each field's visual variant from that
 * field's text and focus, and it enables Continue only when both names are non-empty and shorter
 * than 100 characters. Keyboard actions move focus from the first name to the last name, and Done
 * either continues or clears focus, based on that same check.
 */
package com.solnoria.login.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import com.solnoria.login.SignInViewModel
import com.solnoria.login.SignupViewModel
import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.solnoria.R
import com.solnoria.components.CtaBox
import com.solnoria.components.HeaderWithParagraph
import com.solnoria.components.InputField
import com.solnoria.components.InputFieldVariants
import com.solnoria.components.Navbar
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import kotlinx.coroutines.android.awaitFrame
/**
 * Holds both view models so the navigation code can call the inner composable without passing them
 * in, and keeps the names in the two models in step.
 */
class NameScreen(
    private val signInViewModel: SignInViewModel,
    private val signupViewModel: SignupViewModel
) {

    @Composable
    fun NameScreen(
        onContinueClick: () -> Unit,
        onBackClick: () -> Unit
    ) {
        // observeAsState without an initial value yields null until the LiveData emits, which the
        // inner composable turns into an empty string.
        val firstName = signupViewModel.firstName.observeAsState()
        val lastName = signupViewModel.lastName.observeAsState()

        // Each edit goes to the signup model first and then to the sign-in model, so both models
        // receive every value typed here.
        NameScreen(
            firstNameInput = firstName,
            lastNameInput = lastName,
            onFirstNameChanged = {
                signupViewModel.setFirstName(it)
                signInViewModel.setFirstName(it)
            },
            onLastNameChanged = {
                signupViewModel.setLastName(it)
                signInViewModel.setLastName(it)
            },
            onBackClick = onBackClick,
            onContinueClick = onContinueClick
        )
    }

}

/**
 * Takes the current names as State and reports edits through callbacks, so it can run with any
 * source of names, not only the view models.
 */
@Composable
fun NameScreen(
    firstNameInput: State<String?>,
    lastNameInput: State<String?>,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    onBackClick: () -> Unit,
    onContinueClick: () -> Unit,
) {

    // Values
    val context = LocalContext.current
    // Seeded once from the observed value on first composition. remember has no key here, so later
    // emissions from firstNameInput do not replace it, and from then on this variable is what the
    // field shows.
    var firstName by remember {
        mutableStateOf(firstNameInput.value ?: "")
    }
    var lastName by remember {
        mutableStateOf(lastNameInput.value ?: "")
    }

    // Variant states
    var firstNameFieldVariant by remember { mutableStateOf(InputFieldVariants.INACTIVE) }
    var lastNameFieldVariant by remember { mutableStateOf(InputFieldVariants.INACTIVE) }
    // These sources are passed to the InputFields so this composable can read focus changes
    // through collectIsFocusedAsState below.
    val firstNameInteractionSource = remember { MutableInteractionSource() }
    val lastNameInteractionSource = remember { MutableInteractionSource() }
    val firstNameFieldIsFocused by firstNameInteractionSource.collectIsFocusedAsState()
    val lastNameFieldIsFocused by lastNameInteractionSource.collectIsFocusedAsState()

    // CtaBox states
    var ctaEnabled by remember { mutableStateOf(false) }

    // Created once and attached to the fields by NameFieldsContent, so focus can be moved in code:
    // first on load, then by the Next key.
    val firstNameFocusRequester = remember { FocusRequester() }
    val lastNameFocusRequester = remember { FocusRequester() }

    // Variant update effects
    LaunchedEffect(firstName, firstNameFieldIsFocused) {
        // The order of the branches decides the result. Empty and unfocused gives INACTIVE, and
        // length is tested before non-empty. For example, 100 characters gives ERROR even while
        // focused, "Ann" gives VALIDATION, and an empty focused field gives FOCUS.
        firstNameFieldVariant = when {
            firstName.isEmpty() && !firstNameFieldIsFocused -> InputFieldVariants.INACTIVE
            firstName.length >= 100                          -> InputFieldVariants.ERROR
            firstName.isNotEmpty()                          -> InputFieldVariants.VALIDATION
            firstNameFieldIsFocused                         -> InputFieldVariants.FOCUS
            else                                            -> InputFieldVariants.INACTIVE
        }
    }

    // Applies the same ordered rules as the first name field, keyed on the last name's text and
    // focus.
    LaunchedEffect(lastName, lastNameFieldIsFocused) {
        lastNameFieldVariant = when {
            lastName.isEmpty() && !lastNameFieldIsFocused -> InputFieldVariants.INACTIVE
            lastName.length >= 100                          -> InputFieldVariants.ERROR
            lastName.isNotEmpty()                          -> InputFieldVariants.VALIDATION
            lastNameFieldIsFocused                         -> InputFieldVariants.FOCUS
            else                                           -> InputFieldVariants.INACTIVE
        }
    }

    // Validation for Continue button
    LaunchedEffect(firstName, lastName) {
        // The bound matches the ERROR threshold above: 99 characters passes and 100 fails. The
        // value is set inside an effect, so it updates only after the composition that changed a
        // name.
        ctaEnabled = firstName != ""
                && firstName.length < 100
                && lastName != ""
                && lastName.length < 100
    }

    // Read here, outside the theme, so the Done handler can drop focus and close the keyboard when
    // the form is not valid.
    val focusManager = LocalFocusManager.current

    DesignSystemTheme {

        // The navbar and the Continue box sit in the scaffold's fixed slots, and paddingValues
        // keeps the scrolling form between them.
        Scaffold(
            topBar = { NavbarContent(context, onBackClick) },
            bottomBar = { CtaBoxContent(context, onContinueClick, ctaEnabled) },
            containerColor = DesignSystemTheme.colors.background.primary
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                // Form content
                Column(
                    modifier = Modifier
                        .padding(
                            start = DesignSystemTheme.spacing.spacing160,
                            top = DesignSystemTheme.spacing.spacing80,
                            end = DesignSystemTheme.spacing.spacing160
                        )
                        .verticalScroll(rememberScrollState())
                ) {
                    // Each change lambda sets the local state before it calls the outer callback,
                    // so the field redraws from local state whatever the caller does with the
                    // value.
                    NameFieldsContent(
                        context = context,
                        firstName = firstName,
                        onFirstNameChanged = { new ->
                            firstName = new
                            onFirstNameChanged(new)
                        },
                        firstNameFieldVariant = firstNameFieldVariant,
                        lastName = lastName,
                        onLastNameChanged = { new ->
                            lastName = new
                            onLastNameChanged(new)
                        },
                        lastNameFieldVariant = lastNameFieldVariant,
                        firstNameFocusRequester = firstNameFocusRequester,
                        lastNameFocusRequester = lastNameFocusRequester,
                        onImeDone = {
                            // Continue when the form is valid, otherwise just dismiss the keyboard
                            if (ctaEnabled) {
                                // ctaEnabled is read when Done is pressed, so the keyboard follows
                                // the same rule as the Continue button.
                                onContinueClick()
                            } else {
                                // Clearing focus also blurs the last name field, which can move
                                // its variant from FOCUS to INACTIVE when it is empty.
                                focusManager.clearFocus()
                            }
                        },
                        firstNameInteractionSource = firstNameInteractionSource,
                        lastNameInteractionSource = lastNameInteractionSource
                    )
                }
            }
        }
    }

    // Request focus to first name field on load
    LaunchedEffect(Unit) {
        // Waits one frame so the focusRequester modifier is attached to the field before
        // requestFocus is called.
        awaitFrame()
        // Reads the local first name, so a name already present on first composition stops the
        // field from grabbing focus.
        if (firstName.isEmpty()) {
            firstNameFocusRequester.requestFocus()
        }
    }
}


// Navbar - modular section
@Composable
private fun NavbarContent(
    context: Context,
    onBackClick: () -> Unit
) {
    // The subtitle passes "1" and "4" to the step string, and the back arrow calls onBackClick.
    Navbar(
        leftIcon = DesignSystemR.drawable.arrow_left_bold,
        title = context.getString(R.string.account_creation_title),
        subtitle = context.getString(R.string.step_x_of_x, "1", "4"),
        onLeftClick = onBackClick
    )
}

// NameFields - modular section
@Composable
private fun NameFieldsContent(
    context: Context,
    firstName: String,
    onFirstNameChanged: (String) -> Unit,
    firstNameFieldVariant: InputFieldVariants,
    lastName: String,
    onLastNameChanged: (String) -> Unit,
    lastNameFieldVariant: InputFieldVariants,
    firstNameFocusRequester: FocusRequester,
    lastNameFocusRequester: FocusRequester,
    onImeDone: () -> Unit,
    firstNameInteractionSource: MutableInteractionSource,
    lastNameInteractionSource: MutableInteractionSource
) {
    // The header comes first, then the first name field, whose Next key moves focus to the last
    // name field through its requester, then the last name field, whose Done key calls onImeDone.
    val theme = DesignSystemTheme
    HeaderWithParagraph(
        header = context.getString(R.string.name_screen_title),
        modifier = Modifier.padding(bottom = theme.spacing.spacing160),
        paragraph = context.getString(R.string.name_screen_description)
    )


    // First Name Field
    InputField(
        value = firstName,
        modifier = Modifier
            .focusRequester(firstNameFocusRequester)
            .padding(bottom = theme.spacing.spacing160),
        label = context.getString(R.string.first_name_field),
        variant = firstNameFieldVariant,
        onValueChange = onFirstNameChanged,
        placeholder = "",
        interactionSource = firstNameInteractionSource,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            autoCorrectEnabled = true,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = { lastNameFocusRequester.requestFocus() }
        )
    )

    // Last Name Field
    InputField(
        value = lastName,
        modifier = Modifier.focusRequester(lastNameFocusRequester),
        label = context.getString(R.string.last_name_field),
        variant = lastNameFieldVariant,
        onValueChange = onLastNameChanged,
        placeholder = "",
        interactionSource = lastNameInteractionSource,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            autoCorrectEnabled = true,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = { onImeDone() }
        )
    )
}

/**
 * Shows the Continue button. Its enabled flag comes from the validity check, and loading is always
 * false here, so the button never shows a loading state.
 */
@Composable
private fun CtaBoxContent(
    context: Context,
    onContinueClick: () -> Unit,
    enabled: Boolean
) {
    CtaBox(
        text = context.getString(R.string.continue_sign_up),
        icon = DesignSystemR.drawable.arrow_right_bold,
        onClick = { onContinueClick() },
        enabled = enabled,
        loading = false
    )
}
