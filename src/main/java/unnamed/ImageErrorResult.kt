/*
 * Holds a failed image request: the drawable to show (possibly null), the request and the
 * throwable that caused the failure. Two results are equal only when all three fields are equal,
 * and the hash combines the same three fields so it stays consistent with equals.
 */
package unnamed

import android.graphics.drawable.Drawable

/** A result wrapping the [throwable] that caused the request to fail. */
class ImageErrorResult(
    drawable: Drawable?,
    request: ContextHolder,
    /** The [Throwable] that caused the request to fail. */
    val throwable: Throwable,
) : ImageResult() {

    /**
     * Backing fields for the ImageResult accessors, set once in init.
     */
    private val drawable: Drawable?
    private val request: ContextHolder

    init {
        this.drawable = drawable
        this.request = request
    }

    override fun getDrawable(): Drawable? {
        return drawable
    }

    override fun getRequest(): ContextHolder {
        return request
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        // Compares runtime classes, so an instance of a subclass is never equal to an
        // ImageErrorResult.
        if (o == null || javaClass != o.javaClass) {
            return false
        }
        val that = o as ImageErrorResult
        return drawable == that.drawable && request == that.request && throwable == that.throwable
    }

    override fun hashCode(): Int {
        // A null drawable contributes 0, matching equals, where two null drawables compare equal.
        var result = if (drawable != null) drawable!!.hashCode() else 0
        result = 31 * result + request.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }
}
