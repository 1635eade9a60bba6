/*
 * Recomputes the CTA's enabled flag from the six code field states and writes it back through
 * setCtaEnabled.
 */
package com.solnoria.login.ui

import androidx.compose.runtime.MutableState as ActionCallback2

// Enables the CTA only once all six code fields hold a value.
internal fun updateCtaEnabled(
    field1Delegate: ActionCallback2<String>,
    field2Delegate: ActionCallback2<String>,
    field3Delegate: ActionCallback2<String>,
    field4Delegate: ActionCallback2<String>,
    field5Delegate: ActionCallback2<String>,
    field6Delegate: ActionCallback2<String>,
    ctaEnabledDelegate: ActionCallback2<Boolean>
) {
    // && short-circuits, so reading stops at the first empty field; for example, fields one to
    // five filled and six empty gives false.
    val hasAllValues =
        getField1Value(field1Delegate).isNotEmpty() &&
                getField2Value(field2Delegate).isNotEmpty() &&
                getField3Value(field3Delegate).isNotEmpty() &&
                getField4Value(field4Delegate).isNotEmpty() &&
                getField5Value(field5Delegate).isNotEmpty() &&
                getField6Value(field6Delegate).isNotEmpty()
    // The flag is written on every call, so clearing a field turns the CTA off again.
    setCtaEnabled(ctaEnabledDelegate, hasAllValues)
}
