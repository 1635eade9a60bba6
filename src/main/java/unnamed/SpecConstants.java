/*
 * Holds one shared composable lambda built once from the composer setter.
 */
package unnamed;

public abstract class SpecConstants {
   public static final ComposableLambda DEFAULT_SPEC;

   static {
      ComposerSetter setter = ComposerSetter.INSTANCE;
      DEFAULT_SPEC = new ComposableLambda(641200809, setter, false);
   }
}
