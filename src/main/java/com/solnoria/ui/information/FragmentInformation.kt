/*
 * Builds the information screen: onViewCreated binds the already inflated layout and hands each
 * control to its own setup method. The manual, support and privacy-policy buttons each open a
 * fixed URL from string resources through launchBrowserWith. Two text views show a shortened user
 * identifier and the app version built from Koin-provided values. A switch stores the automatic
 * log-sending preference in Preferences, and a button starts a one-time manual log send through
 * LogIntentService.
 */
package com.solnoria.ui.information

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.LogIntentService
import com.solnoria.LoggerManager
import com.solnoria.Named
import com.solnoria.R
import com.solnoria.databinding.FragmentInformationBinding
import com.solnoria.databinding.ToolbarBinding
import com.solnoria.ext.ctx
import com.solnoria.ext.isIntentAvailable
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import com.solnoria.utility.setNavigationOnSingleClickListener
import com.solnoria.utility.setOnSingleClickListener
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import java.util.Locale

class FragmentInformation : Fragment(R.layout.fragment_information) {

    private val loggerManager: LoggerManager by inject()
    private val logger: Logger by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout is already inflated by the Fragment constructor, so the view is only bound
        // here, and the binding stays local rather than being kept as a field.
        val binding = FragmentInformationBinding.bind(view)
        setupToolbar(binding.toolbar)
        setupManualButton(binding.buttonManual)
        setupSupportButton(binding.buttonSupport)
        setupPrivacyPolicyButton(binding.buttonPrivacyPolicy)
        setupUserIdTextView(binding.textViewUserIdentifier)
        setupAppVersionTextView(binding.textViewAppVersion)
        setupSendLogFileAutomaticallySwitch(binding.switchSendLogfileAutomatically)
        setupSendLogFileManuallyButton(binding.buttonSendLogfile)
    }

    private fun setupSendLogFileManuallyButton(button: Button) {
        button.setOnSingleClickListener {
            // After one tap the button is disabled, dimmed and relabelled, so a manual send can't
            // be started again until the view is recreated.
            button.isEnabled = false
            button.text = getString(R.string.thank_you)
            button.alpha = 0.4f
            LogIntentService.startSendLogManually(ctx)
        }
    }

    private fun setupSendLogFileAutomaticallySwitch(switchCompat: SwitchCompat) {
        val preferences = (requireContext().applicationContext as Application).get<Preferences>()
        switchCompat.isChecked = preferences.sendLogFilesAutomatically

        // Each toggle resolves Preferences again and saves the new state right away, with no
        // separate save step.
        switchCompat.setOnCheckedChangeListener { _, isChecked ->
            val preferences = (requireContext().applicationContext as Application).get<Preferences>()
            preferences.sendLogFilesAutomatically = isChecked
            // Turning the switch on also starts a send at once when loggerManager reports logs are
            // due, while turning it off only stores false.
            if (isChecked && loggerManager.shouldSendLog()) {
                LogIntentService.startSendLog(ctx)
            }
        }
    }

    private fun setupAppVersionTextView(textView: TextView) {
        val appName = getString(R.string.app_name)
        val appVersionName = getString(R.string.app_version)
        val appVersion = get<String>(named(Named.APP_VERSION.name))
        val versionCode = get<String>(named(Named.VERSION_CODE.name))

        // Uses the default locale, unlike the user-identifier label; for example "AppName Version
        // 1.2.3 (45)" from the four values in order.
        textView.text = String.format("%s %s %s (%s)", appName, appVersionName, appVersion, versionCode)
    }

    private fun setupUserIdTextView(textView: TextView) {
        // Falls back to a prefixed Android id when no installation UUID is stored
        val appiUserIdentifier = (requireContext().applicationContext as Application).get<Preferences>().let {
            when {
                // Shows only the first six characters, so a stored UUID like "a1b2c3d4-..."
                // becomes "a1b2c3", and the fallback becomes "debug_" plus six characters of the
                // Android id.
                it.applicationInstallationUUID.isNullOrEmpty().not() -> it.applicationInstallationUUID?.substring(0, 6)
                else -> "debug_" + it.phoneAndroidId.substring(0, 6)
            }
        }

        textView.text = String.format(
            Locale.ENGLISH, "%s %s",
            getString(R.string.user_identifier),
            appiUserIdentifier
        )
    }

    private fun setupPrivacyPolicyButton(button: Button) {
        // The intent is built once during setup and reused for every click.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)))

        button.setOnSingleClickListener {
            launchBrowserWith(browserIntent)
        }
    }

    private fun setupSupportButton(button: Button) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.support_url)))

        button.setOnSingleClickListener {
            launchBrowserWith(browserIntent)
        }
    }

    private fun setupManualButton(button: Button) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.manual_url)))

        button.setOnSingleClickListener {
            launchBrowserWith(browserIntent)
        }
    }

    private fun setupToolbar(toolbarBinding: ToolbarBinding) {
        toolbarBinding.toolbar.title = getString(R.string.information)

        toolbarBinding.root.let {
            it.navigationIcon = AppCompatResources.getDrawable(ctx, R.drawable.ic_baseline_arrow_back_24)
            it.setNavigationOnSingleClickListener {
                // The back arrow pops the navigation back stack rather than finishing the
                // activity.
                findNavController().popBackStack()
            }
        }

        (requireActivity() as? AppCompatActivity)?.setSupportActionBar(null)
    }

    private fun launchBrowserWith(intent: Intent) {
        // startActivity is reached only when ctx.isIntentAvailable accepts the intent; otherwise
        // the click just logs a warning.
        if (ctx.isIntentAvailable(intent)) {
            startActivity(intent)
        } else {
            logger.warning(TAG, "User does not have a browser installed - not handling intent")
        }
    }
}
