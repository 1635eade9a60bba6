/*
 * Shadow defaults: only the colour is final, and the corner radius is converted to pixels once per
 * instance.
 */
package unnamed;

public abstract class ShadowStyle {
   public final int shadowColor = -16777216;
   public float shadowRadius = 5.0F;
   public float shadowOffset = 5.0F;
   public float cornerRadius = Dimensions.toPixels(10.0F);
}
