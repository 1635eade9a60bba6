/*
 * Cancellation exception that records its job and compares by value: equals, hashCode and toString
 * all read the message, the job with null replaced by i77.a, and the cause. fillInStackTrace
 * installs an empty trace, so no stack frames are captured when an instance is built.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Intrinsics

class JobCancellationException(
    message: String,
    cause: Throwable?,
    job: w95?
) : CancellationException(message) {

    @Transient
    @JvmField
    val job: o95? = job

    /**
     * The cause is attached only when present, so initCause stays uncalled for a null cause.
     */
    init {
        if (cause != null) {
            super.initCause(cause)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !== this) {
            if (other is JobCancellationException) {
                if (Intrinsics.areEqual(other.message, this.message)) {
                    val a1 =
                        other.job ?: i77.a
                    if (Intrinsics.areEqual(a1, this.job ?: i77.a) &&
                        Intrinsics.areEqual(
                            other.cause,
                            this.cause
                        )
                    ) {
                        return true
                    }
                }
            }
            return false
        }
        return true
    }

    override fun fillInStackTrace(): Throwable {
        this.setStackTrace(arrayOf<StackTraceElement>())
        return this
    }

    override fun hashCode(): Int {
        // Consistent with equals: the message hash times 31 plus the job hash, all times 31 plus
        // the cause hash, with a null cause counting as 0.
        return ((this.message!!.hashCode() * 31 + ((this.job ?: i77.a)?.hashCode() ?: 0)) * 31 + this.cause.hashCode())
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(super.toString())
        stringBuilder.append("; job=")
        stringBuilder.append(this.job ?: i77.a)
        return stringBuilder.toString()
    }
}
