/*
 * Empty abstract base with no members, so subclasses carry all report data.
 */
package com.solnoria.communication

abstract class SlowMovingTrafficReportInfo
