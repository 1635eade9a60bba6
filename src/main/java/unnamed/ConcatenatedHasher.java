/*
 * Feeds every input to each member hasher in array order and returns itself so calls can be
 * chained. When hashing ends, the enclosing ConcatenatedHashFunction combines the member states.
 * The hashers array is index-aligned with outer.hashFunctions, since newHasher and
 * newDefaultHasher fill it slot by slot.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

class ConcatenatedHasher implements HashingState {
    final HashingState[] hashers;
    final ConcatenatedHashFunction outer;

    public ConcatenatedHasher(ConcatenatedHashFunction concatenatedHashFunction, HashingState[] states) {
        this.hashers = states;
        this.outer = concatenatedHashFunction;
    }

    @Override
    public final HashingState putByte(byte b) {
        // A member that throws stops the loop, leaving earlier members updated and later ones not.
        for (HashingState hasher : this.hashers) {
            hasher.putByte(b);
        }
        return this;
    }

    @Override
    public final HashingState putBytes(byte[] bArr) {
        for (HashingState hasher : this.hashers) {
            hasher.putBytes(bArr);
        }
        return this;
    }

    /**
     * Every member gets the same offset and length, so each hashes the identical slice of bArr.
     */
    @Override
    public final HashingState putBytes(byte[] bArr, int i, int i2) {
        for (HashingState hasher : this.hashers) {
            hasher.putBytes(bArr, i, i2);
        }
        return this;
    }

    @Override
    public final HashingState putShort(short s) {
        for (HashingState hasher : this.hashers) {
            hasher.putShort(s);
        }
        return this;
    }

    @Override
    public final HashingState putInt(int i) {
        for (HashingState hasher : this.hashers) {
            hasher.putInt(i);
        }
        return this;
    }

    @Override
    public final HashingState putLong(long j) {
        for (HashingState hasher : this.hashers) {
            hasher.putLong(j);
        }
        return this;
    }

    @Override
    public final HashingState putFloat(float f) {
        for (HashingState hasher : this.hashers) {
            hasher.putFloat(f);
        }
        return this;
    }

    @Override
    public final HashingState putDouble(double d) {
        for (HashingState hasher : this.hashers) {
            hasher.putDouble(d);
        }
        return this;
    }

    @Override
    public final HashingState putBoolean(boolean z) {
        for (HashingState hasher : this.hashers) {
            hasher.putBoolean(z);
        }
        return this;
    }

    @Override
    public final HashingState putChar(char c) {
        for (HashingState hasher : this.hashers) {
            hasher.putChar(c);
        }
        return this;
    }

    @Override
    public final HashingState putString(CharSequence charSequence, Charset charset) {
        for (HashingState hasher : this.hashers) {
            hasher.putString(charSequence, charset);
        }
        return this;
    }

    @Override
    public final HashingState putUnencodedChars(CharSequence charSequence) {
        for (HashingState hasher : this.hashers) {
            hasher.putUnencodedChars(charSequence);
        }
        return this;
    }

    @Override
    public final HashingState putByteBuffer(ByteBuffer byteBuffer) {
        // every hasher reads the buffer from the same starting position
        int position = byteBuffer.position();
        // The position is reset before each member reads, not after the last one, so on return the
        // buffer stands wherever the final member left it.
        for (HashingState hasher : this.hashers) {
            byteBuffer.position(position);
            hasher.putByteBuffer(byteBuffer);
        }
        return this;
    }

    /**
     * The funnel runs once per member, so with three members it writes t three times; it must
     * write the same data on each run or the members hash different inputs.
     */
    @Override
    public final <T> HashingState putObject(T t, ObjectFunnel<? super T> funnel) {
        for (HashingState hasher : this.hashers) {
            hasher.putObject(t, funnel);
        }
        return this;
    }

    @Override
    public final HashResult hash() {
        // The member states reach combine in the same order as the functions that made them.
        return this.outer.combine(this.hashers);
    }
}
