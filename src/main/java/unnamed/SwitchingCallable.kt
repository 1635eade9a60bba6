/*
 * Wraps one target object and a numeric kind in a no-argument function, so that calling it runs
 * one fixed action on that target. Each kind casts the target to the type that branch expects, so
 * pairing a kind with a target of another type throws ClassCastException at call time. The branch
 * chosen also fixes the return value, which may be Unit, a Boolean, a Bundle, a DrawableResult,
 * null or whatever the delegated call returns. Most branches only forward to a single call. Kind
 * 24 drains queued change sets under a lock, and kind 28 decodes and rasterizes an SVG document
 * into a bitmap.
 */
package unnamed

import android.app.Service
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

import com.solnoria.auto.map.ui.SpeedometerWidget
import com.solnoria.auto.routepreview.RoutePreviewScreen
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.SolnoriaOriginalBase
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitan
import com.solnoria.login.SignInViewModel
import com.solnoria.login.ui.SignInWithAppleFragment
import com.solnoria.login.ui.StartScreen
import com.solnoria.login.ui.dismissToast
import com.solnoria.ui.subscription.SubscriptionCancellation
import com.solnoria.ui.subscription.SubscriptionItem

import java.lang.reflect.Modifier
import java.util.Stack
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference

import kotlin.math.roundToInt

import zendesk.ui.android.common.retryerror.RetryErrorView

/**
 * Both properties are fixed at construction, so every invoke runs the same branch on the same
 * object, and any kind other than 0 to 28 falls through to the final branch.
 */
class SwitchingCallable(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Runs one of several small actions, selected by `kind` and applied to `target`.
        return when (kind) {
            0 -> {
                val binding = target as RetryErrorView;
                binding.a.a.invoke()
                Unit
            }
            1 -> {
                val it = target as Runnable;
                RoomDatabase.d(it)
            }
            2 -> {
                val it = target as Callable<*>;
                RoomDatabase.b(it)
            }
            3 -> RoutePreviewScreen.markMapLoaded(target as RoutePreviewScreen)
            4 -> {
                // The swap and the read happen as one atomic step, so the reference now holds
                // EmptyDisposable and only the previously stored Disposable, if it was non-null,
                // is disposed here.
                val dispose = (target as AtomicReference<Disposable?>).getAndSet(EmptyDisposable)
                dispose?.dispose()
                Unit
            }
            5 -> {
                // Evaluates to a Boolean: loadClass throws ClassNotFoundException when either
                // class is missing from the loader, and getDeclaredMethod throws
                // NoSuchMethodException when the method is absent, so false comes back only when
                // both are found but the check fails.
                val target = target as WindowLayoutBridge;
                val windowExtensionsProviderClass =
                    target.classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")

                val getWindowExtensionsMethod =
                    windowExtensionsProviderClass.getDeclaredMethod("getWindowExtensions")
                val windowExtensionsClass =
                    target.classLoader.loadClass("androidx.window.extensions.WindowExtensions")
                // True only when getWindowExtensions returns exactly the WindowExtensions class
                // loaded by the same class loader and is declared public.
                getWindowExtensionsMethod.returnType == windowExtensionsClass &&
                        Modifier.isPublic(getWindowExtensionsMethod.modifiers)
            }
            6 -> com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.SolnoriaOriginalBase.buildDeviceInfo(
                target as SolnoriaOriginalBase
            )
            7 -> SolnoriaPeripheral.disconnectAction(target as com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral)
            8 -> com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitan.createReportingFlowsHandler(
                target as com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitan
            )
            9 -> {
                val target = target as ValueHolder;
                val value = target.value
                // Saving needs a non-null value, so a missing value is passed to
                // ErrorReporter.fail and the branch then yields null.
                if (value != null) {
                    target.saver.save(target, value)
                } else {
                    ErrorReporter.fail("Value should be initialized")
                    null
                }
            }
            10 -> {
                val target = target as StateSaveHolder;
                target.provider?.let { provider ->
                    val pairs = emptyMap<String, Any?>().map { (key, value) -> key to value }.toTypedArray()
                    val bundle = KtxUtils.bundleOf(*pairs)
                    provider.saveState(bundle)
                    // Yields null when the provider wrote nothing, and the let also yields null
                    // when there is no provider at all.
                    bundle.takeUnless(Bundle::isEmpty)
                }
            }
            11 -> WindowModeHelper.create(target as ViewModelOwner)
            12 -> {
                val target = target as LifecycleOwnerHolder;
                target.lifecycle.a(LifecycleObserverRegistrar(target))
                Unit
            }
            13 -> {
                val target = target as ImageRequestHolder;
                val config = CompositionLocalAccess.currentValueOf(target, ComposeConfigHolder.LocalConfig) as RequestConfig?
                target.config = config
                // A null config leaves the state null, and a present config copies its context,
                // loader, timestamp and options into a new ImageRequestState.
                target.state = config?.let {
                    ImageRequestState(it.context, it.loader, it.timestamp, it.options)
                }
                Unit
            }
            14 -> {
                val target = target as DurationHolder;
                // With no source the duration falls back to 0; otherwise the state value must be a
                // Number and is truncated to a Long.
                target.duration = target.source?.let { (it.durationState.value as Number).toLong() } ?: 0L
                Unit
            }
            15 -> {
                val target = target as ViewModelState;
                target.update(target.current)
            }
            16 -> ServiceBinder.bind(target as Service)
            17 -> {
                val it = target as SizeRequestHolder;
                val packed = (it.sizeState.value as PackedVector).packedValue
                // 0x7FC000007FC00000 marks an unspecified packed value.
                if (packed != 9205357640488583168L && !PackedVector.isEmpty(packed)) {
                    // Only a size that is specified and not empty reaches the delegate; otherwise
                    // the branch yields null.
                    it.delegate.resolve(packed)
                } else {
                    null
                }
            }
            18 -> SharedSQLiteStatement.a(target as SharedSQLiteStatement)
            19 -> (target as BottomSheetHolder).currentValue
            20 -> SignInWithAppleFragment.resolveViewModelFactory(target as SignInWithAppleFragment)
            21 -> dismissToast(
                target as SignInViewModel
            )
            22 -> {
                val target = target as FlowCollectorState;
                // The action runs only while the disabled state reads false, and a null onAction
                // is skipped.
                if (!(target.disabled.value as Boolean)) {
                    target.onAction?.invoke()
                }
                Unit
            }
            23 -> {
                val it = target as ListHolder;
                // Without an owner nothing is removed and the listener is not notified.
                if (null != it.owner) {
                    it.items.removeAll(SwitchingFunction(14))
                    it.listener?.notifyChanged()
                }
                Unit
            }
            24 -> {
                val target = target as TaskQueueRunner;
                // Repeats the whole pass as long as drainChanges returns true, so changes added
                // while a pass runs are handled before returning.
                do {
                    synchronized(target.lock) {
                        // The sending flag makes a nested call on the same thread skip this pass,
                        // since the monitor is reentrant and would otherwise let it walk the
                        // entries a second time.
                        if (!target.sending) {
                            target.sending = true
                            try {
                                val list = target.entries
                                val content = list.content
                                val count = list.size
                                var index = 0
                                while (index < count) {
                                    val entry: TaskEntry = content[index] as TaskEntry
                                    val changed = entry.changed
                                    val action = entry.onChanged
                                    val keys = changed.elements
                                    val status = changed.metadata
                                    // The metadata array is scanned up to its second-to-last word,
                                    // and each word covers eight slots, so slot j of word i maps
                                    // to key index i*8+j.
                                    val last = status.size - 2
                                    if (last >= 0) {
                                        for (i in 0..last) {
                                            val slot = status[i]
                                            // Words whose bytes all fail this mask test are
                                            // skipped whole, without checking their slots one at a
                                            // time.
                                            if ((-9187201950435737472L and (slot.inv() shl 7) and slot) != -9187201950435737472L) {
                                                // For i before last, i-last is negative, its inverse
                                                // is non-negative and the shift gives 0, so limit is
                                                // 8. For i equal to last, the inverse is -1 and the
                                                // shift gives 1, so limit is 7 and that word's final
                                                // byte is not checked.
                                                val limit = 8 - ((i - last).inv() ushr 31)
                                                for (j in 0 until limit) {
                                                    // Only slots whose byte is below 128 have their key
                                                    // passed to the action.
                                                    if ((slot shr (j shl 3) and 0xFFL) < 128) {
                                                        action(keys[(i shl 3) + j])
                                                    }
                                                }
                                                // A limit below 8 only occurs on the last word, so
                                                // this ends the scan right after that word.
                                                if (limit != 8) break
                                            }
                                            if (i == last) break
                                        }
                                    }
                                    // Each change set is cleared after its keys have been handed
                                    // out, so a later pass sees only changes added after this
                                    // point.
                                    changed.clear()
                                    index++
                                }
                            } finally {
                                // Runs even if an action throws, so a failed pass does not leave
                                // later calls skipping the drain.
                                target.sending = false
                            }
                        }
                    }
                } while (target.drainChanges())
                Unit
            }
            25 -> SpeedometerWidget.loadSpeedingBadgeBitmap(target as SpeedometerWidget)
            26 -> StartScreen.onDismissToast(target as StartScreen)
            27 -> SubscriptionCancellation.handleCancellation(target as SubscriptionItem)
            28 -> {
                // Decodes the SVG source, sizes a bitmap from the document and the options,
                // renders into it, and returns the result wrapped in a DrawableResult.
                val decoder = target as SvgImageDecoder;
                val options = decoder.options
                // use closes the source after parsing, even if parsing throws.
                val svg = decoder.imageSource.getSource().use { source ->
                    SvgDocument.fromInputStream(source.inputStream())
                }
                val svgRoot = svg.rootElement as SvgRoot?
                val cssStyleSheet = svg.cssRules as SvgStyleSheet?
                if (svgRoot == null) {
                    ErrorReporter.fail("SVG document is empty")
                    return null
                }

                // When the root has a viewBox, its extent gives the intrinsic size; otherwise the
                // size comes from the document's own width and height.
                val viewBox = svgRoot.viewBox?.let { viewBox ->
                    RectF(viewBox.minX, viewBox.minY, viewBox.maxX(), viewBox.maxY())
                }
                val targetWidth: Float
                val targetHeight: Float
                if (viewBox != null) {
                    targetWidth = viewBox.width()
                    targetHeight = viewBox.height()
                } else {
                    if (svg.rootElement as SvgRoot? == null) {
                        ErrorReporter.fail("SVG document is empty")
                        return null
                    }
                    targetWidth = svg.documentSize().width
                    if (svg.rootElement as SvgRoot? == null) {
                        ErrorReporter.fail("SVG document is empty")
                        return null
                    }
                    targetHeight = svg.documentSize().height
                }

                val scaleType = options.scale
                val sizeSpec = options.size
                val (dstWidth, dstHeight) = when {
                    sizeSpec == ResizeSpec.ORIGINAL -> {
                        // ORIGINAL uses the intrinsic size, and a dimension that is zero or
                        // negative falls back to 512, so a document without a usable size renders
                        // at 512 by 512.
                        val width = if (targetWidth > 0) targetWidth else 512f
                        val height = if (targetHeight > 0) targetHeight else 512f
                        width to height
                    }
                    else -> {
                        KtxUtils.toPx(sizeSpec.width, scaleType) to KtxUtils.toPx(sizeSpec.height, scaleType)
                    }
                }

                val width: Int
                val height: Int
                // Worked example: an intrinsic size of 100x50 and a target of 200x200 give scaleX
                // 2 and scaleY 4. FIT takes 2 and yields 200x100, while FILL takes 4 and yields
                // 400x200, so the aspect ratio is kept in both cases.
                if (targetWidth > 0 && targetHeight > 0) {
                    val scaleX = dstWidth / targetWidth
                    val scaleY = dstHeight / targetHeight

                    val scale = when (options.scale) {
                        ScaleType.FILL -> maxOf(scaleX, scaleY)
                        ScaleType.FIT -> minOf(scaleX, scaleY)
                    }
                    width = (scale * targetWidth).toInt()
                    height = (scale * targetHeight).toInt()
                } else {
                    // Without a positive intrinsic size no ratio can be kept, so the requested
                    // size is simply rounded.
                    width = dstWidth.roundToInt()
                    height = dstHeight.roundToInt()
                }

                // SVGs should scale with the provided size by default if an intrinsic width & height cannot be parsed.
                if (viewBox == null && targetWidth > 0 && targetHeight > 0) {
                    val root = svg.rootElement as SvgRoot? ?: run {
                        ErrorReporter.fail("SVG document is empty")
                        return null
                    }
                    root.viewBox = SvgRect(
                        0f,
                        0f,
                        targetWidth,
                        targetHeight
                    )
                }
                val widthRoot = svg.rootElement as SvgRoot? ?: run {
                    ErrorReporter.fail("SVG document is empty")
                    return null
                }
                // Setting both dimensions to 100% makes the root fill whatever viewport the
                // renderer is given, which here is the whole bitmap.
                widthRoot.width = SvgLength.parse("100%")
                val heightRoot = svg.rootElement as SvgRoot? ?: run {
                    ErrorReporter.fail("SVG document is empty")
                    return null
                }
                heightRoot.height = SvgLength.parse("100%")

                val config = options.config
                // A hardware config cannot be drawn into with a software Canvas, so it, like a
                // missing config, is replaced by ARGB_8888.
                val safeConfig = when {
                    config != null && config != Bitmap.Config.HARDWARE -> config
                    else -> Bitmap.Config.ARGB_8888
                }
                val bitmap = Bitmap.createBitmap(width, height, safeConfig)

                val cssString =
                    options.parameters.value("coil#css") as String?
                val svgRenderOptions =
                    cssString?.let { css ->
                        SvgRenderOptions(16).also { renderOptions ->
                            val parser = CssParser(CssMediaType.screen, RenderOptionFlag.RenderOptions)
                            // CSS passed through the coil#css parameter is parsed with screen
                            // media and tagged with the RenderOptions source, so those rules can
                            // be found and removed again after rendering.
                            val scanner = CssTextScanner(css)
                            scanner.skipWhitespace()
                            renderOptions.css = parser.parse(scanner)
                        }
                    }

                val canvas = Canvas(bitmap)
                val renderOptions = svgRenderOptions
                    ?: SvgRenderOptions(16)
                // With no viewport set, rendering covers the full bitmap from the origin.
                if (renderOptions.viewPort == null) {
                    renderOptions.viewPort = SvgRect(
                        0f,
                        0f,
                        canvas.width.toFloat(),
                        canvas.height.toFloat()
                    )
                }

                val renderer = SvgRenderer(0)
                renderer.canvas = canvas
                renderer.document = svg
                val rootObj = svg.rootElement as SvgRoot?
                if (rootObj == null) {
                    Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
                } else {
                    val rootViewBox = rootObj.viewBox
                    val preserveAspectRatio = rootObj.preserveAspectRatio
                    val css = renderOptions.css
                    // Extra CSS is merged into the document's stylesheet only for this render and
                    // only when it has at least one rule.
                    if (css != null && (css.rules?.size ?: 0) > 0) {
                        cssStyleSheet!!.addAll(css)
                    }

                    // The renderer starts from a fresh state seeded with the default style, with
                    // no viewport and spacePreserve off, and a copy of that state is pushed before
                    // the root's own spacePreserve setting is applied.
                    renderer.state = SvgRenderState()
                    renderer.stateStack = Stack()
                    renderer.updateStyle(renderer.state, SvgStyle.defaultStyle())
                    val state = renderer.state
                    state.viewPort = null
                    state.spacePreserve = false
                    renderer.stateStack.push(SvgRenderState(state))
                    renderer.matrixStack = Stack()
                    renderer.parentStack = Stack()
                    val spacePreserve = rootObj.spacePreserve
                    if (spacePreserve != null) {
                        renderer.state.spacePreserve = spacePreserve
                    }
                    renderer.statePush()
                    // The viewport is copied so that resolving the root's width and height against
                    // it does not change the render options' own rectangle.
                    val viewPort = SvgRect(renderOptions.viewPort as SvgRect)
                    rootObj.width?.let {
                        viewPort.width = it.floatValue(renderer, viewPort.width)
                    }
                    rootObj.height?.let {
                        viewPort.height = it.floatValue(renderer, viewPort.height)
                    }
                    // The state pushed just before this call is popped right after it, leaving the
                    // stack as it was before the root was drawn.
                    renderer.render(rootObj, viewPort, rootViewBox, preserveAspectRatio)
                    renderer.statePop()
                    // Removes only the rules tagged with the RenderOptions source, so the
                    // document's own CSS stays, and a second decode of the same document does not
                    // find the earlier extra rules.
                    if ((renderOptions.css?.rules?.size ?: 0) > 0) {
                        val renderOptionsSource = RenderOptionFlag.RenderOptions
                        cssStyleSheet!!.rules
                            ?.removeAll { rule -> rule.source == renderOptionsSource }
                    }
                }

                val drawable = BitmapDrawable(
                    options.context.resources,
                    bitmap
                )
                // The drawable wraps the rendered bitmap using the option context's resources, and
                // the result is returned with its flag set to true.
                DrawableResult(drawable, true)
            }
            else -> {
                // Clears the cached value first, then invalidates the node, its measurement and
                // its semantics, and yields true.
                val target = target as BaseInputField;
                target.cachedValue = null
                NodeInvalidator.invalidateNode(target)
                MeasureInvalidator.invalidateMeasure(target)
                SemanticsInvalidator.invalidateSemantics(target)
                true
            }
        };
    }
}
