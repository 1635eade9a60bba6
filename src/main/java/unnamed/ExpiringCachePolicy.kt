/*
 * Builds a timed cache entry for each callback pair from the timing the source looks up, the
 * shared clock and a time-to-live, with both durations turned from milliseconds into nanoseconds.
 */
package unnamed

class ExpiringCachePolicy(
    @JvmField val source: CacheSource,
    @JvmField val clock: CacheClock,
    @JvmField val ttl: Long,
) : CachePolicy {

    override fun entryFor(callbackPair: CallbackPair): CacheEntry {
        val timing = source.lookup(callbackPair)
        val entry = TimedCacheEntry()
        entry.timing = timing
        entry.clock = clock
        // Length plus offset is scaled: length 500 and offset 100 give 600_000_000 ns.
        val offset = timing.offsetMillis()
        // Milliseconds to nanoseconds.
        entry.offsetNanos = (timing.lengthMillis() + offset) * 1_000_000L
        entry.ttlNanos = ttl * 1_000_000L
        return entry
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ExpiringCachePolicy) return false
        // The clock is compared by identity and the source by equals; hashCode uses the same three
        // fields.
        return other.source == source && other.clock === clock && other.ttl == ttl
    }

    override fun hashCode(): Int {
        var result = source.hashCode() * 31
        result = (result + clock.hashCode()) * 31
        result += ttl.hashCode()
        return result
    }
}
