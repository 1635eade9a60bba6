/*
 * Holds an immutable retry configuration of two delays, a backoff multiplier and a retry cap, with
 * value-based equals, hashCode and toString over those four fields plus a time unit.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class RestRetryPolicy {
    public final int regularDelay, aggressiveDelay, backoffMultiplier, maxRetries;
    public final TimeUnit timeUnit;

    /**
     * The parameters map in order to regularDelay, aggressiveDelay, backoffMultiplier and
     * maxRetries; the time unit is not a parameter and is always SECONDS.
     */
    public RestRetryPolicy(int regular, int aggressive, int multiplier, int maxRetries) {
        TimeUnit second = TimeUnit.SECONDS;
        second.getClass();
        this.regularDelay = regular;
        this.aggressiveDelay = aggressive;
        this.timeUnit = second;
        this.backoffMultiplier = multiplier;
        this.maxRetries = maxRetries;
    }

    @Override
    public final boolean equals(Object o) {
        // The same reference returns true at once; any object that is not a RestRetryPolicy,
        // including null, gives false.
        if (this != o) {
            if (o instanceof RestRetryPolicy) {
                RestRetryPolicy other = (RestRetryPolicy) o;
                // timeUnit is compared by reference, which is enough because TimeUnit is an enum.
                if (this.regularDelay != other.regularDelay
                        || this.aggressiveDelay != other.aggressiveDelay
                        || this.timeUnit != other.timeUnit
                        || this.backoffMultiplier != other.backoffMultiplier
                        || this.maxRetries != other.maxRetries
                ) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines only the five fields that equals compares, starting from regularDelay times 31.
        int result = Integer.hashCode(this.regularDelay) * 31;
        result = DataClassSupport.hashMultiply(this.aggressiveDelay, result, 31);
        result = (result + this.timeUnit.hashCode()) * 31;
        result = DataClassSupport.hashMultiply(this.backoffMultiplier, result, 31);
        return result + Integer.hashCode(this.maxRetries);
    }

    @Override
    public final String toString() {
        StringBuilder builder = DataClassSupport.buildMixedString("RestRetryPolicy(regular=", this.regularDelay, this.aggressiveDelay, ", aggressive=", ", timeUnit=");
        builder.append(this.timeUnit);
        builder.append(", backoffMultiplier=");
        builder.append(this.backoffMultiplier);
        builder.append(", maxRetries=");
        return StringBuilderSupport.finishWithSuffix(this.maxRetries, ")", builder);
    }
}
