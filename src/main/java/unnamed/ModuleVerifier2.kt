/*
 * Keeps a shared list of extra types that starts with String, Int, Long and Double. It verifies a
 * module with a ModuleVerifier, timing the run and printing a start line and a success line.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.time.measureTime

object ModuleVerifier2 {
    val primitiveTypes = listOf(String::class, Int::class, Long::class, Double::class)
    /**
     * Starts as a copy of primitiveTypes. Both register methods append to it without removing
     * duplicates.
     */
    val extraTypes = arrayListOf<KClass<*>>().apply {
        addAll(primitiveTypes)
    }

    fun registerExtraTypes(classes: List<KClass<*>>) {
        extraTypes.addAll(classes)
    }

    fun registerExtraTypeArray(vararg classes: KClass<*>) {
        extraTypes.addAll(classes)
    }

    /**
     * The extraTypes parameter here, not the object's list, goes to the verifier. If verify
     * throws, the success line is not printed and nothing is returned.
     */
    @Throws(ModuleVerificationException::class, DefinitionVerificationException::class)
    fun verifyModule(
        module: ModuleDefinition,
        extraTypes: List<KClass<*>> = emptyList(),
        injections: List<InjectionDefinition>? = null
    ): ModuleVerifier {
        val verifier = ModuleVerifier(module, extraTypes, injections)
        println("Verifying module '$module' ...")
        val duration = measureTime {
            verifier.verify()
        }
        println("\n[SUCCESS] module '$module' has been verified in $duration.")
        return verifier
    }

}
