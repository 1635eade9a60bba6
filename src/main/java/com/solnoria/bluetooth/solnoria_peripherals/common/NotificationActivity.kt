/*
 * A pass-through activity: when it is the root of its task, it starts the activity class supplied
 * by the injected IntentUtils, and either way it finishes itself at once.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

import android.content.Intent
import android.os.Bundle
import com.solnoria.IntentUtils
import org.koin.android.ext.android.inject
import androidx.appcompat.app.AppCompatActivity

class NotificationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentUtils: IntentUtils by inject()

        if (isTaskRoot) startActivity(Intent(this, intentUtils.activityLaunchIntentClass))
        finish()
    }
}
