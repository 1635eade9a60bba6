/*
 * Gives a float score for a rectangle; meaning depends on implementation.
 */
package unnamed;

import android.graphics.RectF;

public interface RectScorer {
    float score(RectF rect);
}
