/*
 * Packs several one-argument callbacks into one class: each instance keeps five captured values as
 * Any? plus an index, and invoke casts them back to the types its branch expects before running
 * that body. The two secondary constructors fix the index and place arguments into the fields in
 * the order those casts need. Branches register a result launcher, fill an editor node's state,
 * forward cancellation, navigation, input and speech results, consume one gesture change, and draw
 * a text cursor.
 */
package unnamed

import android.graphics.Paint
import android.os.Bundle
import com.solnoria.notifications.TextToSpeechWrapper
import com.solnoria.ui.subscription.SubscriptionCancellation
import com.solnoria.ui.subscription.SubscriptionCancellationFlowResult
import com.solnoria.ui.subscription.handleCancellationFlowResult
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round

/**
 * One-argument lambda shared by several call sites; [index] selects the body and
 * the five captured values are stored untyped.
 */
class MultiDispatchLambda(
  @JvmField val first: Any?,
  @JvmField val second: Any?,
  @JvmField val third: Any?,
  @JvmField val fourth: Any?,
  @JvmField val fifth: Any?,
  @JvmField val index: Int,
) : Function1<Any?, Any?> {

  /**
   * Index 7 has no branch of its own, so invoke reaches the else arm, which reads first, third,
   * second, fourth and fifth in the order stored here.
   */
  constructor(
    speech: TextToSpeechWrapper,
    onDone: Function0<*>,
    text: String,
    onStatus: Function1<*, *>,
    extra: String,
  ) : this(speech, onDone, text, onStatus, extra, 7)

  /**
   * Stores counter in second and text in third and swaps the two states; branch 5 reads them back
   * so onInputChanged gets primaryState before secondaryState again. Changing one side alone
   * breaks the casts.
   */
  constructor(
    config: FieldConfig,
    text: String,
    counter: Ref.IntRef,
    primaryState: ComposeState,
    secondaryState: ComposeState,
  ) : this(config, counter, text, secondaryState, primaryState, 5)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    // Any index above 6 falls into the else arm; a capture of the wrong type fails at its cast.
    when (index) {
      0 -> {
        val holder = first as LauncherHolder
        val registry = second as ResultRegistry
        val key = third as String
        val contract = fourth as ResultContract
        val callbackState = fifth as ComposeState
        // The new launcher is stored on the holder, and the returned HolderDisposeLambda is built
        // around that same holder.
        holder.launcher = registry.register(key, contract, StateCallbackLambda(callbackState, 6))
        return HolderDisposeLambda(holder, 0)
      }
      1 -> {
        val value = first as EditorValue
        val holder = second as NodeHolder
        val style = third as StyleConfig
        val transformation = fourth as Transformation
        val onChange = fifth as Function1<*, *>
        val state = p1 as EditorNodeState
        val node = holder.node
        state.value = value
        state.style = style
        state.transformation = transformation
        state.onChange = onChange
        // With no node in the holder, both infos and resolved become null rather than keeping
        // earlier values.
        state.primaryInfo = node?.primaryInfo
        state.secondaryInfo = node?.secondaryInfo
        state.resolved = if (node != null) NodeLookup.find(node, LookupKeys.resolvedEntry) as ResolvedValue? else null
        return Unit
      }
      2 -> return handleCancellationFlowResult(
        first as SubscriptionCancellation,
        second as Function0<*>,
        third as ScopeHandle,
        fourth as UiHost,
        fifth as ComposeState,
        p1 as SubscriptionCancellationFlowResult,
      )
      3 -> {
        val tracker = first as GestureTracker
        val total = second as Ref.ObjectRef<Any?>
        val consumed = third as Ref.FloatRef
        val converter = fourth as ScrollConverter
        val mismatch = fifth as Ref.BooleanRef
        val floatValue = p1 as Float
        // At most one change is taken per call: if none is pending nothing is touched and false is
        // returned; otherwise it is consumed, added to the running total, and true is returned.
        val change = GestureTracker.nextChange(tracker.changes)
        if (change != null) {
          tracker.consume(change)
          val sum = (total.element as DeltaValue).combine(change)
          total.element = sum
          consumed.element = converter.scrollBy(converter.project(sum.offset))
          // The flag records whether the scrolled amount minus the argument is not near zero, as
          // judged by FloatChecks.
          mismatch.element = !FloatChecks.isNearZero(consumed.element - floatValue)
        }
        return change != null
      }
      4 -> return NavigationHost.restoreEntry(
        first as Ref.BooleanRef,
        second as List<*>,
        third as Ref.IntRef,
        fourth as NavigationHost,
        fifth as Bundle?,
        p1 as RouteEntry,
      )
      5 -> return SubscriptionCancellation.onInputChanged(
        first as FieldConfig,
        third as String,
        second as Ref.IntRef,
        fifth as ComposeState,
        fourth as ComposeState,
        p1 as EditorValue,
      )
      6 -> {
        val animation = first as CursorAnimation
        val mapping = second as OffsetMapper
        val value = third as EditorValue
        val layoutHolder = fourth as TextLayoutHolder
        val brush = fifth as CursorBrush
        val scope = p1 as NodeDrawScope
        // Content is drawn first so the cursor lands on top; with alpha 0 nothing more is drawn.
        scope.drawContent()
        val canvasScope = scope.canvasScope
        val alpha = animation.alphaState.floatValue
        if (alpha != 0f) {
          val selection = value.selection
          // The upper 32 bits of the selection give the cursor offset, mapped into transformed
          // text before the layout lookup.
          val cursorOffset = mapping.originalToTransformed((selection shr 32).toInt())
          val snapshot = layoutHolder.layoutResult()
          val layout = snapshot?.result
          // Without a layout the rect is all zeros, so the line runs from y 0 to y 0.
          val rect = if (layout != null) layout.cursorRect(cursorOffset) else BoundsRect(0f, 0f, 0f, 0f)
          // The stroke is 2 converted to pixels, rounded down and never under 1: a conversion
          // giving 3.5 yields 3.
          val strokeWidth = floor(scope.toPx(2f)).coerceAtLeast(1f)
          val halfWidth = strokeWidth / 2f
          // The centre is clamped so the whole stroke fits between 0 and the float in the size's
          // upper 32 bits; with stroke 3, that bound 100 and left 99, 100.5 is clamped to 98.5,
          // and the odd width then gives x = 98 + 0.5.
          val centerX = (rect.left + halfWidth)
            .coerceAtMost(Float.fromBits((canvasScope.size() shr 32).toInt()) - halfWidth)
            .coerceAtLeast(halfWidth)
          // Odd widths are centred on a half pixel so the line stays crisp.
          val x = if (strokeWidth.toInt() % 2 == 1) floor(centerX) + 0.5f else round(centerX)
          // Each point packs two floats into one Long, x's bits high and y's low; masking y keeps
          // its sign extension out of x.
          val start = (x.toRawBits().toLong() shl 32) or (rect.top.toRawBits().toLong() and 0xffffffffL)
          val end = (x.toRawBits().toLong() shl 32) or (rect.bottom.toRawBits().toLong() and 0xffffffffL)
          val canvas = canvasScope.drawParams.canvas
          var paint = canvasScope.strokePaint
          // The stroke paint is created once and cached on the canvas scope, so later draws reuse
          // it.
          if (paint == null) {
            paint = PaintFactory.create()
            paint.applyStyle(1)
            canvasScope.strokePaint = paint
          }
          val nativePaint = paint.nativePaint as Paint
          // The brush is applied first; each following check changes one property only when it
          // differs, so a reused paint is reset without redundant calls.
          brush.applyTo(alpha, canvasScope.size(), paint)
          if (paint.colorFilter != null) {
            paint.applyColorFilter(null)
          }
          if (paint.blendMode != 3) {
            paint.applyBlendMode(3)
          }
          if (nativePaint.strokeWidth != strokeWidth) {
            paint.applyStrokeWidth(strokeWidth)
          }
          if (nativePaint.strokeMiter != 4f) {
            nativePaint.strokeMiter = 4f
          }
          if (paint.currentStrokeCap() != 0) {
            paint.applyStrokeCap(0)
          }
          if (paint.currentStrokeJoin() != 0) {
            paint.applyStrokeJoin(0)
          }
          if (paint.pathEffect != null) {
            paint.applyPathEffect(null)
          }
          if (!nativePaint.isFilterBitmap) {
            paint.applyFilterQuality(1)
          }
          canvas.drawLine(start, end, paint)
        }
        return Unit
      }
      else -> return TextToSpeechWrapper.onSpeechStatus(
        first as TextToSpeechWrapper,
        third as String,
        second as Function0<*>,
        fourth as Function1<*, *>,
        fifth as String,
        p1 as TextToSpeechWrapper.TextToSpeechStatus,
      )
    }
  }
}
