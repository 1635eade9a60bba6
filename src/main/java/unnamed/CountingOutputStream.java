/*
 * Wraps another OutputStream, forwards every write and close to it, and keeps a running byte total
 * that getByteCount reads back.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public final class CountingOutputStream extends FilterOutputStream {
    private long byteCount;

    public CountingOutputStream(OutputStream out) {
        super(out);
        Objects.requireNonNull(out);
    }

    public final void write(int oneByte) throws IOException {
        this.out.write(oneByte);
        this.byteCount++;
    }

    /**
     * Passes the whole range to the wrapped stream in one call instead of going byte by byte
     * through write(int).
     */
    public final void write(byte[] b, int off, int len) throws IOException {
        this.out.write(b, off, len);
        // The count grows only after the write returns, so a write that throws leaves it
        // unchanged.
        this.byteCount += len;
    }

    public final void close() throws IOException {
        this.out.close();
    }

    public final long getByteCount() {
        return this.byteCount;
    }
}
