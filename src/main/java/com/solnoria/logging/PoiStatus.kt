/*
 * Lists the five states a Poi can hold, beginning with Unknown.
 */
package com.solnoria.logging

enum class PoiStatus {
    Unknown, Pending, Active, Deleted, OutOfRange
}
