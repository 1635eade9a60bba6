/*
 * Shows a screen that asks the user to log in or join, and closes it once login succeeds.
 * onViewCreated binds the layout and gives each button a single-click handler that calls the
 * activity-shared MainViewModel or pops the back stack. It then observes auth status and login
 * state for the view's lifetime, which shows or dismisses one shared please-wait dialog and
 * reports errors. Screen-view and orientation tracking from Tracker start last.
 */
package com.solnoria.ui.usermanagment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.databinding.FragmentSignUpToAccessBinding
import com.solnoria.ext.ctx
import com.solnoria.logging.Logger
import com.solnoria.ui.AlertUtils
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.MainViewModel
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.user.viewmodels.AuthProcessStatus
import com.solnoria.utility.setOnSingleClickListener
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Used for the warning logged when no app can open the terms link.
 */
private val TAG = "SolnoriaApp" + FragmentSignUpToAccess::class.java.simpleName

class FragmentSignUpToAccess : Fragment(R.layout.fragment_sign_up_to_access), ScreenViewTracker by Tracker {

    /**
     * Scoped to the activity, so this screen sees the same login state as other screens in that
     * activity; Koin supplies the factory.
     */
    private val mainViewModel: MainViewModel by activityViewModels { get<AppViewModelFactory>() }
    private val logger: Logger by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSignUpToAccessBinding.bind(view)
        with(binding) {
            setupLoginNowButton(btnSignUpToAccessLoginNow)
            setupJoinButton(btnSignUpToAccessJoinClubSolnoria)
            setupCloseButton(btnSignUpToAccessClose)
            setupTermsAndConditionsAndPrivacyPolicyButton(tvSignUpToAccessTermsAndPrivacy)
        }
        setupAuthFlowObservation()
        startScreenViewObserver(FragmentSignUpToAccess::class.java.simpleName, this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }

    private fun setupCloseButton(button: Button) {
        button.setOnSingleClickListener {
            findNavController().popBackStack()
        }
    }

    private fun setupJoinButton(button: Button) {
        button.setOnSingleClickListener {
            // The extra true argument is the only difference from the login-now button; both casts
            // need the host to be an AppCompatActivity.
            mainViewModel.login(requireActivity() as AppCompatActivity, true)
        }
    }

    private fun setupLoginNowButton(button: Button) {
        button.setOnSingleClickListener {
            mainViewModel.login(requireActivity() as AppCompatActivity)
        }
    }

    private fun setupAuthFlowObservation() {
        // Lazy, so the dialog is built on first use; both observers below share it, so a
        // successful login dismisses the same dialog that Processing showed.
        val pleaseWaitDialog by lazy { AlertUtils.createAlertDialog(ctx, R.string.please_wait) }
        mainViewModel.currentAuthProcessStatus.observe(viewLifecycleOwner) { event ->
            when (event) {
                AuthProcessStatus.Processing -> {
                    pleaseWaitDialog.show()
                }
                is AuthProcessStatus.Error -> {
                    pleaseWaitDialog.dismiss()
                    // An error with no message closes the dialog without showing an alert.
                    event.messageOrNull?.let {
                        AlertUtils.createErrorAlertDialog(ctx, it).show()
                    }
                }
                AuthProcessStatus.Uninitialized -> {
                }
            }
        }
        mainViewModel.loginState.asLiveData()
            .observe(viewLifecycleOwner) { event ->
                event ?: return@observe
                when (event) {
                    true -> {
                        pleaseWaitDialog.dismiss()
                        findNavController().popBackStack()
                    }
                    false -> {
                    }
                }
            }
    }

    private fun setupTermsAndConditionsAndPrivacyPolicyButton(textView: TextView) {
        val targetUrl = getString(R.string.terms_and_privacy_url)
        val privacyUrlSpan = URLSpan(targetUrl)
        val termsAndPrivacyText = getString(R.string.terms_and_privacy)
        val sb = SpannableStringBuilder()
        // The builder is empty, so the span starts at 0 and covers the whole text, e.g. a
        // 30-character string gets span [0, 30).
        val sTermsAndPrivacyStart = sb.length
        sb.append(termsAndPrivacyText)
        sb.setSpan(privacyUrlSpan, sTermsAndPrivacyStart, sb.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = SpannedString(sb)

        // This check runs on every touch event that reaches the text, not only taps.
        textView.movementMethod = object : LinkMovementMethod() {
            override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
                // A null widget or buffer consumes the event without acting on it.
                val widgetContext = widget?.context ?: return true
                val widgetBuffer = buffer ?: return true
                val links = widgetBuffer.getSpans(0, widgetBuffer.length, URLSpan::class.java)
                if (links.isEmpty()) {
                    return true
                }
                // Every URLSpan must resolve to an activity; if any does not, the touch is
                // consumed and logged, so the link is never followed.
                val intent = links.all {
                    val webPage = Uri.parse(it.url)
                    val intent = Intent(Intent.ACTION_VIEW, webPage)
                    intent.resolveActivity(widgetContext.packageManager) != null
                }
                return if (!intent) {
                    logger.warning(TAG, "User does not have any browser available to open the URL")
                    true
                } else {
                    super.onTouchEvent(widget, buffer, event)
                }
            }
        }
    }
}
