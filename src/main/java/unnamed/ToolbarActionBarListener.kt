/*
 * Destination listener that keeps a toolbar's title and navigation icon in step with navigation
 * while holding the toolbar only weakly. Once the toolbar is gone, the next destination change
 * unregisters this listener, and the icon and title setters do nothing.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import java.lang.ref.WeakReference

class ToolbarActionBarListener(
    toolbar: Toolbar,
    configuration: AppBarConfig
) : AppBarDestinationListener(toolbar.context, configuration) {

    /**
     * Weak reference, so this listener alone does not keep the toolbar reachable.
     */
    private val toolbarRef = WeakReference(toolbar)

    override fun onDestinationChanged(
        controller: NavigationController,
        destination: NavigationDestination,
        arguments: Bundle?
    ) {
        val toolbar = toolbarRef.get()
        if (toolbar == null) {
            controller.removeOnDestinationChangedListener(this)
        } else {
            super.onDestinationChanged(controller, destination, arguments)
        }
    }

    override fun setNavigationIcon(
        icon: Drawable?,
        contentDescription: Int
    ) {
        val toolbar = toolbarRef.get()
        if (toolbar != null) {
            // Computed before the icon is replaced: true only when an existing icon is being
            // removed, and that case then calls TransitionHelper.beginDelayedTransition on the
            // toolbar.
            val hasDrawerToggle = icon == null && toolbar.navigationIcon != null
            toolbar.navigationIcon = icon
            toolbar.setNavigationContentDescription(contentDescription)
            if (hasDrawerToggle) {
                TransitionHelper.beginDelayedTransition(toolbar, null)
            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        val toolbar = toolbarRef.get()
        if (toolbar != null) {
            toolbar.title = title
        }
    }
}
