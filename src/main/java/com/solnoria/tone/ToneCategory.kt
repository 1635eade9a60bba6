/*
 * Lists the tone kinds: no tone, an alarm tone or a warning tone.
 */
package com.solnoria.tone

enum class ToneCategory {
    None,
    AlarmTone,
    WarningTone,
}
