/*
 * Builds a platform AudioFocusRequest in the constructor from the focus gain, attributes, duck
 * behaviour, listener and handler. The same parameters are kept as fields for equality.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.os.Handler;

import java.util.Objects;

/**
 * Holds the parameters of an audio focus request together with the built AudioFocusRequest.
 */
public final class AudioFocusRequestWrapper {
    public final int focusGain;
    public final AudioFocusListener listener;
    public final AudioFocusRequest request;
    public final Handler handler;
    public final AudioAttributesProvider attributes;
    public final boolean willPauseWhenDucked;

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            if (other instanceof AudioFocusRequestWrapper) {
                final AudioFocusRequestWrapper focusRequest = (AudioFocusRequestWrapper) other;
                // Equality ignores the built request and compares the listener by reference and
                // the handler and attributes with Objects.equals. Two wrappers with the same
                // inputs are equal even though each holds its own request instance.
                if (focusGain != focusRequest.focusGain || willPauseWhenDucked != focusRequest.willPauseWhenDucked
                        || listener != focusRequest.listener || !Objects.equals(handler, focusRequest.handler) || !Objects.equals(attributes, focusRequest.attributes)) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Hashes the same five fields that equals compares, so equal wrappers always produce equal
        // hash codes.
        return Objects.hash(focusGain, listener, handler, attributes, willPauseWhenDucked);
    }

    public AudioFocusRequestWrapper(int focus, AudioFocusListener listener, Handler handler,
                                    AudioAttributesProvider attr, boolean willPauseWhenDucked) {
        focusGain = focus;
        this.handler = handler;
        attributes = attr;
        this.willPauseWhenDucked = willPauseWhenDucked;
        this.listener = listener;

        AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(focus);
        // The attributes are read from the provider once, at construction; later changes in the
        // provider do not reach this request.
        AudioAttributes audioAttributes = attr.getAudioAttributes();
        AudioFocusRequest.Builder builder2 = builder.setAudioAttributes(audioAttributes);
        builder2 = builder2.setWillPauseWhenDucked(willPauseWhenDucked);
        // Focus changes are delivered to the listener through the given handler.
        builder2 = builder2.setOnAudioFocusChangeListener(listener, handler);

        request = builder2.build();
    }
}
