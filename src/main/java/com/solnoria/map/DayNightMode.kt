/*
 * Works out sunrise and sunset for the UTC date at a location, then labels the current instant as
 * night, dawn, day or dusk using thirty-minute windows around them. Where the sun neither rises
 * nor sets that day, a seasonal check picks day or night.
 */
package com.solnoria.map

import android.location.Location
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

/**
 * Day or night at a location, from the sun's position: the map's light preset ("dawn", "day", "dusk",
 * "night") and whether the day style applies.
 */
object DayNightMode {
    /** Minutes around sunrise and sunset counted as dawn and dusk. */
    private const val TWILIGHT_MINUTES = 30L

    /**
     * Dawn counts as day and dusk as night, so the day style starts half an hour before sunrise
     * and ends half an hour before sunset.
     */
    fun shouldUseDayMode(location: Location, now: ZonedDateTime = ZonedDateTime.now(ZoneOffset.UTC)): Boolean =
        getSolarTimePeriod(location, now).let { it == "day" || it == "dawn" }

    fun getSolarTimePeriod(location: Location, now: ZonedDateTime = ZonedDateTime.now(ZoneOffset.UTC)): String {
        // Sunrise and sunset come out in UTC, so the comparison and the date are UTC too; near the
        // antimeridian that date can differ from the local one.
        val utc = now.withZoneSameInstant(ZoneOffset.UTC)
        val (sunrise, sunset) = sunriseAndSunset(location.latitude, location.longitude, utc.toLocalDate())
            ?: return if (isPolarDay(location.latitude, utc.toLocalDate())) "day" else "night"
        return when {
            utc.isBefore(sunrise.minusMinutes(TWILIGHT_MINUTES)) -> "night"
            utc.isBefore(sunrise.plusMinutes(TWILIGHT_MINUTES)) -> "dawn"
            utc.isBefore(sunset.minusMinutes(TWILIGHT_MINUTES)) -> "day"
            utc.isBefore(sunset.plusMinutes(TWILIGHT_MINUTES)) -> "dusk"
            else -> "night"
        }
    }

    private fun declination(date: LocalDate): Double =
        Math.toRadians(-23.44) * cos(2 * Math.PI / 365 * (date.dayOfYear + 10))

    /**
     * With no sunrise or sunset, the sun is up all day when latitude and declination share a sign,
     * for example in the north in June.
     */
    private fun isPolarDay(latitude: Double, date: LocalDate): Boolean =
        (latitude >= 0) == (declination(date) >= 0)

    /** Sunrise and sunset in UTC, or null where the sun does not rise or set that day. */
    private fun sunriseAndSunset(latitude: Double, longitude: Double, date: LocalDate): Pair<ZonedDateTime, ZonedDateTime>? {
        val gamma = 2 * Math.PI / 365 * (date.dayOfYear - 1)
        val equationOfTime = 229.18 * (0.000075 + 0.001868 * cos(gamma) - 0.032077 * sin(gamma) -
            0.014615 * cos(2 * gamma) - 0.040849 * sin(2 * gamma))
        val decl = 0.006918 - 0.399912 * cos(gamma) + 0.070257 * sin(gamma) - 0.006758 * cos(2 * gamma) +
            0.000907 * sin(2 * gamma) - 0.002697 * cos(3 * gamma) + 0.00148 * sin(3 * gamma)
        val lat = Math.toRadians(latitude)
        val cosHourAngle = cos(Math.toRadians(90.833)) / (cos(lat) * cos(decl)) - tan(lat) * tan(decl)
        // Outside minus one to one, acos is undefined because the sun stays above or below the
        // horizon all day.
        if (cosHourAngle < -1 || cosHourAngle > 1) return null
        val hourAngle = Math.toDegrees(acos(cosHourAngle))
        val midnight = date.atStartOfDay(ZoneOffset.UTC)
        // These are minutes after UTC midnight: each degree of longitude east and each degree of
        // hour angle moves the time by four minutes.
        val sunrise = 720 - 4 * (longitude + hourAngle) - equationOfTime
        val sunset = 720 - 4 * (longitude - hourAngle) - equationOfTime
        return midnight.plusSeconds((sunrise * 60).toLong()) to midnight.plusSeconds((sunset * 60).toLong())
    }
}
