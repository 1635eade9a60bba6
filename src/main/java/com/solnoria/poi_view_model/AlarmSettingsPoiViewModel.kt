/*
 * Answers every alarm question for one POI type: how far or how many seconds ahead to alert, which
 * tone each device type plays, whether the phone shows a notification, plays a tone or speaks, and
 * whether lights flash. Most values are read from Preferences on each access with a type-specific
 * fallback, so nothing is cached and a value written elsewhere is seen on the next read.
 * Phone-side settings live in one JSON-encoded PoiPhoneAlertSetting per type; every setter reads
 * the current object, copies it with one field changed and writes the whole string back. The voice
 * alarm members depend on a feature toggle fetched from Koin at call time.
 */
package com.solnoria.poi_view_model

import android.app.Application
import android.content.Context
import android.net.Uri

import com.solnoria.FeatureToggleRouter
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType.*
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.tone.PhoneTone
import com.solnoria.tone.PhoneTone.Tone
import com.solnoria.tone.PoiPhoneAlertSetting
import com.solnoria.tone.UserTones
import com.solnoria.ui.settingsalarm.RoadsideSettingEnum
import com.solnoria.utility.Preferences

import kotlinx.serialization.json.Json
import org.koin.android.ext.android.get


/**
 * Every constructor hands the POI type to PoiViewModel and assigns preferences exactly once.
 */
open class AlarmSettingsPoiViewModel : PoiViewModel {

    /**
     * All stored settings are read from and written to this store; it is either resolved through
     * Koin or passed in directly.
     */
    private val preferences: Preferences

    /**
     * Delegates with the POI's type only, so two POIs of the same type see identical settings
     * here.
     */
    constructor(context: Context, poi: Poi) : this(context, poi.type)

    constructor(context: Context, poiType: PoiType) : super(poiType) {
        // Casts applicationContext, not the given context, to Application before Koin's get; an
        // applicationContext that is not an Application throws ClassCastException here.
        preferences = (context.applicationContext as Application).get()
    }

    /**
     * Skips Koin for preferences, though the voice-alarm members still call getKoin() when used.
     */
    constructor(poiType: PoiType, preferences: Preferences) : super(poiType) {
        this.preferences = preferences
    }

    /**
     * Sound is suppressed only for the exact value ONLY_VOICE; with the voice toggle off
     * poiVoiceAlarmSetting is NO_VOICE, so sound stays allowed.
     */
    fun allowedToPlaySound() = poiVoiceAlarmSetting != "ONLY_VOICE"

    /**
     * Voice is blocked only by NO_VOICE, so any other stored string, an unknown one included,
     * allows voice.
     */
    fun allowedToPlayVoice() = poiVoiceAlarmSetting != "NO_VOICE"

    /**
     * Reads the stored value for this type, falling back to 0.8333334f when none is stored.
     */
    val allowedRelativeSpeeding: Float
        get() = preferences.getAlarmAllowedRelativeSpeeding(poiType, 0.8333334f)

    /**
     * There is no else branch, so adding a DeviceType constant forces a decision here; only One,
     * Mc, OnePlus and Drive get a tone, and every other type yields null instead of throwing as
     * the tone getters below do.
     */
    fun getDefaultOppositeSideTone(deviceType: DeviceType): UserTones.IUserTone? {
        return when (deviceType) {
            Unknown -> null
            SolnoriaOne, SolnoriaMc -> UserTones.SolnoriaOriginalTone.Warning
            SolnoriaOnePlus -> UserTones.SolnoriaOnePlusTone.Notification
            SolnoriaDrive -> UserTones.SolnoriaDriveTone.Notification
            SolnoriaTitan, SolnoriaEvija, SolnoriaSpider, SolnoriaLucid -> null
            SolnoriaDriveDfu, SolnoriaOnePlusDfu, SolnoriaTitanDfu, SolnoriaEvijaDfu, SolnoriaSpiderDfu -> null
        }
    }

    val metersBeforeAlarm: Int
        get() {
            // School roads ignore the stored index and alert at a fixed 10 meters.
            if (poiType == PoiType.SCHOOL_ROAD) {
                return 10
            }
            // The stored value is an index, not a distance: index 2 gives 750, and any index
            // outside 0..3, negative included, gives 1250.
            return when (preferences.getAlarmTimingInMeters(poiType)) {
                0 -> 250
                1 -> 500
                2 -> 750
                3 -> 1000
                else -> 1250
            }
        }

    /**
     * Maps a timing index to seconds the way metersBeforeAlarm maps distances: position 3 gives
     * 60, while 7 or -1 gives 75. secondsBeforeAlarm calls it with the stored index.
     */
    fun getSecondsBeforeAlarm(position: Int): Int {
        // School roads always get 1 second, whatever the position.
        if (poiType == PoiType.SCHOOL_ROAD) { return 1 }
        return when(position) {
            0 -> 25
            1 -> 35
            2 -> 45
            3 -> 60
            else -> 75
        }
    }

    /**
     * Feeds secondsBeforeInfo, so the info lead time scales with this stored choice.
     */
    val secondsBeforeAlarm: Int
        get() = getSecondsBeforeAlarm(preferences.getAlarmTimingInSeconds(poiType))

    /**
     * Constant 0 for every POI type; no preference is read.
     */
    val metersBeforeRedlightInfo: Int
        get() = 0

    val secondsBeforeInfo: Int
        get() {
            // Checked first because school roads would otherwise take a secondsBeforeAlarm of 1
            // and yield 2.
            if (poiType == PoiType.SCHOOL_ROAD) { return 14 }
            // Hazard types get 1.4 times the alarm lead, truncated by toInt: stored index 1 gives
            // 35 seconds, and 35 × 1.4 gives 49.
            return if (poiType == PoiType.DANGER || poiType == PoiType.ACCIDENT || poiType == PoiType.CAR_ON_SHOULDER) {
                (secondsBeforeAlarm * 1.4).toInt()
            } else {
                // Every other type doubles the alarm lead, so 45 becomes 90.
                secondsBeforeAlarm * 2
            }
        }

    /**
     * No default is applied here; whatever preferences returns, null included, reaches the caller.
     */
    val userRoadSideSetting: RoadsideSettingEnum?
        get() = preferences.getRoadsideSetting(poiType)

    /**
     * Reads the stored warning tone for the device and this POI type, with a default from the
     * fields below: None for school roads and Notification for every other type.
     */
    fun getWarningTone(deviceType: DeviceType): UserTones.IUserTone? {
        return when (deviceType) {
            // SolnoriaMc and SolnoriaOne ignore stored preferences and always get the fixed default for
            // the POI type.
            SolnoriaMc,
            SolnoriaOne -> solnoriaOriginalDefaultWarningTone
            SolnoriaOnePlus -> preferences.getSolnoriaOnePlusWarningTone(poiType, solnoriaOnePlusDefaultWarningTone)
            SolnoriaTitan -> preferences.getSolnoriaTitanWarningTone(poiType, solnoriaTitanDefaultWarningTone)
            SolnoriaDrive -> preferences.getSolnoriaDriveWarningTone(poiType, solnoriaDriveDefaultWarningUserTone)
            SolnoriaEvija -> preferences.getSolnoriaEvijaWarningTone(poiType, solnoriaEvijaDefaultWarningTone)
            // Lucid's warning tone goes through getSolnoriaTWarningTone, a different preference
            // method from the getLucidAlarmTone used for its alarm tone.
            SolnoriaLucid -> preferences.getSolnoriaTWarningTone(poiType, solnoriaLucidDefaultWarningTone)

            else -> {
                // SolnoriaSpider, Unknown and every DFU type land here and fail.
                error("no sound for device: $deviceType")
            }
        }
    }

    /**
     * Unlike getWarningTone, every DeviceType is listed, so a new constant fails compilation
     * instead of falling into an error branch. Unknown and the DFU types still throw
     * IllegalStateException at runtime, and SolnoriaSpider gets an alarm tone here although
     * getWarningTone throws for it.
     */
    fun getAlarmTone(deviceType: DeviceType): UserTones.IUserTone? {
        return when (deviceType) {
            Unknown, SolnoriaDriveDfu, SolnoriaOnePlusDfu, SolnoriaTitanDfu, SolnoriaEvijaDfu, SolnoriaSpiderDfu -> {
                error("No sound for device: $deviceType")
            }
            SolnoriaDrive -> preferences.getSolnoriaDriveAlarmTone(poiType, solnoriaDriveDefaultAlarmUserTone)
            SolnoriaOnePlus -> preferences.getSolnoriaOnePlusAlarmTone(poiType, solnoriaOnePlusDefaultAlarmTone)
            SolnoriaTitan -> preferences.getSolnoriaTitanAlarmTone(poiType, solnoriaTitanDefaultAlarmTone)
            SolnoriaEvija -> preferences.getSolnoriaEvijaAlarmTone(poiType, solnoriaEvijaDefaultAlarmTone)
            // SolnoriaSpider reads the SolnoriaOnePlus alarm preference and default. A tone stored for
            // one therefore applies to both for the same POI type.
            SolnoriaSpider -> preferences.getSolnoriaOnePlusAlarmTone(poiType, solnoriaOnePlusDefaultAlarmTone)
            SolnoriaLucid -> preferences.getLucidAlarmTone(poiType, solnoriaLucidDefaultAlarmTone)
            // As with the warning tone, SolnoriaMc and SolnoriaOne never read a stored alarm tone.
            SolnoriaMc,
            SolnoriaOne -> solnoriaOriginalDefaultAlarmTone
        }
    }

    /**
     * The fallback is isFlashEnabledDefaultValue, which is false only for speed-limited roads and
     * road work.
     */
    val isLightFlashingEnabled: Boolean
        get() = preferences.isDeviceLightFlashingEnabledForPoi(poiType, isFlashEnabledDefaultValue)

    /**
     * Unlike the getters around it, this is computed once during construction from poiType; it is
     * false for the four types listed.
     */
    val isAlarmDistanceUserAdjustable: Boolean = when (poiType) {
        PoiType.SCHOOL_ROAD,
        PoiType.FIXED_SPEED_CAMERA,
        PoiType.TRAFFIC_LIGHT_CAMERA,
        PoiType.AVERAGE_SPEED_CAMERA -> false
        else -> true
    }

    /**
     * Decodes the stored setting on each read; with nothing stored, the default setting gives
     * true.
     */
    val isPoiTypeNotificationsEnabled: Boolean
        get() = poiPhoneAlertSetting.showNotification
    /**
     * Phone tone from the stored alert setting, or from the default setting
     */
    val phoneTone: PhoneTone
        get() = PhoneTone.from(poiPhoneAlertSetting)

    /**
     * Built fresh on each access and never saved on its own; it reaches storage only when a setter
     * copies it and writes the copy.
     */
    private val defaultPoiPhoneAlertSetting: PoiPhoneAlertSetting
        get() {
            return PoiPhoneAlertSetting(
                    poiType = poiType,
                    uri = null,
                    tone = when (poiType) {
                        // UNKNOWN is listed explicitly but gets the same DEFAULT as the else
                        // branch.
                        PoiType.UNKNOWN -> Tone.DEFAULT
                        PoiType.SCHOOL_ROAD -> Tone.NONE
                        // Camera types get SIREN. Because of the else branch, a new PoiType value
                        // silently gets DEFAULT here instead of failing to compile.
                        PoiType.FIXED_SPEED_CAMERA,
                        PoiType.MOBILE_SPEED_CAMERA,
                        PoiType.AVERAGE_SPEED_CAMERA,
                        PoiType.SPEED_AND_RED_LIGHT_CAMERA,
                        PoiType.TRAFFIC_LIGHT_CAMERA -> Tone.SIREN
                        PoiType.EMERGENCY_VEHICLE -> Tone.EMERGENCY_VEHICLE
                        else -> Tone.DEFAULT
                    },
                    showNotification = true,
                    voiceAlarmSetting = "NO_VOICE"
            )
        }

    /**
     * An empty result, whether the fallback or a stored empty string, yields the default setting;
     * anything else is decoded with kotlinx.serialization, which throws on malformed JSON.
     */
    private val poiPhoneAlertSetting: PoiPhoneAlertSetting
        get() {
            val json = preferences.getPoiPhoneAlertSetting(poiType, "")
            if (json.isEmpty()) {
                return defaultPoiPhoneAlertSetting
            }
            return Json.decodeFromString(PoiPhoneAlertSetting.serializer(), json)
        }

    fun setPhoneTone(tone: Tone, soundUri: Uri?): Boolean {
        // Keeps the current showNotification and voice values. A URI survives only for
        // Tone.CUSTOM, so switching to any built-in tone drops a saved custom sound, and poiType
        // is overwritten with this model's type.
        val poiPhoneAlertSetting = poiPhoneAlertSetting.copy(poiType = poiType, tone = tone, uri = if (tone == Tone.CUSTOM) soundUri else null)
        val json = Json.encodeToString(PoiPhoneAlertSetting.serializer(), poiPhoneAlertSetting)
        // Returns whatever preferences reports for the write.
        return preferences.setPoiPhoneAlertSetting(poiType, json)
    }

    fun setPoiVoiceAlarmSetting(value: String) {

        // With the voice toggle off, the call does nothing and no write happens; the value is
        // stored as given, without checking it against NO_VOICE or ONLY_VOICE.
        if (getKoin().get<FeatureToggleRouter>().isVoiceAlarmEnabled) {
            val poiAlertSetting = poiPhoneAlertSetting.copy(voiceAlarmSetting = value)
            val json = Json.encodeToString(PoiPhoneAlertSetting.serializer(), poiAlertSetting)
            preferences.setPoiPhoneAlertSetting(poiType, json)
        }
    }

    fun setShowNotificationForPhone(show: Boolean): Boolean {
        // Minimize saving to storage by returning if no change
        val copy = poiPhoneAlertSetting.takeIf { it.showNotification != show }
                ?.copy(showNotification = show) ?: return false
        // A false result means either the value was already set or preferences reported a failed
        // write.
        return preferences.setPoiPhoneAlertSetting(poiType, Json.encodeToString(PoiPhoneAlertSetting.serializer(), copy))
    }

    /**
     * Used by getWarningTone for SolnoriaMc and SolnoriaOne in place of any stored value.
     */
    private val solnoriaOriginalDefaultWarningTone: UserTones.SolnoriaOriginalTone
        get() = if (poiType == PoiType.SCHOOL_ROAD) UserTones.SolnoriaOriginalTone.None else UserTones.SolnoriaOriginalTone.Warning

    /**
     * Every PoiType is listed with no else, as in each default-alarm table below, so a new type
     * must be mapped in all of them. On these devices, traffic-light and generic cameras stay
     * silent while speed cameras get Siren.
     */
    private val solnoriaOriginalDefaultAlarmTone: UserTones.SolnoriaOriginalTone
        get() = when (poiType) {
            PoiType.SCHOOL_ROAD,
            PoiType.TRAFFIC_LIGHT_CAMERA,
            PoiType.UNKNOWN,
            PoiType.SPEED_LIMITED_ROAD,
            PoiType.ADVISORY_SPEED_LIMITED_ROAD,
            PoiType.CAMERA,
            PoiType.ROAD_WORK,
            PoiType.ROAD_WORK_BLOCKED,
            PoiType.HELICOPTER_SPEED_CAMERA,
            PoiType.SPOT_CHECK,
            PoiType.DISTANCE_CONTROL_CAMERA,
            PoiType.UNRECOGNIZED,
            PoiType.SPEED_LIMIT_CHANGE,
            PoiType.LAW_ENFORCEMENT,
            PoiType.DELAY,
            PoiType.ROAD -> UserTones.SolnoriaOriginalTone.None
            PoiType.FIXED_SPEED_CAMERA,
            PoiType.MOBILE_SPEED_CAMERA,
            PoiType.AVERAGE_SPEED_CAMERA,
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> UserTones.SolnoriaOriginalTone.Siren
            PoiType.CONGESTION,
            PoiType.ACCIDENT,
            PoiType.CAR_ON_SHOULDER,
            PoiType.DANGER,
            PoiType.ANIMAL_NEARBY,
            PoiType.EMERGENCY_VEHICLE -> UserTones.SolnoriaOriginalTone.Notification
        }

    /**
     * getAlarmTone uses this table for both SolnoriaOnePlus and SolnoriaSpider, so editing it
     * changes the defaults of both devices.
     */
    private val solnoriaOnePlusDefaultAlarmTone: UserTones.SolnoriaOnePlusTone
        get() = when (poiType) {
            PoiType.SCHOOL_ROAD,
            PoiType.UNKNOWN,
            PoiType.UNRECOGNIZED,
            PoiType.SPEED_LIMIT_CHANGE,
            PoiType.LAW_ENFORCEMENT,
            PoiType.DELAY,
            PoiType.ROAD -> UserTones.SolnoriaOnePlusTone.None
            PoiType.FIXED_SPEED_CAMERA,
            PoiType.MOBILE_SPEED_CAMERA,
            PoiType.AVERAGE_SPEED_CAMERA,
            PoiType.CAMERA -> UserTones.SolnoriaOnePlusTone.Siren
            // Traffic-light cameras get Notification3 rather than Siren, the same choice as Titan
            // and Drive; Evija and Lucid use Notification.
            PoiType.TRAFFIC_LIGHT_CAMERA -> UserTones.SolnoriaOnePlusTone.Notification3
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> UserTones.SolnoriaOnePlusTone.Siren
            PoiType.SPEED_LIMITED_ROAD,
            PoiType.ADVISORY_SPEED_LIMITED_ROAD -> UserTones.SolnoriaOnePlusTone.Notification
            PoiType.CONGESTION,
            PoiType.DANGER,
            PoiType.ANIMAL_NEARBY,
            PoiType.ACCIDENT -> UserTones.SolnoriaOnePlusTone.Danger
            PoiType.CAR_ON_SHOULDER,
            PoiType.ROAD_WORK,
            PoiType.ROAD_WORK_BLOCKED -> UserTones.SolnoriaOnePlusTone.Notification
            PoiType.HELICOPTER_SPEED_CAMERA,
            PoiType.SPOT_CHECK,
            PoiType.DISTANCE_CONTROL_CAMERA -> UserTones.SolnoriaOnePlusTone.Siren
            PoiType.EMERGENCY_VEHICLE -> UserTones.SolnoriaOnePlusTone.BabuFireTruck
        }

    /**
     * Silences the same seven types as the OnePlus table; road work gets NotificationWarning2 here
     * but Notification on Drive.
     */
    private val solnoriaTitanDefaultAlarmTone: UserTones.SolnoriaTitanTone
        get() = when (poiType) {
            PoiType.SCHOOL_ROAD,
            PoiType.UNKNOWN -> UserTones.SolnoriaTitanTone.None
            PoiType.FIXED_SPEED_CAMERA,
            PoiType.MOBILE_SPEED_CAMERA,
            PoiType.AVERAGE_SPEED_CAMERA -> UserTones.SolnoriaTitanTone.Siren
            PoiType.TRAFFIC_LIGHT_CAMERA -> UserTones.SolnoriaTitanTone.Notification3
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> UserTones.SolnoriaTitanTone.Siren
            PoiType.SPEED_LIMITED_ROAD,
            PoiType.ADVISORY_SPEED_LIMITED_ROAD -> UserTones.SolnoriaTitanTone.NotificationWarning
            PoiType.CAMERA -> UserTones.SolnoriaTitanTone.Siren
            PoiType.CONGESTION -> UserTones.SolnoriaTitanTone.Danger
            PoiType.ACCIDENT -> UserTones.SolnoriaTitanTone.Danger
            PoiType.CAR_ON_SHOULDER -> UserTones.SolnoriaTitanTone.Notification
            PoiType.DANGER -> UserTones.SolnoriaTitanTone.Danger
            PoiType.ROAD_WORK -> UserTones.SolnoriaTitanTone.NotificationWarning2
            PoiType.ROAD_WORK_BLOCKED -> UserTones.SolnoriaTitanTone.Notification
            PoiType.ANIMAL_NEARBY -> UserTones.SolnoriaTitanTone.Danger
            PoiType.HELICOPTER_SPEED_CAMERA -> UserTones.SolnoriaTitanTone.Siren
            PoiType.SPOT_CHECK -> UserTones.SolnoriaTitanTone.Siren
            PoiType.DISTANCE_CONTROL_CAMERA -> UserTones.SolnoriaTitanTone.Siren
            PoiType.EMERGENCY_VEHICLE -> UserTones.SolnoriaTitanTone.BabuFireTruck
            PoiType.UNRECOGNIZED,
            PoiType.SPEED_LIMIT_CHANGE,
            PoiType.LAW_ENFORCEMENT,
            PoiType.DELAY,
            PoiType.ROAD -> UserTones.SolnoriaTitanTone.None
        }

    /**
     * Matches the Titan table except for speed-limited roads and road work, which get plain
     * Notification here.
     */
    private val solnoriaDriveDefaultAlarmUserTone: UserTones.SolnoriaDriveTone
        get() = when (poiType) {
            PoiType.SCHOOL_ROAD,
            PoiType.UNKNOWN -> UserTones.SolnoriaDriveTone.None
            PoiType.FIXED_SPEED_CAMERA,
            PoiType.MOBILE_SPEED_CAMERA,
            PoiType.AVERAGE_SPEED_CAMERA -> UserTones.SolnoriaDriveTone.Siren
            PoiType.TRAFFIC_LIGHT_CAMERA -> UserTones.SolnoriaDriveTone.Notification3
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> UserTones.SolnoriaDriveTone.Siren
            PoiType.SPEED_LIMITED_ROAD,
            PoiType.ADVISORY_SPEED_LIMITED_ROAD -> UserTones.SolnoriaDriveTone.Notification
            PoiType.CAMERA -> UserTones.SolnoriaDriveTone.Siren
            PoiType.CONGESTION -> UserTones.SolnoriaDriveTone.Danger
            PoiType.ACCIDENT -> UserTones.SolnoriaDriveTone.Danger
            PoiType.CAR_ON_SHOULDER -> UserTones.SolnoriaDriveTone.Notification
            PoiType.DANGER -> UserTones.SolnoriaDriveTone.Danger
            PoiType.ROAD_WORK -> UserTones.SolnoriaDriveTone.Notification
            PoiType.ROAD_WORK_BLOCKED -> UserTones.SolnoriaDriveTone.Notification
            PoiType.ANIMAL_NEARBY -> UserTones.SolnoriaDriveTone.Danger
            PoiType.HELICOPTER_SPEED_CAMERA -> UserTones.SolnoriaDriveTone.Siren
            PoiType.SPOT_CHECK -> UserTones.SolnoriaDriveTone.Siren
            PoiType.DISTANCE_CONTROL_CAMERA -> UserTones.SolnoriaDriveTone.Siren
            PoiType.EMERGENCY_VEHICLE -> UserTones.SolnoriaDriveTone.BabuFireTruck
            PoiType.UNRECOGNIZED,
            PoiType.SPEED_LIMIT_CHANGE,
            PoiType.LAW_ENFORCEMENT,
            PoiType.DELAY,
            PoiType.ROAD -> UserTones.SolnoriaDriveTone.None
        }

    /**
     * Evija gives SPEED_LIMIT_CHANGE NotificationWarning, where the Titan and Drive tables leave
     * it silent.
     */
    private val solnoriaEvijaDefaultAlarmTone: UserTones.SolnoriaEvijaTone
        get() = when (poiType) {
            PoiType.SCHOOL_ROAD,
            PoiType.UNKNOWN -> UserTones.SolnoriaEvijaTone.None
            PoiType.FIXED_SPEED_CAMERA,
            PoiType.MOBILE_SPEED_CAMERA,
            PoiType.AVERAGE_SPEED_CAMERA -> UserTones.SolnoriaEvijaTone.Siren
            PoiType.TRAFFIC_LIGHT_CAMERA -> UserTones.SolnoriaEvijaTone.Notification
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> UserTones.SolnoriaEvijaTone.Siren
            PoiType.SPEED_LIMITED_ROAD,
            PoiType.ADVISORY_SPEED_LIMITED_ROAD,
            PoiType.SPEED_LIMIT_CHANGE -> UserTones.SolnoriaEvijaTone.NotificationWarning
            PoiType.CAMERA -> UserTones.SolnoriaEvijaTone.Siren
            PoiType.CONGESTION -> UserTones.SolnoriaEvijaTone.Danger
            PoiType.ACCIDENT -> UserTones.SolnoriaEvijaTone.Danger
            PoiType.CAR_ON_SHOULDER -> UserTones.SolnoriaEvijaTone.Notification
            PoiType.DANGER -> UserTones.SolnoriaEvijaTone.Danger
            PoiType.ROAD_WORK -> UserTones.SolnoriaEvijaTone.NotificationWarning2
            PoiType.ROAD_WORK_BLOCKED -> UserTones.SolnoriaEvijaTone.Notification
            PoiType.ANIMAL_NEARBY -> UserTones.SolnoriaEvijaTone.Danger
            PoiType.HELICOPTER_SPEED_CAMERA -> UserTones.SolnoriaEvijaTone.Siren
            PoiType.SPOT_CHECK -> UserTones.SolnoriaEvijaTone.Siren
            PoiType.DISTANCE_CONTROL_CAMERA -> UserTones.SolnoriaEvijaTone.Siren
            PoiType.EMERGENCY_VEHICLE -> UserTones.SolnoriaEvijaTone.BabuFireTruck
            PoiType.UNRECOGNIZED,
            PoiType.LAW_ENFORCEMENT,
            PoiType.DELAY,
            PoiType.ROAD -> UserTones.SolnoriaEvijaTone.None
        }

    /**
     * Same mapping as the Evija table, entry for entry.
     */
    private val solnoriaLucidDefaultAlarmTone: UserTones.SolnoriaLucidTone
        get() = when (poiType) {
            PoiType.SCHOOL_ROAD,
            PoiType.UNKNOWN -> UserTones.SolnoriaLucidTone.None
            PoiType.FIXED_SPEED_CAMERA,
            PoiType.MOBILE_SPEED_CAMERA,
            PoiType.AVERAGE_SPEED_CAMERA -> UserTones.SolnoriaLucidTone.Siren
            PoiType.TRAFFIC_LIGHT_CAMERA -> UserTones.SolnoriaLucidTone.Notification
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> UserTones.SolnoriaLucidTone.Siren
            PoiType.SPEED_LIMITED_ROAD,
            PoiType.ADVISORY_SPEED_LIMITED_ROAD,
            PoiType.SPEED_LIMIT_CHANGE -> UserTones.SolnoriaLucidTone.NotificationWarning
            PoiType.CAMERA -> UserTones.SolnoriaLucidTone.Siren
            PoiType.CONGESTION -> UserTones.SolnoriaLucidTone.Danger
            PoiType.ACCIDENT -> UserTones.SolnoriaLucidTone.Danger
            PoiType.CAR_ON_SHOULDER -> UserTones.SolnoriaLucidTone.Notification
            PoiType.DANGER -> UserTones.SolnoriaLucidTone.Danger
            PoiType.ROAD_WORK -> UserTones.SolnoriaLucidTone.NotificationWarning2
            PoiType.ROAD_WORK_BLOCKED -> UserTones.SolnoriaLucidTone.Notification
            PoiType.ANIMAL_NEARBY -> UserTones.SolnoriaLucidTone.Danger
            PoiType.HELICOPTER_SPEED_CAMERA -> UserTones.SolnoriaLucidTone.Siren
            PoiType.SPOT_CHECK -> UserTones.SolnoriaLucidTone.Siren
            PoiType.DISTANCE_CONTROL_CAMERA -> UserTones.SolnoriaLucidTone.Siren
            PoiType.EMERGENCY_VEHICLE -> UserTones.SolnoriaLucidTone.BabuFireTruck
            PoiType.UNRECOGNIZED,
            PoiType.LAW_ENFORCEMENT,
            PoiType.DELAY,
            PoiType.ROAD -> UserTones.SolnoriaLucidTone.None
        }

    // Default warning tones, fixed for the POI type when the model is created.
    private val solnoriaDriveDefaultWarningUserTone: UserTones.SolnoriaDriveTone =
        if (poiType == PoiType.SCHOOL_ROAD) UserTones.SolnoriaDriveTone.None else UserTones.SolnoriaDriveTone.Notification
    private val solnoriaTitanDefaultWarningTone: UserTones.SolnoriaTitanTone =
        if (poiType == PoiType.SCHOOL_ROAD) UserTones.SolnoriaTitanTone.None else UserTones.SolnoriaTitanTone.Notification
    private val solnoriaOnePlusDefaultWarningTone: UserTones.SolnoriaOnePlusTone =
        if (poiType == PoiType.SCHOOL_ROAD) UserTones.SolnoriaOnePlusTone.None else UserTones.SolnoriaOnePlusTone.Notification
    private val solnoriaEvijaDefaultWarningTone: UserTones.SolnoriaEvijaTone =
        if (poiType == PoiType.SCHOOL_ROAD) UserTones.SolnoriaEvijaTone.None else UserTones.SolnoriaEvijaTone.Notification
    private val solnoriaLucidDefaultWarningTone: UserTones.SolnoriaLucidTone =
        if (poiType == PoiType.SCHOOL_ROAD) UserTones.SolnoriaLucidTone.None else UserTones.SolnoriaLucidTone.Notification

    /**
     * Looks up FeatureToggleRouter through Koin on each read. When voice alarms are off, it
     * reports NO_VOICE whatever is stored, which makes allowedToPlayVoice false and
     * allowedToPlaySound true.
     */
    val poiVoiceAlarmSetting: String
        get() {
            return if (getKoin().get<FeatureToggleRouter>().isVoiceAlarmEnabled) {
                poiPhoneAlertSetting.voiceAlarmSetting
            } else "NO_VOICE"
        }

    /**
     * Evaluated during construction; poiType is already usable because the PoiViewModel
     * constructor runs before this class's property initializers.
     */
    private val isFlashEnabledDefaultValue: Boolean =
        poiType !in arrayOf(PoiType.SPEED_LIMITED_ROAD, PoiType.ROAD_WORK)

    /**
     * No fallback is passed here, so any default comes from Preferences itself.
     */
    val poiTypeEnabled: Boolean
        get() = preferences.getPoiTypeEnabled(poiType)

    /**
     * Only DANGER and CAR_ON_SHOULDER qualify; userRoadSideSetting reads the preference without
     * checking this.
     */
    val poiSupportsRoadsideSettings: Boolean
        get() = poiType == PoiType.DANGER || poiType == PoiType.CAR_ON_SHOULDER
    /**
     * Backed by the preference method isSmartAlarmEnabled; nothing else in this class reads it.
     */
    val isVariableToneEnabled: Boolean
        get() = preferences.isSmartAlarmEnabled(poiType)
}
