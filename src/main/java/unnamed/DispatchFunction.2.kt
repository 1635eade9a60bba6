/*
 * Packs many different zero-argument actions into one Function0. Each instance stores a kind code
 * and three loosely typed values, and invoke casts those values and either calls a helper
 * elsewhere or runs a short inline routine for that kind. Some constructors fix the kind, while
 * others take it explicitly with the values in different parameter orders. The casts in invoke
 * must match what the constructor received for that kind, or a ClassCastException is thrown when
 * the action runs.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.room.BaseRoomConnectionManager
import com.braze.Braze
import com.braze.configuration.CachedConfigurationProvider
import com.braze.events.IValueCallback
import com.solnoria.app_phone.ActivityLaunch
import com.solnoria.braze.launchCardsRefresh
import com.solnoria.map.MapboxMapController
import com.solnoria.subscriptionconversion.FragmentConversionReceipt
import com.solnoria.subscriptionconversion.FragmentConvertConfirmation
import com.solnoria.subscriptionconversion.measureOffsetDp
import com.solnoria.ui.information.onAutomaticSendRowClicked
import com.solnoria.ui.launch.AutoStartScreen
import com.solnoria.ui.settingsalarm.AdvisorySpeedLimitSettingEnum
import com.solnoria.ui.settingsalarm.FragmentSettingsPoiTypeVoiceAlarm
import com.solnoria.ui.settingsalarm.RoadsideSettingEnum
import com.solnoria.ui.settingsalarm.VoiceAlarmSettingEnum
import com.solnoria.ui.settingsalarm.onSpeedLimitSelected
import com.solnoria.ui.settingsalarm.selectOption
import com.solnoria.ui.subscription.FragmentChooseDevice
import com.solnoria.ui.subscription.FragmentSuccessScreen
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

class DispatchFunction : Function0<Any?> {
    // Selects which captured action invoke() runs.
    val kind: Int
    /**
     * These are the captured operands for the chosen kind; their meaning and type differ per kind
     * and are checked only by the casts in invoke.
     */
    val third: Any?
    val first: Any?
    val second: Any?

    constructor(first: CoroutineScope, third: Context, second: MutableValueState) {
        // Fixed kind 9, whose branch passes these values to launchCardsRefresh with the context as
        // the second argument.
        kind = 9
        this.first = first
        this.third = third
        this.second = second
    }

    constructor(third: Context, first: MutableValueState, second: AutoStartScreen) {
        // Fixed kind 4, routed to AutoStartScreen.handleAutoStart.
        kind = 4
        this.third = third
        this.first = first
        this.second = second
    }

    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        // In the general form the caller names the kind, so it must pick one whose casts fit these
        // values.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(second: Any?, third: Any?, first: String?, kind: Int) {
        // Same fields with a String in first; only the parameter order tells this overload apart
        // from the next one.
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
    }

    constructor(second: Any?, first: String?, third: Any?, kind: Int) {
        // Differs from the previous overload only in where the String sits among the parameters.
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    constructor(first: ComposerState, second: ChangeTarget, third: SlotTracker, token: ControlToken) {
        // Fixed kind 13 for the composer branch; the token parameter is not kept.
        kind = 13
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(): Any? {
        val kind = this.kind
        var result: Any? = null
        val third = this.third
        val second = this.second
        val first = this.first
        // Each branch returns its call's result. Branches that only cause side effects return
        // Unit, and kind 10 may return null.
        return when (kind) {
            0 -> ActivityLaunch.launchWith(first as String, second as ActivityLaunch, third as Context)
            1 -> onSpeedLimitSelected(
                first as AdvisorySpeedLimitSettingEnum,
                second as Function1<Any?, Any?>,
                third as MutableValueState
            )
            // Measures first as text with a restyled copy of third, then keeps only the low 32
            // bits of the packed size as the Int result; for example, a packed value
            // 0x0000004000000018 yields 0x18 = 24.
            2 -> (TextMeasureHelper.measureText(
                second as TextMeasureHelper,
                first as String,
                StyleResolver.resolve(
                    TextStyleSpec.copyWith(
                        third as TextStyleSpec, 0L, 0L, null, null, 0L, null, 3, 0L, null, null, 16744447
                    )
                ),
                0L,
                1020
            ).packedSize and 0xffffffffL).toInt()
            3 -> selectOption(first as RoadsideSettingEnum, second as Function1<Any?, Any?>, third as MutableValueState)
            4 -> AutoStartScreen.handleAutoStart(third as Context, first as MutableValueState, second as AutoStartScreen)
            5 -> {
                val handle = first as CallbackHandle
                val dispatcher = second as CallbackDispatcher
                val ref = third as Ref.IntRef
                // The handle is closed before the counter in the dispatcher's packed state is
                // touched.
                handle.close()
                val state = dispatcher.packedState
                val element = ref.element
                // Decrements only while bits 27-30 still hold the expected value.
                do {
                    // The loop retries until its compare-and-set wins, so concurrent updates are
                    // not lost. For example, with element 2 and current 0x10000005, bits 27-30
                    // give 2, so the state becomes 0x10000004; on a mismatch the same value is
                    // written back.
                    val current = state.get()
                } while (!state.compareAndSet(
                        current,
                        if (((current ushr 27) and 0xf) == element) current - 1 else current
                    )
                )
                Unit
            }
            // Like several other kinds here, this one only forwards the cast values to a static
            // helper, in an order that differs from the field names.
            6 -> BaseRoomConnectionManager.DriverWrapper.a(
                second as BaseRoomConnectionManager,
                third as BaseRoomConnectionManager.DriverWrapper,
                first as String
            )
            7 -> {
                val controller = first as SheetController
                val scope = second as CoroutineScope
                val visibleState = third as MutableValueState
                // Only a visible sheet is hidden. The hide task is launched in the scope, while
                // the visible state is set to false right away without waiting for that task.
                if (controller.isVisible()) {
                    CoroutineLauncher.launch(scope, null, null, SheetHideTask(controller, null, 0), 3)
                    visibleState.setValue(false)
                }
                Unit
            }
            8 -> Braze.N0(first as List<*>, second as Braze, third as IValueCallback<*>)
            9 -> launchCardsRefresh(first as CoroutineScope, third as Context, second as MutableValueState)
            10 -> {
                val node = first as ViewRequesterNode
                val bounds = ViewRequesterNode.findTargetBounds(node, second as LayoutHandle, third as BoundsProvider)
                // Without target bounds the branch returns null. Otherwise it reports a failure
                // when the viewport size equals 0 and returns the bounds moved by the computed
                // offset, with the top bit of each 32-bit half flipped.
                if (bounds != null) {
                    val container = node.contentNode
                    if (SizeOps.isEqual(container.viewportSize, 0L)) {
                        StateChecks.fail("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    result = bounds.translate(
                        container.computeOffset(bounds, container.viewportSize, 0L) xor 0x8000000080000000uL.toLong()
                    )
                }
                result
            }
            11 -> CachedConfigurationProvider.c(second as com.braze.configuration.d, first as String, third)
            12 -> CertificatePinner.a(second as CertificatePinner, third as List<*>, first as String)
            13 -> {
                val composer = first as ComposerState
                val target = second as ChangeTarget
                val tracker = third as SlotTracker
                val recorder = composer.recorder
                val savedTarget = recorder.target
                // Swaps in the given target and tracker, restoring the previous ones afterwards.
                try {
                    recorder.target = target
                    val savedTracker = composer.tracker
                    val savedSlots = composer.groupSlots
                    val savedScopes = composer.pendingScopes
                    // Slot and scope lists are cleared for the nested apply, and recording is
                    // turned off while applyChanges runs. The finally blocks restore the tracker,
                    // lists, flag and target in reverse order, even if applyChanges throws.
                    composer.groupSlots = null
                    composer.pendingScopes = null
                    try {
                        composer.tracker = tracker
                        val savedEnabled = recorder.enabled
                        try {
                            recorder.enabled = false
                            composer.applyChanges(null, null)
                            Unit
                        } finally {
                            recorder.enabled = savedEnabled
                        }
                    } finally {
                        composer.tracker = savedTracker
                        composer.groupSlots = savedSlots
                        composer.pendingScopes = savedScopes
                    }
                } finally {
                    recorder.target = savedTarget
                }
            }
            14 -> ConnectPlan.a(first as CertificatePinner, second as Handshake, third as Address)
            15 -> {
                val container = first as ScrollContainerNode
                val scrollTarget = second as ScrollTarget
                val spec = third as ScrollSpec
                val queue = container.requestQueue
                // Walks the request queue from its last entry. Each request whose bounds are null
                // or already in view is removed and resumed with Unit. The loop stops at the first
                // request still out of view, or when the queue is empty.
                while (true) {
                    val requests = queue.requests as ObjectVector
                    var size = requests.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        VectorErrors.fail("MutableVector is empty.")
                        return result
                    }
                    size--
                    val bounds = (requests.items[size] as PendingRequest).boundsProvider.invoke() as BoundsRect?
                    val inView = if (bounds == null) {
                        true
                    } else {
                        ScrollContainerNode.isInView(container, bounds, 0L, 0L, 3)
                    }
                    if (!inView) {
                        break
                    }
                    val current = queue.requests as ObjectVector
                    (current.removeAt(current.size - 1) as PendingRequest).continuation
                        .resumeWith(Result.success(Unit))
                }
                // Focus tracking ends once the focused bounds are back in view.
                if (container.trackingFocus) {
                    val focused = container.focusedBounds.invoke() as BoundsRect?
                    if (focused != null && ScrollContainerNode.isInView(container, focused, 0L, 0L, 3)) {
                        container.trackingFocus = false
                    }
                }
                // The scroll destination is recomputed after the satisfied requests have been
                // resumed.
                scrollTarget.destination = ScrollContainerNode.computeDestination(container, spec, 0L)
                result = Unit
                result
            }
            16 -> measureOffsetDp(first as LayoutDensity, second as MutableFloatValue, third as MutableFloatValue)
            17 -> CredentialProviderPlayServicesImpl.`$r8$lambda$ZTOmcSIYlhRw0U7DeRTc4rOhVj0`(
                first as Exception,
                second as Executor,
                third as CredentialResultCallback
            )
            18 -> CredentialProviderPlayServicesImpl.`$r8$lambda$Jp6F_38VqvEs6gDaslAQ8y_YdwY`(
                first as Executor,
                second as CredentialResultCallback,
                third as Ref.ObjectRef<*>
            )
            19 -> {
                val controller = first as LoadController
                val callback = second as ItemCallback
                val entry = third as ItemEntry
                val status = controller.loadStatus
                // The item is delivered only when the load status is a TerminalStatus or a
                // StoppedStatus; any other status leaves the callback uncalled.
                if (status is TerminalStatus || status is StoppedStatus) {
                    callback.invoke(entry.item)
                }
                Unit
            }
            20 -> FragmentChooseDevice.handleChoose(
                first as FragmentChooseDevice,
                second as StateHolder,
                third as StateHolder
            )
            21 -> FragmentConversionReceipt.handleReceiptAction(
                first as FragmentConversionReceipt,
                second as NavigationHost,
                third as StateHolder
            )
            22 -> FragmentConvertConfirmation.handleConfirm(
                first as FragmentConvertConfirmation,
                second as NavigationHost,
                third as StateHolder
            )
            23 -> onAutomaticSendRowClicked(
                first as SendLogsModel,
                second as MutableValueState,
                third as Function1<Any?, Any?>
            )
            24 -> FragmentSettingsPoiTypeVoiceAlarm.selectVoiceAlarm(
                first as Function1<Any?, Any?>,
                second as VoiceAlarmSettingEnum,
                third as SelectionState
            )
            25 -> FragmentSuccessScreen.handleSuccessAction(
                first as StateHolder,
                second as StateHolder,
                third as FragmentSuccessScreen
            )
            26 -> {
                val registered = first as Ref.BooleanRef
                val manager = second as ConnectivityManager
                val callback = third as NetworkStateCallback
                // The callback is unregistered only if the flag says it was registered; the flag
                // itself is left unchanged afterwards.
                if (registered.element) {
                    WorkLogger.get().debug(
                        NetworkConstraintTags.TAG,
                        "NetworkRequestConstraintController unregister callback"
                    )
                    manager.unregisterNetworkCallback(callback)
                }
                Unit
            }
            27 -> {
                val source = first as ValueSource
                val listState = second as ListScrollState
                val itemScope = third as ListItemScope
                // Reads the current content and the list's nearest index range to build the item
                // map, then returns a new ListItemProvider over them, so each call creates a fresh
                // provider.
                val value = source.getValue() as ListIntervalContent
                val layoutMap = androidx.compose.foundation.lazy.layout.c(
                    (listState.scrollPosition.nearestRange as IndexRangeState).getValue() as IntRange,
                    value
                )
                ListItemProvider(listState, value, itemScope, layoutMap)
            }
            28 -> MapboxMapController.syncFeatures(first as MapboxMapController, second as List<*>, third as List<*>)
            else -> {
                (first as Function1<Any?, Any?>).invoke((second as Function1<Any?, Any?>).invoke((third as ValueBox).value))
                // By this point third's value has gone through second and then first, and the
                // branch returns true whatever first returned. For example, value 3 with second
                // adding 1 and first doubling gives 8, which is dropped.
                true
            }
        }
    }
}
