/*
 * Process-wide holder for an ApplicationIdProvider; init must run first, or getApplicationId
 * throws because the lateinit is unset.
 */
package com.solnoria.utility

object ApplicationIdProviderSingleton {
    private lateinit var applicationIdProvider: ApplicationIdProvider

    fun getApplicationId(): String {
        return applicationIdProvider.getApplicationId()
    }

    fun init(applicationIdProvider: ApplicationIdProvider) {
        this.applicationIdProvider = applicationIdProvider
    }
}
