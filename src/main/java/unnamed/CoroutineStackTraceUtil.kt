/*
 * Builds, on first use of the companion, a stack frame named after BundleFactory under a
 * _COROUTINE prefix with method "_", taking file and line from a fresh exception's top frame, and
 * resolves two coroutine class names, falling back to fixed strings when lookup fails.
 */
package unnamed

abstract class CoroutineStackTraceUtil {
    companion object {
        const val RECOVERY_FRAMES = 0

        init {
            val exception = Exception()
            val simpleName = BundleFactory::class.java.simpleName
            val element = exception.stackTrace[0]
            val recoveryFrame = StackTraceElement(
                "_COROUTINE.$simpleName",
                "_",
                element.fileName,
                element.lineNumber
            )
            val baseContinuationImplClassName = runCatching { Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
            val stackTraceRecoveryClassName = runCatching { CoroutineStackTraceUtil::class.java.canonicalName }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
        }
    }
}
