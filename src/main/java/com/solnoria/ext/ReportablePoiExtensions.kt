/*
 * Exposes whether a reportable POI may offer a road-side choice, as decided by
 * PoiReportingViewModel.
 */
package com.solnoria.ext

import com.solnoria.communication.ReportablePoi
import com.solnoria.report.PoiReportingViewModel

val ReportablePoi.isEligibleForRoadSideChoice get() = PoiReportingViewModel.isPoiEligibleForRoadSideChoice(this)
