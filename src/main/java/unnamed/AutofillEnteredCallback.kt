/*
 * Four-argument callback that tells the platform autofill manager a virtual child was entered,
 * passing the owner's host view, the stored virtualId and the four edges as bounds.
 */
package unnamed

import android.graphics.Rect
import android.view.autofill.AutofillManager
import kotlin.jvm.internal.Lambda

class AutofillEnteredCallback(
    @JvmField val owner: PendingChange,
    @JvmField val virtualId: Int
) : Lambda<Unit>(4), (Int, Int, Int, Int) -> Unit {

    override fun invoke(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        val autofillable = owner.autofill
        val hostView = owner.view

        // The cast assumes the owner's autofill manager is the platform AutofillManager; any other
        // type throws ClassCastException here.
        val autofillManager = autofillable.autofillManager as AutofillManager
        autofillManager.notifyViewEntered(
            /* view= */ hostView,
            /* virtualId= */ virtualId,
            /* bounds= */ Rect(left, top, right, bottom)
        )
    }
}
