/*
 * Deferred zero-argument call that holds a kind code and four untyped slots and, when invoked,
 * casts the slots and runs the routine chosen by kind. The secondary constructors fix the kind or
 * reorder their arguments into the slots, so each branch must read the slots in the layout its
 * constructor used. Most kinds forward to one helper and return its result, while kinds 9, 10, 11
 * and 13 run their logic inline. A slot of the wrong type fails only when invoke casts it.
 */
package unnamed

import android.content.Context
import android.content.Intent

import androidx.compose.ui.platform.ComposeView
import androidx.work.impl.foreground.SystemForegroundService

import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.solnoria.app_phone.ActivityLaunch
import com.solnoria.communication.SubscriptionOption
import com.solnoria.devtools.DevToolsScreensKt
import com.solnoria.devtools.PoiDevToolsViewModel
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportConfirmReport
import com.solnoria.ui.AddGoogleToAccountKt
import com.solnoria.ui.launch.IgnoreBatteryOptimizationScreenKt
import com.solnoria.ui.subscription.FragmentConfirmOrder
import com.solnoria.ui.subscription.SubscriptionOptionsKt

import java.util.ArrayList
import java.util.UUID

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Intrinsics

class DeferredCall(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function0<Any?> {

    /**
     * Kind 7 stores scope in first and view in second, the reverse of the parameter order, and
     * branch 7 reads them back that way.
     */
    constructor(view: ComposeView, scope: ya2, state: vw6, fragment: FragmentSpeedLimitReportConfirmReport) :
        this(7, scope, view, fragment, state)

    /**
     * The caller picks the kind, and the context always lands in the second slot, where branches
     * 0, 8 and 13 read it.
     */
    constructor(first: Any?, third: Any?, fourth: Any?, context: Context, kind: Int) :
        this(kind, first, context, third, fourth)

    /**
     * Kind 11 layout: scope first, sheet state second, animatable third, callback fourth.
     */
    constructor(sheetState: di9, scope: ya2, animatable: lt, onComplete: Function0<*>) :
        this(11, scope, sheetState, animatable, onComplete)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> ActivityLaunch.X(
                first as ya2,
                second as Context,
                third as ActivityLaunch,
                fourth as vw6
            )
            1 -> AddGoogleToAccountKt.b(
                first as ya2,
                second as di9,
                third as Function0<*>,
                fourth as vw6
            )
            2 -> Braze.M1(
                first as Braze,
                second as String,
                third as BrazeProperties,
                fourth as BrazeProperties
            )
            3 -> Braze.S0(
                first as String,
                second as Braze,
                third as String,
                fourth as String
            )
            4 -> DevToolsScreensKt.k(
                first as PoiDevToolsViewModel,
                second as PoiType,
                third as Function1<*, *>,
                fourth as Function0<*>
            )
            5 -> FragmentConfirmOrder.o(
                first as FragmentConfirmOrder,
                second as SubscriptionOption,
                third as ComposeView,
                fourth as gy9
            )
            6 -> androidx.navigation.fragment.e.w(
                first as bz6,
                second as o37,
                third as androidx.navigation.fragment.e,
                fourth as androidx.fragment.app.n
            )
            7 -> FragmentSpeedLimitReportConfirmReport.o(
                second as ComposeView,
                first as ya2,
                fourth as vw6,
                third as FragmentSpeedLimitReportConfirmReport
            )
            // Slots are passed as first, third and fourth, then the context from the second slot.
            8 -> IgnoreBatteryOptimizationScreenKt.k(
                first as Function0<*>,
                third as Function0<*>,
                fourth as t06,
                second as Context
            )
            // Chooses an action by the runtime type of b.g: an rl6 sends entry.d to the primary
            // action, a jl6 sends b.h to the secondary one, and any other value, null included,
            // does nothing.
            9 -> {
                val b = first as mj6
                val primaryAction = second as eo4
                val entry = third as ph6
                val secondaryAction = fourth as jm3
                val dr = b.g
                if (dr is rl6) {
                    primaryAction.invoke(entry.d)
                } else if (dr is jl6) {
                    secondaryAction.invoke(b.h)
                }
                Unit
            }
            // Acts only when the requested pair differs from the stored a and b, compared with
            // equals on boxed floats so that null matches null. For example, stored 0.0 and 1.0
            // with a request of 0.0 and 1.0 does nothing, while a request of 0.0 and 2.0 stores
            // the pair, rebuilds d_3 from f15 and sets h.b, e and f.
            10 -> {
                val current = second as g15
                val fromValue = first as Float?
                val toValue = third as Float?
                if (!Intrinsics.areEqual(fromValue as Any?, current.a as Any?) ||
                    !Intrinsics.areEqual(toValue as Any?, current.b as Any?)
                ) {
                    current.a = fromValue
                    current.b = toValue
                    val source = fourth as f15
                    current.d_3 = z9a(source, nf0.h, fromValue, toValue, null)
                    current.h.b.setValue(true)
                    current.e = false
                    current.f = true
                }
                Unit
            }
            // With the sheet Expanded and a PartiallyExpanded anchor present, two coroutines start
            // in mainScope, one built by c70 from updateHeight and one by tq0 kind 6, and
            // onComplete is never attached. Otherwise a single tq0 kind 7 coroutine starts and
            // ox(onComplete, 2) is passed to i on its result.
            11 -> {
                val mainScope = first as ya2
                val current2 = second as di9
                val onComplete = fourth as Function0<*>
                val updateHeight = third as lt
                if (current2.c() === ei9.Expanded) {
                    val anchors = current2.e.d()
                    if (anchors.a.containsKey(ei9.PartiallyExpanded)) {
                        r2b.F(mainScope, null, null, c70(updateHeight, null, 15), 3)
                        r2b.F(mainScope, null, null, tq0(current2, null, 6), 3)
                        return Unit
                    }
                }
                r2b.F(mainScope, null, null, tq0(current2, null, 7), 3).i(
                    ox(onComplete, 2)
                )
                Unit
            }
            12 -> SubscriptionOptionsKt.h(
                first as Function1<*, *>,
                second as ArrayList<*>,
                third as ov6,
                fourth as vw6
            )
            // Proceeds only when a work record exists for the id string and its b.a() check is
            // false; otherwise znb.i receives the error text and nothing is started.
            13 -> {
                val current3 = first as cib
                val context = second as Context
                val workId = third as UUID
                val foregroundInfo = fourth as g34
                val id = workId.toString()
                val workSpec = current3.c.b(id)
                if (workSpec != null && !workSpec.b.a()) {
                    val processor = current3.b
                    // Under processor.k the wrapper moves from g to f in one step. The wake lock
                    // is created and acquired only while processor.a is null, so later moves keep
                    // the first lock.
                    synchronized(processor.k) {
                        bx5.d().f(o98.l, "Moving WorkSpec ($id) to the foreground")
                        val wrapper = processor.g.remove(id) as ijb?
                        if (wrapper != null) {
                            if (processor.a == null) {
                                val wakeLock = zcb.a(processor.b)
                                processor.a = wakeLock
                                wakeLock.acquire()
                            }
                            processor.f.put(id, wrapper)
                            val service = n8a.b(processor.b, zbb.d(wrapper.a), foregroundInfo)
                            processor.b.startForegroundService(service)
                        }
                    }
                    // Sent whenever the record check passed, even if no wrapper was found under
                    // the lock; the intent carries the notification id, service type and
                    // notification, plus the work id and its generation from zbb.d.
                    val generationalId = zbb.d(workSpec)
                    val intent = Intent(context, SystemForegroundService::class.java)
                    intent.setAction("ACTION_NOTIFY")
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                    intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
                    intent.putExtra("KEY_GENERATION", generationalId.b)
                    context.startService(intent)
                } else {
                    znb.i(
                        "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                    )
                }
                null
            }
            else -> com.braze.managers.g0.a(
                first as String,
                second as String,
                third as String,
                fourth as com.braze.managers.g0
            )
        }
    }
}
