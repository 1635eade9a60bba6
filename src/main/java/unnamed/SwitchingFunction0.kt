/*
 * Packs one of many two-argument calls into a zero-argument function. The constructor fixes a
 * selector and two untyped arguments, and invoke casts them to the types that selector needs and
 * forwards them, mostly to functions in the com.braze packages. Nothing is evaluated until invoke
 * runs, and a mismatched argument type fails there with ClassCastException.
 */
package unnamed

import android.content.Context
import android.view.View
import com.braze.models.Banner
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stores only the selector and two arguments; they are never changed after construction.
 */
class SwitchingFunction0(
    val selector: Int, val arg1: Any?, val arg2: Any?
) : () -> Any? {
    /**
     * Re-runs the selected call on every invocation and returns its result as Any?.
     */
    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                // Case 0 unregisters callback from the delegate of webViewClassHolder, which must
                // be a WindowBackend, and yields Unit.
                val webViewClassHolder = arg1 as WebViewProviderAdapter
                val callback = arg2 as LayoutInfoConsumer
                (webViewClassHolder.delegate as WindowBackend).removeCallback(callback)
                Unit
            }

            // Only arg2 is cast here; arg1 passes through untyped, as it also does for case 20.
            1 -> com.braze.support.delegates.a.a(arg1, arg2 as KProperty<*>)
            2 -> com.braze.triggers.managers.a.a(arg1 as String, arg2 as OpaqueString)
            3 -> com.braze.triggers.managers.a.a(
                arg1 as com.braze.triggers.actions.a, arg2 as String
            )

            4 -> com.braze.models.outgoing.event.a.b(
                arg1 as String, arg2 as com.braze.enums.g
            )

            5 -> com.braze.models.outgoing.event.a.b(
                arg1 as String, arg2 as Array<String>
            )

            // Storage cases 6, 13, 14, 22, 26, 27 and 28 all take a Context plus an instance of
            // the class they call into.
            6 -> com.braze.storage.a1.a(arg1 as Context, arg2 as com.braze.storage.a1)
            7 -> com.braze.events.b.a(arg1 as Class<*>, arg2 as Set<*>)
            8 -> com.braze.triggers.managers.b.a(
                arg1 as String, arg2 as Map<*, *>
            )

            9 -> com.braze.requests.framework.queue.c.a(
                arg1 as com.braze.requests.f, arg2 as com.braze.requests.framework.h
            )

            // Cases 10 to 12 reach one overloaded function, with the overload picked by arg2's
            // type: JSONObject, JSONArray or the response class.
            10 -> com.braze.requests.d.a(arg1 as com.braze.requests.d, arg2 as JSONObject)
            11 -> com.braze.requests.d.a(arg1 as com.braze.requests.d, arg2 as JSONArray)
            12 -> com.braze.requests.d.a(
                arg1 as com.braze.requests.d, arg2 as com.braze.models.response.m
            )

            13 -> com.braze.storage.d3.a(arg1 as Context, arg2 as com.braze.storage.d3)
            14 -> com.braze.storage.e.a(arg1 as Context, arg2 as com.braze.storage.e)
            15 -> com.braze.triggers.managers.f.a(
                arg1 as com.braze.triggers.events.b, arg2 as Ref.ObjectRef<*>
            )

            16 -> com.braze.triggers.actions.g.a(
                arg1 as com.braze.triggers.actions.g, arg2 as com.braze.triggers.events.b
            )

            17 -> com.braze.managers.g.a(arg1 as String, arg2 as View)
            18 -> com.braze.managers.g.a(
                arg1 as com.braze.managers.d, arg2 as String
            )

            19 -> com.braze.managers.g0.a(arg1 as com.braze.managers.g0, arg2 as Int?)
            20 -> com.braze.models.h.a(arg1, arg2 as JSONArray)
            21 -> com.braze.managers.h1.a(
                arg1 as com.braze.events.internal.t, arg2 as com.braze.managers.d1
            )

            22 -> com.braze.storage.h2.a(
                arg1 as Context, arg2 as com.braze.storage.h2
            )

            23 -> com.braze.communication.dust.i.a(
                arg1 as Ref.ObjectRef<*>, arg2 as Ref.ObjectRef<*>
            )

            24 -> com.braze.managers.j.a(
                arg1 as com.braze.managers.j, arg2 as List<*>
            )

            25 -> com.braze.managers.j.a(
                arg1 as String, arg2 as Banner
            )

            26 -> com.braze.storage.k2.a(
                arg1 as Context, arg2 as com.braze.storage.k2
            )

            27 -> com.braze.storage.m.a(arg1 as Context, arg2 as com.braze.storage.m)
            // Selectors beyond 28, and negative ones, fall to the else branch and reach
            // com.braze.managers.n.
            28 -> com.braze.storage.m3.a(arg1 as Context, arg2 as com.braze.storage.m3)
            else -> com.braze.managers.n.a(
                arg1 as com.braze.managers.n, arg2 as String
            )
        }
    }
}
