/*
 * Registers MAC key support in shared key, serialization and primitive registries when the class
 * first loads. The static block builds a one-entry factory map keyed by primitive class, then runs
 * registerAll. A duplicate factory is reported instead of registering. registerAll always installs
 * the wrappers, the default key manager, its proto serialization and its primitive constructor.
 * Unless registration is restricted, it also adds an AesCmacProto key manager with the alternate
 * serialization and the secondary constructor.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class KeyManagerRegistrar {
    static {
        PrimitiveFactory[] factories = {new PrimitiveFactory(MacPrimitive.class, 8)};
        HashMap hashMap = new HashMap();
        PrimitiveFactory factory = factories[0];
        if (!hashMap.containsKey(factory.primitiveClass)) {
            hashMap.put(factory.primitiveClass, factory);
            Class keyType = factories[0].primitiveClass;
            Collections.unmodifiableMap(hashMap);
            int i = ConfigProto.CONFIG_NAME_FIELD_NUMBER;
            try {
                // A registration failure becomes ExceptionInInitializerError, so the class cannot
                // load with partial registration hidden.
                registerAll();
            } catch (GeneralSecurityException e) {
                throw new ExceptionInInitializerError(e);
            }
        } else {
            ErrorUtils.reportError(StringHelpers.appendClassName(factory.primitiveClass, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
    }

    public static void registerAll() throws GeneralSecurityException {
        KeyRegistry.registerWrapper(PrimitiveWrapper.INSTANCE);
        KeyRegistry.registerWrapper(InternalPrimitiveWrapper.INSTANCE);
        KeyRegistry.registerKeyManager(new KeyManagerImpl(), true);
        ParametersSerializer serializer = ProtoSerialization.PARAMETERS_SERIALIZER;
        SerializationRegistry registry = SerializationRegistry.INSTANCE;
        registry.registerParametersSerializer(ProtoSerialization.PARAMETERS_SERIALIZER);
        registry.registerParametersParser(ProtoSerialization.PARAMETERS_PARSER);
        registry.registerKeySerializer(ProtoSerialization.KEY_SERIALIZER);
        registry.registerKeyParser(ProtoSerialization.KEY_PARSER);
        PrimitiveRegistry primitiveRegistry = PrimitiveRegistry.INSTANCE;
        primitiveRegistry.registerPrimitiveConstructor(KeyManagerImpl.PRIMARY_CONSTRUCTOR);
        // In restricted mode, registration stops after the first set, leaving the AesCmacProto
        // manager and alternate formats unregistered.
        if (RegistrationMode.isRestricted()) {
            return;
        }
        PrimitiveFactory[] factories = {new PrimitiveFactory(MacPrimitive.class, 0)};
        KeyRegistry.registerKeyManager(new KeyManagerImpl(AesCmacProto.class, factories, 0), true);
        registry.registerParametersSerializer(AlternateProtoSerialization.PARAMETERS_SERIALIZER);
        registry.registerParametersParser(AlternateProtoSerialization.PARAMETERS_PARSER);
        registry.registerKeySerializer(AlternateProtoSerialization.KEY_SERIALIZER);
        registry.registerKeyParser(AlternateProtoSerialization.KEY_PARSER);
        primitiveRegistry.registerPrimitiveConstructor(KeyManagerImpl.SECONDARY_CONSTRUCTOR);
    }
}
