package com.solnoria.geospatial.types.way

/**
 * Traffic capacity of a way; [capacity] is the number kept in the tile database, larger for larger roads.
 */
enum class WayCapacityClass(val capacity: Int) {
    UNKNOWN(0),
    LOWEST(1),
    LOW(2),
    MEDIUM(3),
    HIGH(4),
    HIGHEST(5),
}
