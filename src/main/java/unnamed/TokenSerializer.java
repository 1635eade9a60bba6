/*
 * Converts the ResponseRecord token object to and from an eleven-element structure. The static
 * descriptor fixes names and indices 0 to 10, and childSerializers, deserialize and serialize must
 * follow the same order. The id, tokenType and accessToken strings, the int expiresIn,
 * oidcConfiguration (handled by OidcConfigurationSerializer) and the long issuedAt are
 * non-nullable. The remaining five strings are nullable. Decoding tracks which elements arrived in
 * a bitmask that goes to the ResponseRecord constructor with the values.
 */
package unnamed;

public final class TokenSerializer implements GeneratedSerializer {
   public static final TokenSerializer INSTANCE = new TokenSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The element count of 11 must equal the number of addElement calls below, whose order
      // defines the indices.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.okta.authfoundation.credential.Token", INSTANCE, 11);
      pluginDescriptor.addElement("id", false);
      pluginDescriptor.addElement("tokenType", false);
      pluginDescriptor.addElement("expiresIn", false);
      pluginDescriptor.addElement("accessToken", false);
      pluginDescriptor.addElement("scope", false);
      pluginDescriptor.addElement("refreshToken", false);
      pluginDescriptor.addElement("idToken", false);
      pluginDescriptor.addElement("deviceSecret", false);
      pluginDescriptor.addElement("issuedTokenType", false);
      pluginDescriptor.addElement("oidcConfiguration", false);
      // issuedAt is the only element added with the optional flag set; all others are added as not
      // optional.
      pluginDescriptor.addElement("issuedAt", true);
      descriptor = pluginDescriptor;
   }

   @Override
   public final CombinedListener[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Each nullable field gets its own nullable wrapper. Their array positions 4 to 8 line up
      // with the descriptor indices.
      CombinedListener scope = BuiltinSerializers.nullable(stringSerializer);
      CombinedListener refreshToken = BuiltinSerializers.nullable(stringSerializer);
      CombinedListener idToken = BuiltinSerializers.nullable(stringSerializer);
      CombinedListener deviceSecret = BuiltinSerializers.nullable(stringSerializer);
      CombinedListener issuedTokenType = BuiltinSerializers.nullable(stringSerializer);
      // IntSerializer at slot 2 and LongSerializer at slot 10 must match the primitive decode and
      // encode calls for expiresIn and issuedAt.
      return new CombinedListener[]{stringSerializer, stringSerializer, IntSerializer.INSTANCE, stringSerializer, scope, refreshToken, idToken, deviceSecret, issuedTokenType, OidcConfigurationSerializer.INSTANCE, LongSerializer.INSTANCE};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = TokenSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      // Primitive locals start at 0, so a missing issuedAt or expiresIn reaches the constructor as
      // 0 with its bit clear.
      long issuedAt = 0L;
      AuthConfig oidcConfiguration = null;
      boolean decoding = true;
      String deviceSecret = null;
      String issuedTokenType = null;
      // Bit i marks element i as read. All eleven elements give 0x7FF (2047), and a payload
      // without issuedAt gives 0x3FF (1023).
      int seenElements = 0;
      String id = null;
      String tokenType = null;
      int expiresIn = 0;
      String accessToken = null;
      String scope = null;
      String refreshToken = null;
      String idToken = null;

      while(decoding) {
         // An index of -1 ends decoding, and elements may arrive in any order.
         int index = composite.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            decoding = false;
            continue;
         case 0:
            id = composite.decodeStringElement(descriptor, 0);
            seenElements |= 1;
            continue;
         case 1:
            tokenType = composite.decodeStringElement(descriptor, 1);
            seenElements |= 2;
            continue;
         case 2:
            expiresIn = composite.decodeIntElement(descriptor, 2);
            seenElements |= 4;
            continue;
         case 3:
            accessToken = composite.decodeStringElement(descriptor, 3);
            seenElements |= 8;
            continue;
         case 4:
            // Nullable strings pass their current value as the previous value, and any string
            // never read stays null.
            scope = (String)composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, scope);
            seenElements |= 0x10;
            continue;
         case 5:
            refreshToken = (String)composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, refreshToken);
            seenElements |= 0x20;
            continue;
         case 6:
            idToken = (String)composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, idToken);
            seenElements |= 0x40;
            continue;
         case 7:
            deviceSecret = (String)composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, deviceSecret);
            seenElements |= 0x80;
            continue;
         case 8:
            issuedTokenType = (String)composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, issuedTokenType);
            seenElements |= 0x100;
            continue;
         case 9:
            // The configuration uses the non-nullable path, decoding into an AuthConfig through
            // OidcConfigurationSerializer.
            oidcConfiguration = (AuthConfig)composite.decodeSerializableElement(descriptor, 9, OidcConfigurationSerializer.INSTANCE, oidcConfiguration);
            seenElements |= 0x200;
            continue;
         case 10:
            issuedAt = composite.decodeLongElement(descriptor, 10);
            seenElements |= 0x400;
            continue;
         default:
            // Indices beyond 10 go to ThrowHelper2.throwUnknownField.
            ThrowHelper2.throwUnknownField(index);
            return null;
         }
      }

      composite.endStructure(descriptor);
      return new ResponseRecord(seenElements, id, tokenType, expiresIn, accessToken, scope, refreshToken, idToken, deviceSecret, issuedTokenType, oidcConfiguration, issuedAt);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      ResponseRecord token = (ResponseRecord)value;
      SerialDescriptor descriptor = TokenSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      // Every element is written in index order, and issuedAt is always encoded, even when it is
      // 0.
      composite.encodeStringElement(descriptor, 0, token.id);
      composite.encodeStringElement(descriptor, 1, token.tokenType);
      composite.encodeIntElement(descriptor, 2, token.expiresIn);
      composite.encodeStringElement(descriptor, 3, token.accessToken);
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Null values are handed to encodeNullableSerializableElement along with the string
      // serializer.
      composite.encodeNullableSerializableElement(descriptor, 4, stringSerializer, token.scope);
      composite.encodeNullableSerializableElement(descriptor, 5, stringSerializer, token.refreshToken);
      composite.encodeNullableSerializableElement(descriptor, 6, stringSerializer, token.idToken);
      composite.encodeNullableSerializableElement(descriptor, 7, stringSerializer, token.deviceSecret);
      composite.encodeNullableSerializableElement(descriptor, 8, stringSerializer, token.issuedTokenType);
      composite.encodeSerializableElement(descriptor, 9, OidcConfigurationSerializer.INSTANCE, token.oidcConfiguration);
      composite.encodeLongElement(descriptor, 10, token.issuedAt);
      composite.endStructure(descriptor);
   }
}
