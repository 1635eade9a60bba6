/*
 * Serializable set of cancellation reasons; kotlinx.serialization encodes each constant by its
 * name, so renaming one changes the serialized value.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
enum class CancellationReason {
    NO_LONGER_WORKS,

    NO_LONGER_USES,

    DID_NOT_MEET_EXPECTATIONS,

    TOO_EXPENSIVE,

    NO_LONGER_OWNS_CAR,

    CREATED_BY_MISTAKE,

    MOVED_OUT_OF_COUNTRY,

    NO_LONGER_HAS_SOLNORIA,

    CAR_WITH_SAME_FUNCTIONALITY,

    USES_OTHER_SOLNORIA,

    CHANGED_TO_COMPETITOR,

    DOES_NOT_WANT_TO_SAY,

    OTHER
}
