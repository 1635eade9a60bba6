package com.solnoria

import kotlinx.coroutines.CompletableDeferred

/**
 * Representation of a task that is to be executed when processing a tile.
 *
 * Each [TileProcessingTask] consists of an [id] uuid and a [version] so that the same task can be scheduled for a tile multiple
 * times, if necessary.
 *
 * The task to be executed - [onBegin] is a method that should trigger the process after it is executed. In order to signal
 * that the task has ended the [finalizationMarker] can be used. Once the
 * [finalizationMarker] completes then the task is considered as done.
 */
class TileProcessingTask(
    private val id: String,
    private val version: Int,
    val finalizationMarker: CompletableDeferred<Unit> = CompletableDeferred(),
    val onBegin: () -> Unit
) {

    /**
     * For example, id "abc" and version 2 give "abc-2".
     */
    val taskKey = "$id-$version"

    /**
     * Equality also needs the same finalizationMarker and onBegin. Kotlin lambdas compare by
     * reference, so two tasks built separately with equal id and version are not equal. Use
     * taskKey to match on id and version alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TileProcessingTask) return false
        if (id != other.id) return false
        if (version != other.version) return false
        if (finalizationMarker != other.finalizationMarker) return false
        if (onBegin != other.onBegin) return false

        return true
    }

    /**
     * Uses the same four fields as equals, so equal tasks always hash the same.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + version
        result = 31 * result + finalizationMarker.hashCode()
        result = 31 * result + onBegin.hashCode()
        return result
    }

    override fun toString(): String {
        return "TileProcessingTask(id=$id, version=$version, finalizationMarker=$finalizationMarker, onBegin=$onBegin)"
    }
}
