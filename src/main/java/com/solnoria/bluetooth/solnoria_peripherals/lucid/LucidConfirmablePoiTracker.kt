/*
 * Tracks which POI uuid can be confirmed right now, and whether the user has already confirmed or
 * rejected it, in one atomically swapped immutable snapshot. Incoming PoiUiEvents are unpacked
 * into the four-argument update, which decides whether to reset the snapshot or only refresh its
 * confirmable flag. confirm and reject only set the handled flag. shouldShowConfirmable is true
 * only when the snapshot has a real uuid, is confirmable and has not been handled. Every write
 * goes through updateAndGet with side-effect-free lambdas, so concurrent updates and confirmations
 * cannot overwrite each other's changes.
 */
package com.solnoria.bluetooth.solnoria_peripherals.lucid

import com.solnoria.PoiUiEvent
import com.solnoria.logging.Logger
import java.util.concurrent.atomic.AtomicReference

/**
 * The prefix and the class name are joined with no separator, giving
 * "SolnoriaAppLucidConfirmablePoiTracker".
 */
private val TAG = "SolnoriaApp" + LucidConfirmablePoiTracker::class.simpleName

/***
 * Transactionally track the poi uuid that is currently confirmable.
 */
class LucidConfirmablePoiTracker(private val logger: Logger) {
    /**
     * "-1" is the sentinel for no POI, so the initial state never shows as confirmable.
     */
    private val current = AtomicReference(CurrentlyConfirmablePoi("-1", false, false))

    val shouldShowConfirmable
        get() =
            current
            .get()
            .run { uuid != "-1"
                    && isConfirmable
                    && !hasBeenConfirmedOrRejected
            }

    /**
     * A missing detection or POI gives a null uuid, which the overload below turns into the
     * sentinel.
     */
    fun update(poiUiEvent: PoiUiEvent) {
        update(
            poiUuid = poiUiEvent.poiDetection?.poi?.uuid,
            isCurrentlyConfirmable = poiUiEvent.isCurrentlyConfirmable(),
            isWithinPostAlarmPeriod = poiUiEvent.isWithinPostAlarmPeriod(),
            isPostAlarmConfirmable = poiUiEvent.isPostAlarmConfirmable(),
        )
    }

    fun confirm() {
        val currentPoi = confirmOrReject()
        logger.debug(TAG, "Confirmed: $currentPoi")
    }

    fun reject() {
        val currentPoi = confirmOrReject()
        logger.debug(TAG, "Reject: $currentPoi")
    }

    data class CurrentlyConfirmablePoi(
        val uuid: String,
        val isConfirmable: Boolean,
        val hasBeenConfirmedOrRejected: Boolean,
    )

    fun update(
        poiUuid: String?,
        isCurrentlyConfirmable: Boolean,
        isWithinPostAlarmPeriod: Boolean,
        isPostAlarmConfirmable: Boolean
    ) {
        /**
         * Mapping null to the sentinel lets a vanished detection count as a uuid change, which
         * resets the state outside the post-alarm period.
         */
        val nullPoiUuid = poiUuid ?: "-1"
        /**
         * Example: the state is ("A", true, true) after a confirm. An event for "B" outside the
         * post-alarm period gives ("B", confirmable, false). An event for "A" only refreshes
         * isConfirmable, so the handled flag stays and the prompt stays hidden. During the
         * post-alarm period the uuid is kept even if the event names another.
         */
        val currentPoi = current
            .updateAndGet { poi ->
                if (
                    // Not in the post alarm period
                    !isWithinPostAlarmPeriod
                    // and the poi uuid has changed
                    && (nullPoiUuid != poi.uuid)
                ) {
                    // Reset the state
                    poi.copy(
                        uuid = nullPoiUuid,
                        isConfirmable = isCurrentlyConfirmable,
                        hasBeenConfirmedOrRejected = false
                    )
                } else if (isWithinPostAlarmPeriod) {
                    // Only update isConfirmable, using the post alarm value
                    poi.copy(
                        isConfirmable = isPostAlarmConfirmable
                    )
                } else {
                    // Update isConfirmable still
                    poi.copy(
                        isConfirmable = isCurrentlyConfirmable
                    )
                }
            }
        logger.debug(TAG, "Updated: $currentPoi")
    }

    /**
     * Marks whichever uuid is current as handled and returns the new snapshot for logging. The
     * flag persists until a uuid change outside the post-alarm period resets it.
     */
    private fun confirmOrReject() = current.updateAndGet { poi ->
        poi.copy(
            hasBeenConfirmedOrRejected = true
        )
    }

    companion object
}
