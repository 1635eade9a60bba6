package com.solnoria.start

import android.provider.Settings
import androidx.work.impl.WorkManagerImpl
import com.braze.Braze
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's part before each test's application is created. A device has an ANDROID_ID (Robolectric
 * gives none, and the logger module reads it), and Robolectric keeps static state from the previous
 * test: the Koin, WorkManager and Braze SDK instance that its App started are let go (with the SDK's event messenger,
 * which it keeps for the whole process with the App's subscriptions), so each App starts afresh.
 */
class RobolectricHost : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
        @Suppress("DEPRECATION")
        RuntimeEnvironment.application?.let { Braze.wipeData(it) }
        Braze::class.java.getDeclaredField("staticExternalIEventMessenger").apply { isAccessible = true }.set(null, null)
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11")
    }
}
