/*
 * Sealed base for POI results; Result is its value-carrying subtype.
 */
package com.solnoria.poi

sealed class PoiResult<out R>
