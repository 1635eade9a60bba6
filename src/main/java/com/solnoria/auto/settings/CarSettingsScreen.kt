/*
 * Builds the in-car settings screen as one ListTemplate made of titled sections, one per eligible
 * CarSettingType, each filled by its own list builder. Rows read their current state from
 * preferences, the user snapshot, the feature toggle router or the navigation manager each time
 * the template is built. Each toggle or click is wired through CarSettingsToggleListener or
 * CarSettingsClickListener, built with the screen and an integer. The companion handlers write the
 * new value back and, where other rows depend on it, call invalidate so that onGetTemplate runs
 * again and rebuilds every section from the updated state.
 */
package com.solnoria.auto.settings

import android.app.Application
import org.koin.android.ext.android.getKoin
import android.content.Context
import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SectionedItemList
import androidx.car.app.model.Template
import androidx.car.app.model.Toggle
import com.solnoria.CarUtils
import com.solnoria.FeatureToggleRouter
import com.solnoria.LoggerManager
import com.solnoria.R
import com.solnoria.auto.reporting.CarToastHelper
import com.solnoria.auto.screen.BaseScreen
import com.solnoria.auto.session.updateScreenDimensions
import com.solnoria.ext.getCountryCode
import com.solnoria.ext.getServiceScope
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.notifications.NotificationInfo
import com.solnoria.notifications.SoundObject
import com.solnoria.notifications.SoundQueueItem
import com.solnoria.notifications.TextToSpeechWrapper
import com.solnoria.poi.PoiManager
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.routing.NavigationManager
import com.solnoria.poi_view_model.CentralSoundPlayer
import com.solnoria.tone.PhoneTone
import com.solnoria.user.model.User
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.utility.Preferences
import com.solnoria.utility.isAlpha
import java.util.Locale
import io.reactivex.rxjava3.subjects.PublishSubject
import unnamed.CarSettingsClickListener
import unnamed.CarSettingsToggleListener

class CarSettingsScreen(
    carContext: CarContext,
) : BaseScreen(carContext) {
    /**
     * Koin's by inject() delegates are lazy, so each service is resolved from the service scope on
     * first access, not when the screen is built.
     */
    private val poiManager: PoiManager by getServiceScope().inject()
    private val userViewModel: UserViewModel by getServiceScope().inject()
    private val featureToggleRouter: FeatureToggleRouter by getServiceScope().inject()
    /**
     * This is a snapshot taken at construction and is never reassigned in this class, so the
     * identifier section keeps showing the user as of that moment. It reads userViewModel during
     * initialization, which only works because that delegate is declared above; property
     * initializers run in declaration order.
     */
    private var currentUser: User? = userViewModel.currentUser.value
    private val navigationManager: NavigationManager by getServiceScope().inject()

    /**
     * The declaration order here sets the order of sections on screen, because
     * eligibleSettingTypes filters entries without reordering them.
     */
    enum class CarSettingType {
        SOUNDS_AND_ALARMS,
        LOCALIZATION,
        MAP,
        USER_IDENTIFIER,
        DEBUG_TOOLS,
        EXPERIMENTAL,
    }

    /**
     * Computed once per screen instance. On Android Auto the result is MAP, SOUNDS_AND_ALARMS and
     * EXPERIMENTAL, in enum order, plus DEBUG_TOOLS on alpha builds. On Automotive every type is
     * kept, except that DEBUG_TOOLS still needs an alpha build.
     */
    private val eligibleSettingTypes: List<CarSettingType> =
        CarSettingType.entries
            .filter {
                // DEBUG_TOOLS returns before the platform check, so isAlpha alone decides it on
                // both platforms.
                if (it == CarSettingType.DEBUG_TOOLS) {
                    return@filter isAlpha()
                }
                // Android Auto shows only a subset of the settings; Automotive shows all of them.
                val isAndroidAutoSetting =
                    when (it) {
                        CarSettingType.MAP, CarSettingType.SOUNDS_AND_ALARMS, CarSettingType.EXPERIMENTAL -> true
                        else -> false
                    }
                // && binds tighter than ||, so this reads as (not Automotive and an Android Auto
                // type) or Automotive.
                return@filter !CarUtils.isAutomotive && isAndroidAutoSetting || CarUtils.isAutomotive
            }

    override fun getTemplate(): Class<out Template> = ListTemplate::class.java

    // The listeners' second argument selects which companion handler is invoked.
    private fun createLocalizationList(): ItemList =
        ItemList
            .Builder()
            .addItem(
                Row
                    .Builder()
                    .setTitle(carContext.getString(R.string.use_imperial_units))
                    .setToggle(
                        Toggle
                            .Builder(
                                CarSettingsToggleListener(this, 0),
                            ).setChecked(
                                preferences.useImperialUnits,
                            ).build(),
                    ).build(),
            ).build()

    /**
     * Several rows here have an enabled state that depends on other preferences. The handlers that
     * write satelliteStyleEnabled, forceDarkModeEnabled and gimpMapForPerformance call invalidate,
     * so these flags are recomputed after a change.
     */
    private fun createMapList(): ItemList =
        ItemList
            .Builder()
            .apply {
                // Inside apply, this is the ItemList.Builder, so listeners must be given
                // this@CarSettingsScreen; createLocalizationList can pass plain this only because
                // it has no apply block.
                addItem(
                    Row
                        .Builder()
                        .setTitle(carContext.getString(R.string.satellite_style))
                        .setToggle(
                            Toggle
                                .Builder(
                                    CarSettingsToggleListener(this@CarSettingsScreen, 6),
                                ).setChecked(
                                    preferences.satelliteStyleEnabled,
                                ).build(),
                        ).build(),
                )
                addItem(
                    Row
                        .Builder()
                        .setTitle(carContext.getString(R.string.traffic_layer))
                        .setToggle(
                            Toggle
                                .Builder(
                                    CarSettingsToggleListener(this@CarSettingsScreen, 7),
                                ).setChecked(
                                    preferences.trafficLayerEnabled,
                                ).build(),
                        ).build(),
                )
                addItem(
                    Row
                        .Builder()
                        .setTitle(carContext.getString(R.string.automatic_day_night_mode))
                        .setToggle(
                            Toggle
                                .Builder(
                                    CarSettingsToggleListener(this@CarSettingsScreen, 8),
                                ).setChecked(
                                    preferences.automaticDayNightModeEnabled,
                                ).build(),
                        ).setEnabled(!preferences.forceDarkModeEnabled) // If force dark mode is on, disable this button.
                        .build(),
                )
                addItem(
                    Row
                        .Builder()
                        .setTitle(carContext.getString(R.string.force_dark_mode))
                        .setToggle(
                            Toggle
                                .Builder(
                                    CarSettingsToggleListener(this@CarSettingsScreen, 9),
                                ).setChecked(
                                    preferences.forceDarkModeEnabled,
                                ).build(),
                        ).build(),
                )
                // Worked cases: with satellite off on Android Auto the row is enabled. With
                // satellite off on Automotive it is enabled only while reduce map details is off.
                // With satellite on it is disabled on both platforms.
                addItem(
                    Row
                        .Builder()
                        .setTitle(carContext.getString(R.string.buildings_3d))
                        .setToggle(
                            Toggle
                                .Builder(
                                    CarSettingsToggleListener(this@CarSettingsScreen, 10),
                                ).setChecked(
                                    preferences.is3DBuildingsEnabled,
                                ).build(),
                        ).setEnabled(
                            !preferences.satelliteStyleEnabled && (
                                !CarUtils.isAutomotive ||
                                    !preferences.gimpMapForPerformance
                            ),
                        ).build(),
                )
                // This row appears only on Automotive, which matches the 3D buildings rule above:
                // that rule consults gimpMapForPerformance only on Automotive.
                if (CarUtils.isAutomotive) {
                    addItem(
                        Row
                            .Builder()
                            .setTitle(carContext.getString(R.string.reduce_map_details))
                            .setToggle(
                                Toggle
                                    .Builder(
                                        CarSettingsToggleListener(this@CarSettingsScreen, 11),
                                    ).setChecked(
                                        preferences.gimpMapForPerformance,
                                    ).build(),
                            ).build(),
                    )
                }

                addItem(
                    Row
                        .Builder()
                        .setTitle(carContext.getString(R.string.show_speedometer_in_top_of_screen))
                        .setToggle(
                            Toggle
                                .Builder(
                                    CarSettingsToggleListener(this@CarSettingsScreen, 12),
                                ).setChecked(
                                    preferences.setSpeedometerInTop,
                                ).build(),
                        ).build(),
                )
            }.build()

    /**
     * Mixes click rows and toggle rows; which rows appear depends on the build type, the voice
     * alarm feature toggle and the platform.
     */
    private fun createSoundAndAlarmsList(): ItemList =
        ItemList
            .Builder()
            .apply {
                // Marked browsable because its click opens a further screen rather than changing a
                // value in place.
                addItem(
                    Row
                        .Builder()
                        .setTitle(carContext.getString(R.string.alarm_types))
                        .setOnClickListener(
                            CarSettingsClickListener(
                                this@CarSettingsScreen,
                                2,
                            ),
                        ).setBrowsable(true)
                        .build(),
                )
                // The play-sound test row is offered only on alpha builds.
                if (isAlpha()) {
                    addItem(
                        Row
                            .Builder()
                            .setTitle(carContext.getString(R.string.sound_settings_play_sound))
                            .setOnClickListener(
                                CarSettingsClickListener(
                                    this@CarSettingsScreen,
                                    3,
                                ),
                            ).build(),
                    )
                }
                // Checked only when the stored value is exactly "Always"; "Never" or any other
                // value shows unchecked. onMuteAlarmsChanged writes only these two strings.
                addItem(
                    Row
                        .Builder()
                        .setTitle(carContext.getString(R.string.sound_settings_mute_alarms_always))
                        .setToggle(
                            Toggle
                                .Builder(
                                    CarSettingsToggleListener(this@CarSettingsScreen, 1),
                                ).setChecked(
                                    preferences.preferredMuteAlarms == "Always",
                                ).build(),
                        ).build(),
                )
                // The checked state is computed by isVoiceAlarmsEnabled on every template build,
                // which creates one AlarmSettingsPoiViewModel per POI type.
                if (featureToggleRouter.isVoiceAlarmEnabled) {
                    addItem(
                        Row
                            .Builder()
                            .setTitle(carContext.getString(R.string.voice_alarm))
                            .setToggle(
                                Toggle
                                    .Builder(
                                        CarSettingsToggleListener(this@CarSettingsScreen, 2),
                                    ).setChecked(
                                        isVoiceAlarmsEnabled(carContext),
                                    ).build(),
                            ).build(),
                    )
                }
                // The alarm-stream toggle is offered only on Automotive.
                if (CarUtils.isAutomotive) {
                    addItem(
                        Row
                            .Builder()
                            .setTitle(carContext.getString(R.string.use_alarm_stream))
                            .setToggle(
                                Toggle
                                    .Builder(
                                        CarSettingsToggleListener(this@CarSettingsScreen, 3),
                                    ).setChecked(
                                        preferences.useAlarmChannelForSound,
                                    ).build(),
                            ).build(),
                    )
                }
            }.build()

    private fun createExperimentalList(): ItemList =
        ItemList
            .Builder()
            .addItem(
                Row
                    .Builder()
                    .setTitle(carContext.getString(R.string.experimental_fix_camera_view))
                    .setToggle(
                        Toggle
                            .Builder(
                                CarSettingsToggleListener(
                                    this@CarSettingsScreen,
                                    4,
                                ),
                            ).setChecked(
                                preferences.isExperimentalHeightAndWidthAndroidAutoEnabled,
                            ).build(),
                    ).build(),
            ).build()

    /**
     * With no current user, the name falls back to empty strings through orEmpty, while the safe
     * calls make the user id and email parts render as the text null. The substring calls need at
     * least 6 characters of installation UUID and 8 of user id.
     */
    private fun createUserIdentifierList(): ItemList {
        val appName = "${carContext.getString(R.string.app_base_name)} ${carContext.getString(R.string.app_version)} 6.5.1 (194940)"
        return ItemList
            .Builder()
            .addItem(
                Row.Builder().setTitle("${carContext.getString(R.string.name)}: ${currentUser?.name.orEmpty()} ${currentUser?.lastName.orEmpty()}").build(),
            ).addItem(
                Row
                    .Builder()
                    .setTitle(
                        "${carContext.getString(
                            R.string.application_id,
                        )} ${preferences.applicationInstallationUUID?.substring(0, 6)}",
                    ).build(),
            ).addItem(
                Row
                    .Builder()
                    .setTitle("${carContext.getString(R.string.user_id)} ${currentUser?.id?.toString()?.substring(0, 8)}")
                    .build(),
            ).addItem(Row.Builder().setTitle("${carContext.getString(R.string.email)}: ${currentUser?.email}").build())
            .addItem(Row.Builder().setTitle(appName).build())
            .addItem(
                Row
                    .Builder()
                    .setTitle(carContext.getString(R.string.send_log))
                    .setOnClickListener(
                        CarSettingsClickListener(this@CarSettingsScreen, 1),
                    ).build(),
            ).build()
    }

    /**
     * A single toggle bound straight to navigationManager.autoDriveEnabled rather than to a
     * preference. The section is reachable only when eligibleSettingTypes admits DEBUG_TOOLS, that
     * is on alpha builds.
     */
    private fun createDebugToolsList(): ItemList =
        ItemList
            .Builder()
            .addItem(
                Row
                    .Builder()
                    .setTitle(
                        "Auto-drive",
                    ).setToggle(
                        Toggle
                            .Builder(
                                CarSettingsToggleListener(
                                    this@CarSettingsScreen,
                                    5,
                                ),
                            ).setChecked(
                                navigationManager.autoDriveEnabled,
                            ).build(),
                    ).build(),
            ).build()

    /**
     * A when used as an expression over the enum must be exhaustive. A new CarSettingType
     * therefore fails to compile until it has a branch here and in getTitleForSettingType.
     */
    private fun generateSettingsList(settingType: CarSettingType) =
        when (settingType) {
            CarSettingType.MAP -> createMapList()

            CarSettingType.SOUNDS_AND_ALARMS -> createSoundAndAlarmsList()

            CarSettingType.EXPERIMENTAL -> createExperimentalList()

            CarSettingType.LOCALIZATION -> createLocalizationList()

            CarSettingType.USER_IDENTIFIER -> createUserIdentifierList()

            CarSettingType.DEBUG_TOOLS -> createDebugToolsList()
        }

    /**
     * Returns a string resource id; onGetTemplate resolves it to text through carContext.
     */
    private fun getTitleForSettingType(settingType: CarSettingType) =
        when (settingType) {
            CarSettingType.MAP -> R.string.map
            CarSettingType.SOUNDS_AND_ALARMS -> R.string.sounds_and_alarms
            CarSettingType.EXPERIMENTAL -> R.string.experimental_setting
            CarSettingType.DEBUG_TOOLS -> R.string.debug
            CarSettingType.LOCALIZATION -> R.string.localization
            CarSettingType.USER_IDENTIFIER -> R.string.user_identifier
        }

    /**
     * Rebuilds the whole template on every call, which is what invalidate relies on to refresh
     * checked and enabled states after a handler runs.
     */
    override fun onGetTemplate(): Template {
        val header =
            Header
                .Builder()
                .setTitle(carContext.getString(R.string.settings))
                .setStartHeaderAction(Action.BACK)
        // The logout action appears only on Automotive.
        if (CarUtils.isAutomotive) {
            header.addEndHeaderAction(
                Action
                    .Builder()
                    .setTitle(carContext.getString(R.string.logout))
                    .setOnClickListener(
                        CarSettingsClickListener(this@CarSettingsScreen, 0),
                    ).build(),
            )
        }

        // The template is marked not loading so that it can hold sectioned lists, which are added
        // to it below.
        val listTemplateBuilder =
            ListTemplate
                .Builder()
                .setLoading(false)
                .setHeader(header.build())

        // Each eligible type becomes one SectionedItemList headed by its title, in the same order
        // as eligibleSettingTypes.
        for (settingType in eligibleSettingTypes) {
            val itemList = generateSettingsList(settingType)
            val sectionedList = SectionedItemList.create(itemList, carContext.getString(getTitleForSettingType(settingType)))
            listTemplateBuilder.addSectionedList(sectionedList)
        }

        return listTemplateBuilder.build()
    }

    /**
     * Returns true only if every POI type except UNRECOGNIZED and UNKNOWN has a voice setting
     * other than "NO_VOICE". For example, if a single type is set to "NO_VOICE", all stops at it
     * and the toggle shows unchecked. An empty type list would yield true.
     */
    private fun isVoiceAlarmsEnabled(context: Context): Boolean {
        val enabled =
            PoiType.entries.filterNot { it in arrayOf(PoiType.UNRECOGNIZED, PoiType.UNKNOWN) }.all {
                val alarmSettingsPoiViewModel = AlarmSettingsPoiViewModel(context, it)
                alarmSettingsPoiViewModel.poiVoiceAlarmSetting != "NO_VOICE"
            }
        return enabled
    }

    /**
     * Writes one value to every POI type except UNRECOGNIZED and UNKNOWN. Turning the toggle off
     * and on again leaves all of them at "VOICE_AND_SOUND", whatever each type held before. This
     * method does not invalidate the screen.
     */
    private fun setAllVoiceAlarms(
        context: Context,
        enabled: Boolean,
    ) {
        val types = PoiType.entries.filterNot { it in arrayOf(PoiType.UNRECOGNIZED, PoiType.UNKNOWN) }
        types.forEach {
            val alarmSettingsPoiViewModel = AlarmSettingsPoiViewModel(context, it)
            alarmSettingsPoiViewModel.setPoiVoiceAlarmSetting(if (enabled) "VOICE_AND_SOUND" else "NO_VOICE")
        }
    }

    companion object {
        @JvmStatic
        fun onAlarmTypesClicked(screen: CarSettingsScreen) {
            // Uses the user's country code when both the user and the code are present, and
            // otherwise the phone country. It is uppercased with Locale.ROOT so the result does
            // not depend on the device locale; for example "se" becomes "SE".
            val currentCountryCode = screen.currentUser?.getCountryCode() ?: screen.preferences.phoneCountry
            val formattedCountryCode = currentCountryCode.uppercase(Locale.ROOT)

            screen.carScreenStateManager.push(
                AlarmSettingsScreen(
                    screen.carContext,
                    screen.poiManager,
                    formattedCountryCode,
                ),
            )
        }

        @JvmStatic
        fun onImperialUnitsChanged(
            screen: CarSettingsScreen,
            enabled: Boolean,
        ) {
            // No invalidate here, because no other row on this screen reads useImperialUnits.
            screen.preferences.useImperialUnits = enabled
        }

        @JvmStatic
        fun onSatelliteStyleChanged(
            screen: CarSettingsScreen,
            enabled: Boolean,
        ) {
            screen.preferences.satelliteStyleEnabled = enabled
            // Rebuilds the screen because the 3D buildings row's enabled state depends on
            // satellite style.
            screen.invalidate()
        }

        @JvmStatic
        fun onTrafficLayerChanged(
            screen: CarSettingsScreen,
            enabled: Boolean,
        ) {
            screen.preferences.trafficLayerEnabled = enabled
        }

        @JvmStatic
        fun onAutomaticDayNightChanged(
            screen: CarSettingsScreen,
            enabled: Boolean,
        ) {
            screen.preferences.automaticDayNightModeEnabled = enabled
        }

        @JvmStatic
        fun onForceDarkModeChanged(
            screen: CarSettingsScreen,
            enabled: Boolean,
        ) {
            screen.preferences.forceDarkModeEnabled = enabled
            // Rebuilds the screen because the automatic day and night row is disabled while force
            // dark mode is on.
            screen.invalidate()
        }

        @JvmStatic
        fun onBuildings3DChanged(
            screen: CarSettingsScreen,
            enabled: Boolean,
        ) {
            screen.preferences.is3DBuildingsEnabled = enabled
        }

        @JvmStatic
        fun onReduceMapDetailsChanged(
            screen: CarSettingsScreen,
            enabled: Boolean,
        ) {
            screen.preferences.gimpMapForPerformance = enabled
            // Rebuilds the screen because the 3D buildings row's enabled state on Automotive
            // depends on this value.
            screen.invalidate()
        }

        @JvmStatic
        fun onSpeedometerInTopChanged(screen: CarSettingsScreen, enabled: Boolean) {
            screen.preferences.setSpeedometerInTop = enabled
            // Rebuilds the screen after the write, so the template is built again from
            // preferences.
            screen.invalidate()
        }

        @JvmStatic
        fun onPlaySoundClicked(screen: CarSettingsScreen) {
            // Each click builds a new CentralSoundPlayer with a fresh PublishSubject and services
            // fetched from the service scope. It then queues a single item that plays
            // PhoneTone.DEFAULT_SOUND_URI.
            val isVibrate = PublishSubject.create<Boolean>()
            val textToSpeechWrapper = getServiceScope().get<TextToSpeechWrapper>()
            val soundPlayer = CentralSoundPlayer(
                screen.carContext,
                getServiceScope().get<Logger>(),
                getServiceScope().get<Preferences>(),
                getServiceScope().get<ErrorReporter>(),
                null,
                textToSpeechWrapper,
                isVibrate,
            )
            soundPlayer.addSoundQueueItemToPriorityQueue(
                SoundQueueItem(
                    1.0,
                    SoundObject.Sound(PhoneTone.DEFAULT_SOUND_URI),
                    ",",
                    NotificationInfo("", false),
                    null,
                ),
            )
        }

        @JvmStatic
        fun onMuteAlarmsChanged(
            screen: CarSettingsScreen,
            enabled: Boolean,
        ) {
            // The two strings written here are the ones the mute row compares against when it
            // shows its checked state.
            if (enabled) {
                screen.preferences.preferredMuteAlarms = "Always"
            } else {
                screen.preferences.preferredMuteAlarms = "Never"
            }
        }

        @JvmStatic
        fun onVoiceAlarmsChanged(
            screen: CarSettingsScreen,
            enabled: Boolean,
        ) {
            // Delegates to setAllVoiceAlarms and does not invalidate. The row's checked state is
            // recomputed from the per-type settings on the next template build.
            screen.setAllVoiceAlarms(screen.carContext, enabled)
        }

        @JvmStatic
        fun onAlarmChannelChanged(
            screen: CarSettingsScreen,
            enabled: Boolean,
        ) {
            screen.preferences.useAlarmChannelForSound = enabled
        }

        @JvmStatic
        fun onExperimentalDimensionsChanged(screen: CarSettingsScreen, enabled: Boolean) {
            screen.preferences.isExperimentalHeightAndWidthAndroidAutoEnabled = enabled
            // The preference is written before updateScreenDimensions is called, so the new value
            // is already stored when the dimension update runs.
            screen.carContext.updateScreenDimensions()
        }

        @JvmStatic
        fun onSendLogClicked(screen: CarSettingsScreen) {
            // LoggerManager is resolved from the application's Koin container rather than from the
            // service scope. The cast throws ClassCastException if applicationContext is not an
            // Application.
            val loggerManager = (screen.carContext.applicationContext as Application).getKoin().get<LoggerManager>()
            loggerManager.sendLogFileManually()
            CarToastHelper.showThankYouMessage(screen.carContext)
        }

        @JvmStatic
        fun onLogoutClicked(screen: CarSettingsScreen) {
            // Logout does not happen here. Instead a confirmation screen is pushed, and it
            // receives the userViewModel.
            screen.carScreenStateManager.push(
                LogoutConfirmationScreen(
                    screen.carContext,
                    screen.userViewModel,
                ),
            )
        }

        @JvmStatic
        fun onAutoDriveChanged(screen: CarSettingsScreen, enabled: Boolean) {
            // Written straight to navigationManager and not persisted through preferences in this
            // class. The debug toggle reads it back from the same property.
            screen.navigationManager.autoDriveEnabled = enabled
        }
    }
}
