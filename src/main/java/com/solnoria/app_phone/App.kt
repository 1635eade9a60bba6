/*
 * Sets up the process when the app starts. It fixes the sign-in issuer, starts Koin, and resets
 * user state when the stored first-install time no longer matches the package's. It then runs a
 * fixed order of startup tasks: Braze, Zendesk, version migrations, preference cleanup,
 * notification channels and the background service. Nearly every step resolves its collaborators
 * from the global Koin context, so startKoin must finish before them. One main-dispatcher
 * coroutine scope and one disposable container are shared by the Zendesk, migration and sign-out
 * code. The class also gives WorkManager a Koin-backed worker factory.
 */
package com.solnoria.app_phone

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import androidx.work.WorkerParameters
import com.braze.BrazeActivityLifecycleCallbackListener
import com.solnoria.AppHost
import com.solnoria.BackgroundService
import com.solnoria.DefaultAppDispatchers
import com.solnoria.FeatureToggleRouter
import com.solnoria.LogoutUseCase
import com.solnoria.Scopes
import com.solnoria.SignOutEvent
import com.solnoria.data.AppSettingsAnalyticsStatistics
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.notifications.NotificationChannelManager
import com.solnoria.poi_view_model.AlarmsSettingsCollectorCoroutineWorker
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository2
import com.solnoria.ui.PhoneUtils
import com.solnoria.ui.settingsalarm.SupportedPoiList
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.ApplicationIdProviderSingleton
import com.solnoria.utility.Preferences
import com.solnoria.zendesk.ensureZendeskInitialized
import java.util.UUID
import kotlin.time.measureTimedValue
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import unnamed.AppContextHolder
import com.okta.authfoundation.client.OidcConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.work.Configuration
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.androidx.workmanager.koin.workManagerFactory
import androidx.work.ListenableWorker
import zendesk.android.Zendesk
import kotlinx.coroutines.launch

class App : Application(), Configuration.Provider {
    /**
     * Resolved from Koin on first read and then cached; the synchronized lazy mode makes
     * concurrent first reads share one instance.
     */
    val logger: Logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(Logger::class, null, null) as Logger
    }
    /**
     * Coroutines launched here run on the main dispatcher and are not tied to any screen, so they
     * can outlive the activity that was open when they started.
     */
    private val scope = CoroutineScope(Job() + DefaultAppDispatchers.main)
    /**
     * Holds the sign-out subscription made in observeSignOutForZendeskSessionInvalidation.
     */
    private val appSubscriptions = CompositeDisposable()

    /**
     * A new Configuration is built on each read. Its KoinWorkerFactory lets WorkManager build
     * workers from Koin definitions such as the one registered in defineWorkerModule.
     */
    override val workManagerConfiguration: Configuration
        get() {
            val builder = Configuration.Builder()
            builder.setWorkerFactory(KoinWorkerFactory())

            return builder.build()
        }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so that later startup code reading the holder finds the
        // context.
        AppContextHolder.appContext = applicationContext
        OidcConfiguration.default = OidcConfiguration(
            issuer = "https://" + getString(com.solnoria.R.string.authentication_url) + ":" + getString(com.solnoria.R.string.authentication_port)
        )
        ApplicationIdProviderSingleton.init(AppApplicationIdProvider())
        // Measured once per process start and kept for the rest of the process.
        PhoneUtils.isLowEnd = PhoneUtils.isLowEndDevice(this)

        // Everything below resolves from Koin, including the lazy logger, so Koin must start
        // first. A second call throws KoinAppAlreadyStartedException.
        startKoin()
        // Placed after startKoin because it logs through the Koin-resolved logger.
        printAppCloseReasonIfAvailable()

        val prefs = getKoin().get(Preferences::class, null, null) as Preferences
        // Rewritten on every start, so the stored name follows the current device model.
        prefs.setPhoneBluetoothDisplayName(Build.MODEL)

        // The installation UUID is created only when none is stored, so it stays the same across
        // later starts.
        if (prefs.applicationInstallationUUID == null)
        {
            prefs.applicationInstallationUUID = UUID.randomUUID().toString()
        }

        // Read from the package manager; a reinstall gives a new first-install time.
        val installTime = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime
        val currentInstallTime = prefs.getFirstTimeInstallTime()

        // A stored 0 is treated as "not yet recorded" and is replaced by the real install time, so
        // the check below then finds a match and nothing is reset. A stored null is left as it is
        // and falls into the reset branch.
        if (currentInstallTime != null && currentInstallTime == 0L)
            prefs.setFirstTimeInstallTime(installTime)

        val savedInstallTime = prefs.getFirstTimeInstallTime()
        // Takes the reset path when nothing is stored or the stored time differs from the
        // package's, for example when preferences restored on another device carry the old time.
        // Saving the current time at the end of the branch means it runs once per install.
        if (savedInstallTime == null || installTime != savedInstallTime)
        {
            logger.information(TAG, "App has been reinstalled or transferred to a new device")
            (getKoin().get(UserRepository::class, null, null) as UserRepository).deleteCurrentUser()
            prefs.clearStatesOnAppRestoreFromBackup()
            prefs.setFirstTimeInstallTime(installTime)
        }

        // Resolved only so that the AppHost instance gets created at startup.
        getKoin().get(AppHost::class, null, null) as AppHost

        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        initializeZendeskMessaging()
        observeSignOutForZendeskSessionInvalidation()
        initializeVersionMigrations()
        removeAllSolnoriaPeripheralInformationWithInvalidMacAddress()
        removePersistedDataAboutUnusedAlarmNotificationChannels()
        initializeNotificationChannels()
        startBackgroundService()
    }

    /**
     * Starts the global Koin context; a second call throws, as the annotation declares.
     */
    @Throws(KoinAppAlreadyStartedException::class)
    fun startKoin()
    {
        // The worker module is built here, not in KoinConfig, so that its factory can use the
        // companion's construction helper.
        val workersModule = module { defineWorkerModule(this) }

        GlobalContext.startKoin { configureKoinApplication(this@App, workersModule, this) }
    }

    private fun initializeNotificationChannels()
    {
        // Deprecated channels are removed before the current set is created.
        val channelManager = NotificationChannelManager(this)
        channelManager.removeDeprecatedNotificationChannels()
        channelManager.createNotificationChannels()
    }

    private fun initializeVersionMigrations()
    {
        logger.information(TAG, "Running version migrations")
        val prefs = getKoin().get(Preferences::class, null, null) as Preferences
        // A null or empty stored version means no version was ever saved, as on a fresh install,
        // and the settings analytics are logged for that case.
        val oldVersion = prefs.savedAppVersion

        if (oldVersion == null || oldVersion.isEmpty()) {
            val analytics = AppSettingsAnalyticsStatistics(
                getKoin().get(Preferences::class, null, null) as Preferences,
                getKoin().get(Logger::class, null, null) as Logger,
                this,
                getKoin().get(UserRepository::class, null, null) as UserRepository
            )
            analytics.log()
        }

        // The early return means the migration steps run only when the stored version differs.
        // With "6.5.0" stored, the steps run and "6.5.1" is saved; on the next start the two
        // values match and the method returns.
        val newVersion = "6.5.1"
        if (newVersion == oldVersion) {
            return
        }

        logger.information(TAG, "Versions are different - performing migration steps")
        val prefsNew = getKoin().get(Preferences::class, null, null) as Preferences
        prefsNew.resetSettingsForPoiTypeOnce(PoiType.ROAD_WORK)
        prefsNew.migrateSchoolRoadSettingsOnce(logger)

        // Saving the version after these preference steps is what makes later starts return early.
        prefsNew.savedAppVersion = newVersion

        val isOnboarding = getKoin().get(Preferences::class, null, null) as Preferences
        // After a version change the settings analytics are logged only when the first-time
        // onboarding setup is not pending.
        if (!isOnboarding.isOnboardingFirstTimeSetup()) {
            val analytics2 = AppSettingsAnalyticsStatistics(
                getKoin().get(Preferences::class, null, null) as Preferences,
                getKoin().get(Logger::class, null, null) as Logger,
                this,
                getKoin().get(UserRepository::class, null, null) as UserRepository
            )
            analytics2.log()
        }

        val speedLimitReportRepository = getKoin().get(PendingSpeedLimitReportRepository2::class, null, null) as PendingSpeedLimitReportRepository2
        // Launched without waiting, so onCreate carries on while the reports are rewritten; the
        // elapsed time is logged when the coroutine finishes.
        scope.launch {
            val (_, elapsed) = measureTimedValue {
                speedLimitReportRepository.transformAll { report -> report.withStableId() }
            }
            logger.information(
                TAG,
                "Done converting PendingSpeedLimitReport to stable IDs - took $elapsed"
            )
        }
    }

    /**
     * Runs at startup and again after every Zendesk logout attempt. The Result from
     * ensureZendeskInitialized is folded into either an info log or an error report.
     */
    fun initializeZendeskMessaging()
    {
        scope.launch {
            ensureZendeskInitialized(this@App).fold(
                onSuccess = {
                    logger.information(TAG, "Zendesk initialized")
                },
                onFailure = { e ->
                    (getKoin().get(ErrorReporter::class, null, null) as ErrorReporter)
                        .reportError(e, "Zendesk init failed")
                }
            )
        }
    }

    private fun observeSignOutForZendeskSessionInvalidation()
    {
        // getOrCreateScope returns the scope already registered under the SERVICE id or creates
        // it, so the use case comes from that shared scope.
        val logoutUseCase = getKoin()
            .getOrCreateScope(Scopes.SERVICE.id, named("SERVICE"))
            .get(LogoutUseCase::class, null, null) as LogoutUseCase
        appSubscriptions.add(
            logoutUseCase.signOutEventEmitter.subscribe({ event: SignOutEvent ->
                logger.information(TAG, "Sign-out detected; invalidating Zendesk session and re-initializing")
                (getKoin().get(Preferences::class, null, null) as Preferences)
                    .hasZendeskUser = false
                Zendesk.instance.stateStore.reset()
                Zendesk.instance.stateStore.clear()
                // Success and failure are handled alike: both paths invalidate Zendesk and
                // initialize it again, so messaging is rebuilt even when the logout fails.
                Zendesk.instance.logoutUser(
                    { unit: Unit -> handleSignOutSuccess(this, unit) },
                    { throwable: Throwable -> handleSignOutFailure(this, throwable) }
                )
            }, { throwable: Throwable ->
                (getKoin().get(ErrorReporter::class, null, null) as ErrorReporter)
                    .reportError(throwable, "Error observing sign-out for Zendesk session invalidation")
            })
        )
    }

    private fun printAppCloseReasonIfAvailable()
    {
        // Historical process exit reasons exist only from API 30.
        if (Build.VERSION.SDK_INT >= 30) {
            val activityManager = getSystemService(ActivityManager::class.java)
            if (activityManager != null) {
                // A null package means the app's own package, pid 0 means any process, and a limit
                // of 1 keeps only the most recent record.
                val exitReason = activityManager.getHistoricalProcessExitReasons(null, 0, 1)?.firstOrNull()
                exitReason?.let {
                    logger.debugW(TAG, "Latest exit reason = $it")
                }
            }
        }
    }

    private fun removeAllSolnoriaPeripheralInformationWithInvalidMacAddress()
    {
        (getKoin().get(Preferences::class, null, null) as Preferences)
            .removeAllSolnoriaPeripheralInformationWithInvalidMacAddress()
    }

    private fun removePersistedDataAboutUnusedAlarmNotificationChannels()
    {
        val prefs = getKoin().get(Preferences::class, null, null) as Preferences
        // Each call clears stored data under a preference key that the code no longer uses.
        prefs.cleanupUnusedPropertySetWithKey("notificationChannelIncrementer")
        prefs.cleanupUnusedPropertySetWithKey("alarmNotificationChannelPoiType")
        prefs.cleanupUnusedPropertySetWithKey("mPoiPhoneTone")
    }

    private fun startBackgroundService()
    {
        var service = Intent(this, BackgroundService::class.java)
        // On newer Android versions, starting a service while the app is in the background throws
        // IllegalStateException. That case is caught here instead of crashing startup.
        try {
            this.startService(service)
            logger.information(TAG, "BackgroundService started")
        } catch (e: IllegalStateException) {
            val pm = getSystemService(PowerManager::class.java)
            // When there is no PowerManager, battery optimization is reported as not ignored.
            val ignoreBatteryOptimizations = pm?.isIgnoringBatteryOptimizations(packageName) ?: false
            var onboardingFirstTimeSetup = (getKoin().get(Preferences::class, null, null) as Preferences).isOnboardingFirstTimeSetup()
            // The battery-optimization and onboarding states are put in the report to give context
            // for the failed start.
            val fullMessage = "Cannot start service in background, alerting user - ignoreBatteryOptimizations=$ignoreBatteryOptimizations, isOnboardingFirstTimeSetup=$onboardingFirstTimeSetup" +
                    " message=${e.message}"
            (getKoin().get(ErrorReporter::class, null, null) as ErrorReporter).reportError(e, fullMessage)
            logger.warning(TAG, "Could not start service, triggering notification. Debug info: $fullMessage")
        }
    }

    companion object {
        /**
         * Builds the worker from definitions in the given Koin scope. Context comes from
         * androidContext in configureKoinApplication, and WorkerParameters from the Koin
         * WorkManager factory.
         */
        private fun createAlarmsSettingsCollectorWorker(
            scope: Scope,
            params: ParametersHolder
        ): AlarmsSettingsCollectorCoroutineWorker {
            return AlarmsSettingsCollectorCoroutineWorker(
                scope.get(Context::class, null, null) as Context,
                scope.get(WorkerParameters::class, null, null) as WorkerParameters,
                scope.get(SupportedPoiList::class, null, null) as SupportedPoiList,
                scope.get(Logger::class, null, null) as Logger,
                scope.get(FeatureToggleRouter::class, null, null) as FeatureToggleRouter,
                scope.get(Preferences::class, null, null) as Preferences
            )
        }

        // Registers the worker as a factory definition, qualified by its class and bound to the worker base type.
        private fun defineWorkerModule(
            builder: Module
        ) {
            // As a factory, each request builds a new worker instance. Binding to ListenableWorker lets
            // a lookup by the worker base type find this definition as well as one by the
            // concrete class.
            builder.factory(named<AlarmsSettingsCollectorCoroutineWorker>()) { params ->
                createAlarmsSettingsCollectorWorker(this, params)
            } bind ListenableWorker::class
        }

        /**
         * Registers the Android context, Koin's Android logger, the app, logger and worker modules
         * plus the flavor modules, and the WorkManager factory on one KoinApplication.
         */
        private fun configureKoinApplication(
            app: App,
            moduleDefinition: Module,
            builder: KoinApplication
        ) {
            builder.androidContext(app)
            builder.androidLogger()
            builder.modules(
                listOf(
                    KoinConfig.appModule,
                    KoinConfig.loggerModule,
                    moduleDefinition
                ) + flavorModules()
            )
            // Without this call, KoinWorkerFactory would have no worker definitions to resolve.
            builder.workManagerFactory()
        }

        private fun PendingSpeedLimitReport.withStableId(): PendingSpeedLimitReport
        {
            // An id that is not a valid UUID string makes UUID.fromString throw, and the catch
            // turns that into null.
            val currentId = try {
                UUID.fromString(this.id)
            } catch (ex: IllegalArgumentException) {
                null
            }

            // Only reports without a valid id get a new random UUID. An id such as "abc" is
            // replaced, while a well-formed UUID string returns the same report unchanged.
            return if (currentId == null) this.copy(id = UUID.randomUUID().toString()) else this
        }

        private fun handleSignOutSuccess(
            app: App,
            unit: Unit
        ) {
            // Invalidating before initializing again makes ensureZendeskInitialized start from a
            // fresh Zendesk instance.
            app.logger.information(TAG, "Zendesk user logged out")
            Zendesk.invalidate()
            app.initializeZendeskMessaging()
        }

        private fun handleSignOutFailure(
            app: App,
            throwable: Throwable
        ) {
            // Only the message is logged as a warning, and the same re-initialization as on
            // success follows.
            app.logger.warning(TAG, "Error logging out Zendesk user: ${throwable.message}")
            Zendesk.invalidate()
            app.initializeZendeskMessaging()
        }
    }
}
