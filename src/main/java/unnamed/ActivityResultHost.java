/*
 * Registers two activity-result launchers with an ActivityResultRegistry when the observed
 * lifecycle is created, one under a take-picture key and one under a document-picker key. Each key
 * is a fixed prefix joined with keyPrefix, so hosts built with different prefixes register under
 * different keys. Both callbacks are HostResultCallback instances bound to this host and told
 * apart by the values 1 and 0. The launcher fields stay null until onCreate has run, so nothing
 * may launch before the lifecycle reaches the created state.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class ActivityResultHost
    implements DefaultLifecycleObserver {
    public final ActivityResultRegistry activityRegistry;
    public final ComposerEmptyMarker listener;
    public final PhotoCapturePresenter presenter;
    public final PhotoCaptureDataSource dataSource;
    public final Context context;
    public final String keyPrefix;
    /**
     * Null until onCreate assigns the registered launcher, as is documentPickerLauncher.
     */
    public ActivityResultLauncher takePictureLauncher;
    public PhotoCaptureCallback takePictureResult;
    public Uri photoUri;
    public ActivityResultLauncher documentPickerLauncher;
    public PhotoCaptureCallback documentPickerResult;

    public ActivityResultHost(ActivityResultRegistry activityRegistry, ComposerEmptyMarker composerEmptyMarker, PhotoCapturePresenter photoCapturePresenter, PhotoCaptureDataSource photoCaptureDataSource, Context context, String keyPrefix) {
        this.activityRegistry = activityRegistry;
        this.listener = composerEmptyMarker;
        this.presenter = photoCapturePresenter;
        this.dataSource = photoCaptureDataSource;
        this.context = context;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        String takePictureKey = MessageFormatter2.concat("TAKE_PICTURE_KEY_", this.keyPrefix);
        ResultContract takePictureContract = new ResultContract(4);
        HostResultCallback takePictureCallback = new HostResultCallback(this, 1);
        this.takePictureLauncher = this.activityRegistry.register(takePictureKey, owner, takePictureContract, takePictureCallback);

        String documentPickerKey = MessageFormatter2.concat("DOCUMENT_PICKER_KEY_", this.keyPrefix);
        ResultContract documentPickerContract = new ResultContract(2);
        HostResultCallback documentPickerCallback = new HostResultCallback(this, 0);
        this.documentPickerLauncher = this.activityRegistry.register(documentPickerKey, owner, documentPickerContract, documentPickerCallback);
    }
}
