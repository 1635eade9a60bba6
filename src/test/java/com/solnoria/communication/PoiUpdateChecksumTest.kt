/*
 * Replays trip-stream messages through a small dispatcher that mirrors the trip update observer.
 * POI updates are converted with TypeConverter and added to one PoiChecksumChecker, and checksum
 * messages ask that checker whether the gateway's value matches. The checker keeps state between
 * calls, so updates must be handled before the checksum they should satisfy. Expected values come
 * from crcOf, so the test fixes both the byte layout of each hash and the ordering by POI id.
 */
package com.solnoria.communication

import android.app.Application
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiClientState
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiClientStateValue
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiGeometryValue
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiUpdateChecksumDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiUpdateDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.TripUpdateResponseDto
import com.solnoria.communication.utility.TypeConverter
import com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto
import com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto
import com.solnoria.geospatial.utility.PoiChecksumChecker
import com.solnoria.start.testLogger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32C
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Trip stream messages as the trip update observer handles them: poiUpdate feeds the checker, poiUpdateChecksum asks it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PoiUpdateChecksumTest {
    /**
     * JUnit 4 creates a new test class instance for each test method, so each test starts with an
     * empty checker.
     */
    private val checker = PoiChecksumChecker(
        testLogger()
    )

    /**
     * Only the id, hash and client state vary; the geometry is always the same point, so it cannot
     * affect the checksum.
     */
    private fun poiUpdate(id: String, hash: Int, state: PoiClientState) = TripUpdateResponseDto.newBuilder().setPoiUpdate(
        PoiUpdateDto.newBuilder().setNewId(id).setHash(hash)
            .setClientState(PoiClientStateValue.newBuilder().setValue(state))
            .setGeometry(PoiGeometryValue.newBuilder().setPointPoiGeometry(
                PointPoiGeometryDto.newBuilder().setLocation(LocationDto.newBuilder().setLongitude(4.9).setLatitude(52.4))))
    ).build()

    /**
     * Takes a Long because CRC32C.value returns the unsigned 32-bit sum in a long.
     */
    private fun checksum(value: Long) =
        TripUpdateResponseDto.newBuilder().setPoiUpdateChecksum(PoiUpdateChecksumDto.newBuilder().setNewValue(value)).build()

    /** What the gateway sends: CRC32C over the hashes as 4 little-endian bytes, in id order. */
    private fun crcOf(vararg hashes: Int) = CRC32C().apply {
        // Each hash becomes its own 4-byte little-endian block; for example 7 feeds 07 00 00 00
        // and -3 feeds FD FF FF FF.
        hashes.forEach { update(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(it).array()) }
    }.value

    /**
     * Returns null for messages that give no verdict, so an assertion can tell "no answer" apart
     * from false.
     */
    private fun handle(update: TripUpdateResponseDto): Boolean? = when {
        update.hasPoiUpdate() -> { checker.addPoiUpdate(TypeConverter.dtoAsModel(update.poiUpdate)); null }
        update.hasPoiUpdateChecksum() -> checker.isCheckSumValidNew(update.poiUpdateChecksum.newValue)
        else -> null
    }

    @Test
    fun checksumCoversTheActivePoisOfTheStream() {
        // The ids arrive out of order ("b" before "a"), so a match at the first checksum shows the
        // checker sorts by id rather than by arrival.
        handle(poiUpdate("b", 7, PoiClientState.PoiClientStateActive))
        handle(poiUpdate("a", -3, PoiClientState.PoiClientStateActive))
        assertEquals(true, handle(checksum(crcOf(-3, 7))))
        // These are the same hashes in arrival order; CRC32C depends on byte order, so this must
        // not match.
        assertEquals(false, handle(checksum(crcOf(7, -3))))

        // a deleted POI leaves the sum; the same id again replaces, not adds
        handle(poiUpdate("a", -3, PoiClientState.PoiClientStateDeleted))
        // "a" is deleted and "b" now carries 8 instead of 7, so the expected sum covers the single
        // hash 8.
        handle(poiUpdate("b", 8, PoiClientState.PoiClientStateActive))
        assertEquals(true, handle(checksum(crcOf(8))))
    }
}
