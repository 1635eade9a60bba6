/*
 * Wires up attachment picking for the messaging screen. It holds the pickers, the permission
 * manager, the view model and the result handler, and builds its callback objects around itself at
 * construction. The camera and gallery launches first check that some activity can resolve the
 * intent, then launch through the result handler. collectAttachments starts a task in the SDK
 * scope and then suspends while it collects the view model's state.
 */
package unnamed

import android.content.Intent
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

internal class AttachmentPicker(
    val galleryPicker: MediaSelector,
    val documentPicker: (Any?) -> Unit,
    val selfie: () -> Unit,
    val cameraPicker: (Any?) -> Unit,
    val cacheDir: SelectedVideoMapper,
    val onTimeout: SoftKeyboardController,
    val permissionManager: MessagingPermissionManager,
    val sdkScope: SdkCoroutineScope?,
    val viewModel: ConversationViewModel,
    val onAttachmentsReceived: AttachmentsListener,
    val onUserAction: (Any?) -> Unit,
    val activity: MessagingActivity,
    val resultHandler: AttachmentResultHandler
) {
    /**
     * Each callback is built from this picker or a static kind, selected by the numeric index
     * passed with it.
     */
    val galleryAction = PickerCallback(this, 0)
    val galleryPermissionRequest = StaticCallback(5)
    val onFileSelected = StaticCallback(6)
    val onFileAttachError = StaticAction(1)
    val validFiles = StaticCallback(2)
    val onUriSelected = StaticAction(2)
    val onSuccess = StaticCallback(3)
    val onPermissionGranted = PickerAction(this, 0)
    val onPermissionResult = PickerAction(this, 1)
    val cameraPermissionRequest = PickerResultHandler(this, 0)
    val onPhotoTaken = StaticCallback(4)
    val cameraAction = PickerResultHandler(this, 1)
    val onGalleryPick = PickerAction(this, 6)
    val captureAction = PickerCallback(this, 1)
    val onImageCaptured = PickerResultHandler(this, 2)
    val onCaptureFailed = PickerAction(this, 7)
    val onVideoPick = PickerResultHandler(this, 3)

    fun launchCamera() {
        // The cast throws unless the manager is a DefaultMessagingPermissionManager.
        permissionManager as DefaultMessagingPermissionManager
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        val onResult = PickerAction(this, 4)
        val handler = resultHandler
        val launch = DeferredAction(7, handler, onResult)
        // When no installed activity can handle image capture, the method returns without
        // launching anything or reporting back.
        if (intent.resolveActivity(handler.activity.packageManager) != null) {
            launch.invoke()
            return
        }
    }

    fun launchGallery() {
        // The gallery intent comes from the default permission manager, and the cast fails for any
        // other manager type.
        val intent = (permissionManager as DefaultMessagingPermissionManager).galleryIntent()
        val onResult = PickerAction(this, 5)
        val handler = resultHandler
        if (intent.resolveActivity(handler.activity.packageManager) != null) {
            // The handler's galleryCallback is replaced with this picker's result action right
            // after the launch call.
            handler.galleryLauncher.launch(intent, null)
            handler.galleryCallback = onResult
            return
        }
    }

    suspend fun collectAttachments(uiState: ConversationViewModel) {
        // The task is launched in sdkScope and runs alongside the collection below instead of
        // blocking it.
        val task = ScopedTask(uiState, this, null, 22)
        CoreUtils.launchJob(sdkScope, null, null, task, 3)

        val onAttachmentsReceived = StateCollector(0, this, uiState)
        // This call suspends for as long as the state flow keeps emitting, so code placed after it
        // runs only when collection ends.
        uiState.stateHolder.state.collect(onAttachmentsReceived)
    }
}
