package com.solnoria.utility

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Intents into the Play Store */
object GooglePlayUtil {

    /** Opens this app's page in the Play Store, where an update is offered */
    fun createIntentForGooglePlayUpdatePage(context: Context): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
