/*
 * Links a way id to one integer geohash cell as its own row. Equality and hashing use only geoHash
 * and wayId: geoHash 5 and wayId 7 hash to 5*31+7 = 162.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
public class WayGeoHash(
    public val geoHash: Int,
    public val wayId: Long,
) {
    /**
     * Null on a new object, so the insert writes NULL and SQLite assigns the key; equals and
     * hashCode ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    public var hashId: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WayGeoHash) return false
        if (geoHash != other.geoHash) return false
        if (wayId != other.wayId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = geoHash.hashCode()
        result = 31 * result + wayId.hashCode()
        return result
    }

    override fun toString(): String =
        "WayGeoHash(" +
            "geoHash=$geoHash, " +
            "wayId=$wayId" +
            ")"
}
