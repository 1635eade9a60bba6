package unnamed

import android.view.View

// Owner registered for this view, looked up without any further check
val View.owner: ViewTreeOwner?
    get() = getOwnerOrNull()
