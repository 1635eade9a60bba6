/*
 * Wraps the car app ScreenManager for one car session so that push, push-for-result, pop, removal
 * and pop-to-root first check screen templates against the host's supported template types. When
 * the check passes, the stack change is made, the session's observer provider is told which screen
 * is now shown, and a screen view tracker is started on that screen's lifecycle. When it fails,
 * the error is reported and a fallback screen is pushed instead. Instances are cached per session
 * id through getInstance and dropped with resetInstance.
 */
package com.solnoria.auto.screen.utils

import androidx.car.app.CarContext
import androidx.car.app.OnScreenResultListener
import androidx.car.app.ScreenManager
import com.solnoria.CarUtils
import com.solnoria.auto.map.BareBoneMapScreen
import com.solnoria.auto.map.ClusterMapScreen
import com.solnoria.auto.map.MainMapScreen
import com.solnoria.auto.screen.BaseScreen
import com.solnoria.auto.session.sessionDisplayType
import com.solnoria.auto.session.sessionId
import com.solnoria.auto.session.supportedTemplateTypes
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.map.MapboxMapController
import com.solnoria.ui.main.Tracker
import java.util.concurrent.ConcurrentHashMap

class CarScreenStateManager(
    private val carContext: CarContext,
    private val logger: Logger,
    private val errorReporter: ErrorReporter,
) {
    /**
     * Fetched once at construction; every stack read and change in this class goes through this
     * one ScreenManager.
     */
    private val screenManager: ScreenManager = carContext.getCarService(ScreenManager::class.java)

    /**
     * Looked up once when the manager is built: if no provider is registered for this session at
     * that moment, this stays null and every notifyScreenChanged below is skipped for the life of
     * the instance, and a later re-registration is not seen.
     */
    private val screenObserverProvider = ScreenObserverManager.getScreenObserverProvider(carContext.sessionId ?: "")

    /**
     * Searches the stack, in the order screenStack returns it, for the first BaseScreen whose
     * template is supported and returns that screen, already on the stack, for the caller to push
     * again. If none qualifies, a new BareBoneMapScreen is built without a template check here.
     */
    private fun findFallbackScreen(): BaseScreen {
        val screen =
            screenManager.screenStack.find { screen ->
                screen is BaseScreen && isTemplateSupported(screen)
            } as? BaseScreen

        if (screen != null) {
            logger.information(
                TAG,
                "Fallback screen found: ${screen.javaClass.simpleName} - pushing it instead",
            )
            return screen
        }

        logger.error(
            TAG,
            "No fallback screen found for car session ${carContext.sessionId} with display type ${carContext.sessionDisplayType} returning bare bone map screen",
        )

        return BareBoneMapScreen(carContext)
    }

    /**
     * A null supported-template list means no restriction, so the result is true; otherwise the
     * screen's template must be in the list. Example: supported [A, B] and screen template C gives
     * false. It logs on each call, so stack checks log once per BaseScreen visited.
     */
    private fun isTemplateSupported(screen: BaseScreen): Boolean {
        val supportedTemplates = carContext.supportedTemplateTypes()
        val supportedTemplatesString = supportedTemplates?.joinToString(", ") ?: "All templates are supported"
        logger.information(
            TAG,
            "Supported templates: $supportedTemplatesString for ${screen::class.java.simpleName} with template ${screen.getTemplate()} for car session id ${carContext.sessionId} with displayType ${carContext.sessionDisplayType}",
        )
        return supportedTemplates?.contains(screen.getTemplate()) ?: true
    }

    /**
     * The errorReporter parameter shadows the field of the same name. All details are flattened
     * into one string with Map.toString; pop and popToRoot pass a null screen, so the screen
     * entries come out as null or "null".
     */
    private fun reportError(errorReporter: ErrorReporter, screen: BaseScreen?, action: String) {
        errorReporter.reportError(
            t = Exception("TemplateNotSupported"),
            log = mapOf(
                "sessionId" to carContext.sessionId,
                "displayType" to carContext.sessionDisplayType,
                "carApiLevel" to carContext.getCarAppApiLevel(),
                "action" to action,
                "screenStack" to screenManager.screenStack.toString(),
                "screen" to screen?.javaClass?.simpleName,
                "screenTemplate" to screen?.getTemplate().toString(),
                "supportedTemplates" to carContext.supportedTemplateTypes().toString(),
            )
                .toString(),

        )
    }

    /**
     * Screens that are not BaseScreen count as supported, and an empty stack gives true. The check
     * stops at the first unsupported screen.
     */
    private fun templatesInScreenStackAreSupported(): Boolean =
        screenManager.screenStack.all { screen ->
            if (screen is BaseScreen) {
                return@all isTemplateSupported(screen)
            }
            return@all true
        }

    /**
     * Removes the given screen wherever it sits in the stack, not only at the top, but only when
     * every BaseScreen on the stack passes; the given screen is checked only as one of those
     * entries. On failure nothing is removed and a fallback is pushed.
     */
    fun finish(screen: BaseScreen) {
        logger.information(TAG, "Removing screen ${screen.javaClass.simpleName}")
        if (templatesInScreenStackAreSupported()) {
            screenManager.remove(screen)

            logger.information(
                TAG,
                "new top screen: ${screenManager.top.javaClass.simpleName} for car session ${carContext.sessionId}",
            )

            // Notifies with the new top after removal, so observers see the screen now visible
            // rather than the removed one.
            screenObserverProvider?.notifyScreenChanged(screenManager.top)

            // Tracking starts on the new top's lifecycle; when the context has no display type, 2
            // is passed instead.
            Tracker.startScreenViewObserver(
                screenViewName = screenManager.top.javaClass.simpleName,
                lifecycle = screenManager.top.lifecycle,
                platformType = MapboxMapController.PlatformType.get(carContext.sessionDisplayType ?: 2, CarUtils.isAutomotive),
            )

            return
        }

        logger.warning(
            TAG,
            "Templates in screen stack are not supported for car session ${carContext.sessionId} - not removing screen",
        )

        reportError(
            errorReporter = errorReporter,
            screen = screen,
            action = "finish",
        )

        this.push(findFallbackScreen())
    }

    /**
     * Same guard as finish. The top is read for the log before the pop, and again afterwards for
     * notification and tracking.
     */
    fun pop() {
        logger.information(
            TAG,
            "Popping ${screenManager.top.javaClass.simpleName} for car session ${carContext.sessionId}",
        )
        if (templatesInScreenStackAreSupported()) {
            screenManager.pop()

            logger.information(
                TAG,
                "new top screen: ${screenManager.top.javaClass.simpleName} for car session ${carContext.sessionId}",
            )

            screenObserverProvider?.notifyScreenChanged(screenManager.top)

            Tracker.startScreenViewObserver(
                screenViewName = screenManager.top.javaClass.simpleName,
                lifecycle = screenManager.top.lifecycle,
                platformType = MapboxMapController.PlatformType.get(carContext.sessionDisplayType ?: 2, CarUtils.isAutomotive),
            )

            return
        }

        logger.warning(
            TAG,
            "Templates in screen stack are not supported for car session ${carContext.sessionId} - not popping screen",
        )

        reportError(
            errorReporter = errorReporter,
            screen = null,
            action = "pop",
        )

        this.push(findFallbackScreen())
    }

    /**
     * Calls pop() once for each screen met before the first MainMapScreen, ClusterMapScreen or
     * BareBoneMapScreen in the order screenStack returns, then stops. With no map screen it calls
     * pop() once per entry. Each pop repeats the template check and may push a fallback instead.
     * Example: entries [Search, Details, MainMap] give two pop() calls.
     */
    fun popToMap() {
        logger.information(
            TAG,
            "Popping to map from screen ${screenManager.top.javaClass.simpleName} for car session ${carContext.sessionId}",
        )
        screenManager.screenStack.forEach { screen ->
            when (screen) {
                is MainMapScreen, is ClusterMapScreen, is BareBoneMapScreen -> {
                    logger.information(
                        TAG,
                        "Found map screen ${screen.javaClass.simpleName} for car session ${carContext.sessionId}",
                    )
                    return
                }

                else -> {
                    pop()
                }
            }
        }
    }

    fun popToRoot() {
        logger.information(
            TAG,
            "popToRoot ${screenManager.screenStack} for car session ${carContext.sessionId}",
        )
        if (templatesInScreenStackAreSupported()) {
            screenManager.popToRoot()

            // When popToRoot leaves the stack empty, notification and tracking are skipped.
            if (screenManager.screenStack.isEmpty()) {
                return
            }

            logger.information(
                TAG,
                "popToRoot screenTop: ${screenManager.top.javaClass.simpleName} for car session ${carContext.sessionId}",
            )
            logger.information(
                TAG,
                "popToRoot screenStack: ${screenManager.screenStack} for car session ${carContext.sessionId}",
            )

            screenObserverProvider?.notifyScreenChanged(screenManager.top)

            Tracker.startScreenViewObserver(
                screenViewName = screenManager.top.javaClass.simpleName,
                lifecycle = screenManager.top.lifecycle,
                platformType = MapboxMapController.PlatformType.get(carContext.sessionDisplayType ?: 2, CarUtils.isAutomotive),
            )

            return
        }

        logger.warning(
            TAG,
            "Templates in screen stack are not supported for car session ${carContext.sessionId} - not popping to root",
        )

        reportError(
            errorReporter = errorReporter,
            screen = null,
            action = "popToRoot",
        )

        this.push(findFallbackScreen())
    }

    /**
     * Only the new screen's own template is checked, not the rest of the stack. Observers hear of
     * it after the push. On failure the fallback goes through push again, so its template is
     * checked in turn.
     */
    fun push(screen: BaseScreen) {
        logger.information(
            TAG,
            "Pushing screen: ${screen.javaClass.simpleName} for car session ${carContext.sessionId}",
        )
        if (isTemplateSupported(screen)) {
            screenManager.push(screen)

            screenObserverProvider?.notifyScreenChanged(screen)

            Tracker.startScreenViewObserver(
                screenViewName = screen.javaClass.simpleName,
                lifecycle = screen.lifecycle,
                platformType = MapboxMapController.PlatformType.get(carContext.sessionDisplayType ?: 2, CarUtils.isAutomotive),
            )

            return
        }

        logger.warning(
            TAG,
            "Template of screen ${screen.javaClass.simpleName} is not supported for car session ${carContext.sessionId} with display type ${carContext.sessionDisplayType} - not pushing screen",
        )

        reportError(
            errorReporter = errorReporter,
            screen = screen,
            action = "push",
        )

        this.push(findFallbackScreen())
    }

    /**
     * Unlike push, observers are notified before the screen is pushed. The listener is passed
     * straight to ScreenManager.pushForResult.
     */
    fun pushForResult(
        screen: BaseScreen,
        onScreenResultListener: OnScreenResultListener,
    ) {
        logger.information(
            TAG,
            "Pushing for result screen: ${screen.javaClass.simpleName} for car session ${carContext.sessionId}",
        )
        if (isTemplateSupported(screen)) {
            screenObserverProvider?.notifyScreenChanged(screen)
            screenManager.pushForResult(screen, onScreenResultListener)

            Tracker.startScreenViewObserver(
                screenViewName = screen.javaClass.simpleName,
                lifecycle = screen.lifecycle,
                platformType = MapboxMapController.PlatformType.get(carContext.sessionDisplayType ?: 2, CarUtils.isAutomotive),
            )

            return
        }

        logger.warning(
            TAG,
            "Template of screen ${screen.javaClass.simpleName} is not supported for car session ${carContext.sessionId} with display type ${carContext.sessionDisplayType} - not pushing screen",
        )

        reportError(
            errorReporter = errorReporter,
            screen = screen,
            action = "pushForResult",
        )

        // The fallback goes through plain push, so the result listener is not attached to it.
        this.push(findFallbackScreen())
    }

    /**
     * Never touches the stack: on success it only notifies observers and starts tracking for a
     * screen the caller shows. On failure it reports the error and, unlike the other methods,
     * pushes no fallback.
     */
    fun setInitialPrerequisitesScreen(screen: BaseScreen) {
        logger.information(
            TAG,
            "Setting initial screen: ${screen.javaClass.simpleName} for car session ${carContext.sessionId}",
        )

        if (isTemplateSupported(screen)) {
            screenObserverProvider?.notifyScreenChanged(screen)

            Tracker.startScreenViewObserver(
                screenViewName = screen.javaClass.simpleName,
                lifecycle = screen.lifecycle,
                platformType = MapboxMapController.PlatformType.get(carContext.sessionDisplayType ?: 2, CarUtils.isAutomotive),
            )

            return
        }

        logger.warning(
            TAG,
            "Template of screen ${screen.javaClass.simpleName} is not supported for car session ${carContext.sessionId} with display type ${carContext.sessionDisplayType} - not setting initial screen",
        )

        reportError(
            errorReporter = errorReporter,
            screen = screen,
            action = "initial",
        )
    }

    companion object {
        // One manager per car session, keyed by session id
        @Volatile
        private var instances: ConcurrentHashMap<String, CarScreenStateManager> = ConcurrentHashMap()

        val TAG =
            Logger.LoggingSubsystem.AUTO.subSystemName + CarScreenStateManager::class.simpleName

        /**
         * The first read takes no lock. Only on a miss does it lock the companion and look again,
         * so two threads asking for the same new session get one instance. The first caller's
         * carContext, logger and errorReporter are kept, and later callers' arguments are used
         * only for logging. All contexts with a null session id share one key.
         */
        fun getInstance(
            carContext: CarContext,
            logger: Logger,
            errorReporter: ErrorReporter,
        ): CarScreenStateManager {
            val sessionId = carContext.sessionId ?: ""
            var instance = instances[sessionId]
            if (instance == null) {
                synchronized(this) {
                    if (instances[sessionId] == null) {
                        logger.information(TAG, "Creating new instance for session $sessionId with display type ${carContext.sessionDisplayType}")
                    } else {
                        // Reached when another thread created the instance between the unlocked
                        // read and taking the lock.
                        logger.information(TAG, "Getting existing instance for session $sessionId with display type ${carContext.sessionDisplayType}")
                    }

                    instance = instances[sessionId]
                    if (instance == null) {
                        instance = CarScreenStateManager(carContext, logger, errorReporter)
                        instances[sessionId] = instance!!
                    }
                }
            }

            return instance!!
        }

        /**
         * A null context removes nothing. Only the cache entry is dropped, so the next getInstance
         * for that session builds a new manager, which looks up the observer provider again.
         */
        fun resetInstance(
            carContext: CarContext?,
            logger: Logger,
        ) {
            synchronized(this) {
                if (carContext != null) {
                    logger.information(TAG, "Removing instance for car session ${carContext.sessionId} with display type ${carContext.sessionDisplayType}")
                    instances.remove(carContext.sessionId ?: "")
                }
            }
        }
    }
}
