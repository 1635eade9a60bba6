/*
 * Callbacks for progress and timeout reports, plus a tryAcquire check on an ExtractorInput.
 */
package unnamed;

public interface TimedCallback {
    void onProgress(int i, long j);

    void onTimeout(long j);

    boolean tryAcquire(ExtractorInput extractorInput, long j);
}
