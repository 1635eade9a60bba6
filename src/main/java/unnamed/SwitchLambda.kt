/*
 * One function class stands in for many single-argument lambdas: switch picks the case, and
 * captured and arg are cast to the types that case expects. Most cases forward both values to a
 * static helper. The rest compute inline, for example measuring the widest text line, building a
 * three-element serializer descriptor, reporting task completion or launching sync work. A switch
 * value outside 0 to 15 falls to the last branch, and a mismatched captured or arg type fails with
 * a ClassCastException.
 */
package unnamed

import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.ui.UserJavascriptInterfaceBase
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.solnoria.geospatial.types.way.Way
import com.solnoria.login.WelcomeBackViewModel
import com.solnoria.ui.parkingwidget.WidgetButtonUpdateTicker
import com.solnoria.ui.tripinfo.TripInfoMap
import com.solnoria.ui.usermanagment.TokenRefreshHandler
import com.solnoria.ui.usermanagment.TokenRefreshRequest
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

class SwitchLambda(captured: Any?, switch: Int) : (Any?) -> Any? {
    val switch: Int = switch
    val captured: Any? = captured

    override fun invoke(arg: Any?): Any? {
        val switch = this.switch
        var unit: Unit? = null
        val captured = this.captured
        when (switch) {
            0 -> return TokenRefreshHandler.compareRequests(captured as TokenRefreshRequest, arg as TokenRefreshRequest)
            1 -> {
                val item = arg as KeyedItem
                return item.key == captured
            }
            2 -> {
                val ref = captured as Ref.FloatRef
                val layout = arg as LayoutResult
                // Writes the widest line's width into the captured FloatRef, measured as right
                // minus left for each line. For lines spanning 0 to 30 and 10 to 55 it stores 45.
                // A layout with no lines throws instead of writing.
                val iterator = (0 until layout.paragraphs.lineCount).iterator()
                if (iterator.hasNext()) {
                    val first = iterator.nextInt()
                    var width = layout.lineRight(first) - layout.lineLeft(first)
                    while (iterator.hasNext()) {
                        val index = iterator.nextInt()
                        width = Math.max(width, layout.lineRight(index) - layout.lineLeft(index))
                    }
                    ref.element = width
                    unit = Unit
                } else {
                    CollectionErrors.throwEmpty()
                }
                return unit
            }
            3 -> return TripInfoMap.applyLineString(captured as LineString, arg as GeoJsonSource.Builder)
            4 -> return TripInfoMap.applyFeatures(captured as FeatureCollection, arg as GeoJsonSource.Builder)
            5 -> {
                val serializer = captured as TripleCodec
                val builder = arg as DescriptorBuilder
                // The order first, second, third fixes the indices of the descriptor's elements.
                DescriptorBuilder.element(builder, "first", serializer.firstSerializer.descriptor)
                DescriptorBuilder.element(builder, "second", serializer.secondSerializer.descriptor)
                DescriptorBuilder.element(builder, "third", serializer.thirdSerializer.descriptor)
                return Unit
            }
            6 -> return TypeReference.a(captured as TypeReference, arg as KTypeProjection)
            7 -> {
                val spec = captured as ImageSpec
                // The incoming state is only type-checked; the result is a fresh ImageState sized
                // from the captured spec.
                arg as ImageState
                val width = spec.width
                val height = spec.height
                val imageSize = ImageSize(width, height)
                return ImageState(imageSize)
            }
            8 -> {
                val binding = captured as TaskBinding
                val task = binding.task as TrackedTask
                val listener = binding.listener as TaskListener
                val error = arg as Throwable?
                if (error == null) {
                    listener.onFinished(task)
                } else if (error is CancellationException) {
                    listener.onFinished(task)
                } else if (error is TaskFailure) {
                    listener.onFailed(task, error)
                } else {
                    listener.onFailed(task, TaskFailure(error))
                }
                return Unit
            }
            9 -> {
                val sink: Sink = captured as ChannelSink
                val message = arg as Message
                sink.send(message)
                return Unit
            }
            10 -> return UserJavascriptInterfaceBase.C(captured as Gender, arg as BrazeUser)
            11 -> {
                val data = captured as StateData?
                var state = arg as DataState
                // A loaded state is replaced by one holding the captured data when that data is
                // not null; every other state is returned unchanged.
                if (state is DataLoaded) {
                    state = if (data != null) DataLoaded(data) else state
                } else if (state is DataEmpty) {
                    state = state
                }
                return state
            }
            12 -> return Way.merge(captured as Way, arg as Way)
            13 -> return WelcomeBackViewModel.handleError(captured as WelcomeBackViewModel, arg as Throwable)
            14 -> return WidgetButtonUpdateTicker.handleUpdate(captured as WidgetButtonUpdateTicker, arg as Boolean)
            15 -> {
                val coordinator = captured as SyncCoordinator
                val event = arg as SyncEvent
                // Sync work is launched on the application scope, and this call returns at once
                // without waiting for it.
                Coroutines.launch(
                    (coordinator.scopeProvider as ScopeProvider).get() as AppScope, null, null,
                    SyncBlocks(coordinator, event, null, 12), 3
                )
                return Unit
            }
            else -> return com.braze.storage.n3.a(captured as com.braze.storage.n3, arg as String)
        }
    }
}
