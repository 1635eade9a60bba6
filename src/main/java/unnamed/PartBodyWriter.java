/*
 * Adds an OkHttp multipart part to the builder's body. The value is cast to a part, and a null
 * part is skipped, so it adds nothing.
 */
package unnamed;

import okhttp3.MultipartBody;

/**
 * A [MultipartRequestBuilder] part data writer for [MultipartBody.Part] data.
 */
public final class PartBodyWriter extends PartWriter {
   public static final PartBodyWriter INSTANCE = new PartBodyWriter();

   @Override
   public final void writePart(MultipartRequestBuilder builder, Object value) {
      MultipartBody.Part part = (MultipartBody.Part) value;
      if (part != null) {
         builder.bodyBuilder.addPart(part);
      }

   }
}
