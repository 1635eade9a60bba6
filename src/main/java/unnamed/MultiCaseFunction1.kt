/*
 * Holds thirty unrelated one-argument callbacks in one class. The selector fixed at construction
 * picks a branch, and invoke casts f1, f2 and the argument to the types that branch expects.
 * Several branches rebuild immutable states through toBuilder copies: delivery updates, view
 * states and web-flow states. Selector 1 feeds a drag delta to a scroll consumer. Selector 5
 * resolves a typeface through a cache, with a platform fallback. Selectors 9 to 26 forward to
 * static handlers on screen classes. A selector paired with the wrong captured types fails with
 * ClassCastException at the first cast.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.widget.ImageButton

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentContainerView

import com.solnoria.communication.SubscriptionOption
import com.solnoria.data.triphistory.TripHistory
import com.solnoria.data.triphistory.TripHistoryDevice
import com.solnoria.databinding.FragmentBlackScreenBinding
import com.solnoria.databinding.FragmentMapBinding
import com.solnoria.report.FragmentReportingFlowHost
import com.solnoria.report.ReportingFlowViewModel
import com.solnoria.poi_view_model.CentralSoundPlayer
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportSelectLocation
import com.solnoria.tone.UserTones.IUserTone
import com.solnoria.ui.devices.FragmentDevices
import com.solnoria.ui.devices.ViewEvent
import com.solnoria.ui.devicesettings.FragmentDeviceSettings
import com.solnoria.ui.main.FragmentBlackScreen
import com.solnoria.ui.main.FragmentMap
import com.solnoria.ui.settingsalarm.FragmentSettingsPoiTypeBase
import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay
import com.solnoria.ui.settingspermissions.FragmentSettingsStatusAndPermissions
import com.solnoria.ui.speedometer.SpeedometerInfo
import com.solnoria.ui.subscription.FragmentSubscriptionDetail
import com.solnoria.ui.subscription.FragmentVoucherInput
import com.solnoria.ui.subscription.SubscriptionItem
import com.solnoria.ui.tripinfo.FragmentAllTripsSelection
import com.solnoria.ui.tripinfo.FragmentSingleTripInfo
import com.solnoria.ui.usermanagment.FragmentMembership
import com.solnoria.user.viewmodels.AuthProcessStatus
import com.solnoria.utility.SingleLiveEvent

import java.io.IOException

import kotlin.jvm.internal.Ref

import okhttp3.internal.cache.DiskLruCache

// Single-argument callback whose behaviour is chosen by selector, using the two captured values.
class MultiCaseFunction1(val selector: Int, val f1: Any?, val f2: Any?) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (selector) {
            0 -> {
                // Hands the IOException, the cache and its editor to the static helper on
                // DiskLruCache.Editor and returns what that helper returns.
                return DiskLruCache.Editor.a(f1 as DiskLruCache, f2 as DiskLruCache.Editor, p as IOException)
            }

            1 -> {
                val consumer = f1 as ScrollConsumer
                val node = f2 as DraggableNode
                val offset = (p as PackedOffset).packedValue
                // The packed offset is multiplied by -1 when the node reverses direction, so the
                // delta the consumer sees flips sign.
                val scaled = OffsetMath.scale(if (node.reverseDirection) -1.0f else 1.0f, offset)
                // Only one component reaches the consumer: the low half for a vertical axis, the
                // high half otherwise, read as float bits. Take the unreversed packed value
                // 0x3F800000_40000000: a vertical axis gives 2.0f and a horizontal axis gives
                // 1.0f.
                val axis = node.axis
                val dragConfig: DragConfig = DragDefaults.config
                // The packed value keeps x in the high 32 bits and y in the low 32 bits
                consumer.consume(Float.fromBits((if (axis == ScrollAxis.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt()))
                return Unit
            }

            2 -> {
                val sender = f1 as MessageSender
                val messageId = f2 as String
                p as DeliveryUpdate
                // Two ids are drawn from the sender's generator, and the second draw is passed
                // before the first into the new state. That state marks messageId as
                // INBOUND_FAILED. The incoming update is only type-checked and is not read.
                val first = sender.idSource.generator().nextInt()
                val second = sender.idSource.generator().nextInt()
                val status = DeliveryStatus.INBOUND_FAILED
                val state = MessageDeliveryState(messageId, status, second, first, 36)
                return DeliveryUpdate(state)
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = f1 as (Any?) -> Any?
                val input = f2 as PendingInput
                // The String argument is only type-checked. The callback receives the pending
                // input's value instead.
                p as String
                callback.invoke(input.value)
                return Unit
            }

            4 -> {
                val releaser = f1 as Releaser
                val handle = f2 as ReleasableHandle
                // The Throwable is only type-checked. The handle is released through
                // DefaultReleaser whatever the error was.
                p as Throwable
                (releaser as DefaultReleaser).release(handle)
                return Unit
            }

            5 -> {
                // A font-list family is matched against its own fonts and loaded through the
                // cache. Any other family, including a null one, leaves result null and skips to
                // the platform loader further down. onAsyncComplete is passed only to the
                // asynchronous loader.
                val resolver = f1 as FontResolver
                val request = f2 as TypefaceRequest
                @Suppress("UNCHECKED_CAST")
                val onAsyncComplete = p as (Any?) -> Any?
                val fontListAdapter = resolver.fontListAdapter
                val fontLoader = resolver.fontLoader
                val fallbackFactory = resolver.defaultTypefaceFactory
                val family = request.fontFamily
                var result: Any?
                if (family !is FontListFamily) {
                    result = null
                } else {
                    val fonts = family.fonts
                    val weight = request.fontWeight
                    val style = request.fontStyle
                    var matches = ArrayList<FontEntry>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        // First pass: fonts whose weight and style both equal the requested ones.
                        if (font.weight == weight && font.style == style) {
                            matches.add(font)
                        }
                    }
                    // With no exact match, the candidates narrow to fonts with the requested
                    // style, or to every font when none has it. Weight is then chosen among those,
                    // based on where the request falls against the two TextWeight thresholds.
                    if (matches.isEmpty()) {
                        val styleMatches = ArrayList<FontEntry>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if (font.style == style) {
                                styleMatches.add(font)
                            }
                        }
                        val candidates: List<FontEntry> = if (!styleMatches.isEmpty()) styleMatches else fonts
                        val lowerComparison = weight.compareTo(TextWeight.lowerThreshold)
                        val targetWeight = weight.weight
                        if (lowerComparison < 0) {
                            // Light request: closest lighter weight first, else closest heavier one
                            var lighter: TextWeight? = null
                            var heavier: TextWeight? = null
                            // Each scan keeps the closest weight below the target and the closest
                            // weight above it. A candidate equal to the target ends the scan at
                            // once, with both set to it. Example below the lower threshold: target
                            // 300 with candidates 200, 250 and 500 gives lighter 250 and heavier
                            // 500, so 250 is used. With only 500 present, lighter stays null and
                            // 500 is used.
                            for (i in 0 until candidates.size) {
                                val candidate = candidates[i].weight
                                val candidateWeight = candidate.weight
                                if (candidateWeight < targetWeight) {
                                    if (lighter == null || candidateWeight > lighter.weight) {
                                        lighter = candidate
                                    }
                                } else {
                                    if (candidateWeight <= targetWeight) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || candidateWeight < heavier.weight) {
                                        heavier = candidate
                                    }
                                }
                            }
                            if (lighter == null) {
                                lighter = heavier
                            }
                            // Fonts are kept by equality with the chosen TextWeight. With no
                            // candidates at all, the choice stays null and matches stays empty.
                            matches = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val font = candidates[i]
                                if (font.weight == lighter) {
                                    matches.add(font)
                                }
                            }
                        } else {
                            val upper = TextWeight.upperThreshold
                            if (weight.compareTo(upper) > 0) {
                                // Heavy request: closest heavier weight first, else closest lighter one
                                var lighter: TextWeight? = null
                                var heavier: TextWeight? = null
                                for (i in 0 until candidates.size) {
                                    val candidate = candidates[i].weight
                                    val candidateWeight = candidate.weight
                                    if (candidateWeight < targetWeight) {
                                        if (lighter == null || candidateWeight > lighter.weight) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (candidateWeight <= targetWeight) {
                                            lighter = candidate
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || candidateWeight < heavier.weight) {
                                            heavier = candidate
                                        }
                                    }
                                }
                                // Example above the upper threshold: candidates 700 and 900 give
                                // lighter 700 and heavier 900, so 900 wins. With only 700 present,
                                // heavier is null and 700 stays.
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matches = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val font = candidates[i]
                                    if (font.weight == lighter) {
                                        matches.add(font)
                                    }
                                }
                            } else {
                                // Between the thresholds: search weights up to the upper threshold,
                                // then those from it upwards, preferring the heavier match
                                var lighter: TextWeight? = null
                                var heavier: TextWeight? = null
                                // Candidates heavier than the upper threshold are ignored in this
                                // first search. Suppose the upper threshold is at least 450 but
                                // below 800. Then target 450 with candidates 400 and 800 gives
                                // lighter 400 and no heavier weight, so 400 is chosen.
                                for (i in 0 until candidates.size) {
                                    val candidate = candidates[i].weight
                                    if (candidate.weight <= upper.weight) {
                                        val candidateWeight = candidate.weight
                                        if (candidateWeight < targetWeight) {
                                            if (lighter == null || candidateWeight > lighter.weight) {
                                                lighter = candidate
                                            }
                                        } else {
                                            if (candidateWeight <= targetWeight) {
                                                lighter = candidate
                                                heavier = lighter
                                                break
                                            }
                                            if (heavier == null || candidateWeight < heavier.weight) {
                                                heavier = candidate
                                            }
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matches = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val font = candidates[i]
                                    if (font.weight == lighter) {
                                        matches.add(font)
                                    }
                                }
                                // Matches is empty here exactly when no candidate weighs at most
                                // the upper threshold. The second search then looks only at
                                // weights from the threshold upwards and again prefers the closest
                                // heavier weight. Example: target 450 with candidates 800 and 900
                                // picks 800.
                                if (matches.isEmpty()) {
                                    val minWeight = TextWeight.upperThreshold
                                    var lowerMatch: TextWeight? = null
                                    var upperMatch: TextWeight? = null
                                    for (i in 0 until candidates.size) {
                                        val candidate = candidates[i].weight
                                        if (candidate.weight >= minWeight.weight) {
                                            val candidateWeight = candidate.weight
                                            if (candidateWeight < targetWeight) {
                                                if (lowerMatch == null || candidateWeight > lowerMatch.weight) {
                                                    lowerMatch = candidate
                                                }
                                            } else {
                                                if (candidateWeight <= targetWeight) {
                                                    lowerMatch = candidate
                                                    upperMatch = lowerMatch
                                                    break
                                                }
                                                if (upperMatch == null || candidateWeight < upperMatch.weight) {
                                                    upperMatch = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (upperMatch != null) {
                                        lowerMatch = upperMatch
                                    }
                                    matches = ArrayList(candidates.size)
                                    for (i in 0 until candidates.size) {
                                        val font = candidates[i]
                                        if (font.weight == lowerMatch) {
                                            matches.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only the first match is loaded. The cache is read under its lock: the result
                    // cache first, then the permanent store. A hit holding null is treated as a
                    // known failure and goes straight to the fallback typeface, with no reload.
                    val cache = fontListAdapter.cache
                    val pair: Pair<List<FontEntry>?, Any?>
                    if (matches.size > 0) {
                        val font = matches[0]
                        val cached = synchronized(cache.lock as CacheLock) {
                            val key = CacheKey(font)
                            var entry = (cache.resultCache as LruStore).get(key) as CachedResult?
                            if (entry == null) {
                                entry = (cache.permanentCache as ArrayStore).lookup(key) as CachedResult?
                            }
                            entry
                        }
                        val loaded: Any?
                        if (cached != null) {
                            loaded = cached.value
                        } else {
                            // On a miss, the font is loaded outside the lock. If the load throws,
                            // the fallback factory's typeface takes its place, and that value is
                            // then cached under the font's key like a real load.
                            loaded = try {
                                fontLoader.loadBlocking(font)
                            } catch (e: Exception) {
                                fallbackFactory.invoke(request)
                            }
                            val key = CacheKey(font)
                            synchronized(cache.lock as CacheLock) {
                                // A null load is kept in the permanent store and a non-null load
                                // in the result cache, which matches the lookup order above.
                                if (loaded == null) {
                                    (cache.permanentCache as ArrayStore).store(key, CachedResult(null))
                                } else {
                                    (cache.resultCache as LruStore).put(key, CachedResult(loaded))
                                }
                            }
                        }
                        // A null value from the cache or the loader is replaced by the fallback
                        // before synthesis. The synthesizer receives the request's synthesis
                        // setting, weight and style together with the chosen font.
                        val resolvedValue = loaded ?: fallbackFactory.invoke(request)
                        pair = null to TypefaceSynthesizer.synthesize(request.fontSynthesis, resolvedValue, font, request.fontWeight, request.fontStyle)
                    } else {
                        // No match at all, including an empty font list, goes straight to the
                        // fallback typeface.
                        pair = null to fallbackFactory.invoke(request)
                    }
                    val (pendingFonts, initialValue) = pair
                    if (pendingFonts == null) {
                        result = ImmutableTypefaceResult(initialValue, true)
                    } else {
                        val asyncCache = fontListAdapter.cache
                        val loader = AsyncFontLoader(pendingFonts, initialValue, request, asyncCache, onAsyncComplete, fontLoader)
                        CoroutineBuilders.launchJob(fontListAdapter.scope, null, StartMode.UNDISPATCHED, SuspendBlock(loader, null, 7), 1)
                        result = AsyncTypefaceResult(loader)
                    }
                }
                // Platform fallback: a null or system-default family gets the default typeface for
                // the requested style and weight. A generic family gets a named platform typeface.
                // Any other family has no platform result.
                if (result == null) {
                    val platformLoader = resolver.platformFamilyAdapter.typefaceLoader as PlatformTypefaceLoader
                    val requestedFamily = request.fontFamily
                    val requestedStyle = request.fontStyle
                    val requestedWeight = request.fontWeight
                    val platformResult: ImmutableTypefaceResult?
                    val typeface: Typeface
                    if (requestedFamily != null && requestedFamily !is SystemDefaultFamily) {
                        if (requestedFamily !is GenericFamily) {
                            platformResult = null
                        } else {
                            typeface = platformLoader.createNamed(requestedFamily, requestedWeight, requestedStyle)
                            platformResult = ImmutableTypefaceResult(typeface, true)
                        }
                    } else {
                        typeface = platformLoader.createDefault(requestedStyle, requestedWeight)
                        platformResult = ImmutableTypefaceResult(typeface, true)
                    }
                    if (platformResult != null) {
                        result = platformResult
                    } else {
                        // Checks.illegalState reports that no font could be produced. If it
                        // returns, the callback yields null.
                        Checks.illegalState("Could not load font")
                        result = null
                    }
                }
                return result
            }

            6 -> {
                val ids = f1 as IdPair
                val settingsHolder = f2 as SettingsHolder
                val snapshot = p as StateSnapshot
                // The builder starts from the old payload, and then its value is set to an
                // identity record. That record holds the two ids and the current settings core
                // version, and the returned snapshot carries it.
                val builder = GenericBuilder(27, 0.toByte())
                builder.value = snapshot.payload
                val primaryId = ids.primaryId
                val secondaryId = ids.secondaryId
                val version = settingsHolder.settings.core.version
                builder.value = IdentityRecord(primaryId, secondaryId, version)
                return StateSnapshot(builder)
            }

            7 -> {
                val owner = f1 as ListenerOwner
                val target = f2 as ListenerTarget
                val viewState = p as ViewState
                // Copies the incoming view state through its builder, swaps in a callback that
                // captures owner and target, and returns the rebuilt state.
                val stateBuilder = viewState.toBuilder()
                stateBuilder.callback = CapturedCallback(19, owner, target)
                return ViewState(stateBuilder)
            }

            8 -> {
                val listCallback = f1 as ListCallback
                val listeners = f2 as ListListeners
                val list = p as List<*>
                // The list goes to the captured callback first and to the onListChanged listener
                // second, and both receive the same list object.
                listCallback.invoke(list)
                listeners.onListChanged.invoke(list)
                return Unit
            }

            // Selectors 9 to 26 only cast the captured pair and the argument and return the result
            // of one static handler. The handlers take f1 and f2 in differing orders, so each
            // selector must be built with its values in its own handler's order.
            9 -> {
                return FragmentAllTripsSelection.DeviceAdapter.onDeviceClicked(
                    f1 as TripHistoryDevice,
                    f2 as FragmentAllTripsSelection,
                    p as View
                )
            }

            10 -> {
                return FragmentBlackScreen.onSpeedometerInfo(
                    f1 as FragmentBlackScreen,
                    f2 as FragmentBlackScreenBinding,
                    p as SpeedometerInfo
                )
            }

            11 -> {
                return FragmentBlackScreen.onAlarmEvent(
                    f1 as Ref.ObjectRef<*>,
                    f2 as FragmentBlackScreenBinding,
                    p as SingleLiveEvent<*>
                )
            }

            12 -> {
                return FragmentDeviceSettings.onTextEntered(f1 as FragmentDeviceSettings, f2 as InputDialog, p as String)
            }

            13 -> {
                return FragmentDevices.onViewEvent(f1 as FragmentDevices, f2 as Ref.ObjectRef<*>, p as ViewEvent)
            }

            14 -> {
                return FragmentMap.onMapAlarmEvent(f1 as Ref.ObjectRef<*>, f2 as FragmentMapBinding, p as SingleLiveEvent<*>)
            }

            15 -> {
                return FragmentMap.onButtonStateChanged(f1 as ImageButton, f2 as FragmentMap, p as Boolean)
            }

            16 -> {
                return FragmentMap.onSpeedometerInfo(f1 as FragmentMap, f2 as FragmentMapBinding, p as SpeedometerInfo)
            }

            17 -> {
                return FragmentMembership.onAuthStatus(f1 as MembershipViews, f2 as FragmentMembership, p as AuthProcessStatus)
            }

            18 -> {
                return FragmentReportingFlowHost.onReportingFlowEvent(
                    f1 as FragmentReportingFlowHost,
                    f2 as FragmentContainerView,
                    p as ReportingFlowViewModel.ReportingFlowEvent
                )
            }

            19 -> {
                return FragmentSettingsDisplay.onToggleChanged(f1 as FragmentSettingsDisplay, f2 as Context, p as Boolean)
            }

            20 -> {
                return FragmentSettingsPoiTypeBase.onToneSelected(
                    f1 as CentralSoundPlayer,
                    f2 as FragmentSettingsPoiTypeBase,
                    p as IUserTone
                )
            }

            21 -> {
                return FragmentSettingsStatusAndPermissions.onPermissionAction(
                    f1 as PermissionChecker,
                    f2 as FragmentSettingsStatusAndPermissions,
                    p as UiAction
                )
            }

            22 -> {
                return FragmentSingleTripInfo.onTripViewClicked(f1 as FragmentSingleTripInfo, f2 as TripHistory, p as View)
            }

            23 -> {
                return FragmentSpeedLimitReportSelectLocation.onVisibilityChanged(
                    f1 as FragmentSpeedLimitReportSelectLocation,
                    f2 as ComposeView,
                    p as Boolean
                )
            }

            24 -> {
                return FragmentSubscriptionDetail.onAction(f1 as FragmentSubscriptionDetail, f2 as SubscriptionViews, p as UiAction)
            }

            25 -> {
                return FragmentSubscriptionDetail.onOptionSelected(
                    f1 as FragmentSubscriptionDetail,
                    f2 as SubscriptionItem,
                    p as SubscriptionOption
                )
            }

            26 -> {
                return FragmentVoucherInput.onVoucherEntered(f1 as FragmentVoucherInput, f2 as VoucherDialog, p as String)
            }

            27 -> {
                val viewModel = f1 as WebFlowViewModel
                val success = f2 as SuccessResult
                val state = p as WebFlowState
                // Success state: page info comes from the parsed result URL, the title, the
                // message and the view model's base URL. hasItems is true when the result lists
                // any item. Uri.parse accepts any string without validating it.
                val builder = state.toBuilder()
                val content = builder.content as WebFlowContent
                val status = LoadStatus.SUCCESS
                val hasItems = !(success.items as Collection<*>).isEmpty()
                val uri = Uri.parse(success.url)
                val title = success.title
                val message = success.message
                val baseUrl = viewModel.baseUrl
                val pageInfo = WebPageInfo(uri, title, message, baseUrl)
                val counters = success.counters
                val total = counters.total
                val completed = counters.completed
                val pending = counters.pending
                val failed = counters.failed
                val skipped = counters.skipped
                // In this copy, completed fills three slots and total fills two. The result's
                // extra value is carried over, which the loading and failed branches do not do.
                builder.content = WebFlowContent.copyWith(
                    content, pageInfo, status, total, completed, completed, total, pending, failed,
                    hasItems, success.extra, skipped, completed, 24576
                )
                // All three handlers come from the view model. The success handler is set only in
                // this branch.
                builder.firstHandler = viewModel.firstHandler
                builder.secondHandler = viewModel.secondHandler
                builder.successHandler = viewModel.successHandler
                return WebFlowState(builder)
            }

            28 -> {
                val viewModel = f1 as WebFlowViewModel
                val loading = f2 as LoadingResult
                val state = p as WebFlowState
                val builder = state.toBuilder()
                val content = builder.content as WebFlowContent
                val status = LoadStatus.LOADING
                // Loading state: page info and the extra value are cleared. In-progress counts
                // fill the slots that completed fills on success, and only the first two handlers
                // are copied.
                val hasItems = !(loading.items as Collection<*>).isEmpty()
                val counters = loading.counters
                val total = counters.total
                val completed = counters.completed
                val inProgress = counters.inProgress
                builder.content = WebFlowContent.copyWith(
                    content, null, status, total, completed, inProgress, total, counters.pending, counters.failed,
                    hasItems, null, counters.skipped, inProgress, 25601
                )
                builder.firstHandler = viewModel.firstHandler
                builder.secondHandler = viewModel.secondHandler
                return WebFlowState(builder)
            }

            else -> {
                // Every selector outside 0 to 28 lands here. The failed state is built like the
                // loading state except for the FAILED status, and it also installs the view
                // model's error handler.
                val viewModel = f1 as WebFlowViewModel
                val failure = f2 as FailedResult
                val state = p as WebFlowState
                val builder = state.toBuilder()
                val content = builder.content as WebFlowContent
                val status = LoadStatus.FAILED
                val hasItems = !(failure.items as Collection<*>).isEmpty()
                val counters = failure.counters
                val total = counters.total
                val completed = counters.completed
                val inProgress = counters.inProgress
                builder.content = WebFlowContent.copyWith(
                    content, null, status, total, completed, inProgress, total, counters.pending, counters.failed,
                    hasItems, null, counters.skipped, inProgress, 25601
                )
                builder.firstHandler = viewModel.firstHandler
                builder.secondHandler = viewModel.secondHandler
                builder.errorHandler = viewModel.errorHandler
                return WebFlowState(builder)
            }
        }
    }
}
