/*
 * Supplies the application id string that ApplicationIdProviderSingleton hands out.
 */
package com.solnoria.utility

interface ApplicationIdProvider {
    fun getApplicationId(): String
}
