/*
 * Base for drawable content: draw caches alpha, color filter and layout direction so subclass
 * hooks run only on change, then insets the canvas transform so onDraw sees the requested size,
 * and undoes the inset afterwards.
 */
package unnamed

abstract class Painter {
    internal var layer: LayerPaint? = null
    internal var alpha: Float = 1.0f
    internal var colorFilter: PatternSpec? = null
    internal var layoutDirection: LayoutDirection2 = LayoutDirection2.Ltr

    private val drawLambda: DrawScope2.() -> Unit = { onDraw(this) }

    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection2) {}

    abstract fun onDraw(drawScope: DrawScope2)

    abstract fun applyAlpha(alpha: Float)

    abstract fun applyColorFilter(colorFilter: PatternSpec?)

    fun draw(drawScope: DrawScope2, size: Long, alpha: Float, colorFilter: PatternSpec?) {
        if (this.alpha != alpha) {
            applyAlpha(alpha)
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            applyColorFilter(colorFilter)
            this.colorFilter = colorFilter
        }
        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }
        // Sizes pack width into the high 32 bits and height into the low 32 as float bits; the
        // inset is scope size minus requested size, e.g. scope width 100 and size width 60 give a
        // right inset of 40.
        val intrinsicWidth = Float.fromBits((drawScope.packedSize shr 32).toInt()) - Float.fromBits((size shr 32).toInt())
        val intrinsicHeight = Float.fromBits((drawScope.packedSize and 4294967295L).toInt()) - Float.fromBits((size and 4294967295L).toInt())
        (drawScope.drawContext.transform as CanvasTransform).inset(0.0f, 0.0f, intrinsicWidth, intrinsicHeight)
        // Zero alpha skips onDraw, but the inset is still undone below.
        if (alpha > 0.0f) {
            try {
                if ((Float.fromBits((size shr 32).toInt()) > 0.0f) && ((Float.fromBits((size and 4294967295L).toInt())) > 0.0f)) {
                    onDraw(drawScope)
                }
            } catch (e: Throwable) {
                (drawScope.drawContext.transform as CanvasTransform).inset(-0.0f, -0.0f, -intrinsicWidth, -intrinsicHeight)
                // The inset is reversed before rethrowing, so a failing onDraw leaves the
                // transform as it found it.
                throw e
            }
        }
        (drawScope.drawContext.transform as CanvasTransform).inset(-0.0f, -0.0f, -intrinsicWidth, -intrinsicHeight)
    }

    abstract fun getIntrinsicSize(): Long
}
