/*
 * Forwards an action provider's visibility change to a menu. Once holderRef has been set, the
 * change flags the target entry's menu as changed and tells it to refresh.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener implements ActionProvider.VisibilityListener {
    public AutofillNode holderRef;
    public final ActionProvider provider;

    public ActionProviderVisibilityListener(MenuItemWrapper menuItemWrapper, ActionProvider actionProvider) {
        this.provider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean z) {
        AutofillNode autofillNode = this.holderRef;
        // Until holderRef is assigned, visibility changes are dropped without effect.
        if (autofillNode != null) {
            MenuModel menuModel = ((MenuItemEntry) autofillNode.target).menu;
            menuModel.itemsChanged = true;
            menuModel.onItemsChanged(true);
        }
    }
}
