/*
 * Provides static helpers that build strings with StringBuilder, set expression properties on
 * Mapbox style layers, and combine integers with hash values. Others register observers and add an
 * algorithm to a security provider. Each helper is a single expression or a short fixed sequence
 * of calls and keeps no state of its own. The suppression on this line is what lets the layer
 * helpers compile against the internal setProperty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.mapbox.bindgen.RecordUtils
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.LocationIndicatorLayer
import com.mapbox.maps.extension.style.layers.generated.ModelLayer
import com.mapbox.maps.extension.style.layers.properties.PropertyValue
import java.security.Key
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider

object StringAndStyleUtils {

    /**
     * Drops i1 characters from the start and i from the end: "abcdef" with i = 1 and i1 = 2 gives
     * "cde". StringIndexOutOfBoundsException is thrown when i1 exceeds s.length - i.
     */
    @JvmStatic
    fun substringBetween(i: Int, i1: Int, s: String): String = s.substring(i1, s.length - i)

    /**
     * Output order is s, i, s1, i1 rather than parameter order: (3, 4, "(", ",") gives "(3,4".
     */
    @JvmStatic
    fun concatIntsWithSeparator(i: Int, i1: Int, s: String, s1: String): String =
        StringBuilder(s).append(i).append(s1).append(i1).toString()

    @JvmStatic
    fun concatIntChar(s: String, i: Int, c: Char): String = StringBuilder(s).append(i).append(c).toString()

    @JvmStatic
    fun concatClassName(s: String, c: Class<*>, s1: String): String =
        StringBuilder(s).append(c).append(s1).toString()

    /**
     * Mutates the caller's builder and returns its whole contents, including any text already in
     * it.
     */
    @JvmStatic
    fun appendMixed(builder: StringBuilder, s: String, c: Char, kd: FormatArgument): String =
        builder.append(s).append(c).append(kd).toString()

    @JvmStatic
    fun appendBoolChar(builder: StringBuilder, z: Boolean, c: Char): String =
        builder.append(z).append(c).toString()

    /**
     * Appends the key's Class through toString, which adds a "class " or "interface " prefix,
     * unlike appendClassNameOf, which uses getName.
     */
    @JvmStatic
    fun appendKeyClass(key: Key, builder: StringBuilder, s: String): String =
        builder.append(key.javaClass).append(s).toString()

    @JvmStatic
    fun newBuilderWith(s: String): StringBuilder = StringBuilder().append(s)

    @JvmStatic
    fun buildMixedString(s: String, i: Int, i1: Int, s1: String, s2: String): StringBuilder =
        StringBuilder(s).append(i).append(s1).append(i1).append(s2)

    /**
     * Builds a property reference on class c from name s, signature s1 and flags i, and passes it
     * to Reflection.property1.
     */
    @JvmStatic
    fun property1Of(c: Class<*>, s: String, s1: String, i: Int): KProperty1<*, *> =
        Reflection.property1(PropertyReference1Impl(c, s, s1, i))

    // setProperty is internal to the Mapbox style extension module
    @JvmStatic
    fun setModelExpressionProperty(expression: Expression, s: String, expression1: Expression, layer: ModelLayer) {
        // Wraps name s and expression1 in a PropertyValue; the line and location indicator
        // variants below do the same for their layer types.
        layer.setProperty(PropertyValue(s, expression1))
    }

    @JvmStatic
    fun hashSumWithOffset(i: Int, i1: Int, i2: Int): Int {
        // Adds i1 and i2 to the value HashUtils.hashOf returns for i, wrapping on Int overflow.
        return HashUtils.hashOf(i) + i1 + i2
    }

    @JvmStatic
    fun setLineExpressionProperty(expression: Expression, s: String, expression1: Expression, layer: LineLayer) =
        layer.setProperty(PropertyValue(s, expression1))

    /**
     * Integer division happens first and truncates: (7, 2, 3, 1) gives 7 / 2 = 3, times 3 = 9,
     * plus 1 = 10. An i1 of 0 throws ArithmeticException.
     */
    @JvmStatic
    fun divideMultiplyAdd(i: Int, i1: Int, i2: Int, i3: Int): Int =
        (i / i1 * i2) + i3

    @JvmStatic
    fun createAttached(xj: ObserverSource, nr: ModuleDefinition): AttachedObserver<*> {
        val zm = AttachedObserver<Any?>(xj)
        // Registers the new observer with nr before returning it, so callers get one that is
        // already registered.
        nr.register(zm)
        return zm
    }

    @JvmStatic
    fun hashSumOfFour(i: Int, i1: Int, i2: Int, i3: Int): Int =
        HashUtils.mixedHashOf(i) + i1 + i2 + i3

    @JvmStatic
    fun createAttachedWithFlag(xj: ObserverSource, nr: ModuleDefinition): AttachedObserver<*> {
        // Same as createAttached except that the observer is built with the two-argument
        // constructor and 0.
        val zm = AttachedObserver<Any?>(xj, 0)
        nr.register(zm)
        return zm
    }

    @JvmStatic
    fun appendLongAndString(l: Long, s: String, builder: StringBuilder): String {
        return builder
            .append(l)
            .append(s)
            .toString()
    }

    @JvmStatic
    fun concatThree(s: String, s1: String, s2: String): String {
        return StringBuilder(s)
            .append(s1)
            .append(s2)
            .toString()
    }

    @JvmStatic
    fun concatFour(s: String, s1: String, s2: String, s3: String): String {
        return StringBuilder(s)
            .append(s1)
            .append(s2)
            .append(s3)
            .toString()
    }

    @JvmStatic
    fun appendThree(builder: StringBuilder, s: String, s1: String, s2: String): String {
        return builder
            .append(s)
            .append(s1)
            .append(s2)
            .toString()
    }

    @JvmStatic
    fun setLocationIndicatorExpressionProperty(
        expression: Expression,
        s: String,
        expression1: Expression,
        layer: LocationIndicatorLayer
    ) {
        layer.setProperty(PropertyValue(s, expression1))
    }

    @JvmStatic
    fun validateAll(i: Int, i1: Int, i2: Int, i3: Int, i4: Int): Unit {
        // Calls checkValue on the five values in argument order.
        Validators.checkValue(i)
        Validators.checkValue(i1)
        Validators.checkValue(i2)
        Validators.checkValue(i3)
        Validators.checkValue(i4)
    }

    @JvmStatic
    fun appendClassName(kc: KClass<*>, builder: StringBuilder, c: Char): Unit {
        builder.append(ClassNames.nameOf(kc)).append(c)
    }

    @JvmStatic
    fun failIfPresent(o: Any?): Unit {
        // Returns normally only for null; any other value leads to ErrorHelper.raise.
        if (o == null) {
            return
        } else {
            ErrorHelper.raise()
        }
    }

    @JvmStatic
    fun hashMultiply(i: Int, i1: Int, i2: Int): Int {
        // Int.hashCode returns the value itself, so (2, 3, 4) gives (2 + 3) * 4 = 20; overflow
        // wraps.
        return (i.hashCode() + i1) * i2
    }

    @JvmStatic
    fun multiplyULong(l: Long, l1: Long): Long {
        // The unsigned product keeps the low 64 bits, which are the same bits as the signed Long
        // product, so the result equals l * l1.
        return (l.toULong() * l1.toULong()).toLong()
    }

    @JvmStatic
    fun addAlgorithmAndIdentifier(
        provider: ConfigurableProvider,
        s: String,
        s1: String,
        s2: String,
        identifier: ASN1ObjectIdentifier
    ): String {
        // Adds s with value s1 to the provider, then returns s2 followed by the identifier's text.
        provider.addAlgorithm(s, s1)
        return StringBuilder(s2).append(identifier).toString()
    }

    @JvmStatic
    fun appendClassNameOf(c: Class<*>, builder: StringBuilder, s: String): Unit {
        builder.append(c.getName()).append(s)
    }

    @JvmStatic
    fun appendDoubleField(d: Double?, builder: StringBuilder, s: String): Unit {
        // The text RecordUtils.fieldToString gives for d is appended before the separator s.
        builder.append(RecordUtils.fieldToString(d)).append(s)
    }
}
