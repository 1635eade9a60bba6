package com.solnoria.speedlimitreporting

import android.app.Application
import android.app.NotificationManager
import com.solnoria.R
import com.solnoria.TripStatus
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportMapChangeRequestDto
import com.solnoria.communication.utility.MetaDataConfig
import com.solnoria.start.testLogger
import com.solnoria.report.ReportEvent
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitReportType
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitStatus
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.utility.MetersPerSecond
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The speed-limit report queue: stored reports, confirming and sending, clean-up and the reminder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeedLimitReportQueueTest {
    private val context = RuntimeEnvironment.getApplication()
    private val logger = testLogger(context)

    /**
     * A new repository on each call; since every one reads the same
     * PreferencesDataSource(context), a later one sees reports an earlier one stored, which the
     * checks after upserts rely on.
     */
    private fun repository() = PendingSpeedLimitReportRepository2Impl(
        logger, CoroutineScope(Dispatchers.Default), PendingSpeedLimitReportRepository2.PreferencesDataSource(context),
    )

    private fun report(createdAt: Instant = Instant.now(), heading: Float = 90f) = PendingSpeedLimitReport(
        longitude = 10.75, latitude = 59.91, reportSource = ReportEvent.ReportSource.Phone, heading = heading, createdAt = createdAt,
    )

    private fun manager(gateway: GatewayStandIn): ServerCommunicationManager {
        // Supplies null for the last two metadata entries.
        val none = ReadOnlyProperty<Any?, String?> { _, _ -> null }
        return ServerCommunicationManager(
            context, logger,
            context.getString(R.string.gateway_url), "", gateway.port(), 0, null,
            { object : ServerCommunicationManager.AuthTokenManager { override fun ensureFreshTokensSync(): String? = "token-1" } },
            MetaDataConfig("1.0", "14", ReadOnlyProperty { _, _ -> "installation-1" }, none, none),
        )
    }

    @Test
    fun confirmedReportIsSentToTheGateway() {
        // Its own free port: other test runs on this machine may hold the configured one.
        val gateway = GatewayStandIn.start(0)
        try {
            runBlocking {
                val repo = repository()
                val draft = report()
                // The draft is stored first; the update finds it by draft.id, sets the type, 60
                // km/h as 16.67 m/s and CONFIRMED, and returns the updated report, asserted
                // non-null here.
                repo.upsertPendingSpeedLimitReport(draft).getOrThrow()
                val confirmed = repo.updatePendingSpeedLimitReport(
                    PendingSpeedLimitReportRepository2.UpdateRequest(
                        draft.id, PendingSpeedLimitReportType.RESTRICTED_SPEED, MetersPerSecond(60 / 3.6f),
                        PendingSpeedLimitStatus.CONFIRMED, draft.longitude, draft.latitude, draft.heading, "", null, null,
                    )
                ).getOrThrow()!!
                // A fresh repository reads the stored report, so this checks that the update was
                // persisted and not just kept in memory.
                assertTrue(repository().reportSource.value.single().hasBeenPostProcessedByUser)

                // Map changes go out on the channel an earlier call of the app has opened.
                val manager = manager(gateway)
                // Only opens the gateway channel; its result and any failure are ignored.
                runCatching { manager.getUserSettings() }
                // The timeout makes a send that never completes fail the test instead of hanging
                // it.
                withTimeout(30_000) { SendSpeedLimitReportUseCase(logger, manager)(confirmed) }

                // single() also fails if more or fewer than one map change request arrived.
                val sent = gateway.state.reports.filterIsInstance<ReportMapChangeRequestDto>().single()
                // 60 / 3.6 = 16.67 m/s, compared within 0.01.
                assertEquals(60 / 3.6f, sent.reportSpeedLimitChange.reportedSpeedLimitMs, 0.01f)

                // A report without a heading is refused before anything is sent.
                val noHeading = runCatching { SendSpeedLimitReportUseCase(logger, manager)(report(heading = -1f)) }
                assertTrue(noHeading.isFailure)
                // Still one request: the refused report reached nothing.
                assertEquals(1, gateway.state.reports.filterIsInstance<ReportMapChangeRequestDto>().size)
            }
        } finally {
            gateway.close()
        }
    }

    @Test
    fun oldReportsAreRemovedFromTheStoreBothRepositoriesShare() {
        // A fixed instant makes the 48-hour cutoff exact.
        val now = Instant.parse("2026-03-01T12:00:00Z")
        val cutoff = now.minus(Duration.ofHours(48))
        val atCutoff = report(createdAt = cutoff)
        // One report exactly at the cutoff and one a second after it: the checks below show the
        // first is removed and the second kept.
        val recent = report(createdAt = cutoff.plusSeconds(1))
        runBlocking {
            repository().upsertPendingSpeedLimitReport(atCutoff).getOrThrow()
            repository().upsertPendingSpeedLimitReport(recent).getOrThrow()
        }

        // The other repository type over the same store, written to by repository() above.
        val repo = PreferencesBackedPendingSpeedLimitReportRepository(
            logger, PreferencesBackedPendingSpeedLimitReportRepository.PreferencesDataSource(context),
        )
        assertEquals(listOf(atCutoff.id, recent.id), repo.reportEmitterState.blockingFirst().map { it.id })

        // The fixed clock gives the use case its current time; blockingAwait waits until removal
        // completes.
        RemoveOldReportsUseCase(logger, repo, Clock.fixed(now, ZoneOffset.UTC))().blockingAwait()

        assertEquals(listOf(recent.id), repo.reportEmitterState.blockingFirst().map { it.id })
        // The shared store means the other repository type sees the removal too.
        assertEquals(listOf(recent.id), repository().reportSource.value.map { it.id })
        assertTrue(repo.getPendingSpeedLimitReportById(atCutoff.id).blockingGet() is PendingSpeedLimitReportRepository.Result.NotFound)
    }

    @Test
    fun tripStopRemindsOfUnconfirmedReportsOnly() {
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The notifier subscribes to this subject when constructed, so only statuses pushed
        // afterwards reach it.
        val trips = PublishSubject.create<TripStatus>()
        val repo = repository()
        PendingReportNotifier(logger, context, trips, repo)

        runBlocking {
            repo.upsertPendingSpeedLimitReport(report().copy(status = PendingSpeedLimitStatus.FAILED)).getOrThrow()
        }
        trips.onNext(TripStatus.TripStarted("trip-1"))
        trips.onNext(TripStatus.TripStopped)
        // An always-false condition idles the full 2 s, so a late notification would still be seen
        // before the null check.
        awaitMainLooper { false }
        assertNull(notifications.getNotification(43421))

        // A report with default status is unconfirmed; a stop alone, without a new start, now
        // brings the reminder.
        runBlocking { repo.upsertPendingSpeedLimitReport(report()).getOrThrow() }
        trips.onNext(TripStatus.TripStopped)
        awaitMainLooper { notifications.getNotification(43421) != null }
        assertNotNull(notifications.getNotification(43421))
    }

    @Test
    fun reportsListSplitsHandledFromUnfinishedAndDeletesOnlyUnfinished() {
        val repo = repository()
        val confirmed = report().copy(status = PendingSpeedLimitStatus.CONFIRMED, reportedSpeedLimit = MetersPerSecond(60 / 3.6f))
        val draft = report().copy(displayedSpeedLimitAtTimeOfReport = MetersPerSecond(50 / 3.6f))
        // Has no speed, so the list shows "?" for it.
        val failed = report().copy(status = PendingSpeedLimitStatus.FAILED)
        runBlocking { listOf(confirmed, draft, failed).forEach { repo.upsertPendingSpeedLimitReport(it).getOrThrow() } }

        val viewModel = SpeedLimitReportsListViewModel(repo)
        var sections = viewModel.reportFlow.value
        // Unconfined runs the collector straight away, updating sections on each emission until
        // cancelled.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.reportFlow.collect { sections = it } }
        awaitMainLooper { sections.first.isNotEmpty() }
        // The pair becomes two lists (handled, unfinished), each flattened from its groups' items.
        val (handled, unfinished) = sections.toList().map { part -> part.flatMap { it.list } }
        assertEquals(listOf(confirmed.id to "60"), handled.map { it.id to it.speed })
        // A set, because the order of the two unfinished reports is not checked.
        assertEquals(
            setOf(Triple(draft.id, "50", SpeedLimitReportsListViewModel.UiSpeedLimitReport.Status.INCOMPLETE),
                Triple(failed.id, "?", SpeedLimitReportsListViewModel.UiSpeedLimitReport.Status.FAILED)),
            unfinished.map { Triple(it.id, it.speed, it.status) }.toSet(),
        )

        viewModel.deleteAllUnfinishedReports()
        // Deletion is asynchronous, so the check waits until one report is left.
        awaitMainLooper { repo.reportSource.value.size == 1 }
        assertEquals(listOf(confirmed.id), repo.reportSource.value.map { it.id })
        collector.cancel()
    }

    /**
     * Idles the main looper and gives other threads 20 ms, repeating for at most 2 s; a timeout
     * returns silently and the caller's assertion reports the failure.
     */
    private fun awaitMainLooper(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
