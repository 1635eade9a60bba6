/*
 * Resolves the content color for a given background color against the theme colors found in the
 * composition. It checks primary, primaryVariant, secondary, secondaryVariant, background, surface
 * and error in that order, and the first equal value picks the matching on-color. No match, or an
 * unspecified result, falls back to the current content color. Each call opens and closes one
 * composer group around these reads.
 */
package unnamed;

public abstract class ThemeColorResolver {
    public static final CacheStore colorProvider;

    static {
        // Created once at class load, so every resolveColor call consumes the same provider key.
        colorProvider = new CacheStore(new ColorProviderFunction(1));
    }

    /**
     * $composer must be a ComposerImpl, since it is cast without a check.
     */
    public static final long resolveColor(long color, Composer $composer) {
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        // This startGroup is paired with the endGroup before return; both must stay so the
        // composer's group nesting balances.
        composerImpl.startGroup(-583917585);
        ThemeColors colors = (ThemeColors) composerImpl.consume(ThemeColorResolver.colorProvider);
        ColorState primary = colors.primary;
        ColorState onSecondary = colors.onSecondary;
        ColorState onPrimary = colors.onPrimary;
        long resolved;
        // The checks stop at the first match, so when primary and secondary share a value the
        // result is onPrimary.
        if (color == ((ColorDefaults) primary.getValue()).value) {
            resolved = ((ColorDefaults) onPrimary.getValue()).value;
        } else if (color == ((ColorDefaults) colors.primaryVariant.getValue()).value) {
            resolved = ((ColorDefaults) onPrimary.getValue()).value;
        } else if (color == ((ColorDefaults) colors.secondary.getValue()).value) {
            resolved = ((ColorDefaults) onSecondary.getValue()).value;
        } else if (color == ((ColorDefaults) colors.secondaryVariant.getValue()).value) {
            resolved = ((ColorDefaults) onSecondary.getValue()).value;
        } else if (color == ((ColorDefaults) colors.background.getValue()).value) {
            resolved = ((ColorDefaults) colors.onBackground.getValue()).value;
        } else if (color == colors.surface()) {
            resolved = colors.onSurface();
        } else if (color == ((ColorDefaults) colors.error.getValue()).value) {
            resolved = ((ColorDefaults) colors.onError.getValue()).value;
        } else {
            // A color outside the theme falls through to here and then to the content-color
            // fallback below.
            resolved = ColorDefaults.UNSPECIFIED;
        }
        // 16 marks an unspecified color; fall back to the current content color
        long result = resolved == 16L ? ((ColorDefaults) composerImpl.consume(ContentColorLocal.local)).value : resolved;
        composerImpl.endGroup(false);
        return result;
    }
}
