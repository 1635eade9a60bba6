package com.solnoria.login

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import com.solnoria.R
import com.solnoria.app_phone.ActivityLaunch
import com.solnoria.app_phone.App
import com.solnoria.stubs.applesignin.AuthenticationAttempt
import com.solnoria.stubs.applesignin.SignInWebViewDialogFragment
import com.solnoria.start.GatewayAndSignInStandIns
import com.solnoria.start.idleUntil
import com.solnoria.stubs.signin.GoogleAccountStandIn
import com.solnoria.ui.enter
import com.solnoria.ui.fields
import com.solnoria.ui.idle
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.main.FragmentMenu
import com.solnoria.ui.rootOf
import com.solnoria.ui.tap
import com.solnoria.ui.texts
import com.solnoria.user.repository.UserRepository
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.utility.Preferences
import io.reactivex.rxjava3.core.Observable
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Log-in and sign-up through the Compose launcher's screens and the app's own view models (the SERVICE
 * scope of App's Koin graph) against the sign-in stand-in at authentication_url/authentication_port and the gateway stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LoginAndSignUpTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val standIns = GatewayAndSignInStandIns()
    private val signIn get() = standIns.signIn
    /**
     * Lazy, because the SERVICE scope can only be fetched once App has started Koin. Later reads
     * return the same scope.
     */
    private val scope by lazy { GlobalContext.get().getOrCreateScope("serviceScopeId", named("SERVICE")) }
    private val users get() = scope.get<UserRepository>()

    /** Runs the main looper until [done] holds (20 s at most). */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Runs the work posted to the main thread. The short sleep lets network and Rx threads
            // move on between checks.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Checks once more after the loop, so a condition met at the very end still passes.
        assertTrue("timed out", done())
    }

    /**
     * Subscribes, waits for the first emission and returns it. Any later values are ignored.
     */
    private fun <T : Any> await(stream: Observable<T>): T = stream.test().also { until { it.values().isNotEmpty() } }.values()[0]

    private fun logIn(email: String): SignInViewModel = scope.get<SignInViewModel>().apply {
        setInput(email)
        assertNull(await(requestVerificationCode()).error)
        setOtp(signIn.codeSentTo(email))
        assertNull(await(login()).error)
    }

    private lateinit var activity: ActivityLaunch
    /**
     * Computed once, so it stays with the activity of the first launch() in a test.
     */
    private val screen by lazy { rootOf(activity.window.decorView)!! }
    private fun text(id: Int) = app.getString(id)
    /**
     * True when the string resource's text appears anywhere on the launcher's screen.
     */
    private fun shows(id: Int) = text(id) in screen.texts()

    /** Opens the Compose launcher with onboarding done, so a finished log-in leaves for the main screen. */
    private fun launch() {
        // Cleared before the activity is built, so the launcher starts on the log-in screens
        // rather than onboarding.
        GlobalContext.get().get<Preferences>().setOnboardingFirstTimeSetup(false)
        activity = Robolectric.buildActivity(ActivityLaunch::class.java).setup().get()
        idle()
    }

    /** Taps as a user does, past the buttons' double-tap guard (ClickUtil, 200 ms of real time). */
    private fun tap(text: String) {
        // Waiting 200 ms before every tap keeps two taps in a row from falling inside the guard's
        // window.
        Thread.sleep(200)
        screen.tap(text)
    }

    /** Opens the launcher, picks the e-mail way to [choice] (log in or create an account) and gives [email]. */
    private fun startByEmail(choice: Int, email: String) {
        launch()
        tap(text(R.string.continue_with_email))
        tap(text(choice))
        // Field 0 is the e-mail field on the screen reached by the choice.
        screen.enter(0, email)
        tap(text(R.string._continue))
    }

    /** The code the sign-in stand-in mails to [email], once it has. */
    private fun mailedCode(email: String): String {
        idleUntil { signIn.codeSentTo(email) != null }
        return signIn.codeSentTo(email)
    }

    /** Pastes [code] into the code screen's fields and submits it. */
    private fun submitCode(code: String) {
        // Waits for the code screen first. Entering earlier would type into the previous screen's
        // fields.
        idleUntil { shows(R.string.activation_code_screen_title) }
        // The whole code goes into field 0, and the screen spreads it over its six digit fields.
        screen.enter(0, code)
        tap(text(R.string.validate_activation_code))
    }

    private fun assertOnToTheMainScreen() {
        idleUntil { activity.isFinishing }
        // The next activity that was started must be ActivityMain.
        assertEquals(ActivityMain::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun emailLogInRefusesAWrongCodeThenTakesTheMailedOne() {
        startByEmail(R.string.login, "driver@example.com")
        val code = mailedCode("driver@example.com")
        // Picks a code sure to differ from the mailed one. If the mailed code is 000000, 111111 is
        // sent, and otherwise 000000.
        submitCode(if (code == "000000") "111111" else "000000")
        idleUntil { shows(R.string.error_toast_invalid_activation_code_title) }
        assertTrue(shows(R.string.error_toast_invalid_activation_code_title))
        // After the refusal, all six digit fields are empty again.
        assertEquals(List(6) { "" }, screen.fields())
        assertNull(users.getCurrentUser())

        submitCode(code)
        assertOnToTheMainScreen()
        assertEquals("driver@example.com", users.getCurrentUser()?.email)
    }

    @Test
    fun signUpByEmailEndsSignedInUnderTheGivenName() {
        startByEmail(R.string.create_account, "kari@example.com")
        screen.enter(0, "Kari")
        screen.enter(1, "Nordmann")
        // After the first and last name, the next screens are country, then a second continue, the
        // communication opt-out and completion. Only after that is the code mailed.
        tap(text(R.string.continue_sign_up))
        tap(Country.DENMARK.getLocalizedName())
        tap(text(R.string.continue_sign_up))
        tap(text(R.string.communication_opt_out_text))
        tap(text(R.string.complete_sign_up))
        submitCode(mailedCode("kari@example.com"))
        idleUntil { shows(R.string.success_screen_title) }
        tap(text(R.string.continue_to_setup))
        assertOnToTheMainScreen()

        // The menu's header shows the name given at sign-up.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val menu = FragmentMenu()
        // Once the menu's view exists, a NavHostController is attached to it, so NavController
        // lookups from that view find one.
        menu.viewLifecycleOwnerLiveData.observeForever { if (it != null) Navigation.setViewNavController(menu.requireView(), NavHostController(app)) }
        // commitNow adds the fragment at once, so its view exists before the screen is read.
        host.supportFragmentManager.commitNow { add(android.R.id.content, menu) }
        idle()
        assertTrue("Kari Nordmann" in rootOf(host.window.decorView)!!.texts())
    }

    @Test
    fun welcomeBackLogsInWithANewCode() {
        logIn("driver@example.com")
        // Removing the stored user makes the next launch show the welcome-back screen with the
        // remembered e-mail.
        users.deleteCurrentUser()
        launch()
        assertTrue(shows(R.string.welcome_back))
        tap("driver@example.com")
        submitCode(mailedCode("driver@example.com"))
        assertOnToTheMainScreen()
        assertEquals("driver@example.com", users.getCurrentUser()?.email)
    }

    @Test
    fun appleSignInExchangesTheAppleIdTokenForTheAppsTokens() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The 7 appears in the dialog's fragment tag searched for below.
        val result = scope.get<SignInViewModel>().signInWithApple(activity.supportFragmentManager, activity, 7).test()
        var dialog: SignInWebViewDialogFragment? = null
        until {
            dialog = activity.supportFragmentManager
                .findFragmentByTag("SignInWithAppleButton-7-SignInWebViewDialogFragment") as SignInWebViewDialogFragment?
            dialog != null
        }
        @Suppress("DEPRECATION")
        val attempt = dialog!!.requireArguments().getParcelable<AuthenticationAttempt>("authenticationAttempt")!!
        // Answers as the Apple page would, using the attempt's own state so the state check
        // matches. onUrl returns true when it takes the URL.
        assertTrue(dialog!!.onUrl(Uri.parse("${attempt.redirectUri}?code=c1&id_token=h.p.s&state=${attempt.state}")))
        until { result.values().isNotEmpty() }
        assertNull(result.values()[0].error)
        assertNotNull(users.getCurrentUser())
    }

    @Test
    fun registrationThroughTheIdentityServersPagesLogsIn() {
        // A browser for AppAuth to open the pages in.
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply {
                packageName = browser.packageName
                applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature("00"))
            })
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            })
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup(), because an AppCompatActivity needs an AppCompat theme
        // by the time it is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val userViewModel = scope.get<UserViewModel>()
        userViewModel.login(activity, shouldRegister = true)
        var started: Intent? = null
        // The elvis operator keeps the first intent found, so a later poll cannot overwrite it
        // with null.
        until { started = started ?: shadowOf(activity).nextStartedActivityForResult?.intent; started != null }
        // AppAuth carries the serialized authorization request in the intent's "authRequest"
        // extra.
        val request = AuthorizationRequest.jsonDeserialize(started!!.getStringExtra("authRequest")!!)
        assertEquals("register_account", request.additionalParameters["acr_values"])

        // The browser's part: the identity server answers with a redirect carrying the code.
        val page = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        // Redirects are not followed, so the identity server's Location header, which carries the
        // code, can be read directly.
        page.instanceFollowRedirects = false
        val redirect = Uri.parse(page.getHeaderField("Location"))
        // Hands the redirect back as the intent AppAuth would deliver, so the view model exchanges
        // the code for tokens.
        userViewModel.handleAuthorizationResponse(AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent())
        until { userViewModel.loginState.value == true }
        assertNotNull(users.getCurrentUser())
    }

    /** "Continue with google" with the phone's Google account (stand-in) signs in and leaves for the main screen. */
    @Test
    fun theGoogleAccountSignsIn() {
        // Puts a Google account on the phone before launch, so the Google button finds it.
        GoogleAccountStandIn.addAccount("kari@gmail.com", "Kari", "Nordmann")
        launch()
        tap(text(R.string.continue_with_google))
        idleUntil { activity.isFinishing }
        assertEquals(ActivityMain::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // The signed-in user carries the account's e-mail and first name.
        assertEquals("kari@gmail.com" to "Kari", users.getCurrentUser()?.let { it.email to it.name })
    }

    /** "Continue with google" without a Google account on the phone: the app's own no-account toast, and nobody signed in. */
    @Test
    fun withoutAGoogleAccountTheToastSays() {
        launch()
        tap(text(R.string.continue_with_google))
        idleUntil { shows(R.string.no_google_account_error_header) }
        assertTrue(shows(R.string.no_google_account_error_header))
        // The toast alone is not enough: no user may be stored either.
        assertNull(users.getCurrentUser())
    }
}
