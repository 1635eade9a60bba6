/*
 * Forwards list item clicks: the clicked position selects an entry from the shared item list. That
 * entry is handed, with the state and the dispatcher, to the settings handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickHandler implements android.widget.AdapterView.OnItemClickListener
{

    public final ItemListState adapterState;
    public final Settings2 clickHandler;
    public final ClickDispatcher dispatcher;

    public ItemClickHandler(ItemListState itemliststate, ClickDispatcher clickdispatcher, Settings2 settings2)
    {
        adapterState = itemliststate;
        clickHandler = settings2;
        dispatcher = clickdispatcher;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        ItemListState itemliststate = adapterState;
        // The adapter position indexes items directly, so the list must stay in the same order as
        // the adapter's rows.
        ListEntry listentry = (ListEntry)itemliststate.items.get(i);
        clickHandler.handleItemClick(listentry, itemliststate, dispatcher);
    }
}
