/*
 * Turns user selections, timer ticks and parking-state changes into one stream of
 * ParkingAlarmState, keeping the active alarm in Preferences. A selection validates the span,
 * stores a ParkingAlarmInfo, sets a first timer interval that reaches the next rounded tick, then
 * schedules the timer. Each tick rereads the info, restores the regular interval and chooses
 * NotSet or Set by comparing now with the alarm, expiration and clearing times. Driving or Unknown
 * parking states cancel the alarm. All three paths change the stored info and timer under
 * parkingTimeLock and publish on separate subjects merged into parkingAlarmTimeEmitter.
 */
package com.solnoria.ui.parkingwidget

import com.solnoria.ext.roundedDownToNearestTick
import com.solnoria.ext.roundedUpToNearestTick
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import java.time.Duration
import java.time.Instant
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy

class ParkingAlarmStateProviderImpl(
	private val logger: Logger,
	private val preferences: Preferences,
	private val alarmSetter: AlarmSetter,
	private val soundParkingAlarm: SoundParkingAlarm,
	parkingStateEmitter: Observable<ParkingState>
) : ParkingAlarmStateProvider {
	/**
	 * Keeps each read-modify-write of the stored info and its matching timer calls together across
	 * the three event paths.
	 */
	private val parkingTimeLock = ReentrantLock()

	private val parkingStateEventHandlerEmitter = PublishSubject.create<ParkingAlarmState>()
	private val userClickParkingAlarmStateEmitter = PublishSubject.create<ParkingAlarmState>()

	override val parkingAlarmTimeEmitter: Observable<ParkingAlarmState>

	init {
		// An alarm left in preferences from earlier is discarded, so the stream starts at NotSet
		// and a later tick cannot revive it.
		val initialState = parkingTimeLock.withLock {
			logger.debugW(TAG, "Clearing old parking alarm info")
			clearParkingAlarmInfo()
			ParkingAlarmState.NotSet
		}

		// The mapping runs once per subscriber per tick, so each subscriber triggers its own
		// handleTimerTick call and its own sounds.
		val alarmTimerStream = alarmSetter.alarmTickStream.map(::handleTimerTick)

		// Subscribed at once, unlike the tick mapping, so Driving or Unknown clears the alarm even
		// with no subscriber.
		parkingStateEmitter.subscribeBy(onNext = { handleParkingStateChange(this, it) })

		// Each subscriber first receives NotSet, then anything the three sources emit.
		parkingAlarmTimeEmitter = Observable.merge(
			userClickParkingAlarmStateEmitter,
			alarmTimerStream,
			parkingStateEventHandlerEmitter
		).startWithItem(initialState)
	}

	private fun handleTimerTick(alarmTick: Boolean): ParkingAlarmState {
		parkingTimeLock.withLock {
			val existingParkingAlarmInfo = retrieveParkingAlarmInfo()
			logger.debugW(ALARMTICKTAG, "Retrieved existing parking alarm info: $existingParkingAlarmInfo")

			// No stored info means the alarm was cancelled, so the timer is removed. Otherwise the
			// interval returns to the full tick, replacing the shorter first interval set on
			// selection.
			if (existingParkingAlarmInfo == null) {
				logger.debugW(ALARMTICKTAG, "Parking alarm info was null on alarm tick - removing scheduled alarm timer")
				alarmSetter.removeScheduledAlarmInterval()
				return ParkingAlarmState.NotSet
			} else {
				resetAlarmInterval()
			}

			val now = Instant.now()
			val alarmTime = existingParkingAlarmInfo.alarmTime
			val expirationTime = existingParkingAlarmInfo.alarmExpirationTime
			val parkingTimeSpan = existingParkingAlarmInfo.parkingTimeSpan
			val clearingTime = existingParkingAlarmInfo.alarmClearingTime
			val remainingDuration = calculateRemainingAlarmDuration(now, expirationTime, parkingTimeSpan.duration)

			val tickTime = "Tick time ($now)"
			// Checked latest first: with expiration at 11:00, the alarm is 10:45 and clearing
			// 12:00, so a tick at 10:50 sounds the end alarm, 11:15 reports expiry and 12:05
			// clears everything.
			when {
				now.isAfter(clearingTime) -> {
					logger.debugW(ALARMTICKTAG, "$tickTime is after final expiry time - clearing parking info and removing scheduled alarm timer")
					alarmSetter.removeScheduledAlarmInterval()
					clearParkingAlarmInfo()
					return ParkingAlarmState.NotSet
				}
				now.isAfter(expirationTime) -> {
					logger.debugW(ALARMTICKTAG, "$tickTime is after alarm expiration time")
					soundParkingAlarm.parkingExpired()
					return ParkingAlarmState.Set(parkingTimeSpan, remainingDuration)
				}
				now.isAfter(alarmTime) -> {
					logger.debugW(ALARMTICKTAG, "$tickTime is after alarmTime - sound alarm")
					soundParkingAlarm.parkingEndAlarm()


					return ParkingAlarmState.Set(parkingTimeSpan, remainingDuration)
				}
				now.isBefore(alarmTime) -> {
					logger.debugW(ALARMTICKTAG, "$tickTime is before alarmTime")
					return ParkingAlarmState.Set(parkingTimeSpan, remainingDuration)
				}
				else -> {
					// TODO: Determine what to do if this happens!
					TODO("Determine what to do if this happens!")
				}
			}
		}
	}

	/**
	 * Measures from the tick time rounded down to the expiration and caps the result at the span,
	 * so a selection made before the rounded-up parked time never reports more than the span;
	 * after expiration the result is negative.
	 */
	private fun calculateRemainingAlarmDuration(tickTime: Instant, alarmExpirationTime: Instant, alarmDuration: Duration): Duration {
		val roundedDownTickTime = tickTime.roundedDownToNearestTick()
		val duration = Duration.between(roundedDownTickTime, alarmExpirationTime)

		val actualDuration = if (duration.seconds > alarmDuration.seconds) alarmDuration else duration

		logger.debugW(TAG, "Remaining alarm duration: $actualDuration")

		return actualDuration
	}

	/**
	 * abs() makes a parked time later than now count as a positive gap too.
	 */
	private fun calculateParkedToActualTimeDuration(parkedTime: Instant, actualTime: Instant): Duration {
		val roundedUpParkedTime = parkedTime.roundedUpToNearestTick()
		val duration = Duration.between(roundedUpParkedTime, actualTime).abs()

		logger.debugW(TAG, "Duration between parked time and actual time: $duration")

		return duration
	}

	/**
	 * Gap from now to now rounded up, used as the first timer interval so that later full-interval
	 * ticks line up with the rounded times.
	 */
	private fun calculateFirstTickDuration(actualTime: Instant): Duration {
		val roundedUpTime = actualTime.roundedUpToNearestTick()
		val duration = Duration.between(actualTime, roundedUpTime)

		return duration
	}

	override fun onAlarmTimeSelected(parkingTimeSpan: ParkingTimeSpan, parkedTime: Instant) {
		logger.debugW(TAG, "User selected $parkingTimeSpan")
		val newParkingAlarmState = parkingTimeLock.withLock {
			val existingParkingAlarmInfo = retrieveParkingAlarmInfo()

			// Selecting the span already stored turns the alarm off. This is an identity
			// comparison, and stored info that is null never matches.
			if (parkingTimeSpan === existingParkingAlarmInfo?.parkingTimeSpan) {
				logger.debugW(TAG, "Stored parking time span is equal to the one clicked ($parkingTimeSpan) - clearing parking alarm info and removing scheduled alarm timer")
				clearParkingAlarmInfo()
				alarmSetter.removeScheduledAlarmInterval()
				return@withLock ParkingAlarmState.NotSet
			} else {
				logger.debugW(TAG, "Stored parking time span (${existingParkingAlarmInfo?.parkingTimeSpan}) differs from the chosen ($parkingTimeSpan)")
			}

			val actualTime = Instant.now()

			logger.debugW(TAG, "ActualTime is: $actualTime")
			logger.debugW(TAG, "ParkedTime is: $parkedTime")

			val parkedToActualTimeDuration = calculateParkedToActualTimeDuration(parkedTime, actualTime)

			// An invalid choice returns null from the lock block, and the elvis return skips the
			// emission, leaving the stored info and timer unchanged.
			if (!isChosenAlarmValid(parkedToActualTimeDuration, parkingTimeSpan)) {
				logger.warning(TAG, "User chose invalid alarm - not setting")
				return@withLock null
			}

			// The short first interval is set and the info stored before scheduling, so the first
			// tick uses that interval and finds the new info.
			val firstInterval = calculateFirstTickDuration(actualTime)

			alarmSetter.updateAlarmInterval(firstInterval.toMillis())

			val parkingAlarmInfo = ParkingAlarmInfo(parkingTimeSpan, parkedTime)

			storeParkingAlarmInfo(parkingAlarmInfo)

			alarmSetter.scheduleAlarmInterval()

			val remainingAlarmDuration = calculateRemainingAlarmDuration(actualTime, parkingAlarmInfo.alarmExpirationTime, parkingAlarmInfo.parkingTimeSpan.duration)

			return@withLock ParkingAlarmState.Set(parkingTimeSpan, remainingAlarmDuration)
		} ?: return

		// Emitted after the lock is released.
		userClickParkingAlarmStateEmitter.onNext(newParkingAlarmState)
	}

	/**
	 * The gap must stay below the span minus 16 minutes. For a 60-minute span the limit is 44
	 * minutes, so 43 passes and 44 fails. Only whole seconds are compared.
	 */
	private fun isChosenAlarmValid(parkedToActualTimeDuration: Duration, parkingTimeSpan: ParkingTimeSpan): Boolean {
		val maxDuration = parkingTimeSpan.duration - (PARKING_ALARM_TICK_INTERVAL.plusMinutes(1))
		logger.debugW(TAG, "max allowed duration: $maxDuration, actual time duration: $parkedToActualTimeDuration")
		return parkedToActualTimeDuration.seconds < maxDuration.seconds
	}

	/**
	 * Storing null is how every path cancels the persisted alarm.
	 */
	private fun clearParkingAlarmInfo() = storeParkingAlarmInfo(null)

	private fun retrieveParkingAlarmInfo(): ParkingAlarmInfo? =

		preferences.parkingAlarmTime

	private fun resetAlarmInterval() = alarmSetter.updateAlarmInterval(PARKING_ALARM_TICK_INTERVAL.toMillis())

	private fun storeParkingAlarmInfo(parkingAlarmInfo: ParkingAlarmInfo?) {
		preferences.parkingAlarmTime = parkingAlarmInfo
	}

	companion object {
		/**
		 * Lives in the companion and takes the instance explicitly. The state is chosen under the
		 * lock, and the emission happens after the lock is released; Parked returns null, so
		 * nothing is emitted.
		 */
		private fun handleParkingStateChange(
			alarmStateProviderImpl: ParkingAlarmStateProviderImpl, parkingState: ParkingState
		) {
			alarmStateProviderImpl.parkingTimeLock.withLock {
				when (parkingState) {
					ParkingState.Driving, ParkingState.Unknown -> {
						alarmStateProviderImpl.logger.debugW(TAG, "ParkingState = $parkingState - clearing active parking alarm")
						alarmStateProviderImpl.alarmSetter.removeScheduledAlarmInterval()
						alarmStateProviderImpl.clearParkingAlarmInfo()
						return@withLock ParkingAlarmState.NotSet
					}
					is ParkingState.Parked -> {
						// Parking keeps the current alarm, nothing to emit
						return@withLock null
					}
				}
			}?.let {
				alarmStateProviderImpl.parkingStateEventHandlerEmitter.onNext(it)
			}
		}
	}
}

/**
 * Log tags for general messages and for tick handling.
 */
private val TAG = "SolnoriaApp" + ParkingAlarmStateProviderImpl::class.simpleName
private val ALARMTICKTAG = "$TAG alarmtick"
