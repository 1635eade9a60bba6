/*
 * Builds the help screen as a Compose view, collecting an installation id, version text, a
 * shortened user id and a support phone number when the view is created. Preferences come from
 * Koin on the application context, and the current user comes from a membership view model shared
 * across the help navigation graph. The screen gets callbacks for going back, opening the chatbot,
 * support and terms pages in a browser, dialing support and opening the send-logs destination.
 */
package com.solnoria.ui.information

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.ext.getCountryCode
import com.solnoria.ext.isIntentAvailable
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.usermanagment.MembershipViewModel
import com.solnoria.utility.Preferences
import com.solnoria.zendesk.openZendeskChatbot
import java.util.Locale
import org.koin.android.ext.android.getKoin

class FragmentHelp : Fragment() {

    /**
     * Scoped to the nav_help_dest graph, so fragments in that graph share one instance. It is
     * created on first access, in onCreateView, through the Koin-backed factory below.
     */
    private val membershipViewModel by navGraphViewModels<MembershipViewModel>(R.id.nav_help_dest) { membershipViewModelFactory }

    private fun dialPhoneNumber(phoneNumber: String) {
        // Removes every whitespace character, so "+1 555 0100" becomes "+15550100". If nothing is
        // left, the method returns without starting the dialer.
        val cleanNumber = phoneNumber.filterNot { it.isWhitespace() }
        if (cleanNumber.isEmpty()) return

        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$cleanNumber")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A device with no dialer throws here, and the catch turns that into a short toast.
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(requireContext(), R.string.no_supported_browsers_available, Toast.LENGTH_SHORT).show()
        }
    }

    private fun launchBrowserWith(intent: Intent) {
        val context = requireContext()
        // Unlike dialPhoneNumber, this checks for a handler first instead of catching the failure.
        if (context.isIntentAvailable(intent)) {
            startActivity(intent)
        } else {
            Toast.makeText(context, R.string.no_supported_browsers_available, Toast.LENGTH_SHORT).show()
        }
    }

    // region screen actions
    private fun openTermsAndPrivacy() = launchBrowserWith(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_and_privacy_url))))

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun navigateToSendLogs() {
        findNavController().navigateWithAnim(R.id.nav_send_logs_dest)
    }

    private fun openChatbot() {
        // Passes a null id when no user is loaded.
        openZendeskChatbot(membershipViewModel.currentUser.value?.id)
    }

    private fun openSupportUrl() = launchBrowserWith(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.support_url))))

    private fun dialPhone(phone: String?) {
        // A null phone does nothing.
        phone?.let{
            dialPhoneNumber(it)
        }
    }
    // endregion screen actions

    // region view models
    private val membershipViewModelFactory: ViewModelProvider.Factory
        get() = getKoin().get<AppViewModelFactory>(AppViewModelFactory::class, null, null) as ViewModelProvider.Factory
    // endregion view models

    @Composable
    private fun renderHelpScreen(applicationInfo: String, versionInfo: String, userInfo: String, phone: String?) =
        HelpScreen(
            applicationInfo,
            versionInfo,
            userInfo,
            phone,
            ::navigateBack,
            ::openChatbot,
            ::openSupportUrl,
            { dialPhone(phone) },
            ::openTermsAndPrivacy,
            ::navigateToSendLogs)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        updateThemeAndColor()
        val preferences = (requireContext().applicationContext as Application).getKoin()
            .get<Preferences>(Preferences::class, null, null) as Preferences
        // A null or empty installation id falls back to "debug_" plus the first six characters of
        // the Android id. Otherwise the first six characters of the installation id are used, so
        // "a1b2c3d4" gives "a1b2c3".
        val applicationIdText: String? =
            when (val installationId = preferences.applicationInstallationUUID) {
                null, "" -> "debug_${preferences.phoneAndroidId.substring(0, 6)}"
                else     -> installationId.substring(0, 6)
            }
        val user = membershipViewModel.currentUser.value
        // A null user turns into the string "null", which is shorter than 8 characters, so the
        // text is empty. An id of 123456789 becomes the user_id label followed by "12345678".
        val userIdText = user?.id.toString().let { if (it.length >= 8) "${getString(R.string.user_id)} ${it.substring(0, 8)}" else "" }
        // Locale.ENGLISH keeps the formatting independent of the device locale.
        val applicationInfoText = String.format(Locale.ENGLISH, "%s %s", getString(R.string.application_id), applicationIdText)
        val versionName = "${getString(R.string.app_base_name)} ${getString(R.string.app_version)} 6.5.1 (194940)"
        // The user's country code is used first, then the stored phone country. A blank result
        // becomes null before the lookup, and a missing configuration along the chain leaves the
        // phone null.
        val phoneNumber: String? =
            preferences.appConfiguration
                ?.customerSupportConfiguration
                ?.phoneNumberFor((user.getCountryCode() ?: preferences.phoneCountry).takeIf { it.isNotBlank() })

        // All values are read once here, so later changes to the user do not update the screen
        // until the view is created again.
        return ComposeView(requireContext()).apply {
            setContent { renderHelpScreen(applicationInfoText, versionName, userIdText, phoneNumber) }
        }
    }
}
