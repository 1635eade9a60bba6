/*
 * Turns each PoiUiEvent into calls on abstract display hooks that subclasses implement, so one
 * event either shows an alarm, clears only the distance, or clears the whole alarm. updateUi picks
 * a detection with detectionFromPoiEvent and checks it with isDisplayAllowed and the minimum-speed
 * flag. It then fills the type text and image, one of three string layouts (average-speed, zone or
 * point) and the speed-limit badge, and calls showAlarm last. Type checks against
 * BlackScreenAlarmManager and MapAlarmManager change which detection is read and how average-speed
 * progress is expressed. dispose removes any pending clear from mRemovePoiHandler, clears the UI
 * and marks the manager disposed.
 */
package com.solnoria.map.alarm

import android.content.Context
import android.os.Handler
import com.solnoria.PoiUiEvent
import com.solnoria.R
import com.solnoria.geospatial.extensions.isCamera
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.animalDetector.detection.AnimalDetection
import com.solnoria.poi_detector.detector.averageSpeedCameraDetector.detection.AverageSpeedCameraDetection
import com.solnoria.poi_detector.detector.helicopterSpeedCameraDetector.detection.HelicopterSpeedCameraDetection
import com.solnoria.poi_detector.detector.schoolRoadDetector.detection.SchoolRoadDetection
import com.solnoria.poi_view_model.PoiViewModel
import com.solnoria.utility.DistanceViewModel
import com.solnoria.utility.SpeedViewModel
import java.util.Locale
import kotlin.math.max
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseAlarmManager(val mContext: Context) : Disposable {

    /**
     * Set only by dispose and read by isDisposed; dispose itself does not check it, so calling
     * dispose again clears the UI again.
     */
    private var mIsDisposed = false
    /**
     * Reset to false by clearAlarmUi together with mIsShowingPoi.
     */
    private var mIsWithInPostAlarmPeriod = false
    private var mIsShowingPoi = false
    private var mRemovePoiHandler: Handler? = null
    /**
     * Clears the alarm when run from mRemovePoiHandler; dispose removes it first, so a clear that
     * is still queued cannot run after disposal.
     */
    private val mRemovePoiRunnable = Runnable { clearAlarmUi() }

    override fun dispose() {
        if (mRemovePoiHandler != null) {
            mRemovePoiHandler!!.removeCallbacks(mRemovePoiRunnable)
            mRemovePoiHandler = null
        }

        clearAlarmUi()
        mIsDisposed = true
    }

    override fun isDisposed(): Boolean = mIsDisposed

    /**
     * Has three outcomes: show an allowed detection at or above minimum speed, clear only the
     * distance inside the post-alarm period, or otherwise clear everything.
     */
    open fun updateUi(poiUiEvent: PoiUiEvent) {
        val activePoiDetection = detectionFromPoiEvent(poiUiEvent)
        // BlackScreenAlarmManager follows the black-screen POI detection and also accepts black-screen banner
        // POI types; the other managers require primary-banner POI types.
        val shouldDisplay =
            activePoiDetection != null && isDisplayAllowed(activePoiDetection)
        if (shouldDisplay && poiUiEvent.isMinimumSpeedReached) {
            // The non-null check inside shouldDisplay guarantees the detection here.
            val poiViewModel = PoiViewModel(activePoiDetection!!.poi)
            val poiTypeText = mContext.getString(poiViewModel.stringResourceIdentifier)
            setPoiTypeText(poiTypeText)
            // The call's result is compared with true, so a null result counts as not toned down.
            val shouldTone = poiUiEvent.shouldShowPoiInOppositeSideAsTonedDown() == true
            setPoiEventImageResource(poiViewModel.roundImageResourceIdentifier, shouldTone)

            when {
                // An average-speed detection that has no averageSpeedInformation is not in the
                // zone list, so it falls to the point layout and its progress is hidden.
                activePoiDetection is AverageSpeedCameraDetection &&
                    activePoiDetection.averageSpeedInformation != null ->
                    setAverageSpeedStrings(activePoiDetection)

                // Zone detections show no distance, only the road name.
                activePoiDetection is SchoolRoadDetection ||
                    activePoiDetection is AnimalDetection ||
                    activePoiDetection is HelicopterSpeedCameraDetection -> setZoneStrings(activePoiDetection)
                else -> {
                    setPointStrings(activePoiDetection)
                    // no avg camera here => not in progress
                    hideAverageSpeedCameraProgress()
                }
            }

            setSpeedLimitStrings(
                poiUiEvent.isLegalSpeedingRespectingRampEffect,
                poiUiEvent.isAdvisorySpeedingRespectingRampEffect,
                poiUiEvent.isAdvisorySpeedLimitEnabled,
                poiUiEvent.gpsLocation.speed,
                activePoiDetection
            )

            showAlarm()
        } else if (poiUiEvent.isWithinPostAlarmPeriod()) {
            // during the post-alarm period only the distance is cleared
            clearDistanceText()
            clearDistanceUnitText()
        } else {
            clearAlarmUi()
        }
    }

    private fun detectionFromPoiEvent(poiUiEvent: PoiUiEvent): PoiDetection? {
        return if (this is BlackScreenAlarmManager) {
            poiUiEvent.poiDetection
        } else {
            poiUiEvent.primaryBannerPoiDetection
        }
    }

    /**
     * && binds tighter than ||, so the black-screen banner flag is only consulted for
     * BlackScreenAlarmManager and only when the primary banner is not supported.
     */
    private fun isDisplayAllowed(poiDetection: PoiDetection): Boolean {
        val supportsPrimaryBanner = PoiViewModel(poiDetection.poi.type).poiSupportsPrimaryPoiBanner
        return supportsPrimaryBanner ||
            this is BlackScreenAlarmManager &&
                PoiViewModel(poiDetection.poi.type).poiSupportsBlackScreenBanner
    }

    private fun clearAlarmUi() {
        if (mIsShowingPoi) {
            mIsShowingPoi = false
        }
        if (mIsWithInPostAlarmPeriod) {
            mIsWithInPostAlarmPeriod = false
        }
        // clearAlarm runs on every call, whatever the two flags held before.
        clearAlarm()
    }

    private fun setSpeedLimitStrings(isLegalSpeeding: Boolean,
                                     isAdvisorySpeeding: Boolean,
                                     isAdvisorySpeedLimitEnabled: Boolean,
                                     currentSpeed: Double,
                                     poiDetection: PoiDetection) {
        // Emergency vehicles never show a speed limit, whatever limits the detection carries.
        if (poiDetection.poi.type == PoiType.EMERGENCY_VEHICLE) {
            hideSpeedLimit()
        } else {
            // A missing limit becomes 0, which means "no limit"; the advisory limit is also 0 when
            // advisory limits are disabled.
            val speedLimit: Double = poiDetection.speedLimitForPoi ?: 0.0
            val advisorySpeedLimit: Double = (poiDetection.advisorySpeedLimitForPoi?.takeIf { isAdvisorySpeedLimitEnabled }) ?: 0.0

            if (speedLimit <= 0 && advisorySpeedLimit <= 0) {
                hideSpeedLimit()
            } else {
                // The advisory limit is shown only for non-camera POIs and while the driver is at
                // or under the legal limit, or when there is no legal limit. Legal 100, advisory 70:
                // at 90 it shows 70, at 105 it shows 100.
                val isAdvisoryAlert = advisorySpeedLimit > 0 && !poiDetection.poi.type.isCamera && (speedLimit <= 0 || currentSpeed <= speedLimit)
                val limitToShow = if (isAdvisoryAlert) advisorySpeedLimit else speedLimit
                val speedIntViewModel = SpeedViewModel(mContext, limitToShow)
                // The shown limit is the rounded integer from SpeedViewModel, and this same string
                // is parsed back for the average-speed comparison below.
                val speedLimitUnitOnlyString = speedIntViewModel.speedIntegerRound.toString()

                // In advisory mode either speeding flag raises the badge; otherwise only legal
                // speeding does.
                val showSpeedingBadge = if (isAdvisoryAlert) (isAdvisorySpeeding || isLegalSpeeding) else isLegalSpeeding

                setSpeedLimitText(speedLimitUnitOnlyString)

                val shouldShowSpeedingBadge: Boolean
                if (poiDetection is AverageSpeedCameraDetection && poiDetection.averageSpeedInformation != null) {
                    val currentSpeedIntViewModel = SpeedViewModel(mContext, currentSpeed)
                    val currentSpeedInt = currentSpeedIntViewModel.speedIntegerRound
                    val averageSpeedIntViewModel = SpeedViewModel(mContext, poiDetection.averageSpeedInformation!!.averageSpeedInMetersPerSecond)
                    val averageSpeedInt = averageSpeedIntViewModel.speedIntegerRound
                    // The badge compares the higher of the rounded current and rounded average
                    // speed against the shown limit: with limit 80, current 78 and average 82, 82
                    // > 80 shows the badge.
                    shouldShowSpeedingBadge = max(averageSpeedInt.toDouble(), currentSpeedInt.toDouble()) > speedLimitUnitOnlyString.toInt()
                } else {
                    shouldShowSpeedingBadge = showSpeedingBadge
                }

                showSpeedLimit(shouldShowSpeedingBadge, isAdvisoryAlert)
            }
        }
    }

    private fun setZoneStrings(detection: PoiDetection) {
        clearDistanceText()
        clearDistanceUnitText()
        setRoadText(detection.roadName)
    }

    /**
     * Speed-limited roads and slow-moving traffic at zero distance show no distance. Emergency
     * vehicles show the be_alert text instead, and the unit text is left as it was.
     */
    private fun setPointStrings(detection: PoiDetection) {
        val distanceViewModel = DistanceViewModel(mContext, detection.distanceMeters)

        if (detection.poi.type == PoiType.SPEED_LIMITED_ROAD || detection.poi.type == PoiType.EMERGENCY_VEHICLE ||
            distanceViewModel.isDistanceZeroAndIsPoiTypeSlowMovingTraffic(detection.poi.type)
        ) {
            if (detection.poi.type == PoiType.EMERGENCY_VEHICLE) {
                setDistanceText(mContext.getString(R.string.be_alert))
            } else {
                clearDistanceText()
                clearDistanceUnitText()
            }
        } else {
            // Any other point POI shows its distance and short unit from DistanceViewModel.
            setDistanceText(distanceViewModel.distanceString)
            setDistanceUnitText(distanceViewModel.shortDistanceUnitString)
        }
        setRoadText(detection.roadName)
    }

    private fun setAverageSpeedStrings(detection: AverageSpeedCameraDetection) {
        val averageSpeedInformation = detection.averageSpeedInformation!!
        val speedCheckString: String
        val speedUnitText: String
        val speedUnitTextSingleLine: String
        if (averageSpeedInformation.averageSpeedInMetersPerSecond > 0) {
            val speedIDigitsViewModel = SpeedViewModel(mContext, averageSpeedInformation.averageSpeedInMetersPerSecond)
            // The average uses the ceiling integer, while the speed limit uses the rounded one.
            speedCheckString = speedIDigitsViewModel.speedIntegerCeil.toString()
            val speedUnitTextString = mContext.getString(R.string.avg_abbrev)
            // Two-line form: the abbreviation, a separator line, a blank line, then the unit. The
            // single-line form puts the unit before the abbreviation.
            speedUnitText = String.format(Locale.ENGLISH, "%s\n⎯⎯\n\n%s", speedUnitTextString, speedIDigitsViewModel.speedUnitString)
            speedUnitTextSingleLine = String.format(Locale.ENGLISH, "%s %s", speedIDigitsViewModel.speedUnitString, speedUnitTextString)
        } else {
            // An average of zero or less blanks all three strings rather than showing 0.
            speedCheckString = ""
            speedUnitTextSingleLine = ""
            speedUnitText = ""
        }

        setAverageSpeedText(speedCheckString)
        setAverageSpeedUnitText(speedUnitText, speedUnitTextSingleLine)

        // the map shows the travelled percentage, other managers show the remaining distance
        val avgSpeedProgress = (if (this is MapAlarmManager) (averageSpeedInformation.totalDistance / averageSpeedInformation.poiPathLength * 100.0) else averageSpeedInformation.poiPathLength - averageSpeedInformation.totalDistance).toInt()
        setAverageSpeedCameraProgress(avgSpeedProgress)

        setRoadText(detection.roadName)
    }

    /**
     * The hooks below are implemented by each display. updateUi calls them as type text, image,
     * layout strings, speed limit, then showAlarm, and clearAlarmUi ends in clearAlarm.
     */
    abstract fun clearDistanceText()

    abstract fun clearDistanceUnitText()

    abstract fun setDistanceText(distance: String)

    abstract fun setDistanceUnitText(distanceUnitText: String)

    abstract fun setRoadText(roadName: String)

    abstract fun setPoiTypeText(poiTypeText: String)

    abstract fun setAverageSpeedText(speed: String)

    abstract fun setAverageSpeedUnitText(speedUnitText: String, speedUnitTextSingleLine: String)

    abstract fun setAverageSpeedCameraProgress(progress: Int)

    abstract fun setPoiEventImageResource(imageResource: Int, shouldShowAsTonedDown: Boolean)

    abstract fun setSpeedLimitText(speedLimit: String)

    abstract fun showAlarm()

    abstract fun clearAlarm()

    /**
     * isAdvisory tells the display that the shown limit is the advisory one and not the legal one.
     */
    abstract fun showSpeedLimit(showSpeedingBadge: Boolean, isAdvisory: Boolean)

    abstract fun hideSpeedLimit()

    /**
     * Called only from the point layout, so a zone or average-speed alarm leaves the progress as
     * it is.
     */
    abstract fun hideAverageSpeedCameraProgress()

    companion object
}
