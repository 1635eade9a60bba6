/*
 * Implements every TestManager method with an empty body, so subclasses override only what they
 * need.
 */
package com.solnoria.host_test

import android.content.Context
import android.net.Uri

open class TestManagerStub : TestManager {
    override fun setTestMode(test: Boolean, testServerName: String?) {
    }

    override fun registerBroadcastReceiver(context: Context) {
    }

    override fun performTestTrip(data: Uri) {

    }
}
