/*
 * One class covers several roles chosen by the constructor. It can wrap an ExtractorInput whose
 * positions are shifted by an offset held in bits. It can pair packed floats with an Orientation3.
 * In mode 0, payload points to the next node, so a chain of 64-bit words forms a growable bit set.
 * Each ExtractorInput and TrackOutputSource method casts payload and delegates to it, so calling
 * one on a node whose payload has another type throws ClassCastException. Bit index i lives in
 * word i/64 of the chain, and every bit operation recurses into payload with the index minus 64.
 */
package unnamed;

public final class BitSetNode implements ExtractorInput, TrackOutputSource {

    /**
     * Read only by toString, where mode 0 prints the whole chain.
     */
    public int mode;
    /**
     * Holds this word's 64 bits, the position offset of a wrapped input, or two floats packed in
     * the high and low halves, depending on the role.
     */
    public long bits;
    /**
     * Holds the next chain node, the wrapped input or output, or an Orientation3; each cast below
     * assumes the matching role.
     */
    public Object payload;

    public BitSetNode(long bits, Orientation3 orientation) {
        this.mode = 4;
        this.payload = orientation;
        this.bits = bits;
    }

    public BitSetNode() {
        this.mode = 0;
        this.bits = 0;
    }

    public BitSetNode(Orientation3 orientation) {
        this(0L, orientation);
    }

    public BitSetNode(ExtractorInput input, long initialPosition) {
        this.mode = 2;
        this.payload = input;
        // Requires the wrapped input to be at or past the offset already, so the shifted position
        // starts at zero or more.
        Preconditions2.checkArgument(input.getPosition() >= initialPosition);
        this.bits = initialPosition;
    }

    public BitSetNode(int mode, long bits, Object payload) {
        this.mode = mode;
        this.bits = bits;
        this.payload = payload;
    }

    @Override
    public void peekFully(int offset, int length, byte[] target) {
        ((ExtractorInput) this.payload).peekFully(offset, length, target);
    }

    @Override
    public int peek(int offset, int length, byte[] target) {
        return ((ExtractorInput) this.payload).peek(offset, length, target);
    }

    @Override
    public boolean advancePeekPosition(int length, boolean allowEndOfInput) {
        return ((ExtractorInput) this.payload).advancePeekPosition(length, allowEndOfInput);
    }

    @Override
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return ((ExtractorInput) this.payload).peekFully(target, offset, length, allowEndOfInput);
    }

    @Override
    public void resetPeekPosition() {
        ((ExtractorInput) this.payload).resetPeekPosition();
    }

    @Override
    public long getLength() {
        // Length, position and peek position are reported relative to the stored offset; for
        // example, an underlying position of 1000 with bits 200 reports 800. Reads, peeks and
        // skips take relative lengths, so they pass through unchanged.
        return ((ExtractorInput) this.payload).getLength() - this.bits;
    }

    @Override
    public long getPosition() {
        return ((ExtractorInput) this.payload).getPosition() - this.bits;
    }

    @Override
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return ((ExtractorInput) this.payload).readFully(target, offset, length, allowEndOfInput);
    }

    @Override
    public long getPeekPosition() {
        return ((ExtractorInput) this.payload).getPeekPosition() - this.bits;
    }

    @Override
    public void init(SeekMap seekMap) {
        TrackOutputSource output = (TrackOutputSource) this.payload;
        // Wraps the incoming seek map in an OffsetSeekMap built with this node before handing it
        // to the payload output.
        seekMap = (SeekMap) (new OffsetSeekMap(this, seekMap, seekMap));
        output.init(seekMap);
    }

    @Override
    public void skipFully(int length) {
        ((ExtractorInput) this.payload).skipFully(length);
    }

    @Override
    public int skip(int length) {
        return ((ExtractorInput) this.payload).skip(length);
    }

    @Override
    public void advancePosition(int length) {
        ((ExtractorInput) this.payload).advancePosition(length);
    }

    /**
     * Folds the packed (fromTime, toTime) pair into bits, then measures the result. Without an
     * orientation it uses DelayMillis.toFloat of the whole pair; with one it uses only the
     * component that toFloatScaled selects. If the measure is below targetTime it returns a fixed
     * constant, otherwise an adjusted packed pair.
     */
    public long computeTimeAdvance(float targetTime, long fromTime, long toTime) {
        long time = DelayMillis.pack(fromTime, toTime);
        this.bits = DelayMillis.combine(this.bits, time);
        float timeDiff = ((this.payload == null) ? DelayMillis.toFloat(this.bits) : Math.abs(this.toFloatScaled(this.bits)));
        if (timeDiff >= targetTime) {
            if (this.payload == null) {
                // Without an orientation, pull the packed pair back by targetTime along its own direction
                timeDiff = DelayMillis.toFloat(this.bits);
                // Both 32-bit halves are read as floats and divided by timeDiff before being
                // repacked for DelayMillis.adjust.
                float fromTime1 = Float.intBitsToFloat((int) (this.bits >> 32)) / timeDiff;
                float toTime1 = Float.intBitsToFloat((int) (this.bits & 4294967295L)) / timeDiff;
                return DelayMillis.pack(
                        this.bits,
                        DelayMillis.adjust(
                                targetTime,
                                ((long) Float.floatToRawIntBits(fromTime1) << 32) | ((long) Float.floatToRawIntBits(toTime1) & 4294967295L)
                        )
                );
            } else {
                // With an orientation, only the component along it is reduced
                float timeDiff1 = this.toFloatScaled(this.bits) - Math.signum(this.toFloatScaled(this.bits)) * targetTime;
                // The half that toFloatScaled does not read is kept as it is and returned in its
                // own slot. Horizontal puts the reduced value high and keeps the low half. The
                // reduced value moves toward zero by targetTime, so -5 with targetTime 2 becomes
                // -3.
                float timeDiff2 = Float.intBitsToFloat((int) (this.payload == Orientation3.Horizontal ? this.bits & 4294967295L : this.bits >> 32));
                return this.payload == Orientation3.Horizontal ?
                        ((long) Float.floatToRawIntBits(timeDiff1) << 32) | ((long) Float.floatToRawIntBits(timeDiff2) & 4294967295L) :
                        ((long) Float.floatToRawIntBits(timeDiff2) << 32) | ((long) Float.floatToRawIntBits(timeDiff1) & 4294967295L);
            }
        } else {
            // A fixed constant marks the case where the measure stays below targetTime.
            return 9205357640488583168L;
        }
    }

    @Override
    public void release() {
        ((TrackOutputSource) this.payload).release();
    }

    @Override
    public TrackOutput track(int id, int type) {
        return ((TrackOutputSource) this.payload).track(id, type);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        return ((ExtractorInput) this.payload).read(buffer, offset, length);
    }

    @Override
    public void readFully(byte[] target, int offset, int length) {
        ((ExtractorInput) this.payload).readFully(target, offset, length);
    }

    /**
     * Clears only the single bit at index from, recursing down the chain for indexes of 64 and
     * above. If the next word is missing, that bit already reads as clear, so nothing is done.
     */
    public void clearEndBits(int from) {
        if (from >= 64) {
            BitSetNode node = (BitSetNode) this.payload;
            if (node != null) {
                BitSetNode child = node;
                child.clearEndBits(from - 64);
            }
            return;
        }
        this.bits = this.bits & ~(1L << from);
    }

    public float toFloatScaled(long packed) {
        // Horizontal reads the high 32 bits as a float; any other payload reads the low 32 bits.
        return Float.intBitsToFloat((int) (this.payload == Orientation3.Horizontal ? packed >> 32 : packed & 4294967295L));
    }

    /**
     * Zeroes every word down the chain but keeps all nodes allocated.
     */
    public void clear() {
        this.bits = 0L;
        BitSetNode next = (BitSetNode) this.payload;
        if (next != null) {
            next.clear();
        }
    }

    /**
     * Counts the set bits below index across the chain. Example: 3 bits set in the first word,
     * bits 0 and 4 set in the next, and index 70 give 3 + rank(6) = 3 + 2 = 5. On the last word,
     * an index of 64 or more counts all of its bits.
     */
    public int rank(int index) {
        BitSetNode next = (BitSetNode) this.payload;
        if (next == null) {
            long current = this.bits;
            if (index >= 64) {
                return Long.bitCount(this.bits);
            } else {
                // (1L << index) - 1 masks bits 0 to index-1, so index 0 gives a mask of 0 and a
                // rank of 0.
                index = Long.bitCount(current & ((1L << index) - 1L));
                return index;
            }
        } else {
            if (index < 64) {
                return Long.bitCount(this.bits & ((1L << index) - 1L));
            } else {
                int nestedRank = next.rank(index - 64);
                int ownCount = Long.bitCount(this.bits);
                return ownCount + nestedRank;
            }
        }
    }

    /**
     * Appends an empty mode-0 word when the chain ends here. Each recursive method calls this
     * first, so indexes past the end grow the chain.
     */
    public void expandData() {
        if ((BitSetNode) this.payload == null) {
            this.payload = new BitSetNode();
        }
    }

    /**
     * Moves every bit at or above position up by one and stores value at position; bit 63 carries
     * into bit 0 of the next word, cascading along the chain. Example: bits 0b1011 and inserting
     * true at 1 gives head 0b1 and tail 0b1010, then 0b10101 after the shift, then 0b10111 after
     * setting bit 1.
     */
    public void insertBit(int position, boolean value) {
        if (position >= 64) {
            this.expandData();
            ((BitSetNode) this.payload).insertBit(position - 64, value);
            return;
        }

        // Saves bit 63 before the left shift drops it.
        long overflow = this.bits & Long.MIN_VALUE;
        boolean carry = overflow != 0L;
        // Mask to get the trailing bits preceding the offset.
        long headMask = ((long) 1 << position) - 1L;
        long headBits = this.bits & headMask;
        long tailBits = this.bits & ~headMask;
        this.bits = (tailBits << 1) | headBits;

        if (value) {
            this.setBit(position);
        } else {
            this.clearEndBits(position);
        }

        // An existing next word must receive the carry even when it is false, because its own bits
        // also move up by one. A false carry at the end of the chain adds no word.
        if (carry || this.payload != null) {
            this.expandData();
            ((BitSetNode) this.payload).insertBit(0, carry);
        }
    }

    public void setBit(int position) {
        if (position >= 64) {
            this.expandData();
            ((BitSetNode) this.payload).setBit(position - 64);
            return;
        }

        this.bits |= (1L << position);
    }

    /**
     * Reading past the end appends empty words, so reads can grow the chain; the new bits read
     * false.
     */
    public boolean getBit(int position) {
        if (position >= 64) {
            this.expandData();
            return ((BitSetNode) this.payload).getBit(position - 64);
        }

        return (this.bits & (1L << position)) != 0;
    }

    /**
     * Returns the bit that was removed and moves every higher bit down by one. Bit 0 of the next
     * word moves into bit 63, and that word then removes its own bit 0 the same way.
     */
    public boolean removeBit(int position) {
        if (position >= 64) {
            this.expandData();
            return ((BitSetNode) this.payload).removeBit(position - 64);
        }

        long mask = 1L << position;
        boolean result = (this.bits & mask) != 0;
        long maskedBits = this.bits & ~mask;
        this.bits = maskedBits;
        long bitsToShift = (mask - 1L) & maskedBits;
        // The removed bit is already cleared, so bit 0 of the upper part is zero and the rotation
        // acts as an unsigned right shift that leaves bit 63 clear.
        long carryOverBits = Long.rotateRight((maskedBits & ~(mask - 1L)), 1);
        this.bits = bitsToShift | carryOverBits;

        BitSetNode next = (BitSetNode) this.payload;
        if (next != null) {
            int targetBit;
            // Copies the next word's bit 0 into bit 63 before that word drops it.
            if (next.getBit(0)) {
                targetBit = 63;
                this.setBit(targetBit);
            }

            next.removeBit(0);
        }

        return result;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                // Prints later words first, joined by "xx", so the highest word is leftmost.
                // Long.toBinaryString drops leading zeros, so words are not padded to 64 digits.
                BitSetNode nested = (BitSetNode) this.payload;
                return nested == null ?
                        Long.toBinaryString(this.bits) :
                        (nested.toString() + "xx" + Long.toBinaryString(this.bits));
            default:
                return super.toString();
        }
    }
}
