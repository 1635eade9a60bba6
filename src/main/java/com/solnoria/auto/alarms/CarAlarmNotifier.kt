/*
 * Forwards POI UI events to a CarAlarmManager and routes the alarm events it emits to one of three
 * outputs, chosen by screen type and Car App API level. On a MainMapScreen below API level 5,
 * alarms go to the screen invalidation callback. At level 5 and above, they become car alerts
 * through the confirm and alarm alert managers, whose states are mirrored into flags on the
 * screen. On other screens at level 6 and above, alarms drive camera zoom. Every subscription is
 * held in one CompositeDisposable that dispose() releases.
 */
package com.solnoria.auto.alarms

import androidx.car.app.CarContext
import com.solnoria.PoiUiEvent
import com.solnoria.auto.alarms.alerts.AlertManager
import com.solnoria.auto.alarms.alerts.alarm.AlarmAlertManager
import com.solnoria.auto.alarms.alerts.confirm.ConfirmAlertManager
import com.solnoria.auto.map.MainMapScreen
import com.solnoria.auto.map.PrimaryMapScreen
import com.solnoria.auto.map.camera.CameraCallback
import com.solnoria.auto.map.utils.ScreenInvalidationCallback
import com.solnoria.ext.getServiceScope
import com.solnoria.logging.Logger
import com.solnoria.poi.PoiManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import org.koin.core.component.KoinComponent
import io.reactivex.rxjava3.core.Observable

class CarAlarmNotifier(
        carContext: CarContext,
        screen: PrimaryMapScreen,
        screenInvalidationCallback: ScreenInvalidationCallback,
        cameraCallback: CameraCallback
) : KoinComponent {
    /**
     * Both are resolved lazily from the service scope on first access, which happens inside init
     * when the alert managers are built.
     */
    private val poiManager: PoiManager by getServiceScope().inject()
    private val logger: Logger by getServiceScope().inject()

    private val carAlarmManager: CarAlarmManager
    private val alarmAlertManager: AlarmAlertManager
    private val confirmAlertManager: ConfirmAlertManager
    private val disposable = CompositeDisposable()

    init {
        confirmAlertManager = ConfirmAlertManager(
            carContext, logger,
            screen.carScreenStateManager
        )
        alarmAlertManager = AlarmAlertManager(carContext, logger)
        carAlarmManager = CarAlarmManager(carContext, logger)
        // Every screen type gets this subscription; errors go to Functions.ERROR_CONSUMER, which
        // passes them to RxJavaPlugins.onError instead of handling them here.
        disposable.add(
            poiManager.poiUiEventObservable.subscribe(
                Consumer<PoiUiEvent> { carAlarmManager.updateUi(it) },
                Functions.ERROR_CONSUMER
            )
        )

        if (screen is MainMapScreen) {
            val level = carContext.carAppApiLevel
            // For example, level 4 takes this path, while level 5 uses the Alert API branch.
            if (level < 5) {
                disposable.add(
                    carAlarmManager.alarmSubject.subscribe(
                        Consumer { alarm ->
                            screenInvalidationCallback.onAlarmUpdate(alarm)
                        }, Functions.ERROR_CONSUMER
                    )
                )
            } else {
                // Both managers' states feed the same two flags, so the last emission from either
                // manager wins; BUILT leaves both flags as they are.
                disposable.add(
                    Observable.merge(
                        confirmAlertManager.alertSubject,
                        alarmAlertManager.alertSubject
                    )
                            .subscribe(
                                Consumer { state ->
                                    when (state) {
                                        AlertManager.AlertState.NONE, AlertManager.AlertState.TIMED_OUT, AlertManager.AlertState.REJECTED, AlertManager.AlertState.NOT_SUPPORTED -> {
                                            screen.isAlertBoxVisible = false
                                            screen.isAlertConfirmed = false
                                        }
                                        AlertManager.AlertState.VISIBLE -> screen.isAlertBoxVisible = true
                                        // CONFIRMED sets only the confirmed flag and leaves
                                        // isAlertBoxVisible unchanged.
                                        AlertManager.AlertState.CONFIRMED -> screen.isAlertConfirmed = true
                                        AlertManager.AlertState.BUILT -> {
                                        }
                                    }
                                }, Functions.ERROR_CONSUMER
                            )
                )
                disposable.add(
                    carAlarmManager.alarmSubject.subscribe(
                        Consumer { event ->
                            if (event is CarAlarmManager.MessageEvent.Message) {
                                // The post-confirmable flag is checked first, so an alert marked
                                // both post-confirmable and confirmable gets a post-confirm alert.
                                if (event.alertInfo.isPostConfirmable) {
                                    confirmAlertManager.createPostConfirmAlert(event)
                                } else if (event.alertInfo.isConfirmable) {
                                    confirmAlertManager.createConfirmAlert(event)
                                } else {
                                    alarmAlertManager.createAlarmAlert(event)
                                }
                            } else if (event is CarAlarmManager.MessageEvent.ClearMessage) {
                                // Both managers are cleared because the event does not say which
                                // one is showing; removeAlert does nothing on a manager whose
                                // alert is null.
                                alarmAlertManager.removeAlert()
                                confirmAlertManager.removeAlert()
                            }
                        }, Functions.ERROR_CONSUMER
                    )
                )
            }
        } else {
            val level = carContext.carAppApiLevel
            // Below level 6 a non-main screen subscribes only to POI events. Otherwise, a Message
            // zooms to its POI and any other event resets zoom for speed.
            if (level >= 6) {
                disposable.add(
                    carAlarmManager.alarmSubject.subscribe(
                        Consumer { event ->
                            if (event is CarAlarmManager.MessageEvent.Message) {
                                cameraCallback.updateZoomLevelForPoi(event.alertInfo.poi)
                            } else {
                                cameraCallback.updateZoomLevelForSpeed()
                            }
                        }, Functions.ERROR_CONSUMER
                    )
                )
            }
        }
    }

    /**
     * Releases every subscription made in init; the alert managers' subjects are not completed.
     */
    fun dispose() {
        disposable.dispose()
    }
}
