/*
 * Turns the alarm calls from BaseAlarmManager into MessageEvent values pushed through
 * alarmSubject, keeping the latest distance, average-speed, POI text and icon state in mutable
 * fields. The setters only store values, while showAlarm, clearAlarm, clearDistanceText,
 * clearDistanceUnitText and hideSpeedLimit emit an event built from whatever is stored at that
 * moment, so values must be set before those calls. Showing a speed limit composes a single bitmap
 * of the POI icon and a rendered speed sign, which reads poiUiEvent, so updateUi must run first.
 */
package com.solnoria.map.alarm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.IconCompat

import com.solnoria.PoiUiEvent
import com.solnoria.R
import com.solnoria.auto.StyleHelper
import com.solnoria.ext.toMonochrome
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetection
import com.solnoria.ui.BitmapUtils

import io.reactivex.rxjava3.subjects.PublishSubject

class CarAlarmManager(context: Context) : BaseAlarmManager(context) {
    private var mImageResource = 0
    private lateinit var poiUiEvent: PoiUiEvent
    private var mIsShowingSpeedLimit = false
    private var mShowAlarm = false
    private var shouldUseMonochromeForPoiIcon = false
    private var mSpeedLimitText = ""
    private var mRoadAndNameText = ""
    private var mDistanceUnitText = ""
    private var mDistanceText = ""
    private var mPoiTypeText = ""
    /**
     * A PublishSubject replays nothing, so a subscriber sees only events emitted after it
     * subscribes.
     */
    val alarmSubject: PublishSubject<MessageEvent> = PublishSubject.create()
    private var mAverageSpeedText = ""
    private var mAverageSpeedUnitText = ""
    /**
     * Pixel size from getDp, truncated: 44 dp at density 2.75 gives 121 px.
     */
    private val iconSize = getDp(44)

    private var speedLimitIcon: Bitmap = StyleHelper.EMPTY_BITMAP
    /**
     * Main icon fills an area inset 4 dp from the top-left, and the secondary rect overlaps its
     * top-left corner at 20 dp square.
     */
    private val mainIconRect = Rect(getDp(4), getDp(4), getDp(44), getDp(44))
    private val secondaryIconRect = Rect(getDp(0), getDp(0), getDp(20), getDp(20))
    private val redColor = ResourcesCompat.getColor(mContext.resources, R.color.colorRed_2, null)
    private val whiteColor = ResourcesCompat.getColor(mContext.resources, R.color.colorWhite, null)
    private val blackColor = ResourcesCompat.getColor(mContext.resources, R.color.colorBlack, null)
    private val greyColor = ResourcesCompat.getColor(mContext.resources, R.color.colorGrey, null)

    /**
     * Stores a new speed-limit bitmap through the one-argument overload but emits no event.
     */
    override fun showSpeedLimit(showSpeedingBadge: Boolean, isAdvisory: Boolean) {
        showSpeedLimit(showSpeedingBadge)
    }

    override fun updateUi(poiUiEvent: PoiUiEvent) {
        // Stored before delegating because renderIconForPoiTypeAndSpeedLimit reads its detection;
        // rendering before the first updateUi throws UninitializedPropertyAccessException.
        this.poiUiEvent = poiUiEvent
        super.updateUi(poiUiEvent)
    }

    /**
     * Average speed wins when set, so "62" and "km/h" give "62 km/h"; otherwise distance such as
     * "300 m"; with both cleared the title is a single space.
     */
    private fun alarmTitle(): String {
        return if (mAverageSpeedText.isNotEmpty()) {
            "$mAverageSpeedText $mAverageSpeedUnitText"
        } else {
            "$mDistanceText $mDistanceUnitText"
        }
    }

    private fun alarmIcon(): IconCompat {
        // Priority is the composed speed-limit bitmap, then the POI drawable scaled to iconSize,
        // then EMPTY_ICON; resource id 0 means no image.
        return when {
            mIsShowingSpeedLimit -> IconCompat.createWithBitmap(speedLimitIcon)
            mImageResource > 0 ->{
            IconCompat.createWithBitmap(
                loadDrawable(mContext, mImageResource)?.toBitmap(iconSize, iconSize)
                    ?: StyleHelper.EMPTY_BITMAP
            )}
            else -> EMPTY_ICON
        }
    }

    private fun generateAlarmEvent() {
        val event = when {
            mShowAlarm -> MessageEvent.Message(
                alarmIcon(),
                alarmTitle(),
                mPoiTypeText
            )
            else -> MessageEvent.ClearMessage
        }
        // Emitted synchronously on the calling thread.
        alarmSubject.onNext(event)
    }

    override fun showAlarm() {
        mShowAlarm = true
        generateAlarmEvent()
    }

    /**
     * Leaves mIsShowingSpeedLimit, mImageResource and the speed-limit text in place, so a later
     * showAlarm reuses them.
     */
    override fun clearAlarm() {
        mShowAlarm = false
        mPoiTypeText = ""
        mAverageSpeedText = ""
        mAverageSpeedUnitText = ""
        mDistanceText = ""
        mDistanceUnitText = ""
        generateAlarmEvent()
    }

    fun clearPoiBannerForAlert() {
        clearAlarm()
    }

    override fun clearDistanceText() {
        mDistanceText = ""
        generateAlarmEvent()
    }

    override fun clearDistanceUnitText() {
        mDistanceUnitText = ""
        generateAlarmEvent()
    }

    override fun hideSpeedLimit() {
        mIsShowingSpeedLimit = false
        generateAlarmEvent()
    }

    /**
     * Distance and average-speed values exclude each other, so setting one clears the other and
     * alarmTitle picks the right pair.
     */
    override fun setDistanceText(distance: String) {
        mAverageSpeedText = ""
        mDistanceText = distance
    }

    override fun setDistanceUnitText(distanceUnitText: String) {
        mAverageSpeedUnitText = ""
        mDistanceUnitText = distanceUnitText
    }

    override fun setAverageSpeedText(speed: String) {
        mDistanceText = ""
        mAverageSpeedText = speed
    }

    override fun setAverageSpeedUnitText(speedUnitText: String, speedUnitTextSingleLine: String) {
        mDistanceUnitText = ""
        // Only the single-line unit text is kept for the title.
        mAverageSpeedUnitText = speedUnitTextSingleLine
    }

    override fun setPoiEventImageResource(imageResource: Int, shouldShowAsTonedDown: Boolean) {
        // Read later in loadDrawable, whenever an icon is built.
        shouldUseMonochromeForPoiIcon = shouldShowAsTonedDown
        mImageResource = imageResource
    }

    override fun setPoiTypeText(poiTypeText: String) {
        mPoiTypeText = poiTypeText
    }

    override fun setRoadText(roadName: String) {
        mRoadAndNameText = roadName
    }

    override fun setSpeedLimitText(speedLimit: String) {
        mSpeedLimitText = speedLimit
    }

    protected fun showSpeedLimit(showSpeedingAlertBadge: Boolean) {
        mIsShowingSpeedLimit = true
        // Rendered once here, so later changes to the speed-limit text or image show only after
        // showSpeedLimit runs again.
        speedLimitIcon = renderIconForPoiTypeAndSpeedLimit()
    }

    private fun renderIconForPoiTypeAndSpeedLimit(): Bitmap {
        var secondaryIconRect: Rect = this.secondaryIconRect
        var mainIconRect: Rect = this.mainIconRect
        var secondaryIconColor = redColor
        // For an upcoming speed limit the rects swap: the grey-ringed sign takes the large area
        // and the POI icon shrinks to the corner.
        if (poiUiEvent.poiDetection is UpcomingSpeedLimitDetection) {
            secondaryIconRect = this.mainIconRect
            mainIconRect = this.secondaryIconRect
            secondaryIconColor = greyColor
        }

        val secondaryIcon = BitmapUtils.renderSpeedSign(
            mSpeedLimitText,
            secondaryIconRect.width(),
            blackColor,
            secondaryIconColor,
            whiteColor, mContext
        )

        val mainIcon =
            mImageResource.takeIf { it > 0 }?.let { loadDrawable(mContext, it) }?.toBitmap(mainIconRect.width(), mainIconRect.height())
                ?: StyleHelper.EMPTY_BITMAP

        // renderAggregatedIcon draws its first argument into mainIconRect, so this order matches
        // the rect swap above.
        return if (poiUiEvent.poiDetection is UpcomingSpeedLimitDetection) {
            renderAggregatedIcon(secondaryIcon, mainIcon)
        } else {
            renderAggregatedIcon(mainIcon, secondaryIcon)
        }
    }

    private fun renderAggregatedIcon(mainIcon: Bitmap, secondaryIcon: Bitmap): Bitmap {
        // Starts transparent; the secondary icon is drawn second so it overlays the main icon's
        // corner.
        val bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(mainIcon, null, mainIconRect, null)
        canvas.drawBitmap(secondaryIcon, null, secondaryIconRect, null)
        return bitmap
    }

    private fun loadDrawable(context: Context, drawableRes: Int): Drawable? {
        val drawable: Drawable? = AppCompatResources.getDrawable(context, drawableRes)

        return if (shouldUseMonochromeForPoiIcon) {
            // mutate gives this drawable its own state, so changing it does not affect other
            // drawables loaded from the same resource.
            drawable?.mutate()?.toMonochrome()
        } else {
            drawable
        }
    }

    private fun getDp(dp: Int): Int {
        return dotPointsToPixels(dp)
    }

    private fun dotPointsToFloatingPixels(value: Int): Float {
        // Converts dp to pixels by display density; dotPointsToPixels truncates, so 20 dp at 2.625
        // gives 52.5 and then 52.
        return value * mContext.resources.displayMetrics.density
    }

    private fun dotPointsToPixels(value: Int): Int {
        return dotPointsToFloatingPixels(value).toInt()
    }

    /**
     * Car message events carry no progress, so this is ignored.
     */
    override fun setAverageSpeedCameraProgress(progress: Int) {
        // Do nothing.
    }

    override fun hideAverageSpeedCameraProgress() {
        // No-op.
    }

    /**
     * Message replaces the shown alarm with icon, title and text, and ClearMessage removes it.
     */
    sealed class MessageEvent {
        data class Message(val icon: IconCompat, val title: String, val text: String) :
            MessageEvent()

        object ClearMessage : MessageEvent()
    }

    companion object {
        /**
         * Shared transparent icon used when no image resource is set.
         */
        val EMPTY_ICON: IconCompat = IconCompat.createWithBitmap(StyleHelper.EMPTY_BITMAP)
    }
}
