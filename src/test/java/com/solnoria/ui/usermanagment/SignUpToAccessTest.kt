package com.solnoria.ui.usermanagment

import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.solnoria.R
import com.solnoria.app_phone.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J51: the sign-up-to-access gate, with the app's view models, offers log-in and join and links the terms to their page. */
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
}
