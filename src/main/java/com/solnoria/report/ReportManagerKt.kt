@file:JvmName("ReportManagerKt")

package com.solnoria.report

/**
 * Log tag for this package, built from the class name so it follows a rename.
 */
internal val TAG = "RoadAlerts" + ReportManager::class.simpleName
