/*
 * Handles a click on the logout confirmation screen: index 0 confirms the logout, and every other
 * index pops the screen.
 */
package unnamed;

import androidx.car.app.model.OnClickListener;

import com.solnoria.auto.settings.LogoutConfirmationScreen;

public final class LogoutClickListener implements OnClickListener {
    public final int index;
    public final LogoutConfirmationScreen screen;

    public LogoutClickListener(LogoutConfirmationScreen screen, int index) {
        this.index = index;
        this.screen = screen;
    }

    @Override // androidx.car.app.model.OnClickListener
    public final void onClick() {
        int index = this.index;
        LogoutConfirmationScreen screen = this.screen;
        // Every index other than 0 ends in popping the screen, so a new action needs its own case
        // above default.
        switch (index) {
            case 0:
                LogoutConfirmationScreen.confirmLogout(screen);
                return;
            default:
                LogoutConfirmationScreen.popScreen(screen);
                return;
        }
    }
}
