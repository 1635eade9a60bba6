/*
 * One class serves many small callbacks, and the int kind chooses the behaviour inside each
 * interface method. These cover listener events, Expected results, task continuations and
 * extractor-constructor lookup. The static helpers build a message by appending values to a prefix
 * and then throw, so callers can fail with a single call.
 */
package unnamed;

import android.view.WindowManager;

import com.google.android.gms.tasks.Continuation;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.FeatureStateOperationCallback;
import com.mapbox.maps.extension.compose.style.interactions.generated.FeaturesetFeatureScope;
import com.mapbox.maps.extension.compose.style.lights.generated.DirectionalLightState;

import java.io.EOFException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidParameterException;

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

import org.bouncycastle.crypto.OutputLengthException;

public final class PlayerCallback implements ListenerEvent, Expected.Action, IterationFinishedListener, Continuation, FeatureStateOperationCallback {
   // Selects which of the shared callback behaviours this instance performs.
   public final int kind;

   public PlayerCallback(int id) {
      this.kind = id;
   }

   @Override
   public void run(Object value) {
      DirectionalLightState.a((String)value);
   }

   /**
    * Kind 8 returns the FLAC extractor's int-argument constructor only when the FLAC library
    * reports itself available, and otherwise null. Every other kind returns the MIDI extractor's
    * no-argument constructor. Both load their classes by name, so ClassNotFoundException surfaces
    * when a class is not on the classpath.
    */
   public Constructor loadExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      switch (this.kind) {
         case 8:
            if (Boolean.TRUE
               .equals(
                  Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                     .getMethod("isAvailable")
                     .invoke(null)
               )) {
               return
                  Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                     .asSubclass(KeyTypeEntry.class)
                     .getConstructor(Integer.TYPE);
            }

            return null;
         default:
            return
               Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                  .asSubclass(KeyTypeEntry.class)
                  .getConstructor();
      }
   }

   @Override
   public void releasePlayer(Object listener, SparseBoolArrayWrapper flags) {
      ((PlayerEventListener)listener).onEventsFlushed();
   }

   @Override
   public void invoke(Object listener) {
      // Kinds 0 to 7 and the default case only call getClass on the cast listener, which throws
      // NullPointerException for null. Kind 22 reports a release timeout to the listener as a
      // PlaybackFailure built with 2 and 1003.
      switch (this.kind) {
         case 0:
            ((PlaybackAnalyticsListener)listener).getClass();
            break;
         case 1:
            ((PlaybackAnalyticsListener)listener).getClass();
            break;
         case 2:
            ((PlaybackAnalyticsListener)listener).getClass();
            break;
         case 3:
            ((PlaybackAnalyticsListener)listener).getClass();
            break;
         case 4:
            ((PlaybackAnalyticsListener)listener).getClass();
            break;
         case 5:
            ((PlaybackAnalyticsListener)listener).getClass();
            break;
         case 6:
            ((PlaybackAnalyticsListener)listener).getClass();
            break;
         case 7:
            ((PlaybackAnalyticsListener)listener).getClass();
            break;
         case 22:
            PlayerEventListener playerListener = (PlayerEventListener)listener;
            WrappedRuntimeException timeout = new WrappedRuntimeException("Player release timed out.");
            playerListener.onPlayerError(new PlaybackFailure(2, timeout, 1003));
            break;
         default:
            ((PlayerEventListener)listener).getClass();
      }
   }

   @Override
   public void run(Expected result) {
      // Kind 28 passes the result to FeaturesetFeatureScope.DefaultImpls.d, and every other kind
      // passes it to c.
      switch (this.kind) {
         case 28:
            FeaturesetFeatureScope.DefaultImpls.d(result);
            break;
         default:
            FeaturesetFeatureScope.DefaultImpls.c(result);
      }
   }

   @Override
   public Object then(PendingTask task) {
      // Kind 26 hands the task to FcmBroadcastProcessor.d and other kinds to c; the helper's
      // return value becomes the continuation's result.
      switch (this.kind) {
         case 26:
            return FcmBroadcastProcessor.d(task);
         default:
            return FcmBroadcastProcessor.c(task);
      }
   }

   /**
    * Fixes kind at 23; the host argument is not kept.
    */
   public PlayerCallback(PlayerHost host) {
      this.kind = 23;
   }

   /**
    * Example: length 10 and offset 4 give the message "DEF length 10 object truncated by 4".
    */
   public static void throwTruncatedObject(int length, int offset) throws EOFException {
      throw new EOFException("DEF length " + length + " object truncated by " + offset);
   }

   /**
    * Writes the field directly; layoutInDisplayCutoutMode exists only from Android API level 28,
    * so callers must check the platform version first.
    */
   public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
      params.layoutInDisplayCutoutMode = mode;
   }

   /**
    * Values are appended with no separator, so the message "x=" with 1 and 2 gives "x=12".
    */
   public static void throwIllegalStateWithPair(Object value1, Object value2, String message) {
      StringBuilder sb = new StringBuilder(message);
      sb.append(value1);
      sb.append(value2);
      throw new IllegalStateException(sb.toString().toString());
   }

   public static void throwKotlinReflectionError(Object value, String message) {
      StringBuilder sb = new StringBuilder(message);
      sb.append(value);
      throw new KotlinReflectionInternalError(sb.toString());
   }

   public static void throwInvalidParameter(String message) {
      throw new InvalidParameterException(message);
   }

   /**
    * Only value1 goes into the message; cause becomes the SecurityException's cause.
    */
   public static void throwSecurity(Throwable cause, Object value1, String message) {
      StringBuilder sb = new StringBuilder(message);
      sb.append(value1);
      throw new SecurityException(sb.toString(), cause);
   }

   public static void throwIllegalState(Object value, String message) {
      StringBuilder sb = new StringBuilder(message);
      sb.append(value);
      throw new IllegalStateException(sb.toString().toString());
   }

   public static void throwOutputLength(String message) {
      throw new OutputLengthException(message);
   }
}
