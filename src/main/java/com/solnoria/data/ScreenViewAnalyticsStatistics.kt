/*
 * Tracks how long screens stay visible. A Start screen view opens a span keyed by screen name. Any
 * other screen view closes the matching span, logs its name and rounded duration as an analytics
 * event, and adds its seconds to the phone or car total by platform type. The totals live in the
 * companion object, so every instance adds to the same counters. Landscape time is counted
 * separately from orientation Start and Stop events.
 */
package com.solnoria.data

import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import com.solnoria.map.MapboxMapController.PlatformType
import com.solnoria.ui.main.ScreenViewTracker.PhoneOrientation
import com.solnoria.ui.main.ScreenViewTracker.ScreenView
import com.solnoria.ui.main.ScreenViewTracker.ScreenView.Start
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Locale

class ScreenViewAnalyticsStatistics(
  private val logger: Logger,
  private val zoneIdProvider: () -> ZoneId = {
    ZoneId.systemDefault()
  }
) {
  data class ScreenTimeSpan(
    val screenViewName: String = "",
    val startTime: Instant? = null,
    var endTime: Instant? = null,
    var duration: Double = 0.0,
    val platformType: PlatformType
  )

  companion object {
    var carTotalDurationOfScreenViewTime: Double = 0.0
      private set

    var phoneLandscapeOrientationDuration: Int = 0
      private set

    var phoneTotalDurationOfScreenViewTime: Double = 0.0
      private set
  }

  private var phoneOrientationStartTime: Instant? = null

  // Locale.ROOT keeps a dot as the separator, and rounding up to one decimal turns 1.53 seconds
  // into "1.6".
  private val decimalFormatter = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ROOT)).apply {
    roundingMode = RoundingMode.UP
  }

  private var activeScreenTimeSpans: MutableList<ScreenTimeSpan> = mutableListOf()

  private fun createScreenTimeSpanAndAddToActiveScreenTimeSpans(screenView: ScreenView) {
    val screenTimeSpan = ScreenTimeSpan(
      screenViewName = screenView.screen,
      startTime = screenView.time,
      platformType = screenView.platformType
    )
    activeScreenTimeSpans.add(screenTimeSpan)
  }

  private fun logScreenTimeSpanAndRemoveFromActiveScreenTimeSpans(screenView: ScreenView) {
    // Returns without change when no span, or more than one span, has this screen name.
    val span = activeScreenTimeSpans.singleOrNull { it.screenViewName == screenView.screen }
      ?: return
    span.endTime = screenView.time
    // Dividing milliseconds by 1000.0 keeps fractions, so 1500 ms gives 1.5 seconds.
    span.duration =
      ChronoUnit.MILLIS.between(span.startTime, span.endTime) / 1000.0
    // The early return also skips removal, so such a span stays in the active list.
    if (span.duration > 24 * 60 * 60) {
      // Spans longer than a day are neither logged nor counted
      return
    } else {
      logger.logEventWithAppData(AnalyticsTopic.ScreenView, span.mapValues())
    }
    activeScreenTimeSpans.remove(span)

    // Any platform type other than MOBILE counts toward the car total.
    if (screenView.platformType == PlatformType.MOBILE) {
      phoneTotalDurationOfScreenViewTime += span.duration
    } else {
      carTotalDurationOfScreenViewTime += span.duration
    }
  }

  private fun ScreenTimeSpan.mapValues(): Map<String, String> = buildMap {
    put("name", screenViewName)
    put("duration", decimalFormatter.format(duration))
  }

  fun updatePhoneLandscapeOrientationDuration(phoneOrientation: PhoneOrientation) {
    when (phoneOrientation) {
      is PhoneOrientation.Start -> phoneOrientationStartTime = phoneOrientation.time
      is PhoneOrientation.Stop -> if (phoneOrientationStartTime != null) {
        // Adds whole seconds only, so a 90.9 second landscape stint adds 90.
        phoneLandscapeOrientationDuration += ChronoUnit.SECONDS.between(
          phoneOrientationStartTime,
          phoneOrientation.time
        ).toInt()
      }
    }
  }

  fun updateScreenViewStatistics(screenView: ScreenView) {
    if (screenView is Start) {
      createScreenTimeSpanAndAddToActiveScreenTimeSpans(screenView)
    } else {
      logScreenTimeSpanAndRemoveFromActiveScreenTimeSpans(screenView)
    }
  }
}
