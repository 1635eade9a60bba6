/*
 * Holds a one-element array of property references that describes a property named myInstance on
 * this object, whose JVM getter returns an AutoStartPermissionHelper; the array is built once,
 * when the object is first initialized.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

object AutoStartPermissionHelperDelegate {
    // Reference to the delegated "myInstance" property.
    @JvmField
    val delegatedProperties: Array<KProperty<*>> = arrayOf(
        Reflection.property1(
            PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(AutoStartPermissionHelperDelegate::class.java),
                "myInstance",
                "getMyInstance()Lcom/judemanutd/autostarter/AutoStartPermissionHelper;"
            )
        )
    )
}
