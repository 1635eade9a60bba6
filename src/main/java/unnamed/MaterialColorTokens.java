/*
 * Groups color-role and alpha constants: primary, on-surface, on-surface-variant and on-primary
 * roles, plus alphas of 0.1 for disabled containers, 0.38 for disabled content and 1.0 for opaque.
 */
package unnamed;

public abstract class MaterialColorTokens {
   public static final ColorRole PRIMARY_COLOR = ColorRole.Primary;
   public static final ColorRole ON_SURFACE_COLOR = ColorRole.OnSurface;
   public static final float DISABLED_CONTAINER_ALPHA;
   public static final ColorRole ON_SURFACE_VARIANT_COLOR;
   public static final float DISABLED_CONTENT_ALPHA;
   public static final float OPAQUE_ALPHA;
   public static final ColorRole ON_PRIMARY_COLOR;

   static {
      DISABLED_CONTAINER_ALPHA = 0.1F;
      ON_SURFACE_VARIANT_COLOR = ColorRole.OnSurfaceVariant;
      DISABLED_CONTENT_ALPHA = 0.38F;
      OPAQUE_ALPHA = 1.0F;
      ON_PRIMARY_COLOR = ColorRole.OnPrimary;
   }
}
