/*
 * Runs ServerCommunicationManager from gatewayClient against the gateway that GatewayStandInRule
 * serves, through installation registration, installation validation, device validation and
 * activation, and validation retried across a gateway outage. register turns the observer-based
 * registration into a returned UUID by idling Robolectric's main looper until the observer records
 * a value or an error, and validate wraps the suspending validation in a 30 second timeout. Tests
 * read and write gatewayStandIn.gateway.state directly between calls to check or set what the
 * gateway holds. The last test runs a RegisterAppInstallationCallable against an in-process server
 * that never answers and checks the call ends with DEADLINE_EXCEEDED.
 */
package com.solnoria.communication

import android.app.Application
import android.os.Looper
import com.solnoria.R
import com.solnoria.communication.callable_grpc.RegisterAppInstallationCallable
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.cryptography.RsaEncryption
import com.solnoria.start.GatewayStandInRule
import com.solnoria.start.gatewayClient
import com.solnoria.start.testLogger
import com.solnoria.stubs.gateway.GatewayStandIn
import io.grpc.Status
import io.grpc.inprocess.InProcessChannelBuilder
import io.grpc.inprocess.InProcessServerBuilder
import io.grpc.stub.StreamObserver
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.io.ByteArrayInputStream
import java.security.KeyPairGenerator
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import solnoria.protobuf.AppServiceGrpc
import solnoria.protobuf.AppServiceOuterClass.RegisterAppInstallationRequestDto
import solnoria.protobuf.AppServiceOuterClass.RegisterAppInstallationResponseDto

/** The app installation registered and validated, a device validated and activated, against the gateway stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppInstallationDeviceValidationTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The rule supplies the gateway for each test; its gateway field can be replaced, as the retry
     * test does.
     */
    @get:Rule val gatewayStandIn = GatewayStandInRule()

    // A signed-in user: the trip channel sends a bearer token on every call but installation validation.
    private fun manager() = gatewayClient(context, testLogger(context), "user-1", "prod")

    /**
     * Registers through the challenge, answered with RsaEncryption over a key the test makes (the tree
     * holds no RSA key for this), and waits for the UUID on the main thread.
     */
    private fun register(manager: ServerCommunicationManager): String {
        // Both are written by the observer; the wait loop stops as soon as either is set.
        var uuid: String? = null
        var error: Throwable? = null
        val observer = object : Observer<String> {
            override fun onSubscribe(d: Disposable) = Unit
            override fun onNext(t: String) { uuid = t }
            override fun onError(e: Throwable) { error = e }
            override fun onComplete() = Unit
        }
        // A fresh 2048-bit key per call; PublicKey.encoded gives the X.509 encoding that
        // RsaEncryption reads from the stream.
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public
        val encryption = RsaEncryption(ByteArrayInputStream(key.encoded))
        manager.registerApplicationInstallation(
            "Phone", "android-id", "app", "3.0.0", 300, "14", "device", "maker", observer, encryption, 1
        )
        val end = System.currentTimeMillis() + 30_000
        // Robolectric runs work posted to the main looper only when it is idled, so each pass
        // idles it for any result posted there and sleeps 20 ms to let gRPC threads progress; the
        // loop gives up after 30 seconds.
        while (uuid == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The error is checked first, so a failed registration reports its cause instead of the
        // bare missing-UUID message.
        error?.let { throw AssertionError("registration failed", it) }
        return uuid ?: throw AssertionError("no installation UUID")
    }

    /**
     * withTimeout throws TimeoutCancellationException after 30 seconds, failing the test instead
     * of blocking it.
     */
    private suspend fun ServerCommunicationManager.validate(uuid: String) = withTimeout(30_000) {
        validateApplicationInstallation(uuid, "Phone", "android-id", "en", "NO", "app", "3.0.0", 300, "14", "device", "maker")
    }

    @Test
    fun installationIsRegisteredAndValidated() = runBlocking {
        val manager = manager()
        val uuid = register(manager)

        // The gateway's installations map, keyed by installation UUID, holds the app name "app"
        // sent during registration.
        assertEquals("app", gatewayStandIn.gateway.state.installations[uuid])
        val response = manager.validate(uuid)
        assertEquals(AppValidationResult.VALID, response?.appValidationResult)
        // The trip interval from the configuration returned with a valid result must be 5 seconds.
        assertEquals(5L, response?.appConfiguration?.tripConfig?.tripIntervalSeconds?.seconds)
    }

    @Test
    fun deviceActivatesOnlyWithACodeTheBackendIssued() = runBlocking {
        val manager = manager()
        val uuid = register(manager)
        val device = DeviceInfo("1-2-3-4", "SN-1", "1.0.0", "2.4.2")
        // The same three bytes are sent before and after activation, so only the activation
        // changes the answer.
        val challenge = byteArrayOf(1, 2, 3)

        // The installation is registered but the device has no activation yet, so validation
        // answers DEVICE_NOT_ACTIVE.
        val beforeActivation = withTimeout(30_000) { manager.validateDevice(uuid, device, challenge) }
        assertEquals(DeviceValidationResult.DEVICE_NOT_ACTIVE, beforeActivation?.deviceValidationResult)
        assertEquals(
            ActivateDeviceResult.FAILED,
            withTimeout(30_000) { manager.activateDevice("NO-SUCH-CODE", "1-2-3-4", "SN-1", "1.0.0", "2.4.2") }
        )

        // Writing the code into the gateway's activationCodes map is what makes it a code the
        // backend issued; "NO-SUCH-CODE" above is absent from it and fails.
        gatewayStandIn.gateway.state.activationCodes["CODE-1"] = true
        assertEquals(
            ActivateDeviceResult.ACTIVATED,
            withTimeout(30_000) { manager.activateDevice("CODE-1", "1-2-3-4", "SN-1", "1.0.0", "2.4.2") }
        )
        val afterActivation = withTimeout(30_000) { manager.validateDevice(uuid, device, challenge) }
        assertEquals(DeviceValidationResult.VALID, afterActivation?.deviceValidationResult)
        // After activation, validation returns a challenge response that must be non-empty.
        assertNotNull(afterActivation?.challengeResponse?.takeIf { it.isNotEmpty() })
        // Reusing the code on the same device answers ALREADY_ACTIVATED, not ACTIVATED or FAILED.
        assertEquals(
            ActivateDeviceResult.ALREADY_ACTIVATED,
            withTimeout(30_000) { manager.activateDevice("CODE-1", "1-2-3-4", "SN-1", "1.0.0", "2.4.2") }
        )
    }

    @Test
    fun validationCallIsRetriedUntilTheGatewayAnswers() = runBlocking {
        // Closed before the manager exists, so the first validation attempts find nothing
        // listening on the port.
        gatewayStandIn.gateway.close()
        val manager = manager()
        // After 1.5 seconds a new GatewayStandIn starts on the same gateway_port and is stored in
        // the rule, so later calls reach it.
        val restart = Thread {
            Thread.sleep(1_500)
            gatewayStandIn.gateway = GatewayStandIn.start(context.getString(R.string.gateway_port).toInt())
        }.apply { start() }

        // The 40 second bound has to cover the outage and the retry backoff before an answer
        // arrives.
        val response = withTimeout(40_000) {
            // This id was never registered with the gateway, which still answers VALID for it.
            manager.validateApplicationInstallation("made-by-the-app", "Phone", "android-id", "en", "NO", "app", "3.0.0", 300, "14", "device", "maker")
        }

        // Joined before asserting, so the restart thread has finished.
        restart.join()
        assertEquals(AppValidationResult.VALID, response.appValidationResult)
    }

    @Test
    fun registrationTheGatewayNeverAnswersEndsAtTheDeadline() {
        // A unique in-process name, so this server cannot collide with any other in the same JVM.
        val name = InProcessServerBuilder.generateName()
        // Opens the stream and then sends no challenge, error or completion.
        val server = InProcessServerBuilder.forName(name).addService(object : AppServiceGrpc.AppServiceImplBase() {
            override fun registerAppInstallation(responses: StreamObserver<RegisterAppInstallationResponseDto>) =
                object : StreamObserver<RegisterAppInstallationRequestDto> {
                    override fun onNext(value: RegisterAppInstallationRequestDto) = Unit
                    override fun onError(t: Throwable) = Unit
                    override fun onCompleted() = Unit
                }
        }).build().start()
        val channel = InProcessChannelBuilder.forName(name).build()
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public
        // FutureTask keeps whatever the callable throws and rethrows it from get wrapped in
        // ExecutionException.
        val call = FutureTask(RegisterAppInstallationCallable(
            RegisterAppInstallationRequestDto.getDefaultInstance(), RsaEncryption(ByteArrayInputStream(key.encoded)),
            PublishSubject.create(), BackoffStrategy(1), channel, testLogger(context),
            object : ServerCommunicationManager.AuthTokenManager { override fun ensureFreshTokensSync(): String? = null }
        ))
        // A daemon thread, so a call that never ends cannot keep the JVM from exiting.
        thread(isDaemon = true) { call.run() }

        // get waits up to 40 seconds; the test needs the callable itself to fail well before that.
        val failure = assertThrows(ExecutionException::class.java) { call.get(40, TimeUnit.SECONDS) }
        // Status.fromThrowable searches the cause chain for the gRPC status, which must be
        // DEADLINE_EXCEEDED from the callable's own deadline.
        assertEquals(Status.Code.DEADLINE_EXCEEDED, Status.fromThrowable(failure.cause).code)
        channel.shutdownNow()
        server.shutdownNow()
    }
}
