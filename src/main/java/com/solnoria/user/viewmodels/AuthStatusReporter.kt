package com.solnoria.user.viewmodels

import androidx.lifecycle.LiveData

/**
 * An object capable of reporting the status of login/registration.
 * <br></br>
 * Any view model looking to provide this info to its lifecycle observers must conform to this
 * interface and provide the information into [currentAuthProcessStatus].
 */
interface AuthStatusReporter {
    /**
     * A [LiveData] object to be observed that provides information on the status of the current
     * log in / registration process.
     *
     * @see AuthProcessStatus
     */
    val currentAuthProcessStatus: LiveData<AuthProcessStatus>

    /**
     * Will remove any information in regards to the current log in / registration process.
     *
     * After calling this method, the [currentAuthProcessStatus] will have unintialized value,
     * which will cause observers of [currentAuthProcessStatus] to know that there
     * is no process to report on.
     */
    fun resetAuthProcessProgress()
}
