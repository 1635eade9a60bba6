/*
 * Converts between platform locale lists and the app's locale list by round-tripping through
 * language-tag strings in both directions.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleCompat {
    public static void copyLocales(Configuration current, Configuration updated, Configuration requiredLocaleConfiguration) {
        LocaleList updatedLocales = updated.getLocales();
        // Copies only when the list has changed. When the lists are equal, the required
        // configuration is left as it was. The single locale field is copied along with the list
        // so that both stay in step.
        if (!current.getLocales().equals(updatedLocales)) {
            requiredLocaleConfiguration.setLocales(updatedLocales);
            requiredLocaleConfiguration.locale = updated.locale;
        }
    }

    public static AppLocaleList getLocales(Configuration configuration) {
        return AppLocaleList.fromLanguageTags(configuration.getLocales().toLanguageTags());
    }

    public static void setDefaultLocales(AppLocaleList localeList) {
        // Rebuilds a platform list from the wrapped list's tags and makes it the process-wide
        // default.
        LocaleList.setDefault(LocaleList.forLanguageTags(localeList.impl.localeList.toLanguageTags()));
    }

    public static void setLocales(Configuration configuration, AppLocaleList localeList) {
        configuration.setLocales(LocaleList.forLanguageTags(localeList.impl.localeList.toLanguageTags()));
    }
}
