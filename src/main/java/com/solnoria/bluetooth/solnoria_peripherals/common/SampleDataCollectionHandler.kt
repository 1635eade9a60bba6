/*
 * Runs a sequence of object-transfer commands to a peripheral and gathers each response into a map
 * keyed by command name, Base64-encoded. start() sends the first command through the callback and
 * arms a 30-second timeout on the main looper. Each collect() call stores the response for the
 * current command, cancels the timeout, and then either sends the next command with a fresh
 * timeout or, when the list runs out, reports a copy of the map. A timeout or exhausted retries
 * records an empty response and moves on.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.solnoria.logging.Logger
import java.util.concurrent.ConcurrentHashMap
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.ObjectTransferCommand

class SampleDataCollectionHandler(private val logger: Logger, private val callback: SampleDataCollectorCallback) {
    companion object {
        val TAG = "ExampleCo" + DeviceReportingFlowsHandler::class.simpleName
        private const val TIMEOUT_MS = 30000L
        private const val NUMBER_RETRIES = 3
        /**
         * Runs on the main looper when no response arrives within TIMEOUT_MS; it notifies the
         * callback, then advances as if an empty response had come.
         */
        fun collectTimeout (dataHdlr: SampleDataCollectionHandler) {
            dataHdlr.logger.debug(TAG, "ObjectTransfer -Timeout on[${dataHdlr.currentCommand}] Send next command:")
            dataHdlr.callback.dataTimeOut()
            dataHdlr.collect(ByteArray(0))
        }
        fun startTimeout(dataHdlr: SampleDataCollectionHandler) {
            dataHdlr.logger.debug(TAG, "ObjectTransfer -Timeout on[${dataHdlr.currentCommand}] Send next command:")
            dataHdlr.callback.dataTimeOut()
            dataHdlr.collect(ByteArray(0))
        }
    }
    @Volatile
    private var isWaitingForCmdResponse = false

    @Volatile
    private var currentCommand = ObjectTransferCommand.READ_DATA_BUFFER

    @Volatile
    private var retryCnt: Int  = NUMBER_RETRIES
    val delayHandler = Handler(Looper.getMainLooper())
    private val resultMap = ConcurrentHashMap<String, String>()

    // commands executed in order to collect the sample data
    private val commandList = listOf(
            ObjectTransferCommand.REQ_CAN_11_500_DATA,
            ObjectTransferCommand.REQ_CAN_11_250_DATA,
            ObjectTransferCommand.REQ_CAN_29_500_DATA,
            ObjectTransferCommand.REQ_CAN_29_250_DATA,
            ObjectTransferCommand.REQ_ISO_ALL_DATA
    )
    private val bufferErrorRequests = listOf(
        ObjectTransferCommand.REQ_ISO_REQ_LAST_BUFFER
    )
    private var isLastBufferRequest = false
    private val lock = Any()
    /**
     * Chosen at construction, while isLastBufferRequest is still false, so it starts on
     * commandList; reset() rewinds it to whichever list the flag now selects.
     */
    private var commandIterator: ListIterator<ObjectTransferCommand>
    init {
        commandIterator = synchronized(lock) {
            if (isLastBufferRequest) bufferErrorRequests.listIterator() else commandList.listIterator()
        }
    }
    fun reset() {
        synchronized(lock) {
            commandIterator = if (isLastBufferRequest) bufferErrorRequests.listIterator()  else commandList.listIterator()
        }
    }

    interface SampleDataCollectorCallback {
        fun startCollect(command: ObjectTransferCommand)
        fun dataCollectionSuccessful(resultMap: Map<String, String>)
        fun dataTimeOut()
    }

    fun collect(data : ByteArray) {
        // action ok reset debouncer
        delayHandler.removeCallbacksAndMessages(null)
        // add last command response data
        resultMap[currentCommand.name] = Base64.encodeToString(data, Base64.DEFAULT).replace(" ", "")
        logger.debug(TAG, "ObjectTransfer- Collect Next Item Found until now: ${resultMap.size} of ${commandList.size}")
        // get next command
        val nextCommand =  synchronized(lock) {
             if (commandIterator.hasNext()) {
                commandIterator.next()
            } else {
                null
            }
        }
        if (nextCommand != null) {
            currentCommand = nextCommand
            // set a new debouncer
            logger.debug(TAG, "ObjectTransfer -Start Timeouthandler on: $currentCommand for ${TIMEOUT_MS /1000} sec")
            delayHandler.postDelayed({ collectTimeout(this) },TIMEOUT_MS)
            retryCnt = NUMBER_RETRIES
            // collect data
            callback.startCollect(nextCommand)
        } else {
            // send complete
            isWaitingForCmdResponse = false
            callback.dataCollectionSuccessful(resultMap.toMap())
        }
    }
    /**
     * With NUMBER_RETRIES of 3, the first three calls resend the current command, logged as 0/3,
     * 1/3 and 2/3. The fourth call gives up through collect with an empty array. collect restores
     * the count on each new command.
     */
    fun retry() {
        if (retryCnt > 0) {
            // still retry
            callback.startCollect(currentCommand)
            logger.debug(TAG, "ObjectTransfer- Retrying command: $currentCommand RetryCnt[${NUMBER_RETRIES -retryCnt}/$NUMBER_RETRIES] retries")
            retryCnt--
        } else {
            // out of retries, fail
            collect(ByteArray(0))
            logger.debug(TAG, "ObjectTransfer- Failed command: $currentCommand after $NUMBER_RETRIES retries")
        }
    }
    /**
     * Begins a round only when none is in progress. Passing true switches to the single
     * last-buffer request and rewinds first; passing false leaves the iterator where it is, so a
     * later round needs reset(). On commandList, start sends one command and five collect calls
     * complete with five entries.
     */
    fun start(isLastBufferRequest: Boolean = false) {
        // action ok reset debouncer
        delayHandler.removeCallbacksAndMessages(null)
        this.isLastBufferRequest = isLastBufferRequest
        if (isLastBufferRequest) {
            reset()
        }
        // first time set a new debouncer and initiate the first request
        if (!isWaitingForCmdResponse) {
            //clear result list
            resultMap.clear()
            // get next command
            currentCommand =  commandIterator.next()
            logger.debug(TAG, "ObjectTransfer -Start Collect Sample data proceesing list: $commandIterator" )
            logger.debug(TAG, "ObjectTransfer -Start Timeouthandler on: $currentCommand for ${TIMEOUT_MS /1000} secs")
            delayHandler.postDelayed({ startTimeout(this) },TIMEOUT_MS)
            // collect data
            callback.startCollect(currentCommand)
            isWaitingForCmdResponse = true
        }
    }
}
