package unnamed

// Mode 0 signals a refresh and reloads the state from the start; any other mode loads the next page.
// Each result is stored only if the state did not change meanwhile, otherwise the load is repeated.
fun updateStateLambda(owner: PagedListController, mode: Int): suspend ya2.() -> Unit = {
    if (mode == 0) {
        // The refresh event goes out before loading, so it is sent once even if loading repeats.
        owner.events.t(RefreshEvent)
        val state = owner.state
        // If another update changed the state first, the load repeats from the newer value.
        while (true) {
            val snap = state.value
            val updatedSnapshot = owner.pageLoader.loadPage(snap, false, 0)
            if (state.j(snap, updatedSnapshot)) {
                break
            }
        }
    } else {
        val state = owner.state
        do {
            val snap = state.value
            val updatedSnapshot = owner.pageLoader.loadPage(snap, true, snap.nextPage)
        } while (!state.j(snap, updatedSnapshot))
    }
}
