/*
 * Builds once, at class load, an array indexed by AnnotationType ordinal that gives each listed
 * constant a case number from 1 to 7. Constants that are not listed keep 0.
 */
package unnamed;

// Maps AnnotationType constants to switch case indexes.
public abstract class TokenTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Each store catches NoSuchFieldError, so a constant missing from AnnotationType at run
        // time is skipped instead of making class loading fail.
        int[] mapping = new int[AnnotationType.values().length];
        try {
            mapping[AnnotationType.Paragraph.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationType.Span.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationType.VerbatimTts.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationType.Url.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationType.Link.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationType.Clickable.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationType.String.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
