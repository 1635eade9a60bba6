/*
 * Returns the owner's default creation extras when it supplies a default factory, otherwise empty
 * extras.
 */
package unnamed

fun ViewModelStoreOwner.getViewModelExtras(): CreationExtras =
    if (this is HasDefaultViewModelProviderFactory) defaultViewModelCreationExtras else CreationExtrasEmpty.INSTANCE
