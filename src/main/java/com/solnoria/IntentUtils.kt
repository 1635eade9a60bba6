package com.solnoria

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import androidx.navigation.NavGraph as NavGraphBase

/**
 * Holds the activity class used for launch intents.
 */
class IntentUtils(
        private val context: Context,
        val activityLaunchIntentClass: Class<Activity>,
) {
    /**
     * Null until assigned by the caller.
     */
    var activityLaunchNavigationGraph: NavGraphBase? = null
    /**
     * Built once from the context and class given at construction.
     */
    val activityLaunchNotificationComponentName = ComponentName(context, activityLaunchIntentClass)
}
