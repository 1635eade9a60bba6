/*
 * Lists the three causes for sending a slow-moving traffic report.
 */
package com.solnoria.communication

enum class SlowMovingTrafficReportTrigger {
  Enter,
  Exit,
  IntervalExpiry
}
