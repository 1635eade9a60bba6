package com.solnoria.utility

import unnamed.Json

object SerializersUtils {
    /**
     * Unknown JSON keys are skipped; properties equal to defaults are still written.
     */
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
}
