/*
 * Lists the four states a ReportEventDetectionInfo detection can be in.
 */
package com.solnoria.communication

enum class ReportEventDetectionState {
    INFO,
    ALARM,
    CONFIRMABLE,
    NONE
}
