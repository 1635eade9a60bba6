/*
 * Builds a hash by chained appends, starting at 1 and multiplying by 31 at each step. getHash
 * reads the result.
 */
package unnamed;

public class HashBuilder {
    private int hash;

    public HashBuilder() {
        this.hash = 1;
    }

    public final HashBuilder appendHash(Object obj) {
        // Null adds 0. For example, a fresh builder appending a hash of 5 gives 31*1+5 = 36.
        this.hash = (31 * this.hash) + (obj == null ? 0 : obj.hashCode());
        return this;
    }

    public final int getHash() {
        return this.hash;
    }

    public final HashBuilder appendFlag(boolean flag) {
        this.hash = (31 * this.hash) + (flag ? 1 : 0);
        return this;
    }
}
