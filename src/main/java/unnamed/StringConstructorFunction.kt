/*
 * Singleton function reference to TextValue's String constructor; invoking it wraps the given
 * string in a new TextValue.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

object StringConstructorFunction : FunctionReferenceImpl(1, TextValue::class.java, "<init>", "<init>(Ljava/lang/String;)V", 0), (String) -> TextValue {

    override fun invoke(p0: String): TextValue {
        return TextValue(p0)
    }
}
