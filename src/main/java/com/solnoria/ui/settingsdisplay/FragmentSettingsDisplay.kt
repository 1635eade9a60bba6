/*
 * Shows and edits display settings as a Compose screen inside a fragment's ComposeView. Most
 * controls call small handler methods that write one value straight to Preferences. The values
 * from Preferences reach the composables as plain arguments, so each section keeps its own
 * remembered state to redraw at once. The news toggle is the one setting routed through
 * SettingsDisplayViewModel: onCreateView starts loading user settings, and the wrapper collects
 * the view model's flows to drive the toggle's loading and disabled states. The black-screen
 * distance is stored in meters but edited as one of four slider positions. positionToDistance and
 * distanceToPosition convert between the two, and setSliderText formats the chosen distance in
 * kilometers or miles.
 */
package com.solnoria.ui.settingsdisplay

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.solnoria.R
import com.solnoria.components.ButtonSingleSelection
import com.solnoria.components.ButtonSingleSelectionVariants
import com.solnoria.components.ListGroup
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaCard
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.components.Slider
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.assets
import com.solnoria.ext.serviceScope
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.location.LocationManager
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.DistanceViewModel
import com.solnoria.utility.Preferences
import java.text.NumberFormat
import java.util.Locale
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen-view tracking is delegated to the Tracker object, which is where startScreenViewObserver
 * and startPhoneOrientationObserver come from.
 */
class FragmentSettingsDisplay : Fragment(), ScreenViewTracker by Tracker {

    /**
     * Resolved lazily through Koin; it owns the user settings load and the saving of the news
     * (marketing) acceptance.
     */
    private val viewModel: SettingsDisplayViewModel by viewModel()
    /**
     * Fetched from serviceScope when the fragment is constructed; only onUseRawGpsChanged uses it,
     * to apply the GPS choice beyond the stored preference.
     */
    private val locationManager: LocationManager = serviceScope.get()


    /**
     * Wired to the scaffold's back button; it pops the navigation back stack rather than finishing
     * the activity.
     */
    private fun navigateBack() = findNavController().popBackStack()
    /**
     * A getter, not a stored field, so every access resolves Preferences again through the
     * application's Koin container. Because it goes through requireContext, it throws when the
     * fragment is detached, so only use it while attached.
     */
    private val preferences get() = (requireContext().applicationContext as Application).get<Preferences>()
    /**
     * Receives a slider position, not a distance, and stores the matching meters; for example,
     * position 1 stores 5000.
     */
    private fun onBlackScreenTimingChanged(it: Int) {
        preferences.blackScreenTimingInMeters = positionToDistance(it)
    }
    /**
     * This handler and the ones after it each write a single flag to Preferences and touch no
     * Compose state; the composables update their own mirrored state next to these calls.
     */
    private fun onShowNearbyPoiChanged(it: Boolean) {
        preferences.showNearbyPoi = it
    }
    private fun onUseImperialUnitsChanged(it: Boolean) {
        preferences.useImperialUnits = it
    }
    private fun onTrafficLayerChanged(it: Boolean) {
        preferences.trafficLayerEnabled = it
    }
    private fun onAutomaticDayNightChanged(it: Boolean) {
        preferences.automaticDayNightModeEnabled = it
    }
    private fun onForceDarkModeChanged(it: Boolean) {
        preferences.forceDarkModeEnabled = it
    }
    private fun onSatelliteStylePersisted(it: Boolean) {
        preferences.satelliteStyleEnabled = it
    }
    private fun on3DBuildingsChanged(it: Boolean) {
        preferences.is3DBuildingsEnabled = it
    }
    /**
     * Persists the chosen start screen; ScreenSelectionSection has already updated its shared
     * state before calling this.
     */
    private fun onDefaultHomeScreen(it: HomeScreen) {
        preferences.defaultHomeScreen = it
    }
    /**
     * Persists the flag first, then logs an analytics event only when it is switched on; turning
     * it off is not logged. The location manager is told in both cases, so the stored value and
     * the running location source stay in step.
     */
    private fun onUseRawGpsChanged(context: Context, useRawGps: Boolean) {
        preferences.useRawGpsInAndroidAuto = useRawGps
        if (useRawGps) {
            val firebase = FirebaseAnalytics.getInstance(context)
            firebase.logEvent("android_auto_setting_changed") {
                param("use_raw_gps", useRawGps.toString())
            }
        }
        locationManager.setUseRawGps(useRawGps)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The theme is applied before the view is built, and the settings load starts here, so the
        // news toggle shows its loading state from the first composition.
        updateThemeAndColor()
        viewModel.loadUserSettings()
        return ComposeView(requireContext()).apply {
            setContent { DisplaySettingsScreenWrapper() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracking starts only once the view exists, and reports the screen under the fixed name
        // "FragmentSettingsDisplay" together with the current orientation.
        startScreenViewObserver("FragmentSettingsDisplay", this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }

    /**
     * Maps the four slider stops to meters. Any position other than 0, 1 or 2, negatives included,
     * falls through to 20000; for example, 3 gives 20000.
     */
    private fun positionToDistance(position: Int): Int {
        return when (position) {
            0 -> 2500
            1 -> 5000
            2 -> 10000
            else -> 20000
        }
    }

    /**
     * The inverse of positionToDistance, so a round trip like 10000 → 2 → 10000 keeps the value.
     * Any stored distance that is not exactly 2500, 5000 or 10000 lands on position 3, the same
     * stop as 20000.
     */
    private fun distanceToPosition(distance: Int): Int {
        return when (distance) {
            2500 -> 0
            5000 -> 1
            10000 -> 2
            else -> 3
        }
    }

    /**
     * Applies the locale's number format, so the decimal separator and grouping follow the device.
     * The default fraction handling keeps 12.5 as "12.5" and prints 20.0 as "20".
     */
    private fun formatDecimalNumber(number: Double, locale: Locale): String {
        val formatter: NumberFormat = NumberFormat.getNumberInstance(locale)

        return formatter.format(number)
    }

    /**
     * Sets the slider's end labels from fixed numbers instead of deriving them from
     * positionToDistance. Metric shows "2.5 km" and "20 km", matching 2500 and 20000 meters;
     * imperial shows "2 mi" and "12.5 mi". Both labels are overwritten on each call, so calling it
     * again after a unit change is enough to switch them.
     */
    private fun convertMilesMeters(
        minDistance: MutableState<String>,
        maxDistance: MutableState<String>,
        imperialValue: Boolean,
    ) {
        val country = Locale.getDefault()
        val distance2mi = formatDecimalNumber(2.0, country)
        val distance25km = formatDecimalNumber(2.5, country)
        val distance20km = formatDecimalNumber(20.0, country)
        val distance12mi = formatDecimalNumber(12.5, country)

        minDistance.value = if (imperialValue) "$distance2mi mi" else "$distance25km km"
        maxDistance.value = if (imperialValue) "$distance12mi mi" else "$distance20km km"
    }

    /**
     * Bridges the view model and Preferences to the stateless screen. The collected flows
     * recompose it when loading or saving state changes, and each recomposition reads every
     * preference afresh.
     */
    @Composable
    fun DisplaySettingsScreenWrapper() {
        val context = LocalContext.current
        val userSettingsState by viewModel.userSettingsState.collectAsState()
        val isSaving by viewModel.isSavingMarketingAcceptance.collectAsState()
        // Loading holds only while the state is LoadingData. An Error state or an in-flight save
        // disables the toggle. Any state other than Ready, or a missing data object, shows the
        // news switch as off.
        val isLoading = userSettingsState is ViewState.LoadingData
        val isSavingOrFailed = userSettingsState is ViewState.Error || isSaving
        val currentMarketingAccepted = (userSettingsState as? ViewState.Ready)?.data?.marketingAccepted ?: false

        // Every persistence callback is passed as a method reference, so the screen never writes
        // to Preferences directly, except through the map section's getters.
        DisplaySettingScreen(
            onUpClick = { navigateBack() },
            selectedBlackScreenTiming = preferences.blackScreenTimingInMeters,
            onBlackScreenTimingChanged = ::onBlackScreenTimingChanged,
            showPoi = preferences.showNearbyPoi,
            onShowNearbyPoiChanged = ::onShowNearbyPoiChanged,
            useImperialUnits = preferences.useImperialUnits,
            onUseImperialUnitsChanged = ::onUseImperialUnitsChanged,
            enableTrafficLayer = preferences.trafficLayerEnabled,
            onTrafficLayerChanged = ::onTrafficLayerChanged,
            automaticDayNight = preferences.automaticDayNightModeEnabled,
            onAutomaticDayNightChanged = ::onAutomaticDayNightChanged,
            forceDarkMode = preferences.forceDarkModeEnabled,
            onForceDarkModeChanged = ::onForceDarkModeChanged,
            satellite = preferences.satelliteStyleEnabled,
            on3DBuildingsChanged = ::on3DBuildingsChanged,
            enable3DBuildings = preferences.is3DBuildingsEnabled,
            onSatelliteStyleChanged = ::onSatelliteStylePersisted,
            defaultHomeScreen = preferences.defaultHomeScreen,
            onDefaultHomeScreenChanged = ::onDefaultHomeScreen,
            onSliderTextChanged = { position, sliderText, isImperial, ctx ->
                setSliderText(position, sliderText, isImperial, ctx)
            },
            isGpsOnly = preferences.useRawGpsInAndroidAuto,
            showNews = currentMarketingAccepted,
            isLoading = isLoading,
            isSavingOrFailed = isSavingOrFailed,
            onGpsOnlyChanged = { onUseRawGpsChanged(context, it) },
        )
    }

    /**
     * Renders the whole settings list. Most arguments seed remembered state only on first
     * composition; after that, the local states drive the UI and the callbacks persist the
     * changes.
     */
    @Composable
    fun DisplaySettingScreen(
        onUpClick: () -> Unit,
        selectedBlackScreenTiming: Int,
        onBlackScreenTimingChanged: (Int) -> Unit,
        showPoi: Boolean,
        onShowNearbyPoiChanged: (Boolean) -> Unit,
        useImperialUnits: Boolean,
        onUseImperialUnitsChanged: (Boolean) -> Unit,
        enableTrafficLayer: Boolean,
        onTrafficLayerChanged: (Boolean) -> Unit,
        automaticDayNight: Boolean,
        onAutomaticDayNightChanged: (Boolean) -> Unit,
        forceDarkMode: Boolean,
        onForceDarkModeChanged: (Boolean) -> Unit,
        satellite: Boolean,
        onSatelliteStyleChanged: (Boolean) -> Unit,
        enable3DBuildings: Boolean,
        on3DBuildingsChanged: (Boolean) -> Unit,
        defaultHomeScreen: HomeScreen,
        onDefaultHomeScreenChanged: (HomeScreen) -> Unit,
        onSliderTextChanged: (Int, MutableState<String>, Boolean, Context) -> Unit,
        isGpsOnly: Boolean,
        showNews: Boolean,
        isLoading: Boolean,
        isSavingOrFailed: Boolean,
        onGpsOnlyChanged: (Boolean) -> Unit,
    ) {
        val context = LocalContext.current
        // Because the ScrollState is remembered, recomposing does not reset the scroll position.
        val scrollState = remember { ScrollState(0) }
        // The end labels start empty and are filled by convertMilesMeters on every composition of
        // this function.
        val maxSliderText = remember { mutableStateOf("") }
        val minSliderText = remember { mutableStateOf("") }
        // Seeded once from the stored meters, for example 10000 → position 2. The slider later
        // writes back into this state, so later changes to selectedBlackScreenTiming do not
        // re-seed it.
        val blackScreenTimingPosition = remember {
            mutableIntStateOf(
                distanceToPosition(selectedBlackScreenTiming)
            )
        }
        // Mirrors the stored nearby-POI flag so that the switch and the slider's visibility change
        // as soon as the user taps.
        val showPoiState = remember {
            mutableStateOf(showPoi)
        }

        // The unit choice lives here after the first composition; UnitsSection's callback updates
        // it, and the label calls read it.
        val useImperialUnitsState = remember {
            mutableStateOf(useImperialUnits)
        }
        // The position digits are only a placeholder; the onSliderTextChanged call just below
        // replaces them with formatted text in the same composition.
        val sliderText =
            remember { mutableStateOf(blackScreenTimingPosition.intValue.toString()) }
        // Runs on every composition of this function, so the centre label always reflects the
        // current position and unit, even before the slider is shown.
        onSliderTextChanged(
            blackScreenTimingPosition.intValue,
            sliderText,
            useImperialUnitsState.value,
            context
        )

        // Recomputed on each composition alongside the centre label, so the end labels follow
        // useImperialUnitsState.
        convertMilesMeters(minSliderText, maxSliderText, useImperialUnitsState.value)
        // Keyed on showNews, so when the view model delivers a new value (for example, loading
        // finishes with true) the toggle state is recreated from it. User flips in between live
        // only in this state until then.
        val currentMarketingAccepted = remember(showNews) { mutableStateOf(showNews) }

        // Shared with ScreenSelectionSection; changing it swaps the section rendered below on the
        // next recomposition.
        val currentHomeScreen = remember { mutableStateOf(defaultHomeScreen) }

        DesignSystemTheme {
            SolnoriaScaffold(
                title = stringResource(R.string.general_settings),
                containerColor = DesignSystemTheme.colors.background.primary,
                topBarColor = DesignSystemTheme.colors.background.primary,
                showBackButton = true,
                onBackClick = onUpClick,
            ) { paddingValues ->
                Box(modifier = Modifier.padding(top = paddingValues.calculateTopPadding())) {
                    Column(
                        modifier = Modifier
                            .verticalScroll(scrollState)
                            .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                            .fillMaxSize()
                    ) {
                        HeaderCard()

                        ScreenSelectionSection(
                            currentHomeScreen = currentHomeScreen,
                            onDefaultHomeScreenChanged = onDefaultHomeScreenChanged
                        )
                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing240))

                        // Only one of the two sections exists at a time. Switching away from the
                        // black screen disposes the slider's local remembered position, which is
                        // seeded again from blackScreenTimingPosition on return.
                        if (currentHomeScreen.value == HomeScreen.Black) {
                            // The same showPoiState object is passed as both isChecked and,
                            // through showSlider, as the switch's value; the callback persists
                            // first and then updates it.
                            BlackScreenSettingsSection(
                                context = context,
                                isChecked = showPoiState,
                                useImperialUnits = useImperialUnitsState.value,
                                selectedPosition = blackScreenTimingPosition,
                                minSliderText = minSliderText,
                                maxSliderText = maxSliderText,
                                onValueChange = onBlackScreenTimingChanged,
                                showSlider = { showPoiState.value },
                                onCheckedBlackScreenSettingsChange = { isValue ->
                                    onShowNearbyPoiChanged(isValue)
                                    showPoiState.value = isValue
                                },
                                sliderText = sliderText
                            )
                        } else {
                            // These getters read Preferences directly rather than the wrapper's
                            // arguments. The map section evaluates them at composition and after
                            // its own callbacks run.
                            MapScreenSettingsSection(
                                showTraffic = { preferences.trafficLayerEnabled },
                                onTrafficLayerChanged = onTrafficLayerChanged,
                                isAutomaticDayNigth = { preferences.automaticDayNightModeEnabled },
                                onAutomaticDayNigth = onAutomaticDayNightChanged,
                                isForceDark = { preferences.forceDarkModeEnabled },
                                onForceDark = onForceDarkModeChanged,
                                isSatellite = { preferences.satelliteStyleEnabled },
                                onSatelliteChanged = onSatelliteStyleChanged,
                                is3DBuildings = { preferences.is3DBuildingsEnabled },
                                on3DBuildingsChanged = on3DBuildingsChanged
                            )
                        }
                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing240))
                        // Receives the original argument, not useImperialUnitsState; UnitsSection
                        // remembers only that first value. Its callback persists the choice,
                        // updates local state, then rebuilds both end labels and the centre label,
                        // so the slider text switches units immediately.
                        UnitsSection(
                            isImperialUnitsEnabled = useImperialUnits,
                            onUseImperialUnitsChanged = { isImperial ->
                                onUseImperialUnitsChanged(isImperial)
                                useImperialUnitsState.value = isImperial
                                convertMilesMeters(minSliderText, maxSliderText, useImperialUnitsState.value)
                                onSliderTextChanged(
                                    blackScreenTimingPosition.intValue,
                                    sliderText,
                                    useImperialUnitsState.value,
                                    context
                                )
                            }
                        )
                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing240))
                        // Stateless from here: the switch shows isGpsOnly as read from Preferences
                        // in the wrapper, so what it displays after a tap depends on the wrapper
                        // recomposing.
                        AndroidAutoSection(isGpsOnly, onGpsOnlyChanged)
                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing240))
                        // The new value goes to the view model. While the save runs,
                        // isSavingOrFailed disables the toggle, and a later Ready state can reset
                        // currentMarketingAccepted through its remember key.
                        NewsSection(currentMarketingAccepted, isLoading, isSavingOrFailed, onUpdateNews = {
                            viewModel.setMarketingAccepted(it)
                        })
                    }
                }
            }
        }
    }

    /**
     * Presents the two start screens as a pair of tappable columns that behave like radio buttons.
     * Each tap sets the shared state before persisting, so the parent swaps sections even if
     * saving is slow.
     */
    @Composable
    fun ScreenSelectionSection(
        currentHomeScreen: MutableState<HomeScreen>,
        onDefaultHomeScreenChanged: (HomeScreen) -> Unit,
    ) {
        val theme = DesignSystemTheme
        Text(
            text = stringResource(R.string.choose_view),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = theme.spacing.spacing160, vertical = theme.spacing.spacing120),
            color = theme.colors.labels.secondary,
            style = theme.typography.captionM,
        )
        SolnoriaCard(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(0.dp),
            color = theme.colors.background.secondary,
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = theme.spacing.spacing400, vertical = theme.spacing.spacing240),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Selecting the black screen here makes the parent render
                    // BlackScreenSettingsSection instead of the map options.
                    Column(
                        modifier = Modifier.clickable {
                            currentHomeScreen.value = HomeScreen.Black
                            onDefaultHomeScreenChanged(HomeScreen.Black)
                        },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painter = painterResource(DesignSystemR.drawable.black_screen),
                            contentDescription = stringResource(R.string.show_alarms),
                            modifier = Modifier.size(52.dp, 95.dp),
                        )
                        Spacer(modifier = Modifier.height(theme.spacing.spacing80))
                        Text(
                            text = stringResource(R.string.show_alarms),
                            color = theme.colors.labels.secondary,
                            style = theme.typography.labelM,
                        )
                        Spacer(modifier = Modifier.height(theme.spacing.spacing80))
                        // The selected option shows a white filled radio icon, and the other shows
                        // an outline circle in the control background colour; both icons derive
                        // from the same shared state.
                        Icon(
                            painter = painterResource(
                                if (currentHomeScreen.value == HomeScreen.Black) DesignSystemR.drawable.radio_button_fill
                                else DesignSystemR.drawable.circle
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = if (currentHomeScreen.value == HomeScreen.Black) Color.White
                            else theme.colors.controls.general.background.enabled,
                        )
                    }
                    // Mirror of the black-screen column; tapping it selects and persists
                    // HomeScreen.Map.
                    Column(
                        modifier = Modifier.clickable {
                            currentHomeScreen.value = HomeScreen.Map
                            onDefaultHomeScreenChanged(HomeScreen.Map)
                        },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painter = painterResource(DesignSystemR.drawable.map_screen),
                            contentDescription = stringResource(R.string.show_map),
                            modifier = Modifier.size(52.dp, 95.dp),
                        )
                        Spacer(modifier = Modifier.height(theme.spacing.spacing80))
                        Text(
                            text = stringResource(R.string.navigation_screen_header),
                            color = theme.colors.labels.secondary,
                            style = theme.typography.labelM,
                        )
                        Spacer(modifier = Modifier.height(theme.spacing.spacing80))
                        Icon(
                            painter = painterResource(
                                if (currentHomeScreen.value == HomeScreen.Map) DesignSystemR.drawable.radio_button_fill
                                else DesignSystemR.drawable.circle
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = if (currentHomeScreen.value == HomeScreen.Map) Color.White
                            else theme.colors.controls.general.background.enabled,
                        )
                    }
                }
            }
        }
        Text(
            text = stringResource(R.string.choose_view_footer),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = theme.spacing.spacing160, vertical = theme.spacing.spacing120),
            color = theme.colors.labels.tertiary,
            style = theme.typography.labelS,
        )
    }

    /**
     * Shows the nearby-POI switch and, while it is on, a four-stop distance slider. sliderText,
     * minSliderText and maxSliderText belong to the parent, so this section only displays and
     * refreshes them.
     */
    @Composable
    fun BlackScreenSettingsSection(
        context: Context,
        selectedPosition: MutableState<Int>,
        useImperialUnits: Boolean,
        isChecked: MutableState<Boolean>,
        sliderText: MutableState<String>,
        minSliderText: MutableState<String>,
        maxSliderText: MutableState<String>,
        onValueChange: (Int) -> Unit,
        showSlider: () -> Boolean,
        onCheckedBlackScreenSettingsChange: (Boolean) -> Unit,
    ) {
        val theme = DesignSystemTheme

        Text(
            text = stringResource(R.string.show_alarms_settings),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = theme.spacing.spacing160,
                    end = theme.spacing.spacing160,
                    bottom = theme.spacing.spacing120
                ),
            color = theme.colors.labels.secondary,
            style = theme.typography.captionM,
        )
        ListGroup(
            items = listOf<@Composable () -> Unit>(
                {
                    // The checked value comes from showSlider(), which reads the parent's
                    // showPoiState. The callback sets that same state through the parent lambda
                    // and again through isChecked, which is the same object.
                    MenuItem(
                        title = stringResource(R.string.show_nearby_alarms_setting_title),
                        subtitle = stringResource(R.string.set_distance_for_nearby_alarms_showing_on_black_screen),
                        showToggle = true,
                        isChecked = showSlider(),
                        onCheckedChange = { checked ->
                            onCheckedBlackScreenSettingsChange(checked)
                            isChecked.value = checked
                        },
                        backgroundColor = Color.White,
                    )
                },
                {
                    // When the switch is off the slider leaves composition, and its local position
                    // is seeded again from selectedPosition the next time it appears.
                    if (isChecked.value == true) {
                        // Local slider position, committed to the caller only when dragging ends
                        val sliderPosition = remember { mutableIntStateOf(selectedPosition.value) }
                        // A range of 0..3 with 2 steps yields four stops, 0, 1, 2 and 3, matching
                        // the cases in positionToDistance. When dragging finishes, the parent
                        // position is updated, onValueChange persists the meters, and the centre
                        // label is rebuilt, for example position 2 becoming a 10000-meter label.
                        Slider(
                            backgroundColor = Color.White,
                            value = sliderPosition.intValue.toFloat(),
                            onValueChange = { range ->
                                sliderPosition.intValue = range.toInt()
                            },
                            onValueChangeFinished = {
                                selectedPosition.value = sliderPosition.intValue
                                onValueChange(sliderPosition.intValue)
                                setSliderText(
                                    sliderPosition.intValue,
                                    sliderText,
                                    useImperialUnits,
                                    context
                                )
                            },
                            valueRange = 0f..3f,
                            steps = 2,
                            leftLabel = minSliderText.value,
                            rightLabel = maxSliderText.value,
                            centerLabel = sliderText.value,
                        )
                    }
                },
            ),
            showDivider = false,
        )
    }

    /**
     * Renders the map-screen toggles. The getters are read each time this composes. Only
     * force-dark and satellite keep local state, because each one disables another toggle.
     */
    @Composable
    fun MapScreenSettingsSection(
        showTraffic: () -> Boolean,
        onTrafficLayerChanged: (Boolean) -> Unit,
        isAutomaticDayNigth: () -> Boolean,
        onAutomaticDayNigth: (Boolean) -> Unit,
        isForceDark: () -> Boolean,
        onForceDark: (Boolean) -> Unit,
        isSatellite: () -> Boolean,
        onSatelliteChanged: (Boolean) -> Unit,
        is3DBuildings: () -> Boolean,
        on3DBuildingsChanged: (Boolean) -> Unit,
    ) {
        // Both are seeded once from Preferences and then kept current only by their own toggles'
        // callbacks.
        val forceDarkEnabled = remember { mutableStateOf(isForceDark()) }
        val satelliteEnabled = remember { mutableStateOf(isSatellite()) }
        val theme = DesignSystemTheme

        Text(
            text = stringResource(R.string.map_screen_settings),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = theme.spacing.spacing160,
                    end = theme.spacing.spacing160,
                    bottom = theme.spacing.spacing120
                ),
            color = theme.colors.labels.secondary,
            style = theme.typography.captionM,
        )
        ListGroup(
            items = listOf<@Composable () -> Unit>(
                {
                    // Has no local state: the checked value is whatever showTraffic() returns when
                    // this composes, and the callback only persists.
                    MenuItem(
                        title = stringResource(R.string.show_trafic),
                        subtitle = stringResource(R.string.traffic_layer_description),
                        showToggle = true,
                        isChecked = showTraffic(),
                        onCheckedChange = onTrafficLayerChanged,
                        backgroundColor = Color.White,
                    )
                },
                {
                    // Automatic day/night is unavailable while dark mode is forced
                    MenuItem(
                        title = stringResource(R.string.auto_night_mode),
                        subtitle = stringResource(R.string.automatic_day_night_mode_description),
                        showToggle = true,
                        toggleEnabled = !forceDarkEnabled.value,
                        isChecked = isAutomaticDayNigth(),
                        onCheckedChange = onAutomaticDayNigth,
                        backgroundColor = Color.White,
                    )
                },
                {
                    // Persists first and then updates forceDarkEnabled, which enables or disables
                    // the automatic day/night toggle above in the same recomposition.
                    MenuItem(
                        title = stringResource(R.string.force_dark_mode),
                        subtitle = stringResource(R.string.force_dark_mode_explanation),
                        showToggle = true,
                        isChecked = isForceDark(),
                        onCheckedChange = { enabled ->
                            onForceDark(enabled)
                            forceDarkEnabled.value = enabled
                        },
                        backgroundColor = Color.White,
                    )
                },
                {
                    // Updating satelliteEnabled after persisting is what enables or disables the
                    // 3D buildings toggle below.
                    MenuItem(
                        title = stringResource(R.string.satellite_style),
                        subtitle = stringResource(R.string.satellite_style_description),
                        showToggle = true,
                        isChecked = isSatellite(),
                        onCheckedChange = { enabled ->
                            onSatelliteChanged(enabled)
                            satelliteEnabled.value = enabled
                        },
                        backgroundColor = Color.White,
                    )
                },
                {
                    // 3D buildings are unavailable with the satellite style
                    MenuItem(
                        title = stringResource(R.string.buildings_3d),
                        subtitle = stringResource(R.string.buildings_3d_description),
                        showToggle = true,
                        toggleEnabled = !satelliteEnabled.value,
                        isChecked = is3DBuildings(),
                        onCheckedChange = onBuildingsChanged@{ enabled ->
                            on3DBuildingsChanged(enabled)
                        },
                        backgroundColor = Color.White,
                    )
                },
            )
        )
    }

    /**
     * Two single-selection buttons act as a kilometer/miles radio pair. The selection is
     * remembered from the first value passed in, so later argument changes do not move it.
     */
    @Composable
    fun UnitsSection(
        isImperialUnitsEnabled: Boolean,
        onUseImperialUnitsChanged: (Boolean) -> Unit,
    ) {
        val selectedStyle = remember { mutableStateOf(isImperialUnitsEnabled) }
        val theme = DesignSystemTheme
        ListGroup(
            items = listOf<@Composable () -> Unit>(
                {
                    // The kilometer button is selected when the flag is false. Its tap sets local
                    // state before calling back, so the highlight moves even though the parent
                    // passes a fixed initial flag.
                    ButtonSingleSelection(
                        stringResource(R.string.kilometer),
                        if (!selectedStyle.value) ButtonSingleSelectionVariants.SELECTED else ButtonSingleSelectionVariants.UNSELECTED,
                        false,
                        Color.LightGray,
                        onClick = {
                            selectedStyle.value = false
                            onUseImperialUnitsChanged(false)
                        }
                    )
                },
                {
                    ButtonSingleSelection(
                        stringResource(R.string.miles),
                        if (selectedStyle.value) ButtonSingleSelectionVariants.SELECTED else ButtonSingleSelectionVariants.UNSELECTED,
                        false,
                        Color.LightGray,
                        onClick = {
                            selectedStyle.value = true
                            onUseImperialUnitsChanged(true)
                        }
                    )
                },
            )
        )
        Text(
            text = stringResource(R.string.unit_footer),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = theme.spacing.spacing160, vertical = theme.spacing.spacing120),
            color = theme.colors.labels.tertiary,
            style = theme.typography.labelS,
        )
    }

    /**
     * Keeps no state of its own; both the value and the change handler come from the wrapper.
     */
    @Composable
    fun AndroidAutoSection(
        isGpsOnly: Boolean,
        onGpsOnlyChanged: (Boolean) -> Unit,
    ) {
        val theme = DesignSystemTheme
        ListGroup(
            items = listOf<@Composable () -> Unit>({
                MenuItem(
                    title = stringResource(R.string.only_gps_android),
                    showToggle = true,
                    isChecked = isGpsOnly,
                    onCheckedChange = onGpsOnlyChanged,
                    backgroundColor = Color.White,
                )
            })
        )
        Text(
            text = stringResource(R.string.only_gps_android_footer),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = theme.spacing.spacing160, vertical = theme.spacing.spacing120),
            color = theme.colors.labels.tertiary,
            style = theme.typography.labelS,
        )
    }

    /**
     * Hands MenuItem the MutableState itself through checkedState, so the switch flips that state
     * directly. It shows a loading indicator while settings load and is disabled while a save is
     * running or after an error.
     */
    @Composable
    fun NewsSection(
        currentMarketingAccepted: MutableState<Boolean>,
        isLoading: Boolean,
        isSavingOrFailed: Boolean,
        onUpdateNews: (Boolean) -> Unit,
    ) {
        val theme = DesignSystemTheme

        ListGroup(
            items = listOf<@Composable () -> Unit>({
                MenuItem(
                    title = stringResource(R.string.info_center_news),
                    showToggle = true,
                    isLoading = isLoading,
                    toggleEnabled = !isSavingOrFailed,
                    checkedState = currentMarketingAccepted,
                    onCheckedChange = onUpdateNews,
                    backgroundColor = Color.White,
                )
            })
        )
        Text(
            text = stringResource(R.string.receive_notifications),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = theme.spacing.spacing160, vertical = theme.spacing.spacing120),
            color = theme.colors.labels.tertiary,
            style = theme.typography.labelS,
        )
        Spacer(modifier = Modifier.height(theme.spacing.spacing240))
    }

    /**
     * Decorative header showing the theme's settings image, with the screen-menu string as its
     * content description.
     */
    @Composable
    fun HeaderCard() {
        val theme = DesignSystemTheme
        SolnoriaCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = theme.spacing.spacing160),
            color = theme.colors.background.secondary,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth()
            ) {
                Image(
                    painter = painterResource(id = DesignSystemTheme.assets.setting),
                    contentDescription = stringResource(id = R.string.screen_menu)
                )
            }
        }
    }

    /**
     * Converts the position to meters, then uses DistanceViewModel to adjust the value for the
     * unit and produce the number and unit text. The result has the form "<selected label>:
     * <distance> <unit>". getString needs the fragment to be attached.
     */
    private fun setSliderText(
        selectedPosition: Int,
        sliderText: MutableState<String>,
        useImperialUnit: Boolean,
        context: Context,
    ) {
        val distance = positionToDistance(selectedPosition).toDouble()
        val prettyDistance = with(DistanceViewModel) { distance.adjustForPrettyDistance(useImperialUnit) }
        val distanceViewModel = DistanceViewModel(context, prettyDistance, -1000)
        sliderText.value = String.format(
            Locale.getDefault(), "%s: %s %s",
            getString(R.string.selected),
            distanceViewModel.distanceString,
            distanceViewModel.longDistanceUnitString
        )
    }

    /**
     * Stored in Preferences as the default start screen; the value decides which settings section
     * appears.
     */
    enum class HomeScreen { Map, Black }

    companion object {
        private val TAG = "SolnoriaApp" + FragmentSettingsDisplay::class.simpleName
    }
}
