/*
 * Builds one hash function out of several others. Each new hasher holds one member hasher per
 * function, in the same order, and the subclass's combine turns their states into a single
 * HashResult when hashing ends.
 */
package unnamed;

import java.util.Objects;

abstract class ConcatenatedHashFunction extends AbstractHashingFunction {
    private static final long SERIAL_VERSION = 0;
    final HashingFunction[] hashFunctions;

    public abstract HashResult combine(HashingState[] hashingStates);

    /**
     * Each member is null-checked here, so no hasher is later built with an empty slot.
     */
    public ConcatenatedHashFunction(HashingFunction... functions) {
        super(0);
        for (HashingFunction function : functions) {
            Objects.requireNonNull(function);
        }
        this.hashFunctions = functions;
    }

    @Override
    public final HashingState newHasher(int i) {
        // The size hint must be non-negative and is handed unchanged to every member function.
        Preconditions2.checkArgument(i >= 0);
        int length = this.hashFunctions.length;
        HashingState[] states = new HashingState[length];
        for (int i2 = 0; i2 < length; i2++) {
            states[i2] = this.hashFunctions[i2].newHasher(i);
        }
        return combineHashers(states);
    }

    @Override
    public final HashingState newDefaultHasher() {
        int length = this.hashFunctions.length;
        HashingState[] states = new HashingState[length];
        for (int i = 0; i < length; i++) {
            states[i] = this.hashFunctions[i].newDefaultHasher();
        }
        return combineHashers(states);
    }

    private HashingState combineHashers(HashingState[] states) {
        return new ConcatenatedHasher(this, states);
    }
}
