package com.solnoria.bluetooth.solnoria_peripherals.gatt

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.logging.DeviceOperationType
import com.solnoria.logging.Logger
import com.solnoria.logging.logDeviceCharacteristicEvent
import com.solnoria.utility.ByteConverter

import java.util.Date
import java.util.Locale
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue

/**
 * GattOperationQueue
 */

internal class GattOperationQueue(
    private val bluetoothGatt: BluetoothGatt,
    private val repeatable: Boolean,
    private val logger: Logger,
    private val context: Context
) {

    /**
     * Class statics region
     */

    internal companion object {

        /**
         * Logger tag
         */

        private val TAG: String =
            "${Logger.LoggingSubsystem.APP.subSystemName}${GattOperationQueue::class.simpleName}"
    }

    /**
     * Member data region
     */

    /**
     * Current Gatt operation in progress
     * We need to inspect this Gatt operation in order to invoke callbacks
     * once the operation completes, which is done in onCharacteristicWrite(...)
     */

    private lateinit var currentGattOperationInProgress: GattOperation

    /**
     * Indicator for started execution of Gatt operation
     */

    private var started: Boolean = false

    /**
     * Queue for low priority Gatt operations
     */

    private val lowPriorityGattOperations: Queue<GattOperation> = LinkedBlockingQueue<GattOperation>()

    /**
     * Queue for high priority Gatt operations
     */

    private val highPriorityGattOperations: Queue<GattOperation> = LinkedBlockingQueue<GattOperation>()

    /**
     * Registered SolnoriaCharacteristic objects
     */

    private val solnoriaCharacteristics: MutableList<SolnoriaCharacteristic> = mutableListOf()

    /**
     * Instance methods region
     */

    /**
     * Adds Bluetooth Gatt operation to priority queue
     *
     * @param gattOperation Bluetooth Gatt operation to add to priority queue
     */

    @Synchronized
    private fun add(gattOperation: GattOperation) {

        /**
         * Enqueue Gatt operation
         */

        enqueueGattOperation(gattOperation)

        /**
         * Start processing Gatt operation queue
         */

        startProcessingGattQueue()
    }

    /**
     * Removes Gatt Operation from priority queue
     *
     * @param gattOperation Gatt operation to remove from priority queue
     */

    private fun dequeueGattOperation(gattOperation: GattOperation) {

        // Removes the head of the matching queue, not the given object itself. Callers pass the
        // operation last peeked by processGattQueue. Each level is FIFO and new entries go to the
        // tail, so that operation stays at its queue's head while in flight, even if other
        // operations are added meanwhile.
        when (gattOperation.gattOperationPriorityLevel) {

            /**
             * Handle high priority removal
             */

            GattOperationPriorityLevel.HIGH -> highPriorityGattOperations.poll()

            /**
             * Handle low priority removal
             */

            GattOperationPriorityLevel.LOW -> lowPriorityGattOperations.poll()
        }
    }

    /**
     * Adds Gatt Operation to priority queue
     *
     * @param gattOperation Gatt operation to add to priority queue
     */

    private fun enqueueGattOperation(gattOperation: GattOperation) {

        // Each level keeps arrival order. An operation stays queued until its completion callback,
        // a skip or expiry removes it.
        when (gattOperation.gattOperationPriorityLevel) {

            /**
             * Handle high priority insertion
             */

            GattOperationPriorityLevel.HIGH -> highPriorityGattOperations.add(gattOperation)

            /**
             * Handle low priority insertion
             */

            GattOperationPriorityLevel.LOW -> lowPriorityGattOperations.add(gattOperation)
        }
    }

    /**
     * Executes Bluetooth Gatt operation
     *
     * @param gattOperation Bluetooth Gatt operation to execute
     */

    private fun executeGattOperation(gattOperation: GattOperation) {

        // Sends the request but never removes the operation; removal happens in the completion
        // callbacks, or here only for skipped, unpermitted or refused requests. An unsupported
        // subclass makes error() throw IllegalStateException.
        when (gattOperation) {

            /**
             * Write Characteristic handler
             */

            is GattOperationWriteCharacteristic -> {

                /**
                 * Check if Gatt operation should be ignored
                 */

                if (gattOperation.gattOperationPriorityLevel == GattOperationPriorityLevel.LOW) {

                    // Only LOW priority writes go through the skip check; HIGH writes always reach
                    // the permission check and the write.
                    if (ignoreGattOperation(gattOperation)) {

                        /**
                         * Remove Gatt operation from queue
                         */

                        dequeueGattOperation(gattOperation)

                        /**
                         * Continue processing queue
                         */

                        processGattQueue()

                        // The recursive call has already handled the rest of the queue, so
                        // returning keeps the skipped write from being sent. Each consecutive skip
                        // adds one stack frame.
                        return
                    }
                }

                /**
                 * Log characteristic write
                 */

                logger.information(
                    TAG,
                    "Trying to write to characteristic: ${gattOperation.characteristic!!.uuid} - priority: ${gattOperation.gattOperationPriorityLevel} - value: ${
                        ByteConverter.byteArrayToHex(gattOperation.characteristic.value)
                    }"
                )

                /**
                 * Check if ble operation can be performed
                 */

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                    // BLUETOOTH_CONNECT is a runtime permission from Android 12 (API level 31) on;
                    // earlier releases need no check here.
                    if (
                        ContextCompat.checkSelfPermission(
                            context, Manifest.permission.BLUETOOTH_CONNECT
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {

                        /**
                         * Log missing BLE permission
                         */

                        logger.error(TAG, "No bluetooth permission, aborting writeCharacteristic")

                        // No write callback follows, so the operation is removed and the rest of
                        // the queue is processed.
                        dequeueGattOperation(gattOperation)
                        processGattQueue()
                        return
                    }
                }

                /**
                 * Perform characteristic write
                 */

                if (!bluetoothGatt.writeCharacteristic(gattOperation.characteristic)) {
                    dequeueGattOperation(gattOperation)
                    processGattQueue()
                }
            }

            /**
             * Read Characteristic handler
             */

            is GattOperationReadCharacteristic -> {

                /**
                 * Log characteristic read
                 */

                logger.information(
                    TAG,
                    "Trying to read from characteristic: ${gattOperation.characteristic!!.uuid} - priority: ${gattOperation.gattOperationPriorityLevel}"
                )

                /**
                 * Perform characteristic read
                 */

                if (!bluetoothGatt.readCharacteristic(gattOperation.characteristic)) {
                    dequeueGattOperation(gattOperation)
                    processGattQueue()
                }
            }

            /**
             * Write Descriptor handler
             */

            is GattOperationWriteDescriptor -> {

                /**
                 * Log descriptor write
                 */

                logger.information(
                    TAG,
                    "Trying to write to descriptor: ${gattOperation.descriptor!!.uuid} - priority: ${gattOperation.gattOperationPriorityLevel} - value: ${
                        ByteConverter.byteArrayToHex(
                            gattOperation.descriptor.value
                        )
                    }"
                )

                /**
                 * Perform descriptor write
                 */

                if (!bluetoothGatt.writeDescriptor(gattOperation.descriptor)) {
                    dequeueGattOperation(gattOperation)
                    processGattQueue()
                }
            }

            /**
             * Unspecified operation type handler
             */

            else -> error("Gatt operation not supported")
        }
    }

    /**
     * Checks whether a Gatt operation should be ignored
     *
     * @param gattOperationWriteCharacteristic Characteristic write operation
     *
     * @return True if Gatt operation should be ignored, false otherwise
     */

    private fun ignoreGattOperation(gattOperationWriteCharacteristic: GattOperationWriteCharacteristic): Boolean {

        /**
         * Check if connection is repeatable
         */

        if (repeatable) return false

        /**
         * Check SolnoriaCharacteristic registrations
         */

        solnoriaCharacteristics.forEach { solnoriaCharacteristic ->

            if (gattOperationWriteCharacteristic.characteristic!!.uuid ==
                solnoriaCharacteristic.bluetoothGattCharacteristic!!.uuid) {

                // The first registered entry with a matching UUID decides; later registrations
                // with the same UUID are never consulted.
                return solnoriaCharacteristic.ignoreWriteOperation()
            }
        }

        // Writes to characteristics that are not registered are never skipped, just as on
        // repeatable connections.
        return false
    }

    /**
     * Processes Bluetooth Gatt operation priority queue
     */

    @Synchronized
    private fun processGattQueue() {

        /**
         * Check if there are no queued Bluetooth Gatt operations
         */

        if (highPriorityGattOperations.isEmpty() && lowPriorityGattOperations.isEmpty()) {

            /**
             * Reset started flag
             */

            started = false

            // Clearing started lets the next add() restart processing. While started is true,
            // add() only enqueues and relies on a completion callback to drive the queue.
            return
        }

        /**
         * Determine next Gatt operation to execute
         */

        val nextGattOperation: GattOperation? =

            /**
             * Check for high priority Gatt operations
             */

            if (highPriorityGattOperations.isNotEmpty()) {

                // HIGH is checked first on every pass, so a LOW operation runs only when no HIGH
                // operation is waiting, even if the LOW one was queued earlier. An operation
                // already in flight is not interrupted.
                highPriorityGattOperations.peek()
            }

            /**
             * Otherwise, check for low priority Gatt operation
             */

            else {

                // peek, not poll: the operation stays queued while in flight, so a failed
                // characteristic or descriptor write is sent again on the next pass.
                lowPriorityGattOperations.peek()
            }

        // peek returns null on an empty queue; resetting started here keeps the idle state the
        // same as in the empty check above.
        if (nextGattOperation == null) {

            /**
             * Reset started flag
             */

            started = false

            return
        }

        /**
         * Update currently executing Gatt operation reference
         */

        this.currentGattOperationInProgress = nextGattOperation

        /**
         * Continue processing queue based on Gatt operation priority
         */

        when (nextGattOperation.gattOperationPriorityLevel) {

            /**
             * Continue processing high priority operations
             */

            GattOperationPriorityLevel.HIGH -> {

                /**
                 * Execute high priority operation
                 */

                executeGattOperation(nextGattOperation)
            }

            /**
             * Continue processing low priority operations
             */

            GattOperationPriorityLevel.LOW -> {

                /**
                 * Check if time to run the low priority operation has elapsed
                 */

                if (System.currentTimeMillis() - nextGattOperation.date.time > 5000) {

                    /**
                     * Remove low priority operation from queue, as it's taking too long
                     */

                    dequeueGattOperation(currentGattOperationInProgress)

                    /**
                     * Process next Gatt operation in queue
                     */

                    processGattQueue()

                    // Returning after the recursive pass keeps the expired operation from being
                    // sent. Age counts from the Date set when it was queued, not from when it
                    // reached the head: queued at 1000 ms and reaching the head at 6001 ms gives
                    // 5001 > 5000, so it is dropped, while an age of exactly 5000 ms still runs.
                    return
                }

                /**
                 * Execute low priority operation
                 */

                executeGattOperation(nextGattOperation)
            }
        }
    }

    /**
     * Starts to process Bluetooth Gatt operation priority queue
     */

    @Synchronized
    private fun startProcessingGattQueue() {

        /**
         * Check if processing is already started
         */

        if (started) return

        /**
         * Set started flag
         */

        started = true

        /**
         * Process Gatt queue
         */

        processGattQueue()
    }

    /**
     * Add a characteristic read Gatt operation to the queue of the given priority
     *
     * @param solnoriaCharacteristic   SolnoriaCharacteristic object to perform read operation on
     * @param gattOperationPriorityLevel Priority level of Gatt operation
     */

    fun addCharacteristicReadGattOperation(
        solnoriaCharacteristic: SolnoriaCharacteristic?, gattOperationPriorityLevel: GattOperationPriorityLevel
    ) {

        // A null characteristic is logged and dropped; nothing is queued and processing is not
        // started.
        if (solnoriaCharacteristic == null) {

            /**
             * Log missing SolnoriaCharacteristic
             */

            logger.error(
                TAG,
                "Characteristic is null"
            )

            return
        }

        /**
         * Schedule a characteristic read Gatt operation
         */

        add(
            GattOperationReadCharacteristic(
                solnoriaCharacteristic.bluetoothGattCharacteristic,
                gattOperationPriorityLevel,
                Date()
            )
        )

    }

    /**
     * Add a characteristic write Gatt operation to the queue of the given priority
     *
     * @param solnoriaCharacteristic   SolnoriaCharacteristic object to perform write operation on
     * @param gattOperationPriorityLevel Priority level of Gatt operation
     */

    fun addCharacteristicWriteGattOperation(
        solnoriaCharacteristic: SolnoriaCharacteristic?, gattOperationPriorityLevel: GattOperationPriorityLevel
    ) {

        // Same null handling as the method it delegates to; a write queued through here carries no
        // completion callback.
        if (solnoriaCharacteristic == null) {

            /**
             * Log missing SolnoriaCharacteristic
             */

            logger.error(
                TAG,
                "Characteristic is null"
            )

            return
        }

        /**
         * Schedule a characteristic write Gatt operation, without callback upon completion
         */

        addCharacteristicWriteGattOperationWithCallback(
            solnoriaCharacteristic,
            gattOperationPriorityLevel,
            null
        )
    }

    /**
     * Add a characteristic write Gatt operation to the queue of the given priority
     *
     * @param solnoriaCharacteristic   SolnoriaCharacteristic object to perform write operation on
     * @param gattOperationPriorityLevel Priority level of Gatt operation
     * @param callback                   Callback to invoke upon operation completion
     */

    fun addCharacteristicWriteGattOperationWithCallback(
        solnoriaCharacteristic: SolnoriaCharacteristic?,
        gattOperationPriorityLevel: GattOperationPriorityLevel,
        callback: GattOperation.GattOperationCallback?
    ) {

        // Null is logged and dropped. A non-null SolnoriaCharacteristic must have a non-null
        // bluetoothGattCharacteristic, or the !! below throws NullPointerException before anything
        // is queued. The pending bytes are stored on that characteristic object when queued, and
        // the write sends whatever value the object holds when it reaches the head.
        if (solnoriaCharacteristic == null) {

            /**
             * Log missing SolnoriaCharacteristic
             */

            logger.error(
                TAG,
                "Characteristic is null"
            )

            return
        }

        /**
         * Grab characteristic
         */

        val characteristic = solnoriaCharacteristic.bluetoothGattCharacteristic!!

        /**
         * Set pending write byte array on characteristic
         */

        characteristic.value = solnoriaCharacteristic.pendingCharacteristicByteArray

        /**
         * Schedule a characteristic write Gatt operation
         */

        add(
            GattOperationWriteCharacteristic(
                solnoriaCharacteristic.bluetoothGattCharacteristic,
                gattOperationPriorityLevel,
                Date(),
                callback
            )
        )

    }

    /**
     * Add a descriptor write Gatt operation to the queue of the given priority
     *
     * @param bluetoothGattDescriptor     BluetoothGattDescriptor object to perform write operation on
     * @param gattOperationPriorityLevel  Priority level of Gatt operation
     */

    fun addDescriptorWriteGattOperation(
        bluetoothGattDescriptor: BluetoothGattDescriptor?, gattOperationPriorityLevel: GattOperationPriorityLevel
    ) {

        // A null descriptor is logged and dropped. No value is set on the descriptor here, so it
        // must already hold the bytes to write when executeGattOperation sends it.
        if (bluetoothGattDescriptor == null) {

            /**
             * Log missing descriptor
             */

            logger.error(
                TAG,
                "Descriptor is null"
            )

            return
        }

        /**
         * Schedule a descriptor write Gatt operation
         */

        add(
            GattOperationWriteDescriptor(
                bluetoothGattDescriptor,
                gattOperationPriorityLevel,
                Date()
            )
        )
    }

    /**
     * Callback called upon completion of read Bluetooth Gatt operation
     *
     * @param characteristic BluetoothGattCharacteristic object added read Bluetooth Gatt operation
     */

    @Synchronized
    fun onCharacteristicRead(characteristic: BluetoothGattCharacteristic) {

        /**
         * Log successful read
         */

        logger.information(
            TAG,
            "Successful read for Characteristic: ${characteristic.uuid} - value: ${
                ByteConverter.byteArrayToHex(
                    characteristic.value
                )
            }"
        )

        // Records the read as a device event with its raw bytes. The operation is then removed
        // whatever the read outcome, as no status reaches this method.
        logger.logDeviceCharacteristicEvent(
            Logger.LoggingSubsystem.APP,
            TAG,
            DeviceOperationType.Read,
            characteristic.uuid.toString(),
            characteristic.value
        )

        /**
         * Remove Gatt operation from queue
         */

        dequeueGattOperation(currentGattOperationInProgress)

        /**
         * Continue processing queue
         */

        processGattQueue()
    }

    /**
     * Callback called upon completion of write Bluetooth Gatt operation
     *
     * @param characteristic BluetoothGattCharacteristic object for added write Bluetooth Gatt operation
     * @param status         Status code of operation
     */

    @Synchronized
    fun onCharacteristicWrite(
        characteristic: BluetoothGattCharacteristic, status: Int
    ) {

        // Only GATT_SUCCESS completes and removes the operation. Any other status leaves it at the
        // head, so processGattQueue below sends the same write again. A failed status is logged as
        // at least two hex digits, e.g. 133 becomes 85.
        if (status == BluetoothGatt.GATT_SUCCESS) {

            /**
             * Retrieve matching registered SolnoriaCharacteristic object
             */

            val solnoriaCharacteristic: SolnoriaCharacteristic? = solnoriaCharacteristics.firstOrNull { solnoriaCharacteristic ->

                characteristic.uuid ==
                        solnoriaCharacteristic.bluetoothGattCharacteristic!!.uuid
            }

            // An unregistered UUID throws IllegalStateException before the dequeue, so the
            // operation stays queued and processGattQueue is not reached.
            if (solnoriaCharacteristic != null) {

                /**
                 * Inform characteristic of successful write operation
                 */

                solnoriaCharacteristic.completeWriteOperation(characteristic.value)

                /**
                 * Log successful write
                 */

                logger.information(
                    TAG,
                    "Successful write to Characteristic: ${characteristic.uuid} - value: ${
                        ByteConverter.byteArrayToHex(
                            characteristic.value
                        )
                    }"
                )

                logger.logDeviceCharacteristicEvent(
                    Logger.LoggingSubsystem.APP,
                    TAG,
                    DeviceOperationType.Write,
                    characteristic.uuid.toString(),
                    characteristic.value
                )
            } else {

                /**
                 * SolnoriaCharacteristic was not registered
                 */

                throw IllegalStateException("Characteristic ${characteristic.uuid} not registered - cannot complete write operation normally!")
            }

            // The callback is taken from the current queued operation, and only when that
            // operation is a characteristic write.
            if (currentGattOperationInProgress is GattOperationWriteCharacteristic) {

                /**
                 * Retrieve current Gatt write operation in progress
                 */

                val gattOperationWriteCharacteristic =
                    currentGattOperationInProgress as GattOperationWriteCharacteristic

                /**
                 * Invoke optional callback if needed
                 */

                gattOperationWriteCharacteristic.callback?.let { callback ->

                    try {

                        // Exceptions, including the declared InterruptedException, are logged as
                        // warnings and not rethrown, so the operation is still dequeued and the
                        // queue keeps moving.
                        callback.onGattOperationComplete()
                    }

                    /**
                     * Exception handler
                     */

                    catch (e: Exception) {

                        /**
                         * Log exception
                         */

                        logger.warning(
                            TAG,
                            "Invoking callback for bluetooth write characteristic operation failed - message: ${e.message ?: "N/A"}"
                        )
                    }
                }
            }

            /**
             * Remove Gatt operation from queue
             */

            dequeueGattOperation(currentGattOperationInProgress)
        } else {

            /**
             * Log failed write
             */

            logger.information(
                TAG,
                "Failed write (${String.format(Locale.ENGLISH, "%02X", status)}) to Characteristic: ${characteristic.uuid} - value: ${
                    ByteConverter.byteArrayToHex(
                        characteristic.value
                    )
                }"
            )
        }

        /**
         * Continue processing queue
         */

        processGattQueue()
    }

    /**
     * Callback called upon completion of write Bluetooth Gatt operation
     *
     * @param successful Flag for successful Gatt write operation
     */

    @Synchronized
    fun onDescriptorWrite(successful: Boolean) {

        /**
         * Log write result
         */

        logger.information(
            TAG,
            "Successful write to Descriptor ${if (successful) "Successful" else "Failed"}"
        )

        /**
         * Skip if failed
         */

        if (successful) {

            /**
             * Remove Gatt operation from queue
             */

            dequeueGattOperation(currentGattOperationInProgress)
        }

        /**
         * Continue processing queue
         */

        processGattQueue()
    }

    /**
     * Registers a SolnoriaCharacteristic object for Gatt operation processing
     *
     * @param solnoriaCharacteristic SolnoriaCharacteristic object to register
     */

    fun registerSolnoriaCharacteristic(solnoriaCharacteristic: SolnoriaCharacteristic?) {

        // Null is logged and ignored. Registrations are not deduplicated; UUID lookups use the
        // first match.
        if (solnoriaCharacteristic == null) {

            /**
             * Log missing SolnoriaCharacteristic
             */

            logger.error(
                TAG,
                "SolnoriaCharacteristic is null"
            )

            return
        }

        /**
         * Add SolnoriaCharacteristic to registrations
         */

        solnoriaCharacteristics.add(solnoriaCharacteristic)
    }
}
