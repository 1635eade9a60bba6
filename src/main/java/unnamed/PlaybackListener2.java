/*
 * Callbacks for playback start, pause, stop and cancel, progress updates with a time and position,
 * and seeks.
 */
package unnamed;

public interface PlaybackListener2 {
    void onCancel();

    void onPause();

    void onProgress(long time, PlaybackPosition state);

    void onSeek(long time);

    void onStart();

    void onStop();
}
