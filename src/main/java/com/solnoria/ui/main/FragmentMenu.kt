/*
 * Builds the app's main menu as a Fragment whose view is a ComposeView, and routes each menu tap
 * to a navigation destination. onCreateView registers a back handler that finishes the activity,
 * copies non-null users from UserViewModel into a local LiveData, and composes the screen from
 * SubscriptionStatusViewModel's state flow. The stateful MenuScreen overload turns user,
 * subscription and alarm-lock data into plain values and navigation lambdas. The stateless
 * overload only lays them out. Handlers that open subscription-related screens set
 * shouldRefreshOnResume, so onResume asks UserViewModel to refresh features once when the user
 * comes back.
 */
package com.solnoria.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.theme.DesignSystemTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import com.braze.jetpackcompose.banners.Banner
import com.solnoria.R
import com.solnoria.braze.SolnoriaBrazeService
import com.solnoria.communication.FeatureKey
import com.solnoria.components.BorderButtonDefaults
import com.solnoria.components.ListGroup
import com.solnoria.components.MenuItem
import com.solnoria.components.Tile
import com.solnoria.components.TileAction
import com.solnoria.components.TileType
import com.solnoria.components.TileVariant
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.designSystemClickable
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.serviceScope
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.settingsalarm.AlarmsViewModel
import com.solnoria.ui.subscription.BuyPremiumCard
import com.solnoria.ui.subscription.PremiumCard
import com.solnoria.ui.subscription.SubscriptionStatusViewModel
import com.solnoria.user.model.User
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.utility.isAlpha
import org.koin.android.ext.android.get
import com.solnoria.design_system.theme.onAccentColor
import com.solnoria.design_system.theme.primaryTextColor
import com.solnoria.design_system.theme.roundedCard
import com.solnoria.design_system.theme.screenBackgroundColor
import com.solnoria.design_system.theme.secondaryTextColor
import com.solnoria.design_system.theme.surfaceColor
// ── Menu item icons ───────────────────────────────────────────────────────────

@Composable
private fun renderRightCaretIcon1() {
    // Draws the 16dp caret_right chevron from the app drawables, tinted with the theme's primary
    // label colour. renderRightCaretIcon2 through renderRightCaretIcon8 draw the same thing. The
    // menu below draws its own chevrons from the design-system drawables, tinted with
    // primaryTextColor.
    val theme = DesignSystemTheme
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.colors.labels.primary
    )
}

/**
 * Draws a circular badge. The Box takes its size from BorderButtonDefaults.getTotalSize for the
 * current theme and is filled with the tertiary fill colour in a CircleShape. Because the shape is
 * passed to background rather than to clip, only the fill is round and the Box bounds stay square.
 * The camera glyph is centred and sized by whatever
 * BorderButtonDefaults.getIconContainerTouchFollower returns for the theme, an empty Modifier and
 * 20.dp.
 */
@Composable
private fun renderCameraRow() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.colors.fills.tertiary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The "Left Icon" description is what accessibility services announce for this glyph, so
        // it is not treated as decorative.
        Icon(
            painter = painterResource(R.drawable.camera_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.colors.labels.primary
        )
    }
}

/**
 * Uses the same circular badge layout as renderCameraRow with the map_pin_bold glyph. Size and
 * fill come from the same BorderButtonDefaults calls, so a change there affects every badge helper
 * in this file.
 */
@Composable
private fun renderMapPinRow() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.colors.fills.tertiary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.map_pin_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.colors.labels.primary
        )
    }
}

/**
 * Draws the circular badge with the sliders_fill glyph. It is the only badge here that uses a
 * fill-style drawable instead of a bold one.
 */
@Composable
private fun renderSlidersRow() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.colors.fills.tertiary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.sliders_fill),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.colors.labels.primary
        )
    }
}

/**
 * Identical to renderRightCaretIcon1. A change to the chevron size or tint has to be repeated in
 * each numbered copy.
 */
@Composable
private fun renderRightCaretIcon2() {
    val theme = DesignSystemTheme
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.colors.labels.primary
    )
}

/**
 * Draws a rounded tile rather than a circle. The Box fills all the space its parent allows, and
 * the tertiary fill uses the theme's medium radius. Because background comes before padding in the
 * modifier chain, the fill covers the padded area and the spacing80 inset applies only to the
 * content. The icon sits top-start with no size modifier, so it uses the drawable's own size. Its
 * null content description leaves it out of accessibility announcements.
 */
@Composable
private fun renderBluetoothBox() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.colors.fills.tertiary, RoundedCornerShape(theme.radius.m))
            .padding(theme.spacing.spacing80),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(R.drawable.bluetooth_bold),
            contentDescription = null,
            tint = theme.colors.labels.primary
        )
    }
}

/**
 * A third copy of the 16dp primary-label chevron.
 */
@Composable
private fun renderRightCaretIcon3() {
    val theme = DesignSystemTheme
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.colors.labels.primary
    )
}

/**
 * Draws the circular badge with the gauge glyph. The speed assistant item further down uses a
 * gauge icon too, but from the design-system drawable set.
 */
@Composable
private fun renderGaugeRow() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.colors.fills.tertiary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.gauge_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.colors.labels.primary
        )
    }
}

/**
 * Uses the same rounded, padded tile layout as renderBluetoothBox with the credit card glyph,
 * placed top-start at its intrinsic size.
 */
@Composable
private fun renderCreditCardBox() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.colors.fills.tertiary, RoundedCornerShape(theme.radius.m))
            .padding(theme.spacing.spacing80),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(R.drawable.credit_card_bold),
            contentDescription = null,
            tint = theme.colors.labels.primary
        )
    }
}

/**
 * A fourth copy of the trailing chevron, with the same 16dp size and primary label tint.
 */
@Composable
private fun renderRightCaretIcon4() {
    val theme = DesignSystemTheme
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.colors.labels.primary
    )
}

/**
 * Draws the circular badge with the question mark glyph.
 */
@Composable
private fun renderQuestionRow() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.colors.fills.tertiary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.question_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.colors.labels.primary
        )
    }
}

/**
 * A fifth copy of the trailing chevron.
 */
@Composable
private fun renderRightCaretIcon5() {
    val theme = DesignSystemTheme
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.colors.labels.primary
    )
}

/**
 * Draws the circular badge with the warning glyph.
 */
@Composable
private fun renderWarningRow() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.colors.fills.tertiary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.warning_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.colors.labels.primary
        )
    }
}

/**
 * A sixth copy of the trailing chevron.
 */
@Composable
private fun renderRightCaretIcon6() {
    val theme = DesignSystemTheme
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.colors.labels.primary
    )
}

/**
 * A seventh copy of the trailing chevron.
 */
@Composable
private fun renderRightCaretIcon7() {
    val theme = DesignSystemTheme
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.colors.labels.primary
    )
}

/**
 * Draws the circular badge with the siren glyph.
 */
@Composable
private fun renderSirenRow() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.colors.fills.tertiary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.siren_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.colors.labels.primary
        )
    }
}

/**
 * Draws the circular badge with the info glyph.
 */
@Composable
private fun renderInfoRow() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.colors.fills.tertiary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.info_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.colors.labels.primary
        )
    }
}

/**
 * Draws exactly what renderSirenRow draws. Editing one does not change the other.
 */
@Composable
private fun renderSirenRowAlt() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.colors.fills.tertiary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.siren_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.colors.labels.primary
        )
    }
}

/**
 * The eighth and last copy of the trailing chevron.
 */
@Composable
private fun renderRightCaretIcon8() {
    val theme = DesignSystemTheme
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.colors.labels.primary
    )
}

/**
 * The members of ScreenViewTracker are forwarded to Tracker through Kotlin interface delegation,
 * which is where startScreenViewObserver and startPhoneOrientationObserver used below are
 * resolved. All three view models are fragment-scoped through viewModels, so they live as long as
 * this fragment instance, not its view.
 */
class FragmentMenu : Fragment(), ScreenViewTracker by Tracker {

    /**
     * Set just before navigating to screens where features or subscription may change, and cleared
     * in onResume after the refresh. It starts false, so the first resume after creation triggers
     * no refresh. It is a plain field, so it survives view recreation while the fragment instance
     * is kept on the back stack.
     */
    private var shouldRefreshOnResume = false

    /**
     * The factory lambda runs lazily on first access, and only when the view model is first
     * created. It fetches AppViewModelFactory from Koin through get. The next two view models use
     * the same factory.
     */
    private val userViewModel: UserViewModel by viewModels { get<AppViewModelFactory>() }
    private val alarmsViewModel: AlarmsViewModel by viewModels { get<AppViewModelFactory>() }
    private val subscriptionStatusViewModel: SubscriptionStatusViewModel by viewModels { get<AppViewModelFactory>() }
    /**
     * Injected lazily from serviceScope. It is read only during composition, to check which banner
     * placement ids are active.
     */
    private val solnoriaBrazeService: SolnoriaBrazeService by serviceScope.inject()

    /**
     * Holds the last non-null user from UserViewModel. The stateful MenuScreen reads it through
     * observeAsState, and its value is null until the first user arrives.
     */
    private val user: MutableLiveData<User> = MutableLiveData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        updateThemeAndColor()
        // Passes the literal screen name "FragmentMenu" and this fragment to the delegated
        // tracker. Renaming the class does not change the tracked name.
        startScreenViewObserver("FragmentMenu", this)
        // Passes the orientation from the current configuration, so the value reflects how the
        // screen was built when this view was created.
        startPhoneOrientationObserver(resources.configuration.orientation, this)

        // The callback is enabled from the start and bound to viewLifecycleOwner, so it is removed
        // when this view is destroyed and re-added each time a view is created. Back on the menu
        // therefore finishes the host activity instead of popping the navigation stack. If the
        // fragment has no activity, the safe calls skip registration.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        })

        // Null emissions are dropped by the let, so a user already on screen stays shown if
        // currentUser later turns null. Inside the lambda, user is the emitted value and this.user
        // is the fragment's LiveData.
        userViewModel.currentUser.observe(viewLifecycleOwner) { user ->
            user?.let { this.user.value = it }
        }

        // A fresh ComposeView is built on every onCreateView. collectAsState recomposes MenuScreen
        // whenever the subscription state flow emits. User changes reach the composition
        // separately through the LiveData.
        return ComposeView(requireContext()).apply {
            setContent {
                val state by subscriptionStatusViewModel.state.collectAsState()
                MenuScreen(state)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs at most once per navigation round trip. Example: tapping the subscription tile sets
        // the flag and navigates away; popping back resumes this fragment, refreshFeatures runs,
        // and the flag resets, so a later resume without another such tap does nothing.
        if (shouldRefreshOnResume) {
            userViewModel.refreshFeatures()
            shouldRefreshOnResume = false
        }
    }

    /**
     * Adapts view-model state into the stateless overload below, so the layout never touches view
     * models or navigation directly. It runs again whenever the subscription state or the observed
     * user changes.
     */
    @Composable
    fun MenuScreen(state: SubscriptionStatusViewModel.SubscriptionStatusUiState) {
        val currentUser by user.observeAsState()
        // Resolved on every composition from the fragment. It requires this fragment to sit inside
        // a NavHostFragment, and the navigation library throws otherwise.
        val navController = NavHostFragment.findNavController(this)
        val hasSubscription = state.hasSubscription
        val canBuySubscription = state.canBuySubscription
        val name = currentUser?.name
        val lastName = currentUser?.lastName
        // Null until a user has arrived, so the other overload shows a blank name rather than the
        // text "null".
        val fullName = currentUser?.let { "$name $lastName" }
        // onSubscription, onAlarms, onMembership, onSubscriptionGraph and the locked branch of
        // onSpeedLimit set shouldRefreshOnResume before leaving. The display, devices,
        // permissions, help, trips, road pricing, trip recording and speed sign detector handlers
        // do not. Both alarm flags query the same PoiType.SPEED_LIMITED_ROAD and are computed each
        // time this composable runs. All three show flags come from isAlpha(), so in a build where
        // isAlpha() is false the second list holds only help and permissions.
        MenuScreen(
            fullName = fullName,
            hasSubscription = hasSubscription,
            canBuySubscription = canBuySubscription,
            onSubscription = {
                shouldRefreshOnResume = true
                navController.navigateWithAnim(R.id.nav_graph_subscription_dest)
            },
            onAlarms = {
                shouldRefreshOnResume = true
                navController.navigateWithAnim(R.id.nav_settingsAlarms_dest)
            },
            onSpeedLimit = {
                if (alarmsViewModel.isLockedDueToMissingSubscriptionButPurchasable(PoiType.SPEED_LIMITED_ROAD)) {
                    // Taken when speed-limited-road alarms are locked but can be bought. The
                    // subscription graph opens with the SPEED_LIMITS feature key, and the flag
                    // makes features re-read when the menu resumes. onSubscriptionGraph opens the
                    // same destination with a null key.
                    shouldRefreshOnResume = true
                    navController.navigateWithAnim(
                        FragmentMenuDirections.globalNavigateToSubscriptionGraphDestNoDeviceActivation(
                            FeatureKey.SPEED_LIMITS.key
                        )
                    )
                } else {
                    // When the feature is usable, or locked without a purchase option, the handler
                    // goes straight to the speeding settings and leaves the refresh flag alone.
                    navController.navigateWithAnim(R.id.nav_settingsPoiTypeSpeeding_dest)
                }
            },
            onDisplay = { navController.navigateWithAnim(R.id.nav_settingsDisplay_dest) },
            onDevices = { navController.navigateWithAnim(R.id.nav_graph_devices) },
            onMembership = {
                shouldRefreshOnResume = true
                navController.navigateWithAnim(R.id.nav_membership_dest)
            },
            onSubscriptionGraph = {
                shouldRefreshOnResume = true
                navController.navigateWithAnim(
                    FragmentMenuDirections.globalNavigateToSubscriptionGraphDestNoDeviceActivation(null)
                )
            },
            onPermissions = { navController.navigateWithAnim(R.id.nav_settingsPermissions_dest) },
            onHelp = { navController.navigateWithAnim(R.id.nav_help_dest) },
            onAllTrips = { navController.navigateWithAnim(R.id.nav_all_trips_selection_dest) },
            onRoadPricing = { navController.navigateWithAnim(R.id.nav_road_pricing_history_dest) },
            onTripRecording = { navController.navigateWithAnim(R.id.nav_trip_recording_extension) },
            alarmNSRPopupLocked = alarmsViewModel.isLockedDueToMissingSubscriptionButPurchasable(
                PoiType.SPEED_LIMITED_ROAD
            ),
            alarmFreeUnlocked = !alarmsViewModel.isLockedDueToMissingSubscriptionAndNotPurchasable(
                PoiType.SPEED_LIMITED_ROAD
            ),
            onSpeedSignDetector = { navController.navigateWithAnim(R.id.nav_speed_sign_detector_dest) },
            showAllTrips = isAlpha(),
            showTripRecording = isAlpha(),
            showSpeedSignDetector = isAlpha(),
        )
    }

    /**
     * Stateless layout: everything it shows comes from parameters, and each tap calls the matching
     * lambda. hasSubscription is nullable. Null means the status is not known yet, so the status
     * line stays blank and neither subscription card is shown.
     */
    @Composable
    fun MenuScreen(
        fullName: String?,
        hasSubscription: Boolean?,
        canBuySubscription: Boolean,
        onSubscription: () -> Unit,
        onAlarms: () -> Unit,
        onSpeedLimit: () -> Unit,
        onDisplay: () -> Unit,
        onDevices: () -> Unit,
        onMembership: () -> Unit,
        onSubscriptionGraph: () -> Unit,
        onPermissions: () -> Unit,
        onHelp: () -> Unit,
        onAllTrips: () -> Unit,
        onRoadPricing: () -> Unit,
        onTripRecording: () -> Unit,
        alarmNSRPopupLocked: Boolean,
        alarmFreeUnlocked: Boolean,
        onSpeedSignDetector: () -> Unit,
        showAllTrips: Boolean,
        showTripRecording: Boolean,
        showSpeedSignDetector: Boolean,
    ) {
        // Wraps the whole screen so the DesignSystemTheme values read below (spacing, colours,
        // typography, radius) resolve inside this theme.
        DesignSystemTheme {
            // Only the Scaffold's top inset is used, as top padding. The horizontal padding is the
            // fixed spacing160 on both sides, and the Column ends with its own spacer at the
            // bottom.
            Scaffold(containerColor = DesignSystemTheme.screenBackgroundColor()) { paddingValues ->
                Box(
                    modifier = Modifier.padding(
                        start = DesignSystemTheme.spacing.spacing160,
                        top = paddingValues.calculateTopPadding(),
                        end = DesignSystemTheme.spacing.spacing160,
                    )
                ) {
                    // rememberScrollState keeps the scroll offset across recompositions, so a
                    // subscription state update does not jump the menu back to the top.
                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        // User header, opens the membership screen
                        Box(
                            modifier = DesignSystemTheme.roundedCard(
                                Modifier.padding(
                                    top = DesignSystemTheme.spacing.spacing560,
                                    bottom = DesignSystemTheme.spacing.spacing160,
                                )
                            ).designSystemClickable(onClick = onMembership)
                        ) {
                            // The surface colour is painted inside the rounded card, so the whole
                            // header, and its click area, has the card's outline.
                            Box(modifier = Modifier.background(DesignSystemTheme.surfaceColor())) {
                                Column {
                                    Row(
                                        modifier = Modifier.padding(DesignSystemTheme.spacing.spacing160),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // The clip comes before the background, so the red fill is
                                        // cut to a circle. The circle's diameter is the 24dp icon
                                        // plus spacing80 of padding on each side.
                                        Box(
                                            modifier = Modifier
                                                .clip(CircleShape)
                                                .background(DesignSystemTheme.colors.colors.redWCAG),
                                            contentAlignment = Alignment.Center,
                                        ) {
                                            Icon(
                                                painter = painterResource(DesignSystemR.drawable.user_bold),
                                                contentDescription = "Left Icon",
                                                modifier = Modifier
                                                    .padding(DesignSystemTheme.spacing.spacing80)
                                                    .size(24.dp),
                                                tint = DesignSystemTheme.onAccentColor(),
                                            )
                                        }
                                        // The name column takes weight 1 and the caret row weight
                                        // 0.3, so after the avatar's fixed width they split the
                                        // rest about 77% to 23% (1/1.3 and 0.3/1.3).
                                        Row(
                                            modifier = Modifier
                                                .padding(
                                                    start = DesignSystemTheme.spacing.spacing160,
                                                    end = DesignSystemTheme.spacing.spacing160,
                                                )
                                                .weight(1f),
                                            horizontalArrangement = Arrangement.Start,
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            Column {
                                                // A missing name shows as an empty line rather than
                                                // collapsing the header, so the status text keeps
                                                // its position.
                                                Text(
                                                    text = fullName ?: "",
                                                    color = DesignSystemTheme.primaryTextColor(),
                                                    style = DesignSystemTheme.typography.headerXsBold,
                                                )
                                                // true shows the premium label and false the free
                                                // label. null shows an empty string, so the header
                                                // stays the same height while the subscription state
                                                // is unknown.
                                                val status = when (hasSubscription) {
                                                    true -> stringResource(R.string.premium_user)
                                                    false -> stringResource(R.string.free_user)
                                                    else -> ""
                                                }
                                                Text(
                                                    text = status,
                                                    color = DesignSystemTheme.secondaryTextColor(),
                                                    style = DesignSystemTheme.typography.paragraphS,
                                                )
                                            }
                                        }
                                        // Pushes the chevron to the end of the header. Its 0.3
                                        // weight gives it a share of the width rather than just
                                        // the 16dp icon size.
                                        Row(
                                            modifier = Modifier.weight(0.3f),
                                            horizontalArrangement = Arrangement.End,
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            Icon(
                                                painter = painterResource(DesignSystemR.drawable.caret_right),
                                                contentDescription = "Right Icon",
                                                modifier = Modifier.size(16.dp),
                                                tint = DesignSystemTheme.primaryTextColor(),
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // At most one card appears. Example: hasSubscription false with
                        // canBuySubscription true shows BuyPremiumCard; false with
                        // canBuySubscription false shows nothing; true shows PremiumCard no matter
                        // what canBuySubscription is; null shows neither.
                        if (hasSubscription == false && canBuySubscription) {
                            BuyPremiumCard(onSubscriptionGraph)
                        }
                        if (hasSubscription == true) {
                            PremiumCard()
                        }
                        // Both conditions are checked on every composition, and the same literal
                        // placement id is used for the membership check and for the Banner. The
                        // trailing spacer appears only together with the banner, so non-alpha
                        // builds get no extra gap.
                        if (isAlpha() && solnoriaBrazeService.bannerPlacementIdsActive.contains("alpha-menu-banner")) {
                            // The 16dp shadow is the inner modifier handed to roundedCard, so how
                            // it combines with the card's shape depends on roundedCard.
                            Box(modifier = DesignSystemTheme.roundedCard(Modifier.shadow(16.dp))) {
                                Banner("alpha-menu-banner")
                            }
                            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing320))
                        }
                        // Each tile has weight 1 and the fixed spacer sits between them, so each
                        // tile gets half of the width that remains after spacing160. The bottom
                        // padding separates the tiles from the first list group.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = DesignSystemTheme.spacing.spacing320),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // The arguments are positional, so they must stay in the order of
                            // Tile's parameters. Here the title is the subscription string, the
                            // icon slot draws the crown, and onSubscription is the click handler.
                            Tile(
                                Modifier.weight(1f),
                                TileType.ENABLED,
                                TileVariant.ACTIONABLE,
                                stringResource(R.string.subscription),
                                {
                                    Icon(
                                        painterResource(DesignSystemR.drawable.crown_bold),
                                        "Left Icon",
                                        Modifier.size(24.dp),
                                    )
                                },
                                onSubscription,
                                TileAction.IN_APP,
                                DesignSystemTheme.surfaceColor(),
                            )
                            // A fixed gap between the two tiles, which keeps the weighted tiles
                            // from touching.
                            Spacer(modifier = Modifier.width(DesignSystemTheme.spacing.spacing160))
                            // Same positional layout as the subscription tile, with the devices
                            // title and icon. onDevices opens the devices graph and does not set
                            // the refresh flag.
                            Tile(
                                Modifier.weight(1f),
                                TileType.ENABLED,
                                TileVariant.ACTIONABLE,
                                stringResource(R.string.devices),
                                {
                                    Icon(
                                        painterResource(DesignSystemR.drawable.devices_bold),
                                        "Left Icon",
                                        Modifier.size(24.dp),
                                    )
                                },
                                onDevices,
                                TileAction.IN_APP,
                                DesignSystemTheme.surfaceColor(),
                            )
                        }
                        // The first group always receives three lambdas. When alarmFreeUnlocked is
                        // false, the first lambda emits nothing, but it is still an entry in the
                        // list that ListGroup receives.
                        ListGroup(
                            listOf<@Composable () -> Unit>(
                                {
                                    // Hidden when speed alarms can neither be used nor purchased
                                    if (alarmFreeUnlocked) {
                                        // The trailing icon mirrors the branch onSpeedLimit takes.
                                        // A lock shows when the feature is locked but purchasable,
                                        // and a chevron shows otherwise, so the icon hints at
                                        // whether the tap opens the subscription graph or the
                                        // settings.
                                        MenuItem(
                                            title = stringResource(R.string.speed_assistant),
                                            leading = {
                                                Icon(
                                                    painterResource(DesignSystemR.drawable.gauge_bold),
                                                    "Left Icon",
                                                    Modifier.size(24.dp),
                                                )
                                            },
                                            trailing = {
                                                if (alarmNSRPopupLocked) {
                                                    Icon(
                                                        painter = painterResource(DesignSystemR.drawable.lock_bold),
                                                        contentDescription = "Right Icon",
                                                        modifier = Modifier.size(16.dp),
                                                        tint = DesignSystemTheme.primaryTextColor(),
                                                    )
                                                } else {
                                                    Icon(
                                                        painter = painterResource(DesignSystemR.drawable.caret_right),
                                                        contentDescription = "Right Icon",
                                                        modifier = Modifier.size(16.dp),
                                                        tint = DesignSystemTheme.primaryTextColor(),
                                                    )
                                                }
                                            },
                                            onClick = onSpeedLimit,
                                            backgroundColor = DesignSystemTheme.surfaceColor(),
                                        )
                                    }
                                },
                                {
                                    // Always shown. Its handler onAlarms sets the refresh flag
                                    // before opening the alarm settings.
                                    MenuItem(
                                        title = stringResource(R.string.sounds_and_alarms),
                                        leading = {
                                            Icon(
                                                painterResource(DesignSystemR.drawable.bell_bold),
                                                "Left Icon",
                                                Modifier.size(24.dp),
                                            )
                                        },
                                        trailing = {
                                            Icon(
                                                painter = painterResource(DesignSystemR.drawable.caret_right),
                                                contentDescription = "Right Icon",
                                                modifier = Modifier.size(16.dp),
                                                tint = DesignSystemTheme.primaryTextColor(),
                                            )
                                        },
                                        onClick = onAlarms,
                                        backgroundColor = DesignSystemTheme.surfaceColor(),
                                    )
                                },
                                {
                                    // The general settings item calls onDisplay, which opens the
                                    // display settings destination.
                                    MenuItem(
                                        title = stringResource(R.string.general_settings),
                                        leading = {
                                            Icon(
                                                painterResource(DesignSystemR.drawable.gear_bold),
                                                "Left Icon",
                                                Modifier.size(24.dp),
                                            )
                                        },
                                        trailing = {
                                            Icon(
                                                painter = painterResource(DesignSystemR.drawable.caret_right),
                                                contentDescription = "Right Icon",
                                                modifier = Modifier.size(16.dp),
                                                tint = DesignSystemTheme.primaryTextColor(),
                                            )
                                        },
                                        onClick = onDisplay,
                                        backgroundColor = DesignSystemTheme.surfaceColor(),
                                    )
                                },
                            )
                        )
                        // Separates the settings group from the help group with the same
                        // spacing320 used under the tile row.
                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing320))
                        // Declared as var because optional entries are appended below, each append
                        // building a new list. Help and permissions are always the first two
                        // entries, in that order.
                        var items = listOf<@Composable () -> Unit>(
                            {
                                MenuItem(
                                    title = stringResource(R.string.help),
                                    leading = {
                                        Icon(
                                            painterResource(DesignSystemR.drawable.question_bold),
                                            "Left Icon",
                                            Modifier.size(24.dp),
                                        )
                                    },
                                    trailing = {
                                        Icon(
                                            painter = painterResource(DesignSystemR.drawable.caret_right),
                                            contentDescription = "Right Icon",
                                            modifier = Modifier.size(16.dp),
                                            tint = DesignSystemTheme.primaryTextColor(),
                                        )
                                    },
                                    onClick = onHelp,
                                    backgroundColor = DesignSystemTheme.surfaceColor(),
                                )
                            },
                            {
                                MenuItem(
                                    title = stringResource(R.string.permissions),
                                    leading = {
                                        Icon(
                                            painterResource(DesignSystemR.drawable.shield_check_bold),
                                            "Left Icon",
                                            Modifier.size(24.dp),
                                        )
                                    },
                                    trailing = {
                                        Icon(
                                            painter = painterResource(DesignSystemR.drawable.caret_right),
                                            contentDescription = "Right Icon",
                                            modifier = Modifier.size(16.dp),
                                            tint = DesignSystemTheme.primaryTextColor(),
                                        )
                                    },
                                    onClick = onPermissions,
                                    backgroundColor = DesignSystemTheme.surfaceColor(),
                                )
                            },
                        )
                        // The three show flags are passed in by the caller. Road pricing
                        // below checks isAlpha() itself, so a caller cannot hide it on its own.
                        if (showAllTrips) {
                            // The plus call wraps the lambda as a single element, so the list
                            // grows by one. The final order is help, permissions, trips, trip
                            // recording, speed sign detector, road pricing, keeping only the
                            // entries whose condition holds.
                            items = items + {
                                MenuItem(
                                    title = stringResource(R.string.trip_info),
                                    leading = {
                                        Icon(
                                            painterResource(DesignSystemR.drawable.path_bold),
                                            "Left Icon",
                                            Modifier.size(24.dp),
                                        )
                                    },
                                    trailing = {
                                        Icon(
                                            painter = painterResource(DesignSystemR.drawable.caret_right),
                                            contentDescription = "Right Icon",
                                            modifier = Modifier.size(16.dp),
                                            tint = DesignSystemTheme.primaryTextColor(),
                                        )
                                    },
                                    onClick = onAllTrips,
                                    backgroundColor = DesignSystemTheme.surfaceColor(),
                                )
                            }
                        }
                        if (showTripRecording) {
                            // The title here is a literal string rather than a string resource, so
                            // it shows the same text in every locale.
                            items = items + {
                                MenuItem(
                                    title = "Kørselslog",
                                    leading = {
                                        Icon(
                                            painterResource(DesignSystemR.drawable.notebook_bold),
                                            "Left Icon",
                                            Modifier.size(24.dp),
                                        )
                                    },
                                    trailing = {
                                        Icon(
                                            painter = painterResource(DesignSystemR.drawable.caret_right),
                                            contentDescription = "Right Icon",
                                            modifier = Modifier.size(16.dp),
                                            tint = DesignSystemTheme.primaryTextColor(),
                                        )
                                    },
                                    onClick = onTripRecording,
                                    backgroundColor = DesignSystemTheme.surfaceColor(),
                                )
                            }
                        }
                        if (showSpeedSignDetector) {
                            // The title is also a literal string. Its traffic sign icon comes from
                            // the design-system drawables like the other items.
                            items = items + {
                                MenuItem(
                                    title = "Speed sign detector",
                                    leading = {
                                        Icon(
                                            painterResource(DesignSystemR.drawable.traffic_sign_bold),
                                            "Left Icon",
                                            Modifier.size(24.dp),
                                        )
                                    },
                                    trailing = {
                                        Icon(
                                            painter = painterResource(DesignSystemR.drawable.caret_right),
                                            contentDescription = "Right Icon",
                                            modifier = Modifier.size(16.dp),
                                            tint = DesignSystemTheme.primaryTextColor(),
                                        )
                                    },
                                    onClick = onSpeedSignDetector,
                                    backgroundColor = DesignSystemTheme.surfaceColor(),
                                )
                            }
                        }
                        if (isAlpha()) {
                            // This entry uses isAlpha() directly instead of a parameter, so only
                            // the build type decides whether it is shown.
                            items = items + {
                                MenuItem(
                                    title = "Road Pricing History",
                                    leading = {
                                        Icon(
                                            painterResource(DesignSystemR.drawable.receipt_bold),
                                            "Left Icon",
                                            Modifier.size(24.dp),
                                        )
                                    },
                                    trailing = {
                                        Icon(
                                            painter = painterResource(DesignSystemR.drawable.caret_right),
                                            contentDescription = "Right Icon",
                                            modifier = Modifier.size(16.dp),
                                            tint = DesignSystemTheme.primaryTextColor(),
                                        )
                                    },
                                    onClick = onRoadPricing,
                                    backgroundColor = DesignSystemTheme.surfaceColor(),
                                )
                            }
                        }
                        // Example: when the fragment passes isAlpha() as true for all three flags,
                        // items holds six entries; when it is false, items holds two. A direct
                        // caller passing all flags true in a non-alpha build gets five.
                        ListGroup(items)
                        // A bottom spacer, since the Box above does not apply the Scaffold's
                        // bottom inset.
                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
                    }
                }
            }
        }
    }
}
