/*
 * Mirrors navigation destination changes onto a toolbar inside a collapsing toolbar layout. Both
 * views are held only through weak references, so this listener does not keep them alive. Each
 * callback first checks whether its view still exists. When the collapsing layout is gone, the
 * listener removes itself from the controller.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import java.lang.ref.WeakReference

class CollapsingToolbarNavigator(
    collapsingToolbarLayout: CollapsingToolbarLayoutHolder,
    toolbar: Toolbar,
    configuration: AppBarSettings
) : AppBarDestinationListener(null, null) {
    private lateinit var collapsingToolbarRef: WeakReference<CollapsingToolbarLayoutHolder>
    private lateinit var toolbarRef: WeakReference<Toolbar>

    init {
        // Construction always fails, so the references are never set.
        throw NullPointerException()
    }

    /**
     * With no collapsing layout left there is nothing to update, so the listener unregisters
     * itself and gets no further destination callbacks.
     */
    override fun onDestinationChanged(controller: NavigationController, destination: NavigationDestination, arguments: Bundle?) {
        val ctl: CollapsingToolbarLayoutHolder? = collapsingToolbarRef.get()
        if (ctl == null) {
            toolbarRef.get()
            controller.removeOnDestinationChangedListener(this)
            return
        }
        CommonUtils.fail()
    }

    override fun setActionBarUpIndicator(upDrawable: Drawable?, contentDescription: Int) {
        toolbarRef.get()?.let {
            // This is true only when an existing icon is being cleared, for example a null
            // upDrawable while the toolbar still shows an icon; only then is ToolbarHelper.update
            // called.
            val showUpIndicator: Boolean = upDrawable == null && it.navigationIcon != null
            it.navigationIcon = upDrawable
            it.setNavigationContentDescription(contentDescription)
            if (showUpIndicator) {
                ToolbarHelper.update(it, null)
            }
        }
    }

    /**
     * Titles are ignored once the collapsing layout has been collected.
     */
    override fun setTitle(title: CharSequence?) {
        if (collapsingToolbarRef.get() == null) {
            return
        }
        CommonUtils.fail()
    }
}
