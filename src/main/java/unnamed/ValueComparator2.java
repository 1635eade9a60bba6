/*
 * Orders zzaq values and places UndefinedValue instances last. With no evaluator, other pairs are
 * ordered by compareTo on their zzf() results. Otherwise the order comes from calling the
 * evaluator's a with the stored context and the two values.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaq;

import java.util.Arrays;
import java.util.Comparator;

final class ValueComparator2 implements Comparator {
    private final com.google.android.gms.internal.measurement.a evaluator;
    private final EvaluationContext context;

    public ValueComparator2(com.google.android.gms.internal.measurement.a expression, EvaluationContext context) {
        this.evaluator = expression;
        this.context = context;
    }

    @Override // java.util.Comparator
    public final int compare(Object o, Object o1) {
        zzaq first = (zzaq) o;
        zzaq second = (zzaq) o1;
        com.google.android.gms.internal.measurement.a evaluator = this.evaluator;
        EvaluationContext evaluationContext = this.context;
        // Undefined values sort after all other values.
        if (first instanceof UndefinedValue) {
            // Two undefined values compare as equal.
            return !(second instanceof UndefinedValue) ? 1 : 0;
        } else if (second instanceof UndefinedValue) {
            return -1;
        } else {
            if (evaluator == null) {
                return first.zzf().compareTo(second.zzf());
            }
            // The result is read through zze(), converted by NumberUtils.toLong and cast to int,
            // and that int is returned as the ordering.
            return (int) NumberUtils.toLong(evaluator.a(evaluationContext, Arrays.asList(first, second)).zze());
        }
    }
}
