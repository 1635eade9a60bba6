/*
 * Shared Json configuration that skips unknown keys when decoding and writes default values when
 * encoding.
 */
package com.solnoria.utility

import kotlinx.serialization.json.Json

object SerializersUtils {
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
}
