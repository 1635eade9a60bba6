/*
 * Wraps one of many two-argument actions as a no-argument function: each instance stores an
 * integer kind and two untyped captured values, and invoke picks the branch for that kind, casts
 * both values to the types that branch needs and forwards them. Kinds 17, 20 to 22 and 26 go to
 * private overloads declared below; the other kinds call functions outside this class. Nothing
 * checks the values at construction, so a kind paired with values of the wrong type fails only
 * when invoke runs. The result is whatever the chosen branch returns.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.braze.support.IntentUtils
import com.solnoria.MapTileUpdater
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.login.ui.MarketingOptOutScreen
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportConfirmReport
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportReceipt
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportSelectDirection
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportSelectSignType
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportSelectSpeedLimit
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportZoneSelection
import com.solnoria.speedlimitreporting.SpeedLimitReportsListViewModel
import com.solnoria.speedlimitreporting.onReportClicked
import com.solnoria.ui.activatedevice.License
import com.solnoria.ui.activatedevice.confirmSelection
import com.solnoria.ui.activatedevice.onLicenseClicked
import com.solnoria.ui.main.FragmentMap
import com.solnoria.ui.main.FragmentMapOnViewCreated7
import com.solnoria.ui.settingsalarm.FragmentSettingsAlarms
import com.solnoria.ui.soundsettings.FragmentSoundSettings
import com.solnoria.ui.subscription.FragmentSubscriptionDetail
import com.solnoria.ui.subscription.FragmentSubscriptionOverview
import com.solnoria.ui.subscription.FragmentVoucherInput
import com.solnoria.ui.subscription.SubscriptionCancellation
import com.solnoria.ui.subscription.openCancellationSheet
import kotlin.jvm.internal.Ref
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView

// Runs the lambda body selected by kind with the two captured values.
class ThunkDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function0<Any?> {

    /**
     * Each branch casts first, then second, so a null or mismatched value fails its cast there and
     * the target method never runs.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> FragmentMapOnViewCreated7.exitAfterBackPress(first as FragmentMapOnViewCreated7, second as FragmentMap)
        1 -> FragmentSettingsAlarms.transformPoiState(first as FragmentSettingsAlarms, second as ComposeState)
        2 -> FragmentSettingsAlarms.onPoiTypeClicked(first as FragmentSettingsAlarms, second as PoiType)
        3 -> FragmentSoundSettings.playTestSound(first as ValueLiveData, second as FragmentSoundSettings)
        4 -> FragmentSpeedLimitReportConfirmReport.deleteDraftAndNavigateBack(
            first as FragmentSpeedLimitReportConfirmReport,
            second as ComposeView
        )
        5 -> FragmentSpeedLimitReportReceipt.deleteReport2(first as FragmentSpeedLimitReportReceipt, second as String)
        6 -> FragmentSpeedLimitReportSelectDirection.deleteDraftAndExit(
            first as FragmentSpeedLimitReportSelectDirection,
            second as ComposeView
        )
        7 -> FragmentSpeedLimitReportSelectSignType.discardDraftAndShowList(
            first as FragmentSpeedLimitReportSelectSignType,
            second as ComposeView
        )
        8 -> FragmentSpeedLimitReportSelectSpeedLimit.discardDraftAndShowList(
            first as FragmentSpeedLimitReportSelectSpeedLimit,
            second as ComposeView
        )
        9 -> FragmentSpeedLimitReportZoneSelection.deleteDraftAndShowReports(
            first as FragmentSpeedLimitReportZoneSelection,
            second as ComposeView
        )
        // Kinds 10 and 27 cast first to Function1 with star projections, so only the function type
        // is checked, not its parameter or result types.
        10 -> onReportClicked(first as Function1<*, *>, second as SpeedLimitReportsListViewModel.UiSpeedLimitReport)
        11 -> FragmentSubscriptionDetail.navigateToConversionFlow(first as FragmentSubscriptionDetail, second as kz6)
        12 -> openCancellationSheet(first as SubscriptionCancellation, second as ActionCallback2)
        13 -> FragmentSubscriptionOverview.onBuySubscriptionClick(
            first as FragmentSubscriptionOverview,
            second as ComposeView
        )
        14 -> FragmentVoucherInput.onVoucherFlowExit(first as FragmentVoucherInput, second as kz6)
        15 -> Http2Connection.ReaderRunnable.c(first as Http2Connection, second as Http2Stream)
        16 -> Http2Connection.ReaderRunnable.a(first as Http2Connection, second as Ref.ObjectRef<*>)
        // The unqualified two-argument invoke resolves by argument types to a private overload
        // below, not to this no-argument invoke.
        17 -> invoke(first as ToolbarCallbacks, second as UriClickHandler)
        18 -> GuardedTask.runGuarded(first as GuardedTask, second as Ref.BooleanRef)
        19 -> IntentUtils.b(first as ComponentName, second as Intent)
        20 -> invoke(first as wc9, second as JsonFormat)
        21 -> invoke(first as ObservableValue, second as cq7)
        22 -> invoke(first as StateRegistry, second as v09)
        23 -> MapTileUpdater.onCleanupComplete(first as MapTileUpdater, second as Function0<*>)
        24 -> MarketingOptOutScreen.toggleMarketingOptOut(first as MarketingOptOutScreen, second as ActionCallback2)
        25 -> MarketingOptOutScreen.dismissToastAndInvoke(first as MarketingOptOutScreen, second as Function0<*>)
        26 -> invoke(first as MessageLogView, second as List<*>)
        27 -> onLicenseClicked(first as Function1<*, *>, second as License)
        // Kind 28 is the last explicit case; any other value, including a negative one, reaches
        // the else branch.
        28 -> confirmSelection(first as ActionCallback2, second as Function2<*, *, *>)
        else -> kz6.b.o(first as kz6.b, second as NavEntry)
    }

    /**
     * Prefers localUri over uri; if both are null it returns before any callback, and a null
     * onOpenUri is skipped by the safe call. With localUri null and uri set, uri's string form is
     * passed.
     */
    private fun invoke(tb: ToolbarCallbacks, xv: UriClickHandler) {
        val target = tb.localUri ?: tb.uri ?: return
        xv.callbacks.onOpenUri?.invoke(target.toString())
    }

    /**
     * Builds a map from each alternative name to the index of the element declaring it. An element
     * with no NameAliases annotation, or more than one, gives null from singleOrNull, and continue
     * then moves to the next index.
     */
    private fun invoke(desc: wc9, da: JsonFormat): Map<String, Int> {
        val result = mutableMapOf<String, Int>()
        val configuration = da.configuration
        eb5.d(da, desc)
        val count = desc.d()
        for (i in 0 until count) {
            for (ann in desc.f(i).filterIsInstance<NameAliases>().singleOrNull()?.names() ?: continue) {
                // Used only in the error message: enum value when desc.kind equals
                // SizedCache.DEFAULT_CACHE, property otherwise.
                val kind = if (desc.kind == SizedCache.DEFAULT_CACHE) "enum value" else "property"
                // put returns the index already stored for the name, so a repeat throws: names
                // ["a"] on element 0 and ["a"] on element 2 make put return 0 for element 2, and
                // the message cites both elements.
                result.put(ann, i)?.let {
                    throw MessageError("The suggested name '$ann' for $kind ${desc.e(i)} is already one of the names for $kind ${desc.e(it)} in $desc")
                }
            }
        }
        // An empty result is swapped for emptyMap(), so the mutable map is returned only when at
        // least one name was found.
        return result.ifEmpty { emptyMap() }
    }

    /**
     * The interval content comes from qs and the index range from page.d.f's snapshot value;
     * either cast fails if those values hold other types.
     */
    private fun invoke(qs: ObservableValue, page: cq7): ListItemProvider {
        val pageProvider = qs.value as ListIntervalContent
        val imgLayout = androidx.compose.foundation.lazy.layout.c(
            (page.d.f as SnapshotValue).value as IntRange,
            pageProvider
        )
        return ListItemProvider(page, pageProvider, imgLayout)
    }

    /**
     * The holder is created with an empty map as its second argument.
     */
    private fun invoke(cfg: StateRegistry, registry: v09): LazyStateHolder =
        LazyStateHolder(cfg, emptyMap(), registry)

    private fun invoke(view: MessageLogView, list: List<*>) {
        MessageLogView.k
        // Passes the last index, which is -1 when list is empty, with true as the second argument.
        view.n(list.size - 1, true)
        view.e.k.invoke()
    }
}
