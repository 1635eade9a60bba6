/*
 * Value type for one activation code, with an optional device type and last connection time.
 * Equality, hashing and text form are built from all three fields.
 */
package com.solnoria.ui.activatedevice

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import java.time.Instant

class License(
  val activationCode: String,
  val deviceType: DeviceType?,
  val lastConnectionTime: Instant?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is License) return false

    if (activationCode != other.activationCode) return false
    if (deviceType != other.deviceType) return false
    // Two licenses with the same code and type but different connection times count as different.
    if (lastConnectionTime != other.lastConnectionTime) return false

    return true
  }

  override fun hashCode(): Int {
    // Uses the usual multiply-by-31 fold, and a null field adds 0. For example, a license with
    // only a code hashes to `activationCode.hashCode() * 961`.
    var result = activationCode.hashCode()
    result = 31 * result + (deviceType?.hashCode() ?: 0)
    result = 31 * result + (lastConnectionTime?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "License(activationCode=" + activationCode + ", deviceType=" + deviceType + ", lastConnectionTime=" +
        lastConnectionTime + ")"
  }
}
