/*
 * Serializable model that holds one frequency. The two-argument constructor takes a bitmask of the
 * fields seen while decoding, and it refuses to build the object when the frequency bit is
 * missing. equals, hashCode and toString all depend only on frequency.
 */
package unnamed;

@SerializableModel
public final class Schedule2 {
    public static final ScheduleCompanion Companion = new ScheduleCompanion();
    public final ScheduleFrequency frequency;

    // Bit 0 of seen marks the frequency field as present.
    public Schedule2(int seen, ScheduleFrequency frequency) {
        // For example, seen 1 or 3 stores the frequency, while seen 0 or 2 reports the field as
        // missing against the required mask 1.
        if (1 == (seen & 1)) {
            this.frequency = frequency;
        } else {
            Repository.throwMissingFields(ScheduleSerializer.INSTANCE.getDescriptor(), seen, 1);
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Schedule2)) {
            return false;
        }
        Schedule2 schedule2 = (Schedule2) other;
        // Because this uses ==, two schedules are equal only when they hold the same frequency
        // instance.
        return this.frequency == schedule2.frequency;
    }

    @Override
    public final int hashCode() {
        // If a null frequency was stored with bit 0 set, this throws NullPointerException.
        return frequency.hashCode();
    }

    @Override
    public final String toString() {
        return "Schedule(frequency=" + this.frequency + ")";
    }
}
