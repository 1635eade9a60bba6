/*
 * Derives a path's entry point: the underlying way's start or end, chosen by entry, or null
 * without a way.
 */
@file:JvmName("TraversablePathKt")

package com.solnoria.geospatial.types.way

import org.locationtech.jts.geom.Point

val TraversablePath.entryPoint: Point?
    get() {
        return if (this.entry == TraversablePath.Entry.ENTRY_AT_START) {
            this.underlyingWay?.startPoint
        } else {
            this.underlyingWay?.endPoint
        }
    }
