/*
 * Relate predicate that checks a computed dimension matrix against a pattern string, parsed into a
 * DimensionMatrix at construction. It can settle the result early from the envelopes and reports
 * whether the pattern needs the inputs to interact. It also scans matrix cells against the
 * pattern.
 */
package unnamed;

class IMPatternRule
extends RelatePredicateBase {
    private String patternText;
    private DimensionMatrix patternMatrix;

    public IMPatternRule(String pattern) {
        this.patternText = pattern;
        this.patternMatrix = new DimensionMatrix(pattern);
    }

    private static boolean isDefined(int value) {
        // Counts -2 and any non-negative entry as defined; other negative codes are not.
        boolean defined = value == -2 || value >= 0;
        return defined;
    }

    private static boolean hasAnyDefined(DimensionMatrix matrix) {
        // Looks only at the four cells in rows and columns 0 and 1, never at the third row or
        // column.
        boolean defined = IMPatternRule.isDefined(matrix.get(0, 0)) || IMPatternRule.isDefined(matrix.get(0, 1)) || IMPatternRule.isDefined(matrix.get(1, 0)) || IMPatternRule.isDefined(matrix.get(1, 1));
        return defined;
    }

    @Override
    public final void initEnvelopes(Envelope2 envelopeA, Envelope2 envelopeB) {
        int dimA = this.dimensionA;
        int dimB = this.dimensionB;
        this.dimensionA = dimA;
        this.dimensionB = dimB;
        boolean requiresInteraction = IMPatternRule.hasAnyDefined(this.patternMatrix);
        boolean intersects = envelopeA.intersects(envelopeB);
        // When the pattern needs a defined value in those cells but the envelopes do not
        // intersect, false is handed to setValueIf with a true condition.
        this.setValueIf(false, requiresInteraction && !intersects);
    }

    @Override
    public final boolean requiresInteraction() {
        return IMPatternRule.hasAnyDefined(this.patternMatrix);
    }

    @Override
    public final String name() {
        return "IMPattern";
    }

    @Override
    public final boolean exceedsPattern() {
        int actual;
        int column;
        int row = 0;
        while (row < 3) {
            column = 0;
            while (column < 3) {
                int expected = this.patternMatrix.get(row, column);
                // Cells whose pattern value is -3 are skipped. A -2 cell ends the scan with false
                // when the actual value is negative. Any other cell returns true as soon as the
                // actual value is larger, for example expected 1 and actual 2.
                if (expected != -3) {
                    actual = matrix.get(row, column);
                    if (expected == -2) {
                        if (actual < 0) {
                            return false;
                        }
                    } else if (actual > expected) {
                        return true;
                    }
                }
                ++column;
            }
            ++row;
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("IMPattern(");
        stringBuilder.append(this.patternText);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final boolean matchesPattern() {
        return matrix.matches(this.patternText);
    }
}
