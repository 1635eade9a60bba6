/*
 * Forwards AudioTrack stream events to the host player's handler by posting an ErrorUtil message
 * for each one: data requests and tear-down both post code 23, and the end of presentation posts
 * code 24.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackEventCallback extends AudioTrack.StreamEventCallback {

    public final AudioPlayerHost host;

    public AudioTrackEventCallback(AudioPlayerHost audioPlayerHost) {
        this.host = audioPlayerHost;
    }

    public final void onDataRequest(AudioTrack audioTrack, int i) {
        this.host.player.handler.post(-1, new ErrorUtil(23));
    }

    public final void onPresentationEnded(AudioTrack audioTrack) {
        this.host.player.handler.post(-1, new ErrorUtil(24));
    }

    public final void onTearDown(AudioTrack audioTrack) {
        this.host.player.handler.post(-1, new ErrorUtil(23));
    }
}
