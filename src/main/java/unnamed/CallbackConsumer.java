/*
 * Event callback that carries a list: the one-argument constructor selects mode 1, which hands the
 * list to the visitor's onItems, while the owner-taking constructor does not store the owner and
 * selects mode 0.
 */
package unnamed;

import java.util.List;

public final class CallbackConsumer implements EventCallback {
    public final int mode;
    public final List items;

    public CallbackConsumer(List list) {
        this.mode = 1;
        this.items = list;
    }

    public CallbackConsumer(SourceOwner owner, List list) {
        this.mode = 0;
        this.items = list;
    }

    @Override
    public final void invoke(Object visitor) {
        switch (mode) {
            case 0:
                // this mode ignores the visitor
                break;

            default:
                ((ItemsListener) visitor).onItems(items);
                break;
        }
    }
}
