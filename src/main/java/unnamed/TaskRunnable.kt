/*
 * Packs many small deferred jobs into one Runnable: kind picks the job, and target holds the
 * object it works on, cast to the matching type inside run. Most kinds forward the target to a
 * handler on its own type. The rest do the work inline, such as resetting a bandwidth meter after
 * a network change, sending lifecycle events, continuing a side sheet settle, queuing a GATT
 * write, detaching a view and applying queued text input commands. Kinds without their own case
 * re-post the target on a serial executor.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import androidx.car.app.hardware.common.OnCarDataAvailableListener
import androidx.car.app.hardware.info.ProjectedCarInfo
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.mapbox.maps.plugin.scalebar.ScaleBarImpl
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.ra.characteristics.ObdIICharacteristic
import com.solnoria.data.triphistory.SensorObserver
import com.solnoria.notifications.NotificationAlarmManager
import com.solnoria.poi.PoiStore
import java.util.Locale
import java.util.stream.DoubleStream
import java.util.stream.IntStream
import java.util.stream.LongStream
import java.util.stream.Stream

class TaskRunnable : Runnable {
    /**
     * Selects the branch of run. The general constructor accepts any value, and every kind above
     * 26 reaches the else branch.
     */
    val kind: Int
    /**
     * The object the selected job acts on; a value of the wrong type for the kind makes the cast
     * in run throw ClassCastException.
     */
    val target: Any?

    constructor(handler: DeviceScanHandler?, device: BluetoothDevice?, data: ByteArray?, value: Int) {
        kind = 26
        target = handler
    }

    constructor(task: Any?, kind: Int) {
        this.target = task
        this.kind = kind
    }

    constructor(task: WriteTask?, data: ByteArray?) {
        kind = 12
        this.target = task
    }

    /** Runs the task selected by [kind] on [target]. */
    override fun run() {
        val target = this.target
        when (kind) {
            0 -> {
                val entry = target as NetworkListenerEntry
                val listener = entry.listenerRef.get() as BandwidthListener?
                if (listener != null) {
                    val networkType = entry.observer.getNetworkType()
                    val meter = listener.meter
                    // All meter reads and writes here happen under the meter's monitor, so other
                    // code locking the same object sees either the old state or the fully reset
                    // one.
                    synchronized(meter) {
                        val currentType = meter.networkType
                        // Work is done only if the meter has no type yet or allows resets on
                        // change, and also the type changed or no country code is known. For
                        // example, current 0, new 2 and a known country proceeds. Current 3
                        // without the reset flag does nothing.
                        if ((currentType == 0 || meter.resetOnNetworkTypeChange) && (currentType != networkType || meter.countryCode == null)) {
                            meter.networkType = networkType
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (meter.countryCode == null) {
                                    val context: Context? = meter.context
                                    val telephonyManager = context?.getSystemService("phone") as TelephonyManager?
                                    val networkCountryIso = telephonyManager?.networkCountryIso
                                    // The country code prefers the network country from the
                                    // telephony service. It falls back to the default locale's
                                    // country when the service is missing or reports an empty
                                    // value, and both are upper-cased.
                                    meter.countryCode = if (telephonyManager != null && !TextUtils.isEmpty(networkCountryIso)) {
                                        AsciiText.toUpperCase(networkCountryIso)
                                    } else {
                                        AsciiText.toUpperCase(Locale.getDefault().country)
                                    }
                                }
                                meter.bitrateEstimate = meter.initialBitrateEstimate(networkType)
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                // Elapsed time is reported only while streams are active. With two
                                // streams, a sample start of 1000 and now 4500, it sends 3500 ms
                                // with the bytes and the new estimate; with no streams it sends 0.
                                meter.notifyBandwidthSample(
                                    if (meter.streamCount > 0) (elapsedRealtime - meter.sampleStartTimeMs).toInt() else 0,
                                    meter.sampleBytesTransferred,
                                    meter.bitrateEstimate
                                )
                                // Starting a new sample window at now and clearing the totals and
                                // the percentile window keeps traffic measured before the change
                                // out of later estimates.
                                meter.sampleStartTimeMs = elapsedRealtime
                                meter.sampleBytesTransferred = 0L
                                meter.totalBytesTransferred = 0L
                                meter.totalElapsedTimeMs = 0L
                                val percentile = meter.percentileWindow
                                percentile.samples.clear()
                                percentile.sortOrder = -1
                                percentile.nextIndex = 0
                                percentile.totalWeight = 0
                            }
                        }
                    }
                }
            }

            1 -> NotificationAlarmManager.onAlarmReceived(target as NotificationAlarmManager)
            2 -> ObdIICharacteristic.onTimeout(target as ObdIICharacteristic)
            3 -> {
                val b = target as BatchState
                b.pendingCount--
            }

            4 -> PoiStore.onPeriodicDrain(target as PoiStore)
            5 -> {
                val owner = target as ProcessLifecycleTracker
                val registry = owner.registry
                // ON_PAUSE is sent when nothing is resumed, and ON_STOP only once a pause has been
                // sent and nothing is started, so stop never comes before pause. With both counts
                // at 0, one run sends ON_PAUSE and then ON_STOP.
                if (owner.resumedCount == 0) {
                    owner.pauseSent = true
                    registry.handleEvent(LifecycleEvent.ON_PAUSE)
                }
                if (owner.startedCount == 0 && owner.pauseSent) {
                    registry.handleEvent(LifecycleEvent.ON_STOP)
                    owner.stopSent = true
                }
            }

            6 -> ProjectedCarInfo.a(target as OnCarDataAvailableListener<*>)
            7 -> DeferredAction.perform(target as DeferredAction)
            8 -> `RoomTrackingLiveData$observer$1`.a(target as RoomTrackingLiveData<*>)
            9 -> (target as ScaleBarImpl).requestLayout()
            10 -> SensorObserver.onMagneticInterference(target as SensorObserver)
            11 -> {
                val tracker = target as SheetSettleTracker
                // The posted flag is cleared first, so the tracker counts as idle again before it
                // either continues settling or finishes.
                tracker.settlePosted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.shouldContinueSettling()) {
                    tracker.continueSettling(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.w(tracker.targetState)
                }
            }

            12 -> {
                val task = target as WriteTask
                val channel = task.channel
                val characteristic: BluetoothGattCharacteristic = channel.characteristic
                val data = task.data
                // A null payload gives a write of length 0. The request is attached to the
                // connection and given its callback before it is queued.
                val request = GattRequest(GattRequestType.WRITE, characteristic, data, data?.size ?: 0)
                request.attach(channel.connection)
                request.callback = GattRequest.defaultCallback
                request.enqueue()
            }

            13 -> com.google.common.collect.p5.c(target as Array<IntStream>)
            14 -> (target as IntStream).close()
            15 -> (target as DoubleStream).close()
            16 -> (target as LongStream).close()
            17 -> com.google.common.collect.p5.b(target as Array<DoubleStream>)
            18 -> com.google.common.collect.p5.d(target as Array<LongStream>)
            19 -> (target as Stream<*>).close()
            20 -> com.google.common.collect.p5.a(target as Array<Stream<*>>)
            21 -> {
                val v = (target as ControllerHost).view
                val parent: ViewParent? = v.parent
                // Only a ViewGroup parent can remove the view; with no parent, or another kind of
                // parent, the view stays where it is.
                if (parent is ViewGroup) {
                    parent.removeView(v)
                }
            }

            22 -> (target as TextInputLayout).e.requestLayout()
            23 -> {
                val session = target as TextInputSession
                val controller = session.inputController
                session.frameCallback = null
                val commands = session.commandQueue
                val view = session.view
                // If this view lacks focus and another focused view is a text editor, the queued
                // commands are discarded, so nothing is started, stopped, shown or hidden for this
                // view.
                if (!view.isFocused) {
                    val focusedView = view.rootView.findFocus()
                    if (focusedView != null && focusedView.onCheckIsTextEditor()) {
                        commands.clear()
                        return
                    }
                }
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val content = commands.content
                val size = commands.size
                // Commands are folded in order. StartInput and StopInput set both flags, while
                // ShowKeyboard and HideKeyboard change only the keyboard flag and are ignored
                // after a StopInput until the next StartInput. For example, [StartInput,
                // HideKeyboard] ends with start true and show false, [StopInput, ShowKeyboard]
                // with false and false, and [ShowKeyboard] alone with null and true.
                for (index in 0 until size) {
                    val command = content[index] as TextInputCommand
                    when (command) {
                        TextInputCommand.StartInput -> {
                            startInput = true
                            showKeyboard = true
                        }

                        TextInputCommand.StopInput -> {
                            startInput = false
                            showKeyboard = false
                        }

                        TextInputCommand.ShowKeyboard, TextInputCommand.HideKeyboard -> {
                            if (startInput != false) {
                                showKeyboard = command == TextInputCommand.ShowKeyboard
                            }
                        }
                    }
                }
                commands.clear()
                // Input is restarted before the keyboard change when starting and after it when
                // stopping, so a show follows the restart and a hide comes before it.
                if (startInput == true) {
                    ((controller.inputMethodManager as Lazy<*>).value as InputMethodManager).restartInput(controller.view as View)
                }
                val show = showKeyboard
                if (show != null) {
                    if (show) {
                        ((controller.keyboardController as SoftKeyboardCompat).impl as SoftKeyboardImpl).show()
                    } else {
                        ((controller.keyboardController as SoftKeyboardCompat).impl as SoftKeyboardImpl).hide()
                    }
                }
                if (startInput == false) {
                    ((controller.inputMethodManager as Lazy<*>).value as InputMethodManager).restartInput(controller.view as View)
                }
            }

            24 -> UserMetadata.a(target as UserMetadata)
            25 -> ScheduledJob.runJob(target as ScheduledJob)
            26 -> {
                target as DeviceScanHandler
            }

            else -> {
                // Every other kind re-posts the target: it is wrapped as an IndexedRunnable with
                // index 9 and handed to its serial executor, so this runnable does no work for it
                // directly.
                val task = target as DispatchingTask
                (task.executor as SerialExecutor).execute(IndexedRunnable(task, 9))
            }
        }
    }
}
