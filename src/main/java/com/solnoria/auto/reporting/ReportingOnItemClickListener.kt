/*
 * Callbacks for a tapped reporting item, with or without its POI.
 */
package com.solnoria.auto.reporting

import com.solnoria.communication.ReportablePoi

interface ReportingOnItemClickListener {
    fun onItemClick(reportablePoi: ReportablePoi)
    fun onItemClick()
}
