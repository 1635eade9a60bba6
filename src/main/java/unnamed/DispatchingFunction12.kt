/*
 * A single-argument function whose behaviour is picked by caseId: invoke casts the captured value
 * and the argument p0 to the types that case expects, then runs that case's body. Most cases hand
 * both values to a static helper on the captured object's class, or invoke a callback the captured
 * object holds. Case 13 is the large one: it builds a border drawing for a shape outline from a
 * draw cache scope. A caseId whose types do not match the values fails with a cast exception. Any
 * caseId not matched, including a negative one, takes the last branch.
 */
package unnamed

import android.view.View

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.room.CoroutinesRoom
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

import com.braze.ui.banners.BannerView
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.solnoria.auto.map.camera.CarCameraPositionManager
import com.solnoria.auto.session.BaseCarSession
import com.solnoria.auto.session.prerequisites.Reason
import com.solnoria.auto.session.prerequisites.screens.BasePrerequisitesScreen
import com.solnoria.design_system.DesignSystemModifiersKt
import com.solnoria.design_system.theme.SolnoriaShadowPair
import com.solnoria.map.camera.CameraModeFollowLocation
import com.solnoria.ui.main.DeviceIndicatorHandler

import java.util.Locale
import java.util.concurrent.Callable

import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.jvm.internal.Ref

import zendesk.ui.android.common.connectionbanner.ConnectionBannerView
import zendesk.ui.android.conversation.header.ConversationHeaderView

// Runs the lambda body selected by caseId with its captured value.
class DispatchingFunction12(
    private val captured: Any?,
    private val caseId: Int,
) : Function1<Any?, Any?> {
    /**
     * Cases that act only by side effect return Unit. Cases 11 and 12 ignore p0 and return a new
     * DispatchingHandle on each call.
     */
    override fun invoke(p0: Any?): Any? {
        when (caseId) {
            0 -> {
                val collection = captured as AbstractCollection<*>
                return AbstractCollection.a(collection, p0)
            }
            1 -> {
                val pair = captured as RouteHolder
                val s = p0 as RouteRequest
                // last() throws NoSuchElementException when routes is empty, and the String cast
                // fails if the last route is not a String.
                val joined = pair.routes.last() as String
                pair.open(s, joined)
                return Unit
            }
            2 -> {
                val map = captured as AbstractMap<*, *>
                val entry = p0 as Map.Entry<*, *>
                return AbstractMap.a(map, entry)
            }
            3 -> {
                val listener = captured as LocalValueNode
                val node = p0 as ValueTarget
                // Reads NodeLocals.currentValueOf for AndroidCompositionLocals_androidKt.b through
                // the captured node, then passes that value and the target to the node's onValue
                // callback.
                listener.onValue.invoke(node, NodeLocals.currentValueOf(listener, AndroidCompositionLocals_androidKt.b))
                return Unit
            }
            4 -> {
                val handler = captured as HandlePositionSource
                val s = p0 as PropertyReceiver
                val kind = HandleKind.Cursor
                val position = handler.position()
                val anchor = HandleAnchor.Middle
                // Publishes a Cursor handle at the handler's current position, anchored Middle and
                // with the last flag true, under HANDLE_INFO on the receiver.
                val message = HandleInfo(kind, position, anchor, true)
                s.set(PropertyKeys.HANDLE_INFO, message)
                return Unit
            }
            5 -> {
                val element = captured as CallbackHolder
                val layout = p0 as CallbackEvent
                val listener = element.callback
                // The callback may be null; in that case the event is dropped and Unit is still
                // returned.
                listener?.invoke(layout)
                return Unit
            }
            6 -> {
                val locale = captured as Locale
                val db = p0 as SupportSQLiteDatabase
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.d(locale, db)
            }
            7 -> {
                val request = captured as ConfigOverride
                val callback = p0 as BuiltConfig
                // A fresh SwitchingDelegate is filled and wrapped in a new BuiltConfig, so the
                // BuiltConfig passed in is not changed here.
                val builder = SwitchingDelegate(19)
                builder.target = callback.value
                builder.target = request.value
                return BuiltConfig(builder)
            }
            8 -> {
                val banner = captured as BannerView
                // The Double cast unboxes, so a null argument fails here instead of reaching the
                // helper.
                val newHeight = p0 as Double
                return BannerView.c(banner, newHeight)
            }
            9 -> {
                val session = captured as BaseCarSession
                val isAppConnected = p0 as Boolean
                return BaseCarSession.onConnectionChanged(session, isAppConnected)
            }
            10 -> {
                val screen = captured as BasePrerequisitesScreen
                val reason = p0 as Reason
                return BasePrerequisitesScreen.onReason(screen, reason)
            }
            11 -> {
                val file = captured as EffectOwner
                // p0 is not used. Each call wraps the captured owner with the number 5 in a new
                // handle.
                val stateBooleanLambda = DispatchingHandle(file, 5)
                return stateBooleanLambda
            }
            12 -> {
                val errorMessage = captured as EffectTarget
                val errorLambda = DispatchingHandle(errorMessage, 6)
                return errorLambda
            }
            13 -> {
                val layoutEntity = captured as BorderNode
                val layoutStrategy = p0 as DrawCacheScope
                // Builds a border only when the width in pixels is non-negative and the smallest
                // side of the cache size is positive. It then picks a drawing by outline type:
                // generic path, rounded rect or rectangle. Otherwise it draws
                // IndexedDrawFunction(26).
                val borderWidth = layoutEntity.width
                val matrix: DrawOutcome?
                if (layoutStrategy.density() * borderWidth >= 0.0f &&
                    SizeMath.minDimension(layoutStrategy.cacheParams.size()) > 0.0f
                ) {
                    // A width equal to zero still gives a stroke of 1 pixel. Any other width is
                    // scaled and rounded up; for example, density 2.0 and width 1.3 give ceil(2.6)
                    // = 3.
                    val threshold = if (DpMath.isEqual(layoutEntity.width, 0.0f)) 1.0f else Math.ceil((layoutStrategy.density() * layoutEntity.width).toDouble()).toFloat()
                    // Caps the stroke at half the smallest side, rounded up. For a 10 by 5 size
                    // the cap is ceil(2.5) = 3, so a threshold of 4 becomes 3.
                    val radiusInPx = Math.min(threshold, Math.ceil((SizeMath.minDimension(layoutStrategy.cacheParams.size()) / 2.0f).toDouble()).toFloat())
                    // Half the stroke width, used below as the same inset on both axes.
                    val offset = radiusInPx / 2.0f
                    // Packs offset into both 32-bit halves of a Long, x high and y low, the layout
                    // the size value also uses. The 0xFFFFFFFF mask keeps only the low word, so
                    // its sign bits cannot spread into the high word.
                    val topLeftCornerRadius = (java.lang.Float.floatToRawIntBits(offset).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(offset).toLong() and 4294967295L)
                    // The size Long holds width in its high 32 bits and height in its low 32 bits.
                    // Subtracting the full stroke from each gives the inner extent; a 100 by 40
                    // size with a stroke of 3 gives 97 by 37.
                    val width = java.lang.Float.intBitsToFloat((layoutStrategy.cacheParams.size() shr 32).toInt()) - radiusInPx
                    val height = java.lang.Float.intBitsToFloat((layoutStrategy.cacheParams.size() and 4294967295L).toInt()) - radiusInPx
                    val encodedPosition = (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(height).toLong() and 4294967295L)
                    // Twice the capped stroke. With a stroke of 3 and a smallest side of 5, 6 > 5,
                    // so fillsShape becomes true.
                    val strokeWidth = radiusInPx * 2.0f
                    // The stroke is wide enough to cover the whole shape.
                    val fillsShape = strokeWidth > SizeMath.minDimension(layoutStrategy.cacheParams.size())

                    // The outline is requested at the full cache size and layout direction, and
                    // its runtime type chooses the branch below.
                    val outline = layoutEntity.shape.createOutline_Pq9zytI(layoutStrategy.cacheParams.size(), layoutStrategy.cacheParams.getLayoutDirection(), layoutStrategy)
                    if (outline is GenericOutline) {
                        val interpolationPoints = layoutEntity.brush
                        val clipPath = outline
                        val path = clipPath.path

                        // When the stroke covers the whole shape, the outline path is drawn
                        // directly and no offscreen bitmap is built.
                        if (fillsShape) {
                            matrix = layoutStrategy.onDraw(IndexedDrawLambda(16, clipPath, interpolationPoints))
                        } else {
                            // The generic path goes through an offscreen bitmap. With a brush, the
                            // bitmap config is 1 and the later draw is tinted with the brush
                            // colour at alpha 1.0. Without a brush, the config is 0 and there is
                            // no tint.
                            val bitmapConfig: Int
                            val tint: ColorTintFilter?
                            if (interpolationPoints != null) {
                                val lineEdgeStrength = PackedColor.copyWithAlpha(1.0f, interpolationPoints.color)
                                tint = ColorTintFilter(lineEdgeStrength, 5)
                                bitmapConfig = 1
                            } else {
                                bitmapConfig = 0
                                tint = null
                            }
                            // The path bounds set where the bitmap is placed and how large it is.
                            val bounds = path.bounds()
                            val top = bounds.top
                            val left = bounds.left
                            // The cache is created lazily on the node and kept across calls, and
                            // so is its border path.
                            if (layoutEntity.cache == null) {
                                layoutEntity.cache = BorderCache()
                            }
                            val callbacks = layoutEntity.cache!!
                            var borderPath = callbacks.borderPath
                            if (borderPath == null) {
                                borderPath = PathFactory.create()
                                callbacks.borderPath = borderPath
                            }
                            // The reused path can still hold an earlier shape, so it is cleared
                            // before the bounds rect is added and combined with the outline using
                            // op 0.
                            borderPath.reset()
                            GraphicsPath.addRect(borderPath, bounds)
                            borderPath.combine(borderPath, path, 0)
                            val bitmap = Ref.ObjectRef<Any?>()
                            // The bitmap size is the bounds rounded up to whole pixels and packed
                            // width-high, height-low. Bounds 10.2 wide and 4.0 tall give 11 by 4.
                            val width0 = Math.ceil((bounds.right - left).toDouble()).toFloat().toInt()
                            val packedBitmapSize = (Math.ceil((bounds.bottom - top).toDouble()).toFloat().toInt().toLong() and 4294967295L) or (width0.toLong() shl 32)
                            val imageManager = layoutEntity.cache!!
                            var bitmap6 = imageManager.imageBitmap
                            var imageCanvas = imageManager.canvas
                            val bitmapCacheResult: ImageConfig? = if (bitmap6 != null) {
                                ImageConfig(bitmap6.config())
                            } else {
                                null
                            }
                            // A cached bitmap whose config reads 0 matches any request. A bitmap
                            // with another config must equal bitmapConfig. With no cached bitmap
                            // the result is false.
                            val configMatches = if (bitmapCacheResult == null || bitmapCacheResult.value != 0) {
                                val itemCount22: ImageConfig? = if (bitmap6 != null) {
                                    ImageConfig(bitmap6.config())
                                } else {
                                    null
                                }
                                !(itemCount22 == null || bitmapConfig != itemCount22.value)
                            } else {
                                true
                            }
                            // The cached bitmap is reused while it is large enough and has the right config.
                            val reusable = bitmap6 != null && imageCanvas != null &&
                                !(java.lang.Float.intBitsToFloat((layoutStrategy.cacheParams.size() shr 32).toInt()) > bitmap6.bitmap.width) &&
                                !(java.lang.Float.intBitsToFloat((layoutStrategy.cacheParams.size() and 4294967295L).toInt()) > bitmap6.bitmap.height) &&
                                configMatches
                            // When the cached bitmap cannot be reused, a new one of the bounds
                            // size is created with the chosen config. It is stored in the cache
                            // together with a canvas over it, so later calls can reuse both.
                            if (!reusable) {
                                bitmap6 = ImageBitmaps.create((packedBitmapSize shr 32).toInt(), (packedBitmapSize and 4294967295L).toInt(), bitmapConfig, 24)
                                imageManager.imageBitmap = bitmap6
                                imageCanvas = Canvases.forImage(bitmap6)
                                imageManager.canvas = imageCanvas
                            }
                            // The draw scope is created once per cache and reused, like the
                            // bitmap.
                            var canvasScope = imageManager.drawScope
                            if (canvasScope == null) {
                                canvasScope = CanvasScope()
                                imageManager.drawScope = canvasScope
                            }
                            val cache: DrawingCache = canvasScope.drawContext
                            val drawingCache = canvasScope.drawParams
                            val request = Key2.toSize(packedBitmapSize)
                            val onError = layoutStrategy.cacheParams.getLayoutDirection()
                            // The scope's density, layout direction, canvas and size are saved
                            // here and put back after drawing, so the shared scope returns to its
                            // earlier state.
                            val previousDensity = drawingCache.density
                            val scope: DrawingScope = canvasScope
                            val previousLayoutDirection = drawingCache.layoutDirection
                            val previousCanvas = drawingCache.canvas
                            val previousSize = drawingCache.size
                            drawingCache.density = layoutStrategy
                            drawingCache.layoutDirection = onError
                            drawingCache.canvas = imageCanvas
                            drawingCache.size = request
                            // Saves the bitmap canvas state, then draws a BLACK rect at offset 0
                            // over the whole request size before the outline is drawn.
                            imageCanvas!!.save()
                            DrawingScope.drawRect(scope, PackedColor.BLACK, 0L, request, 0.0f, null, 58)
                            // Shifting by minus the bounds origin puts the path's top-left corner
                            // at the bitmap's 0,0; bounds starting at (5, 8) shift by (-5, -8).
                            // The outer finally block undoes this even if drawing throws.
                            val translateX = -left
                            val translateY = -top
                            (cache.transform as SwitchingDelegate).translate(translateX, translateY)
                            try {
                                // Strokes the outline path with strokeWidth, which is twice the
                                // capped stroke.
                                DrawingScope.drawPath(scope, clipPath.path, interpolationPoints, 0.0f, StrokeStyle(strokeWidth, 0.0f, 0, 0, 30), 52)
                                // Each scale factor enlarges its side by one pixel around the
                                // center; a scope 20 wide gives 21 / 20 = 1.05.
                                val scaleX = (java.lang.Float.intBitsToFloat((scope.size() shr 32).toInt()) + 1.0f) / java.lang.Float.intBitsToFloat((scope.size() shr 32).toInt())
                                val scaleY = (java.lang.Float.intBitsToFloat((scope.size() and 4294967295L).toInt()) + 1.0f) / java.lang.Float.intBitsToFloat((scope.size() and 4294967295L).toInt())
                                val center = scope.center()
                                val placeable = cache.size()
                                // The scale sits inside a save/restore pair, and the size is set
                                // back afterwards, so the translation is undone on the unscaled
                                // state.
                                cache.canvas().save()
                                try {
                                    (cache.transform as SwitchingDelegate).scale(scaleX, scaleY, center)
                                    DrawingScope.drawPath(scope, borderPath, interpolationPoints, 0.0f, null, 28)
                                } finally {
                                    cache.canvas().restore()
                                    cache.setSize(placeable)
                                }
                            } finally {
                                (cache.transform as SwitchingDelegate).translate(-translateX, -translateY)
                            }
                            imageCanvas.restore()
                            drawingCache.density = previousDensity
                            drawingCache.layoutDirection = previousLayoutDirection
                            drawingCache.canvas = previousCanvas
                            drawingCache.size = previousSize
                            // Prepares the Android bitmap for drawing. It is then placed in an
                            // ObjectRef, which is what IndexedBitmapDraw receives.
                            bitmap6!!.bitmap.prepareToDraw()
                            bitmap.element = bitmap6
                            matrix = layoutStrategy.onDraw(IndexedBitmapDraw(bounds, bitmap, packedBitmapSize, tint, 0))
                        }
                    } else if (outline is RoundedOutline) {
                        val edgeStrength2 = layoutEntity.brush
                        val outline2 = outline.roundRect
                        // A round rect that RoundRects.isSimple accepts is stroked directly with
                        // the packed inset and inner size. Any other round rect is turned into a
                        // path.
                        if (RoundRects.isSimple(outline2)) {
                            val bitmapParam = outline2.topLeftRadius
                            val stroke = StrokeStyle(radiusInPx, 0.0f, 0, 0, 30)
                            matrix = layoutStrategy.onDraw(RoundRectBorderDraw(fillsShape, edgeStrength2, bitmapParam, offset, radiusInPx, topLeftCornerRadius, encodedPosition, stroke))
                        } else {
                            if (layoutEntity.cache == null) {
                                layoutEntity.cache = BorderCache()
                            }
                            val borderCache = layoutEntity.cache!!
                            val graphicsLayer = borderCache.borderPath
                            val borderPath = graphicsLayer ?: run {
                                val value = PathFactory.create()
                                borderCache.borderPath = value
                                value
                            }
                            borderPath.reset()
                            GraphicsPath.addRoundRect(borderPath, outline2)
                            // Unless the stroke fills the shape, an inner round rect is combined
                            // with the outer path using op 0. The inner rect is inset by the
                            // stroke and its corner radii are shrunk. It is placed relative to
                            // 0,0: an outline from 0 to 100 by 0 to 40 with an inset of 3 gives an
                            // inner rect from (3,3) to (97,37).
                            if (!fillsShape) {
                                val innerPath = PathFactory.create()
                                val inset = radiusInPx
                                val innerRight = outline2.right - outline2.left - inset
                                val innerBottom = outline2.bottom - outline2.top - inset
                                val topLeftRadius = CornerMath.shrinkRadius(inset, outline2.topLeftRadius)
                                val topRightRadius = CornerMath.shrinkRadius(inset, outline2.topRightRadius)
                                val bottomLeftRadius = CornerMath.shrinkRadius(inset, outline2.bottomLeftRadius)
                                val bottomRightRadius = CornerMath.shrinkRadius(inset, outline2.bottomRightRadius)
                                GraphicsPath.addRoundRect(innerPath, RoundedRect(inset, inset, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
                                borderPath.combine(borderPath, innerPath, 0)
                            }
                            matrix = layoutStrategy.onDraw(IndexedDrawLambda(15, borderPath, edgeStrength2))
                        }
                    } else if (outline is RectangleOutline) {
                        val edgeStrength3 = layoutEntity.brush
                        // When the stroke fills the shape, the rectangle uses offset 0, the full
                        // size and FillStyle.FILL. Otherwise it uses the half-stroke offset, the
                        // inner size and a stroke style.
                        val edgeMatte1 = if (fillsShape) 0L else topLeftCornerRadius
                        val useMap1 = if (fillsShape) layoutStrategy.cacheParams.size() else encodedPosition
                        val blendMode = if (fillsShape) FillStyle.FILL else StrokeStyle(radiusInPx, 0.0f, 0, 0, 30)
                        matrix = layoutStrategy.onDraw(RectBorderDraw(edgeStrength3, edgeMatte1, useMap1, blendMode, 0))
                    } else {
                        // An outline of any other type goes to BranchErrors.noWhenBranchMatched;
                        // matrix is null only if that call returns.
                        BranchErrors.noWhenBranchMatched()
                        matrix = null
                    }
                } else {
                    // A negative width or an empty size draws IndexedDrawFunction(26) instead of a
                    // border.
                    matrix = layoutStrategy.onDraw(IndexedDrawFunction(26))
                }
                return matrix
            }
            14 -> {
                val mode = captured as CameraModeFollowLocation
                val plugin = p0 as CameraAnimationsPlugin
                // Passes the camera mode and the animations plugin to its static helper and
                // returns that helper's result.
                return CameraModeFollowLocation.applyToPlugin(mode, plugin)
            }
            15 -> {
                val position = captured as CarCameraPositionManager
                val zoom = p0 as CameraOptions
                return CarCameraPositionManager.applyCamera(position, zoom)
            }
            16 -> {
                val animationsState = captured as Ref.BooleanRef
                val untilAnimationsFinished = p0 as AnimationTarget
                // Once the flag is true it stays true. It becomes true the first time the
                // AnimationState is running. The function returns the negation, so it gives true
                // until an animation has been seen running and false from then on.
                if (!animationsState.element) {
                    val animationsUnfinished = (untilAnimationsFinished as AnimationState).isRunning
                    if (animationsUnfinished) {
                        animationsState.element = true
                    }
                } else {
                    animationsState.element = true
                }
                return !animationsState.element
            }
            17 -> {
                val contentEntity = captured as ClickableContentNode
                val point = p0 as TapOffset
                // The tap position is not used; onClick runs only while the node is enabled.
                if (contentEntity.enabled) {
                    contentEntity.onClick.invoke()
                }
                return Unit
            }
            18 -> {
                val coordinator = captured as ConnectionBannerView.SavedState
                val progress = p0 as ConnectionBannerRendering
                val offset = ConnectionBannerView.h
                // The new rendering keeps the incoming retry callback and the state colours, but
                // takes showRetry and connectionState from the saved state.
                val builder = ConnectionBannerRenderingBuilder()
                builder.onRetryClicked = progress.onRetryClicked
                builder.state = progress.state
                builder.showRetry = coordinator.showRetry
                val currentState = builder.state as ConnectionBannerState
                val connectionState = coordinator.connectionState
                builder.state = ConnectionBannerState(
                    connectionState,
                    currentState.primaryColor,
                    currentState.secondaryColor,
                    currentState.tertiaryColor,
                    currentState.accentColor
                )
                return ConnectionBannerRendering(builder)
            }
            19 -> {
                val motionDelta = captured as ConversationHeaderView
                val rhs = p0 as HeaderEvent
                val lhs = rhs
                // Only close and update events are handled; any other event goes to
                // BranchErrors.noWhenBranchMatched, and null is returned if that call returns.
                if (lhs is HeaderCloseEvent) {
                    motionDelta.B.invoke()
                    ConversationHeaderView.t(motionDelta, false)
                    return Unit
                }
                if (lhs is HeaderUpdateEvent) {
                    ConversationHeaderView.s(motionDelta, HeaderUpdate.DEFAULT)
                    return Unit
                }
                BranchErrors.noWhenBranchMatched()
                return null
            }
            20 -> {
                val contentValue2 = captured as ConversationItem
                // The captured item is non-null, so a null argument compares unequal and gives
                // false.
                return (p0 as ConversationItem?) == contentValue2
            }
            21 -> {
                val newRepeat = captured as ActionDispatcher
                val drawable = p0 as Boolean
                val messageId = SetFlagAction(drawable)
                // Wraps the Boolean in a SetFlagAction and dispatches it through the captured
                // dispatcher.
                newRepeat.dispatch(messageId)
                return Unit
            }
            22 -> {
                val callable = captured as Callable<*>
                val newState = p0 as CancellationCause
                return CoroutinesRoom.Companion.a(callable, newState)
            }
            23 -> {
                val calendar = captured as ExecutorOwner

                val flag = p0 as ExecutionRequest
                // The request is not run inline. A DispatchingRunnable holding the owner and the
                // request is queued on the owner's executor, and Unit returns at once.
                calendar.executor().execute(DispatchingRunnable(calendar, flag, 2))
                return Unit
            }
            24 -> {
                val context = captured as ClosableHost
                val logger = context.resource
                val exception = p0 as Throwable?
                if (exception != null) {
                    val message = FailureResult(exception)
                    context.completion.complete(message)
                }
                if (logger.isInitialized()) {
                    val logCalendar = logger.value as ClosableResource
                    logCalendar.close()
                }
                return Unit
            }
            25 -> {
                val signal = captured as ListEntry
                return (p0 as ListEntry?) == signal
            }
            26 -> {
                val state2 = captured as StateHolder
                val scope = p0 as DrawingScope
                val pressedColor = (state2.getValue() as PackedColor).value
                // Nothing is drawn while the held colour is UNSPECIFIED.
                if (pressedColor != PackedColor.UNSPECIFIED) {
                    val floatParam = 0.0f
                    DrawingScope.drawRect(scope, pressedColor, 0L, 0L, floatParam, null, 126)
                }
                return Unit
            }
            27 -> {
                val set = captured as ScrollableNode
                val amount = p0 as Float
                val container = set.state as ScrollStateHolder
                val pair2 = container.offsetState
                val state3 = pair2
                // Adds the scroll delta to the stored offset with no clamping here; an offset of
                // 10.0 and an amount of -2.5 give 7.5.
                val current = (state3.offset.floatValue + amount).toFloat()
                state3.setOffset(current)
                return Unit
            }
            28 -> {
                val shadow = captured as SolnoriaShadowPair
                val drawScope2 = p0 as DrawingScope
                // Passes the shadow pair and the draw scope to drawShadowPair and returns its
                // result.
                return DesignSystemModifiersKt.drawShadowPair(shadow, drawScope2)
            }
            else -> {
                val bubble = captured as DeviceIndicatorHandler
                val view = p0 as View
                // Every unmatched caseId ends here, so its values must be the indicator handler
                // and a View.
                return DeviceIndicatorHandler.handleIndicatorClick(bubble, view)
            }
        }
    }
}
