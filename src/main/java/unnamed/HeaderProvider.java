/*
 * Supplies header objects for one of three kinds fixed at construction. Each get call fetches a
 * LocaleSource from the delegate and builds a fresh result. Kind 0 and any value other than 1
 * build a HeaderMap with the same six header names, differing only in the integers passed to each
 * HeaderValue and LocaleHeaderValue. Kind 1 builds a ClientInfoHeader.
 */
package unnamed;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.SetsKt;

public final class HeaderProvider implements Provider2 {
    public final int kind;
    public final DependencyProvider delegate;

    /**
     * The first argument is not stored.
     */
    public HeaderProvider(Object ignored, DependencyProvider dependencyProvider, int i) {
        this.kind = i;
        this.delegate = dependencyProvider;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        DependencyProvider dependencyProvider = this.delegate;
        switch (i) {
            case 0:
                LocaleSource localeSource = (LocaleSource) dependencyProvider.get();
                // Accept-Language is the only header built from the locale source.
                return new HeaderMap(SetsKt.setOf((Object[]) new Pair[]{TuplesKt.to("Accept", new HeaderValue(1, null, 0)), TuplesKt.to("Content-Type", new HeaderValue(1, null, 1)), TuplesKt.to("Accept-Language", new LocaleHeaderValue(localeSource, null, 0)), TuplesKt.to("User-Agent", new HeaderValue(1, null, 2)), TuplesKt.to("X-Zendesk-Client", new HeaderValue(1, null, 3)), TuplesKt.to("X-Zendesk-Client-Version", new HeaderValue(1, null, 4))}));
            case 1:
                return new ClientInfoHeader((LocaleSource) dependencyProvider.get());
            default:
                LocaleSource localeSource2 = (LocaleSource) dependencyProvider.get();
                return new HeaderMap(SetsKt.setOf((Object[]) new Pair[]{TuplesKt.to("Accept", new HeaderValue(1, null, 13)), TuplesKt.to("Content-Type", new HeaderValue(1, null, 14)), TuplesKt.to("Accept-Language", new LocaleHeaderValue(localeSource2, null, 1)), TuplesKt.to("User-Agent", new HeaderValue(1, null, 15)), TuplesKt.to("X-Zendesk-Client", new HeaderValue(1, null, 16)), TuplesKt.to("X-Zendesk-Client-Version", new HeaderValue(1, null, 17))}));
        }
    }

    /**
     * Equivalent to passing kind 1 to the three-argument constructor.
     */
    public HeaderProvider(DependencyProvider dependencyProvider) {
        this.kind = 1;
        this.delegate = dependencyProvider;
    }
}
