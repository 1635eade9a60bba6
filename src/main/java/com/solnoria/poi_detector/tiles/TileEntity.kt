/*
 * Defines the stored tile row keyed by tileId. By default, expiryTimestamp is now plus
 * maxTileInactivityDuration seconds and downloadedTimestamp is now, both in epoch milliseconds.
 */
package com.solnoria.poi_detector.tiles

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

@Entity
data class TileEntity(
    @PrimaryKey val tileId: String,
    val version: Int,
    val versionDownloaded: Int,
    val maxTileInactivityDuration: Int,
    val expiryTimestamp: Long = Instant.now().plusSeconds(maxTileInactivityDuration.toLong()).toEpochMilli(),
    val downloadedTimestamp: Long = Instant.now().toEpochMilli()
)
