/*
 * Adapts a plain Kotlin function into an `androidx.lifecycle.Observer` that passes on each value
 * it receives. It compares equal to another function-backed observer when both wrap the same
 * function.
 */
package com.solnoria.ui.activatedevice

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FragmentActivateOrBuyKtSamAndroidxLifecycleObserver0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Wrappers that hold equal functions compare equal. Any observer that is not also a
     * `FunctionAdapter` is never equal to this one.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the wrapped function, so wrappers that compare equal also hash alike.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
