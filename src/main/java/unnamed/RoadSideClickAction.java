/*
 * Routes a car-app click on a screen to one of two screen handlers, chosen by the action code
 * fixed at construction.
 */
package unnamed;

import androidx.car.app.model.OnClickListener;

import com.solnoria.auto.reporting.roadside.RoadSideScreen;

public final class RoadSideClickAction implements OnClickListener {
    public final int action;
    public final RoadSideScreen screen;

    public RoadSideClickAction(RoadSideScreen screen, int i) {
        this.action = i;
        this.screen = screen;
    }

    @Override
    public final void onClick() {
        switch (action) {
            // Action 0 calls the left-item handler, and every other value calls the right-item
            // handler.
            case 0:
                RoadSideScreen.onLeftItemClick(this.screen);
                break;
            default:
                RoadSideScreen.onRightItemClick(this.screen);
                break;
        }
    }
}
