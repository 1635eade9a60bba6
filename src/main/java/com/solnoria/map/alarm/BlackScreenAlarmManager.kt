/*
 * Drives a black-screen alarm panel that shows either a POI alarm (icon, road name, distance,
 * speed-limit sign) or a trip-info message over a background logo. updateUi is the entry point: it
 * branches on the BlackScreenDetection subtype, passes the POI event to the base class's updateUi
 * where applicable, then adjusts the upcoming speed-limit sign, the POI details and the trip
 * message. The overridden setters write into the shared alarm views, and several of them do
 * nothing here. The current speed-limit sign needs two calls in order: setSpeedLimitText stores
 * the text in a field, and showSpeedLimit composes the sign from it. When the layout has the
 * landscape constraint Group, alarm visibility is toggled through that group; otherwise the whole
 * alarm ViewGroup is toggled.
 */
package com.solnoria.map.alarm

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solnoria.R
import com.solnoria.components.SpeedLimitSign
import com.solnoria.components.SpeedSignTypes
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.toMonochrome
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi.BlackScreenDetection
import com.solnoria.poi.NearestPoiDetection
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetection
import com.solnoria.poi_view_model.PoiViewModel
import com.solnoria.utility.DistanceViewModel
import com.solnoria.utility.Preferences
import com.solnoria.utility.SpeedViewModel
import androidx.compose.foundation.layout.size
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.getKoin
import java.util.Locale

/**
 * All views are looked up once at construction, so rootView must already be inflated. Every lookup
 * except the landscape group is stored as non-null, so those ids must exist in the layout.
 */
class BlackScreenAlarmManager(
    rootView: View,
    activity: Activity,
    private val preferences: Preferences
) : BaseAlarmManager(activity), DefaultLifecycleObserver {
    private val context: Context = activity.applicationContext
    private val noAlarmBackgroundLogo: AppCompatImageView = rootView.findViewById(R.id.blackScreen_no_alarm_background)
    private val textViewTripInfo: TextView = rootView.findViewById(R.id.tv_blackScreen_tripInfo)

    private val mAlarmGroup: ViewGroup = rootView.findViewById(R.id.view_group_alarm)
    /**
     * Nullable because only some layouts define this group; whether it is present decides which
     * view setAlarmVisibility toggles.
     */
    private val mLandscapeModeAlarmGroup: Group? = mAlarmGroup.findViewById(R.id.clGrp_blackScreen_alarm)
    private val mImageViewPoiEvent: AppCompatImageView = mAlarmGroup.findViewById(R.id.app_compat_image_view_poi_event)
    private val mTextViewRoadAndName: TextView = mAlarmGroup.findViewById(R.id.text_view_poi_road_and_city_name)
    private val mTextViewDistance: TextView = mAlarmGroup.findViewById(R.id.text_view_poi_distance)
    private val mTextViewDistanceUnit: TextView = mAlarmGroup.findViewById(R.id.text_view_poi_distance_unit)
    private val mSpeedingAlertBadge: AppCompatImageView = mAlarmGroup.findViewById(R.id.speeding_alert_badge)
    private val mSpeedLimitComposeView: ComposeView = mAlarmGroup.findViewById(R.id.compose_view_speed_limit)
    private val mUpcomingSpeedLimitComposeView: ComposeView = mAlarmGroup.findViewById(R.id.compose_view_upcoming_speed_limit)

    /**
     * Holds the sign text between setSpeedLimitText and renderSpeedLimitSign, because the
     * composable reads it when setContent composes.
     */
    private var speedLimitTextForCompose: String = ""
    private var speedSignTypeForCompose: SpeedSignTypes = SpeedSignTypes.LIMIT

    init {
        // Only the current-sign view gets this strategy. The upcoming-sign view gets none here and
        // is disposed explicitly in clearUpcomingSpeedLimitInfo.
        mSpeedLimitComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    private fun clearUpcomingSpeedLimitInfo() {
        // INVISIBLE keeps its layout space. Disposing the composition drops the old sign so the
        // next setContent starts fresh.
        mUpcomingSpeedLimitComposeView.visibility = View.INVISIBLE
        mUpcomingSpeedLimitComposeView.disposeComposition()
    }

    private val mShouldUseLandscapeModeAlarmGroup: Boolean
        get() = mLandscapeModeAlarmGroup != null

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    /**
     * Destroy is the only lifecycle event that acts; it releases resources through the inherited
     * dispose().
     */
    override fun onDestroy(owner: LifecycleOwner) {
        dispose()
    }

    /**
     * showAlarm and hideAlarm are mirror images: the alarm views and the background logo are never
     * visible together through these two.
     */
    override fun showAlarm() {
        setAlarmVisibility(View.VISIBLE)
        noAlarmBackgroundLogo.visibility = View.INVISIBLE
    }

    private fun hideAlarm() {
        setAlarmVisibility(View.GONE)
        noAlarmBackgroundLogo.visibility = View.VISIBLE
    }

    /**
     * Returns the panel to its empty state. setImageResource(0) removes the POI icon, and
     * hideSpeedLimit also disposes the sign composition.
     */
    override fun clearAlarm() {
        hideSpeedLimit()
        hideAlarm()
        mImageViewPoiEvent.setImageResource(0)
        mTextViewRoadAndName.text = ""
        mTextViewDistance.text = ""
    }

    /**
     * The logo is hidden too, so after a RegularDetection neither the message nor the logo covers
     * the alarm.
     */
    private fun hideTripInfo() {
        textViewTripInfo.visibility = View.INVISIBLE
        noAlarmBackgroundLogo.visibility = View.INVISIBLE
    }

    private fun showTripInfoWithMessage(message: String) {
        textViewTripInfo.run {
            visibility = View.VISIBLE
            text = message
        }
        noAlarmBackgroundLogo.visibility = View.VISIBLE
    }

    /**
     * Average speed reuses the distance text views, so speed and distance overwrite each other.
     * The single-line unit variant is ignored.
     */
    override fun setAverageSpeedText(speed: String) {
        setDistanceOrSpeedText(speed)
    }

    override fun setAverageSpeedUnitText(speedUnitText: String, speedUnitTextSingleLine: String) {
        setDistanceUnitText(speedUnitText)
    }

    override fun setDistanceText(distance: String) {
        setDistanceOrSpeedText(distance)
    }

    override fun setDistanceUnitText(distanceUnitText: String) {
        mTextViewDistanceUnit.text = distanceUnitText
    }

    override fun clearDistanceText() {
        mTextViewDistance.text = ""
    }

    override fun clearDistanceUnitText() {}
    override fun setPoiTypeText(poiTypeText: String) {}
    override fun setRoadText(roadName: String) {
        mTextViewRoadAndName.text = roadName
    }

    override fun setPoiEventImageResource(imageResource: Int, shouldShowAsTonedDown: Boolean) {
        // mutate() gives this drawable its own state, so the monochrome conversion does not tint
        // other users of the same resource. A null drawable leaves the image empty.
        val d = ContextCompat.getDrawable(context, imageResource)?.let { drawable ->
            if (shouldShowAsTonedDown) drawable.mutate().toMonochrome() else drawable
        }

        mImageViewPoiEvent.visibility = View.VISIBLE
        mImageViewPoiEvent.setImageDrawable(d)
    }

    override fun hideSpeedLimit() {
        // GONE removes the sign from the layout. Disposing the composition means the next
        // showSpeedLimit recomposes with the latest stored text.
        mSpeedLimitComposeView.visibility = View.GONE
        mSpeedLimitComposeView.disposeComposition()
        mSpeedingAlertBadge.visibility = View.GONE
    }

    override fun setSpeedLimitText(speedLimit: String) {
        // Stores the text only; nothing is drawn until showSpeedLimit calls renderSpeedLimitSign.
        speedLimitTextForCompose = speedLimit
    }

    override fun showSpeedLimit(showSpeedingBadge: Boolean, isAdvisory: Boolean) {
        mSpeedLimitComposeView.visibility = View.VISIBLE
        mSpeedingAlertBadge.visibility = if (showSpeedingBadge) View.VISIBLE else View.GONE

        renderSpeedLimitSign(isAdvisory)
    }

    /**
     * For NoNearbyPoi, the alarm timing distance in meters is adjusted using useImperialUnits read
     * from the Koin-provided Preferences, then formatted into the message with its short unit.
     */
    private fun noDetectionMessage(noDetectionType: BlackScreenDetection.NoDetectionType): String {
        return when (noDetectionType) {
            BlackScreenDetection.NoDetectionType.NearbyPoiDisabled -> context.getString(R.string.no_current_alarms)
            BlackScreenDetection.NoDetectionType.NoNearbyPoi -> {
                val timing = preferences.blackScreenTimingInMeters
                val distance = DistanceViewModel(
                    context, with(DistanceViewModel) {
                        timing.toDouble().adjustForPrettyDistance(
                            (context.applicationContext as Application).getKoin()
                                .get<Preferences>().useImperialUnits
                        )
                    }, 1000
                )

                context.getString(
                    R.string.no_alarms_ahead,
                    distance.distanceString,
                    distance.shortDistanceUnitString
                )
            }
        }
    }

    private fun setDistanceOrSpeedText(distanceOrSpeed: String) {
        mTextViewDistance.text = distanceOrSpeed
    }

    /**
     * Shows the POI's round icon at full colour, its distance and its road. The speed-limit sign
     * appears only when speedLimitInMs is above zero; for example, 0.0 hides it. The limit is
     * converted by SpeedViewModel, rounded to an integer and formatted with Locale.ENGLISH, so the
     * digits do not depend on the device locale. The sign is drawn without the speeding badge and
     * as a regular limit.
     */
    private fun setInfoForNearestPoiDetection(nearestPoiDetection: NearestPoiDetection) {
        val poiViewModel = PoiViewModel(nearestPoiDetection.poi)
        val imageResource = poiViewModel.roundImageResourceIdentifier

        setPoiEventImageResource(imageResource, false)
        setDistanceTexts(nearestPoiDetection)

        if (nearestPoiDetection.poi.speedLimitInMs > 0.0) {
            speedSignTypeForCompose = SpeedSignTypes.LIMIT
            setSpeedLimitText(
                String.format(
                    Locale.ENGLISH, "%d",
                    SpeedViewModel(context, nearestPoiDetection.poi.speedLimitInMs).speedIntegerRound
                )
            )
            showSpeedLimit(
                showSpeedingBadge = false,
                isAdvisory = false
            )
        } else {
            hideSpeedLimit()
        }

        setRoadForNearestPoiDetection(nearestPoiDetection)
    }

    private fun setInfoForUpcomingSpeedLimit(
        blackScreenDetection: BlackScreenDetection.NearestDetection,
        isAdvisorySpeedLimitsEnabled: Boolean
    ) {
        // The current sign is hidden first, so only the upcoming sign can show for a
        // speed-limit-change POI.
        hideSpeedLimit()

        blackScreenDetection.poiUiEvent.upcomingSpeedLimitDetection?.run {
            if (this is UpcomingSpeedLimitDetection) {
                // The advisory value is used only when the detection is advisory and the setting
                // is enabled. For example, advisory with the setting off shows speedLimitForPoi as
                // a LIMIT sign.
                val speed =
                    if (isAdvisory && isAdvisorySpeedLimitsEnabled) this.advisorySpeedLimitForPoi
                    else this.speedLimitForPoi
                val sign =
                    if (isAdvisory && isAdvisorySpeedLimitsEnabled) SpeedSignTypes.RECOMMENDED
                    else SpeedSignTypes.LIMIT

                mUpcomingSpeedLimitComposeView.visibility = View.VISIBLE
                mUpcomingSpeedLimitComposeView.setContent {
                    SpeedLimitSign(
                        speedLimitMps = speed,
                        modifier = Modifier.size(122f.dp),
                        type = sign,
                    )
                }
            }
        }
        // Distance and road still come from the nearest POI detection even when no upcoming sign
        // is drawn.
        setDistanceTexts(blackScreenDetection.nearestPoiDetection)
        setRoadForNearestPoiDetection(blackScreenDetection.nearestPoiDetection)
    }

    private fun setDistanceTexts(nearestPoiDetection: NearestPoiDetection) {
        val distanceViewModel = DistanceViewModel(context, nearestPoiDetection.distanceInMeters)
        setDistanceText(distanceViewModel.distanceString)
        setDistanceUnitText(distanceViewModel.shortDistanceUnitString)
    }

    private fun renderSpeedLimitSign(isAdvisory: Boolean) {
        // getDimension returns pixels, so dividing by density gives dp for Modifier.size. For
        // example, 240 px at density 3.0 becomes 80 dp.
        val componentSize = mContext.resources.getDimension(R.dimen.blackScreen_alarm_speedLimit_size) /
            mContext.resources.displayMetrics.density
        mSpeedLimitComposeView.setContent {
            DesignSystemTheme {
                SpeedLimitSign(
                    speedText = speedLimitTextForCompose,
                    modifier = Modifier.size(componentSize.dp),
                    type = if (isAdvisory) SpeedSignTypes.RECOMMENDED else SpeedSignTypes.LIMIT
                )
            }
        }
    }

    private fun setAlarmVisibility(visibility: Int) {
        // When the group exists, only it changes; the group sets the visibility of the views it
        // references.
        if (mShouldUseLandscapeModeAlarmGroup) mLandscapeModeAlarmGroup?.visibility = visibility
        else mAlarmGroup.visibility = visibility
    }

    private fun setRoadForNearestPoiDetection(nearestPoiDetection: NearestPoiDetection) {
        val roadName = nearestPoiDetection.roadName
        // A null road name becomes an empty string, which clears any road left from an earlier
        // alarm.
        val formattedRoad = roadName ?: ""
        setRoadText(formattedRoad)
    }

    override fun hideAverageSpeedCameraProgress() {}
    override fun setAverageSpeedCameraProgress(progress: Int) {}

    fun updateUi(blackScreenDetection: BlackScreenDetection) {
        when (blackScreenDetection) {
            is BlackScreenDetection.InvalidDetection -> {
                // An invalid detection skips the base update entirely: the panel is emptied and
                // the driving-required message is shown.
                clearAlarm()
                showTripInfoWithMessage(context.getString(R.string.driving_required_info))
            }

            is BlackScreenDetection.RegularDetection -> {
                super.updateUi(blackScreenDetection.poiUiEvent)
                clearUpcomingSpeedLimitInfo()
                hideTripInfo()
            }

            is BlackScreenDetection.NoDetection -> {
                super.updateUi(blackScreenDetection.poiUiEvent)
                clearUpcomingSpeedLimitInfo()

                // While the event is within its post-alarm period, no message is written, and the
                // views are left as the base update set them.
                if (!blackScreenDetection.poiUiEvent.isWithinPostAlarmPeriod())
                    showTripInfoWithMessage(noDetectionMessage(blackScreenDetection.noDetectionMessage))
            }

            is BlackScreenDetection.NearestDetection -> {
                super.updateUi(blackScreenDetection.poiUiEvent)
                hideTripInfo()

                // During the post-alarm period, only the base update and hiding the trip info
                // happen, and showAlarm is not called again.
                if (!blackScreenDetection.poiUiEvent.isWithinPostAlarmPeriod()) {
                    // Speed-limit-change POIs get the upcoming-sign layout. Every other type
                    // clears the upcoming sign and shows the regular POI details, then both paths
                    // make the alarm visible.
                    if (blackScreenDetection.nearestPoiDetection.poi.type != PoiType.SPEED_LIMIT_CHANGE) {
                        clearUpcomingSpeedLimitInfo()
                        setInfoForNearestPoiDetection(blackScreenDetection.nearestPoiDetection)
                    } else {
                        setInfoForUpcomingSpeedLimit(
                            blackScreenDetection,
                            blackScreenDetection.poiUiEvent.isAdvisorySpeedLimitEnabled
                        )
                    }

                    showAlarm()
                }
            }

            else -> {}
        }
    }
}
