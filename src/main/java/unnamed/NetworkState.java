/*
 * Immutable snapshot of five network flags: connected, validated, metered, not roaming and
 * blocked. Two snapshots are equal only when every flag matches, and the same five fields feed
 * equals and hashCode, so equal snapshots always produce equal hashes. toString lists the flags by
 * name in constructor order for logging.
 */
package unnamed;

public final class NetworkState {
    public final boolean isBlocked;
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming, boolean isBlocked) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
        this.isBlocked = isBlocked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        // Any single differing flag makes the snapshots unequal, for example two states that
        // differ only in isMetered.
        if (this.isConnected != networkState.isConnected || this.isValidated != networkState.isValidated || this.isMetered != networkState.isMetered || this.isNotRoaming != networkState.isNotRoaming || this.isBlocked != networkState.isBlocked) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The flags are folded in field order (connected, validated, metered, not roaming) through
        // combineHash with multiplier 31. isBlocked is then added last, without a further
        // multiplier.
        return Boolean.hashCode(this.isBlocked) + ColorResolversKt.combineHash(ColorResolversKt.combineHash(ColorResolversKt.combineHash(Boolean.hashCode(this.isConnected) * 31, 31, this.isValidated), 31, this.isMetered), 31, this.isNotRoaming);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkState(isConnected=");
        sb.append(this.isConnected);
        sb.append(", isValidated=");
        sb.append(this.isValidated);
        sb.append(", isMetered=");
        sb.append(this.isMetered);
        sb.append(", isNotRoaming=");
        sb.append(this.isNotRoaming);
        sb.append(", isBlocked=");
        // The last call appends the isBlocked value and the closing ')' and returns the finished
        // string.
        return StringAndStyleUtils.appendBoolChar(sb, this.isBlocked, ')');
    }
}
