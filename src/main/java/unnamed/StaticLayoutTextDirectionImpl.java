/*
 * Copies a TextView's text direction heuristic onto a StaticLayout builder, so text laid out
 * through the builder takes the direction the view would use.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class StaticLayoutTextDirectionImpl extends StaticLayoutImpl {
    @Override
    public void applyTo(StaticLayout.Builder builder, TextView textView) {
        // The heuristic is read reflectively, falling back to first-strong LTR
        builder.setTextDirection((TextDirectionHeuristic) TextViewReflection.invokeOrDefault(textView, TextDirectionHeuristics.FIRSTSTRONG_LTR, "getTextDirectionHeuristic"));
    }
}
