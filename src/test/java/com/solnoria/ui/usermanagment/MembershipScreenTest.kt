package com.solnoria.ui.usermanagment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solnoria.R
import com.solnoria.components.SnackbarType
import com.solnoria.ui.show
import com.solnoria.ui.tap
import com.solnoria.ui.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J50: the account screen lists the linked providers, offers adding Google only when it is not linked, and edits and logs out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MembershipScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val taps = mutableListOf<String>()

    private fun screen(providers: List<String>) = show {
        FragmentMembership().MembershipScreen(
            MutableLiveData("Ada"), MutableLiveData("Lovelace"), MutableLiveData("ada@example.com"), MutableLiveData("Denmark"),
            MutableLiveData("1a2b3c4d"), MutableLiveData(providers), false, false, MutableLiveData(true),
            MutableLiveData(false), MutableLiveData(SnackbarType.ERROR), MutableLiveData(null), MutableLiveData(null),
            {}, { taps += "edit" }, { taps += "logout" }, { taps += "addGoogle" }, {}, {},
        )
    }

    @Test
    fun linkedProvidersShowAndGoogleIsOfferedOnlyWhenMissing() {
        val linked = screen(listOf("Google", "Apple")).texts()
        assertTrue(app.getString(R.string.connected_provider_google) in linked)
        assertTrue(app.getString(R.string.connected_provider_apple) in linked)
        assertFalse(app.getString(R.string.connect_provider_google) in linked)

        val account = screen(emptyList())
        account.tap(app.getString(R.string.connect_provider_google))
        account.tap(app.getString(R.string.edit_account))
        account.tap(app.getString(R.string.logout))
        assertEquals(listOf("addGoogle", "edit", "logout"), taps)
    }
}
