@file:JvmName("SlowMovingEventKt")

package com.solnoria.report

/**
 * Returns the sample that has triggered this slow moving event.
 */
public val SlowMovingEvent.sample: SlowMovingSample
    get() = when (eventTrigger) {
        // Enter reports the oldest sample in the window, and every other trigger the newest.
        // Either throws if the window is empty.
        SlowMovingEvent.EventTrigger.Enter -> sampleWindow.startSample
        else -> sampleWindow.endSample
    }
