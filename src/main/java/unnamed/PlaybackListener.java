package unnamed;

public interface PlaybackListener {
  /**
   * Parse failures during preparation surface as ParserException.
   */
  void prepare(MediaSource mediaSource) throws ParserException;

  void stop();

  void setLooping(boolean looping);

  void attach(ExtractorOutput extractorOutput, SourceCallback callback);

  void seekTo(int positionUs, long bytePosition);
}
