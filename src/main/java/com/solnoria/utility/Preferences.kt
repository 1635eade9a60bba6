/*
 * Wraps one app-private SharedPreferences file behind typed getters and setters for onboarding
 * flags, device tone and brightness levels, per-POI-type alarm settings, map and audio options,
 * account data and cached news. Most values go straight to one key and back. Per-POI settings
 * build their key from a prefix plus the POI type's id, enums are stored by ordinal, and locations
 * and times are packed into delimited strings. Lists are stored as JSON through a shared Gson that
 * writes Instants as epoch milliseconds. Writes commit synchronously, and the typed setters log
 * and return each commit's result. Only the stored list of peripherals is guarded by a read-write
 * lock, and two one-time migrations mark themselves done with flag keys.
 */
package com.solnoria.utility

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.os.LocaleList
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.solnoria.CarUtils
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.communication.AppConfiguration
import com.solnoria.communication.decodeAppConfigurationFromString
import com.solnoria.communication.encodeAppConfigurationToString
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger
import com.solnoria.tone.PhoneTone
import com.solnoria.tone.PoiPhoneAlertSetting
import com.solnoria.tone.UserTones.SolnoriaDriveTone
import com.solnoria.tone.UserTones.SolnoriaEvijaTone
import com.solnoria.tone.UserTones.SolnoriaLucidTone
import com.solnoria.tone.UserTones.SolnoriaOnePlusTone
import com.solnoria.tone.UserTones.SolnoriaTitanTone
import com.solnoria.ui.parkingwidget.ParkingAlarmInfo
import com.solnoria.ui.parkingwidget.ParkingTimeSpan
import com.solnoria.ui.settingsalarm.AdvisorySpeedLimitSettingEnum
import com.solnoria.ui.settingsalarm.RoadsideSettingEnum
import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.koin.java.KoinJavaComponent
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.locks.ReentrantReadWriteLock
import java.util.stream.Collectors

/**
 * Read and write app preferences.
 *
 * **Naming convention:**
 * Prefix all getters with `get`, unless they are properties (bool for example), which you prefix with `is`.
 * All setters should be prefixed with `set`.
 */
class Preferences(private val context: Context) {

    /**
     * Holds state shared by every instance: the log tag and a Gson that converts Instant values
     * both ways, so an Instant at epoch millisecond 1500 is written as the JSON number 1500 and
     * read back as the same Instant. The peripheral list and the news articles are both serialized
     * with this Gson, so any Instant fields in them take that form.
     */
    companion object {

        /**
         * simpleName of this class is "Preferences", so the tag is "SolnoriaAppPreferences". It
         * prefixes every commit log line and the migration messages.
         */
        private val TAG = "SolnoriaApp" + Preferences::class.simpleName

        // Instants are stored as epoch milliseconds
        private val dateGson: Gson = GsonBuilder()
            .registerTypeAdapter(Instant::class.java, JsonDeserializer<Instant> { json, _, _ ->
                Instant.ofEpochMilli(json.asLong)
            })
            .registerTypeAdapter(Instant::class.java, JsonSerializer<Instant> { instant, _, _ ->
                JsonPrimitive(instant.toEpochMilli())
            })
            .create()

    }

    /**
     * All keys live in one file named after the package with a "_preferences" suffix. A package
     * named a.b gives the file a.b_preferences, which is also the name Android uses for a
     * package's default shared preferences, so values written either way meet in the same file.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    /**
     * Guards only the JSON list stored under solnoriaDevicesKey. Readers of that list take the
     * read lock and read-modify-write methods take the write lock, and all other keys are read and
     * written without locking.
     */
    private val peripheralAccessLock = ReentrantReadWriteLock()
    private val peripheralAccessReadLock = peripheralAccessLock.readLock()
    private val peripheralAccessWriteLock = peripheralAccessLock.writeLock()
    /**
     * The string values below are the names actually stored; the property names exist only in
     * code. Changing a string leaves any value under the old name unread. Keys that are passed to
     * getKeyForPoiType are prefixes to which a POI type id is appended.
     */
    private val showFragmentWelcomeKey = "mShowActivityWelcomeKey"
    private val showSelectHomeScreenKey = "showSelectHomeScreenKey"
    private val showFragmentAutoStartKey = "mShowActivityAutoStartKey"
    private val enableContinueOnAutoStartKey = "mEnableContinueOnAutoStartKey"
    private val enableContinueOnNotificationPermissionsKey =
        "mEnableContinueOnNotificationPermissions"
    private val enableContinueOnLocationForegroundPermissionsKey =
        "mEnableContinueOnLocationForegroundPermissions"
    private val enableContinueOnLocationBackgroundPermissionsKey =
        "mEnableContinueOnLocationBackgroundPermissions"
    private val enableContinueOnBluetoothPermissionsKey =
        "mEnableContinueOnBluetoothPermissions"
    private val showFragmentDevicesKey = "mShowActivityDevicesKey"
    private val isOnBoardingFirstTimeSetupKey = "mIsOnboardingFirstTimeSetup"
    private val hasNewsArticlesBeenShownKey = "mHasNewsArticlesBeenShown"
    private val newsArticlesKey = "newsArticlesKey"
    private val timeForNextNewsArticleRefreshKey = "timeForNextNewsArticleRefreshKey"
    private val volumeModifierKey = "mVolumeModifier"
    private val solnoriaDevicesKey = "mSolnoriaDevicesKey"
    private val solnoriaDriveToneVolumeLevelKey = "mSolnoriaDriveToneVolumeLevelKey"
    private val solnoriaTitanToneVolumeLevelKey = "mSolnoriaTitanToneVolumeLevelKey"
    private val solnoriaEvijaToneVolumeLevelKey = "mSolnoriaEvijaToneVolumeLevelKey"
    private val solnoriaEvijaBrightnessLevelKey2 = "mSapheEvijaBrightnessLevelKey2"
    private val solnoriaOnePlusToneVolumeLevelKey = "mSolnoriaOnePlusToneVolumeLevelKey"
    private val solnoriaTitanBrightnessLevelKey = "mSolnoriaTitanBrightnessLevelKey"
    private val solnoriaTitanDoubleTapEnabledKey = "mSolnoriaTitanDoubleTapEnabled"
    private val poiSolnoriaDriveAlarmToneKey = "mPoiSolnoriaDriveAlarmTone"
    private val poiSolnoriaTitanAlarmToneKey = "mPoiSolnoriaTitanAlarmTone"
    private val poiSolnoriaEvijaAlarmToneKey = "mPoiSolnoriaEvijaAlarmTone"
    private val poiSolnoriaOnePlusAlarmToneKey = "mPoiSolnoriaOnePlusAlarmTone"
    private val poiSolnoriaDriveWarningToneKey = "mPoiSolnoriaDriveWarningTone"
    private val poiSolnoriaTitanWarningToneKey = "mPoiSolnoriaTitanWarningTone"
    private val poiSolnoriaEvijaWarningToneKey = "mPoiSolnoriaEvijaWarningTone"
    private val poiSolnoriaOnePlusWarningToneKey = "mPoiSolnoriaOnePlusWarningTone"
    private val bluetoothDeviceNameKey = "bluetoothDeviceName"
    private val vibrateOnSuccessfulDeviceConnectionKey = "shouldVibrateOnSuccessfulConnection"
    private val poiPhoneAlertSettingKey = "poiPhoneAlertSettingKey_"
    private val poiTypeEnabledKey = "mPoiTypeEnabled"
    private val poiTypeNotificationsEnabledKey = "mPoiTypeNotificationsEnabled"
    private val alarmTimingInSecondsKey = "mAlarmTimingInSecondsKey"
    private val alarmTimingInMetersKey = "mAlarmTimingInMetersKey"
    private val alarmRelativeSpeedingKey = "mAlarmRelativeSpeedingKey"
    private val roadsideAlarmSettingsKey = "mRoadsideAlarmSettingsKey"
    private val lightFlashingEnabledKey = "mLightFlashingEnabled"
    private val smartAlarmToneKey = "mSmartAlarmTone"
    private val hasResetPoiTypeSettingsKey = "hasResetPoiTypeSettings"
    private val advisorySpeedLimitSettingKey = "advisorySpeedLimitSettingKey"
    private val advisorySpeedLimitSettingEnumKey = "advisorySpeedLimitSettingEnumKey"
    private val blackScreenTimingInMetersKey = "mBlackScreenTimingInSecondsKey"
    private val trafficLayerEnabledKey = "mTrafficLayerEnabled"
    private val satelliteStyleEnabledKey = "mSatelliteStyleEnabled"
    private val showNearbyPoiKey = "mShowNearbyPoi"
    private val automaticDayNightModeEnabledKey = "mAutomaticDayNightModeEnabled"
    private val forceDarkModeKey = "mForceDarkMode"
    private val setSpeedometerInTopKey = "mSetSpeedometerInTop"
    private val defaultHomeScreenKey = "mDefaultHomeScreen"
    private val useImperialUnitsKey = "mUseImperialUnits"
    private val storedPreviousLoginKey = "storedPreviousLoginKey"
    private val authStateKey = "authStateKey"
    private val is3DBuildingsEnabledKey = "is3DBuildingsEnabled"
    private val isExperimentalHeightAndWidthAndroidAutoEnabledKey =
        "isExperimentalHeightAndWidthAndroidAutoEnabled"
    private val hasUserAcceptedPushNotificationsFromMarketingNewsKey =
        "hasUserAgreedToPushNotificationsKey"
    private val useRawGpsInAndroidAutoKey = "mUseRawGpsInAndroidAuto"
    private val lastParkingTimeKey = "lastParkingTimeKey"
    private val parkingAlarmTimeKey = "parkingAlarmTimeKey"
    private val parkingAlarmLocationKey = "parkingAlarmLocationKey"
    private val mapHeadingModeKey = "mMapHeadingMode"
    private val androidAutoPersonalZoomKey = "androidAutoPersonalZoom"
    private val automotivePersonalZoomKey = "automotivePersonalZoom"
    private val mobilePersonalZoomKey = "mobilePersonalZoom"
    private val lastKnownLocationKey = "lastKnownLocation"
    private val gimpMapForPerformanceKey = "gimpMapForPerformance"
    private val preferredSoundChannelKey = "preferredSoundChannel"
    private val preferredBluetoothProfileKey = "preferredBluetoothProfile"
    private val preferredMuteAlarmsKey = "preferredMuteAlarms"
    private val preferredSoundOutputKey = "preferredSoundOutput"
    private val volumeKey = "volume"
    private val useCustomAudioVolumeKey = "customAudioValue"
    private val useAlarmChannelForSoundKey = "useAlarmChannelForSoundKey"
    private val navigationMutedKey = "navigationMutedKey"
    private val testManagerTestModeKey = "testManagerTestMode"
    private val testManagerTestServerNameKey = "testManagerTestServerName"
    private val showEmergencyVehicleOnMapKey = "showEmergencyVehicleOnMap"
    private val shouldUseDefaultScanningStrategyKey = "shouldUseDefaultScanningStrategyKey"
    private val scanStartsKey = "scanStartsKey"
    private val bleTransportDfuLastResetAttemptTimestampKey: String =
        "bleTransportDfuLastResetAttemptTimestamp"
    private val appConfigurationKey = "mAppConfiguration"
    private val lastLogUploadKey = "mLastLogUpload"
    private val sendLogFilesAutomaticallyKey = "mSendLogFilesAutomatically"
    private val sendLogFilesAutomaticallyExpiryDateKey = "mSendLogFilesAutomaticallyStartedDate"
    private val appversionKey = "appversionkey"
    private val userKey = "userKey"
    private val appInstallationUUIDKey = "appInstallationUUID"
    private val hasZendeskUserKey = "hasZendeskUser"
    private val uniqueSpeedingIdKey = "uniqueSpeedingId"
    private val tripIntervalSecondsKey = "tripIntervalSeconds"
    private val tripRecordingMotionThresholdKmhKey = "tripRecordingMotionThresholdKmh"
    private val tripRecordingStationaryTimeoutSecondsKey = "tripRecordingStationaryTimeoutSeconds"
    private val tripRecordingMinimumDistanceMetersKey = "tripRecordingMinimumDistanceMeters"
    private val isTripRecordingEnabledKey = "isTripRecordingEnabled"
    private val userHasDismissedAddGoogleToAccountKey = "userHasDismissedAddGoogleToAccount"
    private val showHelpTipInSpeedLimitReportingKey = "showHelpTipInSpeedLimitReporting"
    private val roadPricingPocEnabledKey = "mRoadPricingPocEnabled"
    private val lastUsedTabKey = "lastUsedTabKey"
    private val firstTimeInstallTimeKey = "firstTimeInstallTimeKey"
    private val schoolRoadMigrationKey = "hasMigratedSchoolRoadSettings"
    private val mLucidToneVolumeLevelKey = "mLucidToneVolumeLevelKey"
    private val mLucidBrightnessLevelKey = "mLucidBrightnessLevelKey"
    private val mPoiLucidAlarmTone = "mPoiLucidAlarmTone"
    private val mPoiLucidWarningTone = "mPoiLucidWarningTone"
    /**
     * The tone is stored as its ordinal, so the int under the key must be a valid index into
     * SolnoriaDriveTone.entries. An index outside it throws IndexOutOfBoundsException, and
     * reordering the enum changes which tone a stored number selects. Until a value is stored for
     * this POI type, the default's ordinal is read back and the default itself is returned.
     */
    fun getSolnoriaDriveAlarmTone(poiType: PoiType, defaultUserTone: SolnoriaDriveTone): SolnoriaDriveTone {
        return SolnoriaDriveTone.entries[sharedPreferences.getInt(
            getKeyForPoiType(
                poiType,
                poiSolnoriaDriveAlarmToneKey
            ), defaultUserTone.ordinal
        )]
    }

    /**
     * The key is the alarm prefix plus the POI type's id, separate from that type's warning tone
     * key, so alarm and warning tones are chosen independently. Returns whether the commit
     * succeeded.
     */
    fun setSolnoriaDriveAlarmTone(poiType: PoiType, userTone: SolnoriaDriveTone): Boolean {
        return setInteger(getKeyForPoiType(poiType, poiSolnoriaDriveAlarmToneKey), userTone.ordinal)
    }

    /**
     * One level for the device across all POI types, unlike the per-type tones. 15 is returned
     * until a level is stored, and the setter drops the commit result.
     */
    var solnoriaDriveToneVolumeLevel: Int
        get() {
            return sharedPreferences.getInt(solnoriaDriveToneVolumeLevelKey, 15)
        }
        set(volumeLevel) {
            setInteger(solnoriaDriveToneVolumeLevelKey, volumeLevel)
        }

    /**
     * Same ordinal rule as getSolnoriaDriveAlarmTone, read from the warning prefix for this POI
     * type.
     */
    fun getSolnoriaDriveWarningTone(poiType: PoiType, defaultUserTone: SolnoriaDriveTone): SolnoriaDriveTone {
        return SolnoriaDriveTone.entries[sharedPreferences.getInt(
            getKeyForPoiType(
                poiType,
                poiSolnoriaDriveWarningToneKey
            ), defaultUserTone.ordinal
        )]
    }

    fun setSolnoriaDriveWarningTone(poiType: PoiType, userTone: SolnoriaDriveTone): Boolean {
        return setInteger(
            getKeyForPoiType(poiType, poiSolnoriaDriveWarningToneKey), userTone.ordinal
        )
    }

    /**
     * Ordinal lookup into SolnoriaTitanTone.entries. Each device family has its own keys and its
     * own enum, so a stored int is only ever resolved against the enum of the device that wrote
     * it.
     */
    fun getSolnoriaTitanAlarmTone(poiType: PoiType, defaultTone: SolnoriaTitanTone): SolnoriaTitanTone {
        return SolnoriaTitanTone.entries[sharedPreferences.getInt(
            getKeyForPoiType(poiType, poiSolnoriaTitanAlarmToneKey),
            defaultTone.ordinal
        )]
    }

    fun setSolnoriaTitanAlarmTone(poiType: PoiType, userTone: SolnoriaTitanTone): Boolean {
        return setInteger(
            getKeyForPoiType(poiType, poiSolnoriaTitanAlarmToneKey), userTone.ordinal
        )
    }

    /**
     * Returns 15 until a level is stored, and the level is shared by all POI types.
     */
    var solnoriaTitanToneVolumeLevel: Int
        get() {
            return sharedPreferences.getInt(solnoriaTitanToneVolumeLevelKey, 15)
        }
        set(volumeLevel) {
            setInteger(solnoriaTitanToneVolumeLevelKey, volumeLevel)
        }

    /**
     * Returns 130 until a value is stored. The value is passed through unchecked, so any int the
     * setter receives is kept.
     */
    var solnoriaTitanBrightnessLevel: Int
        get() {
            return sharedPreferences.getInt(solnoriaTitanBrightnessLevelKey, 130)
        }
        set(brightnessLevel) {
            setInteger(solnoriaTitanBrightnessLevelKey, brightnessLevel)
        }

    /**
     * Enabled by default; only a stored false turns it off.
     */
    var solnoriaTitanDoubleTapEnabled: Boolean
        get() {
            return sharedPreferences.getBoolean(solnoriaTitanDoubleTapEnabledKey, true)
        }
        set(doubleTapEnabled) {
            setBoolean(solnoriaTitanDoubleTapEnabledKey, doubleTapEnabled)
        }

    /**
     * Ordinal lookup as in getSolnoriaTitanAlarmTone, under the Titan warning prefix.
     */
    fun getSolnoriaTitanWarningTone(poiType: PoiType, defaultTone: SolnoriaTitanTone): SolnoriaTitanTone {
        return SolnoriaTitanTone.entries[sharedPreferences.getInt(
            getKeyForPoiType(poiType, poiSolnoriaTitanWarningToneKey),
            defaultTone.ordinal
        )]
    }

    fun setSolnoriaTitanWarningTone(poiType: PoiType, userTone: SolnoriaTitanTone): Boolean {
        return setInteger(
            getKeyForPoiType(poiType, poiSolnoriaTitanWarningToneKey), userTone.ordinal
        )
    }

    /**
     * Ordinal lookup into SolnoriaEvijaTone.entries under the Evija alarm prefix; the default is
     * returned while nothing is stored for the type.
     */
    fun getSolnoriaEvijaAlarmTone(poiType: PoiType, defaultTone: SolnoriaEvijaTone): SolnoriaEvijaTone {
        return SolnoriaEvijaTone.entries[sharedPreferences.getInt(
            getKeyForPoiType(poiType, poiSolnoriaEvijaAlarmToneKey),
            defaultTone.ordinal
        )]
    }

    fun setSolnoriaEvijaAlarmTone(poiType: PoiType, userTone: SolnoriaEvijaTone): Boolean {
        return setInteger(
            getKeyForPoiType(poiType, poiSolnoriaEvijaAlarmToneKey), userTone.ordinal
        )
    }

    /**
     * Returns 15 until a level is stored.
     */
    var solnoriaEvijaToneVolumeLevel: Int
        get() {
            return sharedPreferences.getInt(solnoriaEvijaToneVolumeLevelKey, 15)
        }
        set(volumeLevel) {
            setInteger(solnoriaEvijaToneVolumeLevelKey, volumeLevel)
        }

    /**
     * Reads and writes the key held in solnoriaEvijaBrightnessLevelKey2 and returns 130 until a
     * value is stored there.
     */
    var solnoriaEvijaBrightnessLevel: Int
        get() {
            return sharedPreferences.getInt(solnoriaEvijaBrightnessLevelKey2, 130)
        }
        set(brightnessLevel) {
            setInteger(solnoriaEvijaBrightnessLevelKey2, brightnessLevel)
        }

    /**
     * Ordinal lookup into SolnoriaEvijaTone.entries under the Evija warning prefix.
     */
    fun getSolnoriaEvijaWarningTone(poiType: PoiType, defaultTone: SolnoriaEvijaTone): SolnoriaEvijaTone {
        return SolnoriaEvijaTone.entries[sharedPreferences.getInt(
            getKeyForPoiType(poiType, poiSolnoriaEvijaWarningToneKey),
            defaultTone.ordinal
        )]
    }

    fun setSolnoriaEvijaWarningTone(poiType: PoiType, userTone: SolnoriaEvijaTone): Boolean {
        return setInteger(
            getKeyForPoiType(poiType, poiSolnoriaEvijaWarningToneKey), userTone.ordinal
        )
    }

    /**
     * Ordinal lookup into SolnoriaOnePlusTone.entries under the OnePlus alarm prefix.
     */
    fun getSolnoriaOnePlusAlarmTone(poiType: PoiType, defaultTone: SolnoriaOnePlusTone): SolnoriaOnePlusTone {
        return SolnoriaOnePlusTone.entries[sharedPreferences.getInt(
            getKeyForPoiType(poiType, poiSolnoriaOnePlusAlarmToneKey),
            defaultTone.ordinal
        )]
    }

    fun setSolnoriaOnePlusAlarmTone(poiType: PoiType, userTone: SolnoriaOnePlusTone): Boolean {
        return setInteger(
            getKeyForPoiType(poiType, poiSolnoriaOnePlusAlarmToneKey), userTone.ordinal
        )
    }

    /**
     * Returns 11 until a level is stored, unlike the 15 used for the Drive, Titan and Evija
     * levels.
     */
    var solnoriaOnePlusToneVolumeLevel: Int
        get() {
            return sharedPreferences.getInt(solnoriaOnePlusToneVolumeLevelKey, 11)
        }
        set(volumeLevel) {
            setInteger(solnoriaOnePlusToneVolumeLevelKey, volumeLevel)
        }

    /**
     * Ordinal lookup into SolnoriaOnePlusTone.entries under the OnePlus warning prefix.
     */
    fun getSolnoriaOnePlusWarningTone(poiType: PoiType, defaultTone: SolnoriaOnePlusTone): SolnoriaOnePlusTone {
        return SolnoriaOnePlusTone.entries[sharedPreferences.getInt(
            getKeyForPoiType(poiType, poiSolnoriaOnePlusWarningToneKey),
            defaultTone.ordinal
        )]
    }

    fun setSolnoriaOnePlusWarningTone(poiType: PoiType, userTone: SolnoriaOnePlusTone): Boolean {
        return setInteger(
            getKeyForPoiType(poiType, poiSolnoriaOnePlusWarningToneKey), userTone.ordinal
        )
    }

    /**
     * Inserts or replaces one peripheral, matching by MAC address with case ignored, then rewrites
     * the whole list as JSON and returns the commit result. With a stored list [A, B], an argument
     * whose address equals B's in other letter case gives [A, argument]. An address that matches
     * neither gives [A, B, argument].
     */
    fun setSolnoriaPeripheralInformation(solnoriaPeripheralInformation: SolnoriaPeripheralInformation): Boolean {
        try {
            // Under the write lock this calls the solnoriaPeripheralsInformation getter, which takes
            // the read lock. ReentrantReadWriteLock lets the thread holding the write lock also
            // take the read lock, so this does not block.
            peripheralAccessWriteLock.lock()
            // The raw string is checked before any decoding. A missing or empty value starts a new
            // list and skips the search, because there is nothing to match against.
            val peripheralsJson = sharedPreferences.getString(solnoriaDevicesKey, "") ?: ""
            val isNewDevice: Boolean
            val solnoriaPeripherals: MutableList<SolnoriaPeripheralInformation>
            if (peripheralsJson.isEmpty()) {
                isNewDevice = true
                solnoriaPeripherals = ArrayList()
            } else {
                isNewDevice = false
                solnoriaPeripherals = solnoriaPeripheralsInformation
            }
            var indexOfPeripheralToUpdate = -1
            if (!isNewDevice) {
                val numberOfSolnoriaPeripherals = solnoriaPeripherals.size
                for (i in 0 until numberOfSolnoriaPeripherals) {
                    // The loop stops at the first match, so if two stored entries share an address
                    // only the earlier one is replaced.
                    if (solnoriaPeripherals[i].macAddress
                            .equals(solnoriaPeripheralInformation.macAddress, true)
                    ) {
                        indexOfPeripheralToUpdate = i
                        break
                    }
                }
            }
            if (indexOfPeripheralToUpdate > -1) {
                solnoriaPeripherals[indexOfPeripheralToUpdate] = solnoriaPeripheralInformation
            } else {
                solnoriaPeripherals.add(solnoriaPeripheralInformation)
            }
            // The list from the getter is a decoded copy, so the change exists only in memory
            // until this JSON is committed.
            val writeJson = dateGson.toJson(solnoriaPeripherals)
            return setString(solnoriaDevicesKey, writeJson)
        } finally {
            peripheralAccessWriteLock.unlock()
        }
    }

    /**
     * When no stored device matches, this returns a new SolnoriaPeripheralInformation() and never
     * null.
     */
    fun getSolnoriaPeripheralInformation(macAddress: String?): SolnoriaPeripheralInformation {
        try {
            peripheralAccessReadLock.lock()
            val solnoriaPeripherals = solnoriaPeripheralsInformation
            for (peripheralInformation in solnoriaPeripherals) {
                // Comparison ignores case, so an argument in lower case finds an entry stored in
                // upper case. The first match is returned, and a null argument matches no stored
                // non-null address.
                if (peripheralInformation.macAddress.equals(macAddress, true)) {
                    return peripheralInformation
                }
            }
            return SolnoriaPeripheralInformation()
        } finally {
            peripheralAccessReadLock.unlock()
        }
    }

    /**
     * Each read decodes the stored JSON into a new list. Changes to the returned list are not
     * stored until the list is written back under solnoriaDevicesKey.
     */
    val solnoriaPeripheralsInformation: MutableList<SolnoriaPeripheralInformation>
        get() {
            // The read lock is held only while decoding. The returned list is unguarded
            // afterwards, so a caller that modifies it and stores it back must hold the write lock
            // across both steps, as the set and remove methods here do.
            try {
                peripheralAccessReadLock.lock()
                val peripheralsJson = sharedPreferences.getString(solnoriaDevicesKey, "") ?: ""
                return if (peripheralsJson.isEmpty()) {
                    ArrayList()
                } else {
                    // The TypeToken carries the element type through erasure. Without it, Gson
                    // would not build SolnoriaPeripheralInformation elements, and the cast to the
                    // declared list type would not hold.
                    dateGson.fromJson(
                        peripheralsJson,
                        object : TypeToken<ArrayList<SolnoriaPeripheralInformation>>() {}.type
                    )
                }
            } finally {
                peripheralAccessReadLock.unlock()
            }
        }

    /**
     * Removes the first entry whose address matches the argument's with case ignored, then
     * rewrites the list. When nothing matches, the unchanged list is still written and committed,
     * so the return value reports the commit and not whether an entry was removed.
     */
    fun removeSolnoriaPeripheralInformation(
        solnoriaPeripheralInformationToRemove: SolnoriaPeripheralInformation
    ): Boolean {
        try {
            peripheralAccessWriteLock.lock()
            val solnoriaPeripherals = solnoriaPeripheralsInformation
            var deviceIndex = -1
            val numberOfSolnoriaPeripherals = solnoriaPeripherals.size
            for (i in 0 until numberOfSolnoriaPeripherals) {
                if (solnoriaPeripherals[i].macAddress.equals(solnoriaPeripheralInformationToRemove.macAddress, true)
                ) {
                    deviceIndex = i
                    break
                }
            }
            if (deviceIndex > -1) {
                solnoriaPeripherals.removeAt(deviceIndex)
            }
            val writeJson = dateGson.toJson(solnoriaPeripherals)
            return setString(solnoriaDevicesKey, writeJson)
        } finally {
            peripheralAccessWriteLock.unlock()
        }
    }

    /**
     * Each invalid entry is removed through removeSolnoriaPeripheralInformation. That call takes the
     * write lock again, which is allowed because the lock is reentrant, and it commits once per
     * removed entry.
     */
    fun removeAllSolnoriaPeripheralInformationWithInvalidMacAddress() {
        try {
            peripheralAccessWriteLock.lock()
            val peripheralsCopy: List<SolnoriaPeripheralInformation> = ArrayList(
                solnoriaPeripheralsInformation
            )
            // The loop runs over a copy taken under the write lock, and each removal rereads and
            // rewrites the stored list, so the copy stays fixed while the store shrinks.
            // checkBluetoothAddress accepts only upper-case hex digits separated by colons, so an
            // entry stored with lower-case letters is removed here even though lookups elsewhere
            // ignore case.
            for (peripheralInformation in peripheralsCopy) {
                val isValid = BluetoothAdapter.checkBluetoothAddress(
                    peripheralInformation.macAddress
                )
                if (!isValid) {
                    removeSolnoriaPeripheralInformation(peripheralInformation)
                }
            }
        } finally {
            peripheralAccessWriteLock.unlock()
        }
    }

    /**
     * The setter hands null on to putString, which SharedPreferences treats as removing the key,
     * so afterwards the getter returns null again.
     */
    var applicationInstallationUUID: String?
        get() = sharedPreferences.getString(appInstallationUUIDKey, null)
        set(appInstallationUUID) {
            setString(appInstallationUUIDKey, appInstallationUUID)
        }

    /**
     * Null until a version is stored. Assigning null removes the key for the same reason as
     * applicationInstallationUUID.
     */
    var savedAppVersion: String?
        get() {
            return sharedPreferences.getString(appversionKey, null)
        }
        set(appVersion) {
            setString(appversionKey, appVersion)
        }

    /**
     * False until set. It can only be changed through setEnableContinueOnAutoStart, which has no
     * return value.
     */
    val enableContinueOnAutoStart: Boolean
        get() = sharedPreferences.getBoolean(enableContinueOnAutoStartKey, false)

    fun setEnableContinueOnAutoStart(shouldEnable: Boolean) {
        setBoolean(enableContinueOnAutoStartKey, shouldEnable)
    }

    /**
     * The caller's default is returned until a value is stored for this POI type. Each type keeps
     * its own float under the relative speeding prefix plus its id.
     */
    fun getAlarmAllowedRelativeSpeeding(
        poiType: PoiType,
        defaultRelativeSpeeding: Float
    ): Float {
        return sharedPreferences.getFloat(
            getKeyForPoiType(poiType, alarmRelativeSpeedingKey),
            defaultRelativeSpeeding
        )
    }

    fun setAlarmAllowedRelativeSpeeding(poiType: PoiType, allowedRelativeSpeeding: Float): Boolean {
        return setFloat(getKeyForPoiType(poiType, alarmRelativeSpeedingKey), allowedRelativeSpeeding)
    }

    /**
     * Both timing getters return 0 for a POI type that has nothing stored. The meters and seconds
     * values are separate keys and are not converted into each other.
     */
    fun getAlarmTimingInMeters(poiType: PoiType): Int {
        return sharedPreferences.getInt(getKeyForPoiType(poiType, alarmTimingInMetersKey), 0)
    }

    fun setAlarmTimingInMeters(poiType: PoiType, alarmTimingInMeters: Int): Boolean {
        return setInteger(getKeyForPoiType(poiType, alarmTimingInMetersKey), alarmTimingInMeters)
    }

    fun getAlarmTimingInSeconds(poiType: PoiType): Int {
        return sharedPreferences.getInt(getKeyForPoiType(poiType, alarmTimingInSecondsKey), 0)
    }

    fun setAlarmTimingInSeconds(poiType: PoiType, alarmTimingInSeconds: Int): Boolean {
        return setInteger(getKeyForPoiType(poiType, alarmTimingInSecondsKey), alarmTimingInSeconds)
    }

    /**
     * Each display surface keeps its own zoom. Automotive starts at 18, while mobile and Android
     * Auto start at 16, until a value is stored.
     */
    var automotivePersonalZoom: Float
        get() {
            return sharedPreferences.getFloat(automotivePersonalZoomKey, 18f)
        }
        set(level) {
            setFloat(automotivePersonalZoomKey, level)
        }

    var mobilePersonalZoom: Float
        get() {
            return sharedPreferences.getFloat(mobilePersonalZoomKey, 16f)
        }
        set(level) {
            setFloat(mobilePersonalZoomKey, level)
        }

    var lastKnownLocation: Location
        get() {
            val geo = sharedPreferences.getString(
                lastKnownLocationKey,
                "51.335760,10.879384,0.0,0.0"
            ) ?: "51.335760,10.879384,0.0,0.0"
            // The split uses a one-character regex, and dropLastWhile removes empty trailing
            // parts, so "1,2,3,4," still counts as four parts.
            val geoArray =
                geo.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val defaultLocation = Location("lastKnownLocation")
            if (geoArray.size > 3) {
                defaultLocation.latitude = geoArray[0].toDouble()
                defaultLocation.longitude = geoArray[1].toDouble()
                defaultLocation.bearing = geoArray[2].toFloat()
                defaultLocation.accuracy = geoArray[3].toFloat()
            }
            return defaultLocation
        }
        set(value) {
            if (isLatLngValid(value.latitude, value.longitude)) {
                setString(
                    lastKnownLocationKey,
                    value.latitude.toString() + "," + value.longitude + "," + value.bearing + "," +
                            value.accuracy
                )
            }
        }

    var androidAutoPersonalZoom: Float
        get() {
            return sharedPreferences.getFloat(androidAutoPersonalZoomKey, 16f)
        }
        set(level) {
            setFloat(androidAutoPersonalZoomKey, level)
        }

    /**
     * An int whose meaning is decided by callers; 0 is returned until a value is stored.
     */
    var mapHeadingMode: Int
        get() = sharedPreferences.getInt(mapHeadingModeKey, 0)
        set(mode) {
            setInteger(mapHeadingModeKey, mode)
        }

    /**
     * Holds a JSON string built by the caller, keyed by "poiPhoneAlertSettingKey_" plus the type
     * id. migrateSchoolRoadSettingsOnce writes the same key with kotlinx.serialization, so callers
     * that decode it must use the format that PoiPhoneAlertSetting.serializer() produces.
     */
    fun getPoiPhoneAlertSetting(poiType: PoiType, defaultPoiPhoneSoundSettings: String): String {
        val key = getKeyForPoiType(poiType, poiPhoneAlertSettingKey)
        return sharedPreferences.getString(key, defaultPoiPhoneSoundSettings) ?: defaultPoiPhoneSoundSettings
    }

    /**
     * The string is stored as given, without any check that it is valid JSON.
     */
    fun setPoiPhoneAlertSetting(poiType: PoiType, jsonSerializedPoiPhoneSoundSettings: String): Boolean {
        return setString(
            getKeyForPoiType(poiType, poiPhoneAlertSettingKey),
            jsonSerializedPoiPhoneSoundSettings
        )
    }

    /**
     * Overrides the default from getPoiTypeEnabledDefault for this one type only.
     */
    fun setPoiTypeEnabled(poiType: PoiType, enabled: Boolean): Boolean {
        return setBoolean(getKeyForPoiType(poiType, poiTypeEnabledKey), enabled)
    }

    /**
     * Uses the first locale of the adjusted default list, whose country can be an empty string
     * when that locale has no region. Locale.getDefault() is used only when the list yields no
     * first locale.
     */
    val phoneCountry: String
        get() {
            var locale = LocaleList.getAdjustedDefault().get(0)
            if (locale != null && locale.country != null) {
                return locale.country
            }
            locale = Locale.getDefault()
            return locale.country
        }

    /**
     * Read from the system settings on each access and never stored in these preferences.
     */
    val phoneAndroidId: String
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Empty string until a name is stored; a null read is also turned into the empty string.
     */
    val phoneBluetoothDisplayName: String
        get() = sharedPreferences.getString(bluetoothDeviceNameKey, "") ?: ""

    fun setPhoneBluetoothDisplayName(displayName: String) {
        setString(bluetoothDeviceNameKey, displayName)
    }

    /**
     * Tell if the user enabled Roadpricing POC
     */
    var roadPricingPocEnabled: Boolean
        get() {
            return sharedPreferences.getBoolean(roadPricingPocEnabledKey, false)
        }
        /**
         * Set Roadpricing POC flag
         */
        set(enable) {
            setBoolean(roadPricingPocEnabledKey, enable)
        }

    /**
     * Uses the same case-ignoring address match as getSolnoriaPeripheralInformation. The read lock
     * is taken here and again inside the getter, which ReentrantReadWriteLock allows within one
     * thread.
     */
    fun isPaired(macAddress: String?): Boolean {
        try {
            peripheralAccessReadLock.lock()
            val peripherals = solnoriaPeripheralsInformation
            for (peripheralInformation in peripherals) {
                if (peripheralInformation.macAddress.equals(macAddress, true)) {
                    return true
                }
            }
            return false
        } finally {
            peripheralAccessReadLock.unlock()
        }
    }

    /**
     * These string preferences store whatever the setter receives, unchanged. The getters fall
     * back to "A2DP", "Automatic" or "Music" only while no value is stored.
     */
    var preferredBluetoothProfile: String
        get() = sharedPreferences.getString(preferredBluetoothProfileKey, "A2DP") ?: "A2DP"
        set(preferredBluetoothProfile) {
            setString(preferredBluetoothProfileKey, preferredBluetoothProfile)
        }

    var preferredMuteAlarms: String
        get() = sharedPreferences.getString(preferredMuteAlarmsKey, "Automatic") ?: "Automatic"
        set(preferredMuteAlarms) {
            setString(preferredMuteAlarmsKey, preferredMuteAlarms)
        }

    /**
     * Read-only here: no method in this class writes preferredSoundChannelKey, so the value is
     * either "Music" or one written under that key by other code using the same file.
     */
    val preferredSoundChannel: String
        get() = sharedPreferences.getString(preferredSoundChannelKey, "Music") ?: "Music"

    var preferredSoundOutput: String
        get() = sharedPreferences.getString(preferredSoundOutputKey, "Automatic") ?: "Automatic"
        set(preferredSoundOutput) {
            setString(preferredSoundOutputKey, preferredSoundOutput)
        }

    /**
     * Stored as an ordinal, like the tones. With nothing stored, entries[0] is returned, and a
     * stored ordinal outside the enum throws.
     */
    fun getRoadsideSetting(poiType: PoiType): RoadsideSettingEnum {
        val roadsideSetting = sharedPreferences.getInt(
            getKeyForPoiType(poiType, roadsideAlarmSettingsKey), 0
        )
        return RoadsideSettingEnum.entries[roadsideSetting]
    }

    fun setRoadsideSetting(poiType: PoiType, roadsideSetting: RoadsideSettingEnum): Boolean {
        return setInteger(getKeyForPoiType(poiType, roadsideAlarmSettingsKey), roadsideSetting.ordinal)
    }

    /**
     * Whether the Bluetooth scan and connect screen should be shown: the Bluetooth permissions
     * are missing and continuing without them is not enabled.
     */
    val showFragmentBluetoothScanAndConnect: Boolean
        get() = !PermissionManager().hasBluetoothPermissions(context)
                && !enableContinueOnBluetoothPermissions

    /**
     * When true, showFragmentBluetoothScanAndConnect stays false even without Bluetooth
     * permissions. clearStatesOnAppRestoreFromBackup resets it to false.
     */
    var enableContinueOnBluetoothPermissions: Boolean
        get() = sharedPreferences.getBoolean(enableContinueOnBluetoothPermissionsKey, false)
        set(shouldEnable) {
            setBoolean(enableContinueOnBluetoothPermissionsKey, shouldEnable)
        }

    /**
     * PermissionManager is asked on every read, so the result follows the current system state.
     * Unlike the permission screens below, no stored flag can skip this screen.
     */
    val showFragmentIgnoreBatteryOptimizations: Boolean
        get() = !PermissionManager().isIgnoringBatteryOptimizations(context)
    /**
     * True only while the foreground location permission is missing and the continue flag for it
     * is false.
     */
    val showFragmentForegroundLocationPermissions: Boolean
        get() = !PermissionManager().hasForegroundLocationPermission(context) &&
                !enableContinueOnLocationForegroundPermissions
    /**
     * Also false once continuing without the foreground permission is enabled, so skipping the
     * foreground screen skips this one too. With no background permission, the foreground flag
     * true and the background flag false, the result is false.
     */
    val showFragmentBackgroundLocationPermissions: Boolean
        get() = (!PermissionManager().hasBackgroundLocationPermission(context) &&
                !enableContinueOnLocationForegroundPermissions) &&
                !enableContinueOnLocationBackgroundPermissions
    val enableContinueOnLocationForegroundPermissions: Boolean
        get() = sharedPreferences.getBoolean(
            enableContinueOnLocationForegroundPermissionsKey, false
        )

    fun setEnableContinueOnLocationForegroundPermissions(shouldEnable: Boolean) {
        setBoolean(enableContinueOnLocationForegroundPermissionsKey, shouldEnable)
    }

    val enableContinueOnLocationBackgroundPermissions: Boolean
        get() = sharedPreferences.getBoolean(
            enableContinueOnLocationBackgroundPermissionsKey, false
        )

    fun setEnableContinueOnLocationBackgroundPermissions(shouldEnable: Boolean) {
        setBoolean(enableContinueOnLocationBackgroundPermissionsKey, shouldEnable)
    }

    /**
     * Whether the Google Play Services require an action from the user.
     */
    val showFragmentPlayServicesAvailability: Boolean
        get() = PlayServicesManager.playServicesRequiresUserAction(context)
    /**
     * True only while notification permissions are missing and continuing without them has not
     * been enabled.
     */
    val showFragmentNotificationPermissions: Boolean
        get() = !PermissionManager().hasNotificationsPermissions(context) && !enableContinueOnNotificationPermissions
    val enableContinueOnNotificationPermissions: Boolean
        get() = sharedPreferences.getBoolean(enableContinueOnNotificationPermissionsKey, false)

    fun setEnableContinueOnNotificationPermissions(shouldEnable: Boolean) {
        setBoolean(enableContinueOnNotificationPermissionsKey, shouldEnable)
    }
    /**
     * Defaults to true, so the auto-start screen shows until setShowFragmentAutoStart(false) is
     * committed.
     */
    val showFragmentAutoStart: Boolean
        get() = sharedPreferences.getBoolean(showFragmentAutoStartKey, true)

    fun setShowFragmentAutoStart(shouldShow: Boolean) {
        setBoolean(showFragmentAutoStartKey, shouldShow)
    }
    val showFragmentDevices: Boolean
        get() {
            // Reading can write. If the flag is still true but at least one peripheral is stored,
            // false is committed, so later reads return false even after every peripheral is
            // removed.
            var showActivityDevices = sharedPreferences.getBoolean(showFragmentDevicesKey, true)
            if (showActivityDevices) {
                val bondedDevices = solnoriaPeripheralsInformation
                if (!bondedDevices.isEmpty()) {
                    //there are already bonded Solnoria devices so skip the Devices UI
                    showActivityDevices = false
                    setShowFragmentDevices(false)
                }
            }
            return showActivityDevices
        }

    fun setShowFragmentDevices(shouldShow: Boolean) {
        setBoolean(showFragmentDevicesKey, shouldShow)
    }

    /**
     * True until setOnboardingFirstTimeSetup(false) is committed, and
     * clearStatesOnAppRestoreFromBackup sets it back to true.
     */
    fun isOnboardingFirstTimeSetup(): Boolean {
        return sharedPreferences.getBoolean(isOnBoardingFirstTimeSetupKey, true)
    }

    fun setOnboardingFirstTimeSetup(shouldShow: Boolean) {
        setBoolean(isOnBoardingFirstTimeSetupKey, shouldShow)
    }

    val showFragmentWelcome: Boolean
        get() = sharedPreferences.getBoolean(showFragmentWelcomeKey, true)

    fun setShowFragmentWelcome(shouldShow: Boolean) {
        setBoolean(showFragmentWelcomeKey, shouldShow)
    }

    val showSelectHomeScreen: Boolean
        get() = sharedPreferences.getBoolean(showSelectHomeScreenKey, true)

    fun setShowSelectHomeScreen(shouldShow: Boolean) {
        setBoolean(showSelectHomeScreenKey, shouldShow)
    }
    /**
     * 0 until a timestamp is stored, so callers that compare against it see a time long past.
     */
    var bleTransportDfuLastResetAttemptTimestamp: Long
        get() {
            return sharedPreferences.getLong(bleTransportDfuLastResetAttemptTimestampKey, 0)
        }
        set(timestamp) {
            setLong(bleTransportDfuLastResetAttemptTimestampKey, timestamp)
        }

    /**
     * The caller's default is used until a value is stored, so different callers can see different
     * results before the first write.
     */
    fun getShouldUseDefaultScanningStrategy(defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(shouldUseDefaultScanningStrategyKey, defaultValue)
    }

    fun setShouldUseDefaultScanningStrategy(value: Boolean): Boolean {
        return setBoolean(shouldUseDefaultScanningStrategyKey, value)
    }
    /**
     * An opaque string kept as given; empty until set.
     */
    val scanStarts: String
        get() = sharedPreferences.getString(scanStartsKey, "") ?: ""

    fun setScanStarts(value: String) {
        setString(scanStartsKey, value)
    }
    /**
     * Returns 20000 until a value is stored.
     */
    var blackScreenTimingInMeters: Int
        get() = sharedPreferences.getInt(blackScreenTimingInMetersKey, 20000)
        set(blackScreenTimingInMeters) {
            setInteger(blackScreenTimingInMetersKey, blackScreenTimingInMeters)
        }

    /**
     * True by default, so the phone vibrates on connection unless false has been stored.
     */
    var shouldVibrateOnSuccessfulDeviceConnection: Boolean
        get() = sharedPreferences.getBoolean(vibrateOnSuccessfulDeviceConnectionKey, true)
        set(newValue) {
            setBoolean(vibrateOnSuccessfulDeviceConnectionKey, newValue)
        }

    /**
     * The default comes from getPoiTypeEnabledDefault, which returns true for every type, so an
     * unset type reads as enabled.
     */
    fun getPoiTypeEnabled(poiType: PoiType): Boolean {
        return sharedPreferences.getBoolean(
            getKeyForPoiType(poiType, poiTypeEnabledKey),
            getPoiTypeEnabledDefault(poiType)
        )
    }

    /**
     * The caller's default is returned until a value is stored for this type. The setter takes its
     * arguments in the reverse order, enabled first and then the type.
     */
    fun isDeviceLightFlashingEnabledForPoi(poiType: PoiType, defaultSetting: Boolean): Boolean {
        return sharedPreferences.getBoolean(
            getKeyForPoiType(poiType, lightFlashingEnabledKey),
            defaultSetting
        )
    }

    fun setDeviceLightFlashingEnabledForPoiType(enabled: Boolean, poiType: PoiType): Boolean {
        return setBoolean(getKeyForPoiType(poiType, lightFlashingEnabledKey), enabled)
    }

    /**
     * Off for every POI type until a value is stored.
     */
    fun isSmartAlarmEnabled(poiType: PoiType): Boolean {
        return sharedPreferences.getBoolean(getKeyForPoiType(poiType, smartAlarmToneKey), false)
    }

    fun setSmartAlarmEnabled(poiType: PoiType, isEnabled: Boolean): Boolean {
        return setBoolean(getKeyForPoiType(poiType, smartAlarmToneKey), isEnabled)
    }

    /**
     * Removes the stored settings of the given POI type, unless a reset was already done.
     *
     * @return true if nothing had to be reset or the reset was committed
     */
    fun resetSettingsForPoiTypeOnce(poiType: PoiType): Boolean {
        // The flag under hasResetPoiTypeSettingsKey is a single value for all POI types. Only the
        // first call, for whichever type it names, removes anything, and later calls for other
        // types return true at once.
        if (!hasResetSettingsPoiType()) {
            val keys = listOf(
                poiTypeEnabledKey,
                poiTypeNotificationsEnabledKey,
                poiSolnoriaDriveWarningToneKey,
                poiSolnoriaTitanWarningToneKey,
                poiSolnoriaEvijaWarningToneKey,
                poiSolnoriaOnePlusWarningToneKey,
                poiSolnoriaDriveAlarmToneKey,
                poiSolnoriaTitanAlarmToneKey,
                poiSolnoriaEvijaAlarmToneKey,
                poiSolnoriaOnePlusAlarmToneKey,
                smartAlarmToneKey,
                alarmTimingInSecondsKey,
                alarmTimingInMetersKey,
                alarmRelativeSpeedingKey,
                roadsideAlarmSettingsKey,
                lightFlashingEnabledKey,
                poiPhoneAlertSettingKey
            )
            // One editor collects every removal and the flag, so a single commit applies them
            // together. Removing a key leaves each getter on its default for that type.
            val editor = this.editor
            for (key in keys) {
                editor.remove(getKeyForPoiType(poiType, key))
            }
            // The flag is set in the same commit as the removals.
            editor.putBoolean(hasResetPoiTypeSettingsKey, true)
            return editor.commit()
        }
        return true
    }

    /**
     * Off by default.
     */
    val showEmergencyVehicleOnMap: Boolean
        get() = sharedPreferences.getBoolean(showEmergencyVehicleOnMapKey, false)

    fun setShowEmergencyVehicleOnMap(showEmergencyVehicleOnMap: Boolean) {
        setBoolean(showEmergencyVehicleOnMapKey, showEmergencyVehicleOnMap)
    }

    /**
     * Reads the test mode flag; false until set.
     */
    fun getTestMode(): Boolean {
        return sharedPreferences.getBoolean(testManagerTestModeKey, false)
    }

    fun getAdvisorySpeedLimitEnabled(): Boolean {
        return sharedPreferences.getBoolean(advisorySpeedLimitSettingKey, true)
    }

    /**
     * A stored enum ordinal takes precedence.
     */
    var advisorySpeedLimitAlarmSetting: AdvisorySpeedLimitSettingEnum
        get() {
            // With no ordinal stored, the default comes from the boolean under
            // advisorySpeedLimitSettingKey, which itself defaults to true. A fresh install
            // therefore gets SHOW, and a stored false gives OFF.
            val alarmSetting = sharedPreferences.getInt(advisorySpeedLimitSettingEnumKey,
                if (getAdvisorySpeedLimitEnabled()) AdvisorySpeedLimitSettingEnum.SHOW.ordinal else AdvisorySpeedLimitSettingEnum.OFF.ordinal)
            return AdvisorySpeedLimitSettingEnum.entries[alarmSetting]
        }
        set(speedLimitSettingEnum) {
            setInteger(advisorySpeedLimitSettingEnumKey, speedLimitSettingEnum.ordinal)
        }
    var trafficLayerEnabled: Boolean
        get() = sharedPreferences.getBoolean(trafficLayerEnabledKey, false)
        set(enabled) {
            setBoolean(trafficLayerEnabledKey, enabled)
        }

    var satelliteStyleEnabled: Boolean
        get() = sharedPreferences.getBoolean(satelliteStyleEnabledKey, false)
        set(enabled) {
            setBoolean(satelliteStyleEnabledKey, enabled)
        }

    var showNearbyPoi: Boolean
        get() = sharedPreferences.getBoolean(showNearbyPoiKey, false)
        set(enabled) {
            setBoolean(showNearbyPoiKey, enabled)
        }

    /**
     * On by default, while forced dark mode is off by default. This class stores both flags
     * independently and does not check how they combine.
     */
    var automaticDayNightModeEnabled: Boolean
        get() = sharedPreferences.getBoolean(automaticDayNightModeEnabledKey, true)
        set(enabled) {
            setBoolean(automaticDayNightModeEnabledKey, enabled)
        }

    var forceDarkModeEnabled: Boolean
        get() = sharedPreferences.getBoolean(forceDarkModeKey, false)
        set(enabled) {
            setBoolean(forceDarkModeKey, enabled)
        }

    var setSpeedometerInTop: Boolean
        get() = sharedPreferences.getBoolean(setSpeedometerInTopKey, false)
        set(enabled) {
            setBoolean(setSpeedometerInTopKey, enabled)
        }

    /**
     * Stored as an ordinal of FragmentSettingsDisplay.HomeScreen; entries[0] is used until one is
     * stored.
     */
    var defaultHomeScreen: FragmentSettingsDisplay.HomeScreen
        get() = FragmentSettingsDisplay.HomeScreen.entries[sharedPreferences.getInt(defaultHomeScreenKey, 0)]
        set(homeScreen) {
            setInteger(defaultHomeScreenKey, homeScreen.ordinal)
        }

    /**
     * Returns 50 until a value is stored; no range is enforced on write.
     */
    var volume: Int
        get() = sharedPreferences.getInt(volumeKey, 50)
        set(volume) {
            setInteger(volumeKey, volume)
        }

    var useCustomAudioVolume: Boolean
        get() = sharedPreferences.getBoolean(useCustomAudioVolumeKey, false)
        set(useCustomAudioVolume) {
            setBoolean(useCustomAudioVolumeKey, useCustomAudioVolume)
        }

    var useAlarmChannelForSound: Boolean
        get() = sharedPreferences.getBoolean(useAlarmChannelForSoundKey, false)
        set(useAlarmChannelForSound) {
            setBoolean(useAlarmChannelForSoundKey, useAlarmChannelForSound)
        }

    var navigationMuted: Boolean
        get() = sharedPreferences.getBoolean(navigationMutedKey, false)
        set(muted) {
            setBoolean(navigationMutedKey, muted)
        }


    /**
     * Derived from the default locale's country on each read. en_US gives "us" and so true, the UK
     * or Isle of Man also give true, and de_DE gives false.
     */
    val useImperialUnitsDefault: Boolean
        get() {
            val country = Locale.getDefault().country
            val countryCode = country.lowercase(Locale.getDefault())
            return countryCode == "gb" || countryCode == "im" || countryCode == "us"
        }

    /**
     * The locale-based default applies only until a value is stored; after that a change of locale
     * no longer affects it.
     */
    var useImperialUnits: Boolean
        get() {
            return sharedPreferences.getBoolean(useImperialUnitsKey, useImperialUnitsDefault)
        }
        set(useImperialUnits) {
            setBoolean(useImperialUnitsKey, useImperialUnits)
        }

    var is3DBuildingsEnabled: Boolean
        get() {
            return sharedPreferences.getBoolean(is3DBuildingsEnabledKey, true)
        }
        set(value) {
            setBoolean(is3DBuildingsEnabledKey, value)
        }

    /**
     * Get storedPrevious login in json, be carefull to unmarshall it
     *
     * @return object if exist, or null
     */
    fun getStoredPreviousLogin(): String? {
        // Returned as stored; null when no login was stored or after it was cleared with null.
        return sharedPreferences.getString(storedPreviousLoginKey, null)
    }

    /**
     * AppAuth deserializes the stored string on every call, so each call returns a separate
     * AuthState. Changes to that object are kept only after they are passed to setAuthState.
     * Returns null when nothing is stored.
     */
    fun getAuthState(): net.openid.appauth.AuthState? =
        sharedPreferences.getString(authStateKey, null)?.let { net.openid.appauth.AuthState.jsonDeserialize(it) }

    fun setAuthState(authState: net.openid.appauth.AuthState?) {
        if (authState == null) {
            // The editor is taken and committed in one expression, so the removal is committed;
            // this path bypasses the logging in commit.
            editor.remove(authStateKey).commit()
        } else {
            setString(authStateKey, authState.jsonSerializeString())
        }
    }

    /**
     * Set storedPrevious login in json, be carefull to marshall it into json object
     *
     * @param storedPreviousLogin stored login json string
     */
    fun setStoredPreviousLogin(storedPreviousLogin: String?) {
        // Null removes the key instead of storing anything, so the getter returns null afterwards.
        if (storedPreviousLogin == null) {
            editor.remove(storedPreviousLoginKey).commit()
        } else {
            setString(storedPreviousLoginKey, storedPreviousLogin)
        }
    }

    /**
     * Get user json, be carefull to unmarshall it
     *
     * @return object if exist or null
     */
    var user: String?
        get() = sharedPreferences.getString(userKey, null)
        /**
         * Set user json, be carefull to marhsall it
         *
         * @param user
         */
        set(user) {
            if (user == null) {
                // Removal commits directly without going through the logging helper.
                editor.remove(userKey).commit()
            } else {
                setString(userKey, user)
            }
        }

    /**
     * False until a value is stored.
     */
    var hasZendeskUser: Boolean
        get() {
            return sharedPreferences.getBoolean(hasZendeskUserKey, false)
        }
        set(hasZendeskUser) {
            setBoolean(hasZendeskUserKey, hasZendeskUser)
        }

    /**
     * Tells if the experimental display dimensions of android auto are enabled
     */
    var isExperimentalHeightAndWidthAndroidAutoEnabled: Boolean
        get() {
            // Off by default.
            return sharedPreferences.getBoolean(
                isExperimentalHeightAndWidthAndroidAutoEnabledKey, false
            )
        }
        /**
         * Enables or disabled experimental display dimenssions of android auto
         *
         * @param enable flag to use or not the experimental android auto dimenssions
         */
        set(enable) {
            setBoolean(isExperimentalHeightAndWidthAndroidAutoEnabledKey, enable)
        }

    /**
     * Tell if the user accepted push notifications about marketing news
     */
    var hasUserAcceptedPushNotificationsFromMarketingNews: Boolean
        get() {
            // Returns true until the user's choice is stored.
            return sharedPreferences.getBoolean(hasUserAcceptedPushNotificationsFromMarketingNewsKey, true)
        }
        set(accepted) {
            setBoolean(hasUserAcceptedPushNotificationsFromMarketingNewsKey, accepted)
        }

    var useRawGpsInAndroidAuto: Boolean
        get() {
            // Off by default.
            return sharedPreferences.getBoolean(useRawGpsInAndroidAutoKey, false)
        }
        set(use) {
            setBoolean(useRawGpsInAndroidAutoKey, use)
        }

    /**
     * Get the last time the device was parked at
     *
     * @return time the device was parked at (long) -1 if unknown
     */
    var lastParkingTime: Long
        get() {
            return sharedPreferences.getLong(lastParkingTimeKey, -1)
        }
        /**
         * Set the last time the device stopped
         *
         * @param lastParkingTime last time the device was parked at
         */
        set(lastParkingTime) {
            setLong(lastParkingTimeKey, lastParkingTime)
        }

    /**
     * Get the last location the device was parked at
     *
     * @return lacation the device was parked at
     */
    var lastParkedLocation: Location
        get() {
            // The default "0,0" gives latitude and longitude 0. The stored string needs at least
            // two comma-separated numbers, which the setter always writes; a stored string with a
            // single part makes geoArray[1] throw.
            val geo = sharedPreferences.getString(parkingAlarmLocationKey, "0,0") ?: "0,0"
            val geoArray =
                geo.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val defaultLocation = Location("ParkedLocation")
            defaultLocation.latitude = geoArray[0].toDouble()
            defaultLocation.longitude = geoArray[1].toDouble()
            return defaultLocation
        }
        /**
         * Set the location the device was parked at
         *
         * @param location location the device was parked at
         */
        set(location) {
            setString(
                parkingAlarmLocationKey,
                String.format(
                    Locale.ENGLISH,
                    "%f,%f", location.latitude, location.longitude
                )
            )
        }

    /**
     * Gets the alarm time and span from preferences
     *
     * @return information about the parking alarm time
     */
    var parkingAlarmTime: ParkingAlarmInfo?
        get() {
            var parkingAlarmInfo: ParkingAlarmInfo? = null
            // Stored as the ParkingTimeSpan name and the parked time in epoch milliseconds, joined
            // by a semicolon; a parked time of 1500 ms is stored as the name followed by ";1500".
            // A missing key returns null. A name that is not a ParkingTimeSpan constant makes
            // valueOf throw IllegalArgumentException, and a value without a semicolon makes
            // geoArray[1] throw.
            val geo = sharedPreferences.getString(parkingAlarmTimeKey, null) ?: return null
            val geoArray =
                geo.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val alarmTypeString = geoArray[0]
            val alarmType = alarmTypeString?.let { ParkingTimeSpan.valueOf(it) }
            val instantString = geoArray[1]
            val time = instantString?.toLong()
            if (alarmType != null && time != null) {
                parkingAlarmInfo = ParkingAlarmInfo(alarmType, Objects.requireNonNull(Instant.ofEpochMilli(time)))
            }
            return parkingAlarmInfo
        }
        /**
         * Sets the alarm time to the preferences
         *
         * @param parkingAlarmInfo information about the parking alarm time
         */
        set(parkingAlarmInfo) {
            if (parkingAlarmInfo == null) {
                editor.remove(parkingAlarmTimeKey).commit()
            } else {
                // %s of a Long writes plain digits with no grouping, which matches what toLong in
                // the getter parses.
                setString(
                    parkingAlarmTimeKey, String.format(
                        "%s;%s", parkingAlarmInfo.parkingTimeSpan.name,
                        parkingAlarmInfo.parkedTime.toEpochMilli()
                    )
                )
            }
        }

    var gimpMapForPerformance: Boolean
        get() {
            // Without a stored value, the default is whatever CarUtils.isAutomotive holds at the
            // time of the read.
            return sharedPreferences.getBoolean(gimpMapForPerformanceKey, CarUtils.isAutomotive)
        }
        set(gimpMapForPerformance) {
            // Storing any value ends the use of the CarUtils.isAutomotive default for this
            // preference.
            setBoolean(gimpMapForPerformanceKey, gimpMapForPerformance)
        }

    /**
     * Tells if the last used tab
     *
     * @return name of the last used tab
     */
    var lastUsedTab: String
        get() {
            // "tab_home" is returned until a tab name is stored.
            return sharedPreferences.getString(lastUsedTabKey, "tab_home") ?: "tab_home"
        }
        /**
         * Sets the last use name tab
         *
         * @param name of the last tab
         */
        set(name) {
            setString(lastUsedTabKey, name)
        }

    var appConfiguration: AppConfiguration?
        get() {
            val storedAppConfiguration = sharedPreferences.getString(appConfigurationKey, null)
            // Only SerializationException is turned into null; any other failure during decoding
            // propagates to the caller.
            if (storedAppConfiguration != null) {
                return try {
                    decodeAppConfigurationFromString(storedAppConfiguration)
                } catch (decodingException: SerializationException) {
                    null
                }
            }
            return null

        }
        set(appConfiguration) {
            // Null is ignored rather than removing the key, so assigning null keeps the stored
            // configuration.
            if (appConfiguration != null) {
                val encoded = encodeAppConfigurationToString(appConfiguration)
                setString(appConfigurationKey, encoded)
            }
        }

    var lastLogUpload: Calendar?
        get() {
            var lastLogUpload = sharedPreferences.getString(lastLogUploadKey, "")
            return if (lastLogUpload != null && !lastLogUpload.isEmpty()) {
                // Stored as UTC text with second precision and no milliseconds, so a round trip
                // drops them: a Calendar with 250 ms comes back with 0 ms. The returned Calendar
                // is also switched to UTC.
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                val date = format.parse(lastLogUpload)
                Calendar.getInstance().apply {
                    if (date != null) {
                        time = date
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                }
            } else {
                null
            }
        }
        set(lastLogUpload) {
            if (lastLogUpload == null) {
                editor.remove(lastLogUploadKey).commit()
            } else {
                // Formats in UTC so the getter, which parses in UTC, reads back the same instant
                // regardless of the device time zone.
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                format.timeZone = TimeZone.getTimeZone("UTC")
                val date = format.format(lastLogUpload.time)
                setString(lastLogUploadKey, date)
            }
        }

    /**
     * With nothing stored, the default is whatever isAlpha() returns at the time of the read.
     */
    var sendLogFilesAutomatically: Boolean
        get() = sharedPreferences.getBoolean(sendLogFilesAutomaticallyKey, isAlpha())
        set(sendLogFilesAutomatically) {
            setBoolean(sendLogFilesAutomaticallyKey, sendLogFilesAutomatically)
        }

    /**
     * 0 until a value is stored.
     */
    var sendLogFilesAutomaticallyExpiryDate: Long
        get() {
            return sharedPreferences.getLong(sendLogFilesAutomaticallyExpiryDateKey, 0)
        }
        set(expiryDate) {
            setLong(sendLogFilesAutomaticallyExpiryDateKey, expiryDate)
        }

    /**
     * Empty string until an id is stored.
     */
    var uniqueSpeedingId: String
        get() {
            return sharedPreferences.getString(uniqueSpeedingIdKey, "") ?: ""
        }
        set(value) {
            setString(uniqueSpeedingIdKey, value)
        }

    /**
     * Returns 60.0 seconds until a value is stored.
     */
    var tripIntervalSeconds: Float
        get() {
            return sharedPreferences.getFloat(tripIntervalSecondsKey, 60.0f)
        }
        set(seconds) {
            setFloat(tripIntervalSecondsKey, seconds)
        }

    /**
     * Whether the user has dismissed the prompt for adding a google account to the existing
     * phone account.
     */
    var userHasDismissedAddGoogleToAccount: Boolean
        get() {
            // False until the setter records a dismissal.
            return sharedPreferences.getBoolean(userHasDismissedAddGoogleToAccountKey, false)
        }
        /**
         * Update the preference to reflect if the user has seen or dismissed the add a google to account prompt.
         * @param newValue - true if the user has dismissed. False otherwise.
         */
        set(newValue) {
            setBoolean(userHasDismissedAddGoogleToAccountKey, newValue)
        }

    /**
     * Whether the help tip in speed limit reporting should be shown
     */
    var showHelpTipInSpeedLimitReporting: Boolean
        get() {
            // Shown by default until false is stored.
            return sharedPreferences.getBoolean(showHelpTipInSpeedLimitReportingKey, true)
        }
        set(newValue) {
            setBoolean(showHelpTipInSpeedLimitReportingKey, newValue)
        }

    /**
     * Time when the app was installed for the first time
     */
    fun getFirstTimeInstallTime(): Long? {
        // Returns 0, and not null, when nothing is stored.
        return sharedPreferences.getLong(firstTimeInstallTimeKey, 0)
    }

    fun setFirstTimeInstallTime(firstTimeInstallTime: Long?) {
        // A null argument writes nothing, because setLong returns false for null.
        setLong(firstTimeInstallTimeKey, firstTimeInstallTime)
    }

    /**
     * Migrates the SCHOOL_ROAD POI type settings once.
     *
     * When SCHOOL_ROAD is not enabled yet, this:
     * - Enables the POI type
     * - Sets the phone tone to NONE, keeping the stored notification and voice settings
     * - Sets all Solnoria device alarm tones to NONE
     *
     * Migration is tracked in SharedPreferences to ensure it only runs once.
     *
     * @param logger Logger instance for migration status/errors
     * @return false if the migration was already done or failed, true if it succeeded or SCHOOL_ROAD was already enabled
     */
    @SuppressLint("ApplySharedPref")
    fun migrateSchoolRoadSettingsOnce(logger: Logger): Boolean {
        // Check if migration has already been completed
        if (sharedPreferences.getBoolean(schoolRoadMigrationKey, false)) {
            // The completion flag is checked before anything else, so once it is committed every
            // later call ends here.
            logger.information(TAG, "School road settings already migrated")
            return false
        }

        // Build all the preference keys for SCHOOL_ROAD
        val schoolRoadType = PoiType.SCHOOL_ROAD

        // Both keys follow the same prefix-plus-id form as the other per-type getters, so the
        // migration writes exactly the values those getters read.
        val schoolRoadEnabledKey = getKeyForPoiType(schoolRoadType, poiTypeEnabledKey)
        val phoneAlertSettingKey = getKeyForPoiType(schoolRoadType, poiPhoneAlertSettingKey)

        //was the SCHOOL_ROAD poi type enabled before the migration?
        val wasSchoolRoadEnabled = if (sharedPreferences.contains(schoolRoadEnabledKey)) {
            sharedPreferences.getBoolean(schoolRoadEnabledKey, false)
        } else {
            // no stored setting counts as disabled
            false
        }

        // This one editor serves every commit that follows.
        val editor = this.editor

        // an already enabled SCHOOL_ROAD type keeps its settings
        if(wasSchoolRoadEnabled) {
            // An already enabled type only gets the completion flag, and its tones and phone alert
            // setting stay as stored.
            editor.putBoolean(schoolRoadMigrationKey, true).commit()
            return true
        }

        // Create the new phone alert setting object
        val settings = sharedPreferences.getString(phoneAlertSettingKey, null)
        var oldSettings: PoiPhoneAlertSetting? = null
        if(settings != null){
            // runCatching turns any decoding failure into null, so unreadable stored JSON is
            // treated the same as a missing setting.
            oldSettings = runCatching {
                Json.decodeFromString(PoiPhoneAlertSetting.serializer(), settings)
            }.getOrNull()
        }

        val o = oldSettings
        val tone = PhoneTone.Tone.NONE
        // A decoded setting's showNotification value is carried over; with none, true is used. The
        // voice setting is kept the same way, with "NO_VOICE" when there is none. A stored setting
        // with showNotification false and voice V becomes phone tone NONE, showNotification false,
        // voice V.
        val noPoiPhoneAlert = if (o == null) {
            true
        } else {
            o.showNotification
        }
        val voiceAlarmSetting = o?.voiceAlarmSetting ?: "NO_VOICE"

        val noPhoneAlertSetting =
            PoiPhoneAlertSetting(schoolRoadType, null, tone, noPoiPhoneAlert, voiceAlarmSetting = voiceAlarmSetting)

        val solnoriaDriveAlarmToneKey = getKeyForPoiType(schoolRoadType, poiSolnoriaDriveAlarmToneKey)
        val solnoriaTitanAlarmToneKey = getKeyForPoiType(schoolRoadType, poiSolnoriaTitanAlarmToneKey)
        val solnoriaEvijaAlarmToneKey = getKeyForPoiType(schoolRoadType, poiSolnoriaEvijaAlarmToneKey)
        val solnoriaOnePlusAlarmToneKey = getKeyForPoiType(schoolRoadType, poiSolnoriaOnePlusAlarmToneKey)
        val solnoriaLucidAlarmToneKey = getKeyForPoiType(schoolRoadType, mPoiLucidAlarmTone)

        // All settings go into one commit: the type is enabled, the phone tone is set to NONE, and
        // each device's alarm tone for this type is set to its None ordinal. Warning tones and the
        // other per-type settings are left as stored.
        val migrationSuccess = editor.putBoolean(schoolRoadEnabledKey, true)
            .putString(phoneAlertSettingKey, Json.encodeToString(PoiPhoneAlertSetting.serializer(), noPhoneAlertSetting))
            .putInt(solnoriaDriveAlarmToneKey, SolnoriaDriveTone.None.ordinal)
            .putInt(solnoriaTitanAlarmToneKey, SolnoriaTitanTone.None.ordinal)
            .putInt(solnoriaEvijaAlarmToneKey, SolnoriaEvijaTone.None.ordinal)
            .putInt(solnoriaOnePlusAlarmToneKey, SolnoriaOnePlusTone.None.ordinal)
            .putInt(solnoriaLucidAlarmToneKey, SolnoriaLucidTone.None.ordinal)
            .commit()

        if (migrationSuccess) {
            // All settings updated successfully, mark migration as complete
            editor.putBoolean(schoolRoadMigrationKey, true)
            editor.commit()
            logger.information(TAG, "School road settings migrated")
        } else {
            logger.warning(TAG, "School road settings migration failed")
        }

        // True only when the migration writes were committed on this call.
        return migrationSuccess
    }

    // Lucid Alarms section
    fun getLucidAlarmTone(poiType: PoiType, defaultTone: SolnoriaLucidTone): SolnoriaLucidTone {
        // Ordinal lookup into SolnoriaLucidTone.entries under the Lucid alarm prefix, with the
        // same range rule as the other tone getters.
        return SolnoriaLucidTone.entries[sharedPreferences.getInt(
            getKeyForPoiType(poiType, mPoiLucidAlarmTone),
            defaultTone.ordinal
        )]
    }

    fun setLucidAlarmTone(poiType: PoiType, userTone: SolnoriaLucidTone): Boolean {
        return setInteger(
            getKeyForPoiType(poiType, mPoiLucidAlarmTone), userTone.ordinal
        )
    }

    /**
     * Returns 7 until a level is stored.
     */
    var lucidToneVolumeLevel: Int
        get() {
            return sharedPreferences.getInt(mLucidToneVolumeLevelKey, 7)
        }
        set(volumeLevel) {
            setInteger(mLucidToneVolumeLevelKey, volumeLevel)
        }

    /**
     * Returns 7 until a value is stored.
     */
    var lucidBrightnessLevel: Int
        get() {
            return sharedPreferences.getInt(mLucidBrightnessLevelKey, 7)
        }
        set(brightnessLevel) {
            setInteger(mLucidBrightnessLevelKey, brightnessLevel)
        }

    /**
     * Writes under the Lucid warning prefix, which getSolnoriaTWarningTone reads.
     */
    fun setLucidWarningTone(poiType: PoiType, userTone: SolnoriaLucidTone): Boolean {
        return setInteger(
            getKeyForPoiType(poiType, mPoiLucidWarningTone), userTone.ordinal
        )
    }

    /**
     * Reads the Lucid warning tone for the type; the default is returned while nothing is stored.
     */
    fun getSolnoriaTWarningTone(poiType: PoiType, defaultTone: SolnoriaLucidTone): SolnoriaLucidTone {
        return SolnoriaLucidTone.entries[sharedPreferences.getInt(
            getKeyForPoiType(poiType, mPoiLucidWarningTone),
            defaultTone.ordinal
        )]
    }

    /**
     * Puts the onboarding flags back to their first-run values so the onboarding screens show
     * again after a restore. Each setter commits on its own, so a failure part way leaves the
     * earlier ones written. showFragmentDevices is not reset, so that screen stays skipped while
     * peripherals are stored.
     */
    fun clearStatesOnAppRestoreFromBackup() {
        setShowFragmentWelcome(true)
        setOnboardingFirstTimeSetup(true)
        setShowSelectHomeScreen(true)
        setShowFragmentAutoStart(true)
        setEnableContinueOnNotificationPermissions(false)
        setEnableContinueOnLocationForegroundPermissions(false)
        setEnableContinueOnLocationBackgroundPermissions(false)
        enableContinueOnBluetoothPermissions = false
    }

    /**
     * Helper methods
     */
    @SuppressLint("ApplySharedPref")
    private fun commit(editor: SharedPreferences.Editor, key: String): Boolean {
        // commit writes synchronously and returns whether the write succeeded. The Logger is
        // looked up through Koin on every call, so a Logger must be registered before any setter
        // runs.
        return editor.commit().also {
            KoinJavaComponent.get<Logger>(Logger::class.java).information(
                TAG,
                String.format(Locale.ENGLISH, "%s: %s", key, if (it) "Successful commit" else "Failed commit")
            )
        }
    }

    /**
     * A getter, so every read calls edit() again. Methods that put several values keep one editor
     * in a local val so that a single commit applies them all.
     */
    private val editor: SharedPreferences.Editor
        get() = sharedPreferences.edit()

    private fun getKeyForPoiType(poiType: PoiType, prefix: String): String {
        // Plain concatenation with no separator: the prefix "mSmartAlarmTone" and a type whose id
        // is 12 give "mSmartAlarmTone12".
        return prefix + poiType.id
    }

    private fun getPoiTypeEnabledDefault(poiType: PoiType): Boolean {
        // Both branches return true, so every type, SCHOOL_ROAD included, reads as enabled until a
        // value is stored.
        return when (poiType) {
            PoiType.SCHOOL_ROAD -> true
            else -> true
        }
    }

    private fun hasResetSettingsPoiType(): Boolean {
        return sharedPreferences.getBoolean(hasResetPoiTypeSettingsKey, false)
    }

    private fun isLatLngValid(latitude: Double, longitude: Double): Boolean {
        // Inclusive bounds: latitude 90 with longitude -180 passes, while latitude 90.5 fails. NaN
        // fails every comparison and is therefore rejected.
        return latitude >= -90.0 && latitude <= 90.0 && longitude >= -180.0 && longitude <= 180.0
    }

    /**
     * How the alarm volume follows the phone's own level when no custom volume is used: "Normal",
     * "Low" or a raised level for any other value.
     */
    val volumeModifier: String
        get() = sharedPreferences.getString(volumeModifierKey, "Normal") ?: "Normal"

    /**
     * False until a news notification is dismissed or the stored articles are shown.
     */
    /** Held by the news repository around each read-modify-write of the stored articles. */
    val newsArticleLock = java.util.concurrent.locks.ReentrantLock()

    /** The stored news articles, or null when none are stored. */
    val newsArticles: List<com.solnoria.informationcenter.NewsArticle>?
        get() = sharedPreferences.getString(newsArticlesKey, null)?.let {
            // Decoded with dateGson on each read into a new list. Null is returned only when the
            // key is missing.
            dateGson.fromJson(it, object : TypeToken<ArrayList<com.solnoria.informationcenter.NewsArticle>>() {}.type)
        }

    /** Null removes the stored articles. */
    fun setNewsArticles(articles: List<com.solnoria.informationcenter.NewsArticle>?): Boolean =
        if (articles == null) {
            // Removes the key, so newsArticles returns null afterwards instead of an empty list.
            editor.remove(newsArticlesKey).commit()
        } else {
            setString(newsArticlesKey, dateGson.toJson(articles))
        }

    /** Replaces the stored article that has the same id. */
    fun updateNewsArticle(article: com.solnoria.informationcenter.NewsArticle): Boolean =
        setNewsArticles(newsArticles.orEmpty().map { if (it.id == article.id) article else it })

    /**
     * With nothing stored, the epoch is returned, so any current time compared against it is
     * already past the refresh time.
     */
    fun getTimeForNextNewsArticleRefresh(): Instant =
        Instant.ofEpochMilli(sharedPreferences.getLong(timeForNextNewsArticleRefreshKey, Instant.EPOCH.toEpochMilli()))

    fun setTimeForNextNewsArticleRefresh(time: Instant): Boolean =
        setLong(timeForNextNewsArticleRefreshKey, time.toEpochMilli())

    /** The language of the adjusted default locale, like [phoneCountry]. */
    fun getPhoneLanguage(): String =
        (LocaleList.getAdjustedDefault().get(0) ?: Locale.getDefault()).language

    /**
     * False until setHasNewsArticlesBeenShown stores a value.
     */
    val hasNewsArticlesBeenShown: Boolean
        get() = sharedPreferences.getBoolean(hasNewsArticlesBeenShownKey, false)

    fun setHasNewsArticlesBeenShown(hasNewsArticlesBeenShown: Boolean): Boolean {
        return setBoolean(hasNewsArticlesBeenShownKey, hasNewsArticlesBeenShown)
    }

    /**
     * A null value writes nothing and returns false; otherwise this returns the result of commit.
     */
    private fun setBoolean(key: String, value: Boolean?): Boolean {
        return if (value != null) {
            val editor = this.editor
            editor.putBoolean(key, value)
            commit(editor, key)
        } else {
            false
        }
    }

    /**
     * Unlike the other helpers, this takes a non-null Float, so every call writes.
     */
    private fun setFloat(key: String, value: Float): Boolean {
        val editor = this.editor
        editor.putFloat(key, value)
        return commit(editor, key)
    }

    /**
     * A null value writes nothing and returns false.
     */
    private fun setInteger(key: String, value: Int?): Boolean {
        return if (value != null) {
            val editor = this.editor
            editor.putInt(key, value)
            commit(editor, key)
        } else {
            false
        }
    }

    /**
     * A null value writes nothing and returns false, which is how setFirstTimeInstallTime(null)
     * leaves the stored time in place.
     */
    private fun setLong(key: String, value: Long?): Boolean {
        return if (value != null) {
            val editor = this.editor
            editor.putLong(key, value)
            commit(editor, key)
        } else {
            false
        }
    }

    @Suppress("SameParameterValue")
    private fun setString(key: String, value: String?): Boolean {
        // Passing null to putString removes the key, which is how the nullable string setters in
        // this class clear their value.
        val editor = this.editor
        editor.putString(key, value)
        return commit(editor, key)
    }

    /**
     * Removes every stored key that starts with the given text, across all POI types, and returns
     * the removed keys. Passing "mPoiSolnoriaDrive" removes both the alarm and the warning tone
     * keys of every type, because both start with it.
     */
    fun cleanupUnusedPropertySetWithKey(propertyKey: String): Set<String> {
        val matchesPropertyKey: (String) -> Boolean = { key: String -> key.startsWith(propertyKey) }
        val unusedKeys = sharedPreferences.all.keys.stream()
            .filter(matchesPropertyKey)
            .collect(Collectors.toSet())
        // Nothing matched: nothing is written and an empty set is returned.
        if (!unusedKeys.isEmpty()) {
            val editor = sharedPreferences.edit()
            for (k in unusedKeys) {
                editor.remove(k)
            }
            // A failed commit also returns an empty set, so callers cannot tell it apart from no
            // match.
            return if (editor.commit()) {
                unusedKeys
            } else {
                LinkedHashSet()
            }
        }
        return LinkedHashSet()
    }
}
