/*
 * Wraps one of many screen bodies in a single two-argument function chosen by kind, so one object
 * can hold a body together with its four captured values. For most kinds, invoke treats its
 * arguments as the composer and the changed flags and casts first to fourth to the types that body
 * expects. Kind 4 instead treats them as a String and a Tier for a tier selection callback. The
 * secondary constructors fix the kind for some screens and place their arguments into the four
 * slots in an order that invoke reads back. A slot's position and the cast in its branch must
 * therefore change together.
 */
package unnamed

import android.content.Context
import android.location.Location
import androidx.compose.ui.platform.ComposeView
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.SubscriptionOption
import com.solnoria.communication.Tier
import com.solnoria.login.SignInViewModel
import com.solnoria.login.ui.MarketingOptOutScreen
import com.solnoria.login.ui.loginScreenContent
import com.solnoria.login.ui.signUpDetailsContent
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportSelectLocation
import com.solnoria.speedlimitreporting.SelectSpeedLimitScreen
import com.solnoria.ui.devicefirmwareupdate.firmwareUpdateSheetContent
import com.solnoria.ui.information.FragmentSendLogs
import com.solnoria.ui.launch.ActivityLaunchNavigation.SignUpDetailsSource
import com.solnoria.ui.launch.AutoStartScreen
import com.solnoria.ui.launch.ignoreBatteryOptimizationContent
import com.solnoria.ui.main.subflow.SubFlowViewModel
import com.solnoria.ui.settingsalarm.settingsAlarmsContent
import com.solnoria.ui.settingsalarm.settingsPoiTypeContent
import com.solnoria.ui.subscription.CancellationTiming
import com.solnoria.ui.subscription.FragmentConfirmOrder
import com.solnoria.ui.subscription.FragmentLockedDeviceScreen
import com.solnoria.ui.subscription.SubscriptionCancellation
import com.solnoria.ui.subscription.SubscriptionItem
import kotlin.jvm.internal.Ref

/**
 * Shared two-argument body for several screens; [kind] selects which body runs
 * and the four captured values are passed on to it.
 */
class ScreenContentLambda4(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Moves state into the third slot while first and second keep their places and the caller
     * supplies the kind.
     */
    constructor(kind: Int, state: MutableValueState?, first: Any?, second: Any?, fourth: Any?) :
        this(kind, first, second, state, fourth)

    /**
     * Fixes kind 11; branch 11 passes the slots to loginScreenContent as first, fourth, third,
     * then second, so secondState reaches the last MutableValueState parameter.
     */
    constructor(
        context: Context?,
        action: Function0<*>?,
        thirdState: MutableValueState?,
        secondState: MutableValueState?
    ) : this(11, context, secondState, thirdState, action)

    /**
     * Stores context first and source second; branches 12 and 16 swap them back so source is
     * passed before context.
     */
    constructor(
        source: SignUpDetailsSource?,
        context: Context?,
        third: Any?,
        function: Function0<*>?,
        kind: Int
    ) : this(kind, context, source, third, function)

    /**
     * Fixes kind 10 with settings, prefs and alarmConfig in the first three slots and the callback
     * last; the trailing Int is not stored.
     */
    constructor(
        onOptOutAllClicked: Function0<*>?,
        settings: UiModifier?,
        prefs: PrefsState?,
        alarmConfig: AlarmConfig?,
        unused: Int
    ) : this(10, settings, prefs, alarmConfig, onOptOutAllClicked)

    /**
     * Fixes kind 7 and stores onAddAlarm in the fourth slot, although branch 7 passes it first to
     * settingsAlarmsContent.
     */
    constructor(
        onAddAlarm: Function0<*>?,
        pinnedAlarms: List<*>?,
        regularAlarms: List<*>?,
        onAlarmClick: Function0<*>?
    ) : this(7, pinnedAlarms, regularAlarms, onAlarmClick, onAddAlarm)

    /**
     * Fixes kind 9 with context first; branch 9 passes the fourth slot before the second,
     * restoring this constructor's argument order.
     */
    constructor(
        fourth: Function0<*>?,
        second: Function0<*>?,
        state: BatteryOptimizationState?,
        context: Context?
    ) : this(9, context, second, state, fourth)

    /**
     * Fixes kind 13 and keeps the argument order; the trailing Int is not stored.
     */
    constructor(
        onEmailLogin: EmailLoginHandler?,
        onGoogleSignIn: UiModifier?,
        onAppleSignIn: AppleSignInHandler?,
        onBack: ComposableBlock?,
        unused: Int
    ) : this(13, onEmailLogin, onGoogleSignIn, onAppleSignIn, onBack)

    public override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 0 to 16 have their own branches, and any other kind falls through to
        // cancellationContent; a slot holding another type, or null where a non-null type is cast,
        // makes the cast throw.
        return when (this.kind) {
            0 -> AutoStartScreen.autoStartContent(
                first as Context,
                second as AutoStartScreen,
                third as MutableValueState,
                fourth as Function0<*>,
                p1 as UiComposer,
                p2 as Int
            )
            // Builds a box node inline instead of calling a screen function; shouldExecute gets
            // the skip bit and changed flag from p2, and a false answer skips to the group end.
            // Example: flags 2 gives changed false and skip bit 0.
            1 -> {
                val modifier = first as UiModifier
                val state = third as MutableValueState
                val content = second as ComposableBlock
                val renderer = fourth as ContentRenderer
                val composer = p1 as UiComposer
                val flags = p2 as Int
                val changed = (flags and 3) != 2
                val skipBit = flags and 1
                val impl = composer as UiComposerImpl
                if (impl.shouldExecute(skipBit, changed)) {
                    // The two rememberedValue reads use consecutive slots, so their order must
                    // stay the same; each lambda is stored only on the first pass, when the slot
                    // still holds ComposerDefaults.EMPTY, and is reused afterwards.
                    var onPlaced = impl.rememberedValue()
                    val empty = ComposerDefaults.EMPTY
                    if (onPlaced === empty) {
                        onPlaced = StateUpdateLambda(state, 1)
                        impl.updateRememberedValue(onPlaced)
                    }
                    val boxModifier = LayoutModifiers.withStateCallback(modifier, onPlaced as Function1<*, *>)
                    val policy = BoxLayout.measurePolicy(SharedConstants.TOP_START, true)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentLocalMap()
                    val materialized = LayoutModifiers.materialize(impl, boxModifier)
                    val factory = UiNodeSetters.CONSTRUCTOR
                    // A node is created only while inserting; otherwise the existing node is
                    // reused, and the setters below update it.
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(factory) else impl.useNode()
                    // All node properties are set before content runs, so the children are emitted
                    // into a configured node that endGroup(true) closes after the renderer.
                    ComposeOps.setNodeValue(impl, policy, UiNodeSetters.SET_MEASURE_POLICY)
                    ComposeOps.setNodeValue(impl, locals, UiNodeSetters.SET_LOCALS)
                    ComposeOps.setNodeKeyHash(impl, keyHash, UiNodeSetters.SET_KEY_HASH)
                    ComposeOps.applyNodeBlock(impl, UiNodeSetters.APPLY_DEFERRED)
                    ComposeOps.setNodeValue(impl, materialized, UiNodeSetters.SET_MODIFIER)
                    content.invoke(impl, 0)
                    var onClick = impl.rememberedValue()
                    if (onClick === empty) {
                        onClick = StateActionLambda(state, 6)
                        impl.updateRememberedValue(onClick)
                    }
                    // The renderer receives the remembered state action lambda and runs after the
                    // content inside the same node.
                    renderer.render(onClick as Function0<*>, impl, 6)
                    impl.endGroup(true)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            2 -> firmwareUpdateSheetContent(
                first as FirmwareUpdateInfo,
                second as UpdateProgress,
                third as MutableValueState,
                fourth as SheetStateHolder,
                p1 as UiComposer,
                p2 as Int
            )
            3 -> FragmentConfirmOrder.confirmOrderContent(
                first as FragmentConfirmOrder,
                second as OrderState,
                third as SubscriptionOption,
                fourth as ComposeView,
                p1 as UiComposer,
                p2 as Int
            )
            // Unlike the other kinds, p1 and p2 here are a String and a Tier rather than the
            // composer and flags, and the result is whatever onTierSelected returns.
            4 -> FragmentLockedDeviceScreen.onTierSelected(
                first as FragmentLockedDeviceScreen,
                second as SubFlowViewModel.DeviceActivationInfo,
                third as MutableValueState,
                fourth as MutableValueState,
                p1 as String,
                p2 as Tier
            )
            5 -> FragmentLockedDeviceScreen.lockedDeviceContent(
                first as FragmentLockedDeviceScreen,
                second as Ref.BooleanRef,
                third as SubFlowViewModel.DeviceActivationInfo,
                fourth as DeviceType,
                p1 as UiComposer,
                p2 as Int
            )
            6 -> FragmentSendLogs.sendLogsContent(
                first as String,
                second as String,
                third as String,
                fourth as FragmentSendLogs,
                p1 as UiComposer,
                p2 as Int
            )
            7 -> {
                val onAddAlarm: Function0<*> = this.fourth as Function0<*>
                val pinnedAlarms: List<*> = this.first as List<*>
                val regularAlarms: List<*> = this.second as List<*>
                val onAlarmClick: Function0<*> = this.third as Function0<*>
                settingsAlarmsContent(onAddAlarm, pinnedAlarms, regularAlarms, onAlarmClick, p1 as UiComposer, p2 as Int)
            }
            8 -> FragmentSpeedLimitReportSelectLocation.selectLocationContent(
                first as FragmentSpeedLimitReportSelectLocation,
                second as Location?,
                third as ComposeView,
                fourth as LocationPickerState,
                p1 as UiComposer,
                p2 as Int
            )
            // Passes the fourth slot before the second, matching the argument order of the kind-9
            // constructor.
            9 -> ignoreBatteryOptimizationContent(
                first as Context,
                fourth as Function0<*>,
                second as Function0<*>,
                third as BatteryOptimizationState,
                p1 as UiComposer,
                p2 as Int
            )
            // Ignores p2 and passes a fixed value from ChangedFlags.update; Unit is returned
            // instead of the render result.
            10 -> {
                val onOptOutAllClicked: Function0<*> = this.fourth as Function0<*>
                val settings: UiModifier = this.first as UiModifier
                val prefs: PrefsState = this.second as PrefsState
                val alarmConfig: AlarmConfig = this.third as AlarmConfig
                val composer: UiComposer = p1 as UiComposer
                OptOutScreen.render(onOptOutAllClicked, settings, prefs, alarmConfig, composer, ChangedFlags.update(1))
                Unit
            }
            11 -> loginScreenContent(
                first as Context,
                fourth as Function0<*>,
                third as MutableValueState,
                second as MutableValueState,
                p1 as UiComposer,
                p2 as Int
            )
            12 -> MarketingOptOutScreen.marketingOptOutContent(
                second as SignUpDetailsSource,
                first as Context,
                third as MarketingOptOutScreen,
                fourth as Function0<*>,
                p1 as UiComposer,
                p2 as Int
            )
            // Like branch 10, this ignores p2 and passes a fixed value from ChangedFlags.update,
            // returning Unit.
            13 -> {
                val onEmailLogin: EmailLoginHandler = first as EmailLoginHandler
                val onGoogleSignIn: UiModifier = second as UiModifier
                val onAppleSignIn: AppleSignInHandler = third as AppleSignInHandler
                val onBack: ComposableBlock = fourth as ComposableBlock
                val composer: UiComposer = p1 as UiComposer
                SignInButtons.render(onEmailLogin, onGoogleSignIn, onAppleSignIn, onBack, composer, ChangedFlags.update(3121))
                Unit
            }
            // Reads the third slot before the second, unlike most branches.
            14 -> SelectSpeedLimitScreen.selectSpeedLimitContent(
                first as Function2<*, *, *>,
                third as MutableValueState,
                second as SelectSpeedLimitScreen,
                fourth as SheetStateHolder,
                p1 as UiComposer,
                p2 as Int
            )
            15 -> settingsPoiTypeContent(
                first as Context,
                second as String,
                third as MutableValueState,
                fourth as MutableValueState,
                p1 as UiComposer,
                p2 as Int
            )
            16 -> signUpDetailsContent(
                second as SignUpDetailsSource,
                first as Context,
                third as SignInViewModel,
                fourth as Function0<*>,
                p1 as UiComposer,
                p2 as Int
            )
            else -> SubscriptionCancellation.cancellationContent(
                first as CancellationTiming,
                second as SubscriptionItem,
                third as SubscriptionCancellation,
                fourth as CancellationTiming,
                p1 as UiComposer,
                p2 as Int
            )
        }
    }
}
