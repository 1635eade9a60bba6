/*
 * Passes a pull distance and touch position straight to EdgeEffect.onPull.
 */
package unnamed;

import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper
{
   public static void pullEdge(EdgeEffect edgeEffect, float deltaDistance, float displacement)
   {
      edgeEffect.onPull(deltaDistance, displacement);
   }
}
