/*
 * Implements many different one-argument callbacks in a single class: each instance holds three
 * captured values and an integer code, and invoke casts those values plus its argument to the
 * types that code expects. Codes 0 to 28 each have their own case, and any other code runs the
 * geohash POI query. Some cases pass straight through to a static or top-level helper. Others do
 * the work inline, such as scroll-animation steps, placement passes, text highlight drawing, menu
 * building, and storing a fetched config. The secondary constructors fix the code for four of
 * these cases.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.view.View

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

import com.mapbox.geojson.Point
import com.solnoria.authentication.PeripheralToBackendAuthentication
import com.solnoria.authentication.`PeripheralToBackendAuthentication$createChallengeObserver$1`
import com.solnoria.communication.FeatureKey
import com.solnoria.communication.ValidateDeviceResponse
import com.solnoria.data.triphistory.TripType
import com.solnoria.databinding.FragmentBlackScreenBinding
import com.solnoria.devtools.DevTools
import com.solnoria.devtools.DevToolsActionHandler
import com.solnoria.devtools.DevToolsUiCoordinator
import com.solnoria.devtools.FeatureKeysDevToolsViewModel
import com.solnoria.devtools.onFeatureKeyToggled
import com.solnoria.map.MapboxLocationProvider
import com.solnoria.poi_detector.tiles.PoiDaoSync_Impl
import com.solnoria.report.UiReportingFlowHandler
import com.solnoria.subscriptionconversion.FragmentConversionReceipt
import com.solnoria.subscriptionconversion.conversionListItems
import com.solnoria.ui.activatedevice.License
import com.solnoria.ui.activatedevice.SubscriptionLicenseDetails
import com.solnoria.ui.activatedevice.onLicenseSelected
import com.solnoria.ui.main.FragmentBlackScreen
import com.solnoria.ui.tripinfo.FragmentAllTrips

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

import okio.BufferedSource

/**
 * Shared implementation of several single-argument callbacks; [branch] selects which one runs
 * with the captured [first], [second] and [third] values.
 */
class LambdaDispatcher(
    val first: Any?,
    val branch: Int,
    val second: Any?,
    val third: Any?
): Function1<Any?, Any?> {

    /**
     * No argument is checked before casting, so a code paired with captured values or an argument
     * of the wrong types fails with ClassCastException inside the matching case rather than at
     * construction.
     */
    override fun invoke(p1: Any?): Any? {
        val firstValue: Any? = first
        val secondValue: Any? = second
        val thirdValue: Any? = third

        return when (branch) {
            0 -> `lv2$a`.a(
                firstValue as SnapshotStateList<ot2>,
                secondValue as bz6,
                thirdValue as nv2,
                p1 as wy2
            )
            1 -> {
                val owner = firstValue as go5
                val onStateChange = secondValue as Function1<go5, Unit>
                val onDispose = thirdValue as Function0<Unit>

                val observer = d5(onStateChange, 0)
                owner.getLifecycle().a(observer)

                e5(onDispose, 0, owner, observer)
            }
            2 -> {
                val previousValue = firstValue as Ref.FloatRef
                val scrollState = secondValue as oka
                val previousVelocity = thirdValue as Ref.FloatRef
                val animationScope = p1 as yu

                // One animation frame: delta is how far the animated value moved since the last
                // frame. The scroll state is then asked to move by that much. What it actually
                // consumed is read back as the change in its float value.
                val delta = animationScope.e.getValue()!!.toFloat() - previousValue.element
                val floatValue = scrollState.c.getFloatValue()
                scrollState.b(floatValue + delta)
                // Example: the state reads 100, delta is 12, and after b(112) it reads 108, so
                // consumed is 8. Because 12 - 8 = 4 exceeds 0.5, animationScope.a() is invoked.
                val consumed = abs(floatValue - scrollState.c.getFloatValue())
                // Both refs are updated before the consumption check. The next frame therefore
                // measures its delta from this frame's value, and the caller can read the last
                // velocity even when the check fires.
                previousValue.element = animationScope.e.getValue()!!.toFloat()
                previousVelocity.element = animationScope.a.b.invoke(animationScope.f)!!.toFloat()
                if (abs(delta - consumed) > 0.5f) animationScope.a()
                Unit
            }
            3 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.e(
                firstValue as String,
                secondValue as String,
                thirdValue as Array<Any?>,
                p1 as SupportSQLiteDatabase
            )
            4 -> {
                val label = firstValue as String
                val scope = secondValue as ya2
                val state = thirdValue as ika
                val receiver = p1 as va9

                // The action is built from code 15 with the scope and state, then paired with the
                // label and handed to the receiver under fa9.c.
                val action = c5(15, scope, state)
                receiver.a(
                    fa9.c,
                    f4(label, action)
                )
                Unit
            }
            5 -> {
                val contentNode = firstValue as ev1
                val continuation = secondValue as o95
                val scrollScope = thirdValue as k69
                val floatValue = p1 as Float

                // q flips the sign so the scroll logic always sees deltas in its own orientation.
                // The consumed amount is multiplied by the same direction to bring it back into
                // the caller's sign.
                val direction = if (contentNode.q) 1.0f else -1.0f
                val scaled = direction * floatValue
                val logic = contentNode.p
                val delta = logic.e(logic.h(scaled))
                val nestedScope = scrollScope.a
                val consumed = logic.g(logic.e(nestedScope.c(nestedScope.k, delta, 1))) * direction
                // Any shortfall ends the continuation with an error, for example when 30 is
                // requested and 20 is consumed. An exact or larger consumption leaves the
                // continuation untouched.
                if (abs(consumed) < abs(floatValue)) {
                    continuation.b(
                        hib.c("Scroll animation cancelled because scroll was not consumed ($consumed < $floatValue)", null)
                    )
                }
                Unit
            }

            6 -> {
                val targetId = firstValue as String?
                val config = secondValue as y22
                val viewModel = thirdValue as t42
                val text = p1 as String

                // A null target id makes the whole case a no-op: nothing is logged and no event
                // reaches the view model.
                if (targetId != null) {
                    val tracker = config.i
                    val logger = tracker.i
                    // The log entry is only built when logger.b() returns true.
                    if (logger.b()) {
                        logger.e(f52(targetId))
                    }
                    val source = j22.INPUT_FIELD
                    val metadata = emptyMap<String, Any>()
                    viewModel.h(
                        k22(text, null, metadata, targetId, source)
                    )
                }
                Unit
            }
            7 -> {
                val state = firstValue as u32
                val config = secondValue as y22
                val viewModel = thirdValue as t42
                val previous = p1 as h32

                // conversationId stays null when state.f is null, and that null is passed on to
                // every factory below.
                val conversation = state.f
                val conversationId = conversation?.a
                // The builder is first filled from the previous value, then many fields are
                // overwritten from config and the view model. Fields assigned only in the first
                // block keep their previous value: q is set only in the second block, and y only
                // in the second block too.
                val builder = g32()
                builder.l = previous.b
                builder.c = previous.c
                builder.b = previous.d
                builder.e = previous.e
                builder.f = previous.f
                builder.m = previous.g
                builder.u = previous.h
                builder.v = previous.i
                builder.d = previous.j
                builder.w = previous.l
                builder.a = previous.a
                builder.x = previous.q
                builder.n = previous.m
                builder.g = previous.n
                builder.o = previous.o
                builder.p = previous.p
                builder.h = previous.r
                builder.i = previous.s
                builder.r = previous.u
                builder.s = previous.v
                builder.j = previous.w
                builder.k = previous.x
                builder.t = previous.y
                builder.z = previous.z

                val primaryFactory = config.n
                val environment = config.g
                val secondaryFactory = config.x
                builder.c = primaryFactory.invoke(viewModel, conversationId)
                builder.b = config.d
                builder.l = t22(config, conversationId)
                builder.f = config.p.invoke(viewModel, conversationId)
                builder.m = config.q.invoke(viewModel)
                builder.e = config.o.invoke(viewModel, conversationId)
                builder.u = config.e
                builder.v = config.f
                builder.d = config.z
                builder.w = config.r.invoke(viewModel, conversationId)
                builder.a = config.s.invoke(viewModel)
                builder.x = config.u.invoke(conversationId)
                builder.n = config.v.invoke(conversationId)
                builder.o = config.c
                builder.p = config.w
                builder.g = config.t.invoke(viewModel, conversationId)
                builder.h = secondaryFactory.invoke(viewModel, conversationId)
                builder.i = secondaryFactory.invoke(viewModel, conversationId)
                builder.q = config.B
                builder.r = config.y
                builder.y = config.A
                builder.j = config.k
                builder.s = u22(viewModel, 1)
                builder.k = config.C
                builder.t = config.D

                // Camera availability comes from the package manager of the environment's context.
                // It is passed, together with androidEnvironment.a(), into a copy of state built
                // by u32.a; the trailing integer is passed through unchanged.
                val androidEnvironment = environment as ak2
                val hasSystemFeature = androidEnvironment.a
                    .getPackageManager()
                    .hasSystemFeature("android.hardware.camera.any")
                builder.z = u32.a(
                    state, null, null, null, null, null, false, null,
                    androidEnvironment.a(), hasSystemFeature, null, null, null,
                    false, null, false, false, config.j.k, null,
                    null, false, null, null, null, false, null,
                    false, null, 268303615
                )
                h32(builder)
            }
            8 -> conversionListItems(
                firstValue as zr2, secondValue as bp7, thirdValue as ov6, p1 as x45
            )
            9 -> {
                val unspecifiedStyle = ke1.t
                val fieldState = firstValue as rm5
                val value = secondValue as pda
                val offsetMapping = thirdValue as mi7
                val drawScope = p1 as t23

                fieldState.d()?.let {
                    val canvas = drawScope.s0().m()
                    // Three ranges compete for the highlight, and only the first non-collapsed one
                    // is painted, in this order: the field's A range, then its B range, then the
                    // value's own range b. Each range is mapped through the offset mapping, and
                    // nothing is drawn when both ends land on the same transformed offset.
                    val selection = (fieldState.A.getValue() as efa).a
                    val highlight = (fieldState.B.getValue() as efa).a
                    val textLayout = it.a

                    val highlightPaint = fieldState.y
                    val highlightColor = fieldState.z

                    if (!efa.c(selection)) {
                        highlightPaint.r(highlightColor)
                        val originalToTransformed = offsetMapping.originalToTransformed(efa.f(selection))
                        val originalToTransformed1 = offsetMapping.originalToTransformed(efa.e(selection))
                        if (originalToTransformed != originalToTransformed1) {
                            canvas.a(
                                textLayout.j(originalToTransformed, originalToTransformed1),
                                highlightPaint
                            )
                        }
                    } else if (!efa.c(highlight)) {
                        val rawColor = textLayout.a.b.b()
                        var color: lf1? = lf1(rawColor)
                        // A raw color value of 16 is treated as no color, so baseColor falls back
                        // to lf1.b.
                        if (rawColor == 16L) {
                            color = null
                        }
                        val baseColor = if (color != null) color.a else lf1.b
                        // This second range is painted with a color derived from the text's own
                        // color. lf1.c of the base color is scaled by 0.2f and combined with the
                        // base through lf1.b, instead of using the field's highlight color.
                        highlightPaint.r(lf1.b(lf1.c(baseColor) * 0.2f, baseColor))
                        val originalToTransformed2 = offsetMapping.originalToTransformed(efa.f(highlight))
                        val originalToTransformed3 = offsetMapping.originalToTransformed(efa.e(highlight))
                        if (originalToTransformed2 != originalToTransformed3) {
                            canvas.a(
                                textLayout.j(originalToTransformed2, originalToTransformed3),
                                highlightPaint
                            )
                        }
                    } else if (!efa.c(value.b)) {
                        highlightPaint.r(highlightColor)
                        val range = value.b
                        val originalToTransformed4 = offsetMapping.originalToTransformed(efa.f(range))
                        val originalToTransformed5 = offsetMapping.originalToTransformed(efa.e(range))
                        if (originalToTransformed4 != originalToTransformed5) {
                            canvas.a(
                                textLayout.j(originalToTransformed4, originalToTransformed5),
                                highlightPaint
                            )
                        }
                    }

                    val hasVisualOverflow = textLayout.d()
                    val paragraphs = textLayout.b
                    val layoutInput = textLayout.a
                    // Clipping happens only when the layout reports visual overflow and the layout
                    // input's f value is not 3.
                    val clip = hasVisualOverflow && layoutInput.f != 3
                    if (clip) {
                        // Clip to the laid-out size; width and height are packed as float bit patterns.
                        val size = textLayout.c
                        // The width is taken from the high 32 bits and the height from the low 32
                        // bits, and both are converted to floats. Example: a size with width 200
                        // and height 48 yields bounds from 0 to 200.0 by 48.0. canvas.l() is
                        // called before clipping and undone by canvas.g() afterwards.
                        val width = (size shr 32).toInt().toFloat().toRawBits().toLong()
                        val bounds = qi4.f(0L, (width shl 32) or ((size and 4294967295L).toInt().toFloat().toRawBits().toLong() and 4294967295L))
                        canvas.l()
                        q41.s(canvas, bounds)
                    }

                    val spanStyle = layoutInput.b.a
                    val decorationValue = spanStyle.m
                    val foreground = spanStyle.a
                    // Missing decoration, shadow and draw style each fall back to a default, so
                    // the paragraph draw calls never receive null for them.
                    val textDecoration: gca = decorationValue ?: gca.b
                    val shadowValue = spanStyle.n
                    val shadow: yf9 = shadowValue ?: yf9.d
                    val drawStyleValue = spanStyle.o
                    val drawStyle: ed5 = drawStyleValue ?: um3.r

                    try {
                        // A brush-based foreground draws with the brush. Its alpha is 1.0f when
                        // the foreground is the unspecified style. Otherwise the foreground's
                        // color is used, or lf1.b when it is unspecified.
                        val brush = foreground.j()
                        if (brush != null) {
                            su6.j(paragraphs, canvas, brush, if (foreground !== unspecifiedStyle) foreground.a() else 1.0f, shadow, textDecoration, drawStyle)
                        } else {
                            su6.i(paragraphs, canvas, if (foreground !== unspecifiedStyle) foreground.getColor_0d7_KjU() else lf1.b, shadow, textDecoration, drawStyle, 32)
                        }
                    } finally {
                        // This sits in finally, so the clip opened above is always undone, even if
                        // drawing throws.
                        if (clip) canvas.g()
                    }
                }
                Unit
            }
            10 -> {
                val previousValue = firstValue as Ref.FloatRef
                val scrollable = secondValue as i69
                val previousVelocity = thirdValue as Ref.FloatRef
                val animationScope = p1 as yu

                // Same frame step as code 2, except the scrollable reports consumption directly
                // from a(delta) instead of it being read back from a state value.
                val delta = animationScope.e.getValue()!!.toFloat() - previousValue.element
                val consumed = scrollable.a(delta)
                previousValue.element = animationScope.e.getValue()!!.toFloat()
                previousVelocity.element = animationScope.a.b.invoke(animationScope.f)!!.toFloat()
                if (abs(delta - consumed) > 0.5f) animationScope.a()
                Unit
            }
            11 -> {
                val menu = firstValue as qba
                val context = secondValue as Context
                val session = thirdValue as cca
                val menuBuilder = p1 as yv1

                // Each menu entry is handled by its type. Entries of type xba become labeled
                // items, whose icon is null when item.c is 0. Entries of type dca are added only
                // on API 28 and above, so they are silently dropped on older devices. Entries of
                // type bca append xi2.i. Any other type is skipped.
                menu.a.let {
                    val size = it.size
                    for (i in 0 until size) {
                        when (val item = it[i]) {
                            is xba -> {
                                val label = ca(item, 10)
                                val icon = if (item.c == 0) {
                                    null
                                } else {
                                    zl1(-1930700965, lp2(item, 0), true)
                                }
                                yv1.b(menuBuilder, label, icon, ji2(9, item, session), 6)
                            }
                            is dca -> {
                                if (Build.VERSION.SDK_INT >= 28) {
                                    yy7.h(menuBuilder, context, item)
                                }
                            }
                            is bca -> menuBuilder.a.add(xi2.i)
                        }
                    }
                }
                Unit
            }
            12 -> DevTools.stopSimulationAndHideControls(
                firstValue as DevToolsActionHandler,
                secondValue as DevToolsUiCoordinator,
                thirdValue as androidx.fragment.app.n,
                p1 as Boolean
            )
            13 -> onFeatureKeyToggled(
                firstValue as FeatureKeysDevToolsViewModel,
                secondValue as FeatureKey, thirdValue as Function2<wr2, Int, Unit>,
                p1 as Boolean
            )
            14 -> {
                val scope = firstValue as la6
                val state = secondValue as g23
                val placeable = thirdValue as cy7
                val placementScope = p1 as by7

                // scope.H() chooses between two ways of reading the offset from state.o. The
                // offset is then applied to x for Horizontal, to y for Vertical, and to neither
                // for any other orientation, leaving the placeable at 0,0.
                val offset = if (scope.H()) state.o.d().d(state.o.h.getValue()) else state.o.f()
                var x = 0.0f
                var y = 0.0f

                state.q.let {
                    if (it == en7.Horizontal) x = offset
                    if (it == en7.Vertical) y = offset
                }

                // The scope's a flag is true only while this placeable is placed and is reset
                // right after. Coordinates are rounded to the nearest pixel, so 3.5 becomes 4.
                placementScope.a = true
                placementScope.g(placeable, x.roundToInt(), y.roundToInt(), 0.0f)
                placementScope.a = false
                Unit
            }
            15 -> {
                val client = firstValue as dj7
                val storage = secondValue as jh9
                val key = thirdValue as String
                val source = p1 as BufferedSource

                // The config is parsed from a peeked view of the source, which leaves the bytes
                // unconsumed. readUtf8 then reads the same full body so the raw text can be
                // stored. If the two steps were swapped, the parser would receive an exhausted
                // source.
                val config = jg4.w(client.n, pd9.Companion.serializer(), source.peek()) as pd9
                val body = source.readUtf8()
                (storage.a.getValue() as SharedPreferences)
                    .edit()
                    .putString(key, body)
                    .commit()

                val primaryUrl = config.a
                val secondaryUrl = config.c
                val tertiaryUrl = config.e
                // The result keeps only three of the parsed config's fields: a, c and e.
                ej7(
                    primaryUrl, secondaryUrl, tertiaryUrl
                )
            }
            16 -> FragmentAllTrips.onDateRangeSelected(
                firstValue as List<Trip>, secondValue as TripType, thirdValue as FragmentAllTrips, p1 as lq7
            )
            17 -> FragmentBlackScreen.onReportingButtonClicked(
                firstValue as UiReportingFlowHandler, secondValue as Ref.ObjectRef<UserLocation>, thirdValue as FragmentBlackScreenBinding, p1 as View
            )
            18 -> FragmentConversionReceipt.createExitOnDisposeEffect(
                firstValue as vw6, secondValue as FragmentConversionReceipt, thirdValue as kz6, p1 as wy2
            )
            19 -> androidx.navigation.fragment.e.r(
                firstValue as androidx.navigation.fragment.e,
                thirdValue as androidx.fragment.app.n,
                secondValue as bz6,
                p1 as go5
            )
            20 -> {
                val source = firstValue as sw4
                val holder = secondValue as mj6
                val target = p1 as df6

                val current = holder.h
                Unit
            }
            21 -> {
                val invalidation = firstValue as vw6
                val placeables = secondValue as ArrayList<kl5>
                val extraPlaceables = thirdValue as List<kl5>
                val placementScope = p1 as by7

                // All placeables from the first list are placed, then all from the second, with
                // the scope's a flag held true for the whole pass. Reading invalidation afterwards
                // makes this placement depend on that value.
                placementScope.a = true
                val size = placeables.size
                for (i in 0 until size) {
                    placeables[i].b(placementScope)
                }
                val size1 = extraPlaceables.size
                for (i in 0 until size1) {
                    extraPlaceables[i].b(placementScope)
                }

                placementScope.a = false
                invalidation.getValue()
                Unit
            }
            22 -> {
                val owner = firstValue as go5
                val observer = secondValue as mo5
                val onEvent = thirdValue as Function1<go5, Unit>

                // The ref starts empty and is shared by the lifecycle observer and the returned e5
                // object, so both see whatever the observer stores there.
                var observerRef = Ref.ObjectRef<mo5>()

                // The observer is added to the owner's lifecycle before the e5 object is built.
                // That object is what receives the owner, observer and ref, so it can later be
                // used to undo the registration.
                val lifecycleObserver = ao5(observer, observerRef, onEvent, 0)
                owner.getLifecycle().a(lifecycleObserver)

                e5(owner, lifecycleObserver, observerRef)
            }
            23 -> {
                val liveData = firstValue as kt5
                val owner = secondValue as go5
                val state = thirdValue as vw6

                // The observer is created from the state with code 3. After the LiveData observes
                // it for the owner, the LiveData and observer are wrapped with code 5 in the
                // returned un object.
                val observer = xr3(state, 3)
                liveData.observe(owner, observer)

                un(5, liveData, observer)
            }
            24 -> MapboxLocationProvider.setupLocationAnimator(
                firstValue as MapboxLocationProvider,
                secondValue as Point,
                thirdValue as Point,
                p1 as ValueAnimator
            )
            25 -> {
                val scope = firstValue as ya2
                val controller = secondValue as di9
                val onFinished = thirdValue as Function0<Unit>
                val floatValue = p1 as Float

                // r2b.F receives the scope and a block built from the controller and the new
                // value; the other arguments are null and 3. The returned object is then given,
                // through i, a handler that holds the controller and onFinished.
                r2b.F(scope, null, null, xq0(controller, floatValue, null, 1), 3).i(oq6(controller, onFinished, 1))
                Unit
            }
            26 -> onLicenseSelected(
                firstValue as SubscriptionLicenseDetails, secondValue as Function2<License, Boolean, Unit>, thirdValue as vw6, p1 as License
            )
            27 -> j37.a(
                firstValue as j37, secondValue as n17, thirdValue as j37.a, p1 as bz6
            )
            28 -> `PeripheralToBackendAuthentication$createChallengeObserver$1`.handleValidationResponse(
                firstValue as PeripheralToBackendAuthentication,
                secondValue as `PeripheralToBackendAuthentication$createChallengeObserver$1`,
                thirdValue as ByteArray,
                p1 as ValidateDeviceResponse
            )
            else -> PoiDaoSync_Impl.runGetPoisInGeoHash(
                firstValue as String, secondValue as IntArray, thirdValue as PoiDaoSync_Impl, p1 as hv8
            )
        }
    }

    /**
     * Fixes the code at 5. The hva argument is accepted but never stored.
     */
    constructor(
        contentNode: ev1,
        ignored: hva,
        continuation: o95,
        scrollScope: k69
    ): this(contentNode, 5, continuation, scrollScope)
    /**
     * Fixes the code at 19. The activity is stored as the third value and the host as the second,
     * matching the casts in that case.
     */
    constructor(
        fragment: androidx.navigation.fragment.e,
        activity: androidx.fragment.app.n,
        host: bz6)
    : this(fragment, 19, host, activity)
    /**
     * Fixes the code at 10. The yl2 argument is dropped.
     */
    constructor(
        previousValue: Ref.FloatRef,
        scrollable: i69,
        previousVelocity: Ref.FloatRef,
        ignoredSpec: yl2)
    : this(previousValue, 10, scrollable, previousVelocity)
    /**
     * Fixes the code at 21. The boolean argument is dropped.
     */
    constructor(invalidation: vw6, placeables: ArrayList<kl5>, extraPlaceables: List<kl5>, ignoredFlag: Boolean)
    : this(invalidation, 21, placeables, extraPlaceables)
}
