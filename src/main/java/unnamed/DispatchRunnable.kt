/*
 * Packs one call into a Runnable: kind selects a branch in run, which casts target and payload to
 * the types that branch expects and then calls into them. Kinds 0 to 28 each have their own
 * branch, and every other value falls to the final branch. The secondary constructors fix kind at
 * 19 or 10 and place their arguments where those branches read them. A kind that does not match
 * the stored objects fails with a ClassCastException only when run executes, not at construction.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.`DefaultInAppMessageViewWrapper$open$2`
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.perf.config.DeviceCacheManager
import com.mapbox.common.LifecycleMonitorAndroid
import com.mapbox.common.LifecycleState
import com.mapbox.common.LifecycleUtils
import com.mapbox.maps.renderer.RendererError
import com.mapbox.maps.renderer.RendererSetupErrorListener
import com.mapbox.maps.renderer.egl.EGLCore
import com.mapbox.search.IndexableDataProvidersRegistryImpl
import com.mapbox.search.common.CompletionCallback
import com.mapbox.search.record.IndexableDataProvider
import com.mapbox.search.record.IndexableRecord
import com.mapbox.search.record.LocalDataProvider
import com.mapbox.search.record.LocalDataProviderImpl
import java.util.Arrays
import java.util.Date
import java.util.HashSet
import java.util.LinkedList
import kotlin.jvm.internal.Ref

class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?
): Runnable
{
    // The argument order flips: the violation becomes target and the message becomes payload,
    // matching what branch 19 casts.
    constructor(message: String, violation: hab) : this(19, violation, message)

    // impl is not stored, so only view and rect reach branch 10.
    constructor(impl: wd4, view: View, rect: Rect) : this(10, view, rect)

    override fun run()
    {
        when (kind) {
            0 -> CrashlyticsCore.d(target as CrashlyticsCore, payload as String)
            1 -> {
                // Kinds 1 to 3 share one shape: take host.d(), cast it to ae2 and hand it the
                // payload. Kind 2 calls b instead of a.
                val host = target as ie2
                val result = payload as ii4

                (host.d() as ae2).a(result)
            }
            2 -> {
                val host = target as ie2
                val result = payload as ni4

                (host.d() as ae2).b(result)
            }
            3 -> {
                val host = target as ie2
                // Kind 3 unwraps the ObjectRef and passes its element, which may be null.
                val unchecked = payload as Ref.ObjectRef<Any?>

                (host.d() as ae2).a(unchecked.element)
            }
            4 -> (target as ae2).a(payload)
            5 -> CredentialProviderPlayServicesImpl.`$r8$lambda$6hgEWG45v25sqOSwyxD9AA8BabI`(
                target as ce2,
                payload as Ref.ObjectRef<Any?>
            )
            6 -> CredentialProviderPlayServicesImpl.`$r8$lambda$YStfLpvTYNV4aBlhmDn_sDCQbtg`(
                target as ce2,
                payload as Exception
            )
            7 -> {
                (target as com.google.android.material.datepicker.g).apply {
                    // Builds a three-line error for the TextInputLayout in a from three string
                    // resources.
                    val str = payload as String
                    val i: TextInputLayout = a
                    val dateFormat = c

                    val context = i.context
                    val tooltipContent = context.getString(2132018453)

                    val string1 = context.getString(2132018455).run {
                        // Spaces in the payload become non-breaking spaces, so the inserted value
                        // does not wrap across lines inside the error text.
                        format(str.replace(' ', '\u00a0' /* NON_BREAKING_SPACE */))
                    }

                    val content = context.getString(2132018454).run {
                        // The time from g2b.f() is formatted with the stored date format and gets
                        // the same space replacement.
                        format(dateFormat.format(Date(g2b.f().timeInMillis)).replace(' ', '\u00a0' /* NON_BREAKING_SPACE */))
                    }

                    // Setting error replaces any earlier message, and a() runs only after the
                    // error text is in place.
                    i.error = "${tooltipContent}\n${string1}\n${content}"
                    a()
                }
            }
            8 -> `DefaultInAppMessageViewWrapper$open$2`.b(target as DefaultInAppMessageViewWrapper, payload as ViewGroup)
            9 -> (target as androidx.fragment.app.h).a(payload as androidx.fragment.app.f0)
            10 -> wd4.j(target as View, payload as Rect)
            11 -> {
                val host = target as androidx.fragment.app.g
                val container = payload as ViewGroup

                // Operations whose c has no view are skipped, and the rest are applied against the
                // same container one after another.
                for (p in host.c) {
                    val operation = p.a
                    val view = operation.c.view
                    if (view != null) {
                        operation.a.a(view, container)
                    }
                }
            }
            12 -> {
                val handler = target as kq2
                val event = payload as e7b

                (handler.c as lq2).h.a(event)
            }
            13 -> DeviceCacheManager.a(target as DeviceCacheManager, payload as Context)
            14 -> EGLCore.a(target as HashSet<*>, payload as RendererError)
            15 -> EGLCore.b(target as LinkedList<*>, payload as RendererSetupErrorListener)
            16 -> {
                val player = target as yf3
                val update = payload as cg3

                // Subtracts the update's count from the pending counter H, and the main work runs
                // only when H reaches exactly zero. For example, H 3 minus b 1 leaves 2, so
                // nothing else happens.
                player.H -= update.b
                val pending = player.H
                var discontinuity = true

                if (update.e) {
                    player.I = update.c
                    player.J = true
                }

                if (pending == 0) {
                    val timeline = (update.f as uz7).a
                    var index = -1

                    // When c0.a.p() is false and the incoming timeline's p() is true, d0 resets to
                    // -1 and e0 resets to 0.
                    if (!player.c0.a.p() && timeline.p()) {
                        player.d0 = -1
                        player.e0 = 0L
                    }

                    if (!timeline.p()) {
                        // Copies each entry of h into the matching slot of p. e48.g0 receives
                        // whether the two sizes match before indexing.
                        val list = Arrays.asList(*(timeline as n08).h)
                        e48.g0(list.size == player.p.size)
                        for (i in list.indices) {
                            player.p[i].b = list[i]
                        }
                    }

                    // Equals Long.MIN_VALUE + 1 and is kept whenever no discontinuity is computed.
                    var position = -9223372036854775807L
                    if (player.J) {
                        val bothEmpty = (update.f as uz7).a.p() && player.c0.a.p()
                        val samePeriod = (update.f as uz7).b == player.c0.b
                        val samePosition = (update.f as uz7).d == player.c0.s
                        // No discontinuity when both timelines report p() as true, or when the
                        // period b matches c0.b and the position d matches c0.s.
                        if (bothEmpty || samePeriod && samePosition) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            index = player.h()
                            if (!timeline.p() && !(update.f as uz7).b.b()) {
                                val info = update.f as uz7
                                val periodId = info.b
                                val startPosition = info.d
                                val period = player.o
                                timeline.g(periodId.a, period)
                                // Adds period.e, which timeline.g fills for the period's a, to the
                                // start. For example, start 500 with e 1000 gives 1500.
                                position = startPosition + period.e
                            } else {
                                position = (update.f as uz7).d
                            }
                        }
                    } else {
                        // Without J there is no discontinuity, the index stays -1 and the position
                        // stays at the marker value.
                        index = -1
                        position = -9223372036854775807L
                        discontinuity = false
                    }

                    // J is cleared before C runs, so a later zero-pending update without its own
                    // flag takes the else path.
                    player.J = false
                    player.C(update.f as uz7, 1, discontinuity, player.I, position, index)
                }
            }
            17 -> {
                val handler = target as kq2
                val controller = payload as do3

                (handler.c as zn3?)?.onUpgradeStarted(controller)
            }
            // A null c skips the call for kinds 17 and 18 through the safe call.
            18 -> ((target as kq2).c as zn3?)?.onUpgradeCanceled(payload)
            19 -> {
                val violation = target as hab
                // Logs the violation first, then rethrows it out of run, so the exception
                // propagates on whichever thread executes this runnable.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ${payload as String}", violation)
                throw violation
            }
            20 -> (target as z31).H(payload as fo4, Unit)
            21 -> ImageDownload.a(target as ImageDownload, payload as com.google.android.gms.tasks.b)
            22 -> IndexableDataProvidersRegistryImpl.a(target as Function1<IndexableDataProvider, Unit>, payload as IndexableDataProvider)
            23 -> {
                val jobParameters = payload as android.app.job.JobParameters

                (target as JobInfoSchedulerService).jobFinished(jobParameters, false)
            }
            24 -> LifecycleMonitorAndroid.b(target as Map.Entry<*, *>, payload as LifecycleState)
            25 -> LifecycleUtils.c(target as Function1<LifecycleState, Unit>, payload as LifecycleState)
            26 -> LocalDataProviderImpl.v(target as LocalDataProvider.OnDataProviderEngineRegisterListener, payload as LocalDataProviderImpl.DataState.Error)
            27 -> LocalDataProviderImpl.l(target as CompletionCallback<IndexableRecord?>, payload as IndexableRecord?)
            28 -> LocalDataProviderImpl.w(target as LocalDataProvider.OnDataChangedListener<IndexableRecord>, payload as List<IndexableRecord>)
            else -> LocalDataProviderImpl.j(target as CompletionCallback<Unit>, payload as List<IndexableDataProvider>)
        }
    }
}
