package com.solnoria.ui.usermanagment

import android.app.Application
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.MutableLiveData
import com.auth0.android.jwt.JWT
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.components.SnackbarType
import com.solnoria.start.idleUntil
import com.solnoria.start.nav
import com.solnoria.start.shownTexts
import com.solnoria.start.signedInMain
import com.solnoria.start.tapShown
import com.solnoria.stubs.signin.GoogleAccountStandIn
import com.solnoria.ui.idle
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

/** The account screen lists the linked providers, offers adding Google only when it is not linked, and edits and logs out. */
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

    /** A user that loads after the screen opened shows with its name and details. */
    @Test
    fun userLoadedAfterTheScreenOpenedIsShown() {
        val user = List(5) { MutableLiveData<String>() }
        val account = show {
            FragmentMembership().MembershipScreen(
                user[0], user[1], user[2], user[3], user[4], MutableLiveData(emptyList()), false, false, MutableLiveData(true),
                MutableLiveData(false), MutableLiveData(SnackbarType.ERROR), MutableLiveData(null), MutableLiveData(null),
                {}, {}, {}, {}, {}, {},
            )
        }
        listOf("Ada", "Lovelace", "ada@example.com", "Denmark", "1a2b3c4d").forEachIndexed { i, value -> user[i].value = value }
        Snapshot.sendApplyNotifications()
        idle()
        assertTrue(account.texts().toString(), listOf("Ada Lovelace", "ada@example.com", "1a2b3c4d").all { it in account.texts() })
    }

    /** The account screen from the menu: "add Google" links the phone's Google account at the gateway, and the account then lists Google. */
    @Test
    @Config(application = App::class)
    fun addGoogleLinksThePhonesGoogleAccount() = signedInMain { activity, gateway ->
        GoogleAccountStandIn.addAccount("ada@gmail.com", "Ada", "Lovelace")
        // The "Sign in faster" sheet offers the same link over the main screen; this user goes by the account screen.
        tapShown(app.getString(R.string.maybe_later))
        activity.nav.navigate(R.id.nav_graph_menu)
        tapShown(app.getString(R.string.free_user))
        tapShown(app.getString(R.string.connect_provider_google))
        // The token refreshed after the link lists Google among the account's providers.
        idleUntil { app.getString(R.string.connected_provider_google) in shownTexts() }
        assertEquals("ada@gmail.com", JWT(gateway.state.linkedIdTokens.values.single().single()).getClaim("email").asString())
        assertTrue(shownTexts().any { it.startsWith(app.getString(R.string.success_account_connected)) })
        assertTrue(app.getString(R.string.connected_provider_google) in shownTexts())
    }
}
