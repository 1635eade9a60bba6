/*
 * Declares an empty class that has no members, state or behaviour.
 */
package com.solnoria.poi_detector.map

class MapLineProcessor
