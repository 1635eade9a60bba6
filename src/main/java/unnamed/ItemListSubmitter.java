/*
 * Holds the settings for one edit session. submitItems copies the given edit commands, puts a
 * finish-composing command in front, applies them through commandHolder and passes the result to
 * onResult.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ItemListSubmitter {
    public final ClickEvent adapter;
    public final boolean enabled;
    public final SelectionState filter;
    public final Formatter formatter;
    public final int limit;
    public final boolean visible;
    public final Source2 mapper;
    public final Function1 onResult;
    public final ScopeHolder scope;
    public final MappingCache sorter;
    public final TextLayoutHolder source;
    public final ConstraintsHolder dispatcher;

    public ItemListSubmitter(TextLayoutHolder textLayoutHolder, Source2 source2, ClickEvent clickEvent, boolean z, boolean z2, SelectionState selectionState, MappingCache mappingCache, Formatter formatter, ScopeHolder scopeHolder, Function1 function1, int i) {
        this.source = textLayoutHolder;
        this.mapper = source2;
        this.adapter = clickEvent;
        this.enabled = z;
        this.visible = z2;
        this.filter = selectionState;
        this.sorter = mappingCache;
        this.formatter = formatter;
        this.scope = scopeHolder;
        // dispatcher is always the shared ConstraintsDefaults.instance; no constructor argument
        // sets it.
        this.dispatcher = ConstraintsDefaults.instance;
        this.onResult = function1;
        this.limit = i;
    }

    public final void submitItems(List list) {
        EditCommandHolder commandHolder = this.source.commandHolder;
        // toMutableList makes a new list, so the insertion below leaves the caller's list
        // unchanged; an empty input still yields one command.
        List commands = CollectionsKt.toMutableList((Collection) list);
        // a finishing command always runs first
        commands.add(0, new FinishComposingTextCommand());
        this.onResult.invoke(commandHolder.apply(commands));
    }
}
