/*
 * Holds one queued sound with its title, notification info, source event id and an optional hook
 * that runs before playback; its priority and creation time decide its order.
 */
package com.solnoria.notifications

import java.time.Instant

data class SoundQueueItem(
    private val priority: Double,
    val soundObject: SoundObject,
    val title: String,
    val notificationInfo: NotificationInfo,
    val idOfSourceEvent: String?,
    var onSoundBegin: ((String?) -> SkipSound)? = null
) : Comparable<SoundQueueItem> {
    /**
     * This is taken at construction and is not a constructor property, so equals and copy ignore
     * it.
     */
    private val created: Instant = Instant.now()

    // Lower priority value comes first; equal priorities are ordered by creation time
    override operator fun compareTo(other: SoundQueueItem): Int {
        if (priority < other.priority) {
            return -1
        } else if (priority > other.priority) {
            return 1
        }
        return created.compareTo(other.created)
    }
}
