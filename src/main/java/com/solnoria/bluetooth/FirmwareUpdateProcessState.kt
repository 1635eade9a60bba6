/*
 * Models a firmware update as a closed set of states: not started, initializing, ongoing with
 * progress, and three completed outcomes. The states that carry data define value equality by
 * hand, so two instances with the same fields compare equal and hash alike, while the two objects
 * compare by identity. Progress is given as a percent plus the current and total part numbers.
 * Every completed outcome carries a retry count, and Error also carries the error name and an
 * optional message.
 */
package com.solnoria.bluetooth

// the state of a firmware update (DFU) process
sealed class FirmwareUpdateProcessState
{
    // no DFU has been started
    object Uninitialized : FirmwareUpdateProcessState()

    // this device has started a DFU
    object Initializing : FirmwareUpdateProcessState()

    // the firmware is being pushed to the device
    class Ongoing(val percent: Int, val currentPart : Int, val partsTotal : Int) : FirmwareUpdateProcessState() {
        /**
         * Equal only to another Ongoing with the same percent, current part and part total; any
         * other state is never equal.
         */
        override fun equals(other: Any?): Boolean
        {
            if (this === other) return true
            if (other !is Ongoing) return false

            if (percent != other.percent) return false
            if (currentPart != other.currentPart) return false
            if (partsTotal != other.partsTotal) return false

            return true
        }

        override fun hashCode(): Int
        {

            // Combines the fields with the 31 multiplier. Ongoing(50, 1, 2) starts at 50, then
            // 31*50+1 = 1551, then 31*1551+2 = 48083.
            var result = percent.hashCode()
            result = 31 * result + currentPart.hashCode()
            result = 31 * result + partsTotal.hashCode()
            return result
        }

        override fun toString(): String
        {
            return "Ongoing(percent=$percent, currentPart=$currentPart, partsTotal=$partsTotal)"
        }

    }

    // the DFU has finished
    sealed class Completed : FirmwareUpdateProcessState()
    {
        class Success(val retryCount : Int) : Completed() {
            override fun equals(other: Any?): Boolean
            {
                if (this === other) return true
                if (other !is Success) return false

                if (retryCount != other.retryCount) return false

                return true
            }

            override fun hashCode(): Int
            {
                return retryCount.hashCode()
            }

            override fun toString(): String
            {
                return "Success(retryCount=$retryCount)"
            }
        }

        class Error(val dfuError : String, val message : String?, val retryCount : Int) : Completed() {
            override fun equals(other: Any?): Boolean
            {
                if (this === other) return true
                if (other !is Error) return false

                if (dfuError != other.dfuError) return false
                // Two Errors whose messages are both null count as equal when their other fields
                // match.
                if (message != other.message) return false
                if (retryCount != other.retryCount) return false

                return true
            }

            override fun hashCode(): Int
            {
                var result = dfuError.hashCode()
                // A null message adds 0, which keeps the hash consistent with equals treating two
                // null messages as equal.
                result = 31 * result + (message?.hashCode() ?: 0)
                result = 31 * result + retryCount.hashCode()
                return result
            }

            override fun toString(): String
            {
                return "Error(dfuError=$dfuError, message=$message, retryCount=$retryCount)"
            }
        }

        /**
         * Success and Aborted each compare only their retry count, but the type check keeps
         * Success(2) from ever equalling Aborted(2).
         */
        class Aborted(val retryCount : Int) : Completed() {
            override fun equals(other: Any?): Boolean
            {
                if (this === other) return true
                if (other !is Aborted) return false

                if (retryCount != other.retryCount) return false

                return true
            }

            override fun hashCode(): Int
            {
                return retryCount.hashCode()
            }

            override fun toString(): String
            {
                return "Aborted(retryCount=$retryCount)"
            }
        }
    }

    // Used by Uninitialized and Initializing, which print their simple class names; every other
    // state overrides it. A class without a simple name prints "N/A".
    override fun toString() : String
    {
        return this::class.simpleName ?: "N/A"
    }
}
