/*
 * Makes the keyboard's send action click the host's action button and consume the event; every
 * other action returns false so default handling runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {

  public final EditorHost owner;

  public EditorActionListener(EditorHost host) {
    this.owner = host;
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      owner.actionButton.performClick();
      return true;
    }
    return false;
  }
}
