/*
 * Inflates the real black-screen layout, hands its root to BlackScreenAlarmManager, and checks
 * which views updateUi(InvalidDetection) shows.
 */
package com.solnoria.map.alarm

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solnoria.R
import com.solnoria.poi.BlackScreenDetection
import com.solnoria.utility.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The black screen: below driving speed it shows no alarm but asks the user to drive. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlackScreenAlarmTest {
    @Test
    fun invalidDetectionShowsTheDrivingRequiredInfo() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Inflated with no parent, since only the views it contains are read.
        val root = activity.layoutInflater.inflate(R.layout.fragment_black_screen, null)
        val manager = BlackScreenAlarmManager(root, activity, Preferences(activity))

        manager.updateUi(BlackScreenDetection.InvalidDetection)

        val info = root.findViewById<TextView>(R.id.tv_blackScreen_tripInfo)
        // The trip-info text becomes visible and shows the driving-required message.
        assertEquals(View.VISIBLE, info.visibility)
        assertEquals(activity.getString(R.string.driving_required_info), info.text.toString())
        // The no-alarm background is shown as well.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.blackScreen_no_alarm_background).visibility)
    }
}
