/*
 * Picks the TestManager implementation at resolution time: TestManagerImpl only on alpha builds
 * running API 26 (Oreo) or newer, otherwise a dependency-free TestManagerStub.
 */
package com.solnoria

import android.os.Build

import com.solnoria.host_test.TestManager
import com.solnoria.host_test.TestManagerImpl
import com.solnoria.host_test.TestManagerStub
import com.solnoria.utility.isAlpha

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TestManagerDefinition : Function2<Scope, ParametersHolder, TestManager> {
    /**
     * The SDK check is evaluated only after isAlpha() returns true; each of the three positional
     * arguments is resolved by its parameter's type.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): TestManager = if (isAlpha() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        TestManagerImpl(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    } else {
        TestManagerStub()
    }
}
