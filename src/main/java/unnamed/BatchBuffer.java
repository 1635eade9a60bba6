/*
 * Packs several input samples into one buffer by copying their bytes end to end, and records the
 * first sample's time and the last one's. tryAppend refuses a sample once maxSampleCount is
 * reached or the bytes would pass 3072000. clear starts a new batch.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BatchBuffer extends DecoderInputBuffer {
    public int maxSampleCount;
    public int sampleCount;
    public long lastSampleTimeUs;

    public BatchBuffer(int i) {
        super(i);
    }

    @Override
    public final void clear() {
        super.clear();
        // Only the count is reset here; maxSampleCount and lastSampleTimeUs keep their values.
        this.sampleCount = 0;
    }

    public final boolean hasSamples() {
        return this.sampleCount > 0;
    }

    public final boolean tryAppend(DecoderInputBuffer buffer) {
        Preconditions2.checkArgument(!buffer.getFlag(1073741824));
        Preconditions2.checkArgument(!buffer.getFlag(268435456));
        Preconditions2.checkArgument(!buffer.getFlag(4));
        // The limits apply only to a non-empty batch, so the first sample is always accepted
        // whatever its size. For example, position 3,000,000 plus 100,000 incoming bytes gives
        // 3,100,000, and that sample is refused.
        if (hasSamples()) {
            int i = this.sampleCount;
            int i2 = this.maxSampleCount;
            if (i >= i2) {
                return false;
            }
            ByteBuffer byteBuffer = buffer.data;
            if (byteBuffer != null) {
                ByteBuffer byteBuffer2 = this.data;
                if (byteBuffer2 != null && byteBuffer2.position() + byteBuffer.remaining() > 3072000) {
                    return false;
                }
            }
        }
        int i3 = this.sampleCount;
        this.sampleCount = i3 + 1;
        // the first sample sets the batch's time and key-frame flag
        if (i3 == 0) {
            this.timeUs = buffer.timeUs;
            if (buffer.getFlag(1)) {
                this.flags = 1;
            }
        }
        ByteBuffer byteBuffer3 = buffer.data;
        if (byteBuffer3 != null) {
            ensureSpaceForWrite(byteBuffer3.remaining());
            this.data.put(byteBuffer3);
        }
        this.lastSampleTimeUs = buffer.timeUs;
        return true;
    }
}
