/*
 * Turns each incoming POI UI event into a queued alarm. The init subscription drops events that
 * are not eligible alarms, then builds up to two SoundQueueItems (phone tone and voice) that share
 * a title and a NotificationInfo. createAlarmAndNotification hands the items that have a playable
 * sound to CentralSoundPlayer and attaches an onSoundBegin callback, so the notification and
 * vibration happen in computeSkipSound when the first item starts playing. latestDetection is
 * written on every event, and computeSkipSound compares against it to drop stale sounds. A
 * main-thread Handler cancels the single notification 90 seconds after the last batch, and dispose
 * stops both the subscription and the sound player.
 */
package com.solnoria.notifications

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.solnoria.CarUtils
import com.solnoria.PoiUiEvent
import com.solnoria.R
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.animalDetector.detection.AnimalDetection
import com.solnoria.poi_detector.detector.averageSpeedCameraDetector.detection.AverageSpeedCameraDetection
import com.solnoria.poi_detector.detector.helicopterSpeedCameraDetector.detection.HelicopterSpeedCameraDetection
import com.solnoria.poi_detector.detector.schoolRoadDetector.detection.SchoolRoadDetection
import com.solnoria.poi_detector.detector.speedingDetector.SpeedingDetection
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetection
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.poi_view_model.PoiViewModel
import com.solnoria.poi_view_model.CentralSoundPlayer
import com.solnoria.tone.PhoneTone
import com.solnoria.ui.AlarmScreens
import com.solnoria.utility.ActiveTripSettings
import com.solnoria.utility.AlarmUtility
import com.solnoria.utility.DistanceViewModel
import com.solnoria.utility.Preferences
import com.solnoria.utility.SpeedViewModel
import com.solnoria.utility.isAlpha
import java.util.Locale
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable

/**
 * Subscribes during construction, so events are handled as soon as the object exists; as a
 * Disposable, one dispose call ends both the subscription and the sound player.
 */
class NotificationAlarmManager(
    private val mContext: Context,
    private val mLogger: Logger,
    private val mAlarmScreens: AlarmScreens,
    mPoiUiEventObservable: Observable<PoiUiEvent>,
    preferences: Preferences,
    errorReporter: ErrorReporter?,
    solnoriaManager: SolnoriaManager?,
    mTts: TextToSpeechWrapper,
    private val activeTripSettings: ActiveTripSettings,
) : Disposable {
  companion object {
    /**
     * Every alarm notification uses this one id, so a newer notification replaces the shown one
     * and removeNotification can cancel it by the same id.
     */
    private const val NOTIFICATION_ALARM_ID = 200
  }

  private val TAG = "SolnoriaAppNotificationAlarmManager"
  private val mAlarmUtility = AlarmUtility()
  /**
   * Assigned once in init and released in dispose.
   */
  private val mPoiUiEventDisposable: Disposable?
  private var mIsDisposed = false
  /**
   * Bound to the main looper, so the delayed removal runs on the main thread whichever thread
   * posted it.
   */
  private val mNotificationRemovalHandler = Handler(Looper.getMainLooper())
  private val mCentralSoundPlayer = CentralSoundPlayer(mContext, mLogger, preferences, errorReporter!!, solnoriaManager, mTts, null)
  private val vibratePattern: LongArray = PhoneTone.ALARM_VIBRATION_PATTERN
  /**
   * Held as a single instance so removeCallbacks can find and cancel the pending removal before a
   * new one is posted.
   */
  private val removeNotificationRunnable = Runnable { removeNotification(this) }
  /**
   * Set before any filtering, including to null, so it reflects the most recent event, not the
   * most recent alarm.
   */
  private var latestDetection: PoiDetection? = null

  init {
    mPoiUiEventDisposable = mPoiUiEventObservable.subscribe({
      latestDetection = it.poiDetection
      if (it.poiDetection == null) {
        return@subscribe
      }
      // Only ALARM detections pass, and upcoming speed limit detections are rejected here even
      // when their type is ALARM.
      if (it.poiDetection!!.detectionType != DetectionType.ALARM || it.poiDetection is UpcomingSpeedLimitDetection) {
        mLogger.debug(TAG, "Detection type is not an alarm and is not a Upcoming speed limit detection or if upcoming is not speeding")
        return@subscribe
      }

      // Speeding detections pass only when forceAlarm is set.
      if (it.poiDetection is SpeedingDetection && !(it.poiDetection as SpeedingDetection).forceAlarm) {
        return@subscribe
      }

      if (!it.isMinimumSpeedReached) {
        mLogger.debug(TAG, "Minimum Speed not Reached, skipping notification")
        return@subscribe
      }

      // Compared with true because the call may return null; null is treated like false and the
      // event continues.
      if (it.shouldShowPoiInOppositeSideAsTonedDown() == true) {
        mLogger.debug(TAG, "Should show POI in opposite side as toned-down, skipping notification")
        return@subscribe
      }

      val poiType = it.poiDetection?.poi?.type
      // The per-type settings decide which trigger check applies and which sounds may be queued.
      val alarmSettings = AlarmSettingsPoiViewModel(mContext, poiType!!)
      val shouldCheckVariableTone = alarmSettings.isVariableToneEnabled

      // With variable tone on and the POI limit not exceeded, only shouldTriggerWarning must pass.
      // With variable tone off, or the limit already exceeded, shouldTriggerAlarm decides. For
      // example, variable tone on while exceeding goes to the alarm check.
      if (shouldCheckVariableTone && !mAlarmUtility.isExceedingPoiSpeedLimit(it)) {
        if (!mAlarmUtility.shouldTriggerWarning(it)) {
          mLogger.debug(TAG, "should not trigger warning, skipping notification")
          return@subscribe
        }
      } else {
        if (!mAlarmUtility.shouldTriggerAlarm(it)) {
          mLogger.debug(TAG, "should not trigger alarm, skipping notification")
          return@subscribe
        }
      }

      val soundQueueItems = ArrayList<SoundQueueItem>()

      // The tone item is added first, so when both sounds are allowed it gets index 0 and is the
      // one that raises the notification.
      if (alarmSettings.phoneTone.isEnabledAndValid && alarmSettings.allowedToPlaySound()) {
        // isEnabledAndValid has confirmed that a tone URI exists.
        val phoneToneSoundQueueItem = SoundQueueItem(0.0, SoundObject.Sound(alarmSettings.phoneTone.toneSoundUri), getTitle(it), setNotificationInfo(alarmSettings, it), it.poiDetection!!.poi.uuid, null)
        soundQueueItems.add(phoneToneSoundQueueItem)
      }


      // Both items carry the same title, NotificationInfo and POI uuid, so they count as one
      // source event.
      if (alarmSettings.allowedToPlayVoice()) {
        val voiceAlarmSoundQueueItem = SoundQueueItem(0.0, SoundObject.Voice(getVoiceAlarmTitle(it)), getTitle(it), setNotificationInfo(alarmSettings, it), it.poiDetection!!.poi.uuid, null)
        soundQueueItems.add(voiceAlarmSoundQueueItem)
      }
      createAlarmAndNotification(soundQueueItems)
    })
  }

  /**
   * An empty list returns before the removal timer is touched.
   */
  private fun createAlarmAndNotification(soundQueueItems: MutableList<SoundQueueItem>) {
    if (soundQueueItems.isEmpty()) {
      return
    }

    // Drops tone items whose URI is Uri.EMPTY; voice items always stay.
    val nEligibleSoundQueueItems = soundQueueItems.filter { soundQueueItemHasValidSoundObject(it) }
    val firstSoundQueueItem = nEligibleSoundQueueItems.firstOrNull()

    if (nEligibleSoundQueueItems.isNotEmpty()) {
      // Each callback captures its index, so computeSkipSound can tell whether it belongs to the
      // first item of this batch.
      nEligibleSoundQueueItems.forEachIndexed { index, item -> item.onSoundBegin = { sourceEventId -> computeSkipSound(index, item, this, sourceEventId) } }
    } else if (!mAlarmScreens.anyVisible() && firstSoundQueueItem != null) {
      val notificationInfo = firstSoundQueueItem.notificationInfo
      if (notificationInfo?.shouldShowNotification == true) {
        mLogger.information(TAG, "No valid sound - Only show notification")
        createNotificationAlarm(firstSoundQueueItem.title, notificationInfo.text)
      }
    }
    // Restarting instead of adding timers keeps one pending removal. For example, a new batch 60 s
    // into the window moves removal to 90 s after that batch.
    mNotificationRemovalHandler.removeCallbacks(removeNotificationRunnable)
    mNotificationRemovalHandler.postDelayed(removeNotificationRunnable, 90000L)

    // Sounds are queued after the timer reset; the notification itself is created later, from
    // onSoundBegin.
    nEligibleSoundQueueItems.forEach { soundQueueItem -> mCentralSoundPlayer.addSoundQueueItemToPriorityQueue(soundQueueItem) }
  }

  private fun createNotificationAlarm(
    title: String,
    text: String
  ) {
    // Sent under the shared id, replacing any earlier alarm notification.
    val notification = NotificationAlarm(mContext, title, text).launchHomeScreen()
    notification.send(NOTIFICATION_ALARM_ID)
    mLogger.information(TAG, String.format(Locale.ENGLISH, "Sent alarm notification: %s - %s", title, text))
  }

  /**
   * Builds "<average_speed_exceeds> <limit> <short unit>", where SpeedViewModel converts the limit
   * from m/s and rounds it to an integer.
   */
  private fun getAverageSpeedPathString(poiUiEvent: PoiUiEvent): String {
    val averageSpeedCameraDetection = poiUiEvent.poiDetection as PoiDetection
    val avgSpeedPoi = averageSpeedCameraDetection.poi
    val speedViewModel = SpeedViewModel(mContext, avgSpeedPoi.speedLimitInMs)
    return String.format(Locale.ENGLISH, "%s %d %s", mContext.getString(R.string.average_speed_exceeds), speedViewModel.speedIntegerRound, speedViewModel.speedUnitString)
  }

  /**
   * Same text as getAverageSpeedPathString, but with the full unit word, for speech.
   */
  private fun getAverageSpeedPathStringForVoiceAlarm(poiUiEvent: PoiUiEvent): String {
    val averageSpeedCameraDetection = poiUiEvent.poiDetection as PoiDetection
    val avgSpeedPoi = averageSpeedCameraDetection.poi
    val speedViewModel = SpeedViewModel(mContext, avgSpeedPoi.speedLimitInMs)
    return String.format(Locale.ENGLISH, "%s %d %s", mContext.getString(R.string.average_speed_exceeds), speedViewModel.speedIntegerRound, speedViewModel.fullSpeedUnitString)
  }

  /**
   * The road name becomes the notification body; a missing detection or name yields an empty body.
   */
  private fun getNotificationTextIfEnabled(poiUiEvent: PoiUiEvent): String {
    return poiUiEvent.poiDetection?.roadName ?: ""
  }

  /**
   * Builds "<POI name> <in> <distance> <long unit>" from the localized POI name, the localized
   * word for in, and DistanceViewModel's number and unit.
   */
  private fun getPointString(poiUiEvent: PoiUiEvent): String {
    val distanceInMeters: Double = (poiUiEvent.poiDetection as PoiDetection).distanceMeters

    val distanceViewModel = DistanceViewModel(mContext, distanceInMeters)

    val sb = StringBuilder()


    sb.append(String.format(Locale.ENGLISH, "%s %s ", mContext.getString(PoiViewModel(poiUiEvent.poiDetection!!.poi).stringResourceIdentifier), mContext.getString(R.string._in)))
    sb.append(distanceViewModel.distanceString)
    sb.append(String.format(Locale.ENGLISH, " %s", distanceViewModel.longDistanceUnitString))
    return sb.toString()
  }

  /**
   * Builds the display title; the first matching branch wins, so an average speed camera not
   * detected by PATH falls through to the point string.
   */
  private fun getTitle(poiUiEvent: PoiUiEvent): String {
    val detection = poiUiEvent.poiDetection
    return when {
      detection is SchoolRoadDetection || detection is AnimalDetection || detection is HelicopterSpeedCameraDetection -> getZoneString(poiUiEvent)
      detection is AverageSpeedCameraDetection && detection.detectionSource == AverageSpeedCameraDetection.DetectionSource.PATH -> getAverageSpeedPathString(poiUiEvent)
      detection is SpeedingDetection -> {
        // A missing way speed limit is formatted as 0.0.
        mContext.getString(R.string.speed_limit_x, SpeedViewModel(mContext, poiUiEvent.waySpeedLimit ?: 0.0).speedAndUnitText)
      }
      detection is UpcomingSpeedLimitDetection -> {
        val way = detection.way
        // Advisory detections show the way's advisory limit instead of its speed limit; a null way
        // or limit becomes 0.0.
        val upcomingSpeedLimit =
            when {
              detection.isAdvisory -> way?.advisorySpeedLimit
              else -> way?.speedLimit
            }
        mContext.getString(R.string.upcoming_speedlimit) + SpeedViewModel(mContext, upcomingSpeedLimit ?: 0.0).speedAndUnitText
      }

      else -> getPointString(poiUiEvent)
    }
  }

  /**
   * Builds the spoken title. It mirrors getTitle but uses full unit words, and for animals and
   * helicopter cameras it says risk_of plus the type name.
   */
  private fun getVoiceAlarmTitle(poiUiEvent: PoiUiEvent): String {
    val detection = poiUiEvent.poiDetection
    return when {
      detection is SchoolRoadDetection -> getZoneString(poiUiEvent)
      detection is AnimalDetection || detection is HelicopterSpeedCameraDetection -> mContext.getString(R.string.risk_of) + " " + mContext.getString(PoiViewModel.getStringResourceIdentifier(poiUiEvent.poiDetection!!.poi.type))
      detection is AverageSpeedCameraDetection && detection.detectionSource === AverageSpeedCameraDetection.DetectionSource.PATH -> getAverageSpeedPathStringForVoiceAlarm(poiUiEvent)
      detection is SpeedingDetection -> {
        mContext.getString(R.string.speed_limit_x, SpeedViewModel(mContext, poiUiEvent.waySpeedLimit ?: 0.0).fullSpeedAndUnitText)
      }
      detection is UpcomingSpeedLimitDetection -> {
        val way = detection.way
        val upcomingSpeedLimit =
            when {
              detection.isAdvisory -> way?.advisorySpeedLimit
              else -> way?.speedLimit
            }
        mContext.getString(R.string.upcoming_speedlimit) + SpeedViewModel(mContext, upcomingSpeedLimit ?: 0.0).fullSpeedAndUnitText
      }
      // Any other detection with a POI type is spoken as "<type> up_ahead"; only a missing type
      // reaches getPointString.
      detection?.poi?.type != null -> {
        mContext.getString(PoiViewModel.getStringResourceIdentifier(detection.poi.type)) + " " + mContext.getString(R.string.up_ahead)
      }

      else -> getPointString(poiUiEvent)
    }
  }

  /**
   * Returns only the localized POI name; the %s format adds nothing else.
   */
  private fun getZoneString(poiUiEvent: PoiUiEvent): String {
    val poi = (poiUiEvent.poiDetection as PoiDetection).poi

    return String.format(Locale.ENGLISH, "%s", mContext.getString(PoiViewModel(poi).stringResourceIdentifier))
  }

  /**
   * Decides once, at queue time, whether the first sound to play should also raise a system
   * notification.
   */
  private fun setNotificationInfo(
    alarmSettings: AlarmSettingsPoiViewModel,
    poiUiEvent: PoiUiEvent
  ): NotificationInfo {
    val notificationText = getNotificationTextIfEnabled(poiUiEvent)
    val isAlarmScreenVisible = mAlarmScreens.anyVisible()
    val isAlertBoxSupportedInCarScreen = CarUtils.screenSizeSupportedForAlertBox
    val isUpcomingSpeedLimitDetection = poiUiEvent.poiDetection is UpcomingSpeedLimitDetection
    val isSpeedingDetection = poiUiEvent.poiDetection is SpeedingDetection
    val isPoiTypeNotificationsEnabled = alarmSettings.isPoiTypeNotificationsEnabled
    val shouldShowBecauseNoAlarmScreenVisible = !isAlarmScreenVisible
    // Car screens too small for the alert box need the notification even while an alarm screen is
    // visible, except for speed limit and speeding detections.
    val shouldShowBecauseAlertBoxUnsupportedForDetection = !isAlertBoxSupportedInCarScreen && !isUpcomingSpeedLimitDetection && !isSpeedingDetection
    // For example, notifications enabled, alarm screen visible, small car screen and an animal
    // detection give true, while the same case with a speeding detection gives false. Disabled POI
    // notifications always give false.
    val shouldShowNotification =
        isPoiTypeNotificationsEnabled && (shouldShowBecauseNoAlarmScreenVisible || shouldShowBecauseAlertBoxUnsupportedForDetection)

    mLogger.debug(TAG,
                  "Notification eligibility check: isAlarmScreenVisible=$isAlarmScreenVisible, " +
                  "isAlertBoxSupportedInCarScreen=$isAlertBoxSupportedInCarScreen, " +
                  "isUpcomingSpeedLimitDetection=$isUpcomingSpeedLimitDetection, " +
                  "isSpeedingDetection=$isSpeedingDetection, " +
                  "isPoiTypeNotificationsEnabled=$isPoiTypeNotificationsEnabled, " +
                  "shouldShowBecauseNoAlarmScreenVisible=${!isAlarmScreenVisible}, " +
                  "shouldShowBecauseAlertBoxUnsupportedForDetection=$shouldShowBecauseAlertBoxUnsupportedForDetection, " +
                  "shouldShowNotification=$shouldShowNotification")
    return NotificationInfo(notificationText, shouldShowNotification)
  }

  /**
   * Any SoundObject subtype other than Sound or Voice counts as not playable.
   */
  private fun soundQueueItemHasValidSoundObject(item: SoundQueueItem): Boolean {
    val so = item.soundObject
    return when (so) {
      is SoundObject.Sound -> so.uri !== Uri.EMPTY
      is SoundObject.Voice -> true
      else -> false
    }
  }

  /**
   * On Android S and later the vibrator comes from VibratorManager; older versions ask for
   * Vibrator directly. A repeat index of -1 plays the pattern once.
   */
  private fun vibrate() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      val vibratorManager = mContext.getSystemService(VibratorManager::class.java)
      val vibrator = vibratorManager?.getDefaultVibrator()

      vibrator?.vibrate(VibrationEffect.createWaveform(vibratePattern, -1))
    } else {
      val vibrator = mContext.getSystemService(Vibrator::class.java)
      vibrator?.vibrate(VibrationEffect.createWaveform(vibratePattern, -1))
    }
  }

  override fun isDisposed(): Boolean {
    return mIsDisposed
  }

  /**
   * Each part is disposed only if it is still live, so a second dispose call repeats no work.
   */
  override fun dispose() {
    mPoiUiEventDisposable?.let { if (!it.isDisposed()) it.dispose() }

    if (!mCentralSoundPlayer.isDisposed()) {
      mCentralSoundPlayer.dispose()
    }

    mIsDisposed = true
  }

  /**
   * Runs from the main-thread handler and does nothing if the notification service is unavailable.
   */
  private fun removeNotification(notificationAlarmManager: NotificationAlarmManager) {
    val manager = notificationAlarmManager.mContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    manager?.let {
      it.cancel(NOTIFICATION_ALARM_ID)
    }
  }

  /**
   * Runs when a queued item starts playing, with sourceEventId passed in by the sound player; the
   * returned SkipSound decides whether that sound is dropped.
   */
  private fun computeSkipSound(sourceEventIndex: Int, soundQueueItem: SoundQueueItem, notificationAlarmManager: NotificationAlarmManager, sourceEventId: String?): SkipSound {
    // Only index 0 notifies and vibrates, so a tone-plus-voice pair gives a single notification
    // and a single buzz.
    if (sourceEventIndex == 0 && soundQueueItem.notificationInfo!!.shouldShowNotification) {
      notificationAlarmManager.mLogger.information(TAG, "No alarm screens are visible (or Auto screen is too small for alert box) - create notification")
      vibrate()
      notificationAlarmManager.createNotificationAlarm(soundQueueItem.title, soundQueueItem.notificationInfo!!.text)
    }
    // The notification step above runs before the mute check, so muted alpha builds still notify
    // and vibrate.
    mLogger.information(TAG, "latestDetection: ${notificationAlarmManager.latestDetection?.poi?.uuid} - soundQueueItemId: ${soundQueueItem.idOfSourceEvent}")

    // Skip the sound while alarms are temporarily muted (alpha builds only)
    if (notificationAlarmManager.activeTripSettings.alarmsMuted() && isAlpha()) {
      notificationAlarmManager.mLogger.information(TAG, "Alarms are temporarily muted - skipping sound")
      return SkipSound(true)
    }

    // If the sound's source event ID matches the given source event ID, don't skip the sound
    if (soundQueueItem.idOfSourceEvent == sourceEventId) {
      // Otherwise the sound is dropped once a newer event has arrived. For example, an item from
      // POI A plays while latestDetection is POI B, so it is skipped; a null latestDetection also
      // skips it unless idOfSourceEvent is null.
      return SkipSound(false)
    }

    // If the sound's source event ID is different than the latest detection, skip the sound
    return SkipSound(notificationAlarmManager.latestDetection?.poi?.uuid != soundQueueItem.idOfSourceEvent)
  }
}
