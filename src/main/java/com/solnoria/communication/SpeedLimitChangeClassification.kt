package com.solnoria.communication

enum class SpeedLimitChangeClassification {
  /**
   * Being the first constant, UNDEFINED has ordinal zero.
   */
  UNDEFINED,
  PERMANENT,   // permanent speed limit change
  ROADWORKS;   // temporary speed limit change
}
