/*
 * Tests GatewayStandIn over a real TLS gRPC channel, built with AndroidChannelBuilder from the
 * app's gateway_url and gateway_port resources, with a new gateway and channel for each test. Trip
 * tests open the update stream through tripStream, which puts every response in a blocking queue,
 * and untilChecksum consumes that queue up to the next checksum while feeding each POI update to
 * the app's PoiChecksumChecker. Other tests follow a relevant tile version from the stream into
 * the tile service, including a reported speed limit change and a GetMapTileCallable run twice.
 * The rest cover installation registration and validation, device activation, and subscriptions
 * kept apart per user by bearer token call credentials.
 */
package com.solnoria.communication

import android.app.Application
import com.solnoria.R
import com.solnoria.communication.callable_grpc.BearerToken
import com.solnoria.communication.callable_grpc.GetMapTileCallable
import com.solnoria.communication.grpc_stubs.SubscriptionServiceGrpc
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.CreateSubscriptionRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.CreateSubscriptionResult
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.GetOwnedSubscriptionsRequestDto
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionState
import com.solnoria.communication.grpc_stubs.TripServiceGrpc
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.GetTileRequestDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiClientState
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportMapChangeRequestDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportPoiRequestDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportSpeedLimitChangeDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.TripUpdateRequestDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.TripUpdateResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.communication_types.dto.AppInstallationValidationResultOuterClass.AppInstallationValidationResult
import com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto
import com.solnoria.communication_types.dto.LocationInfoDtoOuterClass.LocationInfoDto
import com.solnoria.communication_types.dto.PoiTypeOuterClass
import com.solnoria.communication_types.dto.ReportDtoOuterClass.ReportDto
import com.solnoria.geospatial.PolylineCoder
import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.types.poi.Geometry
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.utility.PoiChecksumChecker
import com.solnoria.start.testLogger
import com.solnoria.stubs.gateway.GatewayStandIn
import com.google.protobuf.ByteString
import io.grpc.Grpc
import io.grpc.ManagedChannel
import io.grpc.TlsChannelCredentials
import io.grpc.android.AndroidChannelBuilder
import io.grpc.stub.StreamObserver
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.locationtech.jts.geom.Coordinate
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import solnoria.protobuf.AppServiceGrpc
import com.solnoria.communication_types.dto.AppDtoOuterClass.AppDto
import solnoria.protobuf.AppServiceOuterClass.RegisterAppInstallationRequestDto
import solnoria.protobuf.AppServiceOuterClass.RegisterAppInstallationResponseDto
import solnoria.protobuf.AppServiceOuterClass.ValidateAppInstallationRequestDto
import solnoria.protobuf.DeviceServiceGrpc
import solnoria.protobuf.DeviceServiceOuterClass.ActivateDeviceRequestDto
import solnoria.protobuf.DeviceServiceOuterClass.ActivateDeviceResult
import com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto

/**
 * The gateway stand-in (stubs/gateway) reached over TLS at the gateway_url and gateway_port the app
 * is configured with, through a channel built as ServerCommunicationManager builds its channels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GatewayTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var gateway: GatewayStandIn
    private lateinit var channel: ManagedChannel

    @Before
    fun start() {
        // The gateway listens on the same gateway_port that the channel below dials.
        gateway = GatewayStandIn.start(context.getString(R.string.gateway_port).toInt())
        // Keepalive pings every 3 minutes, with 30 seconds allowed for each reply.
        channel = AndroidChannelBuilder.usingBuilder(
            Grpc.newChannelBuilderForAddress(
                context.getString(R.string.gateway_url),
                context.getString(R.string.gateway_port).toInt(),
                TlsChannelCredentials.create(),
            )
        ).context(context).keepAliveTime(3, TimeUnit.MINUTES).keepAliveTimeout(30, TimeUnit.SECONDS).build()
    }

    @After
    fun stop() {
        channel.shutdownNow()
        gateway.close()
    }

    private fun logger() = testLogger(context)

    /** Opens the trip stream; the gateway's answers land in [responses]. */
    private fun tripStream(responses: LinkedBlockingQueue<TripUpdateResponseDto>) =
        TripServiceGrpc.newStub(channel).update(object : StreamObserver<TripUpdateResponseDto> {
            override fun onNext(value: TripUpdateResponseDto) { responses += value }
            override fun onError(t: Throwable) {}
            override fun onCompleted() {}
        })

    /**
     * Only latitude and longitude are set; every other location field keeps its proto default.
     */
    private fun at(latitude: Double, longitude: Double) = LocationInfoDto.newBuilder()
        .setLocation(LocationDto.newBuilder().setLatitude(latitude).setLongitude(longitude)).build()

    /** Feeds the trip stream's POI updates into the app's checksum checker, as initTripUpdate does. */
    private fun LinkedBlockingQueue<TripUpdateResponseDto>.untilChecksum(checker: PoiChecksumChecker, seen: MutableList<TripUpdateResponseDto>): Boolean {
        while (true) {
            val update = poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no checksum on the trip stream")
            seen += update
            if (update.hasPoiUpdate()) {
                val dto = update.poiUpdate
                // Deleted and OutOfRange map to their PoiStatus; any other client state, including
                // unset, counts as ACTIVE.
                val status = when (dto.clientState.value) {
                    PoiClientState.PoiClientStateDeleted -> PoiStatus.DELETED
                    PoiClientState.PoiClientStateOutOfRange -> PoiStatus.OUT_OF_RANGE
                    else -> PoiStatus.ACTIVE
                }
                // Only point geometry is read; JTS Coordinate takes x as longitude and y as
                // latitude, so the order is swapped from the DTO.
                val location = dto.geometry.pointPoiGeometry.location
                val geometry = Geometry().apply {
                    type = GeometryType.POINT
                    add(SpatialConstants.GEOMETRY_FACTORY.createPoint(Coordinate(location.longitude, location.latitude)))
                }
                // Only id, hash, version, status and geometry come from the update; the other Poi
                // fields are fixed values.
                checker.addPoiUpdate(Poi(dto.newId, dto.hash, dto.version, status, "", "", 0.0, PoiType.UNKNOWN,
                    geometry, PoiSourceType.DYNAMIC, isTest = false))
            } else if (update.hasPoiUpdateChecksum()) {
                // The checker has seen every POI update that came before this checksum, including
                // those from earlier batches.
                return checker.isCheckSumValidNew(update.poiUpdateChecksum.newValue)
            }
        }
    }

    @Test
    fun tripStreamSendsHeldPoisWithAValidChecksumAndAReportedPoiInTheNextUpdate() {
        val responses = LinkedBlockingQueue<TripUpdateResponseDto>()
        val requests = tripStream(responses)
        val checker = PoiChecksumChecker(logger())
        val first = mutableListOf<TripUpdateResponseDto>()
        requests.onNext(TripUpdateRequestDto.newBuilder().setTripUuid("trip-1").setLocationInfo(at(59.9110, 10.7500)).build())

        assertTrue(responses.untilChecksum(checker, first))
        val sent = first.filter { it.hasPoiUpdate() }.map { it.poiUpdate.newId }.toSet()
        // Only the ids are checked, as a set, because the order in which the gateway sends POIs is
        // not asserted.
        assertEquals(setOf("poi-1", "poi-2", "poi-3", "poi-4"), sent) // poi-5 lies 2.1 km away, beyond the 1.5 km range

        // The accident is reported through a separate unary call before the next stream request,
        // so the gateway holds it when the second batch is built.
        TripServiceGrpc.newBlockingStub(channel).reportPoi(ReportPoiRequestDto.newBuilder().setReport(
            ReportDto.newBuilder().setReportAction(ReportDto.ReportAction.ReportActionNew)
                .setReportType(ReportDto.ReportType.ReportTypeAccident).setLocationInfo(at(59.9115, 10.7550))).build())
        val second = mutableListOf<TripUpdateResponseDto>()
        // The same checker is reused, so the second checksum is checked against the POIs from both
        // batches.
        requests.onNext(TripUpdateRequestDto.newBuilder().setTripUuid("trip-1").setLocationInfo(at(59.9112, 10.7520)).build())

        assertTrue(responses.untilChecksum(checker, second))
        val added = second.filter { it.hasPoiUpdate() }.map { it.poiUpdate }
        // Exactly one POI update may arrive in the second batch, and it must be of type accident.
        assertEquals(listOf(PoiTypeOuterClass.PoiType.PoiTypeAccident), added.map { it.type.value })
        requests.onCompleted()
    }

    @Test
    fun tileOfTheTripsPositionHoldsItsWaysAndPoisAndAReportedSpeedLimit() {
        val responses = LinkedBlockingQueue<TripUpdateResponseDto>()
        val requests = tripStream(responses)
        requests.onNext(TripUpdateRequestDto.newBuilder().setTripUuid("trip-2").setLocationInfo(at(59.9105, 10.7450)).build())
        var tile: TripUpdateResponseDto? = null
        // Skips responses until one carries a relevant tile version; 10 seconds of silence breaks
        // out with tile still null, and assertNotNull then fails.
        while (tile == null) {
            val next = responses.poll(10, TimeUnit.SECONDS) ?: break
            if (next.hasRelevantTileVersion()) tile = next
        }
        assertNotNull(tile)
        requests.onCompleted()

        // getTile streams its elements; the blocking stub returns an iterator that toList drains
        // to the end of the stream.
        val elements = TripServiceGrpc.newBlockingStub(channel)
            .getTile(GetTileRequestDto.newBuilder().setTileId(tile!!.relevantTileVersion.id).build()).asSequence().toList()

        // The first element carries the tile metadata, whose version must match the one the trip
        // stream announced.
        assertEquals(tile.relevantTileVersion.version, elements.first().tileMetaData.tileVersion.version)
        // single fails if way-1 is absent or appears more than once.
        val ring = elements.single { it.tileElement.hasWay() && it.tileElement.way.wayId == "way-1" }.tileElement.way
        // The decoded points have x as longitude and y as latitude, so the first point is at
        // 59.9100, 10.7400.
        val points = PolylineCoder.decode(ring.encodedPolyline)
        assertEquals(4, points.size)
        assertEquals(10.7400, points.first().x, 1e-5)
        assertEquals(59.9100, points.first().y, 1e-5)
        assertTrue(elements.any { it.tileElement.staticPoi.id == "poi-1" })

        val trips = TripServiceGrpc.newBlockingStub(channel)
        // A speed limit of 50 km/h, given in metres per second as 50 / 3.6, about 13.89, at the
        // trip's position.
        trips.reportMapChange(ReportMapChangeRequestDto.newBuilder()
            .setLocation(LocationDto.newBuilder().setLatitude(59.9105).setLongitude(10.7450))
            .setReportSpeedLimitChange(ReportSpeedLimitChangeDto.newBuilder().setReportedSpeedLimitMs(50 / 3.6f)).build())
        val changed = trips.getTile(GetTileRequestDto.newBuilder().setTileId(tile.relevantTileVersion.id).build()).asSequence().toList()

        // The change must raise the tile version, so a client holding the old version can tell the
        // tile changed.
        assertTrue(changed.first().tileMetaData.tileVersion.version > tile.relevantTileVersion.version)
        // Checked with a 1e-3 tolerance because the value is a float after conversion.
        assertEquals(50 / 3.6f, changed.single { it.tileElement.way.wayId == "way-1" }.tileElement.way.speedLimitMeterPerSecond.value, 1e-3f)
    }

    @Test
    fun aTileFetchedAgainByTheSameCallableHoldsEachWayAndPoiOnce() {
        val responses = LinkedBlockingQueue<TripUpdateResponseDto>()
        val requests = tripStream(responses)
        requests.onNext(TripUpdateRequestDto.newBuilder().setTripUuid("trip-3").setLocationInfo(at(59.9105, 10.7450)).build())
        var tile: TripUpdateResponseDto? = null
        while (tile == null) {
            val next = responses.poll(10, TimeUnit.SECONDS) ?: break
            if (next.hasRelevantTileVersion()) tile = next
        }
        assertNotNull(tile)
        requests.onCompleted()

        val counts = mutableListOf<Pair<Int, Int>>()
        // On success the callable's callback records how many elements and POIs the tile held; any
        // error fails the test through the second callback.
        val callable = GetMapTileCallable(
            GetTileRequestDto.newBuilder().setTileId(tile!!.relevantTileVersion.id).build(),
            { counts += it.elements.size to it.pois.size },
            { throw AssertionError(it) },
            BackoffStrategy(4),
            channel,
            logger(),
            object : ServerCommunicationManager.AuthTokenManager { override fun ensureFreshTokensSync(): String? = null },
        )
        // The retry executor runs the same callable again after a failed attempt.
        callable.call()
        // The same instance is called again, as happens on a retry.
        callable.call()

        assertEquals(2, counts.size)
        assertTrue(counts[0].first > 0)
        // Equal pairs show the second call starts from an empty result instead of adding to what
        // the first call collected.
        assertEquals(counts[0], counts[1])
    }

    @Test
    fun registeredInstallationValidatesAndAnUnknownActivationCodeActivatesNothing() {
        val answers = LinkedBlockingQueue<RegisterAppInstallationResponseDto>()
        lateinit var requests: StreamObserver<RegisterAppInstallationRequestDto>
        // Declared lateinit before assignment so the request side can be reused after the
        // gateway's first answer.
        requests = AppServiceGrpc.newStub(channel).registerAppInstallation(object : StreamObserver<RegisterAppInstallationResponseDto> {
            override fun onNext(value: RegisterAppInstallationResponseDto) { answers += value }
            override fun onError(t: Throwable) {}
            override fun onCompleted() {}
        })
        // The gateway opens the exchange with a challenge, sent before any request.
        val challenge = answers.poll(10, TimeUnit.SECONDS)!!.challenge
        // The answer is the challenge bytes reversed with a byte 1 appended, which this gateway
        // accepts, as the UUID that follows shows.
        requests.onNext(RegisterAppInstallationRequestDto.newBuilder().setApp(AppDto.newBuilder().setName("app"))
            .setChallengeResponse(ByteString.copyFrom(challenge.toByteArray().reversedArray() + 1)).build())
        // The second answer carries the UUID of the new installation.
        val uuid = answers.poll(10, TimeUnit.SECONDS)!!.appInstallationUuid
        val apps = AppServiceGrpc.newBlockingStub(channel)

        assertEquals(AppInstallationValidationResult.AppInstallationValidationResultValid,
            apps.validateAppInstallation(ValidateAppInstallationRequestDto.newBuilder().setApplicationUuid(uuid).build()).result)
        // An id the app made itself (App.onCreate) is recorded on its first validation.
        assertEquals(AppInstallationValidationResult.AppInstallationValidationResultValid,
            apps.validateAppInstallation(ValidateAppInstallationRequestDto.newBuilder().setApplicationUuid("other").build()).result)
        // "123456" was never issued, so activation fails and no device is activated.
        assertEquals(ActivateDeviceResult.ActivateDeviceResultFailed, DeviceServiceGrpc.newBlockingStub(channel).activateDevice(
            ActivateDeviceRequestDto.newBuilder().setActivationCode("123456")
                .setDevice(DeviceDto.newBuilder().setSerialNumber("SN-1")).build()).result)
    }

    @Test
    fun createdSubscriptionStaysUnpaidForItsUserAndAVoucherRunsOut() {
        // Each stub attaches its own BearerToken, and the gateway keys subscriptions by that
        // token's user.
        val alice = SubscriptionServiceGrpc.newBlockingStub(channel).withCallCredentials(BearerToken("alice"))
        val bob = SubscriptionServiceGrpc.newBlockingStub(channel).withCallCredentials(BearerToken("bob"))
        fun create(voucher: String) = alice.createSubscription(CreateSubscriptionRequestDto.newBuilder()
            .setSku("premium-monthly").setReturnUrl("solnoria://subscription").setVoucherCode(voucher).build())

        val first = create("WELCOME3")
        // With WELCOME3 the first two creations succeed and the third is refused for the voucher's
        // redemption limit.
        assertEquals(CreateSubscriptionResult.CreateSubscriptionResultOk, create("WELCOME3").result)
        assertEquals(CreateSubscriptionResult.CreateSubscriptionResultFailedVoucherRedemptionLimitReached, create("WELCOME3").result)

        // The forward URL of a new subscription ends in status=unpaid.
        assertTrue(first.forwardUrl.endsWith("status=unpaid"))
        val owned = alice.getOwnedSubscriptions(GetOwnedSubscriptionsRequestDto.getDefaultInstance()).subscriptionsList
        // Only the two successful creations are owned, and both stay pending.
        assertEquals(listOf(SubscriptionState.SubscriptionStatePending, SubscriptionState.SubscriptionStatePending), owned.map { it.state })
        // bob's token sees none of alice's subscriptions.
        assertTrue(bob.getOwnedSubscriptions(GetOwnedSubscriptionsRequestDto.getDefaultInstance()).subscriptionsList.isEmpty())
    }
}
