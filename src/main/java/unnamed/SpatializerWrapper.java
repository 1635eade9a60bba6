/*
 * Wraps the Android Spatializer for a player. The constructor gets the AudioManager from the
 * context and registers a state listener whose callbacks run through a Handler on the constructing
 * thread's looper. If the context is null, no AudioManager is available or the flag is true, every
 * field stays null and immersive audio counts as unsupported. canBeSpatialized turns a format's
 * channel count into a channel mask before asking the spatializer. release unregisters the
 * listener and drops queued handler work.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class SpatializerWrapper {
    public final Spatializer spatializer;

    public final boolean immersiveAudioSupported;

    public final SpatializerStateListener listener;

    public final Handler handler;

    public SpatializerWrapper(Context context, SpatializerCallback spatializerCallback, Boolean bool) {
        AudioManager audioManager;
        if (context == null) {
            audioManager = null;
        } else {
            audioManager = ComposeHelpers.getAudioManager(context);
        }
        if (audioManager != null) {
            // A null flag is treated like false, so the spatializer is used unless the caller
            // passes true.
            if (bool == null || !bool.booleanValue()) {
                Spatializer spatializer = audioManager.getSpatializer();
                this.spatializer = spatializer;
                // Any immersive audio level other than 0 counts as supported.
                this.immersiveAudioSupported = spatializer.getImmersiveAudioLevel() != 0;
                this.listener = new SpatializerStateListener(spatializerCallback);
                // The constructor must run on a thread with a Looper, otherwise requireNonNull
                // throws.
                this.handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
                this.spatializer.addOnSpatializerStateChangedListener(new HandlerExecutor(this.handler, 3), this.listener);
                return;
            }
        }
        this.spatializer = null;
        this.immersiveAudioSupported = false;
        this.listener = null;
        this.handler = null;
    }

    public final boolean canBeSpatialized(AudioAttributesProvider audioAttributesProvider, androidx.media3.common.Format format) {
        String str = format.sampleMimeType;
        int i = format.channelCount;
        if (Objects.equals(str, "")) {
            if (i == 16) {
                i = 12;
            }
        } else if (Objects.equals(str, "")) {
            if (i == -1) {
                i = 6;
            }
        } else if (Objects.equals(str, "audio/ac4") && (i == 18 || i == 21)) {
            i = 24;
        }
        // A channel count with no mask returns false without asking the spatializer.
        int channelMask = ChannelMasks.toChannelMask(i);
        if (channelMask == 0) {
            return false;
        }
        AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(2).setChannelMask(channelMask);
        int i2 = format.sampleRate;
        // The sample rate is set only when it is not -1; otherwise the builder keeps its own
        // default.
        if (i2 != -1) {
            builder.setSampleRate(i2);
        }
        return this.spatializer.canBeSpatialized(audioAttributesProvider.getAudioAttributes(), builder.build());
    }

    /**
     * Here and in isEnabled and canBeSpatialized the spatializer is used directly, so these calls
     * need an instance built through the spatializer branch of the constructor.
     */
    public final boolean isAvailable() {
        return this.spatializer.isAvailable();
    }

    public final boolean isEnabled() {
        return this.spatializer.isEnabled();
    }

    /**
     * The three fields are set together in the constructor, so either all are present and cleanup
     * runs, or none are and this does nothing.
     */
    public final void release() {
        Spatializer spatializer = this.spatializer;
        if (spatializer != null) {
            SpatializerStateListener spatializerStateListener = this.listener;
            if (spatializerStateListener != null) {
                Handler handler = this.handler;
                if (handler != null) {
                    spatializer.removeOnSpatializerStateChangedListener(spatializerStateListener);
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    }
}
