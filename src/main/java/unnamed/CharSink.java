/*
 * Base for character destinations. A subclass supplies openStream, and each write method opens a
 * new stream, writes, and closes it before returning. If writing fails, the stream is still
 * closed. Any close error is attached as suppressed to the original exception, which is then
 * rethrown. The line-writing variants all end in writeIterator, which buffers the stream and
 * appends the separator after every element.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.stream.Stream;

public abstract class CharSink {

    public CharSink() {}

    public abstract Writer openStream();

    /**
     * A stream that is already a BufferedWriter is not wrapped twice. The caller owns the returned
     * writer and must close it.
     */
    public final Writer openBufferedStream() {
        Writer openStream = openStream();
        return openStream instanceof BufferedWriter
                ? (BufferedWriter) openStream
                : new BufferedWriter(openStream);
    }

    public final void write(CharSequence charSequence) throws IOException {
        // The null check happens before a stream is opened, so null input never leaves a stream
        // open.
        charSequence.getClass();
        Writer openStream = openStream();
        try {
            openStream.append(charSequence);
        } catch (Throwable t) {
            try {
                openStream.close(); // Attempt to close
            } catch (Throwable suppressed) {
                t.addSuppressed(suppressed);
            }
            throw t;
        }
        openStream.close(); // Close normally
    }

    public final long copyFrom(Readable readable) throws IOException {
        readable.getClass();
        Writer openStream = openStream();
        long copied;
        try {
            // The character count comes from CharCopier.copy and is returned only after the stream
            // has closed normally.
            copied = CharCopier.copy(readable, openStream);
        } catch (Throwable th) {
            try {
                openStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2); // Add suppressed exception to primary
            }
            throw th;
        }
        openStream.close();
        return copied;
    }

    public final void writeLines(Iterable<? extends CharSequence> iterable) throws IOException {
        // writeLines and writeStreamLines differ only in where the separator comes from and in
        // taking an Iterable or a Stream.
        String value = System.getProperty("line.separator");
        writeLinesWithSeparator(iterable, value);
    }

    public final void writeLinesWithSeparator(Iterable<? extends CharSequence> iterable, String str) throws IOException {
        writeIterator(iterable.iterator(), str);
    }

    public final void writeStreamLines(Stream<? extends CharSequence> stream) throws IOException {
        String separator = SystemPropertyKey.LINE_SEPARATOR.value();
        writeStreamLinesWithSeparator(stream, separator);
    }

    public final void writeStreamLinesWithSeparator(Stream<? extends CharSequence> stream, String str) throws IOException {
        Iterator it = stream.iterator();
        writeIterator(it, str);
    }

    private void writeIterator(Iterator iterator, String str) throws IOException {
        // A null separator fails here, before any stream is opened.
        str.getClass();
        Writer openBufferedStream = openBufferedStream();
        try {
            while (iterator.hasNext()) {
                // The separator follows every element, including the last: lines "a" and "b" with
                // separator "\n" give "a\nb\n". Empty input still opens and closes the stream,
                // writing nothing.
                openBufferedStream.append((CharSequence) iterator.next()).append(str);
            }
        } catch (Throwable th) {
            try {
                openBufferedStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        // Closing the BufferedWriter flushes its buffer; without this, buffered text could be
        // lost.
        openBufferedStream.close();
    }

    public CharSink(int i) {}
}
