/*
 * Keeps a list of span records next to the spans the string actually holds. Each setSpan call
 * appends the span with its start, end and flags, and removeSpan prunes records matched by a
 * predicate built from the removed span. The list is public and grows by one record per call, so
 * setting the same span twice leaves two records.
 */
package unnamed;

import android.text.SpannableString;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * A [SpannableString] that records the spans set on it via [setSpan]
 * and drops them again on [removeSpan].
 */
public final class TrackedSpannableString extends SpannableString {
    public final ArrayList spanEntries = new ArrayList();

    public TrackedSpannableString(String string) {
        super(string);
        string.getClass();
    }

    @Override
    public final void removeSpan(Object span) {
        super.removeSpan(span);
        SwitchLambda switchLambda = new SwitchLambda(span, 1);
        CollectionsKt.removeAll(this.spanEntries, switchLambda);
    }

    @Override
    public final void setSpan(Object span, int start, int end, int flags) {
        super.setSpan(span, start, end, flags);
        // Null spans still reach the superclass but are not recorded.
        if (span != null) {
            SpanEntry spanEntry = new SpanEntry(start, span, end, flags);
            this.spanEntries.add(spanEntry);
        }
    }
}
