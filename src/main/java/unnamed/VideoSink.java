/*
 * Declares what a frame sink offers: input registration with format and effects, output surface
 * setup, playback position and speed, per-frame rendering, and lifecycle control. The interface
 * itself encodes no call order between these operations.
 */
package unnamed;

import android.view.Surface;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * A sink that takes video frames and renders them to an output surface.
 */
public interface VideoSink {

  void setVideoSinkCallback(FrameSink videoSinkCallback);

  boolean isReady(boolean otherwiseReady);

  void setStartPosition(long positionUs);

  void flush();

  void setPlaybackSpeed(float speed);

  void registerInput(androidx.media3.common.b sourceFormat, long timestampOffsetUs, int inputType, List effects);

  void setVideoEffects(List effects);

  void setEnabled(boolean enabled);

  /**
   * render is the only method here that declares a checked exception, FormatDecodingException.
   */
  void render(long positionUs, long elapsedRealtimeUs) throws FormatDecodingException;

  void setOutputSurface(Surface outputSurface, SurfaceSize outputResolution);

  void clearOutput();

  void signalEndOfStream();

  boolean isEnded();

  void release();

  boolean supportsFormat(androidx.media3.common.b format);

  boolean isInitialized();

  void enable();

  void disable();

  void reset();

  Surface getOutputSurface();

  void setListener(SinkListener listener, Executor executor);

  void setPendingVideoEffectsChanges(boolean pendingVideoEffectsChanges);

  void setVideoScalingMode(int videoScalingMode);

  boolean processFrame(long framePresentationTimeUs, FrameRequest processFrameRequest);
}
