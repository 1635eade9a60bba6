/*
 * Keeps a static array of two Kotlin property references on this class. One is for a getter
 * returning a keystore KeyGenParameterSpec. The other is for a getter returning a
 * LegacyTokenStorage.
 */
package unnamed;

import kotlin.reflect.KProperty;

public final class LegacyStorageProperties {
    public static final KProperty[] properties = {ReflectionHelper.propertyReference(LegacyStorageProperties.class, "legacyKeyGenParameterSpec",
            "getLegacyKeyGenParameterSpec()Landroid/security/keystore/KeyGenParameterSpec;", 0),
            ReflectionHelper.propertyReference(LegacyStorageProperties.class, "legacyStorage",
            "getLegacyStorage()Lcom/okta/authfoundation/credential/LegacyTokenStorage;", 0)};
}
