/*
 * Defines a composition-local key, LocalConfig, and a remembered lookup for it. rememberConfig
 * reads the value provided for that key and returns null when nothing is provided. Otherwise it
 * returns a cached ImageRequestState built from the value's four fields, and rebuilds it only when
 * the provided value changed or no value is remembered yet.
 */
package unnamed;

public abstract class ComposeConfigHolder {

  public static final Scheduler2 LocalConfig = new Scheduler2(new ConfigSource(18));

  public static final Elevation rememberConfig(Composer composer) {
    ComposerImpl centralConfig = (ComposerImpl) composer;
    // Opens a replace group that each of the three return paths closes with end(false), so no exit
    // leaves it unbalanced.
    centralConfig.startReplaceGroup(282942128);
    ZIndexModifier centralConfig2 = (ZIndexModifier) centralConfig.consume(LocalConfig);
    if (centralConfig2 == null) {
      centralConfig.end(false);
      return null;
    }
    boolean changed = centralConfig.changed(centralConfig2);
    Object centralConfig3 = centralConfig.rememberedValue();
    if (!changed) {
      if (centralConfig3 != ComposerConstants.EMPTY) {
        centralConfig.end(false);
        return (Elevation) centralConfig3;
      }
    }
    centralConfig3 = new ImageRequestState(centralConfig2.first, centralConfig2.second, centralConfig2.third, centralConfig2.fourth);
    centralConfig.updateRememberedValue(centralConfig3);
    centralConfig.end(false);
    return (Elevation) centralConfig3;
  }
}
