/*
 * Mutable builder for AudioOffloadSupport; build rejects gapless or speed-change support that is
 * claimed without format support, then hands itself to the AudioOffloadSupport constructor.
 */
package unnamed;

public final class AudioOffloadSupportBuilder
{

    public boolean isFormatSupported;

    public boolean isGaplessSupported;

    public boolean isSpeedChangeSupported;

    public int channelCount;

    public AudioOffloadSupportBuilder() { channelCount = 0; }

    public AudioOffloadSupport build() {
        if (!isFormatSupported && (isGaplessSupported || isSpeedChangeSupported)) {
            ThrowHelper2.throwIllegalState("Secondary offload attribute fields are true but primary isFormatSupportedForOffload is false");
            return null;
        }

        return new AudioOffloadSupport(this);
    }

    /**
     * Leaves every field at its Java default, the same state the no-argument constructor produces.
     */
    public AudioOffloadSupportBuilder(int marker) {}
}
