/*
 * Immutable ID3 chapter frame, tagged "CHAP", holding an element id, start and end times, start
 * and end offsets, and nested sub-frames.
 */
package unnamed;

import java.util.Arrays;

public final class ChapterFrame extends Id3Frame {
    public final long endOffset;
    public final long startOffset;
    public final String elementId;
    public final int endTime;
    public final Id3Frame[] subFrames;
    public final int startTime;
    public ChapterFrame(String elementId, int startTime, int endTime, long startOffset, long endOffset, Id3Frame[] subFrames) {
        super("CHAP");
        this.elementId = elementId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.subFrames = subFrames;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if ((obj == null) || (getClass() != obj.getClass())) return false;

        ChapterFrame frame = (ChapterFrame) obj;
        return ((startTime == frame.startTime) && (endTime == frame.endTime) &&
                (startOffset == frame.startOffset) && (endOffset == frame.endOffset) &&
                (elementId.equals(frame.elementId)) && (Arrays.equals(
                        subFrames, frame.subFrames)));
    }

    @Override
    public final int hashCode() {
        int result = 17;
        int code;

        result = 31 * result + startTime;
        result = 31 * result + endTime;
        result = 31 * result + (int) startOffset;
        result = 31 * result + (int) endOffset;
        code = elementId.hashCode();

        return (result * 31) + code;
    }
}
