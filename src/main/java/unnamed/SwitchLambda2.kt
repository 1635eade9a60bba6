/*
 * A two-argument function object that dispatches on kind to one of thirty branches, with first and
 * second as captured values and the two call arguments cast to whatever each branch expects. Most
 * branches forward to a composable content function along with the composer and an int of change
 * flags. Others measure subcomposed content, fold coroutine context elements, sort through slot
 * contents being removed, or hand form input to a conversation view model or store. Kind 4 builds
 * a kind-5 instance to wrap its content, so the two work as a pair. A kind paired with the wrong
 * argument types fails with ClassCastException at the casts.
 */
package unnamed

import androidx.compose.ui.platform.ComposeView
import com.solnoria.components.SpeedSignTypes
import com.solnoria.devtools.DevToolsScreensKt
import com.solnoria.devtools.TestDevToolsViewModel
import com.solnoria.location.LocationManager
import com.solnoria.map.alarm.BlackScreenAlarmManager
import com.solnoria.subscriptionconversion.FragmentConversionList
import com.solnoria.subscriptionconversion.FragmentConversionReceipt
import com.solnoria.subscriptionconversion.FragmentConversionSplash
import com.solnoria.ui.activatedevice.FragmentActivateOrBuy
import com.solnoria.ui.devices.DevicesScreenKt
import com.solnoria.ui.devices.SolnoriaPeripheralViewModel
import com.solnoria.ui.main.FragmentBuySubscription
import com.solnoria.ui.main.subflow.SubFlowViewModel
import com.solnoria.ui.settingsalarm.AdvisedSpeedLimitSelectorSheetKt
import com.solnoria.ui.settingsalarm.AdvisorySpeedLimitSettingEnum
import com.solnoria.ui.settingsalarm.AlarmInOppositeSiteSheetKt
import com.solnoria.ui.settingsalarm.RoadsideSettingEnum
import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay
import com.solnoria.ui.settingspermissions.FragmentSettingsStatusAndPermissions
import com.solnoria.ui.soundsettings.FragmentSoundSettings
import com.solnoria.ui.soundsettings.FragmentSoundSettingsKt
import com.solnoria.ui.subscription.FragmentChooseDevice
import com.solnoria.ui.subscription.FragmentSubscriptionDetail
import com.solnoria.ui.subscription.FragmentSubscriptionDetailKt
import com.solnoria.ui.subscription.SubscriptionCancellation
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import zendesk.ui.android.conversation.form.DisplayedField

/**
 * kind selects the branch in invoke; the types that first and second must have differ for each
 * kind.
 */
class SwitchLambda2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Each branch casts first, second, p1 and p2 to its own types, and returns either the
     * forwarded call's result or Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // In forwarding branches like this one, p2 is passed through unchanged as the
                // caller's change flags.
                return AdvisedSpeedLimitSelectorSheetKt.settingOptionContent(
                    first as AdvisorySpeedLimitSettingEnum,
                    second as StateHolder,
                    p1 as UiComposer, p2 as Int
                )
            }

            1 -> {
                return AlarmInOppositeSiteSheetKt.roadsideOptionContent(
                    first as RoadsideSettingEnum,
                    second as StateHolder,
                    p1 as UiComposer, p2 as Int
                )
            }

            2 -> {
                val firstSlot = first as Function2<*, *, *>
                val secondSlot = second as Function2<*, *, *>
                val composer: UiComposer = p1 as UiComposer
                // The flags here come from ChangedFlags.update(7) rather than from p2.
                DualSlotLayout.render(firstSlot, secondSlot, composer, ChangedFlags.update(7))
                return Unit
            }

            3 -> {
                return BlackScreenAlarmManager.speedSignContent(
                    first as Double,
                    second as SpeedSignTypes,
                    p1 as UiComposer, p2 as Int
                )
            }

            4 -> {
                val strategy: MeasureStrategy = first as MeasureStrategy
                val block = second as ComposableBlock
                val scope = p1 as SlotMeasureScope
                val constraints = p2 as LayoutConstraints
                // Bundles the measure scope with the raw constraint value; this becomes the second
                // capture of the kind-5 content.
                val constrainedScope: ConstrainedScope = ConstrainedScope(scope, constraints.value)
                val unit = Unit
                // The kind-5 instance gets block and constrainedScope as first and second, so when
                // it runs, block is invoked with that scope.
                val content = SwitchLambda2(5, block, constrainedScope)
                // Subcomposes the wrapped content under the Unit slot id, then hands the result to
                // the strategy with the same constraints.
                return strategy.measure(scope, scope.subcompose(unit, ComposableBlock(-431986394, content, true)), constraints.value)
            }

            5 -> {
                val block = first as ComposableBlock
                val constrainedScope = second as ConstrainedScope
                val composer: UiComposerImpl = p1 as UiComposerImpl
                val intValue = p2 as Int
                // Decodes the two low flag bits: a pair equal to 2 means not dirty. Examples: 2
                // gives dirty false and force 0, 3 gives dirty true and force 1, 0 gives dirty
                // true and force 0.
                val dirty: Boolean = (intValue and 3) != 2
                val force: Int = intValue and 1
                // When the composer declines to execute, skipToGroupEnd skips the block's group.
                if (composer.shouldExecute(force, dirty)) {
                    // The block always receives 0 as its flags.
                    block.invoke(constrainedScope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                // p1 must be Unit and p2 a context element; the element array and the IntRef
                // counter come from the captures.
                return CombinedContext.g(
                    first as Array<CoroutineContext>,
                    second as Ref.IntRef,
                    p1 as Unit, p2 as CoroutineContext.Element
                )
            }

            7 -> {
                val tracker = first as ForgetTracker
                val editor = second as SlotEditor
                val slotIndex = p1 as Int
                // The type checks run in this order, and a value is handled by the first one it
                // matches.
                if (p2 is NodeLifecycleCallback) {
                    // Lifecycle callbacks are only gathered on the tracker here.
                    tracker.nodeCallbacks.add(p2)
                } else if (p2 is RetainedObserver) {
                    // Retained observers are left untouched.
                } else if (p2 is ObserverHolder) {
                    // Observer holders and recompose scopes both go through onSlotRemoved with the
                    // slot index first; after that the holder goes to tracker.forget, while the
                    // scope is released.
                    SlotCleanup.onSlotRemoved(editor, slotIndex, p2)
                    tracker.forget(p2)
                } else if (p2 is RecomposeScopeHandle) {
                    SlotCleanup.onSlotRemoved(editor, slotIndex, p2)
                    p2.release()
                }
                // A p2 of any other type passes through with no effect.
                return Unit
            }

            8 -> {
                val renderer = first as ComponentRenderer
                val model = second as ComponentModel
                val composer: UiComposer = p1 as UiComposer
                // Kinds 8, 11, 12, 14 and 15 all pass ChangedFlags.update(1) as flags instead of
                // p2.
                renderer.render(model, composer, ChangedFlags.update(1))
                return Unit
            }

            9 -> {
                val targetId = first as String?
                val holder = second as ConversationUiHolder
                val field = p1 as DisplayedField
                val value = p2 as String
                // With a null targetId, the edit is dropped; otherwise a StoreTask carrying the
                // field, id and value is launched in the view model's scope.
                if (targetId != null) {
                    val viewModel = holder.viewModel
                    Launcher.launch(StoreScopes.scopeOf(viewModel), null, null, StoreTask(viewModel, field, targetId, value, null, 9), 3)
                }
                return Unit
            }

            10 -> {
                val targetId = first as String?
                val store = second as ConversationStore
                val fields = p1 as List<*>
                val message = p2 as FormMessage
                // Same null guard as kind 9; here the fields and message are dispatched to the
                // store as one FormSubmission.
                if (targetId != null) {
                    store.dispatch(FormSubmission(fields, message, targetId))
                }
                return Unit
            }

            11 -> {
                val renderer = first as ActionRenderer
                val model = second as ActionModel
                val composer = p1 as UiComposer
                renderer.render(model, composer, ChangedFlags.update(1))
                return Unit
            }

            12 -> {
                val renderer = first as ListRenderer
                val model = second as ListModel
                val composer = p1 as UiComposer
                renderer.render(model, composer, ChangedFlags.update(1))
                return Unit
            }

            13 -> {
                val source = first as StateSource
                val content = second as StateContent
                val composer = p1 as UiComposerImpl
                val intValue = p2 as Int
                // Same flag decoding as kind 5.
                val dirty: Boolean = (intValue and 3) != 2
                val force: Int = intValue and 1
                if (composer.shouldExecute(force, dirty)) {
                    // The remembered value is rebuilt around a new StateResolver when source
                    // changed or nothing has been stored yet, and is stored back so later passes
                    // reuse it.
                    val changed = composer.changed(source)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === ComposerSentinels.empty) {
                        remembered = androidx.compose.runtime.d.e(StateResolver(source))
                        composer.updateRememberedValue(remembered)
                    }
                    // The remembered object is read as an ObservableValue, and its current value
                    // is passed to the content as the ResolvedState, with flags 0.
                    StateContentHost.render(content, (remembered as ObservableValue<*>).value as ResolvedState, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            14 -> {
                // Unlike kind 13, which derives the state from a source, this branch renders with
                // a state that was handed to it.
                val content = first as StateContent
                val resolved = second as ResolvedState
                val composer = p1 as UiComposer
                StateContentHost.render(content, resolved, composer, ChangedFlags.update(1))
                return Unit
            }

            15 -> {
                val renderer = first as PanelRenderer
                val model = second as PanelModel
                val composer = p1 as UiComposer
                renderer.render(model, composer, ChangedFlags.update(1))
                return Unit
            }

            16 -> {
                // From here through the else branch, each kind forwards both captures, the
                // composer and p2 unchanged to a screen content function.
                return DevToolsScreensKt.devToolsContent(
                    first as TestDevToolsViewModel, second as Function1<Any?, Unit>,
                    p1 as UiComposer, p2 as Int
                )
            }

            17 -> {
                return DevicesScreenKt.peripheralContent(
                    first as SolnoriaPeripheralViewModel, second as Function1<String, Unit>,
                    p1 as UiComposer, p2 as Int
                )
            }

            18 -> {
                return FragmentActivateOrBuy.activationContent(
                    first as FragmentActivateOrBuy, second as SubFlowViewModel.DeviceActivationInfo,
                    p1 as UiComposer, p2 as Int
                )
            }

            19 -> {
                return FragmentBuySubscription.buySubscriptionContent(
                    first as FragmentBuySubscription, second as ComposeView,
                    p1 as UiComposer, p2 as Int
                )
            }

            20 -> {
                return FragmentChooseDevice.chooseDeviceContent(
                    first as FragmentChooseDevice, second as ScreenNavigator,
                    p1 as UiComposer, p2 as Int
                )
            }

            21 -> {
                return FragmentConversionList.conversionListContent(
                    first as FragmentConversionList, second as ScreenNavigator,
                    p1 as UiComposer, p2 as Int
                )
            }

            22 -> {
                return FragmentConversionReceipt.conversionReceiptContent(
                    first as FragmentConversionReceipt, second as ScreenNavigator,
                    p1 as UiComposer, p2 as Int
                )
            }

            23 -> {
                return FragmentConversionSplash.conversionSplashContent(
                    first as FragmentConversionSplash, second as ScreenNavigator,
                    p1 as UiComposer, p2 as Int
                )
            }

            // Here both captures are callbacks rather than a screen object.
            24 -> {
                return FragmentSettingsDisplay.displaySettingsContent(
                    first as Function0<Unit>, second as Function1<Any?, Unit>,
                    p1 as UiComposer, p2 as Int
                )
            }

            25 -> {
                return FragmentSettingsStatusAndPermissions.locationStatusContent(
                    first as LocationManager.LocationStatus, second as FragmentSettingsStatusAndPermissions,
                    p1 as UiComposer, p2 as Int
                )
            }

            26 -> {
                return FragmentSoundSettings.soundSettingsContent(
                    first as FragmentSoundSettings, second as SoundSettingsState,
                    p1 as UiComposer, p2 as Int
                )
            }

            27 -> {
                return FragmentSoundSettingsKt.soundCategoryContent(
                    first as SoundCategoryState, second as Function1<Any?, Unit>,
                    p1 as UiComposer, p2 as Int
                )
            }

            28 -> {
                return FragmentSubscriptionDetail.cancellationContent(
                    first as FragmentSubscriptionDetail, second as SubscriptionCancellation,
                    p1 as UiComposer, p2 as Int
                )
            }

            else -> {
                // Reached for every kind not listed above, including values above 28 and negative
                // ones.
                return FragmentSubscriptionDetailKt.cancellationSheetContent(
                    first as SubscriptionCancellation, second as StateHolder,
                    p1 as UiComposer, p2 as Int
                )
            }
        }
    }

    /**
     * Takes the captures first and kind last, mapping them onto the primary constructor's
     * properties.
     */
    constructor(first: Any?, second: Any?, marker: Int, kind: Int) : this(kind = kind, first = first, second = second)
}
