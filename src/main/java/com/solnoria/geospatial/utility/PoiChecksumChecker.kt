/*
 * Keeps the current POIs keyed by uuid and checks a received checksum against them. addPoiUpdate
 * inserts or replaces an entry, or drops it when its status is DELETED or OUT_OF_RANGE; clear
 * empties the map. isCheckSumValidNew sorts the stored POIs by uuid, feeds each hash into CRC32C
 * as four little-endian bytes and compares the result with the low 32 bits of the received value.
 */
package com.solnoria.geospatial.utility

import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.logging.Logger
import java.nio.ByteBuffer
import java.util.zip.CRC32C
import java.nio.ByteOrder
import kotlin.time.TimeSource

class PoiChecksumChecker(private val logger: Logger) {

    private val TAG = "SolnoriaAppGeospatialPoiChecksumChecker"

    fun addPoiUpdate(poi: Poi) {
        // Removing a uuid that was never stored does nothing, so removal updates for unknown POIs
        // are harmless.
        if (poi.status == PoiStatus.DELETED || poi.status == PoiStatus.OUT_OF_RANGE) {
            val mark = TimeSource.Monotonic.markNow()

            allPois.remove(poi.uuid)

            logger.debug(TAG, "removing POI (${mark.elapsedNow()}): uuid=${poi.uuid}, hash=${poi.hash}, status=${poi.status}")
            return
        }

        val mark = TimeSource.Monotonic.markNow()
        // A later update for the same uuid replaces the earlier POI, so each uuid counts once in
        // the checksum.
        allPois[poi.uuid] = poi
        logger.debug(TAG, "putting POI (${mark.elapsedNow()}): uuid=${poi.uuid}, hash=${poi.hash}, status=${poi.status}")
    }

    /**
     * Example: 0x01020304 becomes the bytes 04 03 02 01.
     */
    private fun toLittleEndianByteArray(value: Int): ByteArray {
        val buffer = ByteBuffer.allocate(4)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        buffer.putInt(value)
        return buffer.array()
    }

    private val allPois = mutableMapOf<String, Poi>()

    fun clear() {
        allPois.clear()
        logger.debug(TAG, "Clearing poi checksum items")
    }

    /**
     * checks if the received checksum matches the calculated checksum of all stored POIs
     */
    fun isCheckSumValidNew(checksum: Long): Boolean{
        val mark = TimeSource.Monotonic.markNow()
        // Sorting by uuid makes the checksum independent of the order in which updates arrived.
        val sortedPois = allPois.values.sortedBy { it.uuid }
        logger.debug(TAG, "sortedPois size: ${sortedPois.size}")

        val crc32c = CRC32C()
        sortedPois.forEach {
            // Precondition: every stored POI has a non-null hash, otherwise this throws.
            crc32c.update(toLittleEndianByteArray(it.hash!!))
        }

        val calculatedChecksum = crc32c.value
        val duration = mark.elapsedNow()

        // CRC32C.value lies in 0..4294967295; masking keeps only the low 32 bits, so a
        // sign-extended -1 becomes 4294967295 and both sides compare as unsigned 32-bit numbers.
        val receivedChecksum = checksum and 0xFFFFFFFFL

        val valid = (receivedChecksum == calculatedChecksum)
        logger.information(TAG, "Received checksum: $receivedChecksum, calculated checksum: $calculatedChecksum ($duration), valid: $valid")
        return valid
    }
}
