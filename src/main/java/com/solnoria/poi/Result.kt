/*
 * PoiResult subtype that carries a single value in poiValue.
 */
package com.solnoria.poi

data class Result<out R>(val poiValue: R) : PoiResult<R>()
