/*
 * Wraps an OkHttp response body so its reads go through an ExceptionCatchingSource. Length,
 * content type and close are passed straight to the delegate.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public final class CountingResponseBody extends ResponseBody {
    public final ResponseBody delegate;
    public final BufferedSource bufferedSource;

    /**
     * Holds an IOException. The source receives this body as its first argument, and no code in
     * this class assigns the field.
     */
    public IOException ioException;

    public CountingResponseBody(ResponseBody delegate) {
        this.delegate = delegate;
        // Built once, so every source() call returns the same buffer and its read position.
        bufferedSource = Okio.buffer(new ExceptionCatchingSource(this, delegate.source()));
    }

    @Override
    public final void close() {
        delegate.close();
    }

    @Override
    public final long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public final BufferedSource source() {
        return bufferedSource;
    }
}
