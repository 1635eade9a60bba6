/*
 * Converts OkHttp HttpUrl values to and from their string form for a serialization framework,
 * through one shared instance.
 */
package unnamed;

import okhttp3.HttpUrl;

/**
 * A serializer for [HttpUrl] using the `HttpUrl.toString()` method.
 */
public final class HttpUrlSerializer implements CombinedListener {
   public static final HttpUrlSerializer INSTANCE = new HttpUrlSerializer();
   public static final PrimitiveDescriptor descriptor;

   @Override
   public final Object deserialize(ValueDecoder decoder) {
      // HttpUrl.Companion.get throws IllegalArgumentException when the string is not a well-formed
      // http or https URL.
      HttpUrl url = HttpUrl.Companion.get(decoder.readString());
      return url;
   }

   @Override
   public final TypeDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(ValueEncoder encoder, Object value) {
      HttpUrl url = (HttpUrl) value;
      String string = url.toString();
      encoder.writeString(string);
   }

   static {
      // Named HttpUrl and marked as a string kind, matching the single string that serialize
      // writes.
      PrimitiveDescriptor primitiveDescriptor = DescriptorFactory.primitive("HttpUrl", ValueKind.STRING);
      descriptor = primitiveDescriptor;
   }
}
