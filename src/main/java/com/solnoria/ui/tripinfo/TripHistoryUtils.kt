/*
 * Builds the text, numbers and files shown for recorded trips: it converts trips to and from JSON
 * bytes, formats epoch-second timestamps and durations, rounds distances, and writes CSV exports
 * to temporary files. Trip times are epoch seconds and distances are divided by 1000 before
 * display, while the date-range filter takes its bounds as epoch milliseconds. Most formatting
 * uses the device's default zone, but the pretty start date and the day grouping use UTC.
 * sortTripHistoriesByDate produces the ordered day-keyed map that TripInfoDateSectionAdapter shows
 * as one section per key.
 */
package com.solnoria.ui.tripinfo

import android.content.Context
import android.os.Build
import com.solnoria.data.triphistory.TripHistory
import com.solnoria.data.triphistory.TripHistoryDevice
import com.solnoria.data.triphistory.TripHistoryPoint
import com.solnoria.data.triphistory.TripType
import com.solnoria.utility.Preferences
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Duration
import java.time.Instant
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import androidx.core.util.Pair
import kotlinx.serialization.json.Json

object TripHistoryUtils {
    /**
     * The safe calls make a null point print as "null null"; the two values are separated by a
     * space so they stay within one CSV cell.
     */
    private fun getWayPointStringForCsv(tripHistoryPoint: TripHistoryPoint?): String {
        return "${tripHistoryPoint?.latitude} ${tripHistoryPoint?.longitude}"
    }

    fun fromByteArrayToTripHistory(data: ByteArray): TripHistory {
        // Decodes with the default Json instance; String(data) reads the bytes as UTF-8, matching
        // toByteArray in convertTripHistoryToByteArray, so the two functions round-trip.
        return Json.decodeFromString(TripHistory.serializer(), String(data))
    }

    fun convertTripHistoryToByteArray(tripHistory: TripHistory): ByteArray {
        return Json.encodeToString(TripHistory.serializer(), tripHistory)
            .toByteArray()
    }

    fun getDeviceName(
        device: TripHistoryDevice,
        preferences: Preferences,
        context: Context
    ): String {
        // A user-assigned name stored for the MAC address wins; otherwise the device type's string
        // resource is used, and "Unknown Device" only when the type is null.
        return if (preferences.getSolnoriaPeripheralInformation(device.macAddress).name.isNotEmpty())
            preferences.getSolnoriaPeripheralInformation(device.macAddress).name
        else
            device.deviceType?.let {
                context.getString(it.resourceStringIdentifier)
            } ?: "Unknown Device"
    }

    fun calculateTotalDistance(tripHistories: List<TripHistory>): Double {
        var distance = 0.0
        for (tripHistory in tripHistories) {
            distance += tripHistory.distance
        }
        // Sums the per-trip distances and divides by 1000 before rounding, e.g. 1500 + 2340 = 3840
        // gives 3.84, printed as 3.8.
        return roundToOneDecimal(distance / 1000)
    }

    fun calculateTotalDuration(tripHistories: List<TripHistory>): String {
        var totalSeconds = 0L
        for (tripHistory in tripHistories) {
            // Each trip contributes its end minus start in seconds; the sum is formatted once, so
            // hours are not capped at 24.
            val duration = Duration.between(
                Instant.ofEpochSecond(tripHistory.startTime),
                Instant.ofEpochSecond(tripHistory.endTime)
            )
            // On Android S and newer the Java 9 Duration accessors are used; older versions
            // compute the same values with getSeconds and modulo 60.
            totalSeconds += if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                duration.toSeconds()
            } else duration.seconds
        }
        val duration = Duration.ofSeconds(totalSeconds)
        val hours = duration.toHours()
        val minutes =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) duration.toMinutesPart()
            else duration.toMinutes() % 60
        val seconds =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) duration.toSecondsPart()
            else duration.seconds % 60

        // E.g. 3725 total seconds gives 1 hour, 2 minutes and 5 seconds, formatted as 01:02:05.
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    private fun getDate(epochTime: Long): String {
        // Uses the device's default zone, so the same trip can show a different day on a device
        // set to another zone.
        val date = Instant.ofEpochSecond(epochTime).atZone(ZoneId.systemDefault())
            .toOffsetDateTime()
        return date.format(formatterDateYear)
    }

    fun createCsvForSingleTripInfo(tripHistory: TripHistory, context: Context): File {
        val file = File.createTempFile("triphistory", ".csv")
        try {
            val fileWriter = FileWriter(file)
            // The header has 20 columns; the first data row fills all of them, with the first
            // element of each list trip field and two empty fuel cells.
            fileWriter.append("ID, Distance, Average speed, Max speed, Start location, End location, Start location name, End location name, Start time, End time, Pois, Reports, Altitude, Waypoints, Start fuel, End fuel, App Id, Username, User Id, Phone model")
            fileWriter.append("\n")
            with(tripHistory) {
                fileWriter.append(
                    "${id}," + "$distance, $averageSpeed, $maxSpeed, ${startLocation.latitude} ${startLocation.longitude},${endLocation.latitude} ${endLocation.longitude}, ${
                        startAddress.replace(
                            ",",
                            ""
                        )
                    }, ${endAddress.replace(",", "")}," +
                            "$startTime, $endTime, ${tripHistory.passedPois.firstOrNull() ?: ""}, ${tripHistory.reports.firstOrNull() ?: ""},${tripHistory.altitude.firstOrNull() ?: ""}, ${
                                getWayPointStringForCsv(
                                    tripHistory.waypoints[0]
                                )
                            }, , ,${this.tripHistoryUserInfo.appId}, ${tripHistoryUserInfo.userName}, ${tripHistoryUserInfo.userId}, ${tripHistoryUserInfo.phoneModel}"
                )
                fileWriter.append("\n")
            }

            // Rows after the first carry only the list fields at index i, so a trip with 3
            // waypoints and 5 altitude values gets follow-up rows for i = 1 to 4.
            val poiSize = tripHistory.passedPois.size
            val reportSize = tripHistory.reports.size
            val altitudeSize = tripHistory.altitude.size
            val maxWaypointsAltitude =
                if (altitudeSize > tripHistory.waypoints.size) altitudeSize else tripHistory.waypoints.size

            for (i in 1 until maxWaypointsAltitude) {
                // Ten empty cells skip the ID-to-End-time columns so the list values line up under
                // Pois, Reports, Altitude and Waypoints.
                fileWriter.append(" , , , , , , , , , ,")
                if (poiSize > i) fileWriter.append(tripHistory.passedPois.elementAt(i).type + ", ") else fileWriter.append(
                    ", "
                )
                if (reportSize > i) fileWriter.append(tripHistory.reports.elementAt(i).reportType + ", ") else fileWriter.append(
                    ", "
                )
                if (altitudeSize > i) fileWriter.append(tripHistory.altitude[i].toString() + ", ") else fileWriter.append(
                    ", "
                )
                if (tripHistory.waypoints.size > i) fileWriter.append(
                    getWayPointStringForCsv(
                        tripHistory.waypoints[i]
                    ) + ", "
                )
                // Pads the trailing fuel and user columns with empty cells.
                fileWriter.append(" , , , ,")
                fileWriter.append("\n")
            }

            fileWriter.close()
        } catch (e: IOException) {
            // Writing is best effort; the file is returned either way
        }
        return file
    }

    fun createCsvFileForTrips(tripHistories: List<TripHistory>): File {
        val file = File.createTempFile("triphistories", ".csv")
        try {
            val fileWriter = FileWriter(file)
            // Writes one row per trip in list order under an 11-column header.
            fileWriter.append("ID, Departure date, Departure time, Arrival date, Arrival time, Departure address, Arrival address, Distance, Duration, Comment, Trip type")
            fileWriter.append("\n")
            for (tripHistory in tripHistories) {
                // Dates and times use the device zone, distance is rounded to one decimal after
                // dividing by 1000, the comment column holds the first end place or nothing, and
                // the trip type is its enum name.
                fileWriter.append(
                    "${tripHistory.id}, " + "${getDate(tripHistory.startTime)}, ${
                        getHourAndMinute(
                            tripHistory.startTime
                        )
                    },  ${getDate(tripHistory.endTime)}, ${
                        getHourAndMinute(
                            tripHistory.endTime
                        )
                    }, ${tripHistory.startAddress.replace(",", "")}, ${
                        tripHistory.endAddress.replace(",", "")
                    }, " +
                            "${roundToOneDecimal(tripHistory.distance / 1000)}," + "${
                                getDurationInHourMinutesSeconds(
                                    tripHistory.startTime,
                                    tripHistory.endTime
                                )
                            }, ${if (tripHistory.endPlaces.isNotEmpty()) tripHistory.endPlaces[0] else ""}" +
                            ", ${tripHistory.tripType.name}"
                )
                fileWriter.append("\n")
            }
            fileWriter.close()
        } catch (e: IOException) {
            // Writing is best effort; the file is returned either way
        }

        return file
    }

    /**
     * Formats in the device's default zone as 24-hour HH:mm.
     */
    fun getHourAndMinute(epochTime: Long): String {
        val date = Instant.ofEpochSecond(epochTime).atZone(ZoneId.systemDefault())
            .toOffsetDateTime()
        return date.format(formatterHourMinute)
    }

    fun getDayHourAndMinute(epochTime: Long): String {
        val date = Instant.ofEpochSecond(epochTime).atZone(ZoneId.systemDefault())
            .toOffsetDateTime()
        // The weekday is the English enum name, e.g. MONDAY, 14:05.
        return date.dayOfWeek.name + ", " + getHourAndMinute(epochTime)
    }

    /**
     * Produces the time then the date, in the form HH:mm dd-MM-yyyy, both in the device zone.
     */
    fun getPrettyDateTime(epochTime: Long): String {
        val dateTime = getHourAndMinute(epochTime)
        val date = getDate(epochTime)
        return dateTime + " " + date
    }

    /**
     * E.g. a start of 0 and an end of 3725 gives 01:02:05; hours keep counting past 24.
     */
    fun getDurationInHourMinutesSeconds(epochStartTime: Long, epochEndTime: Long): String {
        val duration = Duration.between(
            Instant.ofEpochSecond(epochStartTime),
            Instant.ofEpochSecond(epochEndTime)
        )
        val hours = duration.toHours()

        val minutes =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) duration.toMinutesPart()
            else duration.toMinutes() % 60

        val seconds =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) duration.toSecondsPart()
            else duration.seconds % 60

        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    fun getDurationInMinutesSeconds(milliseconds: Long): String {
        val duration = Duration.ofMillis(milliseconds)
        // Whole minutes are taken first and the remainder gives seconds, e.g. 125000 ms gives
        // "2:5" because neither part is zero-padded.
        val minutes = duration.toMinutes()
        val seconds = duration.minusMinutes(minutes).seconds

        return "$minutes:$seconds"
    }

    fun getTripTypeFromEndTime(endTime: Instant): TripType {
        // ISO day values run from 1 for Monday to 7 for Sunday, so 1..5 covers Monday to Friday.
        val dayOfWeekInt = endTime.atZone(ZoneId.systemDefault()).dayOfWeek.value
        val hour = endTime.atZone(ZoneId.systemDefault()).hour
        // Both ranges are inclusive on whole hours, so an end at 17:59 on a weekday is BUSINESS
        // and 18:00 is PRIVATE.
        return if (dayOfWeekInt in 1..5 && hour in 8..17) {
            TripType.BUSINESS
        } else TripType.PRIVATE
    }

    fun getPrettyStartDateForTripHistory(tripHistory: TripHistory): String {
        // Uses UTC, unlike getDate and getHourAndMinute, giving e.g. MONDAY - 3. JUNE 14:05.
        val timestamp = Instant.ofEpochSecond(tripHistory.startTime).atOffset(ZoneOffset.UTC)
        val weekday = timestamp.dayOfWeek.name
        val day = timestamp.dayOfMonth
        val month = timestamp.month.name
        val hourAndMinute = timestamp.format(formatterHourMinute)

        return StringBuilder("$weekday - $day. $month").append(" ").append(hourAndMinute).toString()
    }

    fun roundToFiveDecimals(number: Double): Double {
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.ROOT)
        val format = DecimalFormat("#.#####", decimalFormatSymbols).format(number)
        return format.toDouble()
    }

    fun roundToTwoDecimals(number: Double): Double {
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.ROOT)
        val format = DecimalFormat("#.##", decimalFormatSymbols).format(number)
        return format.toDouble()
    }

    fun roundToOneDecimal(number: Double): Double {
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.ROOT)
        val format = DecimalFormat("#.#", decimalFormatSymbols).format(number)
        return format.toDouble()
    }

    fun getTripHistoriesForDeviceBetweenDates(
        pair: Pair<Long, Long>,
        allDeviceTripHistories: List<TripHistory>,
        tripType: TripType
    ): List<TripHistory> {
        // The bounds are epoch milliseconds while trip times are epoch seconds; a null bound falls
        // back to the epoch.
        val startDate = Instant.ofEpochMilli(pair.first ?: 0)
        // Adds one day to the end bound so that trips during the 24 hours after the given end
        // instant are kept.
        val endDate = Instant.ofEpochMilli(pair.second ?: 0).plusSeconds(86400)

        // Keeps only trips whose start month, in the device zone, lies between the months of the
        // start and end bounds.
        return allDeviceTripHistories.filter { tripHistory ->
            val tripMonth = YearMonth.from(Instant.ofEpochSecond(tripHistory.startTime).atZone(ZoneId.systemDefault()))
            // The second filter does the exact check: both comparisons are strict, and the trip
            // type must also match.
            tripMonth >= YearMonth.from(startDate.atZone(ZoneId.systemDefault())) &&
                    tripMonth <= YearMonth.from(endDate.atZone(ZoneId.systemDefault()))
        }.filter { tripHistory ->
            Instant.ofEpochSecond(tripHistory.startTime).isAfter(startDate)
                    && Instant.ofEpochSecond(tripHistory.endTime).isBefore(endDate)
                    && tripHistory.tripType == tripType
        }
    }

    /**
     * Groups trips into runs of consecutive entries that share a UTC day of month, so the input
     * must already be ordered by start time for each day to form one group.
     */
    fun sortTripHistoriesByDate(tripHistories: List<TripHistory>): Map<String, List<TripHistory>> {
        // mutableMapOf keeps insertion order, which the section adapter relies on when it indexes
        // keys and values by position.
        val sortedByDateTripHistories = mutableMapOf<String, List<TripHistory>>()
        // Starts at 0, which no real day of month equals, so the first trip always opens a new
        // group.
        var dayOfMonth = 0
        var tripHistoriesWithDate = mutableListOf<TripHistory>()
        var key = ""

        tripHistories.forEach { tripHistory ->
            val timestamp =
                Instant.ofEpochSecond(tripHistory.startTime).atOffset(ZoneOffset.UTC)

            if (dayOfMonth != timestamp.dayOfMonth) {
                // Stores the finished group under the previous key before a fresh list is started
                // for the new day.
                if (tripHistoriesWithDate.isNotEmpty()) {
                    sortedByDateTripHistories[key] = tripHistoriesWithDate
                    tripHistoriesWithDate = mutableListOf()
                }
                dayOfMonth = timestamp.dayOfMonth
                tripHistoriesWithDate.add(tripHistory)
                // The key is built from UTC fields, e.g. MONDAY - 3. JUNE.
                key = "${timestamp.dayOfWeek.name} - ${timestamp.dayOfMonth}. ${timestamp.month}"
            } else {
                tripHistoriesWithDate.add(tripHistory)
            }
        }
        // Stores the last open group; an empty input leaves the key empty and returns an empty
        // map.
        if (key.isNotEmpty()) {
            sortedByDateTripHistories[key] = tripHistoriesWithDate
        }
        return sortedByDateTripHistories
    }

    private val formatterHourMinute = DateTimeFormatter.ofPattern("HH:mm")
    private val formatterDateYear = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    private val formatterPrettyDateTime = DateTimeFormatter.ofPattern("HH:mm dd-MM-yyyy")
}
