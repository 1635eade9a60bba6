/*
 * Hosts the main navigation graph. It binds a bottom tab bar to the NavController and reopens the
 * last used tab, and it reacts to view model state by moving into the subscription or conversion
 * flows, showing app validation dialogs, or handing off to another activity when login is lost.
 * Braze deep links are pulled through consumeBrazeDeepLink, which is called on create, on new
 * intents and whenever the user lands on the preferred home screen; handleBrazeDeepLink then
 * switches tab before it navigates to the linked destination. Each destination change recomputes
 * the allowed orientation and the tab bar visibility, and rule-based hiding shares the
 * isTabBarExplicitlyHidden flag with hideTabBar and showTabBar. The app host connection and the
 * validation subscription are opened in onStart and released in onStop, while the Braze
 * subscriptions are disposed in onDestroy.
 */
package com.solnoria.ui.main

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.navigation.fragment.NavHostFragment
import com.braze.Braze
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.solnoria.AppHost
import com.solnoria.IntentUtils
import com.solnoria.MainFlowNavigationDirections
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.braze.SolnoriaBrazeService
import com.solnoria.communication.AppValidationResult
import com.solnoria.databinding.ActivityMainBinding
import com.solnoria.ext.disposeIfNeeded
import com.solnoria.ext.navigateWithAnim
import com.solnoria.logging.Logger
import com.solnoria.ui.AddGoogleToAccount
import com.solnoria.ui.AlertUtils
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.devicefirmwareupdate.FirmwareUpdateSheet
import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay.HomeScreen
import com.solnoria.ui.settingspermissions.PermissionsAndStatusViewModel
import com.solnoria.utility.AppOpenUtil
import com.solnoria.utility.DeepLinkHandler
import com.solnoria.utility.DeepLinkHandler.BrazeDeepLink
import com.solnoria.utility.GooglePlayUtil
import com.solnoria.utility.Preferences
import com.solnoria.utility.SingleLiveEvent
import com.solnoria.validation.AppValidationResultViewModel
import com.solnoria.validation.viewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asFlow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.appcompat.app.AlertDialog
import io.reactivex.rxjava3.disposables.Disposable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.MutableLiveData
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.activity.enableEdgeToEdge
import androidx.navigation.fragment.findNavController
import androidx.navigation.findNavController
import org.koin.android.ext.android.get
import androidx.compose.runtime.getValue
import org.koin.android.ext.android.inject
import org.koin.android.ext.android.getKoin
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navOptions
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ui.setupWithNavController
import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.activity.viewModels

/**
 * Bundle key under which the choose-device deep link passes its entry point value to the
 * destination.
 */
private const val ENTRY_POINT_KEY = "entry_point"

/**
 * Top level activity connected to the main flow nav graph. It connects to the app host, shows the bottom nav and dispatches
 * the Braze deep link handling.
 */
@Suppress("LargeClass")
class ActivityMain : AppCompatActivity(R.layout.activity_main), TopLevelMenuOwner {
    private lateinit var navController: NavController
    private lateinit var binding: ActivityMainBinding
    /**
     * The validation alert currently shown; each new validation result dismisses it before
     * replacing it, so this activity keeps at most one such dialog open.
     */
    private var currentDialog: AlertDialog? = null
    /**
     * Becomes true once the activity has navigated to the subscription flow for an inactive
     * device, which stops the Compose effect from sending the user there again; a peripheral
     * entering Connecting resets it to false.
     */
    private val _dismissedByUser = MutableLiveData(false)
    val dismissedByUser: LiveData<Boolean>
        get() = _dismissedByUser
    /**
     * Created in onStart and disposed in onStop, so validation alerts are only raised while the
     * activity is started.
     */
    private var appValidationStateSubscription: Disposable? = null

    /**
     * Both view models come from the Koin-provided AppViewModelFactory and are scoped to this
     * activity.
     */
    private val mainViewModel: MainViewModel by viewModels { get<AppViewModelFactory>() }

    private val permissionsAndStatusViewModel: PermissionsAndStatusViewModel by viewModels { get<AppViewModelFactory>() }

    /**
     * Changed only by hideTabBar and showTabBar; while true, a destination that matches no hiding
     * rule leaves the tab bar hidden.
     */
    private var isTabBarExplicitlyHidden = false

    private val deepLinkHandler: DeepLinkHandler by inject()
    /**
     * Holds at most one deep link subscription, because each consumption disposes the previous one
     * before subscribing again.
     */
    private var brazeDeepLinkSubscription: Disposable? = null
    /**
     * Drives the unread badge on the home tab and lives until onDestroy.
     */
    private var unreadContentCardsSubscription: Disposable? = null

    private val solnoriaBrazeService: SolnoriaBrazeService by inject()

    private val logger: Logger by inject()

    private val appHost: AppHost by inject()

    private val appOpenUtil: AppOpenUtil by inject()

    private val intentUtil: IntentUtils by inject()

    companion object {
        private val TAG = "SolnoriaApp${ActivityMain::class.simpleName}"

        // Only these destinations follow the device rotation; updateScreenOrientation locks every
        // other destination to portrait.
        private val VALID_SCREEN_ROTATION_DESTINATIONS =
            setOf(
                R.id.nav_blackScreen_dest,
                R.id.nav_mapScreen_dest,
                R.id.nav_speed_sign_detector_dest,
            )

        /**
         * Create an Intent that clears the activities on top of the Main Activity and brings the user back to it
         * with the given data.
         */
        @JvmOverloads
        fun createRedirectIntent(
            context: Context,
            data: Uri? = null,
        ): Intent =
            Intent(context, ActivityMain::class.java).apply {
                // CLEAR_TOP finishes the activities above an existing ActivityMain, and SINGLE_TOP
                // delivers the intent to that same instance through onNewIntent, which schedules
                // another Braze deep link consumption.
                flags = (
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                // A null data leaves the intent without a URI.
                this.data = data
            }
    }

    @Suppress("CognitiveComplexMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Consume pending deep links from Braze
        consumeBrazeDeepLink()
        // Banner refresh is requested for the placement ids the service defines, each time the
        // activity is created.
        Braze.getInstance(this).requestBannersRefresh(SolnoriaBrazeService.bannerPlacementIds)

        // Register the Braze in-app message manager
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this)

        // Draw the content behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Because content is drawn behind the system bars, toolbars and views have to pad
        // themselves through updateToolbar and applyWindowInsetsOnView.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // The layout is already set by the AppCompatActivity constructor argument, so the binding
        // only binds to the existing root view and inflates nothing.
        binding = ActivityMainBinding.bind(findViewById(R.id.root_view))

        // The stored value is true only when the previous instance was recreated by a
        // configuration change after a dismissal (see onSaveInstanceState).
        _dismissedByUser.value = savedInstanceState?.getBoolean("dismissedByUser", false) ?: false

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main)
                as NavHostFragment
        navController = navHostFragment.navController
        // Each destination change updates the orientation and the tab bar, and can trigger another
        // deep link consumption.
        navController.addOnDestinationChangedListener(onDestinationChangedListener)

        val bottomNavView = binding.bottomNavView
        bottomNavView.setupWithNavController(navController)
        val graphId = navController.graph.id
        logger.debug(TAG, "BottomNav bound to controller graphId=$graphId")

        // Replaces the item selection listener that setupWithNavController installed, so tab taps
        // use the navigation below.
        bottomNavView.setOnItemSelectedListener { menuItem ->
            val itemId = menuItem.itemId
            // Only the three top-level graphs are handled. Picking the menu tab does not change
            // lastUsedTab, so a fresh start reopens only home or navigation.
            if (itemId in listOf(R.id.nav_graph_menu, R.id.nav_graph_home, R.id.nav_graph_navigation)) {
                val preferences = (applicationContext as Application).getKoin().get<Preferences>()
                if (itemId == R.id.nav_graph_home) {
                    preferences.lastUsedTab = Tabs.TAB_HOME.value
                }
                if (itemId == R.id.nav_graph_navigation) {
                    preferences.lastUsedTab = Tabs.TAB_NAVIGATION.value
                }
                // Returning false keeps the previous item selected when the tapped id has no
                // matching graph in the nav graph.
                if ((navController.graph.findNode(itemId) as? NavGraph) == null) {
                    logger.error(TAG, "BottomNav: graph not found for itemId=$itemId")
                    return@setOnItemSelectedListener false
                }
                // popUpTo the start destination with saveState, together with restoreState, keeps
                // a separate back stack per tab: leaving home saves its stack and tapping home
                // again restores it, and launchSingleTop avoids stacking a second copy.
                navController.navigate(
                    itemId,
                    null,
                    navOptions {
                        launchSingleTop = true
                        restoreState = true
                        popUpTo(navController.graph.startDestinationId) {
                            saveState = true
                        }
                    },
                    null,
                )
                true
            } else {
                logger.error(TAG, "BottomNav: tried to navigate to unknown itemId=$itemId")
                false
            }
        }
        // Tapping the active tab again returns to that tab's root instead of navigating.
        bottomNavView.setOnItemReselectedListener { item ->
            popToRootIfNeeded(item.itemId)
        }

        bottomNavView.itemTextAppearanceActive = R.style.solnoriaTextAppearanceBottomNavBold
        bottomNavView.itemTextAppearanceInactive = R.style.solnoriaTextAppearanceBottomNav
        // A negated attribute id means the state is absent, so this spec matches unchecked items.
        val checkedState = intArrayOf(android.R.attr.state_checked)
        val uncheckedState = intArrayOf(-android.R.attr.state_checked)

        // A ColorStateList returns the first spec that matches, so checked items get the primary
        // color and all others the secondary.
        val textColorList =
            ColorStateList(
                arrayOf(checkedState, uncheckedState),
                intArrayOf(getColor(R.color.ds_fg_primary), getColor(R.color.ds_fg_secondary)),
            )

        val iconColorList =
            ColorStateList(
                arrayOf(checkedState, uncheckedState),
                intArrayOf(
                    getColor(R.color.ds_brand_wcag),
                    getColor(R.color.ds_fg_secondary),
                ),
            )

        val fillTertiaryColor = getColor(R.color.ds_fill_tertiary)

        // Apply to BottomNavigationView
        bottomNavView.itemIconTintList = iconColorList
        bottomNavView.itemTextColor = textColorList
        bottomNavView.itemActiveIndicatorColor = ColorStateList.valueOf(fillTertiaryColor)
        bottomNavView.itemRippleColor = ColorStateList.valueOf(fillTertiaryColor)

        // Set the background to same as the navigation background
        val backgroundColor = getColor(R.color.ds_bg_grouped_secondary)
        bottomNavView.itemBackground = ColorDrawable(backgroundColor)
        bottomNavView.background = ColorDrawable(backgroundColor)

        // The home tab badge uses the brand color and is hidden at zero or below; for example, 3
        // unread cards show a visible badge reading 3.
        unreadContentCardsSubscription = solnoriaBrazeService.unreadContentCardsObservable.subscribe { unreadCards ->
            bottomNavView.getOrCreateBadge(R.id.nav_graph_home).run {
                this.backgroundColor = getColor(R.color.ds_brand_wcag)
                isVisible = unreadCards > 0
                number = unreadCards
            }
        }

        // The saved tab is applied only on a fresh start; a recreated activity keeps the back
        // stack the nav controller restored. A value that maps to any other tab leaves the graph's
        // start destination in place.
        if (savedInstanceState == null) {
            val preferences = (applicationContext as Application).getKoin().get<Preferences>()
            when (Tabs.fromValue(preferences.lastUsedTab)) {
                Tabs.TAB_HOME -> navController.navigate(R.id.nav_graph_home, null, null, null)
                Tabs.TAB_NAVIGATION -> navController.navigate(R.id.nav_graph_navigation, null, null, null)
                else -> {}
            }
        }

        logger.debug(TAG, "Got arguments ${navHostFragment.arguments}")

        // Only Connecting clears the dismissal flag; every other state, and every result that is
        // not a PeripheralView, leaves it unchanged.
        mainViewModel.peripheralTypeAndConnectionState.observe(this) { viewResult ->
            val peripheralState = (viewResult as? PeripheralViewResult.PeripheralView)?.peripheralState
            if (peripheralState == PeripheralState.Connecting) {
                _dismissedByUser.value = false
            }
        }

        // Compose implementation
        val composeView: ComposeView = findViewById(R.id.activity_main_compose_view)
        // The Compose layer shows the add-Google prompt and the firmware update sheet, and hosts
        // the effect that sends an inactive device into the subscription flow.
        composeView.setContent {
            val context = LocalContext.current
            AddGoogleToAccount(
                { mainViewModel.addGoogleToAccount(context) },
                { mainViewModel.dismissAddGoogleToAccount() },
                mainViewModel.shouldShowAddGoogleToAccount.asFlow(),
            )
            val connectedToInactiveDevice by mainViewModel.connectedToInactiveDevice.observeAsState(false)
            val dismissedState by dismissedByUser.observeAsState(false)
            // The effect restarts whenever either key changes, and only then does it check the
            // current destination again.
            LaunchedEffect(connectedToInactiveDevice, dismissedState) {
                // Walks up the parent graphs of the destination looking for the given graph
                fun isChildOf(
                    destination: NavDestination?,
                    graphId: Int,
                ): Boolean {
                    var current = destination
                    while (current != null) {
                        if (current.id == graphId) {
                            return true
                        }
                        current = current.parent
                    }
                    return false
                }

                val currentDestination = navController.currentDestination
                // Any destination nested under either subscription graph counts, at whatever
                // depth, because isChildOf follows parent links up to the root.
                val isInSubscriptionFlow =
                    isChildOf(currentDestination, R.id.nav_graph_sub_buy_subscription) ||
                        isChildOf(currentDestination, R.id.nav_graph_subscription_conversion_flow)
                if (connectedToInactiveDevice && !dismissedState && !isInSubscriptionFlow) {
                    // With no action available nothing happens and the flag stays false; the
                    // effect acts again only after one of its keys changes.
                    val buyOrActivate = mainViewModel.buyOrActivateAction.value
                    if (buyOrActivate != null) {
                        logger.information(TAG, "Device is locked - navigating to subscription flow")
                        navController.navigateWithAnim(
                            MainFlowNavigationDirections
                                .globalNavigateToSubscriptionGraphDestWithDeviceActivation(
                                    buyOrActivate.activationCode,
                                    buyOrActivate.serialNumber,
                                    buyOrActivate.modelNumber,
                                    buyOrActivate.bootLoaderVersion,
                                    buyOrActivate.firmwareVersion,
                                    buyOrActivate.fxrVoucherCode,
                                ).setFxrHasSale(buyOrActivate.hasFxrSale),
                        )
                        // Marking the flow as dismissed keeps a later run of the effect from
                        // pushing the user back into it after leaving.
                        _dismissedByUser.value = true
                    }
                }
            }
            FirmwareUpdateSheet(mainViewModel.firmwareProcessState)
        }

        mainViewModel.firmwareProcessStateEmitter.observe(this) { state ->
            logger.debug(TAG, "Firmware update state is now: $state")
        }

        // A null event or a null argument leaves the navigation untouched.
        mainViewModel.navigateToConversionFlow.observe(this) { event ->
            val conversionArgument = event?.getValue()
            if (conversionArgument != null) {
                // On the success screen the handler returns without navigating and without calling
                // clearConversionOpportunity.
                if (navController.currentDestination?.id == R.id.nav_sub_success_dest) {
                    logger.information(TAG, "Conversion flow navigation delayed - user is on success screen")
                    return@observe
                }
                logger.information(TAG, "Navigating to conversion flow after automatic activation")
                findNavController(R.id.nav_host_fragment_main).navigateWithAnim(
                    MainFlowNavigationDirections
                        .globalNavigateToSubscriptionConversionFlow(conversionArgument)
                        .setIsSourceConversion(false),
                )
                // The opportunity is cleared only after the navigation call.
                mainViewModel.clearConversionOpportunity()
            }
        }

        lifecycleScope.launch {
            // Collection runs only while the activity is started: it is cancelled at stop and
            // restarted at the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.loginState.collect { loginState ->
                    if (loginState == false) {
                        val handOffIntent = Intent(this@ActivityMain, intentUtil.activityLaunchIntentClass)
                        startActivity(handOffIntent)
                        finish()
                    }
                }
            }
        }

        appOpenUtil.activityMainOpened(this)
    }

    /**
     * Makes the toolbar taller by the top system bar inset and pads it on the left, top and right;
     * for example, a 168 px toolbar_height with a 72 px top inset gives a 240 px toolbar. The
     * bottom padding stays as it was, and returning CONSUMED keeps the insets from reaching the
     * toolbar's children.
     */
    fun updateToolbar(toolbar: Toolbar) {
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { _, insets ->
            // 519: system bar inset types
            val systemBars = insets.getInsets(519)
            toolbar.updateLayoutParams<ViewGroup.LayoutParams> {
                height = resources.getDimensionPixelSize(R.dimen.toolbar_height) + systemBars.top
            }
            toolbar.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    private val onDestinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            logger.debug(
                TAG,
                "Navigating to dest: ${destination.label}",
            )
            // Arriving on the user's preferred home screen is one of the points where a pending
            // Braze deep link gets consumed.
            if (isOnUsersPreferredHomeScreen(destination.id)) {
                consumeBrazeDeepLink()
            }
            updateOrientationAndStatusBar(destination)
        }

    /**
     * Adds a one-shot observer that removes itself at its first onResume. If the activity is
     * already resumed, the lifecycle replays the events up to resumed as soon as the observer is
     * added, so consumption happens at once. Several calls before a resume each add an observer,
     * and each one disposes the subscription the previous one made.
     */
    private fun consumeBrazeDeepLink() {
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                }

                override fun onResume(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    logger.debug(TAG, "(deepLink) consuming braze deeplink")

                    brazeDeepLinkSubscription.disposeIfNeeded()
                    // elementAt(0L) takes only the first emission and then ends; subscribeBy for
                    // that Maybe takes onError, onComplete and onSuccess in that order, so a
                    // delivered link reaches handleBrazeDeepLink.
                    brazeDeepLinkSubscription =
                        deepLinkHandler.brazeDeepLinkEmitter.elementAt(0L)
                            .hide()
                            .subscribeBy(
                                {
                                    logger.error(
                                        TAG,
                                        "(deepLink) error: ${it::class.simpleName}: ${it.message ?: "N/A"}",
                                    )
                                },
                                { logger.information(TAG, "(deepLink) complete!") },
                                ::handleBrazeDeepLink,
                            )
                }

                override fun onPause(owner: LifecycleOwner) {
                }

                override fun onStart(owner: LifecycleOwner) {
                }

                override fun onStop(owner: LifecycleOwner) {
                }

                override fun onDestroy(owner: LifecycleOwner) {
                }
            },
        )
    }

    @Suppress("CognitiveComplexMethod")
    private fun handleBrazeDeepLink(deepLinkEvent: SingleLiveEvent<BrazeDeepLink>) {
        // An INVALID link, or a link whose destination is not valid, is logged and dropped without
        // navigating.
        deepLinkEvent.getValue().takeUnless { it == BrazeDeepLink.INVALID }?.let { deepLink ->
            deepLink.destination.takeIf { it.isValid }?.let { destinationId ->
                logger.debug(TAG, "(deepLink) navigating via Braze deep link")

                val currentDestination = navController.currentDestination
                // A link to the destination already on screen is dropped so that no duplicate
                // entry is pushed.
                if (currentDestination != null && destinationId.value == currentDestination.id) {
                    logger.information(TAG, "(deepLink) already at destination - dropping deep link request")
                    return
                }

                logger.information(TAG, "(deepLink) navigating to tab: ${deepLink.tab}")

                // The tab is switched first, so the linked destination lands on top of that tab's
                // back stack.
                when (deepLink.tab) {
                    Tabs.TAB_HOME -> navController.navigate(R.id.nav_graph_home, null, null, null)
                    Tabs.TAB_NAVIGATION -> navController.navigate(R.id.nav_graph_navigation, null, null, null)
                    Tabs.TAB_MENU -> navController.navigate(R.id.nav_graph_menu, null, null, null)
                }

                // Only the choose-device subscription link carries arguments, setting the entry
                // point to choose_device; every other link navigates with none.
                val args = when (deepLink) {
                    BrazeDeepLink.SUBSCRIPTION_CHOOSE_DEVICE_DESTINATION -> Bundle().apply {
                        putString(ENTRY_POINT_KEY, "choose_device")
                    }
                    else -> null
                }

                // launchSingleTop keeps the destination from being pushed twice when it is already
                // on top after the tab switch.
                val navOptions = navOptions {
                    launchSingleTop = true
                }

                navController.navigate(destinationId.value, args, navOptions, null)
                return
            }
            logger.warning(TAG, "(deepLink) link destination invalid: $this - dropping")
        } ?: logger.debug(TAG, "(deepLink) contained invalid deep link - dropping")
    }

    /**
     * Public entry points reuse the deep link path, so callers get the same tab switch and the
     * same duplicate check.
     */
    fun deepLinkIntoDevices() {
        handleBrazeDeepLink(SingleLiveEvent(BrazeDeepLink.SETTINGS_DEVICES_DESTINATION))
    }

    fun deepLinkIntoStatusAndPermissions() {
        handleBrazeDeepLink(SingleLiveEvent(BrazeDeepLink.SETTINGS_STATUS_AND_PERMISSIONS_DESTINATION))
    }

    // checks if the user currently is on the home screen chosen in the display settings
    private fun isOnUsersPreferredHomeScreen(destinationId: Int): Boolean {
        val appContext = (this.applicationContext as Application)
        // Reads the preference through Koin each time, so a home screen change in display settings
        // takes effect on the next destination change.
        val userPreferredHomeScreen = appContext.getKoin().get<Preferences>().defaultHomeScreen
        return (
            userPreferredHomeScreen == HomeScreen.Black &&
                destinationId == R.id.nav_blackScreen_dest
        ) || (
            userPreferredHomeScreen == HomeScreen.Map &&
                destinationId == R.id.nav_mapScreen_dest
        )
    }

    /**
     * Returns to the deepest start destination of the given top-level graph. It does nothing when
     * the id is not a graph or when that start destination is already current; otherwise it pops
     * back to it and keeps it.
     */
    private fun popToRootIfNeeded(graphId: Int) {
        val rootGraph = navController.graph.findNode(graphId) as? NavGraph ?: return
        val startDest = findStartDestinationId(rootGraph)
        val current = navController.currentDestination
        if (current != null && current.id == startDest) return
        navController.popBackStack(startDest, false)
    }

    /**
     * Descends through each nested graph's start destination until it reaches one that is not a
     * graph. The non-null assertion throws if a start destination id is missing from its graph.
     */
    private fun findStartDestinationId(graph: NavGraph): Int {
        var dest: NavDestination = graph
        while (dest is NavGraph) {
            dest = dest.findNode(dest.startDestinationId)!!
        }
        return dest.id
    }

    private fun updateOrientationAndStatusBar(destination: NavDestination) {
        val destinationId = destination.id
        updateScreenOrientation(destinationId)
    }

    @Suppress("WrongConstant")
    private fun updateScreenOrientation(destinationId: Int) {
        // For example, the map screen follows the sensor, while a settings screen is forced to
        // portrait.
        requestedOrientation =
            if (destinationId !in VALID_SCREEN_ROTATION_DESTINATIONS) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }

        logger.debug(TAG, "Screen orientation updated to: $requestedOrientation")

        val rules = MainScreenVisibilityRules

        // MainScreenVisibilityRules decides from the destination, resources and package manager
        // whether the tab bar must be hidden.
        val shouldHideTabBar =
            rules.shouldHideTabBar(
                currentDestinationId = destinationId,
                resources = resources,
                packageManager = packageManager,
            )

        // A bar hidden here leaves isTabBarExplicitlyHidden alone, so a later destination without a
        // rule match shows it again. Without a rule match, the bar is only shown when no screen has
        // hidden it through hideTabBar.
        when {
            shouldHideTabBar -> binding.bottomNavView.isVisible = false
            !isTabBarExplicitlyHidden -> showTabBar()
        }
    }

    fun hideTabBar() {
        // Setting the explicit flag keeps the bar hidden through destination changes until
        // showTabBar is called.
        binding.bottomNavView.isVisible = false
        isTabBarExplicitlyHidden = true
    }

    fun showTabBar() {
        // Also called from updateScreenOrientation whenever no rule hides the bar and no screen
        // has explicitly hidden it.
        binding.bottomNavView.isVisible = true
        isTabBarExplicitlyHidden = false
    }

    override fun onNewIntent(intent: Intent) {
        logger.information(TAG, "(deepLink) Triggering onNewIntent $intent")
        // A new intent, for example from createRedirectIntent, schedules another deep link
        // consumption at the next resume.
        super.onNewIntent(intent)
        consumeBrazeDeepLink()
    }

    /**
     * The TopLevelMenuOwner hook delegates to the private system bar update.
     */
    override fun updateThemeAndColor() {
        updateThemeAndColors()
    }

    override fun onDestroy() {
        // Unregister the Braze in-app message manager
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
        unreadContentCardsSubscription.disposeIfNeeded()
        brazeDeepLinkSubscription.disposeIfNeeded()
        super.onDestroy()
    }

    private fun updateThemeAndColors() {
        val isDarkMode =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val window = window
        val decorView = window.decorView
        val barsController = WindowInsetsControllerCompat(window, decorView)

        val useLightBars = !isDarkMode

        /* Apply to status bar */
        barsController.isAppearanceLightStatusBars = useLightBars

        /* Apply to navigation bar */
        barsController.isAppearanceLightNavigationBars = useLightBars
    }

    /**
     * Unlike updateToolbar, this pads all four sides, including the bottom, and replaces any
     * padding the view already had with the system bar insets.
     */
    fun applyWindowInsetsOnView(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { insetView, insets ->
            // 519: system bar inset types
            val systemBars = insets.getInsets(519)
            insetView.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is handled entirely by the nav controller's back stack.
        return navController.navigateUp()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // True is stored only when the activity is being recreated for a configuration change and
        // the user had dismissed the flow. Any other save stores false, so an instance restored
        // from such a save can navigate to the subscription flow again.
        val isActivityFinishing = isChangingConfigurations && dismissedByUser.value == true
        outState.putBoolean("dismissedByUser", isActivityFinishing)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Permission state is refreshed on every resume.
        permissionsAndStatusViewModel.forcePermissionStateRefresh()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with the disconnect in onStop, which uses the same client type.
        appHost.connect(AppHost.ClientType.Phone)

        // Show critical app validation alerts on top of every screen in the app
        appValidationStateSubscription =
            mainViewModel.appValidationObservable
                .subscribe { appValidationResult ->
                    if (mainViewModel.appUpdateDialogWasDismissed) {
                        return@subscribe
                    }

                    // The old dialog is closed first; UNKNOWN and VALID leave no dialog, and the
                    // three blocking results each get a dialog built from the result's view model.
                    currentDialog?.dismiss()
                    currentDialog =
                        when (appValidationResult) {
                            AppValidationResult.UNKNOWN,
                            AppValidationResult.VALID,
                            -> null

                            AppValidationResult.APP_NOT_SUPPORTED,
                            AppValidationResult.VERSION_NOT_SUPPORTED,
                            AppValidationResult.DEPRECATED,
                            ->
                                createAlertDialogForAppValidation(
                                    appValidationResult.viewModel,
                                )
                        }
                    currentDialog?.show()
                }
    }

    /**
     * Creates an [AlertDialog] for an app validation result that sends the user to Google Play for an update,
     * or to the support page when no update is possible.
     */
    private fun createAlertDialogForAppValidation(viewModel: AppValidationResultViewModel): AlertDialog? =
        AlertUtils
            .createInfoAlertDialogBuilder(
                this@ActivityMain,
                getString(viewModel.message),
                positiveButtonText = viewModel.actionText,
                title = getString(viewModel.title),
                okAction = { dialog, _ ->
                    if (viewModel.canUpdate) {
                        // If no app can open the Play update page, the error dialog is shown in
                        // its place; the alert is dismissed in both cases.
                        try {
                            startActivity(GooglePlayUtil.createIntentForGooglePlayUpdatePage(this@ActivityMain))
                        } catch (exception: ActivityNotFoundException) {
                            AlertUtils.createErrorAlertDialog(this@ActivityMain, R.string.google_play_not_found).show()
                        }
                    } else {
                        // Without an update path, the button opens the support URL in a browser,
                        // and an error dialog is shown when no browser can handle it.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(getString(R.string.support_url))
                            startActivity(intent)
                        } catch (exception: ActivityNotFoundException) {
                            AlertUtils.createErrorAlertDialog(
                                this@ActivityMain,
                                R.string.no_supported_browsers_available,
                            ).show()
                        }
                    }
                    dialog.dismiss()
                },
            )
            .apply {
                // Cancelling the dialog does not set appUpdateDialogWasDismissed; only the Later
                // button does, so a cancelled dialog can come back on the next emission.
                setCancelable(true)
                if (viewModel.hasLaterButton) {
                    setNeutralButton(R.string.later) { dialog, _ ->
                        dialog.dismiss()
                        mainViewModel.appUpdateDialogWasDismissed = true
                    }
                }
            }.create()

    override fun onStop() {
        super.onStop()
        appHost.disconnect(AppHost.ClientType.Phone)

        // Disposing here means validation results emitted while stopped raise no dialog.
        appValidationStateSubscription.disposeIfNeeded()
    }
}
