/*
 * Sets up the window so the app draws behind the system bars. It stops the window from fitting
 * system windows, clears both bar colors, and sets contrast enforcement for each bar. It then
 * picks an insets controller by platform level and sets the light-bar appearance from the two
 * flags.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Lays the window out edge to edge with transparent system bars and sets the appearance of the
 * system bar icons.
 */
public class EdgeToEdgeStyle extends EdgeToEdgeBase {
  @Override
  public void configure(
      ActionEntry statusBarStyle,
      ActionEntry navigationBarStyle,
      Window window,
      View view,
      boolean statusBarIconsVisible,
      boolean navigationBarIconsVisible) {

    // Calling getClass on each argument makes a null argument throw before the window is changed.
    statusBarStyle.getClass();
    navigationBarStyle.getClass();
    window.getClass();
    view.getClass();

    WindowCompatHelper.setDecorFitsSystemWindows(window, false);
    // The color 0 has zero alpha, so the bar is fully transparent.
    window.setStatusBarColor(0);

    window.setNavigationBarColor(0);

    window.setStatusBarContrastEnforced(false);
    window.setNavigationBarContrastEnforced(true);

    ViewController viewController = new ViewController(view);
    int sdkInt = Build.VERSION.SDK_INT;
    InsetsController windowInsetsControllerCompat;
    // Level 35 and up, level 30 to 34, and older levels each get their own controller class.
    if (sdkInt >= 35) {
      windowInsetsControllerCompat = new InsetsControllerApi35(window, viewController);
    } else if (sdkInt >= 30) {
      windowInsetsControllerCompat = new InsetsControllerApi30(window, viewController);
    } else {
      windowInsetsControllerCompat = new InsetsControllerLegacy(window, viewController);
    }
    // The light setting is the inverse of each visibility flag, so passing false for a bar turns
    // light on for it.
    windowInsetsControllerCompat.setStatusBarsLight(!statusBarIconsVisible);
    windowInsetsControllerCompat.setNavigationBarsLight(!navigationBarIconsVisible);
  }
}
