/*
 * Value type whose identity is its cause alone: equals compares causes, hashCode returns the
 * cause's hash or 0, and toString wraps it, so two instances with a null cause are equal and both
 * print as Closed(null).
 */
package unnamed

import kotlin.jvm.internal.Intrinsics

class ClosedWithCause(val cause: Throwable?) : q81() {

    override fun equals(other: Any?): Boolean {
        if (other is ClosedWithCause) {
            if (Intrinsics.areEqual(this.cause, other.cause)) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val p0 = this.cause
        if (p0 != null) {
            return p0.hashCode()
        }
        return 0
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("Closed(")
        stringBuilder.append(this.cause)
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
