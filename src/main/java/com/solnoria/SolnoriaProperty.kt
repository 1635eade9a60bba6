package com.solnoria

/**
 * Properties for this specific app
 */
enum class SolnoriaProperty {
    IS_TEST,
}
