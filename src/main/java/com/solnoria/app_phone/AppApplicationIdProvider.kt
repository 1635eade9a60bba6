/*
 * Reports a fixed application ID string, the same on every call.
 */
package com.solnoria.app_phone

import com.solnoria.utility.ApplicationIdProvider

class AppApplicationIdProvider : ApplicationIdProvider {
    override fun getApplicationId(): String = "my.acmeconnect"
}
