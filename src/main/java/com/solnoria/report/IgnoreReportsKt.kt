@file:JvmName("IgnoreReportsKt")

package com.solnoria.report

import unnamed.MessageFormatter2

/**
 * This tag is shared by everything in the package, built from the app prefix and the IgnoreReports
 * class name.
 */
internal val TAG = MessageFormatter2.concat("SolnoriaApp", IgnoreReports::class.simpleName)
