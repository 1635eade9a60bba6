package com.solnoria.poi_detector.map_matching

/**
 * hack to allow the addition of a null element into ArrayDeque
 */
data class NullableQueueElement<T>(val value: T?)
