/*
 * Bundles one list request: a request context, an item list, a sort order and a name, each kept
 * exactly as passed to the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListQuery {
    public static final int NONE;
    public final RequestContext auth;
    public final SortOrder sort;

    public final String name;

    public final List items;

    static {
        NONE = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public ListQuery(RequestContext requestContext, List list, SortOrder sortOrder, String str) {
        this.auth = requestContext;
        this.items = list;
        this.sort = sortOrder;
        this.name = str;
    }
}
