/*
 * Single shared empty outcome; typed with Nothing, it stands in for a PoiResult of any type when
 * no POI qualifies.
 */
package com.solnoria.poi

object NoResult : PoiResult<Nothing>()
