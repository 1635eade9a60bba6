/*
 * Annotation kept at runtime that carries one SettingsValue, so reflection can read it.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SettingsKey {
    SettingsValue value();
}
