/*
 * Tracks whether this device is on an emergency drive, and ends the drive once the vehicle stands
 * still. The drive type lives in a BehaviorSubject that the server communication manager receives
 * at construction and that callers observe through driveType. Each location update runs a
 * standstill check, which calls stopEmergencyDrive after more than two minutes spent within 100 m
 * at low speed. Starting a drive turns POI detection off, and stopping turns it back on a minute
 * later.
 */
package com.solnoria.moving_poi

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.solnoria.communication.DriveType
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import com.solnoria.poi.PoiManager
import java.time.Clock
import java.time.Duration
import java.time.Instant
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

internal class EmergencyDrive(
  serverCommunicationManager: ServerCommunicationManager,
  private val logger: Logger,
  private val poiManager: PoiManager,
  locationObservable: Observable<Location>,
  private val clock: Clock = Clock.systemDefaultZone()
) {

  /**
   * Anchor point and start time of the current standstill. The two are always set together and
   * cleared together.
   */
  private var stationaryLocation: Location? = null
  private var stationaryLocationTime: Instant? = null
  private val disposables = CompositeDisposable()
  /**
   * It is seeded with UNDEFINED in init, so its value is non-null from then on.
   */
  private val _driveType = BehaviorSubject.create<DriveType>()
  val driveType = _driveType.hide()
  var deviceSerialNumber: String = ""
    get() = field
    private set(value) {
      field = value
    }
  /**
   * A main-looper handler, so the delayed POI re-enable runs on the main thread whatever thread
   * calls stop.
   */
  private val handler = Handler(Looper.getMainLooper())
  private val enablePoiRunnable = Runnable {
    logger.information(TAG, "Enabling POI detection")
    poiManager.enablePoiDetection()
  }

  companion object {

    private const val TAG = "EmergencyDrive"
  }

  init {
    logger.information(TAG, "Initialising emergency drive")
    // The manager receives the subject before its first value is pushed.
    serverCommunicationManager.initialiseEmergencyVehicle(_driveType)
    _driveType.onNext(DriveType.UNDEFINED)
    disposables.add(
      locationObservable.subscribe(
        ::stopEmergencyDriveIfStationary
      )
    )
  }

  private fun stopEmergencyDriveIfStationary(location: Location) {
    if (getCurrentDriveType() == DriveType.EMERGENCY_VEHICLE) {
      // Location speed is in m/s, and times 3.6 gives km/h. For example, 3 m/s is 10.8 km/h and
      // counts as moving.
      if (location.speed * 3.6 > 10) {
        // There has been movement, so reset the stationaryLocation & Time.
        stationaryLocation = null
        stationaryLocationTime = null
        return
      }

      // Local copies let the null checks smart-cast the mutable fields.
      val stationaryLocation = stationaryLocation
      val stationaryLocationTime = stationaryLocationTime

      if (stationaryLocation != null && stationaryLocationTime != null) {
        // Check whether the distance between the current location & stationaryLocation is less than 100.
        val distanceTo = location.distanceTo(stationaryLocation)

        // Being over 100 m away counts as movement: the standing time starts afresh from here.
        if (distanceTo > 100) {
          this.stationaryLocation = location
          this.stationaryLocationTime = Instant.now(clock)
          return
        }

        // Duration.seconds truncates, so the drive stops on the first update at least 121 whole
        // seconds after the anchor was set.
        val duration = Duration.between(stationaryLocationTime, Instant.now(clock))
        // There has been a no movement for more than 100 meters over the span of 2 minutes.
        // So the emergency drive should be stopped.
        if (duration.seconds > 120) {
          logger.information(TAG, "There has been no significant movement for more than 2 minutes, stopping emergency drive")
          stopEmergencyDrive()
          // Reset the stationaryLocation & Time, so it will be set again once emergency drive is active again.
          this.stationaryLocation = null
          this.stationaryLocationTime = null
        }
      } else {
        logger.information(TAG, "Speed is below 10 kmh, setting stationaryLocation & stationaryLocationTime")
        this.stationaryLocation = location
        this.stationaryLocationTime = Instant.now(clock)
      }
    }
  }

  fun getCurrentDriveType(): DriveType {
    return _driveType.value!!
  }

  fun startEmergencyDrive(deviceSerialNumber: String) {
    logger.information(TAG, "Starting emergency drive")
    this.deviceSerialNumber = deviceSerialNumber
    // Cancels a pending re-enable from a recent stop, so detection stays off for the new drive.
    handler.removeCallbacks(enablePoiRunnable)
    poiManager.disablePoiDetection()
    _driveType.onNext(DriveType.EMERGENCY_VEHICLE)
  }

  fun stopEmergencyDrive() {
    logger.information(TAG, "Stopping emergency drive")
    deviceSerialNumber = ""
    handler.removeCallbacks(enablePoiRunnable)
    // Removing first keeps only one pending re-enable, and each stop restarts the 60 s wait.
    handler.postDelayed(enablePoiRunnable, 60_000)
    _driveType.onNext(DriveType.UNDEFINED)
  }
}
