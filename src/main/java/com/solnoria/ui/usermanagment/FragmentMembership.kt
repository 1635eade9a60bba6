/*
 * Shows the signed-in user's account page as a Compose tree hosted in a fragment. The view models
 * feed the screen: the first MembershipScreen overload turns the current user, toast values and
 * subscription state into per-field LiveData and click callbacks, and the second overload observes
 * those and lays out the page. Auth status and view state both drive one shared please-wait
 * dialog. Edit and premium clicks set a flag that triggers a feature refresh on the next resume,
 * and every start sends a fixed token refresh request through a handler taken from serviceScope.
 */
package com.solnoria.ui.usermanagment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.components.ListGroup
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.components.Snackbar
import com.solnoria.components.SnackbarType
import com.solnoria.design_system.R as DesignR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.ctx
import com.solnoria.ext.displayCountryOrNull
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.serviceScope
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.ui.AlertUtils
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.FragmentMenuDirections
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.ui.subscription.BuyPremiumCard
import com.solnoria.ui.subscription.PremiumCard
import com.solnoria.ui.subscription.SubscriptionStatusViewModel
import com.solnoria.user.viewmodels.AuthProcessStatus
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Implements ScreenViewTracker by delegating to Tracker, so startScreenViewObserver and
 * startPhoneOrientationObserver called in onCreateView run on that delegate. The fragment keeps
 * only the refresh flag; all user, toast and loading state comes from the two view models.
 */
class FragmentMembership : Fragment(), ScreenViewTracker by Tracker {

    /**
     * Scoped to the nav_membership_dest navigation graph rather than to this fragment, so one
     * instance is shared by every destination in that graph and outlives this fragment while the
     * graph stays on the back stack. The factory is fetched from Koin when the view model has to
     * be created.
     */
    private val membershipViewModel by navGraphViewModels<MembershipViewModel>(R.id.nav_membership_dest) {
        get<AppViewModelFactory>()
    }

    /**
     * Unlike membershipViewModel, this one is scoped to the fragment itself and is created anew
     * for each new fragment instance.
     */
    private val subscriptionStatusViewModel by viewModels<SubscriptionStatusViewModel> {
        get<AppViewModelFactory>()
    }

    /**
     * Resolved lazily from Koin on first use, which is the first debug log call.
     */
    private val logger: Logger by inject()

    // Set when leaving for a page whose result requires refreshing the features on return.
    private var shouldRefreshOnResume = false

    /**
     * Registers every LiveData observer against viewLifecycleOwner before building the
     * ComposeView. The observers therefore receive values only while the view is at least started
     * and are removed when the view is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        updateThemeAndColor()

        // The dialog is built on first read. Passing it as an argument on the next call reads it,
        // so the dialog is created there, and both observers get the same instance, which lets one
        // observer dismiss what the other showed.
        val pleaseWaitDialog by lazy(LazyThreadSafetyMode.NONE) {
            AlertUtils.createAlertDialog(ctx, R.string.please_wait)
        }

        // Auth status and view state both show or dismiss the same dialog, so the most recent
        // event wins. For example, Processing from auth shows it, and a later Initialized view
        // state hides it even if auth is still processing.
        setupAuthStateObservation(pleaseWaitDialog)

        // View events are only logged here; no event changes the UI.
        setupViewEventObservation()

        setupViewStateObservation(pleaseWaitDialog)

        // The string is the screen name reported for this fragment, and the fragment is passed as
        // the lifecycle the observer follows.
        startScreenViewObserver(
            "FragmentMembership",
            this
        )

        // Passes the orientation current at view creation; later orientation handling belongs to
        // the Tracker delegate.
        startPhoneOrientationObserver(
            resources.configuration.orientation,
            this
        )

        // The ComposeView uses the fragment's context and replaces any XML layout.
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState without an initial value needs a StateFlow, so the first
                // composition uses the flow's current value. Each new value recomposes
                // MembershipScreen with a new snapshot.
                val subscriptionStatusUiState by subscriptionStatusViewModel.state.collectAsState()
                MembershipScreen(subscriptionStatusUiState)
            }
        }
    }

    /**
     * Refreshes only when a click set the flag before leaving. The flag is cleared right after, so
     * exactly one refresh happens per departure. The first resume after creation does nothing
     * because the flag starts false.
     */
    override fun onResume() {
        super.onResume()
        if (shouldRefreshOnResume) {
            membershipViewModel.refreshFeatures()
            shouldRefreshOnResume = false
        }
    }

    /**
     * Runs on every start, including a return from the background, not only the first.
     */
    override fun onStart() {
        super.onStart()

        // Gets TokenRefreshHandler from serviceScope and invokes it as a function with the
        // file-level request object, so each start sends the same request instance.
        serviceScope.get<TokenRefreshHandler>()(
            request
        )
    }

    /**
     * Maps each auth status onto the dialog: Processing shows it, and every other case dismisses
     * it.
     */
    private fun setupAuthStateObservation(pleaseWaitDialog: AlertDialog) {
        membershipViewModel.currentAuthProcessStatus.observe(viewLifecycleOwner) { newAuthProcessStatus ->
            when (newAuthProcessStatus) {
                // An error or a null status is handled like Uninitialized and dismisses the dialog.
                AuthProcessStatus.Processing -> pleaseWaitDialog.show()
                is AuthProcessStatus.Error, AuthProcessStatus.Uninitialized, null -> pleaseWaitDialog.dismiss()
            }
        }
    }

    /**
     * Only logs each event under TAG; nothing else reacts to viewEvent.
     */
    private fun setupViewEventObservation() {
        membershipViewModel.viewEvent.observe(viewLifecycleOwner) { viewEvent ->
            logger.debug(TAG, "ViewEvent is: $viewEvent")
        }
    }

    /**
     * Drives the same dialog from the membership view model's own loading state.
     */
    private fun setupViewStateObservation(pleaseWaitDialog: AlertDialog) {
        membershipViewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState?.let {
                // A null view state is skipped by the let above. Otherwise Initialized hides the
                // dialog and Loading shows it.
                when (viewState) {
                    MembershipViewModel.ViewState.Initialized -> pleaseWaitDialog.dismiss()
                    MembershipViewModel.ViewState.Loading -> pleaseWaitDialog.show()
                }
            }
        }
    }

    /**
     * Adapts view model data for the renderer below. Each time this runs, including every
     * subscription state change, it creates fresh MutableLiveData holders and adds a new observer
     * on currentUser for the view lifecycle. That observer receives the current user at once if
     * the view is started, and again on each change, and fills those holders.
     */
    @Composable
    fun MembershipScreen(subscriptionStatusUiState: SubscriptionStatusViewModel.SubscriptionStatusUiState) {
        // Separate holders let the renderer observe each field on its own. They stay unset, read
        // as null by the renderer, until a non-null user arrives.
        val firstName = MutableLiveData<String>()
        val lastName = MutableLiveData<String>()
        val emailAddress = MutableLiveData<String>()
        val country = MutableLiveData<String>()
        val userId = MutableLiveData<String>()
        val externalIdentityProviders = MutableLiveData<List<String>>()
        // Read from the snapshot passed in, so these are plain Booleans. A change reaches the
        // screen only through recomposition driven by setContent.
        val hasSubscription = subscriptionStatusUiState.hasSubscription
        val canBuySubscription = subscriptionStatusUiState.canBuySubscription

        // A null user leaves every holder unchanged. The screen keeps whatever values it already
        // shows, or nulls on the first pass.
        membershipViewModel.currentUser.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                firstName.value = user.name
                lastName.value = user.lastName
                emailAddress.value = user.email
                // A user without a displayable country shows an empty string instead of null.
                country.value = user.displayCountryOrNull() ?: ""
                // Shows only the first eight characters of the id's string form, so an id of
                // "1234abcd-ef56-..." displays as "1234abcd". An id string shorter than eight
                // characters makes substring throw.
                userId.value = user.id.toString().substring(0, 8)
                externalIdentityProviders.value = user.externalIdentityProviders
            }
        }

        // Passed through as LiveData; the renderer treats a null or unset value as false.
        val shouldShowAddGoogleToAccount = membershipViewModel.shouldShowAddGoogleToAccount

        // The four toast values are passed as LiveData so the snackbar updates without this
        // function running again.
        val showToast = membershipViewModel.toastValues.showToast
        val snackbarType = membershipViewModel.toastValues.snackbarType
        val toastTitle = membershipViewModel.toastValues.toastTitle
        val toastSubtitle = membershipViewModel.toastValues.toastSubtitle

        // Wires the view model actions into the renderer's callbacks; the renderer itself only
        // observes LiveData and calls these lambdas.
        MembershipScreen(
            firstName = firstName,
            lastName = lastName,
            email = emailAddress,
            country = country,
            userId = userId,
            externalIdentityProviders = externalIdentityProviders,
            hasSubscription = hasSubscription,
            canBuySubscription = canBuySubscription,
            shouldShowAddGoogleToAccount = shouldShowAddGoogleToAccount,
            showToast = showToast,
            snackbarType = snackbarType,
            toastTitle = toastTitle,
            toastSubtitle = toastSubtitle,
            onToastDismissed = { membershipViewModel.dismissToast() },
            onEditAccountClick = {
                shouldRefreshOnResume = true

                val activity = requireActivity() as? AppCompatActivity
                if (activity != null) {
                    // Clears the activity's support action bar before the edit page is launched.
                    // If the activity is not an AppCompatActivity, nothing is launched, but the
                    // refresh flag set above stays true.
                    activity.setSupportActionBar(null)
                    // The edit page takes the activity itself, and on the next resume the flag set
                    // above triggers refreshFeatures.
                    membershipViewModel.launchEditPage(activity)
                }
            },
            onLogout = { membershipViewModel.logout(true) },
            onAddGoogleClick = {
                membershipViewModel.addGoogleToAccount(
                    requireContext()
                )
            },
            onNavigateUp = { findNavController().navigateUp() },
            onGoPremiumClick = {
                shouldRefreshOnResume = true
                logger.debug(TAG, "go premium button clicked")
                NavHostFragment.findNavController(this).navigateWithAnim(
                    FragmentMenuDirections.globalNavigateToSubscriptionGraphDestNoDeviceActivation(null)
                )
            }
        )
    }

    /**
     * Renders the account page from observed LiveData and plain values. It holds no state of its
     * own beyond Compose state, and every user action goes out through the callback parameters.
     */
    @Composable
    fun MembershipScreen(
        firstName: LiveData<String>,
        lastName: LiveData<String>,
        email: LiveData<String>,
        country: LiveData<String>,
        userId: LiveData<String>,
        externalIdentityProviders: LiveData<List<String>>,
        hasSubscription: Boolean,
        canBuySubscription: Boolean,
        shouldShowAddGoogleToAccount: LiveData<Boolean>,
        showToast: LiveData<Boolean>,
        snackbarType: LiveData<SnackbarType>,
        toastTitle: LiveData<Int?>,
        toastSubtitle: LiveData<Int?>,
        onToastDismissed: () -> Unit,
        onEditAccountClick: () -> Unit,
        onLogout: () -> Unit,
        onAddGoogleClick: () -> Unit,
        onNavigateUp: () -> Unit,
        onGoPremiumClick: () -> Unit
    ) {
        // Default values apply until each LiveData emits: the toast stays hidden with ERROR
        // styling, and every other value is null.
        val toastVisible by showToast.observeAsState(false)
        val toastType by snackbarType.observeAsState(SnackbarType.ERROR)
        val toastTitleRes by toastTitle.observeAsState()
        val toastSubtitleRes by toastSubtitle.observeAsState()
        // Left nullable; the Google offer below checks it with "== true", so null counts as false.
        val showAddGoogleToAccount by shouldShowAddGoogleToAccount.observeAsState()
        val firstNameValue by firstName.observeAsState()
        val lastNameValue by lastName.observeAsState()
        val emailValue by email.observeAsState()
        val countryValue by country.observeAsState()
        val userIdValue by userId.observeAsState()

        // The scaffold supplies the back button and title, and only its top padding is applied to
        // the content Box.
        DesignSystemTheme {
            SolnoriaScaffold(
                title = stringResource(R.string.account),
                containerColor = DesignSystemTheme.colors.background.primary,
                showBackButton = true,
                onBackClick = onNavigateUp
            ) { paddingValues ->
                Box(modifier = Modifier.padding(top = paddingValues.calculateTopPadding())) {
                    // The scrolling column holds the whole page, with horizontal padding applied
                    // inside the scroll area.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                            .fillMaxSize()
                    ) {
                        // Header block: avatar, full name and plan label, centred.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = DesignSystemTheme.spacing.spacing240),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing480))

                            // A 56 dp circle filled with the theme's red, with the user icon inset
                            // by the padding.
                            Box(
                                modifier = Modifier
                                    .size(56.dp)
                                    .clip(CircleShape)
                                    .background(DesignSystemTheme.colors.colors.redWCAG)
                                    .padding(DesignSystemTheme.spacing.spacing120)
                            ) {
                                Icon(
                                    painter = painterResource(DesignR.drawable.user_bold),
                                    contentDescription = null,
                                    modifier = Modifier.size(DesignSystemTheme.spacing.spacing320),
                                    tint = DesignSystemTheme.colors.core.neutral.white
                                )
                            }

                            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing240))

                            // Observed, so it recomposes when the user loads. An unset name is
                            // interpolated as the text "null".
                            Text(
                                text = "$firstNameValue $lastNameValue",
                                color = DesignSystemTheme.colors.labels.primary,
                                style = DesignSystemTheme.typography.headerXsBold
                            )

                            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing120))

                            // The plan label follows hasSubscription only; canBuySubscription does
                            // not affect it.
                            Text(
                                text = if (hasSubscription) {
                                    stringResource(R.string.premium_user)
                                } else {
                                    stringResource(R.string.free_user)
                                },
                                color = DesignSystemTheme.colors.labels.secondary,
                                style = DesignSystemTheme.typography.paragraphS
                            )
                        }

                        // The two flags select the card. false and true shows the buy card, true
                        // with either value shows the premium card, and false and false shows
                        // neither.
                        if (!hasSubscription && canBuySubscription) {
                            BuyPremiumCard(onGoPremiumClick)
                        }

                        if (hasSubscription) {
                            PremiumCard()
                        }

                        // A null or unset provider list counts as empty. Names are matched
                        // exactly, so "google" would not match "Google".
                        val providers = externalIdentityProviders.observeAsState().value ?: emptyList()
                        // Rows are appended in a fixed order: Azure, then Google (connected or
                        // offer), then Apple in the ListGroup argument. For example, ["Apple",
                        // "Google"] gives a Google row followed by an Apple row.
                        var providerItems = emptyList<@Composable () -> Unit>()
                        if (providers.contains("AzureADSolnoria")) {
                            providerItems = providerItems + {
                                MenuItem(
                                    title = stringResource(R.string.connected_provider_azure),
                                    leading = {
                                        Icon(
                                            painter = painterResource(DesignR.drawable.microsoft_logo),
                                            contentDescription = null
                                        )
                                    }
                                )
                            }
                        }
                        // A connected Google row takes precedence. The connect offer appears only
                        // when "Google" is absent and the offer flag is true.
                        if (providers.contains("Google")) {
                            providerItems = providerItems + {
                                MenuItem(
                                    title = stringResource(R.string.connected_provider_google),
                                    leading = {
                                        Icon(
                                            painter = painterResource(DesignR.drawable.google_logo),
                                            contentDescription = null
                                        )
                                    }
                                )
                            }
                        } else if (showAddGoogleToAccount == true) {
                            // This offer is the only clickable provider row; tapping it calls
                            // onAddGoogleClick.
                            providerItems = providerItems + {
                                MenuItem(
                                    title = stringResource(R.string.connect_provider_google),
                                    subtitle = stringResource(R.string.log_in_faster),
                                    leading = {
                                        Icon(
                                            painter = painterResource(DesignR.drawable.google_logo),
                                            contentDescription = null
                                        )
                                    },
                                    trailing = {
                                        Icon(
                                            painter = painterResource(DesignR.drawable.caret_right_bold),
                                            contentDescription = null
                                        )
                                    },
                                    onClick = onAddGoogleClick,
                                    backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary
                                )
                            }
                        }

                        // The Apple row is appended inside the argument and not stored in
                        // providerItems. With no providers and no Google offer, ListGroup receives
                        // an empty list.
                        ListGroup(
                            if (providers.contains("Apple")) {
                                providerItems + {
                                    MenuItem(
                                        title = stringResource(R.string.connected_provider_apple),
                                        leading = {
                                            Icon(
                                                painter = painterResource(DesignR.drawable.apple_logo),
                                                contentDescription = null
                                            )
                                        }
                                    )
                                }
                            } else {
                                providerItems
                            }
                        )

                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing320))

                        // A single-row group; tapping it calls onEditAccountClick, which also
                        // marks the screen for a refresh on return.
                        ListGroup(
                            listOf<@Composable () -> Unit>(
                                {
                                    MenuItem(
                                        title = stringResource(R.string.edit_account),
                                        trailing = {
                                            Icon(
                                                painter = painterResource(DesignR.drawable.caret_right_bold),
                                                contentDescription = null
                                            )
                                        },
                                        onClick = onEditAccountClick,
                                        backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary
                                    )
                                }
                            )
                        )

                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing240))

                        Text(
                            text = stringResource(R.string.account_id),
                            style = DesignSystemTheme.typography.captionM,
                            color = DesignSystemTheme.colors.labels.primary,
                            modifier = Modifier.padding(
                                start = DesignSystemTheme.spacing.spacing160,
                                bottom = DesignSystemTheme.spacing.spacing120
                            )
                        )

                        // Shows the email and the eight-character id from the adapter. Both are
                        // null until a user has been delivered.
                        ListGroup(
                            listOf<@Composable () -> Unit>(
                                {
                                    MenuItem(
                                        title = stringResource(R.string.email),
                                        trailingText = emailValue,
                                        backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary
                                    )
                                },
                                {
                                    MenuItem(
                                        title = stringResource(R.string.user_id),
                                        trailingText = userIdValue,
                                        backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary
                                    )
                                }
                            )
                        )

                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing240))

                        Text(
                            text = stringResource(R.string.personal_information),
                            style = DesignSystemTheme.typography.captionM,
                            color = DesignSystemTheme.colors.labels.primary,
                            modifier = Modifier.padding(
                                start = DesignSystemTheme.spacing.spacing160,
                                bottom = DesignSystemTheme.spacing.spacing120
                            )
                        )

                        // Each row shows the observed field as trailing text. Country may be the
                        // empty string set when no display country exists.
                        ListGroup(
                            listOf<@Composable () -> Unit>(
                                {
                                    MenuItem(
                                        title = stringResource(R.string.first_name),
                                        trailingText = firstNameValue,
                                        backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary
                                    )
                                },
                                {
                                    MenuItem(
                                        title = stringResource(R.string.last_name_field),
                                        trailingText = lastNameValue,
                                        backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary
                                    )
                                },
                                {
                                    MenuItem(
                                        title = stringResource(R.string.country),
                                        trailingText = countryValue,
                                        backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary
                                    )
                                }
                            )
                        )

                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing320))

                        // Logout is the only row in danger colour, and it calls onLogout directly
                        // with no confirmation step.
                        ListGroup(
                            listOf<@Composable () -> Unit>(
                                {
                                    MenuItem(
                                        title = stringResource(R.string.logout),
                                        titleColor = DesignSystemTheme.colors.status.danger.label.opaque,
                                        onClick = onLogout,
                                        backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary
                                    )
                                }
                            )
                        )

                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing240))
                    }

                    // Declared after the scroll column in the same Box, so the snackbar draws on
                    // top of the content and is pinned to the bottom centre.
                    Box(
                        modifier = Modifier
                            .padding(
                                bottom = DesignSystemTheme.spacing.spacing80,
                                start = DesignSystemTheme.spacing.spacing160,
                                end = DesignSystemTheme.spacing.spacing160,
                                top = paddingValues.calculateTopPadding()
                            )
                            .align(Alignment.BottomCenter)
                    ) {
                        // The title and subtitle are joined by a newline, and each missing
                        // resource falls back to the matching unknown-error string. A title with a
                        // null subtitle therefore shows the title over the generic description.
                        // The action calls onToastDismissed, which is wired to dismissToast.
                        Snackbar(
                            visible = toastVisible,
                            text = stringResource(toastTitleRes ?: R.string.error_toast_unknown_error_title) + "\n" +
                                stringResource(toastSubtitleRes ?: R.string.error_toast_unknown_error_description),
                            type = toastType,
                            onAction = { onToastDismissed() }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The log tag is "SolnoriaApp" followed by the fragment's simple class name.
 */
private val TAG = "SolnoriaApp${FragmentMembership::class.simpleName}"

/**
 * Built once when the file's top-level properties are initialised and reused for every onStart
 * call in every instance of the fragment.
 */
private val request = TokenRefreshRequest(true, null)
