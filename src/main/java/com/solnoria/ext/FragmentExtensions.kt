/*
 * Fragment helpers that build dialogs, open the Koin service scope, launch browser intents and ask
 * the host activity to refresh its theme. Most of them go through ctx, so they need the fragment
 * to be attached.
 */
package com.solnoria.ext

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.solnoria.R
import com.solnoria.Scopes
import com.solnoria.ui.AlertUtils
import com.solnoria.ui.main.TopLevelMenuOwner
import androidx.appcompat.app.AlertDialog
import org.koin.core.qualifier.StringQualifier
import org.koin.java.KoinJavaComponent.getKoin

/**
 * The title and message are string resource ids resolved through the context. The positive button
 * dismisses the dialog first and then runs positiveBehaviour, if given.
 */
fun Fragment.createAlertDialog(
    title: Int,
    message: Int,
    withCancelButton: Boolean,
    positiveStringRes: Int = android.R.string.ok,
    positiveBehaviour: (() -> Unit)? = null
): AlertDialog {
    // requireContext throws IllegalStateException when the fragment is not attached, so the dialog
    // can only be built while it is attached.
    val ctx = ctx
    return AlertUtils
        .createInfoAlertDialogBuilder(
            ctx,
            ctx.getString(message),
            positiveButtonText = positiveStringRes,
            title = ctx.getString(title),
            okAction = { di, _: Int ->
                di.dismiss()
                positiveBehaviour?.invoke()
            }
        )
        .also {
            // Only this branch makes the dialog cancelable and adds a cancel button that just
            // dismisses. Otherwise cancelability stays as the builder left it.
            if (withCancelButton) {
                it.setCancelable(true)
                it.setNegativeButton(android.R.string.cancel) { di, _ -> di.dismiss() }
            }
        }
        .create()
}

/**
 * Koin's getOrCreateScope returns the open scope with this id if one exists, so repeated reads
 * share one SERVICE scope.
 */
val Fragment.serviceScope get() = getKoin().getOrCreateScope(Scopes.SERVICE.id, StringQualifier("SERVICE"))

val Fragment.ctx
    get() = requireContext()

fun Fragment.launchBrowserWith(intent: Intent) {
    // Starting an intent that no activity resolves would throw, so that case shows a short toast
    // instead.
    if (ctx.isIntentAvailable(intent)) {
        startActivity(intent)
    } else {
        Toast.makeText(
            ctx,
            R.string.no_supported_browsers_available,
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Does nothing when the host activity is not a TopLevelMenuOwner.
 */
fun Fragment.updateThemeAndColor() {
    (requireActivity() as? TopLevelMenuOwner)?.updateThemeAndColor()
}
