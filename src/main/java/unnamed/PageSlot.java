/*
 * Lists five slot names: top bar, main content, snackbar, fab and bottom bar.
 */
package unnamed;

public enum PageSlot {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar
}
