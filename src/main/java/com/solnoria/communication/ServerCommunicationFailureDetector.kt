package com.solnoria.communication

import io.grpc.ConnectivityState
import java.util.Calendar

/**
 * Each timestamp starts at year 0, meaning nothing is recorded, so the first failure starts a
 * timer and the first notification check returns true.
 */
class ServerCommunicationFailureDetector(
    private var lastServerCommunicationFailure: Calendar = newInitializedUtcCalendar(),
    private var tripChannelLastTransientFailure: Calendar = newInitializedUtcCalendar(),
    private var authChannelLastTransientFailure: Calendar = newInitializedUtcCalendar()
) {

    fun detectCommunicationChannelFailure(
        connectivityState: ConnectivityState,
        channelType: ServerCommunicationManager.ChannelType
    ): Boolean {
        // Only TRANSIENT_FAILURE, IDLE and READY change state; CONNECTING or SHUTDOWN leave a
        // running failure timer untouched.
        if (connectivityState == ConnectivityState.TRANSIENT_FAILURE &&
            channelType == ServerCommunicationManager.ChannelType.TRIP_CHANNEL) {
            // a last failure more than 1000 years old means no failure is being tracked, so start timing now;
            // a transient failure lasting more than 6 minutes (to allow for retry/reconnection) counts as an error,
            // and it is forgotten as soon as the connectivity recovers
            val oneThousandYearsAgo = newUtcCalendar()
            oneThousandYearsAgo.add(Calendar.YEAR, -1000)
            if (oneThousandYearsAgo.after(tripChannelLastTransientFailure)) {
                // The first failure report only starts the clock and returns false.
                tripChannelLastTransientFailure = newUtcCalendar()
            } else {
                val sixMinutesAgo = newUtcCalendar()
                sixMinutesAgo.add(Calendar.MINUTE, -6)
                // The timer is not restarted, so every failure report after 6 minutes returns true
                // until IDLE or READY resets it.
                if (sixMinutesAgo.after(tripChannelLastTransientFailure)) {
                    return true
                }
            }
        } else if (connectivityState == ConnectivityState.TRANSIENT_FAILURE &&
            channelType == ServerCommunicationManager.ChannelType.AUTHENTICATION_CHANNEL) {
            // a last failure more than 1000 years old means no failure is being tracked, so start timing now;
            // a transient failure lasting more than 6 minutes (to allow for retry/reconnection) counts as an error,
            // and it is forgotten as soon as the connectivity recovers
            val oneThousandYearsAgo = newUtcCalendar()
            oneThousandYearsAgo.add(Calendar.YEAR, -1000)
            if (oneThousandYearsAgo.after(authChannelLastTransientFailure)) {
                authChannelLastTransientFailure = newUtcCalendar()
            } else {
                val sixMinutesAgo = newUtcCalendar()
                sixMinutesAgo.add(Calendar.MINUTE, -6)
                if (sixMinutesAgo.after(authChannelLastTransientFailure)) {
                    return true
                }
            }
        } else if ((connectivityState == ConnectivityState.IDLE || connectivityState == ConnectivityState.READY) &&
            channelType == ServerCommunicationManager.ChannelType.TRIP_CHANNEL) {
            // reset to detect future states
            tripChannelLastTransientFailure.set(0, 0, 0)
        } else if ((connectivityState == ConnectivityState.IDLE || connectivityState == ConnectivityState.READY) &&
            channelType == ServerCommunicationManager.ChannelType.AUTHENTICATION_CHANNEL) {
            // reset to detect future states
            authChannelLastTransientFailure.set(0, 0, 0)
        }

        return false
    }

    fun shouldNotifyUserOfCommunicationFailure(): Boolean {
        // no matter what the error is, notify the user if there has been no previous
        // notification of an error in the last hour
        val anHourAgo = newUtcCalendar()
        anHourAgo.add(Calendar.HOUR, -1)
        // A timestamp exactly an hour old is not after anHourAgo, so it still notifies.
        if (anHourAgo.before(lastServerCommunicationFailure)) {
            // the previous notification was less than an hour ago, don't repeat
            return false
        } else {
            lastServerCommunicationFailure = newUtcCalendar()
            return true
        }
    }
}
