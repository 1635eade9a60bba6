package com.solnoria.ui.usermanagment

import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.start.idleUntil
import com.solnoria.stubs.signin.SignInStandIn
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

/** The sign-up-to-access gate, with the app's view models, offers log-in and join and links the terms to their page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SignUpToAccessTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun gateOffersLoginAndJoinAndLinksTheTerms() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FragmentSignUpToAccess()).commitNow()

        val terms = activity.findViewById<TextView>(R.id.tv_sign_up_to_access_terms_and_privacy).text as Spanned
        assertEquals(activity.getString(R.string.terms_and_privacy_url), terms.getSpans(0, terms.length, URLSpan::class.java).single().url)
        assertTrue(activity.findViewById<TextView>(R.id.btn_sign_up_to_access_login_now).hasOnClickListeners())
        assertTrue(activity.findViewById<TextView>(R.id.btn_sign_up_to_access_join_club_solnoria).hasOnClickListeners())
    }

    /** Log-in with no browser on the phone: the user is told so, and the error goes to the crash reporter's store. */
    @Test
    fun loginWithoutABrowserIsReportedWithoutACrash() {
        val jvmHandler = Thread.getDefaultUncaughtExceptionHandler()
        // A device's runtime always has a default handler, which Crashlytics hands each crash on to (with none it ends
        // the process): here it prints, as the JVM would, what an earlier test's app may still throw meanwhile.
        Thread.setDefaultUncaughtExceptionHandler { _, error -> error.printStackTrace() }
        // A device creates the manifest's providers before the App (Firebase's among them); Robolectric creates none.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "my.saphelink.firebaseinitprovider")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val signIn = SignInStandIn.start(activity.getString(R.string.authentication_port).toInt())
        try {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FragmentSignUpToAccess()).commitNow()
            activity.findViewById<TextView>(R.id.btn_sign_up_to_access_login_now).performClick()
            val message = activity.getString(R.string.no_supported_browsers_available)
            idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_error_dialog_message)?.text == message }
            assertEquals(message, ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_error_dialog_message)?.text)
            val events = { File(activity.filesDir, ".crashlytics.v3").walk().filter { it.name.startsWith("event") }.toList() }
            idleUntil { events().isNotEmpty() }
            assertTrue(events().isNotEmpty())
        } finally {
            signIn.close()
            // The other tests of this JVM start no Firebase: let go of this one and of the crash handler it put in place.
            FirebaseApp.clearInstancesForTest()
            Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
        }
    }
}
