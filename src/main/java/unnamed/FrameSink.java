/*
 * Callback that receives each output frame's fence and presentation timestamps together with both
 * format descriptions.
 */
package unnamed;

import android.media.MediaFormat;

public interface FrameSink{
    void onFrameOutput(long fencePointUs,long presentationTimeUs,androidx.media3.common.b format,MediaFormat mediaFormat);
}
