package com.solnoria.start

import android.os.Looper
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
 * which it keeps for the whole process with the App's subscriptions), so each App starts afresh. On a device Retrofit
 * hands a call's callback to the main thread (it tells Android by the VM's name, once): so it does here.
 */
class RobolectricHost : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
        @Suppress("DEPRECATION")
        RuntimeEnvironment.application?.let { Braze.wipeData(it) }
        Braze::class.java.getDeclaredField("staticExternalIEventMessenger").apply { isAccessible = true }.set(null, null)
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11")
        // Its main-thread executor wants the main looper, which Robolectric prepares just after this when no test has.
        if (Looper.myLooper() == null) Looper.prepareMainLooper()
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
    }
}
