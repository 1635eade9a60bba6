package unnamed;

import android.view.View;

public abstract class ViewFrameVelocityHelper {

    /**
     * Can be called on any API level. Where the platform lacks the method, this does nothing.
     */
    public static void setFrameContentVelocityCompat(View view, float frameContentVelocity) {
        try {
            view.setFrameContentVelocity(frameContentVelocity);
        } catch (LinkageError ignored) {
            // Ignored when the platform lacks this method.
        }
    }
}
