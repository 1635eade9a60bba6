package com.solnoria.ui.information

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.LoggerManager
import com.solnoria.R
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.usermanagment.MembershipViewModel
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

/**
 * Hosts the send-logs screen: shows install, user and version IDs and lets the user toggle
 * automatic sending or send a log now.
 */
class FragmentSendLogs : Fragment() {
    private val loggerManager by inject<LoggerManager>()
    /**
     * Scoped to the nav_help_dest graph, so it shares one MembershipViewModel with other
     * destinations in that graph.
     */
    private val membershipViewModel: MembershipViewModel by navGraphViewModels(R.id.nav_help_dest) { get<AppViewModelFactory>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        updateThemeAndColor(this)
        val koin = (requireContext().applicationContext as Application).getKoin()
        val preferences = koin.get<Preferences>()
        // Only the first six characters are shown; with no installation UUID stored, the Android
        // ID is used with a "debug_" prefix.
        val applicationId = if (preferences.applicationInstallationUUID.isNullOrEmpty()) {
            "debug_${preferences.phoneAndroidId.substring(0, 6)}"
        } else {
            preferences.applicationInstallationUUID?.substring(0, 6)
        }

        // Read once when the view is created; later user changes don't update this screen.
        val user = membershipViewModel.currentUser.value
        // Shows the first eight characters, or null when the ID is shorter than eight.
        val userId = user?.id?.toString()?.takeIf { it.length >= 8 }?.substring(0, 8)
        val appVersion = "${getString(R.string.app_version)} 6.5.1 (194940)"
        return ComposeView(requireContext()).apply {
            setContent {
                // Automatic-sending state at composition time, used as the toggle's starting
                // value.
                val initialValue = loggerManager.shouldSendLogsAutomatically()
                SendLogsScreen(
                    applicationId ?: "",
                    appVersion,
                    userId,
                    initialValue,
                    { newState ->
                        loggerManager.prepareAutomaticLogging(loggerManager.shouldSendLogsAutomatically().not())
                        // Flip the automatic setting, then send right away if it is now on and a log should be sent
                        if(loggerManager.shouldSendLogsAutomatically() && loggerManager.shouldSendLog()){
                            loggerManager.sendLogFileManually()
                        }
                    },
                    { this@FragmentSendLogs.findNavController().navigateUp() },
                    {
                        // Explicit send request, regardless of the automatic setting.
                        loggerManager.sendLogFileManually()
                    }
                )
            }
        }
    }
}
