/*
 * Maps POI-related types to logging names, resource ids and reportability. PoiType lookups
 * delegate to PoiViewModel and PoiReportingViewModel, while the names of ReportablePoi, RoadSide
 * and ReportAction are turned into camel case.
 */
package com.solnoria.ext

import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_view_model.PoiViewModel
import com.solnoria.report.PoiReportingViewModel
import java.util.Locale

val PoiType.loggingName get() = PoiViewModel.getLoggingName(this)

/**
 * Lowercases the input, splits it on underscores and capitalizes every segment after the first.
 * For example, "ROAD_SIDE" gives "roadSide". Empty segments stay empty, so "A__B" gives "aB".
 */
private fun toCamelCase(input: String): String {
    return input.lowercase().split("_").mapIndexed { i, s ->
        if (i > 0 && s.isNotEmpty()) s[0].titlecase(Locale.ENGLISH) + s.substring(1) else s
    }.joinToString("")
}
val ReportablePoi.loggingName get() = toCamelCase(name)

val RoadSide.loggingName get() = toCamelCase(name)

val ReportAction.loggingName get() = toCamelCase(name)

fun PoiType.getRoundImageResourceIdentifier() = PoiViewModel.getRoundImageResourceIdentifier(this)
fun PoiType.getStringResourceIdentifier() = PoiViewModel.getStringResourceIdentifier(this)
val PoiType.isReportable get() = PoiReportingViewModel.isConfirmable(this)
