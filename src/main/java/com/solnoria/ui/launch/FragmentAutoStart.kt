/*
 * Shows an onboarding screen that sends the user to the device's auto-start settings and then
 * moves on to the notification-permission step. The continue button starts disabled. Tapping
 * either the settings button or the skip button enables it. The settings button opens the
 * auto-start screen through AutoStartPermissionHelper only when the helper reports one is
 * available. A help button opens a web page in the user's language when some app can handle the
 * view intent, and is hidden otherwise. If the coordinator says this step should not be shown,
 * onStart forwards the user at once.
 */
package com.solnoria.ui.launch

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.judemanutd.autostarter.AutoStartPermissionHelper
import com.solnoria.R
import com.solnoria.databinding.FragmentAutoStartBinding
import com.solnoria.ext.ctx
import com.solnoria.ext.isIntentAvailable
import com.solnoria.logging.Logger
import com.solnoria.utility.setOnSingleClickListener
import org.koin.android.ext.android.inject
import java.util.Locale

class FragmentAutoStart :  Fragment(R.layout.fragment_auto_start) {

    private val logger : Logger by inject()
    private val coordinator : OnboardingCoordinator by inject()
    /**
     * Only these language codes get their own help page; any other locale falls back to "en".
     */
    private val validLanguageCodes by lazy { arrayOf("en", "da") }

    private var _binding : FragmentAutoStartBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding  = FragmentAutoStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Continue button
        val btnContinue = binding.btnContinue
        btnContinue.disable()
        btnContinue.setOnSingleClickListener {
            val action = FragmentAutoStartDirections.navigateToNotificationsPermissionDest()
            findNavController().navigate(action)
        }

        // Go to settings button
        val btnSettings = binding.btnGoToSettings
        // The continue button is enabled on every tap, whether or not the helper finds an
        // auto-start screen to open.
        btnSettings.setOnClickListener {

            // Blindly enabling the continue button after autostart permission button has been clicked
            btnContinue.enable()

            val instance = AutoStartPermissionHelper.getInstance()
            if (instance.isAutoStartPermissionAvailable(ctx)) {
                val opened = AutoStartPermissionHelper.getInstance()
                    .getAutoStartPermission(ctx)
                logger.information(TAG, "Auto start permission IS available. Settings opened=$opened" )
            }
        }

        // More help from the internet button
        val btnMoreHelp = binding.btnMoreHelp
        val language = getLanguageCode()
        // The language code fills the %s in the template, so a Danish device gets the "da" page.
        val url = String.format(AUTO_START_HELP_URL, language)
        val dataUri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, dataUri)
        // Without an app that can view the link, the button is hidden rather than left to fail on
        // tap.
        if (ctx.isIntentAvailable(intent)) {
            btnMoreHelp.visibility = View.VISIBLE
            btnMoreHelp.setOnClickListener {
                startActivity(intent)
            }
        } else {
            btnMoreHelp.visibility = View.GONE
        }

        // Skip button
        val btnSkip = binding.btnSkip
        btnSkip.setOnClickListener {
            btnSkip.disable()
            btnContinue.enable()
        }
    }

    override fun onStart() {
        // Checked on every start, so when the coordinator turns this step off the user is
        // forwarded before interacting.
        if(!coordinator.showFragmentAutoStart) {
            val action = FragmentAutoStartDirections.navigateToNotificationsPermissionDest()
            findNavController().navigate(action)
        }
        super.onStart()
    }

    private fun Button.enable() {
        isEnabled = true
        alpha = 1f
    }

    private fun Button.disable() {
        isEnabled = false
        // Dimmed to 40% opacity so the disabled state is visible; enable restores full opacity.
        alpha = 0.4f
    }

    private fun getLanguageCode() : String {
        val localeStr = Locale.getDefault().toString()
        // Takes the first two characters of the default locale string, so "da_DK" gives "da",
        // while "fr_FR" gives "fr", which then falls back to "en".
        val language = localeStr.substring(0, 2).lowercase(Locale.ROOT)

        return when (language) {
            in validLanguageCodes -> language
            else -> "en"
        }
    }

    companion object {
        private const val AUTO_START_HELP_URL =
            "https://support.vendor.example/%s/support/solutions/articles/44002050212-xiaomi-setup"
    }
}

/**
 * File-level log tag; evaluates to "SolnoriaAppFragmentAutoStart".
 */
private const val TAG = "SolnoriaApp" + "FragmentAutoStart"
