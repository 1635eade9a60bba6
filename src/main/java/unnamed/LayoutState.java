/*
 * Mutable set of counters and flags for one layout pass. toString prints its six int fields and
 * none of its three booleans.
 */
package unnamed;

public final class LayoutState {
    public boolean valid;
    public boolean recycle;
    public int available;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    public int endLine;
    public int startLine;
    public boolean infinite;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LayoutState{mAvailable=");
        sb.append(available);
        sb.append(", mCurrentPosition=");
        sb.append(currentPosition);
        sb.append(", mItemDirection=");
        sb.append(itemDirection);
        sb.append(", mLayoutDirection=");
        sb.append(layoutDirection);
        sb.append(", mStartLine=");
        sb.append(startLine);
        sb.append(", mEndLine=");
        // Appends endLine and the closing brace in one call.
        return StringHelpers.appendAndClose(sb, endLine, '}');
    }
}
