/*
 * Decides whether news articles are due from the server and, when they are, stores the returned
 * articles and the next refresh time, then schedules the next background sync. invoke compares the
 * current time with the stored next-refresh time. A forced or due call schedules a sync, builds a
 * fresh response observer and sends identity, app, device, paired-peripheral and locale data to
 * ServerCommunicationManager. The observer saves the articles through NewsArticleRepository,
 * stores now plus the server's refresh interval in Preferences and reschedules NewsSyncScheduler
 * at that instant. A call that is not yet due only restarts the scheduler at the stored time.
 */
package com.solnoria.informationcenter

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.communication.DeviceInfo
import com.solnoria.communication.NewsArticleDto
import com.solnoria.communication.NewsArticleRefreshResponse
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.ext.formatIsoOrNull
import com.solnoria.ext.toDeviceInfo
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.Instant
import java.util.concurrent.atomic.AtomicReference

/**
 * Log tag used by every logger call in this file.
 */
private val TAG = "SolnoriaApp" + GetNewsArticlesUseCase::class.simpleName

class GetNewsArticlesUseCase(
	private val logger: Logger,
	private val preferences: Preferences,
	private val newsArticleRepository: NewsArticleRepository,
	private val serverCommunicationManager: ServerCommunicationManager,
	private val newsSyncScheduler: NewsSyncScheduler,
	// Needed for providing required input to server communication
	private val applicationName: String,
	private val applicationVersion: String,
	private val applicationVersionCode: Int,
	private val mobileOsVersion: String,
	private val mobileDeviceName: String,
	private val mobileDeviceManufacturerName: String
) {
	/* Fields ********************************************************************************************************/
	private val responseDisposable = AtomicReference<Disposable?>(null)

	/* Interface *****************************************************************************************************/
	operator fun invoke(shouldForceRefresh: Boolean = false) {
		val timeForNextRefresh = preferences.getTimeForNextNewsArticleRefresh()

		// The call is due once now is at or past the stored time, because equality is not
		// "before": stored 10:00 and now 10:00 gives isBefore false, so the fetch runs.
		if (shouldForceRefresh || !Instant.now().isBefore(timeForNextRefresh)) {
			// Time for refresh
			logger.information(TAG, "Fetching news articles from server")

			// Schedule a new sync at the new refresh interval
			newsSyncScheduler.invoke()

			// Creating the observer subscribes it at once, and that subscription disposes any
			// earlier response subscription before this request is sent.
			val responseObserver = createResponseObserver()

			// The marketing consent from the settings screen is sent as
			// shouldPullByLanguageAndCountry, and the peripherals come from the paired devices
			// stored in Preferences.
			serverCommunicationManager.getNewsArticles(
				// Identification
				appInstallationId = preferences.applicationInstallationUUID ?: run {
					// The return leaves invoke completely, so no request is sent, but the sync
					// already scheduled at 101 stays in place.
					logger.error(TAG, "No available appInstallationId - not fetching news")
					return
				},
				phoneBluetoothId = preferences.phoneBluetoothDisplayName,
				phoneAndroidId = preferences.phoneAndroidId,
				// App and phone
				applicationName = applicationName,
				applicationVersion = applicationVersion,
				applicationInternalVersion = applicationVersionCode,
				mobileOsVersion = mobileOsVersion,
				mobileDeviceName = mobileDeviceName,
				mobileDeviceManufacturerName = mobileDeviceManufacturerName,
				// Peripherals
				peripherals = getPairedDevices(),
				// Locale
				language = preferences.getPhoneLanguage(),
				country = preferences.phoneCountry,
				// Misc
				shouldPullByLanguageAndCountry = preferences.hasUserAcceptedPushNotificationsFromMarketingNews,
				observer = responseObserver
			)
		} else {
			logger.information(
				TAG,
				"Fetching news articles requested, but not enough time has passed since last attempt, " +
						"will instead sync at: ${timeForNextRefresh.formatIsoOrNull()} - restarting scheduled sync and exiting"
			)
			// Restarts the scheduler at the stored time rather than computing a new one, so a
			// skipped call does not push the next refresh later.
			newsSyncScheduler.invoke(timeForNextRefresh)
		}
	}

	/* Observer ******************************************************************************************************/
	private fun createResponseObserver(): Observer<NewsArticleRefreshResponse> = PublishSubject.create<NewsArticleRefreshResponse>()
		.apply {
			// The subject is handed to the server manager as its Observer, and events pushed to it
			// are forwarded to this subscriber.
			subscribe(object : Observer<NewsArticleRefreshResponse> {
				override fun onSubscribe(newDisposable: Disposable) {
					// The atomic swap keeps only the newest subscription live. The previous one is
					// disposed, so a late response from an older request no longer reaches onNext.
					val oldDisposable = responseDisposable.getAndSet(newDisposable)
					oldDisposable?.dispose()
				}

				override fun onNext(response: NewsArticleRefreshResponse) {
					// First, persist articles received from server
					val updateResult = newsArticleRepository.addArticles(
						response.newsArticleDtos.map(NewsArticleDto::toModel)
					)
					// Update results other than FullRefresh, PartialRefresh and Failure are not
					// logged.
					if (
						updateResult == NewsArticleRepository.ArticleUpdateResult.FullRefresh ||
							updateResult == NewsArticleRepository.ArticleUpdateResult.PartialRefresh
					) {
						logger.information(TAG, "News articles received - persisted successfully")
					} else if (updateResult == NewsArticleRepository.ArticleUpdateResult.Failure) {
						logger.error(TAG, "News articles received - could NOT be persisted!")
					}

					// Second, persist the received interval for the next refresh
					val newTimeForNextRefresh: Instant = Instant.now() + response.refreshInterval
					// Example: a refreshInterval of 3600 seconds received at 12:00 stores 13:00,
					// which is the time invoke compares against at 96.
					val success = preferences.setTimeForNextNewsArticleRefresh(newTimeForNextRefresh)
					if (success) {
						logger.information(
							TAG,
							"Refresh interval of ${response.refreshInterval.seconds} seconds persisted successfully - " +
									"scheduling next sync at: ${newTimeForNextRefresh.formatIsoOrNull()}"
						)
						// A sync is scheduled only after the time is stored. If storing fails, the
						// old stored time remains and the sync set up in invoke still stands.
						newsSyncScheduler.invoke(newTimeForNextRefresh)
					} else {
						logger.error(TAG, "Persisting refresh interval failed!")
					}
				}

				override fun onError(e: Throwable) {
					// Errors are only logged and the stored next-refresh time is left as it was,
					// so the next invoke tests the same time again.
					logger.error(TAG, "Fetching news articles failed. Reason: ${e.message}")
				}

				override fun onComplete() {
					logger.debug(TAG, "Fetching news articles completed")
				}
			})
		}

	/* Helpers *******************************************************************************************************/
	private fun getPairedDevices(): List<DeviceInfo> {
		// Each stored peripheral becomes one DeviceInfo, and an empty list is returned when none
		// are stored.
		return preferences.solnoriaPeripheralsInformation
			.map(SolnoriaPeripheralInformation::toDeviceInfo)
	}
}
