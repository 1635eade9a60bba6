/*
 * Orders objects in one of three ways chosen by kind, with source holding what each way needs.
 * Kind 0 sorts span items by where they start in a Spanned text. Kind 1 uses a given comparator
 * and breaks ties by session id. Any other kind reuses another wrapper and breaks ties by index.
 */
package unnamed;

import android.text.Spanned;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ComparatorWrapper implements Comparator {
    public final int kind;
    public final Object source;

    /**
     * This constructor always picks kind 1, so source must be a Comparator over AutofillSession
     * items.
     */
    public ComparatorWrapper(Comparator comparator) {
        this.kind = 1;
        SemanticsProperties properties = SemanticsNode.DEFAULT;

        this.source = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int ordering;
        switch (kind) {
            case 0:
                Spanned spanned = (Spanned) source;
                ordering = ComparisonsKt.compareValues(spanned.getSpanStart((SpanItem) obj), spanned.getSpanStart((SpanItem) obj2));
                break;
            case 1:
                int compare = ((Comparator) source).compare(obj, obj2);
                // A nonzero result from the wrapped comparator wins, and only items it calls equal
                // fall back to the session id.
                ordering = compare != 0 ? compare : SemanticsNode.ID_COMPARATOR.compare(((AutofillSession) obj).sessionId, ((AutofillSession) obj2).sessionId);
                break;
            default:
                int compare2 = ((ComparatorWrapper) source).compare(obj, obj2);
                // Chaining lets a kind 1 wrapper sit inside this one, which gives order by
                // comparator, then by session id, then by index.
                ordering = compare2 != 0 ? compare2 : ComparisonsKt.compareValues(Integer.valueOf(((AutofillSession) obj).index), Integer.valueOf(((AutofillSession) obj2).index));
                break;
        }
        return ordering;
    }

    public ComparatorWrapper(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }
}
