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
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.login.ui.RecoverLoginOption
import com.solnoria.stubs.applesignin.AuthenticationAttempt
import com.solnoria.stubs.applesignin.SignInWebViewDialogFragment
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.stubs.signin.SignInStandIn
import com.solnoria.user.repository.UserRepository
import com.solnoria.user.viewmodels.UserViewModel
import io.reactivex.rxjava3.core.Observable
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J13, J17-J20: log-in and sign-up through the app's own view models (the SERVICE scope of App's Koin graph)
 * against the sign-in stand-in at authentication_url/authentication_port and the gateway stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LoginJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var signIn: SignInStandIn
    private lateinit var gateway: GatewayStandIn
    private val scope by lazy { GlobalContext.get().getOrCreateScope("serviceScopeId", named("SERVICE")) }
    private val users get() = scope.get<UserRepository>()

    @Before
    fun start() {
        gateway = GatewayStandIn.start(app.getString(R.string.gateway_port).toInt())
        signIn = SignInStandIn.start(app.getString(R.string.authentication_port).toInt())
    }

    @After
    fun stop() {
        stopKoin()
        signIn.close()
        gateway.close()
    }

    /** Runs the main looper until [done] holds (20 s at most). */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    private fun <T : Any> await(stream: Observable<T>): T = stream.test().also { until { it.values().isNotEmpty() } }.values()[0]

    private fun logIn(email: String): SignInViewModel = scope.get<SignInViewModel>().apply {
        setInput(email)
        assertNull(await(requestVerificationCode()).error)
        setOtp(signIn.codeSentTo(email))
        assertNull(await(login()).error)
    }

    @Test
    fun emailLogInRefusesAWrongCodeThenTakesTheMailedOne() { // J17
        val model = scope.get<SignInViewModel>()
        model.setInput("driver@example.com")
        assertNull(await(model.requestVerificationCode()).error)
        val code = signIn.codeSentTo("driver@example.com")
        model.setOtp(if (code == "000000") "111111" else "000000")
        assertEquals(LoginManager.TokenRequestErrors.INVALID_GRANT, await(model.login()).error)
        assertNull(users.getCurrentUser())

        model.setOtp(code)
        assertNull(await(model.login()).error)
        assertEquals("driver@example.com", users.getCurrentUser()?.email)
    }

    @Test
    fun signUpNeedsACountryAndThenMailsTheCode() { // J18
        val signup = scope.get<SignupViewModel>()
        signup.setFirstName("Kari")
        signup.setLastName("Nordmann")
        signup.setEmail("kari@example.com")
        // Without a country nothing is sent.
        assertEquals(LoginManager.VerificationCodeRequestErrors.UNKNOWN_ERROR, await(signup.registerUser()).error)
        assertNull(signIn.codeSentTo("kari@example.com"))

        signup.setCountry(Country.NORWAY)
        assertNull(await(signup.registerUser()).error)
        logIn("kari@example.com")
        assertEquals("kari@example.com", users.getCurrentUser()?.email)
    }

    @Test
    fun welcomeBackOffersTheLastLogInAndMailsItACode() { // J19
        logIn("driver@example.com")
        users.deleteCurrentUser()
        val welcome = scope.get<WelcomeBackViewModel>()
        assertEquals("driver@example.com", welcome.getUserEmail())
        assertEquals(RecoverLoginOption.EMAIL, welcome.getRecoveredLoginOption())

        var toCode = false
        welcome.signIn(app, {}, {}, {}, { toCode = true })
        until { toCode }
        assertNotNull(signIn.codeSentTo("driver@example.com"))
    }

    @Test
    fun appleSignInExchangesTheAppleIdTokenForTheAppsTokens() { // J20
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val result = scope.get<SignInViewModel>().signInWithApple(activity.supportFragmentManager, activity, 7).test()
        var dialog: SignInWebViewDialogFragment? = null
        until {
            dialog = activity.supportFragmentManager
                .findFragmentByTag("SignInWithAppleButton-7-SignInWebViewDialogFragment") as SignInWebViewDialogFragment?
            dialog != null
        }
        @Suppress("DEPRECATION")
        val attempt = dialog!!.requireArguments().getParcelable<AuthenticationAttempt>("authenticationAttempt")!!
        assertTrue(dialog!!.onUrl(Uri.parse("${attempt.redirectUri}?code=c1&id_token=h.p.s&state=${attempt.state}")))
        until { result.values().isNotEmpty() }
        assertNull(result.values()[0].error)
        assertNotNull(users.getCurrentUser())
    }

    @Test
    fun registrationThroughTheIdentityServersPagesLogsIn() { // J13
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
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val userViewModel = scope.get<UserViewModel>()
        userViewModel.login(activity, shouldRegister = true)
        var started: Intent? = null
        until { started = started ?: shadowOf(activity).nextStartedActivityForResult?.intent; started != null }
        val request = AuthorizationRequest.jsonDeserialize(started!!.getStringExtra("authRequest")!!)
        assertEquals("register_account", request.additionalParameters["acr_values"])

        // The browser's part: the identity server answers with a redirect carrying the code.
        val page = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = Uri.parse(page.getHeaderField("Location"))
        userViewModel.handleAuthorizationResponse(AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent())
        until { userViewModel.loginState.value == true }
        assertNotNull(users.getCurrentUser())
    }
}
