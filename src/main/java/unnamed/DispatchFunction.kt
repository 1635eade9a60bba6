/*
 * Packs many unrelated one-step actions into one Function0 so that a single class can serve as a
 * deferred callback. The opcode picks the action, receiver is the object it acts on and argument
 * is its input. Each call to invoke casts both values to the types that opcode expects, then
 * returns either the action's result or Unit. No state is kept between calls and the three fields
 * never change, so one instance repeats the same action every time it is invoked.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.accessibility.AccessibilityManager
import androidx.car.app.CarContext
import androidx.core.content.FileProvider
import com.braze.Braze
import com.braze.enums.Channel
import com.braze.models.inappmessage.IInAppMessageZippedAssetHtml
import com.braze.push.BrazePushReceiver
import com.braze.support.BrazeImageUtils
import com.braze.ui.actions.brazeactions.BrazeActionParser
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer
import com.solnoria.app_phone.ActivityLaunch
import com.solnoria.auto.session.cluster.ClusterDisplayPrerequisitesScreen
import com.solnoria.auto.session.prerequisites.screens.AndroidAutoPrerequisitesScreen
import com.solnoria.bluetooth.firmwareupdate.bletransport.BleTransportFirmwareUpdateHandler
import com.solnoria.bluetooth.firmwareupdate.bletransport.`BleTransportFirmwareUpdateHandler$startDfuInternal$dfuCallback$1`
import com.solnoria.subscriptionconversion.ConversionListData.ConversionListItem
import com.solnoria.subscriptionconversion.invokeItemCallback
import com.solnoria.ui.launch.ActivityLaunchNavigation.Login
import com.solnoria.ui.launch.AutoStartScreen
import com.solnoria.ui.main.ActivityMain
import kotlin.jvm.internal.Ref
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The opcode, receiver and argument must match the casts in the chosen branch; a wrong pairing is
 * only found when invoke runs, as a ClassCastException.
 */
class DispatchFunction(
    @JvmField val opcode: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Function0<Any?> {
    /**
     * Branches that produce a value return it at once; every other branch falls through to the
     * final return of Unit.
     */
    override fun invoke(): Any? {
        // Opcodes 0 through 28 each have their own branch; any other value, negative ones
        // included, reaches the else branch and is treated as a list item callback.
        when (opcode.toInt()) {
            0 -> { (receiver as AccessibilityHelper).addStateListener(argument as AccessibilityManager); }
            1 -> { return ActivityLaunch.navigateToMarketingOptOut(receiver as ActivityLaunch, argument as Login.SignupDetails); }
            2 -> { return ActivityLaunch.navigateToSignupDetailsFromName(receiver as ActivityLaunch, argument as Login.Name); }
            3 -> { return ActivityMain.addGoogleToAccountAction(receiver as ActivityMain, argument as Context); }
            4 -> { return AndroidAutoPrerequisitesScreen.createPrerequisites(receiver as AndroidAutoPrerequisitesScreen, argument as CarContext); }
            // Stores the invoked function's result in the shared reference rather than returning
            // it, so this call itself yields Unit.
            5 -> { (receiver as Ref.ObjectRef<Any?>).element = (argument as Function0<Any?>).invoke(); }
            6 -> { (receiver as EventSink).emit(argument); }
            7 -> {
                // Prepares a camera capture: makes a private temporary JPEG file, exposes it
                // through a content URI and hands that URI to the camera launcher.
                val host = receiver as ActivityResultHost
                val callback = argument as PhotoCaptureCallback
                val context = host.context
                // The timestamp goes into the file name prefix; createTempFile then adds its own
                // unique digits before the ".jpg" suffix, so two captures in the same second still
                // get distinct files.
                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                val file = File.createTempFile(String.format("JPEG_%s_", timestamp), ".jpg", context.cacheDir)
                file.createNewFile()
                file.deleteOnExit()
                // FileProvider.getUriForFile throws IllegalArgumentException unless a provider
                // with exactly this authority, and a path covering the cache directory, is
                // declared for the app.
                val authority = context.packageName + ".zendesk.messaging.provider"
                val uri = FileProvider.getUriForFile(context.applicationContext, authority, file)
                // The host is updated and the camera started only when a URI was produced;
                // otherwise nothing is launched and the callback is not stored.
                if (uri != null) {
                    host.photoUri = uri
                    host.onPhotosSelected(listOf(uri))
                    host.cameraLauncher.launch(uri, null)
                    host.photoCaptureCallback = callback
                }
            }
            8 -> { return AutoStartScreen.openSupportArticle(receiver as AutoStartScreen, argument as Context); }
            9 -> { (receiver as DeferredValue<Any?>).provider = argument as Function0<Any?>; }
            10 -> { return BackgroundInAppMessagePreparer.a(receiver as IInAppMessageZippedAssetHtml, argument as String); }
            11 -> {
                val holder = receiver as OutlineHolder
                val event = argument as ActionEvent
                // Rebuilds the outline from the shape for the current canvas size and layout
                // direction and replaces the cached one, so it follows size or direction changes.
                holder.outline = holder.shape.createOutline(event.canvasScope.size, event.layoutDirection, event)
            }
            12 -> {
                val controller = receiver as ConstraintControllerBase
                val observer = argument as Observer
                val tracker = controller.tracker
                // The remove, the emptiness check and stopTracking run under one lock, so another
                // thread cannot add a listener between the check and the stop.
                synchronized(tracker.lock) {
                    // Tracking stops only when this removal emptied the list; an observer that was
                    // not registered leaves the tracker running.
                    if (tracker.listeners.remove(observer) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
            }
            13 -> {
                val value = receiver as TextFieldValue
                val state = argument as ActionCallback<TextFieldValue>
                // Only selection or composition changes are written back; a value differing in
                // text alone leaves the state untouched.
                if (value.selection != state.value.selection || value.composition != state.value.composition) {
                    state.value = value
                }
            }
            14 -> {
                // A null span list means the argument text is returned unchanged.
                val spans = receiver as StyledSpanList?
                var text = argument as AnnotatedString
                if (spans != null) {
                    val transforms = spans.transforms
                    var result = spans.current
                    // Each transform edits one builder seeded with the cached text, in list order,
                    // and the final text is cached back into spans.current. With no transforms and
                    // a null cache, the argument is returned and the cache stays null.
                    if (!transforms.isEmpty()) {
                        val builder = StyledTextBuilder(result)
                        for (index in 0 until transforms.size) {
                            transforms[index].invoke(builder)
                        }
                        result = builder.text
                    }
                    spans.current = result
                    if (result != null) {
                        text = result
                    }
                }
                return text
            }
            15 -> {
                val scope = receiver as CoroutineScope
                val context = argument as LfoContext
                // The task is only started here, not awaited, so true is returned before the task
                // does any work.
                CoroutineBuilders.launch(scope, null, null, LfoTask(context, null, 0), 3)
                return true
            }
            // Opcodes 16 to 22 only forward both values to static helpers and return whatever
            // those produce.
            16 -> { return `BleTransportFirmwareUpdateHandler$startDfuInternal$dfuCallback$1`.scheduleDfuRestart(receiver as BleTransportFirmwareUpdateHandler, argument as Int?); }
            17 -> { return Braze.L(receiver as Braze, argument as Context); }
            18 -> { return BrazeActionParser.j(receiver as Channel, argument as Uri); }
            19 -> { return BrazeImageUtils.b(receiver as Uri, argument as BitmapFactory.Options); }
            20 -> { return BrazeImageUtils.t(receiver as URL, argument as BitmapFactory.Options); }
            21 -> { return BrazeImageUtils.j(receiver as String, argument as Exception); }
            22 -> { return BrazePushReceiver.Companion.y(receiver as String, argument as Intent); }
            23 -> {
                val task = receiver as DeleteSessionTask
                val id = argument as UUID
                val database = task.database
                // runInTransaction runs the runnable synchronously, so scheduling below happens
                // only after that transaction has finished.
                database.runInTransaction(DispatchRunnable(20, task, id))
                JobScheduling.schedule(task.configuration, task.database, task.schedulers)
            }
            24 -> { return ClusterDisplayPrerequisitesScreen.createPrerequisites(receiver as ClusterDisplayPrerequisitesScreen, argument as CarContext); }
            25 -> {
                // Searches the slot table for the first group whose node or slot holds the target,
                // comparing by identity either directly or through a ValueHolder's value, and
                // returns the path to it.
                val reader = receiver as SlotTableReader
                val target = argument
                val host = reader.host
                val table = host.table
                var location: SlotLocation? = null
                val cursor = table.openCursor()
                try {
                    var group = 0
                    // Groups are scanned in index order and the node is checked before the slots,
                    // so a match on a group's node wins over a match in its slots.
                    search@ while (group < table.groupsSize) {
                        if (cursor.isNode(group)) {
                            val node = cursor.node(group)
                            if (node === target || (node as? ValueHolder)?.value === target) {
                                location = SlotLocation(group, null)
                                break@search
                            }
                        }
                        val groups = cursor.groups
                        val dataStart = GroupMath.dataIndex(group, groups)
                        val next = group + 1
                        // Slot count is the distance to the next group's data start (or the end of the slots).
                        val slotCount = (if (next < cursor.groupsSize) groups[next * 5 + 4] else cursor.slotsSize) - dataStart
                        // Example: if group 2's data starts at 10 and group 3's entry at
                        // groups[19] is 14, slotCount is 4 and slots 0 to 3 are tested.
                        for (slot in 0 until slotCount) {
                            val value = cursor.slot(group, slot)
                            if (value === target || (value as? ValueHolder)?.value === target) {
                                location = SlotLocation(group, slot)
                                break@search
                            }
                        }
                        group = next
                    }
                } finally {
                    // Closing in finally releases the cursor even when a cast or lookup throws
                    // during the scan.
                    cursor.close()
                }
                val path = location?.let { found ->
                    val pathCursor = table.openCursor()
                    val segment = try {
                        SlotPaths.pathTo(pathCursor, found.group, found.slot)
                    } finally {
                        pathCursor.close()
                    }
                    // The path from the found location is followed by the host's parent path; no
                    // match yields an empty list.
                    segment + host.parentPath()
                } ?: emptyList()
                return SlotPathResult(path)
            }
            26 -> { (receiver as Function1<CallbackParam<Any>, Unit>).invoke(argument as CallbackParam<Any>); }
            27 -> { (receiver as RemoteApi).addListener(argument as ReferralListener); }
            // A null listener means nothing is invoked and Unit is still returned.
            28 -> { (receiver as LoadMoreViewHolder).listener?.invoke(argument as CallbackArg); }
            else -> { return invokeItemCallback(receiver as Function1<ConversionListItem, Unit>, argument as ConversionListItem); }
        }
        return Unit
    }
}
