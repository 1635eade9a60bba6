/*
 * Builds AndroidX AlertDialogs for errors, loading messages, information and single-line text
 * entry, each from an inflated layout or a built view. The error, loading and info dialogs set
 * setCancelable(false), so only their buttons or code close them. Button actions are wrapped in
 * OnDialogSingleClickListener. The Int overload resolves a string resource and hands off to the
 * String version. The error dialog can also show a short user identifier and a button that asks
 * LoggerManager, looked up through Koin, to send the log file.
 */
package com.solnoria.ui

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.solnoria.LoggerManager
import com.solnoria.R
import com.solnoria.databinding.ErrorDialogBinding
import com.solnoria.databinding.InfoDialogBinding
import com.solnoria.databinding.LoadingDialogBinding
import com.solnoria.ext.hideKeyboard
import com.solnoria.ext.showKeyboard
import com.solnoria.utility.OnDialogSingleClickListener
import com.solnoria.utility.Preferences
import java.util.Locale
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin

// Reusable alert dialog helpers that return configured dialogs or dialog builders
// backed by inflated layouts.
object AlertUtils {
    /**
     * Resolves the resource to text and delegates to the String overload; maxLines is not passed,
     * so the message keeps the default cap of 5 lines.
     */
    fun createErrorAlertDialog(
        context: Context,
        message: Int = R.string.unknown_error_contact_support,
        shouldShowOkButton: Boolean = true,
        shouldShowNegativeButton: Boolean = false,
        shouldShowSendLogButton: Boolean = false,
        okAction: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
        negativeAction: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
    ) = createErrorAlertDialog(
        context = context,
        message = context.getString(message),
        shouldShowOkButton = shouldShowOkButton,
        shouldShowNegativeButton = shouldShowNegativeButton,
        shouldShowSendLogButton = shouldShowSendLogButton,
        okAction = okAction,
        negativeAction = negativeAction
    )

    /**
     * Shows a resource message in the loading layout with no buttons and with cancel turned off,
     * so the caller must dismiss it in code; themeId lets a caller swap the default overlay style.
     */
    fun createAlertDialog(
        context: Context,
        @StringRes message: Int,
        themeId: Int = R.style.alertDialogOverlay
    ): AlertDialog {
        val binding = LoadingDialogBinding.inflate(LayoutInflater.from(context))
        binding.tvLoadingIndicatorText.text = context.getString(message)

        return AlertDialog.Builder(context, themeId)
            .apply {
                setView(binding.root)
                setCancelable(false)
            }
            .create()
    }

    /**
     * Each default action only dismisses the dialog. A button is added only when its flag is true,
     * so with both flags false the user has no button that closes the dialog.
     */
    fun createErrorAlertDialog(
        context: Context,
        message: String,
        shouldShowOkButton: Boolean=true,
        shouldShowNegativeButton: Boolean=false,
        shouldShowSendLogButton: Boolean = false,
        okAction: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
        negativeAction: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
        maxLines : Int? = 5
    ): AlertDialog {
        val binding = ErrorDialogBinding.inflate(LayoutInflater.from(context))
        binding.tvErrorDialogMessage.text = message
        // A null maxLines leaves the layout's own line limit in place.
        maxLines?.let { binding.tvErrorDialogMessage.maxLines = it }
        if (shouldShowSendLogButton) {
            // Preferences is resolved through Koin from the Application, so here the application
            // context must be an Application.
            val preferences: Preferences = (context.applicationContext as Application).get()
            // Uses the first 6 characters of the installation UUID; a null or empty UUID falls
            // back to the Android ID, e.g. UUID "" and ID "a1b2c3d4" give "a1b2c3".
            val userIdentifier = preferences.applicationInstallationUUID
                ?.takeIf { it.isNotEmpty() }
                ?.substring(0, 6)
                ?: preferences.phoneAndroidId.substring(0, 6)
            // Locale.ENGLISH keeps the formatting independent of the device locale; the result is
            // the localized label, a space and the identifier.
            binding.textViewUserIdentifier.text = String.format(
                Locale.ENGLISH,
                TEMPLATE_USER_IDENTIFIER,
                context.getString(R.string.user_identifier),
                userIdentifier
            )

            val buttonSendLogfile = binding.buttonSendLogfile
            buttonSendLogfile.setOnClickListener {
                // The button is disabled, relabelled and dimmed before the send, so each dialog
                // accepts one send tap and the user sees at once that it was taken.
                buttonSendLogfile.isEnabled = false
                buttonSendLogfile.text = context.getString(R.string.thank_you)
                buttonSendLogfile.alpha = ButtonAlpha.DIMMED_ALPHA

                // If the application context is not an Application, the chain yields null and no
                // log is sent, though the button still shows the thank-you state.
                val application = context.applicationContext as? Application
                val loggerManager = application
                    ?.getKoin()
                    ?.get<LoggerManager>()
                loggerManager?.sendLogFileManually()
            }
            binding.errorDialogSendlog.visibility = View.VISIBLE
        }

        return AlertDialog.Builder(context, R.style.alertDialogOverlay)
            .apply {
                setView(binding.root)
                setCancelable(false)
                if (shouldShowOkButton){
                    setPositiveButton(android.R.string.ok, OnDialogSingleClickListener(okAction))
                }
                if (shouldShowNegativeButton){
                    setNegativeButton(android.R.string.cancel, OnDialogSingleClickListener(negativeAction))
                }
            }
            .create()
    }

    fun createInfoAlertDialog(
        context: Context,
        message: String,
        shouldShowPositiveButton: Boolean = true,
        shouldShowNegativeButton: Boolean = false,
        @StringRes positiveButtonText: Int = android.R.string.ok,
        @StringRes negativeButtonText: Int = R.string.no,
        title: String? = null,
        okAction: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
        negativeAction: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
    ): AlertDialog = createInfoAlertDialogBuilder(
        context = context,
        message = message,
        shouldShowPositiveButton = shouldShowPositiveButton,
        shouldShowNegativeButton = shouldShowNegativeButton,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        title = title,
        okAction = okAction,
        negativeAction = negativeAction
    ).create()

    /**
     * Returns the unbuilt builder so callers can add settings before create(). The title is set
     * only when non-null. The negative button defaults to the app's "no" string rather than
     * Cancel.
     */
    fun createInfoAlertDialogBuilder(
        context: Context,
        message: String,
        shouldShowPositiveButton: Boolean = true,
        shouldShowNegativeButton: Boolean = false,
        @StringRes positiveButtonText: Int = android.R.string.ok,
        @StringRes negativeButtonText: Int = R.string.no,
        title: String? = null,
        okAction: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
        negativeAction: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
    ): AlertDialog.Builder {
        val binding = InfoDialogBinding.inflate(LayoutInflater.from(context))
        binding.tvInfoDialogMessage.text = message

        val builder = AlertDialog.Builder(context, R.style.alertDialogOverlay)
            .apply {
                setView(binding.root)
                setCancelable(false)
                if (shouldShowPositiveButton) {
                    setPositiveButton(positiveButtonText, OnDialogSingleClickListener(okAction))
                }
                if (title != null) {
                    setTitle(title)
                }
                if (shouldShowNegativeButton) {
                    setNegativeButton(
                        negativeButtonText,
                        OnDialogSingleClickListener(negativeAction)
                    )
                }
            }
        return builder
    }

    /**
     * Wraps a single EditText in a FrameLayout. Unlike the other dialogs here, it never calls
     * setCancelable, so the builder's default applies and back press can close it.
     */
    fun createStringInputDialog(
        context: Context,
        @StringRes message: Int,
        defaultEtInput: String,
        maxInputLength: Int,
        inputSubmittedCallback: (String) -> Unit
    ): AlertDialog {
        val editText = EditText(context).apply {
            setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS)
            setSingleLine()
            setText(defaultEtInput)
            // Places the cursor after the default text, so typing appends to it.
            setSelection(length())
            showSoftInputOnFocus = true
            // The filter is installed after setText, so it limits later edits. Typed or pasted
            // text past maxInputLength is cut off.
            filters = arrayOf(InputFilter.LengthFilter(maxInputLength))
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = resources.getDimensionPixelSize(R.dimen.margin_medium)
                marginEnd = resources.getDimensionPixelSize(R.dimen.margin_medium)
            }
        }

        // The margins set above only take effect because the field sits in a FrameLayout that
        // reads those FrameLayout params.
        val dialogView = FrameLayout(context).apply {
            addView(editText)
        }

        // OK reads editText when it is clicked, so the callback gets the user's edits. AlertDialog
        // then closes the dialog itself. Cancel calls cancel(), which also ends in dismissal.
        val stringInputDialog = AlertDialog.Builder(context, R.style.alertDialogOverlay)
                .setTitle(message)
                .setPositiveButton(
                    context.getString(R.string.ok),
                    DialogInterface.OnClickListener { _, _ -> inputSubmittedCallback(editText.text.toString()) }
                )
                .setNegativeButton(
                    context.getString(R.string.cancel),
                    DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() }
                )
                .setView(dialogView)
                .create()

        stringInputDialog.setOnShowListener {
            Handler(Looper.getMainLooper()).postDelayed(
                { editText.showKeyboard() }, 200)// show the keyboard shortly after the dialog appears
        }
        // Runs on every close path, whether OK, Cancel or back press, so the keyboard is hidden
        // however the dialog ends.
        stringInputDialog.setOnDismissListener {
            Handler(Looper.getMainLooper()).postDelayed(
                { editText.hideKeyboard() }, 200)// hide the keyboard shortly after the dialog closes
        }

        return stringInputDialog
    }

    /**
     * Two placeholders: the localized label, then the identifier, joined by one space.
     */
    private const val TEMPLATE_USER_IDENTIFIER = "%s %s"
}
