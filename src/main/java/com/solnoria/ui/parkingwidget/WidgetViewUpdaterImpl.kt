/*
 * Turns a ParkingWidgetState into RemoteViews for two home screen widget sizes and pushes them to
 * every placed instance of each. Each update first builds fresh small and medium views set to a
 * common baseline. The state branch then changes visibility, texts, icons and click targets on top
 * of that baseline, and finally both views go to the AppWidgetManager. Fixed labels are drawn into
 * bitmaps with a bundled font and shown through ImageViews. Clicks lead to one of three places: a
 * broadcast handled by WidgetClickHandler, a deep link into ActivityMain, or the start destination
 * of the navigation graph held by the injected IntentUtils.
 */
package com.solnoria.ui.parkingwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.DimenRes
import androidx.annotation.IdRes

import com.solnoria.IntentUtils
import com.solnoria.R
import com.solnoria.ui.main.ActivityMain

import org.koin.core.component.inject
import androidx.navigation.NavDeepLinkBuilder
import org.koin.core.component.KoinComponent
import androidx.core.os.bundleOf

/**
 * This class is responsible for receiving widget state representations (according to the current parking
 * state and whether the user is logged in) and updating the home screen widgets according to the state.
 */
class WidgetViewUpdaterImpl(
    private val appWidgetManager: AppWidgetManager,
    private val context: Context,
    private val componentNameSmall: ComponentName,
    private val componentNameMedium: ComponentName,
) : WidgetViewUpdater, KoinComponent {

    /**
     * Owner package for every RemoteViews built here; the layout ids passed with it are resolved
     * from this package.
     */
    private val packageName: String = context.packageName

    /**
     * Resolved lazily from Koin on first access, which in this class happens only inside
     * setOnClickLogin.
     */
    private val intentUtil: IntentUtils by inject()

    /**
     * Renders the given text with the widget font into a bitmap.
     */
    private fun createBitmapFromText(text: String, textViewWidth: Float, textViewTextSize: Float): Bitmap {
        // The layout width is the caller's pixel dimension truncated to Int, and lines wrap at
        // that width. The bitmap is therefore exactly that wide and as tall as the wrapped lines:
        // a width of 180.7 gives a 180-pixel-wide bitmap, and two wrapped lines give twice the
        // line height.
        val textPaint = createTextPaint(textViewTextSize)
        // Both branches build the same layout, with no extra line spacing (add 0, multiplier 1.0)
        // and start alignment. API 28 and up use the builder; older versions use the deprecated
        // constructor, whose last argument turns off font padding.
        val staticLayout: Layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DynamicLayout.Builder
                .obtain(text, textPaint, textViewWidth.toInt())
                .setLineSpacing(0F, 1.0F)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build()
        } else {
            @Suppress("DEPRECATION")
            DynamicLayout(
                text,
                textPaint,
                textViewWidth.toInt(),
                Layout.Alignment.ALIGN_NORMAL,
                1.0F,
                0.0F,
                false,
            )
        }

        // The bitmap carries the system display density, and ARGB_8888 starts fully transparent,
        // so only the white glyphs show on the widget background.
        val bitmap: Bitmap = Bitmap.createBitmap(
            Resources.getSystem().displayMetrics,
            staticLayout.width,
            staticLayout.height,
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        staticLayout.draw(canvas)
        return bitmap
    }

    /**
     * If the font asset cannot be loaded, any exception is swallowed and the paint gets a null
     * typeface. The text then falls back to the default font instead of failing the widget update.
     */
    private fun createTextPaint(textSize: Float): TextPaint {
        val typeface = try {
            context.assets.let { assetManager ->
                Typeface.createFromAsset(assetManager, "fonts/lausanne_300.otf")
            }
        } catch (e: Exception) {
            null
        }
        // White, antialiased text at the requested pixel size; the colour is fixed, so the
        // rendered labels look the same in every state.
        return TextPaint().apply {
            this.typeface = typeface
            isAntiAlias = true
            this.textSize = textSize
            color = Color.WHITE
        }
    }

    /**
     * getDimension returns the dimension already converted to pixels for the current density, as a
     * float that may have a fraction.
     */
    private fun getDimenValue(@DimenRes dimenResID: Int): Float {
        return context.resources.getDimension(dimenResID)
    }

    /**
     * Builds the medium baseline shared by every state: the normal P sign, the parked-at label,
     * empty time text, a time-remaining block that is GONE and takes no space, the grey bell, and
     * a button row that is laid out but INVISIBLE. Every duration button gets its outline, label
     * and broadcast click. The not-logged-in bitmap and its login clicks are set up here too, but
     * its container stays INVISIBLE until the Ineligible branch shows it.
     */
    private fun newResetMediumRemoteView(): RemoteViews {
        val remoteViews = RemoteViews(packageName, R.layout.parking_widget_medium)
        remoteViews.apply {
            setImageViewResource(R.id.iv_widget_parking_sign, R.drawable.parking_widget_p)
            setViewVisibility(R.id.iv_widget_parked_at, View.VISIBLE)
            setParkedAtViewText(this, R.dimen.widget_medium_parked_at_width)
            setViewVisibility(R.id.ll_widget_parking_time_container, View.VISIBLE)
            setTextViewText(R.id.tv_widget_parking_time, null)
            setViewVisibility(R.id.ll_widget_time_remaining_container, View.GONE)
            setTextColor(R.id.tv_widget_time_remaining, context.getColor(R.color.colorGrey_4))
            setImageViewResource(R.id.iv_widget_clock, R.drawable.ic_widget_bell)
            setTextViewText(R.id.tv_widget_time_remaining, null)
            setViewVisibility(R.id.ll_widget_button_row_container, View.INVISIBLE)
            setImageViewResource(R.id.btn_widget_30m, R.drawable.widget_button_outline)
            // Each label is the span length plus a localized unit. The half-hour entry uses whole
            // minutes and the others use whole hours; both conversions truncate, so a 90-minute
            // span would read 1.
            val halfHour = ParkingTimeSpan.HALF_HOUR
            setTextViewText(
                R.id.btn_widget_30m_label,
                "${halfHour.duration.toMinutes()} ${context.getString(R.string.minute_abbreviation)}",
            )
            setClickWithAction(this, halfHour.action, R.id.btn_widget_30m)
            setImageViewResource(R.id.btn_widget_1h, R.drawable.widget_button_outline)
            val oneHour = ParkingTimeSpan.ONE_HOUR
            setTextViewText(
                R.id.btn_widget_1h_label,
                "${oneHour.duration.toHours()} ${context.getString(R.string.hour_abbreviation)}",
            )
            setClickWithAction(this, oneHour.action, R.id.btn_widget_1h)
            setImageViewResource(R.id.btn_widget_2h, R.drawable.widget_button_outline)
            val twoHours = ParkingTimeSpan.TWO_HOURS
            setTextViewText(
                R.id.btn_widget_2h_label,
                "${twoHours.duration.toHours()} ${context.getString(R.string.hour_abbreviation)}",
            )
            setClickWithAction(this, twoHours.action, R.id.btn_widget_2h)
            setImageViewResource(R.id.btn_widget_3h, R.drawable.widget_button_outline)
            val threeHours = ParkingTimeSpan.THREE_HOURS
            setTextViewText(
                R.id.btn_widget_3h_label,
                "${threeHours.duration.toHours()} ${context.getString(R.string.hour_abbreviation)}",
            )
            setClickWithAction(this, threeHours.action, R.id.btn_widget_3h)
            setImageViewResource(R.id.btn_widget_4h, R.drawable.widget_button_outline)
            val fourHours = ParkingTimeSpan.FOUR_HOURS
            setTextViewText(
                R.id.btn_widget_4h_label,
                "${fourHours.duration.toHours()} ${context.getString(R.string.hour_abbreviation)}",
            )
            setClickWithAction(this, fourHours.action, R.id.btn_widget_4h)
            setViewVisibility(R.id.ll_widget_ineligible_notice_container, View.INVISIBLE)
            setEligibilityViewText(this, R.dimen.widget_medium_eligibility_notice_width)
        }
        return remoteViews
    }

    /**
     * Small baseline: it has no button row, and the time-remaining block is INVISIBLE rather than
     * GONE, so it keeps its place in the layout. Unlike the medium builder, this one does not
     * render the eligibility bitmap; only the Ineligible branch draws it.
     */
    private fun newResetSmallRemoteView(): RemoteViews {
        val remoteViews = RemoteViews(packageName, R.layout.parking_widget_small)
        remoteViews.apply {
            setImageViewResource(R.id.iv_widget_parking_sign, R.drawable.parking_widget_p)
            setTextViewText(R.id.tv_widget_parking_time, null)
            setTextViewText(R.id.tv_widget_time_remaining, null)
            setImageViewResource(R.id.iv_widget_clock, R.drawable.ic_widget_bell)
            setViewVisibility(R.id.ll_widget_time_remaining_container, View.INVISIBLE)
            setViewVisibility(R.id.ll_widget_parking_time_container, View.VISIBLE)
            setParkedAtViewText(this, R.dimen.widget_small_parked_at_width)
            setViewVisibility(R.id.iv_widget_parked_at, View.VISIBLE)
            setViewVisibility(R.id.iv_widget_eligibility_notice, View.INVISIBLE)
        }
        return remoteViews
    }

    /**
     * The Intent targets WidgetClickHandler and differs per button only by its action.
     * PendingIntent matching compares the action, so buttons that share the default request code
     * still get separate PendingIntents. FLAG_IMMUTABLE stops the host from altering the intent's
     * contents.
     */
    private fun setClickWithAction(
        remoteViews: RemoteViews,
        action: String,
        @IdRes viewId: Int,
        pendingIntentRequestCode: Int = INTENT_ID_FOR_PARKING_DURATION,
    ) {
        val intent = Intent(context, WidgetClickHandler::class.java).apply {
            this.action = action
        }
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            pendingIntentRequestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE,
        )
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent)
    }

    /**
     * Renders the not-logged-in string at the given width into the notice image. It then asks for
     * login clicks on both the container and the image; those clicks are attached only when
     * setOnClickLogin finds a usable graph.
     */
    private fun setEligibilityViewText(remoteViews: RemoteViews, @DimenRes widthDimenID: Int) {
        val textViewWidth: Float = getDimenValue(widthDimenID)
        val textViewTextSize: Float = getDimenValue(R.dimen.widget_eligibility_text_size)
        val bitmap: Bitmap = createBitmapFromText(
            text = context.getString(R.string.not_logged_in),
            textViewWidth = textViewWidth,
            textViewTextSize = textViewTextSize,
        )
        remoteViews.setImageViewBitmap(R.id.iv_widget_eligibility_notice, bitmap)

        setOnClickLogin(remoteViews, R.id.ll_widget_ineligible_notice_container)
        setOnClickLogin(remoteViews, R.id.iv_widget_eligibility_notice)
    }

    /**
     * Clicking opens ActivityMain on the main_flow graph at main_flow_navigation, passing
     * MAP=FIND_CAR as the destination arguments.
     */
    private fun setOnClickAppAction(remoteViews: RemoteViews, @IdRes layoutID: Int) {
        val pendingIntent = run {
            NavDeepLinkBuilder(context).apply {
                setComponentName(ComponentName(context, ActivityMain::class.java))
                setGraph(R.navigation.main_flow)
                setDestination(R.id.main_flow_navigation)
                setArguments(
                    bundleOf("MAP" to "FIND_CAR"),
                )
            }.createPendingIntent()
        }
        remoteViews.setOnClickPendingIntent(layoutID, pendingIntent)
    }

    /**
     * Attaches a click only when IntentUtils holds a graph whose start destination resolves to a
     * node in that graph. Otherwise the view gets no login click and no error is raised. The
     * pending intent opens that start destination in the component that IntentUtils names.
     */
    private fun setOnClickLogin(remoteViews: RemoteViews, viewId: Int) {
        if (intentUtil.activityLaunchNavigationGraph != null) {
            if (intentUtil.activityLaunchNavigationGraph!!.let { it.findNode(it.startDestinationId) } != null) {
                val pendingIntent = run {
                    NavDeepLinkBuilder(context).apply {
                        setComponentName(intentUtil.activityLaunchNotificationComponentName)
                        setGraph(intentUtil.activityLaunchNavigationGraph!!)
                        setDestination(intentUtil.activityLaunchNavigationGraph!!.startDestinationId)
                    }.createPendingIntent()
                }
                remoteViews.setOnClickPendingIntent(viewId, pendingIntent)
            }
        }
    }

    /**
     * Same bitmap rendering as the eligibility notice, but with the parked-at string and its own
     * text size, and no click is attached.
     */
    private fun setParkedAtViewText(remoteViews: RemoteViews, @DimenRes widthDimenID: Int) {
        val textViewWidth = getDimenValue(widthDimenID)
        val textViewTextSize: Float = getDimenValue(R.dimen.widget_parked_at_text_size)
        val bitmap: Bitmap = createBitmapFromText(
            text = context.getString(R.string.parked_at),
            textViewWidth = textViewWidth,
            textViewTextSize = textViewTextSize,
        )
        remoteViews.setImageViewBitmap(R.id.iv_widget_parked_at, bitmap)
    }

    /**
     * A null view skips that widget size. A single RemoteViews instance is sent to every placed
     * widget of that provider, so all instances of one size show the same content. With none
     * placed, the id array is empty.
     */
    private fun updateAllActiveWidgets(
        smallRemoteView: RemoteViews?,
        mediumRemoteView: RemoteViews?,
    ) {
        // update all the active small widgets
        smallRemoteView?.let {
            val widgetIds = appWidgetManager.getAppWidgetIds(componentNameSmall)
            appWidgetManager.updateAppWidget(widgetIds, it)
        }

        // update all the active medium widgets
        mediumRemoteView?.let {
            val widgetIds = appWidgetManager.getAppWidgetIds(componentNameMedium)
            appWidgetManager.updateAppWidget(widgetIds, it)
        }
    }

    /**
     * The reset builders must run first. updateAppWidget replaces a widget's whole view, so
     * anything not set on the fresh views disappears, and anything an earlier state changed is
     * undone by the baseline.
     */
    override fun updateWidgetsWithState(parkingWidgetState: ParkingWidgetState) {

        val smallRemoteViews = newResetSmallRemoteView()
        val mediumRemoteViews = newResetMediumRemoteView()

        when (parkingWidgetState) {
            // Not logged in: the button row, parking time and parked-at label are hidden, the sign
            // turns grey, and the title opens login. The small view renders its notice bitmap
            // here, at the small width, and makes it visible.
            ParkingWidgetState.Ineligible -> {
                mediumRemoteViews.apply {
                    setViewVisibility(R.id.ll_widget_ineligible_notice_container, View.VISIBLE)
                    setImageViewResource(R.id.iv_widget_parking_sign, R.drawable.parking_widget_p_grey)
                    setViewVisibility(R.id.ll_widget_button_row_container, View.INVISIBLE)
                    setViewVisibility(R.id.ll_widget_parking_time_container, View.INVISIBLE)
                    setViewVisibility(R.id.iv_widget_parked_at, View.INVISIBLE)
                    setOnClickLogin(this, R.id.ll_widget_title_container)
                }
                smallRemoteViews.apply {
                    setViewVisibility(R.id.iv_widget_eligibility_notice, View.VISIBLE)
                    setEligibilityViewText(this, R.dimen.widget_small_eligibility_notice_width)
                    setImageViewResource(R.id.iv_widget_parking_sign, R.drawable.parking_widget_p_grey)
                    setViewVisibility(R.id.ll_widget_time_remaining_container, View.INVISIBLE)
                    setViewVisibility(R.id.iv_widget_parked_at, View.INVISIBLE)
                    setViewVisibility(R.id.ll_widget_parking_time_container, View.INVISIBLE)
                    setOnClickLogin(this, R.id.ll_widget_title_container)
                }
            }
            is ParkingWidgetState.Eligible.Parked -> {
                smallRemoteViews.apply {
                    setTextViewText(R.id.tv_widget_parking_time, parkingWidgetState.parkingViewModel.formattedParkingTime)
                    setOnClickAppAction(this, R.id.ll_widget_title_container)
                }
                mediumRemoteViews.apply {
                    setTextViewText(R.id.tv_widget_parking_time, parkingWidgetState.parkingViewModel.formattedParkingTime)
                    setViewVisibility(R.id.ll_widget_button_row_container, View.VISIBLE)
                    ParkingTimeSpan.entries.forEach { parkingPeriod ->
                        setImageViewResource(
                            parkingPeriod.btnViewID,
                            parkingWidgetState.parkingViewModel.getResourceForButton(parkingPeriod),
                        )
                    }
                    setOnClickAppAction(this, R.id.ll_widget_title_container)
                }
            }
            is ParkingWidgetState.Eligible.ParkedWithAlarm -> {
                smallRemoteViews.apply {
                    setTextViewText(R.id.tv_widget_parking_time, parkingWidgetState.parkingAlarmViewModel.formattedParkingTime)
                    setViewVisibility(R.id.ll_widget_time_remaining_container, View.VISIBLE)
                    setTextViewText(R.id.tv_widget_time_remaining, parkingWidgetState.parkingAlarmViewModel.remainingDurationText)
                    setTextColor(
                        R.id.tv_widget_time_remaining,
                        parkingWidgetState.parkingAlarmViewModel.remainingDurationTextColor,
                    )
                    setImageViewResource(
                        R.id.iv_widget_clock,
                        parkingWidgetState.parkingAlarmViewModel.parkingAlarmBellIconResource,
                    )
                    setOnClickAppAction(this, R.id.ll_widget_title_container)
                }
                mediumRemoteViews.apply {
                    setTextViewText(R.id.tv_widget_parking_time, parkingWidgetState.parkingAlarmViewModel.formattedParkingTime)
                    setViewVisibility(R.id.ll_widget_time_remaining_container, View.VISIBLE)
                    setTextViewText(R.id.tv_widget_time_remaining, parkingWidgetState.parkingAlarmViewModel.remainingDurationText)
                    setTextColor(
                        R.id.tv_widget_time_remaining,
                        parkingWidgetState.parkingAlarmViewModel.remainingDurationTextColor,
                    )
                    setImageViewResource(
                        R.id.iv_widget_clock,
                        parkingWidgetState.parkingAlarmViewModel.parkingAlarmBellIconResource,
                    )
                    setViewVisibility(R.id.ll_widget_button_row_container, View.VISIBLE)
                    ParkingTimeSpan.entries.forEach { parkingPeriod ->
                        setImageViewResource(
                            parkingPeriod.btnViewID,
                            parkingWidgetState.parkingAlarmViewModel.getResourceForButton(parkingPeriod),
                        )
                    }
                    setOnClickAppAction(this, R.id.ll_widget_title_container)
                }
            }
            is ParkingWidgetState.Eligible.DrivingWithAlarm -> Unit
            // Driving and Loading draw the same placeholder on both sizes: a grey sign and a
            // dashed time. On medium, every duration button is also redrawn with the disabled
            // outline.
            ParkingWidgetState.Eligible.Driving -> {
                smallRemoteViews.apply {
                    setImageViewResource(R.id.iv_widget_parking_sign, R.drawable.parking_widget_p_grey)
                    setTextViewText(R.id.tv_widget_parking_time, "-- : --")
                }
                mediumRemoteViews.apply {
                    setImageViewResource(R.id.iv_widget_parking_sign, R.drawable.parking_widget_p_grey)
                    setTextViewText(R.id.tv_widget_parking_time, "-- : --")
                    setViewVisibility(R.id.ll_widget_button_row_container, View.VISIBLE)
                    ParkingTimeSpan.entries.forEach { parkingPeriod ->
                        setImageViewResource(
                            parkingPeriod.btnViewID,
                            R.drawable.widget_button_outline_disabled,
                        )
                    }
                }
            }
            ParkingWidgetState.Eligible.Idle -> {}
            ParkingWidgetState.Loading -> {
                smallRemoteViews.apply {
                    setImageViewResource(R.id.iv_widget_parking_sign, R.drawable.parking_widget_p_grey)
                    setTextViewText(R.id.tv_widget_parking_time, "-- : --")
                }
                mediumRemoteViews.apply {
                    setImageViewResource(R.id.iv_widget_parking_sign, R.drawable.parking_widget_p_grey)
                    setTextViewText(R.id.tv_widget_parking_time, "-- : --")
                    setViewVisibility(R.id.ll_widget_button_row_container, View.VISIBLE)
                    ParkingTimeSpan.entries.forEach { parkingPeriod ->
                        setImageViewResource(
                            parkingPeriod.btnViewID,
                            R.drawable.widget_button_outline_disabled,
                        )
                    }
                }
            }
        }
        // Both views are always non-null here, so both widget sizes are refreshed on every call.
        updateAllActiveWidgets(smallRemoteViews, mediumRemoteViews)
    }

    companion object {
        /**
         * Request code shared by all duration-button broadcasts; the Intent action, not this
         * number, tells the buttons apart.
         */
        const val INTENT_ID_FOR_PARKING_DURATION = 303
    }
}
