package unnamed;

/**
 * Shows, dismisses and queries a dialog, and gives access to its view.
 */
public interface DialogHost {
    void dismiss();

    DialogView getDialogView();

    boolean isShowing();

    void show();
}
