/*
 * Describes one stored way row, which Room maps to a table named WayEntity with one column per
 * constructor property and id as the primary key. WayDao_Impl uses that key to find rows to
 * replace, update or delete. Equality, hashing and the text form are written out by hand over all
 * 17 properties, so a new property has to be added to each of them.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.Entity

/**
 * Two objects with the same id map to one row; under the DAO's REPLACE insert the later one wins.
 */
@Entity(
    primaryKeys = ["id"],
)
public class WayEntity(
    public val id: Long,
    public val isOneWay: Boolean,
    public val wayId: String?,
    public val wayName: String,
    public val wayType: String,
    public val routeNumber: String,
    public val wayCapacityClass: Int,
    public val isMotorway: Boolean,
    public val isRamp: Boolean,
    public val isRoundabout: Boolean,
    public val isTunnel: Boolean,
    public val speedLimit: Double?,
    public val lineString: String,
    public val tileId: String,
    public val startZLevel: Int,
    public val endZLevel: Int,
    public val advisorySpeedLimit: Double?,
) {
    /**
     * Compares every property in declaration order and returns at the first mismatch, so two
     * objects with the same id but a different speedLimit are not equal, even though they map to
     * one row.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WayEntity) return false
        if (id != other.id) return false
        if (isOneWay != other.isOneWay) return false
        if (wayId != other.wayId) return false
        if (wayName != other.wayName) return false
        if (wayType != other.wayType) return false
        if (routeNumber != other.routeNumber) return false
        if (wayCapacityClass != other.wayCapacityClass) return false
        if (isMotorway != other.isMotorway) return false
        if (isRamp != other.isRamp) return false
        if (isRoundabout != other.isRoundabout) return false
        if (isTunnel != other.isTunnel) return false
        // Doubles are compared with equals(), not IEEE 754 semantics
        if ((speedLimit as Any?) != (other.speedLimit as Any?)) return false
        if (lineString != other.lineString) return false
        if (tileId != other.tileId) return false
        if (startZLevel != other.startZLevel) return false
        if (endZLevel != other.endZLevel) return false
        if ((advisorySpeedLimit as Any?) != (other.advisorySpeedLimit as Any?)) return false
        return true
    }

    /**
     * Combines the same 17 properties that equals uses, multiplying by 31 at each step, so equal
     * objects always get equal hashes. A null nullable field adds 0, the same as 0.0 does through
     * Double.hashCode, so null and 0.0 speed limits collide in the hash while equals still tells
     * them apart.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isOneWay.hashCode()
        result = 31 * result + (wayId?.hashCode() ?: 0)
        result = 31 * result + wayName.hashCode()
        result = 31 * result + wayType.hashCode()
        result = 31 * result + routeNumber.hashCode()
        result = 31 * result + wayCapacityClass.hashCode()
        result = 31 * result + isMotorway.hashCode()
        result = 31 * result + isRamp.hashCode()
        result = 31 * result + isRoundabout.hashCode()
        result = 31 * result + isTunnel.hashCode()
        result = 31 * result + (speedLimit?.hashCode() ?: 0)
        result = 31 * result + lineString.hashCode()
        result = 31 * result + tileId.hashCode()
        result = 31 * result + startZLevel.hashCode()
        result = 31 * result + endZLevel.hashCode()
        result = 31 * result + (advisorySpeedLimit?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including the full lineString.
     */
    override fun toString(): String =
        "WayEntity(" +
            "id=$id, " +
            "isOneWay=$isOneWay, " +
            "wayId=$wayId, " +
            "wayName=$wayName, " +
            "wayType=$wayType, " +
            "routeNumber=$routeNumber, " +
            "wayCapacityClass=$wayCapacityClass, " +
            "isMotorway=$isMotorway, " +
            "isRamp=$isRamp, " +
            "isRoundabout=$isRoundabout, " +
            "isTunnel=$isTunnel, " +
            "speedLimit=$speedLimit, " +
            "lineString=$lineString, " +
            "tileId=$tileId, " +
            "startZLevel=$startZLevel, " +
            "endZLevel=$endZLevel, " +
            "advisorySpeedLimit=$advisorySpeedLimit" +
            ")"
}
