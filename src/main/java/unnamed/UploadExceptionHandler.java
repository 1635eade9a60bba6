/*
 * Coroutine context element registered under CoroutineErrorKey that logs unhandled coroutine
 * failures through the uploader's logger. It does not rethrow.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class UploadExceptionHandler
        extends AbstractCoroutineContextElement
        implements CoroutineErrorHandler {
    public final ImageUploader uploader;

    public UploadExceptionHandler(ImageUploader imageUploader) {
        super(CoroutineErrorKey.INSTANCE);
        this.uploader = imageUploader;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        // A throwable with no message logs as "Upload failed: null", because string concatenation
        // renders null that way.
        uploader.logger.error("Upload failed: " + throwable.getMessage());
    }
}
