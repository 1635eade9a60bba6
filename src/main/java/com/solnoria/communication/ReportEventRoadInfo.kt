/*
 * Groups a road's identifiers, names, country and motorway flag for report events.
 */
package com.solnoria.communication

data class ReportEventRoadInfo(
   val wayId: String,
   val wayName: String,
   val routeNumber: String,
   val countryCode: String,
   val isMotorway: Boolean
)
