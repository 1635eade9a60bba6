/*
 * Holds the current app configuration as a replaying stream backed by a BehaviorSubject. On
 * construction it emits any configuration cached in preferences. Each update applies the analytics
 * settings to the logger, persists the configuration and trip interval, then emits it. New
 * subscribers receive the latest value immediately, observed on the Android main thread unless
 * useMainScheduler is false.
 */
package com.solnoria.appconfiguration

import com.solnoria.communication.AnalyticsConfiguration
import com.solnoria.communication.AppConfiguration
import com.solnoria.logging.AnalyticsLogger
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class CurrentAppConfiguration(
    private val preferences: Preferences,
    private val logger: Logger,
    private val useMainScheduler: Boolean = true,
) {
    companion object {
        private val TAG = "SolnoriaApp" + CurrentAppConfiguration::class.simpleName
    }

    /**
     * Starts empty, so subscribers receive nothing until a cached or updated configuration is
     * pushed.
     */
    private var _appConfiguration: BehaviorSubject<AppConfiguration> = BehaviorSubject.create()

    /**
     * hide() keeps callers from casting back to the subject and pushing values; applySchedulers
     * can read useMainScheduler here because constructor properties are set before property
     * initializers run.
     */
    val appConfiguration: Observable<AppConfiguration> =
        _appConfiguration.applySchedulers().hide()

    init {
        preferences.appConfiguration?.let {
            logger.information(TAG, "Got cached app configuration: $it")
            updateLogger(it.analytics)
            _appConfiguration.onNext(it)
        }
    }

    private fun <T : Any> Observable<T>.applySchedulers(): Observable<T> =
        if (useMainScheduler) observeOn(AndroidSchedulers.mainThread()) else this

    private fun updateLogger(analyticsConfiguration: AnalyticsConfiguration) {
        logger.information(TAG, "Updating analytics config")
        with(analyticsConfiguration) {
            logger.setAnalyticsConfig(AnalyticsLogger.Config(
                isEnabled = enabled,
                disabledTopics = disabledTopics.map(AnalyticsTopic.Companion::topicFromString),
            ))
        }
    }

    /**
     * The logger and preferences are updated before onNext, so anything reacting to the emission
     * already sees the new analytics settings and cached values.
     */
    fun updateAppConfiguration(configuration: AppConfiguration) {
        logger.information(TAG, "Updating and caching app configuration: $configuration")
        updateLogger(configuration.analytics)
        preferences.appConfiguration = configuration
        preferences.tripIntervalSeconds =
            configuration.tripConfig.tripIntervalSeconds.seconds.toFloat()
        _appConfiguration.onNext(configuration)
    }
}
