/*
 * Names the two trip events, Start and Stop, as enum constants.
 */
package com.solnoria.logging

enum class TripEvent {
    Start,
    Stop
}
