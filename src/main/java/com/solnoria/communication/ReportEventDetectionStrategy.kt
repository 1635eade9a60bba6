/*
 * Names how a ReportEventDetectionInfo detection was made, or NONE.
 */
package com.solnoria.communication

enum class ReportEventDetectionStrategy {
    CLASSIC,
    ROAD_NETWORK,
    NONE
}
