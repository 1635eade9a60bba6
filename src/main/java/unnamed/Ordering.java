/*
 * Describes how a collection orders its elements, as one of four strengths, plus a comparator that
 * exists only for SORTED. Instances come from static factories, one per strength, with natural()
 * and sorted() supplying the comparator. newMap turns the strength into a matching map, and
 * getComparator fails for any strength other than SORTED. Equality and hashing use both the
 * strength and the comparator.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class Ordering<T> {
    private final Comparator<T> comparator;
    private final Ordering.Strength strength;

    private Ordering(Ordering.Strength strength, Comparator<T> comparator) {
        this.strength = Objects.requireNonNull(strength);
        this.comparator = comparator;
        // A comparator is present exactly when the ordering is sorted
        Preconditions2.checkState(strength == Ordering.Strength.SORTED == (comparator != null));
    }

    public static <S> Ordering<S> insertion() {
        return new Ordering<>(Ordering.Strength.INSERTION, null);
    }

    public static <S extends Comparable<? super S>> Ordering<S> natural() {
        return new Ordering<>(Ordering.Strength.SORTED, com.google.common.collect.i4.A());
    }

    public static <S> Ordering<S> sorted(Comparator<S> comparator) {
        return new Ordering<>(Ordering.Strength.SORTED, Objects.requireNonNull(comparator));
    }

    public static <S> Ordering<S> stable() {
        return new Ordering<>(Ordering.Strength.STABLE, null);
    }

    public static <S> Ordering<S> unordered() {
        return new Ordering<>(Ordering.Strength.UNORDERED, null);
    }

    /**
     * Returns this same instance retyped to a subtype bound through an unchecked cast; no new
     * object is made.
     */
    public final <T1 extends T> Ordering<T1> withBound() {
        return (Ordering<T1>) this;
    }

    /**
     * The constructor check ties the comparator to SORTED, so every other strength ends in
     * StateErrors.fail.
     */
    public final Comparator<T> getComparator() {
        Comparator<T> cmp = this.comparator;
        if (cmp != null) {
            return cmp;
        } else {
            StateErrors.fail("This ordering does not define a comparator.");
            return null;
        }
    }

    public final <K extends T, V> Map<K, V> newMap(int expectedSize) {
        // Ordinals follow declaration order: UNORDERED is 0, STABLE 1, INSERTION 2 and SORTED 3.
        // UNORDERED goes to t3.b0, while STABLE and INSERTION both go to t3.f0, each given
        // expectedSize.
        int ordinal = this.strength.ordinal();
        if (ordinal == 0) {
            return com.google.common.collect.t3.b0(expectedSize);
        } else if (ordinal != 1 && ordinal != 2) {
            if (ordinal == 3) {
                Comparator<T> cmp = this.getComparator();
                // The TreeMap keeps keys in comparator order and does not use expectedSize.
                return new TreeMap<>(cmp);
            }
            ErrorUtil.unexpected();
            return null;
        } else {
            return com.google.common.collect.t3.f0(expectedSize);
        }
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Ordering)) {
            return false;
        } else {
            Ordering other = (Ordering)obj;
            // Comparators are compared with their own equals, so two SORTED orderings match only
            // if their comparator objects are equal.
            return this.strength == other.strength && Objects.equals(this.comparator, other.comparator);
        }
    }

    public final Ordering.Strength getStrength() {
        return this.strength;
    }

    public final int hashCode() {
        return Objects.hash(new Object[]{this.strength, this.comparator});
    }

    public final String toString() {
        ObjectStrings.Builder helper = ObjectStrings.of(this);
        helper.add("type", this.strength);
        // The comparator is omitted from the text when absent, so non-sorted orderings show only
        // their type.
        if (this.comparator != null) {
            helper.add("comparator", this.comparator);
        }

        return helper.toString();
    }

    /**
     * newMap switches on ordinal, so reordering these constants changes which map each strength
     * gets.
     */
    public static enum Strength {
        UNORDERED,
        STABLE,
        INSERTION,
        SORTED;

    }
}
