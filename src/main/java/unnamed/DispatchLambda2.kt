/*
 * Runs one of thirty single-argument bodies, chosen by kind, on the two captured values first and
 * second and the argument p0. Instances hold no other state, so the same kind with different
 * captures behaves differently. Each branch casts first, second and p0 to the types it expects, so
 * a kind paired with the wrong captures fails with ClassCastException at the first cast. Kinds 0
 * to 28 each have their own branch, and any other kind falls through to the settings registration
 * branch. Many branches hand off to a static helper on a screen, DAO, peripheral or view model and
 * return its result, while the rest work inline and mostly return Unit.
 */
package unnamed

import androidx.car.app.CarContext
import androidx.car.app.hardware.info.Accelerometer
import com.braze.BrazeUser
import com.braze.ui.actions.brazeactions.steps.SetCustomUserAttributeStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.solnoria.auto.search.SearchScreen
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.SolnoriaOnePlus
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitan
import com.solnoria.data.SpeedingStatistics
import com.solnoria.data.triphistory.SensorObserver
import com.solnoria.login.SignInViewModel
import com.solnoria.login.ui.OTPScreen
import com.solnoria.poi_detector.tiles.PoiDaoSync_Impl
import com.solnoria.poi_detector.tiles.PoiEntity
import com.solnoria.poi_detector.tiles.PoiGeoHash
import com.solnoria.search.SearchProvider
import com.solnoria.speedlimitreporting.SelectZoneTypeScreen
import com.solnoria.speedlimitreporting.SpeedLimitConfirmReportScreen
import com.solnoria.utility.SpeedViewModel
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import okio.BufferedSource

/* synthetic */ class DispatchLambda2(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {
    /**
     * The result depends on the branch: a newly built object for kinds 2 and 10, the action's or
     * helper's result for kind 1 and the delegating kinds, the value after the failure call when
     * kind 12 finds no match, and Unit for the other inline bodies.
     */
    override fun invoke(p0: Any?): Any? {
        // kind selects which captured lambda body runs
        return when (this.kind) {
            0 -> {
                val channelState = this.first as ChannelJob
                val downstream = this.second as u98
                val message = p0 as FrameData
                // The job is cancelled without a cause before the frame is forwarded, so the
                // downstream receives the message only after cancellation has been requested.
                channelState.cancel(null)
                (downstream as t98).k(message)
                Unit
            }
            1 -> {
                val writer = this.first as RequestHandler
                val action = this.second as AnimationBlockWrapper
                val input = p0 as BufferedSource
                // The handler's config travels with the source into the action, and whatever the
                // action yields is returned unchanged.
                action.invoke(writer.config, input)
            }
            2 -> {
                val requestKey = this.first as String
                val requestSpec = this.second as RequestHandler
                val requestResult = p0 as ResponseHeaders
                val requestConfig = requestSpec.config
                // The record combines the captured key, every header field of the incoming result
                // and the handler's config, and the argument order must match the ResponseRecord
                // constructor.
                ResponseRecord(
                    requestKey,
                    requestResult.statusCode,
                    requestResult.contentType,
                    requestResult.contentLength,
                    requestResult.etag,
                    requestResult.lastModified,
                    requestResult.cacheControl,
                    requestResult.expires,
                    requestResult.date,
                    requestConfig
                )
            }
            3 -> OTPScreen.requestPreviousFocus(
                this.first as String,
                this.second as AuthCallback,
                p0 as AuthSession
            )
            4 -> {
                val reverseAxis = this.first as ni7
                val drawScope = this.second as cy7
                val startPx = p0 as by7
                // Both paths convert o and p through startPx.P first, and the flag q only chooses
                // between the instance call g, which gets a trailing 0.0f, and the static by7.k
                // form.
                if (!reverseAxis.q) {
                    startPx.g(
                        drawScope,
                        startPx.P(reverseAxis.o),
                        startPx.P(reverseAxis.p),
                        0.0f
                    )
                } else {
                    by7.k(
                        startPx,
                        drawScope,
                        startPx.P(reverseAxis.o),
                        startPx.P(reverseAxis.p)
                    )
                }
                Unit
            }
            5 -> {
                val edgeState = this.first as OffsetCache
                val startEdge = this.second as cy7
                val endEdge = p0 as by7
                // The provider returns two ints packed into one Long, with the high 32 bits giving
                // the first coordinate and the low 32 bits the second; for example, (3 shl 32) or
                // 5 unpacks to 3 and 5.
                val startOffset = (edgeState.offsetProvider.invoke(endEdge) as PackedOffset).packed
                // The reverse flag picks by7.o over by7.p, and both receive the same two unpacked
                // ints.
                if (!edgeState.reverse) {
                    by7.p(
                        endEdge,
                        startEdge,
                        (startOffset shr 32).toInt(),
                        (startOffset and 0xFFFFFFFFL).toInt(),
                        null,
                        12
                    )
                } else {
                    by7.o(endEdge, startEdge, (startOffset shr 32).toInt(), (startOffset and 0xFFFFFFFFL).toInt())
                }
                Unit
            }
            6 -> {
                val drawScope = this.first as ap7
                val startEdge = this.second as cy7
                val startPx = p0 as by7
                // Follows the same pattern as kind 4, but takes its flag from s and its two values
                // from the captured ap7 instead of ni7.
                if (!drawScope.s) {
                    startPx.g(
                        startEdge,
                        startPx.P(drawScope.o),
                        startPx.P(drawScope.p),
                        0.0f
                    )
                } else {
                    by7.k(
                        startPx,
                        startEdge,
                        startPx.P(drawScope.o),
                        startPx.P(drawScope.p)
                    )
                }
                Unit
            }
            7 -> {
                val segmentState = this.first as ActionCallback2
                val fontFamilyResolver = this.second as ArrayList<*>
                val layoutCoordinates = p0 as by7
                val spanApply = TextRunRenderer(1, fontFamilyResolver)
                // The field a is set to true only around the TextRunRenderer call and set back to
                // false right after it returns.
                layoutCoordinates.a = true
                spanApply.invoke(layoutCoordinates)
                layoutCoordinates.a = false
                segmentState.value
                Unit
            }
            8 -> PoiDaoSync_Impl.runInsertPois(
                this.first as PoiDaoSync_Impl,
                this.second as Array<PoiEntity>,
                p0 as DatabaseConnection
            )
            9 -> PoiDaoSync_Impl.runInsertGeoHashes(
                this.first as PoiDaoSync_Impl,
                this.second as Array<PoiGeoHash>,
                p0 as DatabaseConnection
            )
            10 -> {
                val activityRef = this.first as ConnectionHolder
                val client = this.second as ConnectionRequest
                val job = p0 as ConnectionResult2
                activityRef.connect(client)
                DisposableAction(7, activityRef, client)
            }
            11 -> {
                val messageBroadcaster = this.first as LocalRepository
                val record = this.second as RecordEntity
                val db = p0 as DatabaseConnection
                messageBroadcaster.dao.insert(db, record)
                Unit
            }
            12 -> {
                val predicate = this.first as Function1<Any?, Any?>
                val baseProvider = this.second as ItemCollection
                val needle = p0 as ItemEntry
                // The scan is linear, and the first entry whose key equals the needle's key goes
                // to predicate, after which the branch returns at once, so later entries with the
                // same key are never visited; for example, keys [a, b, b] with needle b call
                // predicate only on the second element.
                val itemIterator = baseProvider.items.iterator()
                while (itemIterator.hasNext()) {
                    val currentItem = itemIterator.next()
                    if ((currentItem as ItemEntry2).key == needle.key) {
                        predicate.invoke(currentItem)
                        return Unit
                    }
                }
                // Reached only when no key matches, which includes an empty collection.
                Failures.fail("Collection contains no element matching the predicate.")
                null
            }
            13 -> {
                val channelRef = this.first as SubscriptionHandle
                val pendingJobs = this.second as ScatterHashSet?
                (channelRef as ChannelSender).send(p0)
                if (pendingJobs != null) {
                    pendingJobs.add(p0)
                }
                Unit
            }
            14 -> {
                val state = this.first as CoroutineScopeHolder2
                val failure = this.second as Throwable?
                val completionCause = p0 as Throwable?
                synchronized(state.lock) {
                    var suppressedCause: Throwable? = null
                    // Worked cases: if failure F and completion cause E are both present and E is
                    // not a CancellationException, E is added to F's suppressed list and F is
                    // stored; if E is a CancellationException or either value is null, the
                    // captured failure is stored as is, which may be null.
                    if (failure != null && completionCause != null) {
                        suppressedCause = if (completionCause is CancellationException) {
                            null
                        } else {
                            completionCause
                        }
                        if (suppressedCause != null) {
                            failure.addSuppressed(completionCause)
                        }
                        suppressedCause = failure
                    } else {
                        suppressedCause = failure
                    }
                    state.failure = suppressedCause
                    // ShutDown is set on every path, after the failure field has been written.
                    state.serviceState.set(ServiceState.ShutDown)
                }
                Unit
            }
            // Kinds 15 to 18 pass the String capture, the peripheral instance and the read
            // peripheral information to that peripheral class's battery handler.
            15 -> SolnoriaEvija.applyBatteryLevel(
                this.first as String,
                this.second as SolnoriaEvija,
                p0 as SolnoriaPeripheralInformation
            )
            16 -> SolnoriaLucid.applyBatteryVoltage(
                this.first as String,
                this.second as SolnoriaLucid,
                p0 as SolnoriaPeripheralInformation
            )
            17 -> SolnoriaOnePlus.applyBatteryLevelFromRead(
                this.first as String,
                this.second as SolnoriaOnePlus,
                p0 as SolnoriaPeripheralInformation
            )
            18 -> SolnoriaTitan.applyBatteryVoltage(
                this.first as String,
                this.second as SolnoriaTitan,
                p0 as SolnoriaPeripheralInformation
            )
            19 -> {
                val stateRef = this.first as StateDelegate
                val previousState = this.second as LayoutValue
                val newState = p0 as LayoutValue
                // Each call replaces the state value with a new difference built from the captured
                // previous value and the incoming one, so earlier differences are not kept.
                stateRef.state.value = LayoutValueDifference(previousState, newState)
                Unit
            }
            20 -> {
                val configState = this.first as k69
                val layoutState = this.second as AnimatableSource
                val gestureState = p0 as ValueWithFlag
                // A true enabled flag flips the sign: the factor is -1.0 when enabled and 1.0
                // otherwise.
                val scale = if (gestureState.enabled) -1.0f else 1.0f
                val rawDelta = gestureState.offset
                // Horizontal orientation passes 1 and any other orientation passes 2 to delayFor,
                // together with 0.0f and the raw offset.
                val flingSpec = if (layoutState.orientation == Orientation3.Horizontal) {
                    DelayMillis.delayFor(0.0f, 1, rawDelta)
                } else {
                    DelayMillis.delayFor(0.0f, 2, rawDelta)
                }
                // The sign factor is applied to the computed spec through DelayMillis.scaled, and
                // the result goes to configState.a with 1.
                configState.a(1, DelayMillis.scaled(scale, flingSpec))
                Unit
            }
            // Kinds 21 to 28 are straight hand-offs, each passing the two captures and the typed
            // argument to a named static helper.
            21 -> SearchScreen.onSearchStateChanged(
                this.first as SearchScreen,
                this.second as CarContext,
                p0 as SearchProvider.SearchState
            )
            22 -> SelectZoneTypeScreen.onSignTypeSelected(
                this.first as ActionCallback2,
                this.second as SelectZoneTypeScreen,
                p0 as Boolean
            )
            23 -> SensorObserver.onAccelerometerReading(
                this.first as Ref.ObjectRef<*>,
                this.second as SensorObserver,
                p0 as Accelerometer
            )
            // Here the second capture and the argument go through uncast, and only the boolean
            // reference is cast.
            24 -> `SequencesKt___SequencesKt$minus$1`.a(this.first as Ref.BooleanRef, this.second, p0)
            25 -> SetCustomUserAttributeStep.a(
                this.first as StepData,
                this.second,
                p0 as BrazeUser
            )
            26 -> SignInViewModel.onAppleSignInResult(
                this.first as SignInViewModel,
                this.second as LoginRequest,
                p0 as LoginResponse
            )
            27 -> SpeedLimitConfirmReportScreen.onTemporaryChanged(
                this.first as ActionCallback2,
                this.second as SpeedLimitConfirmReportScreen,
                p0 as Boolean
            )
            28 -> SpeedingStatistics.forwardTripStatisticsUpdate(
                this.first as SpeedingStatistics,
                this.second as SpeedViewModel,
                p0 as Boolean
            )
            else -> {
                val orientation = this.first as Orientation3
                val mediaPlayer = this.second as MediaPlayerState
                val settingsRepository = p0 as SettingsRegistry
                // A fresh observer is built on every call, wrapping a provider over the media
                // player state with 0 and a default value factory with 1.
                val settingsSubscription = SettingsObserver(
                    SettingsProvider(mediaPlayer, 0),
                    DefaultValueFactory(1)
                )
                // The when covers only Horizontal and Vertical, each mapping to its own key in
                // SettingsDefaults.
                val registerObserver = when (orientation) {
                    Orientation3.Horizontal -> SettingsDefaults.horizontalKey
                    Orientation3.Vertical -> SettingsDefaults.verticalKey
                }
                settingsRepository.register(registerObserver, settingsSubscription)
                Unit
            }
        }
    }
}
