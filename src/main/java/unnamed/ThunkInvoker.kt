/*
 * Packs a deferred call into a zero-argument function: the integer kind picks one of thirty
 * branches, and invoke casts the two stored arguments to the types that branch needs before
 * calling it. Nothing is computed at construction; each call to invoke repeats the work, and a
 * kind outside 0 to 28 falls to the last branch. Arguments of the wrong type make the cast fail
 * with ClassCastException when invoke runs.
 */
package unnamed

import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import com.braze.enums.DataStoreKey
import com.braze.images.DefaultBrazeImageLoader
import com.braze.storage.DataStoreProvider
import com.mapbox.maps.Style
import com.solnoria.databinding.FragmentBlackScreenBinding
import com.solnoria.devtools.DebugRouteControlsViewModel
import com.solnoria.devtools.DevTools
import com.solnoria.devtools.DevToolsActionHandler
import com.solnoria.devtools.DevToolsUiCoordinator
import com.solnoria.devtools.FragmentDeviceTest
import com.solnoria.subscriptionconversion.FragmentConvertConfirmation
import com.solnoria.ui.activatedevice.FragmentActivateOrBuy
import com.solnoria.ui.devicesettings.FragmentDeviceSettings
import com.solnoria.ui.information.FragmentChatbotError
import com.solnoria.ui.information.FragmentHelp
import com.solnoria.ui.main.FragmentBlackScreen
import com.solnoria.ui.main.subflow.SubFlowViewModel
import com.solnoria.ui.subscription.FragmentLockedDeviceScreen
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred calls, selected by [kind], on [arg1] and [arg2].
 */
class ThunkInvoker(
    private val kind: Int,
    private val arg1: Any?,
    private val arg2: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? = when (kind) {
        0 -> DataStoreProvider.i(arg1 as DataStoreKey, arg2 as Boolean)
        1 -> DataStoreProvider.g(arg1 as DataStoreKey, arg2 as String)
        2 -> DataStoreProvider.c(arg1 as DataStoreProvider, arg2 as String)
        3 -> DataStoreProvider.e(arg1 as DataStoreKey, arg2 as Int)
        4 -> DataStoreProvider.h(arg1 as DataStoreKey, arg2 as Long)
        5 -> DataStoreProvider.a(arg1 as String, arg2 as StoreContext)
        6 -> DefaultBrazeImageLoader.d(arg1 as Map.Entry<*, *>, arg2 as Uri)
        7 -> DefaultBrazeImageLoader.b(arg1 as String, arg2 as DefaultBrazeImageLoader)
        // Calls the stored function, converts its result with the converter and wraps the packed
        // long in PackedValue.
        8 -> PackedValue(
            toPackedLong((arg1 as ValueConverter).convert((arg2 as () -> Any?).invoke() as ConvertibleValue))
        )
        // Calls the menu item's onSelected with the resource handle and returns Unit rather than
        // the callback's result.
        9 -> {
            (arg1 as MenuItem2).onSelected.invoke(arg2 as ResourceHandle)
            Unit
        }
        10 -> DevTools.enableMostVisitedPlacesAction(arg1 as DevToolsActionHandler, arg2 as Style)
        11 -> DevTools.resetDfuAction(arg1 as DevToolsActionHandler, arg2 as androidx.fragment.app.n)
        12 -> DevToolsUiCoordinator.shareDebugRoute(arg1 as DebugRouteControlsViewModel, arg2 as Function1<*, *>)
        // Pops the given entry from the back stack with false as second argument and returns Unit.
        13 -> {
            (arg1 as BackStackState).pop(arg2 as BackStackEntry, false)
            Unit
        }
        14 -> (arg1 as WebViewComponent).let { x -> WebViewState(x.uri, x.size, (arg2 as ItemTrigger).item, x.sourceType) }
        15 -> LoadMoreMessages(arg1 as List<*>, (arg2 as ActionsState).actions)
        // Uses the serializer's preset descriptor when present; otherwise builds one named by arg2
        // with one element per enum constant, each added with false.
        16 -> (arg1 as EnumTypeSerializer).let { serializer ->
            val source = arg2 as String
            (serializer.presetDescriptor as EnumTypeDescriptor?) ?: run {
                val entries = serializer.values as Array<Enum<*>>
                EnumTypeDescriptor(source, entries.size).apply {
                    entries.forEach { addElement(it.name, false) }
                }
            }
        }
        // Passes the message to the callback only when the status is ReadyStatus; other statuses
        // do nothing and the branch yields Unit.
        17 -> (arg1 as FileMessageContainer).let { container ->
            val callback = arg2 as (Any?) -> Unit
            if (container.status is ReadyStatus) callback(container.message)
        }
        // Stores into the shared reference the value resolveValue returns for the source with
        // DefaultValue, so the caller reads the result through the reference.
        18 -> {
            (arg1 as Ref.ObjectRef<Any?>).element =
                resolveValue(
                    arg2 as ValueSource,
                    DefaultValue,
                )
            Unit
        }
        // Runs the completion callback only when every field validates its current value, then
        // always focuses the last field; with no fields the callback runs and then last() throws
        // NoSuchElementException.
        19 -> (arg1 as EditorHost).let { host ->
            val block = arg2 as CompletionCallback
            val source = host.fields
            val active = source.filter { it.validate(it.state.currentValue(), false) }
            if (active.containsAll(source)) block.invoke()
            EditorHost.focusField(source.last())
            Unit
        }
        // Branches 20 to the last forward both arguments to static helpers on the fragment classes
        // and return whatever they return.
        20 -> FragmentActivateOrBuy.refreshSubscriptionOffers(arg1 as FragmentActivateOrBuy, arg2 as SubFlowViewModel.DeviceActivationInfo)
        21 -> FragmentBlackScreen.alarmUiHost(arg1 as FragmentBlackScreenBinding, arg2 as FragmentBlackScreen)
        22 -> FragmentChatbotError.handleRetry(arg1 as FragmentChatbotError, arg2 as ActionCallback2)
        23 -> FragmentConvertConfirmation.popBackIfNotSuccessful(arg1 as ScreenNavigator, arg2 as ComposeState)
        24 -> FragmentConvertConfirmation.onConfirmClicked(arg1 as FragmentConvertConfirmation, arg2 as ComposeView)
        25 -> FragmentDeviceSettings.onRenameClick(arg1 as FragmentDeviceSettings, arg2 as ActionCallback2)
        26 -> FragmentDeviceTest.onRssiChanged(arg1 as FragmentDeviceTest, arg2 as SignalReading)
        27 -> FragmentHelp.dialPhone(arg1 as String, arg2 as FragmentHelp)
        28 -> FragmentLockedDeviceScreen.exitSubFlowAndResetMove(arg1 as FragmentLockedDeviceScreen, arg2 as ActionCallback2)
        else -> FragmentLockedDeviceScreen.refreshSubscriptionData(arg1 as FragmentLockedDeviceScreen, arg2 as SubFlowViewModel.DeviceActivationInfo)
    }
}
