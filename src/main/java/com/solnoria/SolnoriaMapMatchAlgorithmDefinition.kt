/*
 * Koin factory building SolnoriaMapMatchAlgorithm.
 */
package com.solnoria

import com.solnoria.poi_detector.map_matching.SolnoriaMapMatchAlgorithm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its one dependency is resolved by the constructor's parameter type.
 */
val SolnoriaMapMatchAlgorithmDefinition = { scope: Scope, _: ParametersHolder ->
    SolnoriaMapMatchAlgorithm(
        scope.get()
    )
}
