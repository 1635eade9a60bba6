/*
 * Manages Android audio focus for a player. requestFocus decides, from the requested gain,
 * focusState and whether playback should run, whether to request or abandon focus through
 * AudioManager, and returns 1, 0 or -1 to the caller. The platform focus request is built once,
 * with an AudioFocusListener tied to this controller and a Handler on the given looper, and is
 * then reused. setFocusMode records the mode, derives a volume multiplier and sends message 34 to
 * the PlaybackHost when that multiplier changes. postFocusChange forwards a new focus state to the
 * same host as message 33.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

public final class AudioFocusController {
    public AudioAttributesProvider attributes;
    public final Supplier2 audioManager;
    /**
     * Focus mode: 0 after focus is abandoned, 1 after a refused request, 2 after a granted one;
     * mode 3 makes requestFocus return 0, and mode 4 sets duckVolume to 0.2.
     */
    public int focusMode;
    public AudioFocusRequestWrapper focusRequest;
    public final Handler handler;
    /**
     * requestFocus only goes on to request focus when this equals 1, and that same value becomes
     * the gain of a newly built request.
     */
    public int focusState;
    /**
     * Volume multiplier: 1.0 normally and 0.2 in mode 4. It starts at 1.0 to match the initial
     * mode 0.
     */
    public float duckVolume;
    public PlaybackHost listener;

    public AudioFocusController(
        Context context,
        Looper applicationLooper,
        PlaybackHost listener) {

        this.duckVolume = 1.0f;
        // Memoized so the AudioManager lookup is not repeated each time the manager is needed.
        this.audioManager =
            SupplierUtils.memoize(
                new ContextSupplier(context, 0));

        this.listener = listener;
        this.handler = new Handler(applicationLooper);
        this.focusMode = 0;
    }

    /**
     * Calls AudioManager only when the mode is neither 0 nor 1 and a request object exists; in
     * modes 0 and 1 no focus is held, so it returns without doing anything.
     */
    public final void abandonFocus() {
        if (this.focusMode != 1) {
            if (this.focusMode != 0) {
                if (this.focusRequest != null) {
                    AudioManager manager = (AudioManager) this.audioManager.get();
                    AudioFocusRequest request = this.focusRequest.request;
                    request.getClass();
                    manager.abandonAudioFocusRequest(request);
                    return;
                }
                return;
            }
            return;
        }
    }

    /**
     * Sends message 33, with the new state as its first argument, through a pooled message to the
     * host's handler; does nothing when no listener is attached.
     */
    public final void postFocusChange(int newFocusState) {
        PlaybackHost listener = this.listener;
        if (listener != null) {
            HandlerMessenger messenger = listener.messenger;
            messenger.getClass();
            PooledMessage message = HandlerMessenger.obtainFromPool();
            message.message = messenger.handler.obtainMessage(33, newFocusState, 0);
            message.send();
        }
    }

    public final void setFocusMode(int newFocusMode) {
        if (this.focusMode != newFocusMode) {
            this.focusMode = newFocusMode;
            // Example: switching to mode 4 gives 0.2, and switching back to 2 restores 1.0;
            // switching between 1 and 2 keeps 1.0, so no message 34 is sent.
            float duckVolume = newFocusMode == 4
                ? 0.2f
                : 1.0f;
            if (this.duckVolume != duckVolume) {
                this.duckVolume = duckVolume;
                if (this.listener != null) {
                    this.listener.messenger.sendEmptyMessage(34);
                }
            }
        }
    }

    /**
     * When focusGain is 1 or focusState is not 1, no request is made: focus is abandoned, the mode
     * is reset to 0 and 1 is returned. With shouldPlay set and mode 2 already in place, it returns
     * 1 without calling AudioManager.
     */
    public final int requestFocus(int focusGain, boolean shouldPlay) {
        if (focusGain != 1) {
            int focusState = this.focusState;
            if (focusState == 1) {
                if (shouldPlay) {
                    if (this.focusMode != 2) {
                        AudioFocusRequestWrapper focusRequest = this.focusRequest;
                        // The request is built on first use only; later calls reuse the stored
                        // wrapper.
                        if (focusRequest == null) {
                            FocusRequestBuilder builder;
                            if (focusRequest == null) {
                                builder = new FocusRequestBuilder();
                                builder.attributes = AudioAttributesProvider.DEFAULT;
                                builder.focusGain = focusState;
                            } else {
                                builder = new FocusRequestBuilder();
                                builder.focusGain = focusRequest.focusGain;
                                builder.attributes = focusRequest.attributes;
                                builder.pauseWhenDucked = focusRequest.pauseWhenDucked;
                            }
                            AudioAttributesProvider attributes = this.attributes;
                            // pauseWhenDucked is true only for contentType 1. attributes must be
                            // assigned before the first request, because a null value throws on
                            // the following line.
                            boolean pauseWhenDucked = attributes != null && attributes.contentType == 1;
                            attributes.getClass();
                            builder.attributes = attributes;
                            builder.pauseWhenDucked = pauseWhenDucked;
                            AudioFocusListener focusListener = new AudioFocusListener(this, 0);
                            Handler handler = this.handler;
                            handler.getClass();
                            this.focusRequest = new AudioFocusRequestWrapper(builder.focusGain, focusListener, handler,
                                (AudioAttributesProvider) builder.attributes, builder.pauseWhenDucked);
                        }

                        AudioManager audioManager = (AudioManager) this.audioManager.get();
                        AudioFocusRequest request = this.focusRequest.request;
                        request.getClass();
                        // 1 is AudioManager's granted result; any other result, including a
                        // delayed grant, is treated as a failure and moves the mode to 1.
                        if (audioManager.requestAudioFocus(request) == 1) {
                            setFocusMode(2);
                            return 1;
                        }
                        setFocusMode(1);
                        return -1;
                    }
                } else if (this.focusMode == 1) {
                    return -1;
                } else if (this.focusMode == 3) {
                    return 0;
                }
                return 1;
            }
        }
        abandonFocus();
        setFocusMode(0);
        return 1;
    }
}
