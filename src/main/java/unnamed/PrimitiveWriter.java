/*
 * Encoder that writes a single primitive under a fixed tag into a TreeEncoder. Mode 0, from the
 * three-argument constructor, stores a descriptor as context and writes strings as TextValue items
 * carrying it. Mode 1 stores the sink's module and writes ints, longs, bytes and shorts as
 * unsigned decimal text. Every other combination falls back to BaseEncoder.
 */
package unnamed;

public final class PrimitiveWriter extends BaseEncoder {
    public final int mode;
    public final TreeEncoder sink; public final String tag; public final Object context;

    public PrimitiveWriter(TreeEncoder sink, String tag, SerialDescriptor context) {
        this.mode = 0;
        this.sink = sink;
        this.tag = tag;
        this.context = context;
    }

    public PrimitiveWriter(TreeEncoder sink, String tag) {
        this.mode = 1;
        this.sink = sink;
        this.tag = tag;
        // In mode 1 context holds the module rather than a descriptor, which getModule relies on.
        this.context = sink.format.module;
    }

    @Override
    public void writeInt(int value) {
        switch (this.mode) {
            case 1:
                // Unsigned text, for example -1 becomes "4294967295".
                writeText(Integer.toUnsignedString(value));
                return;
            default:
                super.writeInt(value);
                return;
        }
    }

    @Override
    public void writeString(String value) {
        switch (this.mode) {
            case 0: {
                // The string is tagged with the descriptor from context; in mode 1 this path is
                // never taken.
                TextValue item = new TextValue(value, false, (SerialDescriptor) this.context);
                this.sink.putElement(item, this.tag);
                return;
            }
            default:
                super.writeString(value);
                return;
        }
    }

    /**
     * Writes a TextValue with no descriptor under this writer's tag; used by the mode 1 numeric
     * writes.
     */
    public void writeText(String value) {
        TextValue item = new TextValue(value, false, null);
        this.sink.putElement(item, this.tag);
    }

    @Override
    public final TypeModule getModule() {
        // Mode 0 reads the module from the sink each call; mode 1 returns the one captured at
        // construction.
        switch (this.mode) {
            case 0:
                return this.sink.format.module;
            default:
                return (TypeModule) this.context;
        }
    }

    @Override
    public void writeByte(byte value) {
        switch (this.mode) {
            case 1:
                // unsigned byte value
                writeText(String.valueOf(value & 0xFF));
                return;
            default:
                super.writeByte(value);
                return;
        }
    }

    @Override
    public void writeLong(long value) {
        switch (this.mode) {
            case 1:
                // For example, -1L becomes "18446744073709551615".
                writeText(Long.toUnsignedString(value));
                return;
            default:
                super.writeLong(value);
                return;
        }
    }

    @Override
    public void writeShort(short value) {
        switch (this.mode) {
            case 1:
                // unsigned short value
                writeText(String.valueOf(value & 0xFFFF));
                return;
            default:
                super.writeShort(value);
                return;
        }
    }
}
