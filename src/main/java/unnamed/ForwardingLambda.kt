/*
 * Adapts many one-argument callbacks to a single Function1. The constructor stores a receiver and
 * an integer selector, and each invoke casts the receiver and argument to the types that selector
 * expects before running that branch. Most branches forward to a static helper on a fragment,
 * screen or repository. A few build renderings, dispose callbacks or scroll results inline. A
 * target or argument of the wrong type for its selector fails with a ClassCastException at invoke
 * time, not at construction.
 */
package unnamed

import android.app.Dialog
import android.location.Location
import android.text.Editable
import android.view.View

import com.solnoria.MapboxRepository
import com.solnoria.auto.devtools.MapWithContentDevTools
import com.solnoria.auto.map.MainMapScreen
import com.solnoria.auto.map.`MainMapScreen$1`
import com.solnoria.communication.SubscriptionOption
import com.solnoria.communication.Tier
import com.solnoria.location.LocationPredictionVersion2
import com.solnoria.report.FragmentPoiChooser
import com.solnoria.routing.LocationSimulator
import com.solnoria.routing.routeprovider.NavigationProvider
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportConfirmReport
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportsList
import com.solnoria.speedlimitreporting.SpeedLimitReportsListViewModel
import com.solnoria.ui.information.FragmentSendLogs
import com.solnoria.ui.main.FragmentMenu
import com.solnoria.ui.main.MapEditorStatusIndicatorHandler
import com.solnoria.ui.settingsalarm.FragmentSettingsPoiTypeVoiceAlarm
import com.solnoria.ui.settingsalarm.VoiceAlarmSettingEnum
import com.solnoria.ui.soundsettings.FragmentSoundSettings
import com.solnoria.ui.subscription.FragmentSubscriptionDetail
import com.solnoria.ui.subscription.FragmentSubscriptionOptions
import com.solnoria.ui.subscription.FragmentSubscriptionOverview
import com.solnoria.ui.subscription.FragmentSubscriptionTierCarousel
import com.solnoria.ui.subscription.FragmentSuccessScreen
import com.solnoria.ui.subscription.FragmentVoucherInput
import com.solnoria.ui.tripinfo.FragmentSingleTripInfo
import com.solnoria.user.model.User

import kotlin.math.abs
import kotlin.text.`MatcherMatchResult$groups$1`

import zendesk.messaging.android.internal.messagingscreen.MessagingActivity
import zendesk.ui.android.conversation.composer.MessageComposerView

/**
 * Single-argument callback bound to [target]; [kind] selects which callback body runs.
 */
public final class ForwardingLambda(
    private val target: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The casts happen on every call, so the selector must match the target chosen when the object
     * was built. For example, kind 3 needs a FragmentSendLogs target and a Boolean argument.
     */
    override final fun invoke(p: Any?): Any? =
            when (this.kind) {
                // Kinds 0 through 14 and 20 through 26 delegate straight to helpers, passing the
                // target and the cast argument unchanged.
                0 -> FragmentMenu.`fetchUser$lambda$0`(this.target as FragmentMenu, p as User)
                1 -> androidx.navigation.fragment.e.v(this.target as androidx.navigation.fragment.e, p as NavEntry)
                2 -> FragmentPoiChooser.onBackButtonClick(this.target as FragmentPoiChooser, p as View)
                3 -> FragmentSendLogs.autoSendLogsTogglerOnClick(this.target as FragmentSendLogs, p as Boolean)
                4 -> FragmentSettingsPoiTypeVoiceAlarm.`adapter$lambda$7$diffCallback$lambda$5$lambda$4`(
                        this.target as FragmentSettingsPoiTypeVoiceAlarm,
                        p as VoiceAlarmSettingEnum,
                )
                5 -> FragmentSingleTripInfo.`onClickListeners$lambda$0`(this.target as FragmentSingleTripInfo, p as View)
                6 -> FragmentSoundSettings.`handleSuccess$lambda$6$lambda$5`(this.target as FragmentSoundSettings, p as Int)
                7 -> FragmentSpeedLimitReportConfirmReport.`updateUser$lambda$8`(this.target as FragmentSpeedLimitReportConfirmReport, p as User)
                8 -> FragmentSpeedLimitReportsList.`createSpeedLimitReportsListAdapter$lambda$8$spoofOnClickListener`(
                        this.target as FragmentSpeedLimitReportsList,
                        p as SpeedLimitReportsListViewModel.UiSpeedLimitReport,
                )
                9 -> FragmentSubscriptionDetail.`disposeOngoingOperationsEffect$lambda$1$lambda$0`(this.target as FragmentSubscriptionDetail, p as ConnectionResult2)
                10 -> FragmentSubscriptionOptions.`handleOptionView$lambda$6`(this.target as FragmentSubscriptionOptions, p as SubscriptionOption)
                11 -> FragmentSubscriptionOverview.`updateState$lambda$7`(this.target as FragmentSubscriptionOverview, p as ConnectionResult2)
                12 -> FragmentSubscriptionTierCarousel.`handleTierSelected$lambda$6`(this.target as FragmentSubscriptionTierCarousel, p as Tier)
                13 -> FragmentSuccessScreen.exitSubFlowOnBack(this.target as FragmentSuccessScreen, p as BackPressCallback)
                14 -> FragmentVoucherInput.`createVoucherDisposableEffect$lambda$3$lambda$2`(this.target as FragmentVoucherInput, p as ConnectionResult2)
                // Rebuilds a toolbar rendering. The incoming state is copied with its background
                // and foreground colors replaced by the controller's configured colors.
                15 -> {
                    val controller = this.target as ToolbarController
                    val rendering = p as ToolbarRendering
                    val builder = ToolbarRenderingBuilder(19)
                    builder.onClick = rendering.onClick
                    val state = rendering.state
                    builder.state = state
                    val colors = controller.config.colors
                    builder.state = state.copy(
                            backgroundColor = colors.backgroundColor,
                            foregroundColor = colors.foregroundColor,
                    )
                    // This replaces the onClick copied from the incoming rendering, so the
                    // returned toolbar always routes clicks to the controller.
                    builder.onClick = BoundAction(controller, 1)
                    ToolbarRendering(builder)
                }
                // Kinds 16 and 17 only check that the argument is a ConnectionResult2. They return
                // a DisposeCallback bound to the host with selector 8, or to the controller with
                // selector 10.
                16 -> {
                    val host = this.target as EffectHost
                    p as ConnectionResult2
                    DisposeCallback(host, 8)
                }
                17 -> {
                    val controller = this.target as EffectController
                    p as ConnectionResult2
                    DisposeCallback(controller, 10)
                }
                // Scroll-delta consumer. The incoming value is negated and applied to the list
                // state, and the amount the list absorbed is negated back on return.
                18 -> {
                    val state = this.target as ListScrollState
                    var delta = -(p as Float)
                    // A negative delta scrolls forward and a positive one backward. For example, p
                    // = 10f gives delta -10f, which becomes 0 when canScrollForward() is false, so
                    // nothing is consumed.
                    if (delta < 0.0f && !state.canScrollForward() || delta > 0.0f && !state.canScrollBackward()) {
                        delta = 0.0f
                    } else {
                        // Any fractional scroll left over from earlier must be within half a pixel
                        // on entry; otherwise the state is rejected as illegal.
                        if (!(abs(state.pendingScroll) <= 0.5f)) {
                            Checks.illegalState("entered drag with non-zero pending scroll")
                        }
                        state.hasScrolled = true
                        // Fractions accumulate until they exceed half a pixel, so sub-pixel drags
                        // are stored rather than applied. For example, pending 0.3 plus 0.4 gives
                        // 0.7, which triggers a layout shift of round(0.7) = 1.
                        state.pendingScroll += delta
                        if (abs(state.pendingScroll) > 0.5f) {
                            val pending = state.pendingScroll
                            val intDelta = Math.round(pending)
                            // Tries to shift the current layout by the rounded amount. A null
                            // result sends the code down the remeasure path below.
                            val scrolled = (state.layoutInfoState.value as ListLayoutInfo)
                                    .copyWithScrollDelta(intDelta, !state.isLookingAhead)
                            var result: ListLayoutInfo? = null
                            if (scrolled != null) {
                                val approach = state.approachLayoutInfo
                                // When an approach layout exists, the shifted layout is used only
                                // if the approach layout can be shifted too, which keeps the two
                                // in step.
                                if (approach != null) {
                                    val approachScrolled = approach.copyWithScrollDelta(intDelta, true)
                                    if (approachScrolled != null) {
                                        state.approachLayoutInfo = approachScrolled
                                        result = scrolled
                                    }
                                } else {
                                    result = scrolled
                                }
                            }
                            if (result != null) {
                                // Prefetch receives the difference between the pending scroll
                                // captured before applying and the value left afterwards.
                                state.applyMeasureResult(result, state.isLookingAhead, true)
                                state.measurementInvalidator.value = Unit
                                state.notifyPrefetch(pending - state.pendingScroll, result)
                            } else {
                                // Fallback path: force a remeasure on the attached node, if there
                                // is one, and report prefetch against the current layout info.
                                val remeasurement = state.remeasurement
                                if (remeasurement != null) {
                                    (remeasurement as RemeasurableNode).forceRemeasure()
                                }
                                state.notifyPrefetch(pending - state.pendingScroll, state.currentLayoutInfo())
                            }
                        }
                        // Any remainder above half a pixel is taken out of the delta and cleared,
                        // so only the absorbed part is returned. For example, delta -10 with -3
                        // left gives -10 - (-3) = -7, which is returned as 7.
                        if (!(abs(state.pendingScroll) <= 0.5f)) {
                            delta -= state.pendingScroll
                            state.pendingScroll = 0.0f
                        }
                    }
                    -delta
                }
                // No filter accepts everything.
                19 -> (this.target as ItemFilter?)?.accept(p) ?: true
                20 -> LocationPredictionVersion2.`size$lambda$1`(this.target as LocationPredictionVersion2, p as Location)
                21 -> LocationSimulator.`locationSimulator$lambda$10`(this.target as LocationSimulator, p as Location)
                22 -> `MainMapScreen$1`.`onViewAttached$lambda$14`(this.target as MainMapScreen, p as Boolean)
                23 -> MapEditorStatusIndicatorHandler.`handleContainerClick$lambda$7$lambda$6`(this.target as MapEditorStatusIndicatorHandler, p as View)
                24 -> MapWithContentDevTools.`onStart$lambda$1$lambda$0`(this.target as MapWithContentDevTools, p as NavigationProvider.NavigationResult)
                25 -> MapboxRepository.`readStyleJson$lambda$16$lambda$15`(this.target as MapboxRepository, p as String)
                26 -> `MatcherMatchResult$groups$1`.b(this.target as `MatcherMatchResult$groups$1`, p as Int)
                // Composer text handler. Only non-blank text triggers the c(true) call on the
                // view, while the trimmed text is forwarded to onTextChanged in every case.
                27 -> {
                    val view = this.target as MessageComposerView
                    val editable = p as Editable?
                    if (editable != null) {
                        if (!editable.isBlank()) {
                            view.c(true)
                        }
                    }
                    view.e.onTextChanged.invoke(editable.toString().trim())
                    Unit
                }
                // Rebuilds the messaging header. The theme's primary color fills both color slots
                // of a new HeaderState, two string resources supply its texts, and back clicks are
                // rebound to the activity.
                28 -> {
                    val activity = this.target as MessagingActivity
                    val rendering = p as HeaderRendering
                    val builder = rendering.toBuilder()
                    // This cast only checks the existing state's type; the state is replaced
                    // below.
                    builder.state as HeaderState
                    val color = activity.messagingTheme.primaryColor
                    val secondaryText = activity.getString(2132019510)
                    val themeColor = activity.messagingTheme.primaryColor
                    val primaryText = activity.getString(2132019512)
                    builder.state = HeaderState.create(themeColor, color, primaryText, secondaryText)
                    builder.onBackClick = BoundAction(activity, 15)
                    HeaderRendering(builder)
                }
                else -> {
                    // Any other kind, including negative values or values above 28, shows the
                    // target dialog and returns a DisposeCallback bound to it.
                    val dialog: Dialog = this.target as ManagedDialog
                    p as ConnectionResult2
                    dialog.show()
                    DisposeCallback(dialog, 11)
                }
            }
}
