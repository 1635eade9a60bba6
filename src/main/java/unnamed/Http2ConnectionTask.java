/*
 * Deferred task that captures an HTTP/2 connection, a stream id and an error code. When invoked,
 * it passes all three to one of two static Http2Connection methods chosen by mode and returns that
 * method's result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2ConnectionTask
implements Function0 {
    public final int mode;
    public final Http2Connection connection;
    public final int streamId;
    public final ErrorCode errorCode;

    public Http2ConnectionTask(Http2Connection http2Connection, int streamId, ErrorCode errorCode, int mode) {
        this.mode = mode;
        this.connection = http2Connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Mode 0 calls h; every other mode, not only 1, calls b.
        switch (this.mode) {
            default: {
                result = Http2Connection.b(this.connection, this.streamId, this.errorCode);
                break;
            }
            case 0: {
                result = Http2Connection.h(this.connection, this.streamId, this.errorCode);
            }
        }
        return result;
    }
}
