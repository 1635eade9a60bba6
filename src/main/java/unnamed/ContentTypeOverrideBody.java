/*
 * Wraps an OkHttp RequestBody so that contentType reports the MediaType given here. The length and
 * the bytes written still come unchanged from the wrapped body.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public final class ContentTypeOverrideBody extends RequestBody {
    public final RequestBody body;
    public final MediaType mediaType;

    public ContentTypeOverrideBody(RequestBody requestBody, MediaType mediaType) {
        this.body = requestBody;
        this.mediaType = mediaType;
    }

    @Override
    public final long contentLength() throws IOException {
        return this.body.contentLength();
    }

    @Override
    public final MediaType contentType() {
        // Returns the constructor argument as given, whatever content type the wrapped body would
        // report.
        return this.mediaType;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        this.body.writeTo(bufferedSink);
    }
}
