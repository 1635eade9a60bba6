/*
 * Camera heading modes. Toggling swaps compass and north, and turns NotBound into north-up.
 */
package com.solnoria.map.camera

enum class HeadingMode {
  CompassBound,
  NorthBound,
  NotBound;

  fun toggle(): HeadingMode = when (this) {
    CompassBound -> NorthBound
    NorthBound -> CompassBound
    NotBound -> NorthBound
  }
}
