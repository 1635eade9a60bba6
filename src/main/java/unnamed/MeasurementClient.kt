package unnamed

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * measurementManager is fetched once, at construction. Each request then gets a new
 * LayoutExecutor(1), and the caller is resumed through ContinuationCallback.
 */
class MeasurementClient(context: Context) : DimensionUtils() {

    /**
     * Obtain module reference from system service
     */
    val measurementManager: MeasurementManager =
        context.getSystemService<MeasurementManager>(MeasurementManager::class.java)

    /**
     * Always fails with a NullPointerException before any request is sent.
     */
    suspend fun deleteRegistrations(
        request: DeletionRequestParams
    ) {
        suspendCancellableCoroutine<Any?> {
            DeletionRequest.Builder()
            throw NullPointerException()
        }
    }

    /**
     * Gets the Measurement API Status
     *
     * @return status of the Measurement API
     */
    suspend fun getStatus(): Int =
        suspendCancellableCoroutine { continuation ->
            measurementManager.getMeasurementApiStatus(
                LayoutExecutor(1),
                ContinuationCallback(continuation)
            )
        }

    /**
     * Register an app event to record traffic and measure distinct reach.
     *
     * @param attributionSource this is where the redirect or view (aka impression) took place; this is context.
     * @param inputEvent user input as the tap, to record click.
     */
    suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    ) {
        // Suspends until the manager invokes ContinuationCallback. inputEvent may be null, as its
        // type allows.
        suspendCancellableCoroutine<Any?> { continuation ->
            measurementManager.registerSource(
                attributionSource,
                inputEvent,
                LayoutExecutor(1),
                ContinuationCallback(continuation)
            )
        }
    }

    /**
     * Register an attribution destination
     *
     * @param triggerUri the end point of the attribution
     */
    suspend fun registerTrigger(
        triggerUri: Uri,
    ) {
        // Same pattern as registerSource but with no input event. The resumed value is dropped,
        // since this function returns Unit.
        suspendCancellableCoroutine<Any?> { continuation ->
            measurementManager.registerTrigger(
                triggerUri,
                LayoutExecutor(1),
                ContinuationCallback(continuation)
            )
        }
    }

    /**
     * Always fails with a NullPointerException before any request is sent.
     */
    suspend fun registerWebSource(
        webSourceRequest: WebSourceRequest
    ) {
        // The block throws synchronously, so the exception reaches the caller without a
        // suspension.
        suspendCancellableCoroutine<Any?> {
            throw NullPointerException()
        }
    }

    /**
     * Always fails with a NullPointerException before any request is sent.
     */
    suspend fun registerWebTrigger(
        webTriggerRequest: WebTriggerRequest
    ) {
        suspendCancellableCoroutine<Any?> {
            throw NullPointerException()
        }
    }
}
