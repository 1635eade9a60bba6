// Stand-in for androidx.navigation:navigation-ui (not served): BottomNavigationView.setupWithNavController,
// the one member the app calls. A tap on a tab navigates to the graph of that id; the tab whose graph holds
// the current destination is shown selected.
package androidx.navigation.ui

import androidx.core.view.forEach
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.navigation.NavigationBarView

fun NavigationBarView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { item ->
        runCatching { navController.navigate(item.itemId) }.isSuccess
    }
    navController.addOnDestinationChangedListener { _, destination, _ ->
        menu.forEach { item ->
            if (destination.hierarchy.any { it.id == item.itemId }) item.isChecked = true
        }
    }
}
