/*
 * Turns alarm display updates into message events for a car screen and publishes them on a
 * subject. The base alarm manager calls the setter overrides, which only store texts, the icon
 * resource and speed-limit state in mutable fields. showAlarm, hideSpeedLimit, clearAlarm and the
 * two distance-clearing calls then build one MessageEvent from those fields and emit it. updateUi
 * must run before any event is built with non-blank POI type text, because building it reads the
 * lateinit poiUiEvent. Icons are 44dp bitmaps that overlay a speed sign on a POI icon; the two
 * swap slots for an upcoming speed limit.
 */
package com.solnoria.auto.alarms

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.car.app.CarContext
import androidx.core.graphics.drawable.IconCompat

import com.solnoria.PoiUiEvent
import com.solnoria.R
import com.solnoria.ext.isReportable
import com.solnoria.ext.toMonochrome
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.logging.Logger
import com.solnoria.map.StyleHelper
import com.solnoria.map.alarm.BaseAlarmManager
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.speedingDetector.SpeedingDetection
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetection
import com.solnoria.ui.BitmapUtils
import com.solnoria.utility.DistanceViewModel

import io.reactivex.rxjava3.subjects.PublishSubject

class CarAlarmManager(
    private val context: CarContext,
    private val logger: Logger
) : BaseAlarmManager(context) {

    /**
     * Receives one event per generateAlarmEvent call; a PublishSubject delivers only to current
     * subscribers, so a later subscriber never sees earlier alarms.
     */
    val alarmSubject = PublishSubject.create<MessageEvent>()

    /**
     * Assigned only in updateUi and read without a guard in generateMessageEvent, so building a
     * message before the first updateUi throws UninitializedPropertyAccessException.
     */
    private lateinit var poiUiEvent: PoiUiEvent
    /**
     * Null means there is no active POI, which sends generateMessageEvent to its post-alarm branch
     * that uses the previous detection.
     */
    private var displayPoiDetection: PoiDetection? = null

    private var shouldUseMonochromeForPoiIcon: Boolean = false
    private var mIsShowingSpeedLimit = false
    /**
     * alarmIcon loads this resource only when it is positive, so zero means there is no POI icon.
     */
    private var mImageResource: Int = 0

    /**
     * The icon renderer checks this for the literal values "999" and "621" to pick the
     * unlimited-speed drawable instead of a drawn sign.
     */
    private var mSpeedLimitText = ""

    private var mRoadAndNameText = ""

    // Distance components
    private var mDistanceUnitText = ""
    private var mDistanceText = ""

    private var mPoiTypeText = ""

    private var mAverageSpeedText = ""
    private var mAverageSpeedUnitText = ""
    /**
     * Shown as the title's second line only while mAverageSpeedText is non-empty.
     */
    private var mAverageSpeedProgressText = ""

    /**
     * Rendered once in showSpeedLimit and reused by alarmIcon, so it reflects the detection, image
     * and speed text as they were at that call.
     */
    private var speedLimitIcon: Bitmap = StyleHelper.EMPTY_BITMAP
    /**
     * getDp multiplies by display density and truncates, so at density 2.5 this gives 110 px.
     */
    private val iconSize = getDp(44)
    /**
     * The main slot spans 40dp, inset 4dp from the top-left corner. The secondary slot covers the
     * top-left 20dp and is drawn after it, so it overlaps the main icon.
     */
    private val mainIconRect = Rect(getDp(4), getDp(4), getDp(44), getDp(44))
    private val secondaryIconRect = Rect(getDp(0), getDp(0), getDp(20), getDp(20))

    private val redColor = mContext.resources.getColor(R.color.colorRed_2, null)
    private val whiteColor = mContext.resources.getColor(R.color.colorWhite, null)
    private val blackColor = mContext.resources.getColor(R.color.colorBlack, null)
    private val greyColor = mContext.resources.getColor(R.color.colorGrey, null)

    private fun generateAlarmEvent() {
        // The text is trimmed first, so whitespace-only POI type text also produces ClearMessage.
        val event = if (mPoiTypeText.trim().isNotEmpty()) generateMessageEvent() else MessageEvent.ClearMessage
        alarmSubject.onNext(event)
    }

    override fun updateUi(poiUiEvent: PoiUiEvent) {
        // Both fields are stored before delegating, so any override the base class calls during
        // updateUi already sees the new detection.
        this.poiUiEvent = poiUiEvent
        displayPoiDetection = poiUiEvent.primaryBannerPoiDetection

        super.updateUi(poiUiEvent)
    }

    // --- Visibility Control -------------------------------------------

    override fun hideAverageSpeedCameraProgress() = Unit

    override fun clearDistanceText() {
        mDistanceText = ""
        generateAlarmEvent()
    }

    override fun clearDistanceUnitText() {
        mDistanceUnitText = ""
        generateAlarmEvent()
    }

    /**
     * Renders the icon but emits nothing; the new icon reaches subscribers with the next emitting
     * call, such as showAlarm.
     */
    override fun showSpeedLimit(showSpeedingBadge: Boolean, isAdvisory: Boolean) {
        mIsShowingSpeedLimit = true
        speedLimitIcon = renderIconForPoiTypeAndSpeedLimit(isAdvisory)
    }

    override fun hideSpeedLimit() {
        mIsShowingSpeedLimit = false
        generateAlarmEvent()
    }

    /**
     * Blanking the POI type text makes generateAlarmEvent emit ClearMessage. The speed-limit
     * state, image resource and progress text are left unchanged.
     */
    override fun clearAlarm() {
        mPoiTypeText = ""

        mAverageSpeedText = ""
        mAverageSpeedUnitText = ""

        mDistanceText = ""
        mDistanceUnitText = ""

        generateAlarmEvent()
    }

    override fun showAlarm() {
        generateAlarmEvent()
    }

    // --- Data Binding -------------------------------------------

    override fun setPoiEventImageResource(imageResource: Int, shouldShowAsTonedDown: Boolean) {
        // Read by loadDrawable each time an icon is rendered, not when it is set.
        shouldUseMonochromeForPoiIcon = shouldShowAsTonedDown
        mImageResource = imageResource
    }

    /**
     * None of the setters emit; their values appear with the next emitting call.
     */
    override fun setSpeedLimitText(speedLimit: String) {
        mSpeedLimitText = speedLimit
    }

    override fun setRoadText(roadName: String) {
        mRoadAndNameText = roadName
    }

    override fun setDistanceText(distance: String) {
        // Distance and average speed are mutually exclusive: each setter blanks the other's text,
        // because alarmTitle picks the average-speed layout whenever mAverageSpeedText is
        // non-empty.
        mAverageSpeedText = ""
        mDistanceText = distance
    }

    override fun setDistanceUnitText(distanceUnitText: String) {
        mAverageSpeedUnitText = ""
        mDistanceUnitText = distanceUnitText
    }

    override fun setPoiTypeText(poiTypeText: String) {
        mPoiTypeText = poiTypeText
    }

    override fun setAverageSpeedText(speed: String) {
        mDistanceText = ""
        mAverageSpeedText = speed
    }

    override fun setAverageSpeedUnitText(speedUnitText: String, speedUnitTextSingleLine: String) {
        mDistanceUnitText = ""
        // Keeps the single-line variant, since the title puts the unit on the same line as the
        // speed.
        mAverageSpeedUnitText = speedUnitTextSingleLine
    }

    override fun setAverageSpeedCameraProgress(progress: Int) {
        val distanceViewModel = DistanceViewModel(mContext, progress.toDouble())
        val numberText = distanceViewModel.getAverageSpeedCameraDistanceLeftString()
        val unitText = distanceViewModel.getShortDistanceUnitStringWithoutMeters()

        // An empty number string selects the less-than-one-unit format, which takes only the unit;
        // otherwise both the number and the unit fill the format.
        mAverageSpeedProgressText = when (numberText) {
            "" -> {
                val format = context.getString(R.string.average_speed_distance_less_than_1_unit_left)
                java.lang.String.format(format, unitText)
            }
            else -> {
                val format = context.getString(R.string.average_speed_distance_left)
                java.lang.String.format(format, numberText, unitText)
            }
        }
    }

    private fun getDp(dp: Int): Int {
        return dotPointsToPixels(dp)
    }

    private fun dotPointsToPixels(dp: Int): Int {
        return dotPointsToFloatingPixels(dp).toInt()
    }

    private fun dotPointsToFloatingPixels(dp: Int): Float {
        return mContext.resources.displayMetrics.density * dp
    }

    private fun isConfirmable(poiDetection: PoiDetection?): Boolean {
        // Null is never confirmable. Otherwise the type must be reportable and the distance
        // strictly under 300 m, so 299.9 m qualifies and 300 m does not.
        return if (poiDetection == null) false
        else poiDetection.poi.type.isReportable && poiDetection.distanceMeters < 300
    }

    private fun createMessageEvent(icon: IconCompat, title: String, text: String, poi: Poi, isConfirmable: Boolean, isPostConfirmable: Boolean, confirmDuration: Long): MessageEvent {
        return MessageEvent.Message(icon, title, text, AlertInfo(poi, isConfirmable, isPostConfirmable, confirmDuration))
    }

    private fun alarmTitle(): String {
        return if (mAverageSpeedText.isNotEmpty()) {
            "$mAverageSpeedText $mAverageSpeedUnitText\n$mAverageSpeedProgressText"
        } else {
            "$mDistanceText $mDistanceUnitText"
        }
    }

    /**
     * With an active POI, this builds a Message whose isConfirmable comes from isConfirmable and
     * whose isPostConfirmable is false. Without one, it emits DoNothingMessage unless all of these
     * hold: the post-alarm period is still running, post-alarm confirmation is allowed, a previous
     * POI exists, and the previous detection is neither speeding nor upcoming speed limit. In that
     * case it builds a post-confirmable Message about the previous POI, using the current texts.
     */
    private fun generateMessageEvent(): MessageEvent {
        val poi = displayPoiDetection?.poi
        val previousPoi = poiUiEvent.previousDetection?.poiDetection?.poi

        return if (poi == null) {
            when {
                !poiUiEvent.isWithinPostAlarmPeriod() ||
                !poiUiEvent.isPostAlarmConfirmable() ||
                previousPoi == null ||
                poiUiEvent.previousDetection?.poiDetection is SpeedingDetection ||
                poiUiEvent.previousDetection?.poiDetection is UpcomingSpeedLimitDetection
                -> MessageEvent.DoNothingMessage
                else -> createMessageEvent(alarmIcon(), alarmTitle(), mPoiTypeText, previousPoi!!, false, true, poiUiEvent.confirmDurationInMillis)
            }
        } else {
            if (isConfirmable(displayPoiDetection)) {
                createMessageEvent(alarmIcon(), alarmTitle(), mPoiTypeText, poi, true, false, poiUiEvent.confirmDurationInMillis)
            } else {
                createMessageEvent(alarmIcon(), alarmTitle(), mPoiTypeText, poi, false, false, poiUiEvent.confirmDurationInMillis)
            }
        }
    }

    // --- Icon Rendering Helpers -------------------------------------------

    private fun loadDrawable(context: Context, drawableRes: Int): Drawable? {
        val originalDrawable = AppCompatResources.getDrawable(context, drawableRes)
        return if (shouldUseMonochromeForPoiIcon) {
            // Drawables loaded from one resource share state; mutate gives this one its own state,
            // so the monochrome change does not alter other users of the resource.
            originalDrawable?.mutate()?.toMonochrome()
        } else {
            originalDrawable
        }
    }

    private fun renderIconForPoiTypeAndSpeedLimit(isAdvisory: Boolean): Bitmap {

        // These locals shadow the fields and only size the two bitmaps; renderAggregatedIcon still
        // places bitmaps with the field rects. For an upcoming speed limit, the sign is therefore
        // rendered 40dp wide and the POI icon at 20dp.
        var mainIconRect = mainIconRect
        var secondaryIconRect = secondaryIconRect

        // Grey replaces red only for upcoming speed limits, and only in the renderSpeedSign calls;
        // the advisory widget sign is not given this colour.
        var circleColor = redColor

        if (displayPoiDetection is UpcomingSpeedLimitDetection) {
            circleColor = greyColor
            val tempIconRect = mainIconRect
            mainIconRect = secondaryIconRect
            secondaryIconRect = tempIconRect
        }

        // Render the speed sign
        val secondaryIconBitmap = when ("999" == mSpeedLimitText || "621" == mSpeedLimitText) {
            true -> {
                // The drawable is scaled to a square of the slot height. If it cannot be loaded, a
                // regular drawn sign is used instead.
                AppCompatResources.getDrawable(context, R.drawable.unlimited_speed)
                    ?.toBitmap(secondaryIconRect.height(), secondaryIconRect.height())
                    ?: BitmapUtils.renderSpeedSign(mSpeedLimitText, secondaryIconRect.width(), blackColor, circleColor, whiteColor, mContext)
            }
            else -> {
                if (isAdvisory) BitmapUtils.renderWidgetSpeedSign(logger, isAdvisory, mSpeedLimitText, secondaryIconRect.width(), context)
                else BitmapUtils.renderSpeedSign(mSpeedLimitText, secondaryIconRect.width(), blackColor, circleColor, whiteColor, mContext)
            }
        }

        // Render POI icon
        val mainIconBitmap = loadDrawable(mContext, mImageResource)?.toBitmap(mainIconRect.width(), mainIconRect.height()) ?: StyleHelper.EMPTY_BITMAP

        // An upcoming speed limit puts the speed sign in the main slot
        if (displayPoiDetection is UpcomingSpeedLimitDetection) {
            // The arguments are swapped here so the 40dp sign fills the large main slot and the
            // POI icon sits in the corner.
            return renderAggregatedIcon(secondaryIconBitmap, mainIconBitmap)
        }

        return renderAggregatedIcon(mainIconBitmap, secondaryIconBitmap)
    }

    private fun renderAggregatedIcon(mainBitmap: Bitmap, secondaryBitmap: Bitmap): Bitmap {
        // A new ARGB_8888 bitmap starts fully transparent, so any area outside the two rects stays
        // clear.
        val aggregatedBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(aggregatedBitmap)

        canvas.drawBitmap(mainBitmap, null, mainIconRect, null)
        canvas.drawBitmap(secondaryBitmap, null, secondaryIconRect, null)

        return aggregatedBitmap
    }

    private fun alarmIcon(): IconCompat {

        // If the speed limit is shown, use it over the POI
        return if (mIsShowingSpeedLimit) {
            // The cached speed-limit icon takes precedence over a plain POI icon. A plain POI icon
            // fills the full 44dp instead of the 40dp main slot.
            IconCompat.createWithBitmap(speedLimitIcon)
        } else if (mImageResource > 0) {
            val primaryIconBitmap = loadDrawable(mContext, mImageResource)?.toBitmap(iconSize, iconSize) ?: StyleHelper.EMPTY_BITMAP
            IconCompat.createWithBitmap(primaryIconBitmap)
        } else {
            // There is no icon to show
            EMPTY_ICON
        }
    }

    /**
     * ClearMessage is emitted when the POI type text is blank. DoNothingMessage is emitted when
     * there is no current POI and no post-alarm prompt applies.
     */
    sealed class MessageEvent {
        data class Message(val icon: IconCompat, val title: String, val text: String, val alertInfo: AlertInfo) : MessageEvent()

        data object DoNothingMessage : MessageEvent()

        data object ClearMessage : MessageEvent()
    }

    /**
     * isConfirmable and isPostConfirmable are never both true: a current POI sets only the first,
     * a previous POI only the second.
     */
    data class AlertInfo(val poi: Poi, val isConfirmable: Boolean, val isPostConfirmable: Boolean, val confirmDuration: Long)

    companion object {
        // Empty icon
        private val EMPTY_ICON = IconCompat.createWithBitmap(StyleHelper.EMPTY_BITMAP)
    }
}
