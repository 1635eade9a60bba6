package com.solnoria.start

import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.work.impl.WorkManagerImpl
import com.braze.Braze
import com.solnoria.stubs.signin.GoogleAccountStandIn
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * The host's part before each test's application is created. A device has an ANDROID_ID (Robolectric
 * gives none, and the logger module reads it), and Robolectric keeps static state from the previous
 * test: the Koin, WorkManager and Braze SDK instance that its App started are let go (with the SDK's event messenger,
 * which it keeps for the whole process with the App's subscriptions), so each App starts afresh. On a device Retrofit
 * hands a call's callback to the main thread (it tells Android by the VM's name, once): so it does here. The phone has no
 * Google account until a test adds one.
 */
class RobolectricHost : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        GoogleAccountStandIn.reset()
        WorkManagerImpl.setDelegate(null)
        @Suppress("DEPRECATION")
        RuntimeEnvironment.application?.let { Braze.wipeData(it) }
        Braze::class.java.getDeclaredField("staticExternalIEventMessenger").apply { isAccessible = true }.set(null, null)
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11")
        // Its main-thread executor wants the main looper, which Robolectric prepares just after this when no test has.
        if (Looper.myLooper() == null) Looper.prepareMainLooper()
        // Compose's main-thread dispatcher lives as long as the process: a dispatch it had posted when the previous test
        // ended went with Robolectric's reset of the looper, and while it counts one as pending it posts no other (so
        // nothing recomposed after a tap). Its tasks left over run at its next dispatch, as they would on a device.
        val ui = AndroidUiDispatcher::class.java
        (ui.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>).takeIf { it.isInitialized() }?.let {
            val main = (it.value as CoroutineContext)[ContinuationInterceptor]
            for (pending in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) ui.getDeclaredField(pending).apply { isAccessible = true }.set(main, false)
        }
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
    }
}
