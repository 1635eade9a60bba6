/*
 * Creates one CoreRegistry and one SecondaryRegistry when the class loads, and exposes only the
 * secondary through getSecondaryRegistry.
 */
package unnamed;

public final class RegistryHolder {

  private static volatile CoreRegistry primaryRegistry;
  private static volatile SecondaryRegistry secondaryRegistry;

  static {
    primaryRegistry = new CoreRegistry(0);
    secondaryRegistry = new SecondaryRegistry(0);
  }

  public static SecondaryRegistry getSecondaryRegistry() {
    return secondaryRegistry;
  }
}
