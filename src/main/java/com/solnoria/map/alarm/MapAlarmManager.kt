/*
 * Drives a floating POI banner from the alarm callbacks it overrides from BaseAlarmManager, mostly
 * forwarding text, images and visibility straight to the banner. Each updateUi call first runs the
 * base handling, then decides whether the confirm content shows, hides the POI image for upcoming
 * speed limit detections, and finally pushes the cached speed limit text and sign type.
 * setSpeedLimitText and showSpeedLimit only store these values, so they reach the banner on the
 * next updateUi. Of the lifecycle callbacks, only onDestroy does anything: it calls dispose.
 */
package com.solnoria.map.alarm

import android.view.View.GONE
import android.view.View.VISIBLE
import com.solnoria.PoiUiEvent
import com.solnoria.components.SpeedSignTypes
import com.solnoria.ext.toMonochrome
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetection
import com.solnoria.ui.floatingcomponenets.PoiBanner
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class MapAlarmManager(private val poiBanner: PoiBanner) : BaseAlarmManager(poiBanner.context), DefaultLifecycleObserver {

  /**
   * Starts false, so a confirmable event does not show confirm content until a non-confirmable
   * event has set this to true. Confirm and reject set it back to false. Sequence:
   * non-confirmable, then confirmable, shows the content; after a click it stays hidden until
   * another non-confirmable event.
   */
  private var mayShowConfirmationContent = false
  private var speedLimit: String = ""
  private var speedSignType: SpeedSignTypes = SpeedSignTypes.LIMIT

  override fun onCreate(owner: LifecycleOwner) {
  }

  override fun onStart(owner: LifecycleOwner) {
  }

  override fun onResume(owner: LifecycleOwner) {
  }

  override fun onPause(owner: LifecycleOwner) {
  }

  override fun onStop(owner: LifecycleOwner) {
  }

  override fun onDestroy(owner: LifecycleOwner) = dispose()

  override fun updateUi(poiUiEvent: PoiUiEvent) {
    super.updateUi(poiUiEvent)
    val poiDetection = poiUiEvent.primaryBannerPoiDetection
    // Confirmable means confirmable right now, or inside the post-alarm period with post-alarm
    // confirmation allowed.
    if (poiUiEvent.isCurrentlyConfirmable() || (poiUiEvent.isWithinPostAlarmPeriod() && poiUiEvent.isPostAlarmConfirmable())) {
      if (mayShowConfirmationContent) {
        poiBanner.showConfirmContent()
      } else {
        poiBanner.hideConfirmContent()
      }
    } else {
      poiBanner.hideConfirmContent()
      mayShowConfirmationContent = true
    }

    if (poiDetection is UpcomingSpeedLimitDetection) {
      poiBanner.hidePoiImage()
    }

    // Runs on every update, even while the speed limit is hidden, so the banner always holds the
    // latest cached values.
    poiBanner.setSpeedLimit(speedLimit, speedSignType)
  }

  private fun hideAndBlockConfirmationContent() {
    poiBanner.hideConfirmContent()
    mayShowConfirmationContent = false
  }

  fun clickConfirm() = hideAndBlockConfirmationContent()

  fun clickReject() = hideAndBlockConfirmationContent()

  private fun setDistanceOrSpeedText(distance: String) = poiBanner.setDistanceToPoi(distance)

  override fun clearAlarm() = poiBanner.clear()

  override fun clearDistanceText() = poiBanner.setDistanceToPoi("")

  override fun clearDistanceUnitText() = poiBanner.setDistanceUnit("")

  override fun setDistanceUnitText(distanceUnitText: String) = poiBanner.setDistanceUnit(distanceUnitText)

  override fun setPoiEventImageResource(imageResource: Int, shouldShowAsTonedDown: Boolean) {
    // mutate() gives this drawable its own state before the monochrome change. If no drawable is
    // found, null is passed to the banner.
    val img = ContextCompat.getDrawable(mContext, imageResource)?.let { if (shouldShowAsTonedDown) it.mutate().toMonochrome() else it }
    poiBanner.setPoiTypeImage(img)
  }

  override fun setPoiTypeText(poiTypeText: String) = poiBanner.setPoiTypeText(poiTypeText)

  override fun showAlarm() {
    poiBanner.setVisibility(VISIBLE)
  }

  override fun setAverageSpeedCameraProgress(progress: Int) = poiBanner.setAverageSpeedCameraProgress(progress)

  override fun hideAverageSpeedCameraProgress() = poiBanner.setAverageSpeedCameraProgressBarVisibility(GONE)

  /**
   * Average speed is shown in the distance field, replacing any distance text.
   */
  override fun setAverageSpeedText(speed: String): Unit = setDistanceOrSpeedText(speed)

  /**
   * Only the multi-line unit text is used.
   */
  override fun setAverageSpeedUnitText(speedUnitText: String, speedUnitTextSingleLine: String): Unit = setDistanceUnitText(speedUnitText)

  override fun setSpeedLimitText(speedLimit: String) {
    this.speedLimit = speedLimit
  }

  override fun showSpeedLimit(showSpeedingBadge: Boolean, isAdvisory: Boolean) {
    poiBanner.setSpeedLimitVisibility(VISIBLE)
    poiBanner.setSpeedingBadgeVisibility(if (showSpeedingBadge) VISIBLE else GONE)
    // The sign type is only stored here and reaches the banner on the next updateUi.
    speedSignType = if (isAdvisory) SpeedSignTypes.RECOMMENDED else SpeedSignTypes.LIMIT
  }

  override fun hideSpeedLimit() {
    poiBanner.setSpeedLimitVisibility(GONE)
    poiBanner.setSpeedingBadgeVisibility(GONE)
  }

  override fun setDistanceText(distance: String) = setDistanceOrSpeedText(distance)

  override fun setRoadText(roadName: String) {
    // The road name is not shown on the banner.
  }
}
