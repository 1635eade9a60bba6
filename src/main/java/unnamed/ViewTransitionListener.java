/*
 * Callbacks for a view being hidden, shown, or slid by a float offset.
 */
package unnamed;

import android.view.View;

public interface ViewTransitionListener {
    void onHide(View view);

    void onShow(View view);

    void onSlide(View view, float offset);

}
