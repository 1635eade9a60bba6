/*
 * Supplies a RecyclerView with a default platform EdgeEffect created from the view's context.
 */
package unnamed;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

public final class EdgeEffectFactory extends EdgeEffectFactoryBase {
   @Override
   public final EdgeEffect createEdgeEffect(RecyclerView view) {
      return new EdgeEffect(view.getContext());
   }
}
