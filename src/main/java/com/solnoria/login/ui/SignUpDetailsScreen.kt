/*
 * Builds the country-selection step of sign-up. The SignUpDetailsScreen class reads the country
 * LiveData and entries from SignupViewModel and passes them to the top-level composable of the
 * same name. It also passes a callback that writes each pick back through setCountry. That
 * composable keeps the sorted list, local selection, search text and field variant in remembered
 * state, filters rows through CountrySelector, and shows SignInViewModel's toast as an error
 * snackbar. Continue works only while a country is selected and before it has been pressed once.
 */
package com.solnoria.login.ui

import androidx.compose.runtime.Composable
import com.solnoria.login.Country
import com.solnoria.login.SignInViewModel
import com.solnoria.login.SignupViewModel
import com.solnoria.ui.launch.ActivityLaunchNavigation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import com.solnoria.R
import com.solnoria.components.ButtonSingleSelection
import com.solnoria.components.ButtonSingleSelectionVariants
import com.solnoria.components.CtaBox
import com.solnoria.components.HeaderWithParagraph
import com.solnoria.components.Navbar
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SearchField
import com.solnoria.components.SearchFieldVariants
import com.solnoria.components.Snackbar
import com.solnoria.components.SnackbarType
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ui.launch.ActivityLaunchNavigation.SignUpDetailsSource
import kotlin.enums.EnumEntries
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
class SignUpDetailsScreen(
    private val signInViewModel: SignInViewModel,
    private val signupViewModel: SignupViewModel,
) {

    /**
     * Passed as a function reference so the composable never touches SignupViewModel directly.
     */
    private fun onCountrySelected(country: Country) {
        signupViewModel.setCountry(country)
    }

    @Composable
    fun SignUpDetailsScreen(
        onBack: () -> Unit,
        onContinue: () -> Unit,
        source: ActivityLaunchNavigation.SignUpDetailsSource,
    ) {
        val selectedCountry = signupViewModel.country
        val countries = signupViewModel.countries

        // This resolves to the top-level overload, not to itself, because the parameter lists
        // differ.
        SignUpDetailsScreen(
            selectedCountry,
            countries,
            ::onCountrySelected,
            signInViewModel,
            source,
            onBack = onBack,
            onContinue = onContinue,
        )
    }
}

@Composable
fun CountrySelector(
	countries: List<Country>,
	selectedCountry: Country? = null,
	onCountrySelected: (Country) -> Unit,
	searchText: String
) {
	// Blank text, including whitespace only, shows the whole list. Otherwise rows are kept by a
	// case-insensitive substring match on the localized name; for example, "an" keeps names
	// containing "An" or "an".
	val filteredCountries = when {
		searchText.isBlank() -> countries
		else -> countries.filter {
			it.getLocalizedName().contains(searchText, ignoreCase = true)
		}
	}
	LazyColumn {
		// Rows are keyed by country.code so they keep their state when filtering removes or
		// reorders items; codes must be unique or LazyColumn throws.
		items(
			items = filteredCountries,
			key = { country: Country -> country.code }
		) { country: Country ->
			Column(modifier = Modifier) {
				ButtonSingleSelection(
					country.getLocalizedName(),
					when (country) {
						// when compares with equals against the selected country, so a null
						// selection leaves every row unselected.
						selectedCountry -> ButtonSingleSelectionVariants.SELECTED
						else -> ButtonSingleSelectionVariants.UNSELECTED
					},
					false,
					onClick = { onCountrySelected(country) }
				)
				SolnoriaHorizontalDivider()
			}
		}
		// The trailing spacer keeps the last row clear of the navigation bar.
		item {
			Spacer(modifier = Modifier.navigationBarsPadding())
		}
	}
}

@Composable
fun SignUpDetailsScreen(
	initialCountry: LiveData<Country?>,
	availableCountries: EnumEntries<Country>,
	onCountrySelected: (Country) -> Unit,
	model: SignInViewModel,
	source: SignUpDetailsSource,
	onBack: () -> Unit,
	onContinue: () -> Unit
) {
	var showToast by remember { mutableStateOf(false) }
	// This becomes false on the first Continue tap and is not reset here, so a second tap cannot
	// call onContinue again.
	var isContinueEnabled by remember { mutableStateOf(true) }
	val context = LocalContext.current
	// The toast lives in SignInViewModel's LiveData; observeAsState recomposes on each change and
	// starts hidden.
	val toastEvent by model.toastValues.showToast.observeAsState(false)
	val toastTitle by model.toastValues.toastTitle.observeAsState()
	val toastSubtitle by model.toastValues.toastSubtitle.observeAsState()
	val compositeDisposable = remember { CompositeDisposable() }
	// DisposableEffect(Unit) runs once per entry into composition, so the disposable is released
	// when the screen leaves.
	DisposableEffect(Unit) {
		onDispose { compositeDisposable.dispose() }
	}
	// The list is sorted by localized name only on first composition; remember keeps that order on
	// later recompositions.
	var countries by remember { mutableStateOf(availableCountries.toList().sortedBy { it.getLocalizedName() }) }
	// The preselected country is moved to the top of the list
	if (initialCountry.value != null) {
		// This runs on every recomposition while a country is set. Removing the entry before
		// prepending it prevents duplicates; for example, [A, B, C] with B preset becomes [B, A,
		// C] and stays so.
		countries = listOf(initialCountry.value!!) + countries.filter { it != initialCountry.value!! }
	}
	// Only the initial value is read, so later LiveData changes do not move the local selection.
	var selectedCountry by remember { mutableStateOf(initialCountry.value) }
	var searchText by remember { mutableStateOf("") }
	var searchFieldVariant by remember { mutableStateOf(SearchFieldVariants.INACTIVE) }
	val interactionSource = remember { MutableInteractionSource() }
	val searchFieldIsFocused by interactionSource.collectIsFocusedAsState()
	// Reruns when the text or focus changes. Focus or non-empty text gives POPULATED, and empty
	// text without focus gives INACTIVE; for example, "fr" typed and then blurred stays POPULATED.
	LaunchedEffect(searchText, searchFieldIsFocused) {
		searchFieldVariant = when {
			searchText.isEmpty() && !searchFieldIsFocused -> SearchFieldVariants.INACTIVE
			searchFieldIsFocused -> SearchFieldVariants.POPULATED
			searchText.isNotEmpty() && !searchFieldIsFocused -> SearchFieldVariants.POPULATED
			else -> SearchFieldVariants.INACTIVE
		}
	}
	val focusManager = LocalFocusManager.current
	DesignSystemTheme {
		Scaffold(
			topBar = {
				Navbar(
					leftIcon = DesignSystemR.drawable.arrow_left_bold,
					title = when {
						// The title and step subtitle appear only for the EMAIL source, and the
						// step numbers are fixed at two of four.
						source == SignUpDetailsSource.EMAIL -> context.getString(R.string.account_creation_title)
						else -> null
					},
					subtitle = when {
						source == SignUpDetailsSource.EMAIL -> context.getString(R.string.step_x_of_x, "2", "4")
						else -> null
					},
					onLeftClick = {
						model.dismissToast()
						onBack()
					}
				)
			},
			bottomBar = {
				CtaBox(
					text = context.getString(R.string.continue_sign_up),
					icon = DesignSystemR.drawable.arrow_right_bold,
					enabled = selectedCountry != null && isContinueEnabled,
					onClick = {
						isContinueEnabled = false
						showToast = true
						onContinue()
					}
				)
			},
			containerColor = DesignSystemTheme.colors.background.primary
		) { paddingValues ->
			Box(modifier = Modifier.padding(paddingValues)) {
				// The content column sits inside the scaffold padding. The snackbar box comes
				// after it, so it is drawn on top of the list.
				Column(
					modifier = Modifier
						.padding(
							start = DesignSystemTheme.spacing.spacing160,
							top = DesignSystemTheme.spacing.spacing80,
							end = DesignSystemTheme.spacing.spacing160
						)
						.fillMaxSize()
				) {
					HeaderWithParagraph(
						header = context.getString(R.string.country_screen_title),
						paragraph = context.getString(R.string.country_screen_description)
					)
					SearchField(
						value = searchText,
						state = searchFieldVariant,
						placeholder = context.getString(R.string.search),
						modifier = Modifier
							.fillMaxWidth()
							.padding(
								top = DesignSystemTheme.spacing.spacing160,
								bottom = DesignSystemTheme.spacing.spacing80
							),
						interactionSource = interactionSource,
						onValueChange = { it: String -> searchText = it }
					)
					// On a pick, the selection updates locally and upstream, and focus is cleared
					// so the keyboard closes and an empty search field can return to INACTIVE.
					CountrySelector(
						countries = countries,
						selectedCountry = selectedCountry,
						onCountrySelected = { country: Country ->
							selectedCountry = country
							onCountrySelected(country)
							focusManager.clearFocus()
						},
						searchText = searchText
					)
				}
				// Aligned TopCenter in the outer Box, so the snackbar floats over the header
				// instead of pushing content down.
				Box(
					modifier = Modifier
						.padding(
							start = DesignSystemTheme.spacing.spacing160,
							top = paddingValues.calculateTopPadding(),
							end = DesignSystemTheme.spacing.spacing160,
							bottom = DesignSystemTheme.spacing.spacing80
						)
						.align(Alignment.TopCenter)
				) {
					// A missing title or subtitle falls back to the generic unknown-error strings.
					// The action only dismisses the toast in the view model, which hides the
					// snackbar through toastEvent.
					Snackbar(
						visible = toastEvent,
						type = SnackbarType.ERROR,
						textRes = toastTitle
							?: R.string.error_toast_unknown_error_title,
						actionTextRes = toastSubtitle
							?: R.string.error_toast_unknown_error_description,
						onAction = { model.dismissToast() }
					)
				}
			}
		}
	}
}
