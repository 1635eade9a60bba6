package com.solnoria.bluetooth

import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.LinkedList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * ScanStartTracker is responsible for ensuring the code does not repeatedly start scanning.
 * Poses as a filter - just call the `requestScanStart` method and store the returned result.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class ScanStartTracker(private val logger : Logger,
                       private val dataSource : DataSource,
                       private val errorReporter: ErrorReporter,
                       private val clock : Clock = Clock.systemUTC()) {

    /**
     * The data source defines how the [ScanStartTracker] stores and retrieves scan starts.
     */
    interface DataSource {
        fun getList() : Result<LinkedList<Instant>>
        fun storeList(list: LinkedList<Instant>)
    }

    /**
     * Implementation of the [DataSource] interface which uses [Preferences] and [Json] to
     * store the list of scan starts.
     */
    class ScanStartTrackerDataSource(private val prefs : Preferences,
                                     private val json  : Json = Json { ignoreUnknownKeys = true },
        ) : DataSource {

        object InstantSerializer : KSerializer<Instant> {
            override fun serialize(encoder: Encoder, value: Instant) {
                val jsonObject = JsonObject(mapOf("seconds" to JsonPrimitive(value.epochSecond), "nanos" to JsonPrimitive(value.nano)))
                encoder.encodeSerializableValue(JsonObject.serializer(), jsonObject)
            }

            override fun deserialize(decoder: Decoder): Instant {
                val jsonObject = decoder.decodeSerializableValue(JsonObject.serializer())
                // A missing or non-numeric field decodes as 0 rather than failing.
                val seconds = jsonObject["seconds"]?.jsonPrimitive?.longOrNull ?: 0L
                val nanos   = jsonObject["nanos"]?.jsonPrimitive?.intOrNull ?: 0
                return Instant.ofEpochSecond(seconds, nanos.toLong())
            }

            override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Instant") {
                element<Long>("seconds")
                element<Int>("nanos")
            }
        }

        private val serializer = ListSerializer(InstantSerializer)

        override fun getList(): Result<LinkedList<Instant>>
            = runCatching {
                val str = prefs.scanStarts
                // An empty stored string means nothing has been saved yet.
                if (str.isEmpty()) LinkedList<Instant>()
                else LinkedList<Instant>(json.decodeFromString(serializer, str))
            }

        override fun storeList(list: LinkedList<Instant>) {
            // Encoding or write errors are swallowed, so the previously stored value stays in
            // place.
            runCatching {
                val str = json.encodeToString(serializer, list.toList())
                prefs.setScanStarts(str)
            }
        }
    }

    companion object {
        private val TAG             : String = "NorthwindApp" + (ScanStartTracker::class.simpleName ?: "N/A")
        private const val MAX_RANGE     = 5
        private const val BLOCK_RANGE   = 30
    }

    // Whenever we call `getList` we put the result in our internal list `scanStarts`.
    private val scanStarts : LinkedList<Instant>

    init {
        val listResult = dataSource.getList()
        // A failed load starts from an empty list, so any saved history is ignored and scanning is
        // allowed again.
        scanStarts = if (listResult.isFailure) {
            logger.error(TAG, "(BT) Could not load persisted list - return empty list")
            LinkedList<Instant>()
        } else listResult.getOrThrow()
    }

    private fun reportError() {
        errorReporter.reportError(RuntimeException(), "Disallowed scan start happened!")
    }

    private fun storeList() {
        dataSource.storeList(scanStarts)
    }

    /**
     * Request to start scanning. If this returns true, you must also start a scan, otherwise the
     * ScanStartTracker will believe you did start scanning when you didn't. If it returns false,
     * too many scans were started within the last 30 seconds, and the caller must not start a scan.
     */
    @Synchronized
    fun requestScanStart() : Boolean {
        var startScan = true

        val now = clock.instant()
        // Trimming changes scanStarts before it is counted. Entries it drops are only persisted
        // when a later start is stored, because a denied request never calls storeList.
        this.trimIfNeeded(now, scanStarts)

        // The list is kept newest-first, since every start is added at the head, so the last
        // element is the oldest start.
        val firstScanInRange = scanStarts.lastOrNull()
        if (firstScanInRange == null) {
            logger.debug(TAG, "(BT) earliest scan start is null - permitting start scan")
            scanStarts.addFirst(now)
            storeList()
        }
        else {
            val numScansInRange = scanStarts.size
            val isWithinRange   = ChronoUnit.SECONDS.between(firstScanInRange, now) <= 30

            // Five equals MAX_RANGE. With starts at 0, 5, 10, 15 and 20 s, a request at 25 s is
            // denied. At 31 s the 0 s entry is trimmed (31 > 30), four remain, and the request is
            // allowed.
            if (numScansInRange == 5 && isWithinRange) {
                logger.warning(TAG, "(BT) tried to start scan more times than permitted - reporting incident via ErrorReporter")

                reportError()
                startScan = false
            }
            else {
                logger.debug(TAG, "(BT) allowing scan start (num scan starts = $numScansInRange, is request within 30 sec of earliest = $isWithinRange")
                scanStarts.addFirst(now)
                // If we add another start, we must ensure we don't store more than MAX_RANGE starts.
                if (scanStarts.size > MAX_RANGE) scanStarts.removeLast()
                storeList()
            }
        }
        return startScan
    }

    @Synchronized
    fun trimIfNeeded(now: Instant, list: LinkedList<Instant>) {

        // The head is the newest start. If even it is more than 30 s old, every entry is, so the
        // whole list is cleared without iterating.
        val firstElm = list.firstOrNull()

        // First check if we need to clear the entire list.
        if (firstElm != null && ChronoUnit.SECONDS.between(firstElm, now) > 30) {
            logger.debug(TAG, "(BT) trim: clearing list of scan starts")
            list.clear()
            return
        }

        val it = list.iterator()
        while (it.hasNext()) {
            val scan = it.next()
            // SECONDS.between truncates, so an entry 30.9 s old counts as 30 and is kept. Removing
            // through the iterator avoids a ConcurrentModificationException.
            if (ChronoUnit.SECONDS.between(scan, now) > BLOCK_RANGE) {
                logger.debug(TAG, "(BT) trim: removing scan start $scan")
                it.remove()
            }
        }
    }
}
