/*
 * Exception for a failed decoder setup that keeps the diagnostic text, whether a secure decoder
 * was required, the decoder info and a renderer name.
 */
package unnamed;

public final class DecoderInitException extends Exception {

    public final DecoderInfo decoderInfo;

    public final String diagnosticInfo;

    public final String rendererName;

    public final boolean secureDecoderRequired;

    public DecoderInitException(String str, Throwable th, String str2, boolean z, DecoderInfo decoderInfo, String str3) {
        super(str, th);
        this.diagnosticInfo = str2;
        this.secureDecoderRequired = z;
        this.decoderInfo = decoderInfo;
        this.rendererName = str3;
    }

    /**
     * The renderer name encodes the code's sign: i = -5 gives the suffix neg_5 and i = 5 gives 5.
     * Decoder info is null here.
     */
    public DecoderInitException(androidx.media3.common.b format, DecoderQueryException cause, boolean z, int i) {
        this("Decoder init failed: [" + i + "], " + format, cause, format.n, z, null,
                "androidx.media3.exoplayer.mediacodec.MediaCodecRenderer_" + (i < 0 ? "neg_" : "") + Math.abs(i));
    }
}
