/*
 * Holds pending sound items in a PriorityQueue ordered by SoundQueueItem.compareTo.
 */
package com.solnoria.notifications

import java.util.PriorityQueue

class SoundQueue {
    val soundPriorityQueue = PriorityQueue<SoundQueueItem>()
}
