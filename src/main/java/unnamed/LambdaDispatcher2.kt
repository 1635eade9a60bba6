/*
 * A single two-argument function class whose selector chooses which of many unrelated bodies runs:
 * composable content, settings delegates and properties, coroutine-context merging, DataStore
 * update failure, viewport state saving and dependency-definition factories. Every branch casts p1
 * and p2 to the types it expects, so a caller must pair each selector with matching arguments or a
 * ClassCastException follows. Selectors above 28, and any other unmatched value, all fall to
 * getMapLocationSource.
 */
package unnamed

import com.solnoria.app_phone.KoinConfig
import com.solnoria.speedlimitreporting.directionToggled
import com.solnoria.ui.subscription.`ComposableSingletons$SuccessScreenKt`
import com.solnoria.ui.subscription.`ComposableSingletons$VoucherInfoSheetKt`
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import zendesk.ui.android.conversation.form.DisplayedField

class LambdaDispatcher2(@JvmField val selector: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (selector) {
            0 -> `ComposableSingletons$SuccessScreenKt`.successScreenContent(p1 as UiComposer, p2 as Int)
            1 -> `ComposableSingletons$VoucherInfoSheetKt`.voucherInfoContent(p1 as UiComposer, p2 as Int)
            2 -> {
                val scope = p1 as SettingsScope
                val key = p2 as String?
                SettingsDelegate(10, key, scope)
            }
            // Selectors 3 to 6 build SettingsProperty objects that differ only in the trailing
            // integer: 2, 1, 3 and 0 respectively.
            3 -> {
                val scope = p1 as SettingsScope
                val key = p2 as String?
                SettingsProperty(key, scope, 2)
            }
            4 -> {
                val scope = p1 as SettingsScope
                val key = p2 as String?
                SettingsProperty(key, scope, 1)
            }
            5 -> {
                val scope = p1 as SettingsScope
                val key = p2 as String?
                SettingsProperty(key, scope, 3)
            }
            6 -> {
                val scope = p1 as SettingsScope
                val key = p2 as String?
                SettingsProperty(key, scope, 0)
            }
            7 -> {
                // The casts only check the argument types; the branch has no other effect and
                // returns Unit, as do selectors 16 and 17.
                p1 as DisplayedField
                p2 as String
                Unit
            }
            // Adds the element to the context; selectors 10 and 11 do exactly the same.
            8 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            9 -> {
                // Returns the boolean unchanged and ignores the element apart from its type check.
                val value = p1 as Boolean
                p2 as CoroutineContext.Element?
                value
            }
            10 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            11 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            12 -> {
                val message = p1 as UpdateMessage
                val error = p2 as Throwable?
                val ack = message.ack
                // With no error given, a new CancellationException becomes the cause, so the ack
                // is completed with a FailedCompletion in both cases.
                val cause = error
                    ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                ack.complete(FailedCompletion(cause, false))
                Unit
            }
            13 -> {
                p1 as StateSaverScope?
                val state = p2 as ViewportState
                // Saves anchor, offset and scale as a three-item list; the offset is clamped to
                // [-0.5, 0.5], so an offset of 0.8 is stored as 0.5.
                listOf(state.anchor(), state.offset().coerceIn(-0.5f, 0.5f), state.scale())
            }
            14 -> directionToggled(p1 as Boolean, p2 as Boolean)
            // Plain equals comparison of the two arguments, returned as a Boolean.
            15 -> p1 == p2
            16 -> {
                p1 as DisplayedField
                p2 as String
                Unit
            }
            17 -> {
                p1 as String
                p2 as String
                Unit
            }
            // Selectors 18 to 28 and the default pass the definition scope and parameters straight
            // to a factory function and return the instance it builds.
            18 -> ModuleDefinitions.createInstance(p1 as DefinitionScope, p2 as ScopeParameters)
            19 -> KoinConfig.provideTextToSpeechWrapper(p1 as DefinitionScope, p2 as ScopeParameters)
            20 -> KoinConfig.provideAlarmSettingsCollector(p1 as DefinitionScope, p2 as ScopeParameters)
            21 -> KoinConfig.provideDevicesViewModel(p1 as DefinitionScope, p2 as ScopeParameters)
            22 -> KoinConfig.provideSingleTripHistoryViewModel(p1 as DefinitionScope, p2 as ScopeParameters)
            23 -> KoinConfig.provideDeviceSettingsViewModel(p1 as DefinitionScope, p2 as ScopeParameters)
            24 -> KoinConfig.dataManager(p1 as DefinitionScope, p2 as ScopeParameters)
            25 -> KoinConfig.provideReportManager(p1 as DefinitionScope, p2 as ScopeParameters)
            26 -> KoinConfig.getReportDispatcher(p1 as DefinitionScope, p2 as ScopeParameters)
            27 -> KoinConfig.provideReportReadyEventDispatcher(p1 as DefinitionScope, p2 as ScopeParameters)
            28 -> KoinConfig.locationManager(p1 as DefinitionScope, p2 as ScopeParameters)
            else -> KoinConfig.getMapLocationSource(p1 as DefinitionScope, p2 as ScopeParameters)
        }
    }
}
