/*
 * Configures a bottom-sheet dialog so that its content frame is width-limited, has rounded
 * clipping and opens fully expanded.
 */
package unnamed

import com.solnoria.R
import android.app.Dialog
import android.content.res.Resources
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

object BottomSheetUtils {

    fun setupBottomSheetWidth(dialog: Dialog, widthRatio: Double) {
        (dialog as? DismissibleHost)?.run {
            val maxWidthDp = 640F
            val scale = Resources.getSystem().displayMetrics.density
            // At 640 dp and a density of 2.0 this gives a cap of 1280 px, and toInt drops any
            // fraction.
            val maxWidthPx = (maxWidthDp * scale).toInt()

            val contentFrame: ViewGroup? = findViewById(R.id.dismissible_fragment)
            var cachedWidth = Ref.IntRef()

            // This same listener instance is later handed to the dismiss listener together with
            // the frame.
            val listener = WidthLayoutListener(contentFrame, cachedWidth, widthRatio, maxWidthPx)

            contentFrame?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
            contentFrame?.clipToOutline = true
            contentFrame?.outlineProvider = RoundedOutlineProvider()

            // The sheet is forced to the expanded state, with hiding turned off and the collapsed
            // state skipped.
            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = false
                skipCollapsed = true
            }

            setOnDismissListener(WidthResetListener(contentFrame, listener))
        } ?: error("Dialog must be a BottomSheetDialog.")
    }
}
