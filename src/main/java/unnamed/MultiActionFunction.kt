/*
 * One Function1 serves many unrelated callbacks. kind picks a branch in invoke, the slots first to
 * fourth carry that callback's inputs, and p1 is the argument given when it fires. Each branch
 * casts slots and p1 to the types it expects, so a wrongly filled slot fails with
 * ClassCastException only when invoked, not at construction. The secondary constructors put
 * parameters into slots in a different order from their parameter lists. Nine branches return
 * Unit; the rest return a delegate's result or a new object.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity

import com.braze.storage.ICardStorageProvider
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.maps.extension.style.StyleExtensionImpl
import com.solnoria.braze.renderCardsLazyColumn
import com.solnoria.data.SolnoriaGeocoder
import com.solnoria.databinding.FragmentMapBinding
import com.solnoria.report.UiReportingFlowHandler
import com.solnoria.subscriptionconversion.ConversionListData.ConversionListItem
import com.solnoria.subscriptionconversion.FragmentConversionList
import com.solnoria.subscriptionconversion.SubscriptionConversionItem
import com.solnoria.ui.launch.IgnoreBatteryOptimizationScreenKt
import com.solnoria.ui.main.FragmentMap
import com.solnoria.ui.tripinfo.TripInfoMap

import java.util.concurrent.Executor

import kotlin.jvm.internal.Ref

import org.json.JSONArray

/** Runtime helper cluster for actions. */
internal class MultiActionFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function1<Any?, Any?> {
    /**
     * For kind 4, loader goes to slot second and onSuccess to slot third, the reverse of their
     * parameter order; branch 4 reads them back by slot.
     */
    constructor(
        container: FileMessageContainer,
        onSuccess: Function1<Any?, Any?>,
        loader: LayoutBackoffProvider,
        draft: MessageDraft
    ) : this(4, container, loader, onSuccess, draft)
    /**
     * This is the general form with kind last. The third positional argument lands in slot fourth,
     * and the fourth, a function, lands in slot third.
     */
    constructor(
        first: Any?,
        second: Any?,
        fourth: Any?,
        third: Function1<Any?, Any?>?,
        kind: Int
    ) : this(kind, first, second, third, fourth)
    /**
     * For kind 15, handled is stored in slot fourth, yet branch 15 passes it to onNavigate as the
     * first argument.
     */
    constructor(
        handled: Ref.BooleanRef,
        callbacks: NavCallbacks,
        destination: NavDestination,
        args: Bundle
    ) : this(15, callbacks, destination, args, handled)

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Branch 0 applies the holder's transform to the item's current value and reacts to
        // whether it changed.
        0 -> {
            val valueHolder = first as ValueHolder3
            val target = second as Value2
            val callback = third as Function1<Any?, Any?>?
            val changed = fourth as Ref.BooleanRef
            val item = p1 as AnimatedItem
            // This runs before the value is read, so the attachment happens whether or not the
            // transform changes anything.
            AnimationRunner.attach(item, valueHolder.holder)
            val current = item.value
            val transformed = ValueHolder3.transform(valueHolder, current.value)
            // On a change, the new value goes to both the holder's state and target's state, then
            // the callback runs, then the item is hidden and changed is set. A transform turning 5
            // into 3 does all of this; 5 into 5 only runs the callback.
            if (transformed != current.value) {
                valueHolder.holder.state.value = transformed
                target.state.value = transformed
                callback?.invoke(valueHolder)
                item.hide()
                changed.element = true
            } else {
                callback?.invoke(valueHolder)
            }
            Unit
        }
        1 -> renderCardsLazyColumn(
            first as String,
            second as MutableStateHolder,
            third as () -> Unit,
            fourth as () -> Unit,
            p1 as CountryFilterState
        )
        // Branch 2 wires up a notifier only when layoutHolder is ready, and returns
        // EffectResult(1) either way.
        2 -> {
            val layoutHolder = first as TextLayoutHolder
            val contentHolder = second as ContentHolder
            val fieldValue = third as TextFieldValue
            val receiver = fourth as Receiver2
            val scope = p1 as ConnectionResult2
            if (layoutHolder.isReady()) {
                val commandHolder = layoutHolder.commandHolder
                val viewModelCallback = layoutHolder.viewModelCallback
                val fallbackCallback = layoutHolder.fallbackCallback
                // The action gets an empty ref because the notifier is built only after the
                // controller registration. ref.element is filled in below, so an action run before
                // that assignment finds null.
                val ref = Ref.ObjectRef<ConditionalNotifier?>()
                val action = MultiActionFunction2(commandHolder, 14, viewModelCallback, ref)
                val controller = contentHolder.controller
                controller.register(fieldValue, receiver, action, fallbackCallback)
                // The same notifier ends up in contentHolder.holder, the action's ref and
                // layoutHolder.notifier.
                val notifier = ConditionalNotifier(contentHolder, controller)
                contentHolder.holder.set(notifier)
                ref.element = notifier
                layoutHolder.notifier = notifier
            }
            EffectResult(1)
        }
        // Branch 3 draws the bar's rounded rect first, then the first layer, then the second; a
        // null layer is skipped.
        3 -> {
            val bar = first as VisibilityToggleBar
            val firstLayer = second as RenderLayer?
            val secondLayer = third as RenderLayer?
            val density = fourth as Density
            val drawScope = p1 as DrawScope2
            DrawScope2.drawRoundRectWithDefaults(drawScope, bar.threshold)
            if (firstLayer != null) {
                firstLayer.draw(drawScope, density)
            }
            if (secondLayer != null) {
                secondLayer.draw(drawScope, density)
            }
            Unit
        }
        // Branch 4 hands the container's message to onSuccess on a success status. On a failure
        // status it asks the loader for the draft's media URL as a non-animated image with the
        // draft's label. Any other status does nothing.
        4 -> {
            val container = first as FileMessageContainer
            val onSuccess = third as Function1<Any?, Any?>
            val loader = second as LayoutBackoffProvider
            val draft = fourth as MessageDraft
            val status = container.status
            if (status is SuccessStatus) {
                onSuccess.invoke(container.message)
            } else if (status is FailureStatus) {
                loader.load(
                    draft.mediaUrl,
                    TextType.IMAGE,
                    false,
                    ItemConfig.Companion.create(
                        draft.label.value
                    )
                )
            }
            Unit
        }
        // Branches 5, 6 and 8 hand their slots and p1 straight to screen handlers and return what
        // those return.
        5 -> FragmentConversionList.onConversionItemClicked(
            first as FragmentConversionList,
            second as SubscriptionConversionItem,
            third as NavController,
            fourth as UiState,
            p1 as ConversionListItem
        )
        6 -> {
            FragmentMap.onConfirmReportingClick(
                first as FragmentMap,
                second as UiReportingFlowHandler,
                third as Ref.ObjectRef<*>,
                fourth as FragmentMapBinding,
                p1 as View
            )
        }
        // Branch 7 launches the hidden sign-in activity with the pending intent from p1, unless
        // signal is already cancelled.
        7 -> {
            val signal = first as CancellationSignal
            val controller = second as CredentialController
            val context = controller.context
            val executor = third as Executor
            val callback = fourth as ChooserResult
            val handle = p1 as PendingGetCredentialHandle
            if (!CancellationChecker.isCancelled(signal)) {
                val intent = Intent(context, HiddenActivity::class.java)
                IntentExtras.put(controller.resultReceiver, intent, "BEGIN_SIGN_IN")
                intent.putExtra("EXTRA_FLOW_PENDING_INTENT", handle.pendingIntent)
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Cancellation is checked again because it may have happened while the launch
                    // was tried. Only when still live is a ChooserRunnable carrying the callback
                    // posted to the executor.
                    if (!CancellationChecker.isCancelled(signal)) {
                        val command =
                            ChooserRunnable(
                                callback,
                                7
                            )
                        executor.execute(command)
                    }
                }
            }
            Unit
        }
        8 -> {
            IgnoreBatteryOptimizationScreenKt.onSettingsResult(
                first as () -> Unit,
                second as Handler,
                third as Runnable,
                fourth as MutableStateHolder,
                p1 as ActivityResult
            )
        }
        // Branch 9 mirrors branch 4 with p1 as the image URL. On failure it reloads that URL,
        // flagged animated according to the content; on success it passes the item's payload to
        // dispatcher.
        9 -> {
            val item = first as DownloadItem
            val loader = second as LayoutBackoffProvider
            val content = third as ContentItems
            val dispatcher = fourth as LambdaDispatcher
            val s = p1 as String
            val status = item.status
            if (status is FailureStatus) {
                loader.load(
                    s,
                    TextType.IMAGE,
                    ContentUtils.isAnimated(
                        content
                    ),
                    ItemConfig.Companion.create(
                        content.label.value
                    )
                )
            } else if (status is SuccessStatus) {
                dispatcher.invoke(item.payload)
            }
            Unit
        }
        10 -> {
            val timeState = first as MutableStateHolder
            val callback = second as AnimationCallback
            val ref = third as Ref.FloatRef
            val scope = fourth as CoroutineScopeHolder
            val longValue = p1 as Long
            val value = timeState.value as UiState?
            val currentTime = if (value != null) (value.value as Number).toLong() else longValue
            val startTime = callback.startTime
            val items = callback.items
            // The clock restarts when nothing has started (startTime is Long.MIN_VALUE) or when
            // the divisor from AnimationRunner.frameTime differs from the one cached in ref. Every
            // item is then flagged to retake its offset, and the new start is p1, not currentTime.
            if (startTime == Long.MIN_VALUE || ref.element != AnimationRunner.frameTime(scope.coroutineContext)) {
                callback.startTime = longValue
                for (index in 0 until items.count) {
                    (items.items[index] as AnimationItem).started = true
                }
                ref.element = AnimationRunner.frameTime(scope.coroutineContext)
            }
            // A divisor of 0 snaps every item to its spec's initial value and keeps it flagged as
            // started, skipping the division below.
            if (ref.element == 0f) {
                var i = 0
                val array = items.items
                val count = items.count
                while (i < count) {
                    val item = array[i] as AnimationItem
                    item.state.value = item.spec.initialValue
                    item.started = true
                    i++
                }
            } else {
                var allFinished = true
                // Elapsed time is divided by the divisor and truncated: startTime 1000,
                // currentTime 1500 and divisor 2 give playTime 250.
                val playTime = ((currentTime - callback.startTime) / ref.element).toLong()
                val array = items.items
                val count = items.count
                for (index in 0 until count) {
                    val item = array[index] as AnimationItem
                    if (!item.finished) {
                        item.flags.state.value = false
                        // A started item records the current playTime as its offset, so its own
                        // time begins at 0. At playTime 250 it gets itemTime 0, and at 350 it gets
                        // 100.
                        if (item.started) {
                            item.started = false
                            item.startOffset = playTime
                        }
                        val itemTime = playTime - item.startOffset
                        item.state.value = item.spec.valueAt(itemTime)
                        item.finished = item.spec.isFinished(itemTime)
                    }
                    if (!item.finished) {
                        allFinished = false
                    }
                }
                // callback.finished ends true while any item is still running, and false once
                // every item has finished.
                callback.finished.value = !allFinished
            }
            Unit
        }
        // Branch 11 builds a MessageFormatter from the three slots, stores it on the session, and
        // returns the session wrapped in an ArgumentWrapper.
        11 -> {
            val session = first as SessionHolder
            val source = second as MessageSource
            val store =
                third as MessageStore
            val listener = fourth as ChangeListener
            val messageFormatter = MessageFormatter(source, store, listener)
            session.messageFormatter = messageFormatter
            ArgumentWrapper(
                session,
                9
            )
        }
        // Branch 12 maps a tap position to the annotation under it and passes the resulting action
        // to function1; nothing happens while no layout is cached.
        12 -> {
            val function = first as () -> CachedLayout?
            val context = second as Context
            val annotatedText = fourth as AnnotatedText
            val function1 = third as (ClickAction) -> Unit
            val position = p1 as DelayMillis
            val cachedLayout = function.invoke()
            if (cachedLayout != null) {
                val shiftX =
                    context.resources.getDimensionPixelSize(2131166508)
                val shiftY =
                    context.resources.getDimensionPixelSize(2131166508)
                // position holds x as float bits in the high 32 bits and y in the low 32 bits.
                // Each is unpacked, reduced by the same dimension resource, and repacked for
                // getOffsetForPosition.
                val packed = DelayMillis.pack(
                    java.lang.Float.intBitsToFloat((position.packedValue shr 32).toInt()) - shiftX,
                    java.lang.Float.intBitsToFloat((position.packedValue and 4294967295L).toInt()) - shiftY
                )
                val offset = cachedLayout.layout.getOffsetForPosition(packed)
                // Tags are checked at that one offset in the order EMAIL, URL, PHONE, taking the
                // first range of each. A character tagged both EMAIL and URL yields an
                // EmailAction, and an untagged one yields a TextAction with the whole text.
                val emailRange = annotatedText.getAnnotations(offset, offset, "EMAIL").firstOrNull()
                val result =
                    if (emailRange != null) {
                        EmailAction(
                            emailRange.item as String
                        )
                    } else {
                        val urlRange = annotatedText.getAnnotations(offset, offset, "URL").firstOrNull()
                        if (urlRange != null) {
                            UrlAction(
                                urlRange.item as String
                            )
                        } else {
                            val phoneRange = annotatedText.getAnnotations(offset, offset, "PHONE").firstOrNull()
                            if (phoneRange != null) {
                                PhoneAction(phoneRange.item as String)
                            } else {
                                TextAction(annotatedText.text)
                            }
                        }
                    }
                function1.invoke(result)
            }
            Unit
        }
        // Branch 13 builds an entry for each key from the factory, the layout scope and metadata
        // taken from the selected item, and puts it into the cache.
        13 -> {
            val iterable = first as Iterable<Any>
            val cache = second as SpanCache
            val factory = third as ItemFactory
            val scope = fourth as LayoutScope
            val selected = p1 as SelectedItem
            for (key in iterable) {
                val entry =
                    ItemEntry(
                        key,
                        factory,
                        scope,
                        ItemMeta(
                            measureItem = selected.measureItem(0),
                            offset = Vector.toVector(
                                selected.getOffset()
                            )
                        )
                    )
                cache.entries.put(key, entry)
                // Only the first entry whose key equals cache.key is published to cache.state;
                // done stops a later equal key from replacing it.
                if (!cache.done && cache.key == key) {
                    cache.state.value = entry
                    cache.done = true
                }
            }
            Unit
        }
        // Branch 14 measures how far the item's value has moved from the position saved in ref. It
        // hides the item when predicate returns true for that position.
        14 -> {
            val ref = first as Ref.FloatRef
            val decay = second as Decay2
            val scope = third as AnimationScope
            val predicate = fourth as MultiDispatchLambda
            val item = p1 as AnimatedItem
            // For example, ref 10 and value 14 give delta 4.
            val delta = (item.value.value as Number).toFloat() - ref.element
            if (!ContentRenderer.isFinite(delta)) {
                if (!ContentRenderer.isFinite(delta - decay.decelerate(scope, delta))) {
                    item.hide()
                    // This returns from invoke itself, skipping the predicate check.
                    return Unit
                }
                ref.element = ref.element + delta
            }
            if (predicate.invoke(ref.element) as Boolean) {
                item.hide()
            }
            Unit
        }
        // Branch 15 takes its slots in the order fourth, first, second, third to match
        // onNavigate's parameters.
        15 -> NavCallbacks.onNavigate(
            fourth as Ref.BooleanRef,
            first as NavCallbacks,
            second as NavDestination,
            third as Bundle,
            p1 as NavEntry
        )
        // Branch 16 passes slot fourth before slot third to the geocoder call.
        16 -> {
            SolnoriaGeocoder.handleStartLocationCountry(
                first as String,
                second as SolnoriaGeocoder,
                fourth as Location,
                third as (String) -> Unit,
                p1 as String
            )
        }
        17 -> TripInfoMap.configureRouteStyle(
            first as TripInfoMap,
            second as LineString,
            third as FeatureCollection,
            fourth as List<*>,
            p1 as StyleExtensionImpl.Builder
        )
        else -> {
            // Any other kind forwards the four slots and passes p1 without a cast.
            com.braze.models.h.a(
                first as com.braze.managers.m0,
                second as ICardStorageProvider,
                third as com.braze.analytics.b,
                fourth as JSONArray,
                p1
            )
        }
    }
}
