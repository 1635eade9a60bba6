package com.solnoria.communication

import java.util.Calendar
import java.util.TimeZone

class ValidAppVersionDetector(val appMajor: Int, private val appMinor: Int, private val appRevision: Int) {
    private var lastAppOutdatedCheck: Calendar

    init {
        val timeZone = TimeZone.getTimeZone("UTC")
        lastAppOutdatedCheck = Calendar.getInstance(timeZone) // Get the current time.
        lastAppOutdatedCheck.set(0,0,0) // Set the initial check far in the past so that all current dates are later, meaning it always triggers on first use.
    }

    /**
     * Returns true at most once per 6-hour window and resets the timer when it does. For example,
     * a true result at 08:00 gives false until after 14:00.
     */
    fun shouldCheckIfAppIsOutdated() : Boolean {
        val timeZone = TimeZone.getTimeZone("UTC")
        var hasBecomeTimeToCheckAppVersion = false

        val currentTime = Calendar.getInstance(timeZone) // Get the current time.
        currentTime.add(Calendar.HOUR, -6) // Set the time 6 hours ago.

        if (currentTime.after(lastAppOutdatedCheck)) {
            lastAppOutdatedCheck = Calendar.getInstance(timeZone) // Set the last update time to now.
            hasBecomeTimeToCheckAppVersion = true
        }

        return hasBecomeTimeToCheckAppVersion
    }

    /**
     * Compares major, then minor, then revision. Equal versions are not outdated: 2.3.1 against a
     * minimum of 2.4.0 is outdated, and 2.3.1 against 2.3.1 is not.
     */
    fun determineIfAppIsOutdated(minimumMajor: Int, minimumMinor: Int, minimumRevision: Int): Boolean {
        // Check if the app version needs to be updated.
        return (this.appMajor < minimumMajor) ||
                (this.appMajor == minimumMajor && this.appMinor < minimumMinor) ||
                (this.appMajor == minimumMajor && this.appMinor == minimumMinor && this.appRevision < minimumRevision)
    }
}
