/*
 * Build-type checks; every flag is false, so isProd returns true.
 */
package com.solnoria.utility

fun isProd() = !isDev() && !isAlpha() && !isBeta() && !isDebug()
fun isDev() = false
fun isBeta() = false
fun isAlpha() = false
fun isDebug() = false

fun isTestBuild() = isAlpha() || isDev()
