/*
 * Writes unsigned byte, short, int and long values as decimal text, reading each signed bit
 * pattern as unsigned. For example, byte -1 prints as 255 and int -1 prints as 4294967295. When
 * quoted is set, each number goes through writeQuoted instead of write.
 */
package unnamed;

import kotlin.UByte;
import kotlin.UInt;
import kotlin.ULong;
import kotlin.UShort;

public final class UnsignedWriter extends AbstractWriter {
    public final boolean quoted;

    public UnsignedWriter(Sink sink, boolean quoted) {
        super(sink);
        this.quoted = quoted;
    }

    @Override
    public final void writeUnsignedByte(byte value) {
        String text = UByte.toString_impl(UByte.constructor_impl(value));
        if (this.quoted) {
            this.writeQuoted(text);
        } else {
            this.write(text);
        }

    }

    @Override
    public final void writeUnsignedShort(short value) {
        String text = UShort.toString_impl(UShort.constructor_impl(value));
        if (this.quoted) {
            this.writeQuoted(text);
        } else {
            this.write(text);
        }

    }

    @Override
    public final void writeUnsignedInt(int value) {
        // UInt.constructor_impl returns the same int, so Integer.toUnsignedString does the
        // unsigned formatting.
        String text = Integer.toUnsignedString(UInt.constructor_impl(value));
        if (this.quoted) {
            this.writeQuoted(text);
        } else {
            this.write(text);
        }

    }

    @Override
    public final void writeUnsignedLong(long value) {
        // Long.toUnsignedString prints -1 as 18446744073709551615.
        String text = Long.toUnsignedString(ULong.constructor_impl(value));
        if (this.quoted) {
            this.writeQuoted(text);
        } else {
            this.write(text);
        }

    }
}
