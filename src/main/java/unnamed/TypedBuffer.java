/*
 * Pairs an int type tag with a ByteBuffer, both kept as passed in final fields.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class TypedBuffer {
    public final int type;
    public final ByteBuffer buffer;

    public TypedBuffer(int type, ByteBuffer buffer) {
        this.type = type;
        this.buffer = buffer;
    }
}
