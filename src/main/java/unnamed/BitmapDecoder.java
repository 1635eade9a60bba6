/*
 * Decodes a whole compressed image held in one input buffer into a bitmap in one output buffer,
 * with one buffer of each kind handed to the base decoder. The target size comes from the screen
 * size, scaled by the format's M and N factors when they are set, or is 4096 without a context.
 * Decode failures come back as a BitmapDecodeError, and null means the bitmap and timestamp were
 * stored.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BitmapDecoder extends BaseImageDecoder {
   public final Context context;
   public final int maxSize;

   public BitmapDecoder(Context context) {
      // A one-element array of each buffer type is given to the base decoder.
      super(new InputBuffer[1], new BitmapOutputBuffer[1]);
      this.context = context;
      // -1 makes decode derive the size on every call.
      this.maxSize = -1;
   }

   @Override
   public final InputBuffer createInputBuffer() {
      return new InputBuffer(1);
   }

   @Override
   public final OutputBuffer createOutputBuffer() {
      return new BitmapOutputBuffer(this);
   }

   @Override
   public final DecodeError createUnexpectedDecodeException(Throwable error) {
      return new BitmapDecodeError("Unexpected decode error", error);
   }

   @Override
   public final DecodeError decode(InputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset) {
      BitmapOutputBuffer bitmapBuffer = (BitmapOutputBuffer)outputBuffer;
      ByteBuffer data = inputBuffer.data;
      // The backing array is handed straight to the decoder, so it must exist and start at the
      // buffer's first byte.
      Assertions.checkState(data.hasArray());
      Assertions.checkArgument(data.arrayOffset() == 0);

      BitmapDecodeError error;
      try {
         int size = this.maxSize;
         if (size == -1) {
            if (this.context != null) {
               Point screenSize = DisplayUtils.getScreenSize(this.context);
               int width = screenSize.x;
               int height = screenSize.y;
               androidx.media3.common.b format = inputBuffer.format;
               if (format != null) {
                  if (format.M != -1) {
                     width *= format.M;
                  }

                  if (format.N != -1) {
                     height *= format.N;
                  }
               }

               // Worked example: a 1080x2400 screen with no format gives max 2400, so the size is
               // 2400*2-1 = 4799.
               size = Math.max(width, height) * 2 - 1;
            } else {
               size = 4096;
            }
         }

         byte[] bytes = data.array();
         bitmapBuffer.bitmap = BundleFactory.decode(data.remaining(), size, bytes);
      } catch (ParserException e) {
         error = new BitmapDecodeError("Could not decode image data with BitmapFactory.", e);
         return error;
      } catch (IOException e) {
         error = new BitmapDecodeError(e);
         return error;
      }

      // The timestamp is copied only on success, and null tells the caller there was no error.
      bitmapBuffer.timeUs = inputBuffer.timeUs;
      return null;
   }
}
