/*
 * Wraps an upstream DataSource, forwarding every call to it, adding each read's byte count to
 * bytesRead, and recording the URI and headers seen at open.
 */
package unnamed;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class CountingDataSource implements DataSource {

    public final DataSource upstream;
    public Uri uri;
    public Map responseHeaders;
    public long bytesRead;

    public CountingDataSource(DataSource dataSource) {
        // getClass() throws NullPointerException on a null source, rejecting it at construction.
        dataSource.getClass();
        this.upstream = dataSource;
        this.uri = Uri.EMPTY;
        this.responseHeaders = Collections.emptyMap();
    }

    @Override
    public final void addTransferListener(StateStore stateStore) {
        stateStore.getClass();
        this.upstream.addTransferListener(stateStore);
    }

    @Override
    public final long open(DataSpec dataSpec) throws UnsupportedEncodingException, ProtocolException, ParserException {
        DataSource dataSource = this.upstream;
        this.uri = dataSpec.uri;
        this.responseHeaders = Collections.emptyMap();
        try {
            return dataSource.open(dataSpec);
        } finally {
            Uri uri = dataSource.getUri();
            if (uri != null) {
                this.uri = uri;
            }
            this.responseHeaders = dataSource.getResponseHeaders();
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int max) {
        int bytesRead = this.upstream.read(buffer, offset, max);
        // A return of -1 marks end of input and is not added; bytesRead is never reset, so it
        // totals reads across successive opens.
        if (bytesRead != -1) {
            this.bytesRead += bytesRead;
        }
        return bytesRead;
    }

    @Override
    public final Uri getUri() {
        // Reads the upstream directly, not the uri field captured in open.
        return this.upstream.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final void close() throws SourceCloseException, StreamCloseException, ChannelCloseException, WrappedFailure, ResourceCloseException {
        this.upstream.close();
    }
}
